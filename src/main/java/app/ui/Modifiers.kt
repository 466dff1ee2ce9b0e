package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

/** Clips the content to rounded corners of [radius]. */
fun Modifier.roundedCorners(radius: Dp): Modifier = clip(RoundedCornerShape(radius))
