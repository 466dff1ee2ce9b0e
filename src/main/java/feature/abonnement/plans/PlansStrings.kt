package feature.abonnement.plans

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The confirm button's text of the plans page's plan-change dialog. */
object PlansStrings {
    val label: @Composable RowScope.() -> Unit = { Text("Changer de plan") }
}
