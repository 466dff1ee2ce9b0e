/*
 * Stacks the Details tab of a parcel sheet inside a ColumnScope. InscriptionComponents draws each
 * section, in the same order as the calls from top to bottom. The banner, the plan and the
 * description appear only when their value is non-null.
 */
package app.dortalin.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.dortalin.BatimentProgramme
import com.brivaro.app.data.dortalin.FicheProjetDortalin
import com.brivaro.app.data.dortalin.ProprietesParcelle
import com.brivaro.app.domain.dortalin.PlanCote
import com.brivaro.app.domain.dortalin.etapesAchat
import app.galrarel.screen.ReservationState

// Mode Détails: bandeau de blocage, en-tête du projet, caractéristiques de la parcelle, plan coté,
// description si renseignée, étapes d'achat, actions de la fiche et documents.
internal class ParcelleDetailsColumn(
    private val fiche: FicheProjetDortalin,
    private val parcelle: ProprietesParcelle,
    private val planCote: PlanCote?,
    private val batiments: List<BatimentProgramme>,
    private val isLot: Boolean,
    private val navigator: Navigator,
    private val uiState: State<ReservationState>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Reading uiState here ties the banner to the reservation state, so the banner appears or
        // disappears as blocage changes.
        uiState.value.blocage?.let { InscriptionComponents.BlocageBanner(it) }
        val projet = fiche.projet
        InscriptionComponents.ProjetHeader(projet, parcelle)
        // The building name comes from the first programme building whose id matches batimentId.
        // If nothing matches or the list is empty, null is passed.
        InscriptionComponents.ParcelleCaracteristiques(parcelle, planCote, batiments.firstOrNull { it.id == parcelle.batimentId }?.nom)
        planCote?.let { InscriptionComponents.PlanCoteSection(it, isLot) }
        parcelle.description?.let { description ->
            InscriptionComponents.Section(
                if (isLot) "À propos de ce lot" else "À propos de cette parcelle", null) { Text(description) }
        }
        InscriptionComponents.ProjetDetails(fiche.projet)
        // isLot is passed on so that the listed purchase steps differ between a lot and a parcel.
        InscriptionComponents.EtapesAchatSection(fiche.projet.etapesAchat(isLot))
        // The callback given to FicheActions pops the navigator, and FicheActions decides when it
        // runs.
        InscriptionComponents.FicheActions(fiche) { navigator.pop() }
        InscriptionComponents.DocumentsSection(fiche.documents)
        InscriptionComponents.FooterSection()
    }

}
