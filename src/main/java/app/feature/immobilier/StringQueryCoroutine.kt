/*
 * Prepares the convention for the given key through RelanceViewModel's repository.
 */
package app.feature.immobilier

class StringQueryCoroutine(private val viewModel: RelanceViewModel) {
    suspend operator fun invoke(key: String): Any? {
        return viewModel.repository.preparerConvention(key)
    }
}
