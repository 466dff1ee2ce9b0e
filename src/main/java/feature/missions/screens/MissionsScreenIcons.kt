package feature.missions.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icons of the missions screens' top bars. */
object MissionsScreenIcons {
    val topBarAction: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = "Publier une offre") }
}

/** The missions bar's actions in `MissionsContent2`: on the « Offres » tab, publishing a new offer, as the shared bar content draws it. */
@Composable
fun MissionsTopBarActions(navigator: cafe.adriel.voyager.navigator.Navigator, selectedTab: androidx.compose.runtime.MutableState<Int>) =
    logistics.screens.TopBarActionContent(navigator, selectedTab, 1)()
