package app.chat.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Icônes de la barre du haut de la conversation, lues comme champs par le code compilé.
object ChatTopBarIcons {
    /** La flèche de retour à la liste des conversations. */
    @JvmField val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }
}
