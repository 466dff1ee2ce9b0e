/*
 * Supplies the offer form's switch row, the conversion of raw field text into a CreerOffreDemande,
 * and the check run on that request before it is sent. Validation reads the converted request, so
 * it sees trimmed text and budgets already parsed. For example, skills " a, ,b " become [a, b], an
 * empty skills string becomes null, and the budget "50 000" becomes 50000. The object
 * OffreFormComponents re-exposes the build and the check under other names, and its switchRow
 * forwards to a separate helper.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.appColors
import com.brivaro.app.data.repositories.CreerOffreDemande
import com.brivaro.app.data.repositories.JobContractType
import com.brivaro.app.data.repositories.PricingMode

/** Ligne interrupteur (mission urgente, travail à distance). */
@Composable
internal fun LigneInterrupteur(
    titre: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the text column take all the width the Switch leaves, so long subtitles
        // wrap instead of pushing the switch aside.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = titre,
                color = appColors().textPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                text = subtitle,
                color = appColors().textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The switch holds no state of its own: it shows checked and reports taps, so the caller
        // must store the new value for the switch to move.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}

/**
 * Construit l'objet [CreerOffreDemande] à partir des valeurs du formulaire.
 * Les champs facultatifs vides sont transmis à null.
 */
internal fun buildOffreDemande(
    titre: String,
    description: String,
    type: JobContractType,
    metierCode: String?,
    budgetMin: String,
    budgetMax: String,
    pricing: PricingMode?,
    region: String,
    competences: String,
    dureeEstimee: String,
    isUrgent: Boolean,
    isRemote: Boolean,
): CreerOffreDemande = CreerOffreDemande(
    titre = titre.trim(),
    description = description.trim(),
    jobType = type.cle,
    metierCode = metierCode?.takeIf { it.isNotBlank() },
    requiredSkills = competences.split(',').map { it.trim() }.filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() },
    budgetMin = budgetMin.filter { it.isDigit() }.toLongOrNull(),
    budgetMax = budgetMax.filter { it.isDigit() }.toLongOrNull(),
    pricingMode = pricing?.cle,
    region = region.trim().takeIf { it.isNotEmpty() },
    isRemote = isRemote.takeIf { it },
    isUrgent = isUrgent.takeIf { it },
    dureeEstimee = dureeEstimee.trim().takeIf { it.isNotEmpty() },
)

/** Valide le formulaire ; retourne le message d'erreur ou null si tout est OK. */
internal fun validateDemande(demande: CreerOffreDemande): String? = when {
    // Checks run in order and the first failure wins, so a blank title is reported even when the
    // description and budgets are also wrong.
    demande.titre.isBlank() -> "Donnez un titre à l'offre."
    demande.description.isBlank() -> "Décrivez ce que vous attendez."
    // The budget rule applies only when both bounds parsed. A bound that is empty, or has too many
    // digits for Long, is null and skips the check.
    demande.budgetMin != null && demande.budgetMax != null &&
        demande.budgetMin > demande.budgetMax -> "Le budget minimum dépasse le budget maximum."
    else -> null
}

/** The form's build and check under the names the form's submit handler calls. */
object OffreFormComponents {
    /**
     * The twelve arguments are passed by position in the same order as buildOffreDemande's
     * parameters. Reordering either list would silently swap same-typed values such as budgetMin
     * and budgetMax.
     */
    fun buildOffreInput(
        titre: String, description: String, type: JobContractType, metierCode: String?, budgetMin: String, budgetMax: String,
        pricing: PricingMode?, region: String, competences: String, dureeEstimee: String, isUrgent: Boolean, isRemote: Boolean,
    ): CreerOffreDemande = buildOffreDemande(titre, description, type, metierCode, budgetMin, budgetMax, pricing, region, competences, dureeEstimee, isUrgent, isRemote)

    /**
     * Returns exactly what validateDemande returns for the same request.
     */
    fun validateOffre(demande: CreerOffreDemande): String? = validateDemande(demande)

    /** A form's switch: [title] over [subtitle], on while [enabled]; a tap hands [onChange] the new value. */
    @androidx.compose.runtime.Composable @JvmStatic
    fun switchRow(title: String, subtitle: String, enabled: Boolean, onChange: (Boolean) -> Unit) =
        app.ui.composables.ComposerHelper3.valueChangeRow(title, subtitle, enabled, onChange)
}
