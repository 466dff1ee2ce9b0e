/*
 * Provides button row content as a function of scope, composer and change flags; its body runs
 * inside composeIn with the given Composer, and the RowScope and changed arguments go unused.
 */
package app.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

// 0 : contenu vide, 1 : « Réessayer », autre : « Ouvrir » (en forme compilée : `ComposableLambdas` les tient)
class ButtonLabels(val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composeIn(composer, 0) {
        when (kind) {
            0 -> {}
            1 -> Text("Réessayer")
            else -> Text("Ouvrir")
        }
    }

    /**
     * Shared instances, so callers reuse one object per label.
     */
    companion object {
        @JvmField val emptyContent = ButtonLabels(0)
        @JvmField val retryContent = ButtonLabels(1)
        @JvmField val openContent = ButtonLabels(2)
    }
}
