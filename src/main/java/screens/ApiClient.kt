package screens

import com.brivaro.app.data.repositories.LivraisonExpress
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.ui.components.ClickableCard

/** The information card that the restart lambda `app.ui.form.ComposableSwitchLambda` 2 draws again, under the holder's name it calls. */
object ApiClient {
    /** [label] over [text] and [subtext], outlined while [selected]; a tap runs [onClick] while [enabled]. */
    @Composable
    @JvmStatic
    fun InfoCard(selected: Boolean, enabled: Boolean, label: String, text: String, subtext: String, onClick: () -> Unit) =
        ClickableCard(onClick = onClick.takeIf { enabled }, inCard = selected) {
            Text(label, color = AppColors.current().textSecondary)
            Text(text, color = AppColors.current().textPrimary)
            Text(subtext, color = AppColors.current().textSecondary)
        }

    /** An express delivery: its status and amount over its two addresses; a tap runs [onClick]. */
    @Composable
    @JvmStatic
    fun livraisonCard(livraison: LivraisonExpress, onClick: () -> Unit) = ClickableCard(onClick = onClick) {
        Text("${livraison.statut} · ${livraison.montant} ${livraison.devise}", color = AppColors.current().textPrimary)
        Text("${livraison.adresseEnlevement.orEmpty()} → ${livraison.adresseLivraison.orEmpty()}", color = AppColors.current().textSecondary)
    }
}
