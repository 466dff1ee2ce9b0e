/*
 * Shows a short-stay property screen whose data class fields carry the property id, requested
 * dates, guest count and listing details into its view model. Content takes today's date in the
 * server's time zone and asks FicheSejourViewModel to load once per property id. It then renders a
 * Scaffold whose body receives the view model, the state and two remembered flags. Those flags
 * open a date dialog, which feeds choisirDates, and a confirmation dialog, which appears only when
 * the state yields a devis and which sends demanderSejour.
 */
package app.immobilier.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.immobilier.FUSEAU_SERVEUR_SEJOUR
import com.brivaro.app.feature.immobilier.FicheSejourViewModel
import com.brivaro.app.ui.components.DialogueConfirmationSejour
import com.brivaro.app.ui.components.formaterMontant
import com.brivaro.app.ui.theme.palette
import kotlinx.datetime.Clock
import kotlinx.datetime.toLocalDateTime

/**
 * Fiche d'un bien proposé en court séjour.
 */
data class SejourFicheScreen(
    val bienId: String,
    val arrivee: String?,
    val depart: String?,
    val voyageurs: Int,
    val capaciteMax: Int?,
    val nombreLits: Int?,
    val equipements: List<String>,
) : Screen {
    /** The property shown, under the name the fiche's retry reads. */
    val id: String get() = bienId

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The screen model comes from Koin through Voyager and is bound to this screen, so its
        // state outlives recomposition.
        val vm = koinScreenModel<FicheSejourViewModel>()
        val state = vm.etat.collectAsState()

        // Visibilité du choix des dates et de la confirmation de la demande.
        val afficherDates = remember { mutableStateOf(false) }
        val afficherConfirmation = remember { mutableStateOf(false) }

        // Date du jour dans le fuseau du serveur.
        val dateDuJour = Clock.System.now().toLocalDateTime(FUSEAU_SERVEUR_SEJOUR).date
        // Keyed on bienId, the load runs on first composition and again only if the property id
        // changes. It receives the whole screen rather than just the id, plus the date computed in
        // that composition.
        LaunchedEffect(bienId) {
            vm.charger(this@SejourFicheScreen, dateDuJour)
        }

        val bien = state.value.bien

        Scaffold(
            topBar = { SejourFicheTopBar(bien, navigator) },
            containerColor = palette().fond,
        ) { padding ->
            SejourFicheContenu(
                padding,
                bien,
                vm,
                this@SejourFicheScreen,
                dateDuJour,
                state,
                navigator,
                afficherDates,
                afficherConfirmation,
            )
        }
        // Both callbacks close the dialog; on confirm, the chosen dates go to choisirDates
        // together with today's date, which the dialog also takes.
        if (afficherDates.value) {
            DialogueDatesSejour(
                state.value.dateArrivee,
                state.value.dateDepart,
                dateDuJour,
                { afficherDates.value = false },
                { arrivee, depart ->
                    afficherDates.value = false
                    vm.choisirDates(arrivee, depart, dateDuJour)
                },
            )
        }
        val devis = state.value.devis()
        // The dialog needs both the open flag and a devis. If devis turns null, the dialog
        // disappears while the flag stays true, so it comes back once a devis exists again.
        if (afficherConfirmation.value && devis != null) {
            val infoConfirm =
                "Séjour ${periodeSejour(devis.dateArrivee, devis.dateDepart)} — bloqué jusqu'à la réponse de l'hôte"
            // Confirming sends the message to demanderSejour and then closes the dialog right
            // away, while demandeEnCours is passed through from the state.
            DialogueConfirmationSejour(
                infoConfirm,
                formaterMontant(devis.prixTotal, devis.devise),
                state.value.demandeEnCours,
                null,
                onAnnuler = { afficherConfirmation.value = false },
                onConfirmer = { message ->
                    vm.demanderSejour(message)
                    afficherConfirmation.value = false
                },
            )
        }
    }
}
