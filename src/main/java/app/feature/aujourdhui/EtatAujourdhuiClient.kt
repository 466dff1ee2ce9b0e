/*
 * Holds the client Today screen's five fields, each starting as LoadingState until replaced.
 */
package app.feature.aujourdhui

internal data class EtatAujourdhuiClient(
    val argent: FieldChange = LoadingState,
    val course: FieldChange = LoadingState,
    val commandes: FieldChange = LoadingState,
    val epargne: FieldChange = LoadingState,
    val messagesNonLus: FieldChange = LoadingState
)
