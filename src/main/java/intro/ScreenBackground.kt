package intro

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** A screen's background: [color], with [decor] drawn over it. */
fun Modifier.screenBackground(color: Color, decor: (DrawScope) -> Unit): Modifier = background(color).drawBehind(decor)
