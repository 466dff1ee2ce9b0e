/*
 * Renders the card body for a dossier run directly between the two parties. It shows a title row
 * with a status badge, a fixed explanatory box, an optional validation sentence and, only when the
 * status is "convention_signee", a next-step sentence. The dossier and the status string are fixed
 * at construction. Each recomposition rebuilds every text from them.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.theme.AppColors

import com.brivaro.app.data.immobilier.DossierAcquisition
import com.brivaro.app.domain.immobilier.dateCourte
import com.brivaro.app.domain.immobilier.libelleStatutDossier
import com.brivaro.app.domain.immobilier.phraseAutoriteActe
import com.brivaro.app.domain.immobilier.phraseValidation

/** Contenu de la carte d'un dossier de vente entre particuliers. */
internal class ContenuDossierLambda(val dossier: DossierAcquisition, val statut: String) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all the width the badge leaves free, which keeps the
                // badge at the right end of the row.
                Text(
                    text = "Vente entre particuliers",
                    modifier = Modifier.weight(1f),
                    color = AppColors.current().textPrimary,
                    fontWeight = FontWeight.SemiBold,
                )
                // The badge label depends on both the raw status and the dossier's validation, but
                // its colour depends on the status alone.
                StatutBadge(libelleStatutDossier(statut, dossier.validation), couleurDuStatut(statut))
            }
            EncadreInfo("Vous menez ce dossier avec l’autre partie. Il se valide automatiquement dès qu’il est complet ; toute alerte est examinée par un agent Varelo.")
            val s = phraseValidation(dossier)
            // When phraseValidation yields null, nothing is added. Because spacedBy only spaces
            // existing children, no empty gap appears either.
            if (s != null) {
                Text(text = s, color = AppColors.current().textPrimary, style = MaterialTheme.typography.bodyMedium)
            }
            if (statut == "convention_signee") {
                // Each optional piece becomes a suffix that carries its own leading space, or an
                // empty string when absent. For example, with date text D and no authority phrase,
                // t reads "Convention signée le D. Prochaine étape : l’acte authentique."
                val p = dateCourte(dossier.dossier.conventionSigneeLe)?.let { " le $it" } ?: ""
                val g = phraseAutoriteActe(dossier.dossier.typeActe)?.let { " $it" } ?: ""
                val t = "Convention signée" + p + ". Prochaine étape : l’acte authentique." + g
                Text(text = t, color = AppColors.current().textPrimary, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }

}
