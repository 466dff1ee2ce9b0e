/*
 * Builds the short-stay search page from a SejourRechercheParams screen model whose stateFlow is
 * collected as State. That state alone decides which list items appear under the always-present
 * form. The helper composables take the State object, not its value, so they read it when they
 * compose. One remembered flag, choixDates, is shared: the form's date button sets it to open the
 * dates dialog, and the dialog's dismiss clears it. The dialog's confirm goes through an
 * ActionHandler built with the model and that same flag, and a card tap goes through a
 * SwitchAction that also receives the search state.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ActionHandler
import app.actions2.SwitchAction
import app.airtime.ComposeScreenContent
import app.cart.SuperCarteScreen
import app.feature.immobilier.SejourRechercheParams
import app.feature.immobilier.SejourRechercheState
import app.mapping.MoneyFormatter
import app.math.ParamsMapper
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.immobilier.SejourDisponible
import com.brivaro.app.domain.immobilier.FUSEAU_SERVEUR_SEJOUR
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toLocalDateTime

/**
 * The short stays' page (« Location courte durée », the link route `ImmobilierCourteDuree`): the
 * dates and travellers, the stays free then, each opening its stay page. Written from the first
 * commit's pieces of its search screen: its bar (back, « Voir sur la carte »), its list (form, then
 * loading, error with « Réessayer », an invitation, none found, or the count and the stays), the
 * dates dialog's confirm (`ActionHandler`), the card's tap (`SwitchAction`) and the list's key.
 */
class ImmobilierCourteDureeScreenImpl : Screen {

    /**
     * Every recomposition recomputes today's date and re-reads the state; the dialog flag and the
     * handlers are remembered.
     */
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // koinScreenModel ties the model to this screen in Voyager, so the search survives
        // recomposition and is shared by every helper given it.
        val model = koinScreenModel<SejourRechercheParams>()
        // Each new state the flow emits recomposes the page and its items.
        val etat = model.stateFlow.collectAsState()
        // Today in the server's zone: the first arrival the dates dialog offers.
        val aujourdhui = Clock.System.now().toLocalDateTime(FUSEAU_SERVEUR_SEJOUR).date
        // A plain remember, not rememberSaveable, so the open dialog is not kept across a
        // configuration change.
        val choixDates = remember { mutableStateOf(false) }

        // The bar's back handler is remembered per navigator. The map and « Mes séjours » actions
        // push new screens onto the same navigator.
        Scaffold(
            topBar = {
                AppTopBar(
                    title = "Location courte durée",
                    onBack = remember(navigator) { NavigateLambda(navigator, 15) },
                    actions = {
                        IconButton(onClick = { navigator.push(SuperCarteScreen) }) {
                            // The map icon's content is a lambda called directly with the current
                            // composer and a changed mask of 0. The cast to a two-argument
                            // function is unchecked.
                            @Suppress("UNCHECKED_CAST")
                            (MapIconLambda.instance as (Any?, Any?) -> Any?)(currentComposer, 0)
                        }
                        IconButton(onClick = { navigator.push(MesSejoursScreen()) }) {
                            // Each tap pushes a new MesSejoursScreen instance.
                            Icon(Icons.Default.DateRange, contentDescription = "Mes séjours", tint = AppColors.current().iconColor)
                        }
                    },
                )
            },
            containerColor = AppColors.current().fond,
        ) { padding ->
            LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The form is always the first item, so the dates and travellers stay editable in
                // every state below.
                item { SejourFormulaire(model, aujourdhui, etat, choixDates) }
                // Only one state is shown, in this order: loading, error, no search yet, none found, the stays.
                if (etat.value.chargement) {
                    // Loading wins over everything else, so an earlier error or result list is
                    // hidden while a new search runs.
                    item { ChargementSejours() }
                } else if (etat.value.erreur != null) {
                    // This is the same call ErreurSejours wraps. It is built with kind 17 and
                    // invoked with this item scope and the current composer.
                    item { ComposeScreenContent(model, aujourdhui, etat, 17)(this, currentComposer, 0) }
                } else if (!etat.value.recherche) {
                    // recherche false means no search has run yet, which gets the invitation
                    // rather than "none found".
                    item { InvitationRecherche() }
                } else if (etat.value.resultats.isEmpty()) {
                    // "None found" appears only after a search that succeeded with an empty list.
                    item { AucunSejour() }
                } else {
                    // The count line is its own item above the cards and reads the same state as
                    // the list.
                    item { NombreResultats(etat) }
                    @Suppress("UNCHECKED_CAST")
                    items(etat.value.resultats, key = ChoiceLambda(16) as (SejourDisponible) -> Any) { sejour ->
                        SejourCarte(sejour, navigator, etat)
                    }
                }
            }
        }

        // The dialog is composed only while the flag is true; closing it removes it from
        // composition.
        if (choixDates.value) {
            // The confirm handler is remembered per model, so reopening the dialog reuses it. It
            // receives choixDates along with the model.
            val valider = remember(model) { ActionHandler(9, model, choixDates) }
            DialogueDatesSejour(
                etat.value.arrivee,
                etat.value.depart,
                aujourdhui,
                { choixDates.value = false },
                { arrivee, depart -> valider(arrivee, depart) },
            )
        }
    }
}

