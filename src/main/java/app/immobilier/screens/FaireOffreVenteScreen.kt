/*
 * Voyager screen for making an offer on a property for sale. It gets an OffreVenteViewModel
 * through Koin and initialises it with the property id. The whole form is then delegated to
 * FormulaireOffre, with a CibleOffreVente target built from the same id.
 */
package app.immobilier.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import com.brivaro.app.feature.immobilier.CibleOffreVente
import com.brivaro.app.feature.immobilier.OffreVenteViewModel

/** Faire une offre sur un bien en vente. */
data class FaireOffreVenteScreen(
    val bienId: String,
    val titre: String,
    val prixAffiche: Long,
    val mandatProprietaire: String?,
) : Screen {

    /**
     * Building the key from bienId gives offer screens for different properties distinct navigator
     * keys.
     */
    override val key: String = "FaireOffreVente:" + bienId

    @Composable
    override fun Content() {
        val vm = koinScreenModel<OffreVenteViewModel>()
        LaunchedEffect(bienId) { vm.init(bienId) }

        FormulaireOffre(
            titreEcran = "Faire une offre",
            titre = titre,
            prixAffiche = prixAffiche,
            vm = vm,
            cible = CibleOffreVente(bienId),
            mandatProprietaire = mandatProprietaire,
        )
    }
}
