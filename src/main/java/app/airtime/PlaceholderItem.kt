/*
 * Adds 24 dp of blank vertical space as a lazy-list item, exposed as a Function3 value that runs
 * Content in the given item scope through composeIn.
 */
package app.airtime

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PlaceholderItem {
    /** The item as the Java holder `PaymentComposables` takes it (compiled form). */
    @JvmField
    val instance: Function3<LazyItemScope, Composer, Int, Unit> = { scope, composer, _ -> composeIn(composer, 0) { with(scope) { Content() } } }

    @Composable
    fun LazyItemScope.Content() {
        // Only a height is set, so the spacer separates neighbouring items without taking any
        // width.
        Spacer(Modifier.height(24.dp))
    }
}
