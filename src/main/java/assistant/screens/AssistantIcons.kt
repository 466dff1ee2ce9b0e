package assistant.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The icons of the assistant's top-bar buttons: the reasoning, the help, clearing the exchange. */
object AssistantIcons {
    val leadingIcon: @Composable () -> Unit = { Icon(Icons.Filled.Psychology, "Raisonnement") }
    val navigatorIcon: @Composable () -> Unit = { Icon(Icons.Filled.HelpOutline, "Aide") }
    val actionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Delete, "Effacer") }
    val back: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Retour") }
}
