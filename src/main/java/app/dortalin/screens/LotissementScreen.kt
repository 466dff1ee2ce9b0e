/*
 * Shows the lot plan of one project. The content reads the view model's state flow, asks it to
 * load the project once per project id, and shows a waiting screen until a record is present. With
 * a record, it derives the floor lots, the lots grouped by status and the chosen lot's properties,
 * then passes them to SearchField2's slots. Whether the plan is expanded, and the header and
 * footer heights, live in local state: the slots write them through callbacks, and the body and
 * panel read them back.
 */
package app.dortalin.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.layout.SearchField2
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.dortalin.lotsEnEtage
import com.brivaro.app.domain.dortalin.lotsParStatut
import com.brivaro.app.feature.dortalin.LotissementViewModel

/**
 * Fiche d'un lotissement : plan des lots d'un projet dortalin.
 */
data class LotissementScreen(
    @JvmField val projetId: String,
    /** Lot à désigner d'emblée. */
    val parcelleInitiale: String? = null,
) : Screen {
    /** The project, under the name the land plan's lot taps read. */
    val projectId get() = projetId

    /** The project, under the name the subdivision's message action reads. */
    val id get() = projetId

    /** The lot chosen first, under the name the page's load (`ProjetDetailLoader`) reads. */
    @JvmField val parcelleId: String? = parcelleInitiale

    @Composable
    override fun Content() {
        val nav = LocalNavigator.currentOrThrow
        val repo = koinScreenModel<LotissementViewModel>()
        val etat by repo.etat.collectAsState()

        // Keyed on projetId only, so a new parcelleInitiale alone does not start another load.
        LaunchedEffect(projetId) { repo.chargerProjet(projetId, parcelleInitiale) }

        val fiche = etat.fiche
        if (fiche == null) {
            // A stored error wins. With none, a finished load that produced no record yields
            // "Lotissement introuvable.", while a load still running gives a null message.
            val erreur = etat.erreur ?: if (!etat.chargement) "Lotissement introuvable." else null
            // The back action pops this screen off the navigator stack.
            EcranChargement("Chargement du plan…", "Revenir", retour = { nav.pop() }, occupe = etat.chargement, message = erreur)
            return
        }

        val projet = fiche.projet
        // Only the exact value "programme_immobilier" counts; any other nature, including a
        // different letter case, gives false.
        val programme = projet.nature == "programme_immobilier"

        // Recomputed only when a new fiche instance arrives, not when the selected lot changes.
        val lotsEtage = remember(fiche) { lotsEnEtage(fiche.galrarel) }
        val batiments = etat.immeuble?.batiments
        // Étage du plan d'immeuble à afficher.
        val etage = rememberEtageImmeuble(lotsEtage, etat.parcelleSelectionnee, batiments)

        val statuts = remember(fiche.galrarel) { lotsParStatut(fiche.galrarel) }
        // Null when nothing is selected or when no feature carries the selected id.
        val proprietes = fiche.galrarel.features.firstOrNull { it.id == etat.parcelleSelectionnee }?.properties

        // The body sets this to true, and closing the lot actions sets it back to false.
        var planEtendu by remember { mutableStateOf(false) }
        // Both heights stay 0 until the header and footer report them, and are then passed on to
        // the body and the panel.
        var hauteurEntete by remember { mutableIntStateOf(0) }
        var hauteurPied by remember { mutableIntStateOf(0) }

        SearchField2(
            planEtendu,
            { planEtendu = it },
            {
                LotissementBodyContent(
                    fiche = fiche,
                    projet = projet,
                    repo = repo,
                    nav = nav,
                    projetId = projetId,
                    etage = etage,
                    etat = etat,
                    lotsEtage = lotsEtage,
                    onPlanEtendu = { planEtendu = true },
                    hauteurEntete = hauteurEntete,
                    hauteurPied = hauteurPied,
                )
            },
            { DetailLot(proprietes, projet, statuts, fiche, programme) },
            { ActionsLot(proprietes, repo, nav, projetId, onFermer = { planEtendu = false }) },
            null,
            { EnteteLotissement(projet, nav, onHauteur = { hauteurEntete = it }) },
            { PiedLotissement(onHauteur = { hauteurPied = it }) },
            {
                PanneauLotissement(
                    programme = programme,
                    projet = projet,
                    fiche = fiche,
                    lotsEtage = lotsEtage,
                    etage = etage,
                    repo = repo,
                    nav = nav,
                    projetId = projetId,
                    etat = etat,
                    planEtendu = planEtendu,
                    hauteurPied = hauteurPied,
                )
            },
        )
    }

}
