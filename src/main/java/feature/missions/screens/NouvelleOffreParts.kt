/*
 * Small building blocks for the offer form, each drawing what it is given and reporting edits
 * through a callback, so the calling screen owns all form state. The text and budget fields wrap
 * the shared FormTextField and fix its line mode or keyboard. The category picker converts between
 * the names it shows and the category ids kept in Metier. The pricing chips work as a toggle that
 * can also clear the choice. The remaining pieces lay out groups and cards, and show the
 * confirmation that replaces the form once the offer is published or saved.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.CityField
import app.ui.components.ClickableCard
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import com.brivaro.app.data.repositories.CategorieService
import com.brivaro.app.data.repositories.JobContractType
import com.brivaro.app.data.repositories.PricingMode

// The fields and pieces of the offer form (MissionsNouvelleOffreScreen).

internal val JobContractType.estEmploi: Boolean get() = isEmploi

/**
 * Lets an amount be formatted inside a call chain, using the same formatPrice as the rest of the
 * screens.
 */
internal fun Long.formaterMontant(): String = formatPrice(this)

/**
 * Keeps only the digit characters, so "1 200 €" becomes "1200"; input with no digits, or empty
 * input, gives an empty string.
 */
internal fun filtrerChiffres(texte: String): String = texte.filter { it.isDigit() }

/** The category an offer is filed under, by its id (the form's `categorieId`, sent as the offer's `categorie_id`). */
data class Metier(val code: String)

enum class ButtonWidth { Ample }

enum class ButtonSize { Regular }

/**
 * Whatever width and size are passed, the result is a minimum height of 48 dp and adds no width
 * constraint.
 */
internal fun buttonSizing(width: ButtonWidth, size: ButtonSize): Modifier = Modifier.heightIn(min = 48.dp)

/**
 * singleLine follows minLines: with the default of 1 the field stays on one line, while minLines =
 * 3 makes it a multi-line field at least three lines tall.
 */
@Composable
internal fun ChampTexte(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    prefixIcon: ImageVector? = null,
    minLines: Int = 1,
) = FormTextField(value = value, onValueChange = onValueChange, label = label, placeholder = placeholder, leadingIcon = prefixIcon, minLines = minLines, singleLine = minLines == 1)

/**
 * The number keyboard only changes which keyboard is shown, and the value still arrives as typed
 * text.
 */
@Composable
internal fun ChampBudget(label: String, placeholder: String, value: String, onValueChange: (String) -> Unit) =
    FormTextField(value = value, onValueChange = onValueChange, label = label, placeholder = placeholder, keyboardType = KeyboardType.Number)

/** The category picker (shown once the categories are loaded, as in `MissionsNouvelleOffreContent`); none chosen means none sent. */
@Composable
internal fun SelecteurMetier(metier: Metier?, onMetierChange: (Metier?) -> Unit, categories: List<CategorieService>) {
    // Nothing is drawn while the list is empty. The shown choice is the category whose id equals
    // metier.code, and a code matching no category shows no choice. A picked name maps back to the
    // first category with that name, so two categories with the same name both resolve to the
    // earlier one's id, and a name with no match sends null.
    if (categories.isNotEmpty()) CityField(
        categories.map { it.nom }, categories.firstOrNull { it.id == metier?.code }?.nom,
        { nom -> onMetierChange(categories.firstOrNull { it.nom == nom }?.let { Metier(it.id) }) }, "Catégorie",
    )
}

@Composable
internal fun PricingModeDropdown(selectedMode: PricingMode?, onModeChange: (PricingMode?) -> Unit) =
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // One chip per PricingMode, in declaration order, scrolling sideways when they exceed the
        // width.
        for (mode in PricingMode.getEntries()) {
            // Tapping the selected chip sends null and so clears the mode, while tapping any other
            // chip sends that mode.
            FilterChip(selected = mode == selectedMode, onClick = { onModeChange(mode.takeIf { it != selectedMode }) }, label = { Text(mode.libelle) })
        }
    }

/**
 * Title, then subtitle, then the caller's content, each 10 dp apart.
 */
@Composable
internal fun InformationGroup(title: String, subtitle: String, content: @Composable ColumnScope.() -> Unit) =
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(title, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        Text(subtitle, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
        content()
    }

@Composable
internal fun InfoBanner(message: String) =
    ClickableCard(Modifier.fillMaxWidth()) { Text(message, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary) }

/**
 * fillMaxWidth is appended after the caller's modifier, so the card always spans the width.
 */
@Composable
internal fun FeatureCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    ClickableCard(modifier.fillMaxWidth(), content = content)

/** Shown in place of the form once the offer is published or saved. */
@Composable
internal fun OffrePublieeContent(estModification: Boolean, onVoirMesOffres: () -> Unit) =
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Only the title depends on estModification, and the text and button below are the same
        // for both cases.
        Text(if (estModification) "Offre modifiée" else "Offre publiée", style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary)
        Text("Elle est visible dans l'onglet Offres des Missions.", color = AppColors.current().textSecondary)
        PrimaryButton("Voir mes offres", onVoirMesOffres, fullWidth = true)
    }
