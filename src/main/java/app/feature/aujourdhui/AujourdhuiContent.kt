/*
 * Renders the client's Today screen as a composable lambda that takes the scaffold padding. At
 * each composition it reads the auth, unread count, screen state and notification State holders,
 * and builds a greeting and a date string. It then lays out a scrolling column: a header with bell
 * and profile icons, an optional injected banner, the state sections, the first ad, an unread
 * reminder and up to three recent notifications. Each navigation goes through the shared
 * navigator, and a retry calls viewModel.charger().
 */
package app.feature.aujourdhui

import app.auth.flow.AuthState

import app.feature.ads.AnnonceCards
import app.airtime.ComposeScreenContent

import app.splash.AdState

import app.ui.carte.Calendrier
import app.ui.carte.CandidaturesBodyLambda
import app.ui.carte.CarteIntelligente
import app.ui.carte.ContentSection
import app.ui.carte.FeedTab
import app.ui.carte.IconWithBadge
import app.ui.carte.TitledScaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.Navigator

import domain.NotificationsState

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime

/**
 * Contenu défilant de l'écran Aujourd'hui côté client : en-tête, sections
 * d'état, annonce, notifications non lues et activité récente.
 */
internal class AujourdhuiContent(
    private val utilisateur: State<AuthState>,
    private val maintenant: LocalDateTime,
    private val instant: Instant,
    private val bandeau: @Composable (() -> Unit)?,
    private val nbNonLus: State<Int>,
    private val viewModel: AujourdhuiScreenModel,
    private val etat: State<EtatAujourdhuiClient>,
    private val notifications: State<NotificationsState>,
    private val annonces: AdState,
    private val navigator: Navigator
) : @Composable (PaddingValues) -> Unit {
    /**
     * Reading each State's value here ties this composable to it, so a change in the count, the
     * state or the notifications recomposes the screen.
     */
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Salutation selon l'heure : matin avant 18h, soir après.
        val gris = maintenant.hour < 18
        // Prénom de l'utilisateur authentifié, sans espaces autour.
        // Salutation seule si absent ou vide.
        val prenom = utilisateur.value.user?.prenom?.trim()?.takeIf { it.isNotEmpty() }
        // Worked example: at hour 9 with prenom "Anne" the greeting is "Bonjour, Anne"; at hour 18
        // with no name it is "Bonsoir", because 18 is not below 18.
        val salutation = when {
            gris && prenom != null -> "Bonjour, $prenom"
            gris -> "Bonjour"
            prenom != null -> "Bonsoir, $prenom"
            else -> "Bonsoir"
        }
        // getValue throws if the weekday is missing from Calendrier.jours. monthNumber runs from 1
        // to 12, so subtracting one indexes mois from zero: a Monday the 3rd of month 5 gives the
        // Monday entry, " 3 " and mois[4].
        val date = "${Calendrier.jours.getValue(maintenant.dayOfWeek)} ${maintenant.dayOfMonth} " +
            Calendrier.mois[maintenant.monthNumber - 1]
        // Read once so that the badge, its description and the reminder below all use the same
        // count within one composition.
        val nbActions = nbNonLus.value
        // Padding is applied before verticalScroll, so the scaffold insets stay outside the
        // scrolling area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // En-tête : salutation, date, cloche avec compte et profil.
            TitledScaffold(
                salutation = salutation,
                null,
                date = date,
                null,
                null,
                hautDroite = {
                    IconWithBadge(
                        icone = Icons.Outlined.Notifications,
                        nbBadge = nbActions,
                        taille = 44.dp,
                        description = if (nbActions > 0)
                            "Notifications, $nbActions non lues" else "Notifications"
                    ) { navigator.push(NotificationsScreen()) }
                    Spacer(modifier = Modifier.width(8.dp))
                    IconWithBadge(icone = Icons.Outlined.Person, taille = 44.dp, description = "Mon profil") {
                        navigator.push(ProfilScreen())
                    }
                }
            )
            // Adds side margins and a fixed 14 dp gap between each section of the body.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Bandeau injecté ; null → on n'affiche rien.
                bandeau?.let { ContentSection(0, null) { it() } }
                // CarteObjets is always shown and receives the State holder itself rather than its
                // current value.
                ContentSection(1, null) { CarteObjets(etat, viewModel, navigator) }
                // Sections d'état, avec relance du chargement via le ScreenModel.
                SectionTitle("En cours")
                // Sections gets a snapshot of etat, and any screen it passes to onNavigate is
                // pushed as given.
                Sections(etat = etat.value, onNavigate = { navigator.push(it) }, onRetry = { viewModel.charger() })
                // Annonce plateforme, après « En cours » ; absente → rien.
                annonces.items.firstOrNull()?.let { AnnonceCards.AdCard(it, annonces, null) }
                // Rappel des notifications non lues, avec le titre de la première.
                if (nbActions > 0) {
                    // Worked example: a count of 1 gives "1 notification non lue"; a count of 5
                    // gives "5 notifications non lues".
                    val libelle = if (nbActions == 1) "1 notification non lue"
                    else "$nbActions notifications non lues"
                    // The count and the list come from different States, so premiere can be null
                    // even when the count is positive; the description is then null.
                    val premiere = notifications.value.items.firstOrNull { !it.lu }
                    FeedTab(
                        icone = Icons.Outlined.Notifications,
                        body = CandidaturesBodyLambda.SIGNATURE,
                        header = libelle, description = premiere?.titre, ctaLabel = "Voir",
                        onCta = { navigator.push(NotificationsScreen()) }
                    )
                }
                // Activité récente : les trois premières notifications.
                val pourHome = notifications.value.items.take(3)
                // take(3) returns fewer items when the list is shorter, and an empty list hides
                // both the title and the card.
                if (pourHome.isNotEmpty()) {
                    SectionTitle("Activité récente")
                    // The lambda returned by ComposeScreenContent is invoked by hand inside the
                    // card's content scope.
                    CarteIntelligente(
                        contentPadding = PaddingValues(horizontal = 18.dp, vertical = 8.dp),
                    ) { ComposeScreenContent(pourHome, navigator, instant, 2)(this, currentComposer, 0) }
                }
            }
        }
    }
}
