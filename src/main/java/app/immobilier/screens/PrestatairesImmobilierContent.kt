/*
 * Lays out the directory of service providers as one lazy list: a search field, a region field, a
 * scrolling row of type buttons, a status line, then one entry per provider from
 * PrestatairesImmoViewModel.State. The caller owns every input. The search text travels through
 * safetyPrestataireNom, the region through prestataireNote, the chosen type through
 * selectedPrestataireId and the open entry through detailPrestataireId, and each changes only
 * through its callback. The open entry also shows the description, a call button and
 * ReviewPrestataireButton.
 */
package app.immobilier.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import app.feature.immobilier.PrestatairesImmoViewModel
import app.theme.AppColors
import app.ui.components.EmptyState
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator

/**
 * L'annuaire des prestataires : recherche, région, filtre par type (les types de la liste chargée),
 * puis une carte par prestataire ; la carte touchée montre son détail et l'appel. Sans état propre :
 * chaque saisie remonte par son rappel.
 */
@Composable
fun PrestatairesImmobilierContent(
    safetyPrestataireId: String,
    onSafetyPrestataireIdChange: (String) -> Unit,
    safetyPrestataireNom: String,
    onSafetyPrestataireNomChange: (String) -> Unit,
    selectedPrestataireId: String?,
    onSelectedPrestataireIdChange: (String?) -> Unit,
    prestataireNote: String?,
    onPrestataireNoteChange: (String?) -> Unit,
    state: PrestatairesImmoViewModel.State,
    detailPrestataireId: String?,
    onDetailPrestataireIdChange: (String?) -> Unit,
    uriHandler: UriHandler,
) {
    // The filter types come from the loaded providers, with nulls dropped and each type kept once
    // in the order first seen. For example, types Plombier, none, Plombier and Maçon give two
    // buttons: Plombier, then Maçon.
    val types = state.prestataires.mapNotNull { it.typePrestataire }.distinct()
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            // The search field shows safetyPrestataireNom and reports each change through
            // onSafetyPrestataireNomChange.
            FormTextField(safetyPrestataireNom, onSafetyPrestataireNomChange, Modifier.fillMaxWidth(), label = "Rechercher")
        }
        item {
            // A blank region is sent up as null, so clearing the field removes the filter instead
            // of passing spaces.
            FormTextField(prestataireNote.orEmpty(), { onPrestataireNoteChange(it.ifBlank { null }) }, Modifier.fillMaxWidth(), label = "Région")
        }
        item {
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                // The reset button appears only once a type is chosen.
                if (selectedPrestataireId != null) {
                    TextButton(onClick = { onSelectedPrestataireIdChange(null) }) { Text("Tous les types") }
                }
                // The chosen type's own button is disabled, so tapping it again does not resend
                // the same type.
                types.forEach { type ->
                    TextButton(onClick = { onSelectedPrestataireIdChange(type) }, enabled = type != selectedPrestataireId) { Text(type) }
                }
            }
        }
        when {
            // At most one status line shows: the error first, then loading, then the empty list.
            // The provider rows below are still drawn from whatever list the state holds.
            state.erreur != null -> item { Text(state.erreur, color = AppColors.palette().error) }
            state.chargement -> item { LoadingIndicator("Chargement…") }
            state.prestataires.isEmpty() -> item { EmptyState("Aucun prestataire trouvé.") }
        }
        // Provider ids are the row keys, so two providers with the same id break the list.
        items(state.prestataires, key = { it.id }) { p ->
            Column(
                Modifier.fillMaxWidth().clickable { onDetailPrestataireIdChange(if (detailPrestataireId == p.id) null else p.id) }.padding(8.dp),
            ) {
                Text(p.nom, style = MaterialTheme.typography.titleMedium)
                Text(
                    listOfNotNull(p.typePrestataire, p.region).joinToString(" · "),
                    color = AppColors.palette().textSecondary,
                )
                // A mean note of 4.5 with 12 reviews reads « 4.5 ★ (12 avis) », and the decimal
                // mark follows the device locale. With no mean note, the review count is not
                // shown.
                Text(p.noteMoyenne?.let { "%.1f ★ (%d avis)".format(it, p.nombreAvis) } ?: "Pas encore d'avis")
                // Only one entry is open at a time, because the caller holds a single id. Tapping
                // the open entry sends null and closes it; tapping another entry moves the open
                // slot there.
                if (detailPrestataireId == p.id) {
                    p.description?.let { Text(it) }
                    // The call button opens a tel: URI through the UriHandler and appears only
                    // when a phone number is known.
                    p.telephone?.let { tel ->
                        TextButton(onClick = { uriHandler.openUri("tel:$tel") }) { Text("Appeler $tel") }
                    }
                    ReviewPrestataireButton(p)
                }
            }
        }
    }
}
