/*
 * Renders the intercity trip search screen by reading one state flow from
 * RechercheInterurbainViewModel and sending user edits back to it as calls, so the UI redraws only
 * from the collected state. Plan, cargo and passenger inputs sit in a column above an optional
 * vehicle-trip grid and a quick filter bar. Trip detail, the reservation sheet and the payment
 * confirmation are drawn after the scaffold as overlays. A local flag decides whether the sheet or
 * the confirmation shows for the current reservation.
 */
package app.transport.interurbain

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.theme.AppColors
import app.ui.components.Scaffold as AppScaffold
import app.mapping.DiasporaDemandForm

object TransportInterurbainScreen : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow fails if no Voyager navigator is provided above this screen.
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = koinScreenModel<RechercheInterurbainViewModel>()
        val mesTrajetsModel = koinScreenModel<MesTrajetsInterurbainViewModel>()
        // Delegated with by, so each read of state returns the latest collected value and any
        // change triggers recomposition.
        val state by screenModel.etat.collectAsState()

        AppScaffold(
            topBar = {
                AppTopBar(
                    titre = "Inter-urbain RDC",
                    onRetour = { navigator.pop() },
                    actions = {
                        IconButton(onClick = { navigator.push(MesTrajetsScreen()) }) {
                            Icon(Icons.Default.History, contentDescription = "Mes réservations")
                        }
                    },
                )
            },
            floatingActionButton = {
                FloatingActionButton(
                    onClick = { screenModel.ouvrirFormulaireTrajet() },
                    containerColor = AppColors.palette().primaire,
                ) {
                    Icon(Icons.Default.Add, contentDescription = "Publier un trajet", tint = AppColors.palette().surPrimaire)
                }
            },
            containerColor = AppColors.palette().fond,
        ) { padding ->
            Column(Modifier.padding(padding).fillMaxSize()) {
                // Each input below only reports changes; the values it shows come back through
                // state after the view model updates it.
                PlanVoyage(
                    plan = state.planVoyage,
                    onMettreAJour = { screenModel.mettreAJourPlanVoyage(it) },
                    modifier = Modifier.padding(horizontal = Space.screenEdge, vertical = Space.md),
                )
                CargaisonInput(
                    disponible = state.modeCargaisonDisponible,
                    checked = state.modeCargaison,
                    valeur = state.volKgDemande,
                    onCheckedChange = { screenModel.definirModeCargaison(it) },
                    onValeurChange = { screenModel.definirVolDemande(it) },
                    modifier = Modifier.padding(horizontal = Space.screenEdge, vertical = Space.md),
                )
                PassagersInput(
                    nombre = state.nombrePassagers,
                    onNombreChange = { screenModel.definirNombrePassagers(it) },
                    modifier = Modifier.padding(horizontal = Space.screenEdge, vertical = Space.md),
                )
                // The grid is composed only while grilleVisible is true; its onEnvoyer then opens
                // payment for the selected cells.
                if (state.grilleVisible) {
                    GrilleTrajetVehicule(
                        trajets = state.trajetsFiltres,
                        selection = state.selectionGrille,
                        cargaisonMode = state.modeCargaison,
                        nombrePassagers = state.nombrePassagers,
                        onToggle = { vehicule, trajet -> screenModel.toggleCelluleGrille(vehicule, trajet) },
                        onValidateRow = { vehicule, trajet -> screenModel.selectionnerCelluleGrille(vehicule, trajet) },
                        onEnvoyer = { screenModel.ouvrirPaiementPanier() },
                        modifier = Modifier.padding(horizontal = Space.screenEdge, vertical = Space.md),
                    )
                }
                // weight(1f) gives the filter bar area the height left in the column after the
                // inputs and the grid.
                Box(Modifier.weight(1f)) {
                    AppFilterBar(
                        selected = state.filtreRapide,
                        options = FiltreRapide.entries,
                        labelOf = { it.label },
                        iconOf = { it.icone },
                        onSelect = { screenModel.choisirFiltreRapide(it) },
                    )
                }
            }
        }

        // Drawn after the scaffold so it overlays it, and shown only while a trip is open.
        state.trajetOuvert?.let { trajet ->
            FormulaireTrajetScreens.DetailTrajet(
                trajet = trajet,
                estChauffeur = trajet.chauffeur.id.isNotEmpty() && trajet.chauffeur.id == state.idUtilisateur,
                onFermer = screenModel::fermerTrajet,
                onValider = { screenModel.validerTrajet(trajet) },
            )
        }
        // Quand la confirmation de paiement est affichée, la feuille de réservation est masquée.
        var confirmationVisible by remember { mutableStateOf(false) }
        state.reservation?.let { flux ->
            if (!confirmationVisible) FormulaireTrajetScreens.FeuilleReservation(
                flux = flux,
                onFermer = screenModel::fermerReservation,
                onChoisirMoyen = screenModel::choisirMoyen,
                onChangerNbPlaces = screenModel::modifierPlacesReservation,
                onChoisirPaiement = { screenModel.preparerPaiement(flux); confirmationVisible = true },
                onModifierRecherche = { screenModel.fermerReservation(); navigator.pop() },
            )
        }
        // The confirmation needs both a reservation and the local flag; while the flag is false,
        // the sheet above shows instead.
        if (state.reservation != null && confirmationVisible) {
            val flux = state.reservation!!
            DiasporaDemandForm.ConfirmationPaiement(
                titre = "Réserver ${FormulaireTrajetScreens.pluriel(flux.places, "place", "places")} — ${flux.trajet.departVille} → ${flux.trajet.arriveeVille}",
                montant = FormulaireTrajetScreens.formaterPrix(flux.trajet.prixParPlace * flux.places),
                operateur = flux.operateur,
                null,
                onFermer = { confirmationVisible = false },
                onRetourConfirmation = { choix ->
                    screenModel.réserverDepuisFormulaire(choix)
                    confirmationVisible = false
                },
            )
        }
    }
}
