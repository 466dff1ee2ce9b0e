package marketplace.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** « Mes abonnements »' top-bar icon: a new recurring order (`BookNavigationAction` 29). */
object AbonnementsTopBarContent {
    val content: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = "Nouvel abonnement") }
}
