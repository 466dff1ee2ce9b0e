package app.restaurant.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

/** Déclencheur de chargement — relancé seulement quand l’identifiant de la boutique change. */
@Composable
internal fun BoutiqueLoadEffect(
    screenModel: DiasporaApi,
    params: FinanceClientHolder,
    state: State<ActionKind>,
) {
    // Keyed on the identifier only, so state changes don't restart it. A fiche already loaded
    // skips the fetch.
    LaunchedEffect(params.identifiant) {
        // Ne charge la fiche que si elle n'est pas déjà là.
        if (state.value.fiche == null) screenModel.charger(params.identifiant)
    }
}
