package emploi.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The Emploi home's top-bar icon: my applications (`DashboardNavigatorAction` 15). */
object EmploiHomeTopBarContent {
    val content: @Composable () -> Unit = { Icon(Icons.Filled.Person, contentDescription = "Mes candidatures") }
}

/** The job list's top-bar icon: publishing an offer (`DashboardNavigatorAction` 20). */
object EmploisTopBarContent {
    val content: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = "Publier une offre") }
}
