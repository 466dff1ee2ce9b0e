package app.immobilier.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.feature.immobilier.ChipLabelContent
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import com.brivaro.app.feature.immobilier.OffreVenteViewModel

/**
 * The counter-offer against the offer [offreId] on [bienTitre], which a received offer's « Contre-offre »
 * (the glue `ActionCallback` 6) opens: the offer form, the offer's [montant] shown as the price, sent against the
 * offer ([ChipLabelContent]); its deposit and management ([montantDepot], [gestion]) start the form, the commission
 * is the one of [bienId].
 */
data class BailScreen(
    val offreId: String,
    val montant: Long,
    val bienTitre: String,
    val montantDepot: Long?,
    val gestion: String?,
    val bienId: String?,
    val mandatProprietaire: String?,
) : Screen {
    override val key: String = "Bail:$offreId"

    @Composable
    override fun Content() {
        val vm = koinScreenModel<OffreVenteViewModel>()
        LaunchedEffect(offreId) {
            bienId?.let { vm.init(it) }
            gestion?.let { vm.choisirGestion(it) }
            montantDepot?.let { vm.modifierDepot(it.toString()) }
        }
        FormulaireOffre("Contre-offre", bienTitre, montant, vm, remember(offreId) { ChipLabelContent(offreId) }, mandatProprietaire)
    }
}
