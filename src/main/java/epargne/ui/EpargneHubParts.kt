/*
 * Builds pieces of the savings hub and of the goal creation screen. These are top bars that pop
 * the navigator, the button that pushes the creation screen, and the hub list, which reads goals
 * from the shared EpargneDetailState. The creation form's items write into MutableStates owned by
 * the caller, and a progress ring is drawn on goal cards. None of these functions keeps state of
 * its own.
 */
package epargne.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.presentation.EpargneDetailState
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.navigator.Navigator

/** The name under which the creation screen reads [AutoDebitHelper]. */
typealias AutoDebitOptions = AutoDebitHelper

/** Top bar of the savings hub. */
@Composable
fun EpargneTagGroup(navigator: Navigator) = ScreenScaffold.topBar("Épargne", onBack = { navigator.pop() })

/** Top bar of the creation screen. */
@Composable
fun EpargneCreerTopBar(navigator: Navigator) = ScreenScaffold.topBar("Créer un objectif", onBack = { navigator.pop() })

/** The hub's button that opens the creation screen. */
@Composable
fun FinanceTabsContent(navigator: Navigator) {
    // Pushes the creation screen onto the navigator's stack, so its own top bar's back action
    // returns here by popping.
    FloatingActionButton(onClick = { navigator.push(EpargneCreerScreenImpl) }, containerColor = AppColors.current().primary) {
        Icon(Icons.Filled.Add, contentDescription = "Créer un objectif")
    }
}

/** The hub's list: the total saved, then one card per goal, which opens its detail (or the empty state). */
fun LazyListScope.hubLazyListContent(total: Long, uiState: State<EpargneDetailState>, navigator: Navigator) {
    item {
        Text("Total épargné", style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
        // The total is formatted by formatAmount, with "GNF" appended as plain text.
        Text("${formatAmount(total)} GNF", style = MaterialTheme.typography.headlineSmall, color = AppColors.current().textPrimary, fontWeight = FontWeight.Bold)
    }
    val goals = uiState.value.goals
    // With no goals, a single empty-state item replaces the cards; the total row above still
    // shows.
    if (goals.isEmpty()) {
        item { EmptyGoalsItem() }
    } else {
        // Cards are keyed by goal id. A tap builds a ClickAction with the navigator and the goal
        // and runs it at once.
        items(goals, key = { it.id }) { goal ->
            ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = { evralin.screens.ClickAction(24, navigator, goal)() }, contentPadding = androidx.compose.ui.unit.Dp(0f)) {
                Box { GoalCardContent(goal) }
            }
        }
    }
}

/** The creation form's fields: name, target amount and the optional auto-deposit. */
fun LazyListScope.EpargneCreerFormItems(
    nameState: MutableState<String>,
    amountState: MutableState<String>,
    autoDepositState: MutableState<Boolean>,
    autoAmountState: MutableState<String>,
    frequencyState: MutableState<String>,
) {
    // A header comes first, then the fields in order. Each field writes raw text into its state,
    // so unlike the detail screen's amount, the target amount is not filtered to digits.
    item { CreateGoalHeaderItem() }
    item {
        OutlinedTextField(value = nameState.value, onValueChange = { nameState.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Nom de l'objectif") }, singleLine = true, colors = epargneFieldColors())
    }
    item {
        OutlinedTextField(value = amountState.value, onValueChange = { amountState.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Montant cible") }, suffix = { Text("GNF") }, singleLine = true, colors = epargneFieldColors())
    }
    item {
        // autoDebitFields gets each current value together with a setter that writes into the
        // matching state.
        autoDebitFields(autoDepositState.value, { autoDepositState.value = it }, autoAmountState.value, { autoAmountState.value = it }, frequencyState.value, { frequencyState.value = it })
    }
}

/** The goal card's ring: a faint full circle, then the saved [fraction] from the top, clockwise. */
fun androidx.compose.ui.graphics.drawscope.DrawScope.drawProgressRing(fraction: Float) {
    // The stroke is a tenth of the canvas's smaller side; a 200×100 canvas gives a 10 px ring.
    val stroke = androidx.compose.ui.graphics.drawscope.Stroke(width = size.minDimension / 10f)
    // The background is a full 360° circle at 15% alpha.
    drawArc(AppColors.current().primary.copy(alpha = 0.15f), 0f, 360f, false, style = stroke)
    // The arc starts at -90°, which is twelve o'clock, and sweeps 360 × fraction degrees. A
    // fraction of 0.25 sweeps 90°, ending at three o'clock.
    drawArc(AppColors.current().primary, -90f, 360f * fraction, false, style = stroke)
}
