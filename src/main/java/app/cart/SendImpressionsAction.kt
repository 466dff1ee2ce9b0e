package app.cart

import app.ads.api.AdRepository

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Déclenche une impression pour chaque jeton reçu, après un délai d'une seconde.
 *
 * - Pas d'impression si :
 *     • l’annuaire est encore en chargement
 *     • la liste des jetons est vide
 * - Les jetons vides sont ignorés.
 * - Chaque envoi est lancé dans le scope du tracker, sans bloquer l'appelant ;
 *   l'ensemble des jetons déjà envoyés est transmis pour éviter les doublons.
 */
class SendImpressionsAction(
    private val state: CarteViewModel,
    private val jetons: List<String>,
    private val tracker: AdRepository
) {
    suspend fun run() {
        // Loading is checked only before the one-second wait, not after it.
        if (state.isLoading() || jetons.isEmpty()) return
        delay(1000)
        jetons.forEach { jeton ->
            val sentTokens = tracker.sentTokens
            // Whitespace-only tokens are skipped too, not just empty ones.
            if (jeton.isBlank()) return@forEach
            // Sends are not awaited, so run returns before they finish.
            tracker.scope.launch {
                tracker.sendEvent(jeton, "impression", sentTokens)
            }
        }
    }
}
