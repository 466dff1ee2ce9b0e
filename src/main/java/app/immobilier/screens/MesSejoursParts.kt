package app.immobilier.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.feature.fil.ActionCallback
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mapping.MoneyFormatter
import app.ui.components.AppCard
import app.ui.components.AppTopBar
import app.ui.components.EmptyState
import app.ui.components.PrimaryButton
import app.ui.components.TabSelector
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.domain.immobilier.FUSEAU_SERVEUR_SEJOUR
import com.brivaro.app.domain.immobilier.GesteSejour
import com.brivaro.app.feature.immobilier.SejoursUiState
import feature.wallet.screens.ErrorBanner
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/** What my stays' screen asks of [com.brivaro.app.feature.immobilier.SejoursViewModel]. */
sealed interface SejoursIntent {
    data object Rafraichir : SejoursIntent
    /** [geste] on [reservation]; [saisie] is the reason of a cancellation or refusal. */
    data class SoumettreReleve(val geste: GesteSejour, val reservation: ReservationSejour, val saisie: String) : SejoursIntent
}

/** The account screen a signed-out user is sent to: the login. */
typealias CompteScreen = app.auth.screens.PlatDialog

/** A stay's place is its property. */
internal val ReservationSejour.idShort: String get() = bienId
/**
 * Falls back to « Séjour » when the reservation has no property title.
 */
internal val ReservationSejour.nom: String get() = bienTitre ?: "Séjour"

@Composable
fun ScreenTopBar(titre: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit) =
    AppTopBar(title = titre, onBack = onBack, actions = actions)

/**
 * The button is disabled while loading, so it cannot be pressed again until the load ends.
 */
@Composable
fun BoutonRafraichir(enChargement: Boolean, onClick: () -> Unit) =
    TextButton(onClick = onClick, enabled = !enChargement) { Text("Actualiser") }

object ImmobilierStateFactory {
    /** This week's arrivals and departures among [actifs], and the stays [enRetard]; null when there is none. */
    fun cetteSemaine(actifs: List<ReservationSejour>, enRetard: List<ReservationSejour>, maintenant: Instant): String? {
        // Today is taken in the server's stay time zone, so the week follows the server's days
        // rather than the device's.
        val jour = maintenant.toLocalDateTime(FUSEAU_SERVEUR_SEJOUR).date
        // The week is a range of ISO date strings from today to seven days later, both ends
        // included, which makes eight days. It works because yyyy-MM-dd strings sort in date
        // order.
        val semaine = jour.toString()..jour.plus(DatePeriod(days = 7)).toString()
        // Arrivals count only confirmed stays, while departures count any status. take(10) keeps
        // just the date part of a timestamp.
        val arrivees = actifs.count { it.statut == "confirmee" && it.dateArrivee.take(10) in semaine }
        val departs = actifs.count { it.dateDepart.take(10) in semaine }
        // With 0 arrivals, 0 departures and no late stays, the result is null, and the caller
        // shows no line.
        if (arrivees + departs + enRetard.size == 0) return null
        // With 2 arrivals, 1 departure and 3 late stays, the line reads « Cette semaine : 2
        // arrivée(s), 1 départ(s) · 3 en retard ».
        return "Cette semaine : $arrivees arrivée(s), $departs départ(s)" + if (enRetard.isEmpty()) "" else " · ${enRetard.size} en retard"
    }
}

/** My stays: the tabs, this week's summary, each stay with the gestures open to me. */
@Composable
fun SejoursContent(
    state: SejoursUiState,
    padding: PaddingValues,
    onglet: Int,
    onTab: (Int) -> Unit,
    onOpenGeste: (GesteSejour, ReservationSejour) -> Unit,
    onOuvrirLieu: (ReservationSejour) -> Unit,
    onseDeconnecter: () -> Unit,
    cetteSemaine: String?,
    elementsAffiches: List<ReservationSejour>,
    aujourdHui: Instant,
) {
    Column(Modifier.fillMaxSize().padding(padding)) {
        // The tab counts come from the full running and history lists, not from elementsAffiches.
        TabSelector(
            selected = onglet,
            tabs = listOf("En cours (${state.articlesEnCours.size})", "Historique (${state.articlesHistorique.size})"),
            onSelect = onTab,
        )
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The sign-in button runs onseDeconnecter as its action.
            if (!state.connecte) item { PrimaryButton(text = "Se connecter", onClick = onseDeconnecter, fullWidth = true) }
            state.erreur?.let { item { ErrorBanner(it) } }
            state.message?.let { item { Text(it) } }
            cetteSemaine?.let { item { Text(it) } }
            // The empty notice is hidden while loading, so a first load shows no « Aucun séjour.
            // ».
            if (elementsAffiches.isEmpty() && !state.chargement) item { EmptyState("Aucun séjour.") }
            // Reservation ids must be unique, because they are the LazyColumn keys.
            items(elementsAffiches, key = { it.id }) { r ->
                val hote = state.hote.any { it.id == r.id }
                AppCard(Modifier.clickable { onOuvrirLieu(r) }) {
                    SectionTitle(r.nom)
                    // A host sees the traveller's name, and otherwise sees the owner's. Null parts
                    // are dropped, so a first name alone is shown by itself.
                    InfoRow(if (hote) "Voyageur" else "Hôte", listOfNotNull(
                        if (hote) r.voyageurPrenom else r.proprietairePrenom, if (hote) r.voyageurNom else r.proprietaireNom,
                    ).joinToString(" "))
                    InfoRow("Dates", "${formatDate(r.debut)} → ${formatDate(r.fin)}")
                    // A status missing from LIBELLES_STATUT is shown as its raw key.
                    InfoRow("Statut", LIBELLES_STATUT[r.statut] ?: r.statut)
                    InfoRow("Total", MoneyFormatter.format(r.prixTotal, r.devise), fort = true)
                    // The reservation's page: its dispute and review.
                    val navigator = LocalNavigator.currentOrThrow
                    // The callback is remembered per navigator and reservation, so recompositions
                    // reuse the same instance.
                    val voir = remember(navigator, r) { ActionCallback(7, navigator, r) }
                    TextButton(onClick = { voir() }) { Text("Voir la réservation") }
                    // The offered gestures depend on the reservation, the host role and today.
                    // Every button shows the loader while envoiEnCours is true.
                    gestes(r, hote, aujourdHui).forEach { geste ->
                        PrimaryButton(text = libelleGeste(geste), onClick = { onOpenGeste(geste, r) }, isLoading = state.envoiEnCours, fullWidth = true)
                    }
                }
            }
        }
    }
}

/** Confirms [geste] on [reservation]; [montantPaiement] is what my running stays hold in escrow. */
@Composable
fun showGesteDialog(
    geste: GesteSejour,
    reservation: ReservationSejour,
    montantPaiement: Double,
    currentDate: Instant,
    isLoading: Boolean,
    onRetour: () -> Unit,
    onValider: (String) -> Unit,
) = DialogueSignature(
    geste, reservation, null, currentDate, isLoading, onRetour, onValider,
    detail = "Au séquestre sur vos séjours en cours : ${MoneyFormatter.format(montantPaiement, reservation.devise)}",
)
