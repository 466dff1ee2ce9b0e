package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A raised card with a coloured border. */
@Composable
fun Card3D(borderColor: Color, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Card(modifier, shape = RoundedCornerShape(14.dp), border = BorderStroke(1.dp, borderColor), elevation = CardDefaults.cardElevation(6.dp), content = content)
