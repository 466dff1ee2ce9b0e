package finance.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.finance.DashboardFinance
import com.brivaro.app.data.finance.Activation
import finance.FinanceUiState

/*
 * The Islamic-finance lists in compiled form (glue `IndexedItem` 26, the dashboard; 27, the hub with my
 * financings), on the rows the Kotlin screens draw.
 */

private fun item(content: @Composable LazyItemScope.() -> Unit): Function3<LazyItemScope, Composer, Int, Unit> =
    { scope, composer, _ -> composeIn(composer, 0) { scope.content() } }

/** The dashboard's totals (activations, committed, paid). */
class DashboardSummaryContent(private val dashboard: DashboardFinance) : Function3<LazyItemScope, Composer, Int, Unit> by item({ DashboardSummaryItem(dashboard).Content() })

/** The same totals as the hub's card. */
class DashboardCardContent(private val dashboard: DashboardFinance) : Function3<LazyItemScope, Composer, Int, Unit> by item({ DashboardSummaryItem(dashboard).Content() })

/** The activity score, risk level and completed activations. */
@Suppress("UNCHECKED_CAST")
class DashboardDetailsContent(private val dashboard: DashboardFinance, private val state: State<*>) :
    Function3<LazyItemScope, Composer, Int, Unit> by item({ FinanceStatsRow(dashboard, state as State<FinanceUiState>) })

/** From the dashboard to the hub. */
class DashboardNavigationContent(private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> by item({ FinanceHubButtonItem(navigator).Content() })

/** From the hub to the dashboard. */
class FinanceNavigationContent(private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> by item({
    OutlinedButton(onClick = { navigator.push(FinanceDashboardScreenImpl) }, modifier = Modifier.fillMaxWidth()) { Text("Tableau de bord") }
})

/** Simulate or apply for a financing. */
class FinanceActionsContent(private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> by item({ FinanceActionsRow(navigator) })

/** The content type of my financings' rows. */
typealias DossierContentType = app.airtime.ItemKeyLambda

/** The finance lists' fixed items. */
object FinanceComposables {
    @JvmField val header = item { Text("Finance islamique", style = MaterialTheme.typography.headlineSmall, color = AppColors.current().textPrimary) }
    @JvmField val dossiersTitle = item { Text("Mes financements", style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary) }
    @JvmField val loading = item { LoadingIndicator() }
    @JvmField val emptyDossiers = item { EmptyState(title = "Aucun financement", message = "Vos financements apparaîtront ici") }
    @JvmField val footer = item { Spacer(Modifier.height(24.dp)) }
    @JvmField val dashboardFooter = footer
}

/** A financing of mine; a tap opens it. */
@Composable
internal fun DossierRow(activation: Activation, navigator: Navigator) =
    Box(Modifier.clickable { navigator.push(FinanceDetailScreenImpl(activation.id)) }) { ActivationSummaryItem(activation) }
