package app.immobilier.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** « Mes biens »' top-bar icon: adding a property ([NavigateLambda] kind 5). */
object MesBiensTopBarContent {
    val content: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = "Ajouter un bien") }
}
