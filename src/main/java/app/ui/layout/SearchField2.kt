package app.ui.layout

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A page with a plan: [entete] on top, then the plan [panneau] over the whole page when [planEtendu],
 * else the plan, [corps] and [detail] scrolled together; [actions] and [pied] at the bottom.
 * Back closes the plan ([surPlanEtendu]); [surPlan] is drawn over the plan.
 */
@Composable
fun SearchField2(
    planEtendu: Boolean,
    surPlanEtendu: (Boolean) -> Unit,
    corps: @Composable () -> Unit,
    detail: @Composable () -> Unit,
    actions: @Composable () -> Unit,
    surPlan: (@Composable () -> Unit)?,
    entete: @Composable () -> Unit,
    pied: @Composable () -> Unit,
    panneau: @Composable () -> Unit,
) = Column(Modifier.fillMaxSize()) {
    BackHandler(enabled = planEtendu) { surPlanEtendu(false) }
    entete()
    if (planEtendu) {
        Box(Modifier.weight(1f).fillMaxWidth()) { panneau(); surPlan?.invoke() }
    } else {
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            panneau()
            surPlan?.invoke()
            corps()
            detail()
        }
    }
    actions()
    pied()
}
