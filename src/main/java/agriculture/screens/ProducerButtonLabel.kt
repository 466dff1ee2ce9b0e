package agriculture.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Agriculture
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Label of the text button leading to the producer space. */
val ProducerButtonLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Agriculture, contentDescription = null)
    Spacer(Modifier.width(4.dp))
    Text("Espace producteur")
}
