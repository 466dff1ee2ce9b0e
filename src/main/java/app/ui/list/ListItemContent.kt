package app.ui.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.jobs.OffreAtisComponents
import app.navigation.screens.EmploisDetailScreen
import app.navigation.screens.MissionDetailScreen
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.formatMontant
import app.chat.KeyedEntryItem
import app.conversation.state.ChannelRef
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.atis.OffreAtis
import com.brivaro.app.data.repositories.RechercheOffres
import com.brivaro.app.data.repositories.AgentRetraitDiaspora
import com.brivaro.app.data.repositories.Mission
import com.brivaro.app.data.repositories.OffreMission
import com.brivaro.app.domain.telsatia.Telsatia
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.feature.livres.CopieHorsLigne

/**
 * One row of the lists `app.telsatia.list.LazyListContent` builds; [kind] says what [item] is:
 * 3, 4 a telsatia, 5 a ride, 6 a conversation, 9 a mission, 10, 11 a job offer, 16 a book kept
 * offline, 17 a service offer, 20 an agent, 22 a pharmacy quotes request.
 */
@Composable
fun ListItemContent(item: Any?, navigator: Navigator, kind: Int) {
    when (kind) {
        3, 4 -> (item as Telsatia).let {
            Row(it.nom, "${formatMontant(it.montantCotisation)} · ${it.frequence.name.lowercase()} · ${it.membres.size}/${it.nombreMembresMax} membres")
        }
        5 -> (item as Course).let {
            Row("${it.departAdresse} → ${it.arriveeAdresse}", "${it.statut.name.lowercase()} · ${formatMontant(it.prixFinal)}")
        }
        6 -> (item as KeyedEntryItem).let { c -> Row(c.name ?: c.peerName ?: c.id, c.lastMessageAt) { navigator.push(ChannelRef(c.id, c.name ?: c.peerName ?: "")) } }
        9 -> (item as Mission).let {
            Row(it.titre, "${formatMontant(it.budget)} · ${it.statut}") { navigator.push(MissionDetailScreen(it.id)) }
        }
        10, 11 -> (item as OffreAtis).let { OffreAtisComponents.offreItem(it) { navigator.push(EmploisDetailScreen(it.id)) } }
        16 -> (item as CopieHorsLigne).let { Row(it.titre ?: it.livreId, "Version ${it.version}") }
        17 -> (item as OffreMission).let { Row(it.titre, it.description) }
        20 -> (item as AgentRetraitDiaspora).let { Row(it.nom, listOfNotNull(it.region, it.telephone).joinToString(" · ")) }
        else -> (item as RechercheOffres).let { Row("Ordonnance ${it.ordonnanceNumero ?: it.ordonnanceId}", "${it.offresRecues} offre(s) · ${it.statut}") }
    }
}

@Composable
private fun Row(title: String, detail: String?, onClick: (() -> Unit)? = null) {
    ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        Text(title, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        if (detail != null) Text(detail, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
    }
}
