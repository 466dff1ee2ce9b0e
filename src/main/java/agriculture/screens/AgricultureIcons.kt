package agriculture.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The icons of the producer space's bar (the glue `ScreenContentLambda` 0): [Alert], its alerts button. */
object AgricultureIcons {
    val Alert: @Composable () -> Unit = { Icon(Icons.Outlined.NotificationsActive, contentDescription = "Alertes") }
}
