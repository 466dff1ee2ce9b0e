package app.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// 0 : contenu vide, 1 : « Réessayer », autre : « Ouvrir »
class ButtonLabels(val kind: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            0 -> {}
            1 -> Text("Réessayer")
            else -> Text("Ouvrir")
        }
    }

    companion object {
        /**
         * Kind is the only state, so these shared instances cover every label.
         */
        val Empty = ButtonLabels(0)
        val Retry = ButtonLabels(1)
        val Open = ButtonLabels(2)
    }
}
