package app.feature.aujourdhui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.TaskAlt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import app.ui.components.EmptyState

internal val emptyStateSlot: @Composable ColumnScope.() -> Unit = {
    EmptyState(
        icon = Icons.Outlined.TaskAlt,
        title = "Rien en cours",
        message = "Vos courses, commandes, objectifs d'épargne et messages non lus apparaîtront ici.",
    )
}

/** [emptyStateSlot] in the compiled form `ComposableLambdas` hands `composableLambdaInstance`. */
object EmptyStateSlotLambda : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, changed) { scope.emptyStateSlot() }
}
