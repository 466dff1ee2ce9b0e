package app.math

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.immobilier.screens.HintText
import app.mapping.MoneyFormatter
import app.ui.components.ClickableCard
import com.brivaro.app.data.agence.MandatVente
import com.brivaro.app.domain.agence.libelleEtatMandat

/** A sale mandate's card (the glue `app.agence.screens.ComposeActionDispatcher` 0 restarts it). */
object CarteObjetsState {
    /** The listing, agency, state and price; a proposed mandate is signed or refused, a running one ended. */
    @Composable @JvmStatic
    fun mandatVente(mandat: MandatVente, onSigner: () -> Unit, onRefuser: () -> Unit, onTerminer: () -> Unit) = ClickableCard {
        Text(mandat.bienTitre ?: "Bien")
        HintText(listOfNotNull(mandat.agenceNom, libelleEtatMandat(mandat.etat), mandat.prixPresentationGnf?.let { MoneyFormatter.format(it) }).joinToString(" · "))
        Row {
            if (mandat.etat == "propose") {
                TextButton(onClick = onSigner) { Text("Signer") }
                TextButton(onClick = onRefuser) { Text("Refuser") }
            } else if (mandat.etat == "actif") {
                TextButton(onClick = onTerminer) { Text("Mettre fin") }
            }
        }
    }
}
