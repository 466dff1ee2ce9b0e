/*
 * Returns a lazy-list item whose content depends on kind. Kind 22 casts value to OrdonnanceSante
 * and lists its status, validity date and verification code. Kind 21 casts it to PharmacyState and
 * shows where the quote request stands. Any other kind draws nothing, and a value of the wrong
 * type throws on the cast.
 */
package details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivaro.app.data.repositories.OrdonnanceSante
import feature.sante.screens.OffreChoisieCard
import feature.sante.screens.OffrePharmacieCard
import pharmacy.PharmacyState

/** A detail row of a list: a prescription read-only (kind 22) or its pharmacy request (kind 21). */
fun DetailContent(value: Any, kind: Int): @Composable LazyItemScope.() -> Unit = {
    when (kind) {
        22 -> {
            val ordonnance = value as OrdonnanceSante
            Column {
                // A null statut shows as an empty value. The two optional rows below are left out
                // when null.
                DetailRows.DetailRow("Statut", ordonnance.statut.orEmpty())
                ordonnance.valideJusquA?.let { DetailRows.DetailRow("Valable jusqu'au", it) }
                ordonnance.codeVerification?.let { DetailRows.DetailRow("Code de vérification", it) }
            }
        }
        21 -> {
            val pharmacy = value as PharmacyState
            val comparaison = pharmacy.comparaison
            val choix = pharmacy.choix
            Column {
                // The branches are checked in order. With no comparison, a notice is shown. Once a
                // choice is made, only the chosen offer's card appears, found by offreId, and
                // nothing shows if no offer matches. With no offers yet, a waiting notice appears.
                // Otherwise every offer gets a card that is not selected and has an empty click
                // handler.
                when {
                    comparaison == null -> Text("Aucune demande de devis en cours.")
                    choix != null -> comparaison.offres.find { it.id == choix.offreId }?.let {
                        OffreChoisieCard(it, "Réservée jusqu'au ${choix.reservationExpireLe.orEmpty()}")
                    }
                    comparaison.offres.isEmpty() -> Text("En attente des offres des pharmacies.")
                    else -> comparaison.offres.forEach { OffrePharmacieCard(it, false) {} }
                }
            }
        }
    }
}
