package marketplace.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.composants.Carte
import app.theme.AppColors
import app.ui.compat.composeIn
import com.brivaro.app.domain.abonnement.AbonnementMarche

/** A basket's card as the baskets' item renderer calls it (compiled form). */
object ApiClientHolder2 {
    /** Title, rhythm and status; a tap runs [onOuvrir]; its switch (pause or resume) runs [onBasculer], inert while [enCours]. */
    @JvmStatic
    fun abonnementCard(abonnement: AbonnementMarche, enCours: Boolean, onOuvrir: () -> Unit, onBasculer: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) {
            Carte(Modifier.fillMaxWidth(), onClick = onOuvrir) {
                Text("${abonnement.titre} · tous les ${abonnement.frequenceJours} jours", color = AppColors.current().textPrimary)
                TextButton(onClick = onBasculer, enabled = !enCours) { Text(if (abonnement.statut == "actif") "Mettre en pause" else "Reprendre") }
            }
        }
}
