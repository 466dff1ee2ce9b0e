package logistics.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The date field's placeholder: the digits' pattern it shows. */
object Address {
    val placeholder: @Composable () -> Unit = { Text("JJ/MM/AAAA") }
}
