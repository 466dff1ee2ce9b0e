package app.feature.aujourdhui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.ui.unit.dp
import app.ui.carte.LoadingIndicator

internal val loadingSlot: @Composable ColumnScope.() -> Unit = {
    LoadingIndicator(color = 1, size = 22.dp)
}

/** [loadingSlot] in the compiled form `ComposableLambdas` hands `composableLambdaInstance`. */
object SpacerSlotLambda : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, changed) { scope.loadingSlot() }
}
