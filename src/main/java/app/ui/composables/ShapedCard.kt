package app.ui.composables

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** A card of [shape] holding [content]. */
@Composable
fun shapedCard(modifier: Modifier, shape: Shape, content: @Composable () -> Any?) = Card(modifier, shape = shape) { content() }
