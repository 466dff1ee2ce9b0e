package app.coroutines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.feature.immobilier.ListingState
import app.mapping.MoneyFormatter
import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import com.brivaro.app.data.immobilier.LitigeSejour
import com.brivaro.app.data.immobilier.ReservationSejour
import androidx.compose.ui.unit.dp

/**
 * A stay's dispute on its reservation page: the reason, each side's version, the answer form while
 * the user may still answer, and the decision once taken.
 */
object ReservationSejourScreen {
    @Composable @JvmStatic
    fun Content(
        litige: LitigeSejour, reservation: ReservationSejour, estHote: Boolean, reponse: ListingState,
        onReponseChange: (String) -> Unit, onEnvoyer: () -> Unit,
    ) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Litige : ${litige.motif}", style = MaterialTheme.typography.titleSmall)
        litige.versionOuvrant?.let { Text("Version de la partie qui l'a ouvert : $it") }
        litige.versionReponse?.let { Text("Réponse : $it") }
        if (litige.jePeuxRepondre) {
            FormTextField(reponse.texte, onReponseChange, label = "Votre version", singleLine = false, enabled = !reponse.envoiEnCours)
            reponse.erreur?.let { Text(it, color = AppColors.current().error) }
            PrimaryButton(text = "Envoyer ma version", onClick = onEnvoyer, isLoading = reponse.envoiEnCours,
                enabled = reponse.texte.isNotBlank() && !reponse.envoiEnCours, fullWidth = true)
        }
        litige.decision?.let {
            // The host reads what is paid to him, the traveller what is given back to him.
            val part = if (estHote) it.montantHote else it.montantVoyageur
            Text("Décision : ${it.issue} — votre part : ${MoneyFormatter.format(part, reservation.devise)}")
        }
    }
}
