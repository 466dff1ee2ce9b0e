package util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * A screen's background decoration (kind 24: the sign-up screen). Its art isn't in the sources:
 * a plain placeholder, one soft circle at the top end.
 */
class IndexedAction(private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        drawCircle(Color.Gray.copy(alpha = 0.08f), radius = size.width / 3, center = Offset(size.width, 0f))
    }
}
