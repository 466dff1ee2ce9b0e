/*
 * Shows the applications received on my listings: one card per application, with accept and refuse
 * while it can still be decided, and a detail screen that fetches a single application by id. The
 * card sends no decision itself; it hands onClick a copy of the pending decision with statut set
 * to "acceptee" or "refusee", while a tap elsewhere on the card calls onNavigate. Both views turn
 * status codes into French labels through libelleStatutCandidature.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.immobilier.remote.ImmobilierRepository
import app.mapping.MoneyFormatter
import app.result.errorMessage
import app.result.valueOrNull
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.LoadingIndicator
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.immobilier.CandidatureLocation
import com.brivaro.app.domain.immobilier.candidatureDecidable
import feature.wallet.screens.ErrorBanner
import org.koin.compose.koinInject

/** A received application with the decision asked on it (the pending decision under the name the screen reads). */
typealias CandidatureReply = DecisionEnAttente

/**
 * Exposes the application inside a pending decision under the name the card reads.
 */
val DecisionEnAttente.dossier: CandidatureLocation get() = candidature
/**
 * A missing candidate name falls back to the word "candidate".
 */
val CandidatureLocation.nomCandidat: String get() = candidatNom ?: "candidate"

/** The text styles of the received-applications screen. */
object AppType {
    /**
     * Fixed sizes in sp, so they scale with the user's font setting and do not follow
     * MaterialTheme's typography.
     */
    val body = TextStyle(fontSize = 14.sp)
    val bodySmall = TextStyle(fontSize = 12.sp)
    val bodyStrong = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    val caption = TextStyle(fontSize = 12.sp)
    val overline = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold)
    val headingSM = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
    val labelSM = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)
    val labelMD = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    val display = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold)
}

val CandidaturesRecuesScreenColor = Color(0xFF6B7280)
val DangerColor = Color(0xFFB91C1C)

/** One application: candidate, listing, score and status; one still under review is accepted or refused ([onClick] with the decision). */
@Composable
fun CandidatureCard(candidature: CandidatureReply, onClick: (CandidatureReply) -> Unit, onNavigate: () -> Unit) {
    val c = candidature.dossier
    ClickableCard(onClick = onNavigate) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(c.nomCandidat, style = AppType.bodyStrong)
            // A missing listing title is dropped; score and status always show, e.g. "Studio ·
            // score 72 · En examen".
            Text(listOfNotNull(c.bienTitre, "score ${c.scoreCandidat}", libelleStatutCandidature(c.statut)).joinToString(" · "), style = AppType.caption)
            // candidatureDecidable decides whether the buttons appear; the card's status text
            // changes only once the caller supplies an updated application.
            if (candidatureDecidable(c)) Row {
                // The decision is a copy with statut replaced; the card's own data is left
                // unchanged.
                TextButton(onClick = { onClick(candidature.copy(statut = "acceptee")) }) { Text("Accepter") }
                TextButton(onClick = { onClick(candidature.copy(statut = "refusee")) }) { Text("Refuser") }
            }
        }
    }
}

/** One application in full, as its listing's owner reads it. */
data class DetailDossierScreen(val candidatureId: String) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val repository = koinInject<ImmobilierRepository>()
        var candidature by remember { mutableStateOf<CandidatureLocation?>(null) }
        var erreur by remember { mutableStateOf<String?>(null) }
        // Keyed on the id, so the fetch runs once per application; both fields are set from the
        // same result, so a failure leaves candidature null and sets erreur.
        LaunchedEffect(candidatureId) {
            val result = repository.candidature(candidatureId)
            candidature = result.valueOrNull
            erreur = result.errorMessage
        }
        Scaffold(topBar = { AppTopBar(title = "Candidature", onBack = { navigator.pop() }) }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                erreur?.let { ErrorBanner(it) }
                // Until a value arrives the column shows a spinner and stops there; after a
                // failure the spinner stays under the error banner, since candidature remains
                // null.
                val c = candidature ?: return@Column LoadingIndicator()
                Text(c.nomCandidat, style = MaterialTheme.typography.titleMedium)
                // Optional fields appear only when present; name, status and score always show.
                c.candidatTelephone?.let { InfoRow("Téléphone", it) }
                InfoRow("Statut", libelleStatutCandidature(c.statut))
                InfoRow("Score", "${c.scoreCandidat}")
                c.situationPro?.let { InfoRow("Situation", it) }
                // Monthly income is formatted by MoneyFormatter without a currency argument.
                c.revenusMensuels?.let { InfoRow("Revenus mensuels", MoneyFormatter.format(it)) }
                c.garantNom?.let { InfoRow("Garant", it) }
                c.message?.let { BodyText(it) }
            }
        }
    }
}

/**
 * Maps server status codes to labels, e.g. "en_examen" to « En examen ».
 */
private val STATUTS_CANDIDATURE_RECUE = mapOf("soumise" to "Nouvelle", "en_examen" to "En examen", "acceptee" to "Acceptée", "refusee" to "Refusée")

/**
 * An unknown code is shown as it is, so a new status still displays instead of failing.
 */
fun libelleStatutCandidature(statut: String): String = STATUTS_CANDIDATURE_RECUE[statut] ?: statut
