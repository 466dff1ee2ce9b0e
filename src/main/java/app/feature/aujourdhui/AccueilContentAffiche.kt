/*
 * Lays out the Today screen as one vertically scrolling column: a greeting header with
 * notification and profile buttons, the money summary, a row of quick actions, the ongoing items,
 * at most one sponsored card and up to three recent notifications. Every screen change goes
 * through the passed Navigator. A tap on the sponsored card goes to actionHandler when one is
 * given, otherwise to the remembered AdCallbacks, whose opened ad AdsScreenHelper draws over the
 * screen. The model's refreshAll is handed to MonArgent and EnCours.
 */
package app.feature.aujourdhui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.annonces.AnnoncesState
import app.auth.flow.AuthState
import app.feature.ads.AdsScreenHelper
import app.feature.ads.CarteAnnonceSponsorisee
import app.feature.ads.rememberAdCallbacks
import app.navigation.screens.NotificationsScreen
import app.navigation.screens.ProfilScreen
import app.theme.appColors
import app.ui.carte.FormatDate
import app.ui.carte.GlassSection
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.Notification
import com.brivaro.app.domain.ads.AnnonceAffichable
import com.brivaro.app.domain.ads.affichable
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime

/**
 * Le contenu défilant d'« Aujourd'hui » : la salutation et la date avec la cloche des non-lues et le profil,
 * « Mon argent », les gestes rapides, « En cours », l'annonce de l'emplacement et l'activité récente
 * (les trois premières notifications). Une annonce touchée s'ouvre par [actionHandler], sinon ici.
 */
@Composable
fun AccueilContentAffiche(
    maintenant: LocalDateTime,
    instant: Instant,
    authState: AuthState,
    navigator: Navigator,
    unreadCount: Int,
    actionHandler: ((AnnonceAffichable) -> Unit)?,
    model: AujourdhuiClientViewModel,
    annonces: AnnoncesState,
    uiState: AujourdhuiUiState,
    notifications: List<Notification>,
    modifier: Modifier = Modifier,
) {
    val onNavigate: (Screen) -> Unit = { navigator.push(it) }
    val adCallbacks = rememberAdCallbacks()
    // A missing, empty or whitespace-only first name counts as none, so the greeting falls back to
    // the bare word.
    val prenom = authState.user?.prenom?.trim()?.takeIf { it.isNotEmpty() }
    // Bonjour jusqu'à 17 h 59, Bonsoir ensuite.
    val salut = if (maintenant.hour < 18) "Bonjour" else "Bonsoir"
    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(if (prenom != null) "$salut, $prenom" else salut, color = appColors().texte, style = MaterialTheme.typography.headlineSmall)
                // monthNumber runs from 1 to 12, hence the minus one to index moisCourts. For 5
                // March this reads dayOfMonth 5 and entry 2.
                Text("${maintenant.dayOfMonth} ${FormatDate.moisCourts[maintenant.monthNumber - 1]}", color = appColors().texteSecondaire, style = MaterialTheme.typography.bodyMedium)
            }
            IconButton(onClick = { navigator.push(NotificationsScreen.INSTANCE) }) {
                // The badge and the count in the spoken description appear only when unreadCount
                // is above zero.
                BadgedBox(badge = { if (unreadCount > 0) Badge { Text("$unreadCount") } }) {
                    Icon(Icons.Outlined.Notifications, if (unreadCount > 0) "Notifications, $unreadCount non lues" else "Notifications")
                }
            }
            IconButton(onClick = { navigator.push(ProfilScreen.INSTANCE) }) { Icon(Icons.Outlined.Person, "Mon profil") }
        }
        MonArgent(uiState.portefeuille, model::refreshAll, onNavigate)
        Row(Modifier.fillMaxWidth()) {
            // Each quick action gets an equal share of the width. An action whose ecran is null
            // does nothing on tap.
            gestesRapides.forEach { geste -> Geste(geste, Modifier.weight(1f)) { geste.ecran?.let(onNavigate) } }
        }
        SectionTitle("En cours")
        EnCours(uiState, onNavigate, model::refreshAll)
        // Only the first ad of the placement is shown. Hiding it calls onRetirer with the original
        // item, not the converted affichable.
        annonces.items.firstOrNull()?.let { annonce ->
            val affichable = annonce.affichable()
            CarteAnnonceSponsorisee(
                affichable,
                onOuvrir = { (actionHandler ?: adCallbacks::onClic)(affichable) },
                onMasquee = { annonces.onRetirer(annonce) },
            )
        }
        // take(3) keeps the first three in the list's own order. With no notifications, the
        // section and its title are both skipped.
        val recentes = notifications.take(3)
        if (recentes.isNotEmpty()) {
            SectionTitle("Activité récente")
            GlassSection { recentes.forEach { LigneActivite(it, instant) } }
        }
    }
    // Sits outside the column and draws nothing unless an ad has been opened, because
    // AdsScreenHelper returns at once when ouverte is null.
    AdsScreenHelper(adCallbacks)
}