/** The search form: the dates (their dialog opens through [choixDates]), the travellers and « Rechercher ». */
@Composable
internal fun SejourFormulaire(model: SejourRechercheParams, aujourdhui: LocalDate, etat: State<SejourRechercheState>, choixDates: MutableState<*>) {
    // The state is read once, so the labels, the enabled checks and the loading flag agree.
    val e = etat.value
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The parameter is MutableState<*>, so it is cast back to Boolean to write true; Content
        // then composes the dialog.
        OutlinedButton(onClick = { @Suppress("UNCHECKED_CAST") (choixDates as MutableState<Boolean>).value = true }, modifier = Modifier.fillMaxWidth()) {
            // Both dates must be set to show the range. Until then the button offers the earliest
            // day, for example "Choisir les dates (dès le 2024-…)".
            Text(if (e.arrivee != null && e.depart != null) "Du ${e.arrivee} au ${e.depart}" else "Choisir les dates (dès le $aujourdhui)")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Voyageurs : ${e.voyageurs}", Modifier.weight(1f), color = AppColors.current().textPrimary)
            // Minus is disabled at 1, so this row never asks the model for fewer than one
            // traveller. Plus has no upper limit here.
            TextButton(onClick = { model.voyageurs(e.voyageurs - 1) }, enabled = e.voyageurs > 1) { Text("−") }
            TextButton(onClick = { model.voyageurs(e.voyageurs + 1) }) { Text("+") }
        }
        // The search stays disabled until both dates are chosen and shows the model's loading
        // flag.
        PrimaryButton(
            text = "Rechercher",
            onClick = model::rechercher,
            enabled = e.arrivee != null && e.depart != null,
            isLoading = e.chargement,
            fullWidth = true,
        )
    }
}

/** The search's error with « Réessayer » (`ComposeScreenContent` 17). */
@Composable
internal fun LazyItemScope.ErreurSejours(model: SejourRechercheParams, aujourdhui: LocalDate, etat: State<SejourRechercheState>) =
    ComposeScreenContent(model, aujourdhui, etat, 17)(this, currentComposer, 0)

/**
 * The loading item, padded by 24dp with its message.
 */
@Composable
internal fun ChargementSejours() = LoadingIndicator(Modifier.fillMaxWidth().padding(24.dp), message = "Recherche des logements…")

/**
 * Shown before any search has run.
 */
@Composable
internal fun InvitationRecherche() =
    EmptyState(texte = "Où dormir ce soir ?", detail = "Choisissez vos dates pour voir les logements libres.")

/**
 * Shown after a search that found nothing.
 */
@Composable
internal fun AucunSejour() = EmptyState(texte = "Aucun logement libre à ces dates.", detail = "Essayez d'autres dates ou moins de voyageurs.")

/**
 * Counts the current results; for example, 3 stays give "3 logement(s) disponible(s)".
 */
@Composable
internal fun NombreResultats(etat: State<SejourRechercheState>) =
    Text("${etat.value.resultats.size} logement(s) disponible(s)", style = MaterialTheme.typography.titleSmall, color = AppColors.current().textSecondary)

/** A stay found: title, town, nightly price, capacity, beds and amenities; a tap opens its stay page with the dates chosen. */
@Composable
internal fun SejourCarte(sejour: SejourDisponible, navigator: Navigator, etat: State<SejourRechercheState>) {
    // The tap handler is remembered per navigator, stay and state. Because it holds the State
    // object, it can read the dates chosen when the tap happens.
    val ouvrir = remember(navigator, sejour, etat) { SwitchAction(navigator, sejour, etat) }
    ClickableCard(Modifier.fillMaxWidth(), onClick = ouvrir) {
        Text(sejour.titre ?: "Logement", style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary)
        sejour.ville?.let { Text(it, color = AppColors.current().textSecondary) }
        sejour.prixNuit?.let { Text("${MoneyFormatter.format(it)} / nuit", color = AppColors.current().primary) }
        // Each part is dropped when null. Capacity 4 with 2 beds gives "4 voyageur(s) · 2 lit(s)";
        // both null leave the list empty and no line.
        val capacite = listOfNotNull(sejour.capaciteMax?.let { "$it voyageur(s)" }, sejour.nombreLits?.let { "$it lit(s)" })
        if (capacite.isNotEmpty()) Text(capacite.joinToString(" · "), color = AppColors.current().textSecondary)
        // The amenities go through ParamsMapper.encode, then each is turned into text by
        // ChoiceLambda(17). The line is drawn only when something remains.
        val equipements = ParamsMapper.encode(sejour.equipements)
        if (equipements.isNotEmpty()) {
            Text(equipements.joinToString(" · ") { ChoiceLambda(17)(it) as String }, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
        }
    }
}
