package logistics.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import app.coroutines.DateFormatter
import app.logistics.remote.ApiClient
import app.logistics.remote.FetchTarifsCorridor
import app.presentation.LogisticsUiState
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.navigation.screens.LogisticsEnvoyerColisScreen
import com.brivaro.app.data.repositories.ExpeditionLogistics
import com.brivaro.app.domain.logistics.TarifsCorridor
import org.koin.compose.koinInject

/** The label of a parcel's or an expedition's status. */
fun statusLabel(statut: String): String = when (statut) {
    "cree" -> "Créé"
    "en_attente_paiement" -> "En attente de paiement"
    "paye" -> "Payé"
    "en_transit" -> "En transit"
    "livre" -> "Livré"
    "annule" -> "Annulé"
    "ouverte" -> "Ouverte"
    "complete" -> "Complète"
    else -> statut
}

/** One of the user's expeditions; an open one offers to send a parcel. */
@Composable
fun ExpeditionCard(expedition: ExpeditionLogistics) {
    val navigator = LocalNavigator.currentOrThrow
    ClickableCard(modifier = Modifier.fillMaxWidth()) {
        Box { TripCardContent(expedition) { navigator.push(LogisticsEnvoyerColisScreen) } }
    }
}

/** An expedition a parcel can join, chosen by tapping it. */
@Composable
fun ExpeditionChip(exp: ExpeditionLogistics, isSelected: Boolean, onSelect: () -> Unit) {
    FilterChip(
        selected = isSelected, onClick = onSelect,
        label = { Text("${exp.villeDepart} → ${exp.villeArrivee} · ${DateFormatter.format(exp.dateDepart) ?: exp.dateDepart} · ${exp.capaciteRestanteKg} kg dispo") },
    )
}

/** The corridor tariffs the parcel's price is worked out from. */
@Composable
fun EstimationCard() {
    val client = koinInject<ApiClient>()
    val tarifs = produceState<TarifsCorridor?>(null, client) { value = runCatching { FetchTarifsCorridor(client)() }.getOrNull() }.value
    ClickableCard(modifier = Modifier.fillMaxWidth()) {
        Text("Estimation", color = AppColors.current().textPrimary, style = MaterialTheme.typography.titleSmall)
        tarifs?.prixParKg?.forEach { (ville, prix) ->
            Text("$ville → Conakry : ${formatMontant(prix)}/kg", color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The top bar of the user's lists. */
@Composable
fun MesDossiersTopBar(title: String, onBack: () -> Unit) = AppTopBar(title = title, onBack = onBack)

/** The parcels found by the search, each opening its detail. */
class LazyListContent(private val searchState: State<LogisticsUiState>, private val navigator: Navigator) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(searchState.value.results, key = { it.id }) { colis ->
            ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = { navigator.push(LogisticsColisDetailScreen(colis.id)) }) {
                Text(colis.codeColis, color = AppColors.current().textPrimary)
                Text("${colis.destinataireNom} · ${colis.destinataireVille} · ${statusLabel(colis.statut)}", color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** A price per kilo in GNF, as the send form shows it. */
internal fun Long.formatPrice(): String = formatMontant(this)

/** A parcel's page, opened on the parcel just created. */
internal fun ColisDetailScreen(colis: com.brivaro.app.data.repositories.ColisLogistics) = LogisticsColisDetailScreen(colis.id)
