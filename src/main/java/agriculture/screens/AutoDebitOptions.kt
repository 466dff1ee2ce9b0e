package agriculture.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The farm market's top-bar button text: the producer's space ([agriculture.navigation.AgricultureNavigatorAction] 27). */
object AutoDebitOptions {
    val content: @Composable RowScope.() -> Unit = { Text("Espace producteur") }
}
