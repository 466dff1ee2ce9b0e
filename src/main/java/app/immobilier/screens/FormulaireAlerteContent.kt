/*
 * Renders the card for a new property-search alert: a name field, three selectors for property
 * type, offer and region, price bounds and a minimum surface, an optional error banner, and the
 * cancel and create buttons. Every input lives in a MutableState holder owned by the caller. Each
 * field writes its edits straight back into its holder, so the caller's state always matches what
 * is shown. Creation goes through validerEtCreerAlerte, which gets the onSave callback and every
 * holder, including erreur, the same holder this card reads to show its banner. The enabled flag
 * both disables the create button and switches it to its loading look.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.BrivaroButtons
import feature.wallet.screens.ErrorBanner
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.immobilier.REGIONS_GUINEE
import com.brivaro.app.domain.immobilier.TYPES_BIEN
import com.brivaro.app.domain.immobilier.TYPES_OFFRE

/** Contenu de la carte « Nouvelle alerte » : critères de recherche, erreur éventuelle et actions. */
@Composable
fun BoxScope.FormulaireAlerteContent(
    nom: MutableState<String>,
    typeBien: MutableState<String>,
    offre: MutableState<String>,
    region: MutableState<String>,
    prixMin: MutableState<String>,
    prixMax: MutableState<String>,
    surface: MutableState<String>,
    erreur: MutableState<String?>,
    onCreate: () -> Unit,
    enabled: Boolean,
    onSave: (String, Map<String, String>) -> Unit
) {
        // Items stack top to bottom with a fixed 10 dp gap and are aligned to the start edge.
        Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            Text("Nouvelle alerte", color = AppColors.colors().textPrimary, fontWeight = FontWeight.Bold)
            // The label marks the name as optional, and nothing in this card checks it, so an
            // empty string stays in nom as typed.
            FormTextField(
                value = nom.value,
                onValueChange = { nom.value = it },
                label = "Nom de l'alerte (facultatif)",
                modifier = Modifier.fillMaxWidth()
            )
            LibelleSection("Type de bien")
            SelecteurImmo(choix = TYPES_BIEN,
                valeur = typeBien.value, onChange = { typeBien.value = it }, avecTous = true)
            LibelleSection("Offre")
            SelecteurImmo(choix = TYPES_OFFRE,
                valeur = offre.value, onChange = { offre.value = it }, avecTous = true)
            LibelleSection("Région")
            // Region choices are built from the plain region list by passing each name as both
            // arguments of ChoixImmo. The list is rebuilt on every recomposition.
            SelecteurImmo(
                choix = REGIONS_GUINEE.map { ChoixImmo(it, it) },
                valeur = region.value,
                onChange = { region.value = it },
                avecTous = true
            )
            // The two price fields share one row and each has weight 1f, so they split the width
            // left after the 8 dp spacer equally.
            Row(
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
                verticalAlignment = androidx.compose.ui.Alignment.Top
            ) {
                // KeyboardType.Number only picks the on-screen keyboard and does not filter input,
                // so prixMin, prixMax and surface can still hold any text.
                FormTextField(
                    value = prixMin.value,
                    onValueChange = { prixMin.value = it },
                    label = "Prix min (GNF)",
                    modifier = Modifier.weight(1f),
                    keyboardType = KeyboardType.Number
                )
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(8.dp))
                FormTextField(
                    value = prixMax.value,
                    onValueChange = { prixMax.value = it },
                    label = "Prix max (GNF)",
                    modifier = Modifier.weight(1f),
                    keyboardType = KeyboardType.Number
                )
            }
            FormTextField(
                value = surface.value,
                onValueChange = { surface.value = it },
                label = "Surface minimum (m²)",
                modifier = Modifier.fillMaxWidth(),
                keyboardType = KeyboardType.Number
            )
            // The banner appears only while erreur is non-null. Setting it back to null removes
            // the banner on the next recomposition.
            erreur.value?.let { ErrorBanner(it) }
            Row(
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                verticalAlignment = androidx.compose.ui.Alignment.Top
            ) {
                // Cancel only calls onCreate. No field is reset here.
                androidx.compose.material3.TextButton(
                    onClick = onCreate
                ) {
                    Text("Annuler")
                }
                // Validation and saving are handed to validerEtCreerAlerte along with onSave and
                // all the holders. While enabled is false, the button cannot be pressed and shows
                // its loading state.
                BrivaroButtons.PrimaryButton(
                    label = "Créer l'alerte",
                    onClick = {
                        validerEtCreerAlerte(onSave, prixMin, prixMax, erreur, nom, typeBien, offre, region, surface)
                    },
                    enabled = enabled,
                    isLoading = !enabled
                )
            }
        }
}
