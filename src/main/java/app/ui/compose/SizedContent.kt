package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

/** [content] in a box of [taille] pixels (boxed, so that compiled-form Java hands it as it holds it). */
object SizedContent {
    @Composable @JvmStatic @JvmName("Render")
    fun Render(taille: IntSize?, content: @Composable () -> Any?) {
        val dp = with(LocalDensity.current) { DpSize(taille!!.width.toDp(), taille.height.toDp()) }
        Box(Modifier.size(dp)) { content() }
    }
}

/** [content] in a column that scrolls vertically. */
object ScrollContainer {
    @Composable @JvmStatic
    fun Render(modifier: Modifier, content: @Composable () -> Any?) = Column(modifier.verticalScroll(rememberScrollState())) { content() }
}
