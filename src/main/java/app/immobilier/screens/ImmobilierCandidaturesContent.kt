/*
 * Draws the "Mes candidatures" screen: ScreenContent is its top bar and
 * ImmobilierCandidaturesContent its body. The body reads ImmobilierUiState through a State and
 * shows exactly one of four things: a spinner, an error, an empty notice, or one card per
 * application. Each card turns the server's status key into a label through STATUTS_CANDIDATURE,
 * and the colours come from the caller.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.feature.immobilier.ImmobilierUiState
import app.feature.immobilier.ImmobilierViewModel
import app.ui.components.AppTopBar
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.Navigator

/** Top bar of "Mes candidatures", with a back arrow that pops [navigator]. */
@Composable
fun ScreenContent(navigator: Navigator) = AppTopBar(title = "Mes candidatures", onBack = { navigator.pop() })

/** Statuses of a rental application as the server writes them, with their labels. */
private val STATUTS_CANDIDATURE = mapOf(
    "soumise" to "Envoyée", "en_etude" to "En étude", "acceptee" to "Acceptée", "refusee" to "Refusée", "annulee" to "Annulée",
)

/** The caller's rental applications: property, rent, status (and the reason of a refusal). */
@Composable
fun ImmobilierCandidaturesContent(
    innerPadding: PaddingValues,
    state: State<ImmobilierUiState>,
    viewModel: ImmobilierViewModel,
    primary: Color,
    onSurface: Color,
    surface: Color,
    error: Color,
    outline: Color,
) {
    // The state is read once, so every branch below sees the same snapshot.
    val s = state.value
    val modifier = Modifier.fillMaxSize().padding(innerPadding)
    when {
        // Branch order matters. Loading and error take the screen only while the list is empty, so
        // a reload or a failure with applications already loaded keeps the list.
        s.chargement && s.candidatures.isEmpty() -> LoadingIndicator(modifier)
        s.erreur != null && s.candidatures.isEmpty() -> EmptyState(texte = s.erreur, modifier = modifier)
        s.candidatures.isEmpty() -> EmptyState(texte = "Aucune candidature", modifier = modifier)
        else -> LazyColumn(modifier.padding(16.dp)) {
            // Keying by id keeps each card tied to its application when the list changes.
            items(s.candidatures, key = { it.id }) { c ->
                Card(Modifier.fillMaxWidth().padding(bottom = 12.dp), colors = CardDefaults.cardColors(containerColor = surface)) {
                    Column(Modifier.padding(16.dp)) {
                        Text(c.bienTitre ?: "Bien", color = onSurface, fontWeight = FontWeight.SemiBold)
                        // Nulls are dropped before joining. For example, a null quartier with a
                        // region "R" gives "R", and two nulls give "", so no line is drawn.
                        listOfNotNull(c.bienQuartier, c.bienRegion).joinToString(", ").takeIf { it.isNotEmpty() }
                            ?.let { Text(it, color = outline) }
                        // The rent line appears only when bienPrix is set, formatted by
                        // formatMontant.
                        c.bienPrix?.let { Text(formatMontant(it), color = primary) }
                        // A status missing from the map is shown raw. Only "refusee" is drawn in
                        // the error colour; every other status uses primary.
                        Text(STATUTS_CANDIDATURE[c.statut] ?: c.statut, color = if (c.statut == "refusee") error else primary)
                        // A refusal reason is shown whenever the server sends one, whatever the
                        // status.
                        c.motifRefus?.let { Text(it, color = error) }
                    }
                }
            }
        }
    }
}
