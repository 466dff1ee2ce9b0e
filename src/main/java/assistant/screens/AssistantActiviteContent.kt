/*
 * Renders the body of the assistant activity screen from one observed state: an optional error
 * banner, a summary card of today's counts, a banner counting failed or refused tool calls, and
 * then the action history. The class holds the State object rather than its value, so each
 * composition of invoke reads uiState.value and recomposes when it changes. Callers pass the
 * Scaffold's inner padding to invoke. The history section shows a loading indicator, an empty
 * state or one card per entry.
 */
package assistant.screens

import feature.wallet.screens.ErrorBanner
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Psychology
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivaro.app.domain.assistant.EtatActionNoone
import kotlinx.datetime.Clock
import app.theme.AppColors

class AssistantActiviteContent(private val uiState: State<AssistantActiviteState>) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        val scroll = rememberScrollState()
        // The scaffold padding is applied before verticalScroll, so the content scrolls inside the
        // bars' insets. The 16 dp padding after it lies inside the scrolled area and scrolls with
        // the content.
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(scroll)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val s = uiState.value
            s.error?.let { ErrorBanner(it) }
            s.stats?.let { stats ->
                ClickableCard {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Outlined.Psychology, null, tint = AppColors.palette().accent)
                        Spacer(Modifier.width(12.dp))
                        Column(Modifier.weight(1f)) {
                            Text("Noone", style = MaterialTheme.typography.titleSmall, color = AppColors.palette().textPrimary)
                            Text(
                                "${stats.nbDemandesAjd} demande(s) aujourd'hui · " +
                                    "${stats.nbActivitesActives} activité(s) en cours · " +
                                    "${stats.nbProjetsEnRetard} en retard",
                                style = MaterialTheme.typography.bodySmall,
                                color = AppColors.palette().textSecondary,
                            )
                        }
                    }
                }
            }
            // Counts every tool call across all entries whose state is ECHEC or REFUSEE. For
            // example, two entries holding one failed call and one refused call give 2, which
            // shows the plural message with the number; exactly one call shows the singular
            // sentence.
            val nbEchecs = s.entries.flatMap { it.appelsOutils }
                .count { it.etat == EtatActionNoone.ECHEC || it.etat == EtatActionNoone.REFUSEE }
            if (nbEchecs > 0) {
                ErrorBanner(
                    if (nbEchecs > 1) "$nbEchecs actions récentes ont échoué ou ont été refusées."
                    else "Une action récente a échoué ou a été refusée.",
                )
            }
            Text("Historique des actions", style = MaterialTheme.typography.titleSmall, color = AppColors.palette().textPrimary)

            // Branch order matters. The loading indicator shows only while there are no entries,
            // so a reload with entries already present keeps the list visible. The empty state
            // needs isLoaded. When entries are empty but neither flag is set, the else branch
            // iterates over nothing and only the heading remains.
            when {
                s.isLoading && s.entries.isEmpty() -> LoadingIndicator("Chargement de l'activité…")
                s.entries.isEmpty() && s.isLoaded -> EmptyState(
                    icon = Icons.Outlined.Psychology,
                    titre = "Aucune action de Noone",
                    hint = "Les recherches et les propositions de Noone apparaîtront ici.",
                )
                else -> {
                    // Keyed on the entries list, the reference time is taken once and shared by
                    // every card. Ages therefore stay fixed between recompositions and are
                    // recomputed only when a different list arrives.
                    val now = remember(s.entries) { Clock.System.now() }
                    s.entries.forEach { noone ->
                        ClickableCard {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // RECHERCHE and PROPOSITION get their own icons, and any other
                                // type falls back to Info. Only PROPOSITION is tinted with the
                                // accent colour.
                                Icon(
                                    when (noone.typeAction) {
                                        TypeAction.RECHERCHE -> Icons.Outlined.Search
                                        TypeAction.PROPOSITION -> Icons.Outlined.AutoAwesome
                                        else -> Icons.Outlined.Info
                                    },
                                    null,
                                    tint = when (noone.typeAction) {
                                        TypeAction.PROPOSITION -> AppColors.palette().accent
                                        else -> AppColors.palette().textSecondary
                                    },
                                )
                                Spacer(Modifier.width(12.dp))
                                // Weight 1 lets the text column take the width left over after the
                                // icon and the spacer.
                                Column(Modifier.weight(1f)) {
                                    // The enum name becomes the title, so RECHERCHE gives
                                    // Recherche.
                                    Text(
                                        noone.typeAction.name.lowercase().replaceFirstChar { it.uppercase() },
                                        color = AppColors.palette().textPrimary,
                                        fontWeight = FontWeight.Bold,
                                    )
                                    // The subtitle joins the entry label with its age measured
                                    // against the shared now value.
                                    Text(
                                        "${noone.label} · il y a ${formatAgeNoone(noone.cree, now)}",
                                        style = MaterialTheme.typography.bodySmall,
                                        color = AppColors.palette().textSecondary,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
