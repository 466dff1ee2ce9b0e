package screens

import com.brivaro.app.data.repositories.LivraisonExpress
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.ui.components.ClickableCard
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TextButton
import app.mapping.MoneyFormatter
import app.transfer.ExpressUiState
import app.transfer.ExpressViewModel
import com.brivaro.app.domain.express.MontageExpress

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

    /**
     * An Express quote (the glue `app.agence.screens.ComposeActionDispatcher` 16): the deposit and
     * withdrawal modes, the price and distance, or why it is not available; a tap makes it the
     * arrangement of [state]'s delivery (marked once chosen); « Commander » runs [onCommander] once the
     * shipment can be ordered with it.
     */
    @Composable
    @JvmStatic
    fun expressDevis(state: ExpressUiState, devis: MontageExpress, viewModel: ExpressViewModel, onCommander: () -> Unit) = Column {
        ClickableCard(inCard = state.montage == devis, onClick = { if (devis.disponible) viewModel.updateState { it.copy(montage = devis) } }) {
            Text("${devis.modeDepot} → ${devis.modeRetrait}", color = AppColors.current().textPrimary)
            Text(
                if (devis.disponible) listOfNotNull(devis.prix?.let { MoneyFormatter.format(it) }, devis.distanceKm?.let { "%.1f km".format(it) }).joinToString(" · ")
                else devis.raison ?: "Indisponible",
                color = AppColors.current().textSecondary,
            )
        }
        if (state.montage == devis) TextButton(onClick = onCommander, enabled = state.canSubmit()) { Text("Commander") }
    }

    /** A card holding [content] (`app.agence.screens.RecomposeDispatcher` 3 restarts it). */
    @Composable
    @JvmStatic
    fun apiContent(content: @Composable () -> Any?) = ClickableCard { content() }
}
