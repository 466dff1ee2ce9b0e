package app.dortalin.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CenterFocusStrong
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.runtime.MutableIntState
import app.actions2.CounterAction
import app.ui.components.MapIconButton

/** Bouton « Revoir tout le plan » ; le clic passe par [clickCount]. */
internal class RevoirPlanButtonContent(
    private val clickCount: MutableIntState,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /** In the compiled form the page (or the Java holder) calls it in. */
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, 0) { Content(columnScope) }


    @Composable
    private fun Content(columnScope: ColumnScope) {
        // The click does not act here; CounterAction only works on the shared clickCount, so
        // whoever reads that state reacts.
        MapIconButton(
            imageVector = Icons.Outlined.CenterFocusStrong,
            contentDescription = "Revoir tout le plan",
            onClick = CounterAction(clickCount, 6) as () -> Unit
        )
    }
}
