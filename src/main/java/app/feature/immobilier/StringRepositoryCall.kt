/*
 * Passes dossierId and message to the repository's inviterConjoint and returns its result
 * unchanged.
 */
package app.feature.immobilier

internal suspend fun StringRepositoryCall(
    vm: RelanceViewModel,
    dossierId: String,
    message: String,
): SimpleHttpClient<*> = vm.repository.inviterConjoint(dossierId, message)
