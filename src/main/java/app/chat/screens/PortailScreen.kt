package app.chat.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import com.brivaro.app.feature.messagerie.screens.ConversationScreen

/**
 * A chat with the contact [id], under its [label] (glue `app.form.ClickAction` 11 opens it, glue
 * `app.immobilier.screens.ContentLambda` 12 draws the label in its bar): the conversation page.
 */
data class PortailScreen(val id: String, val label: String) : Screen {
    @Composable
    override fun Content() = ConversationScreen(id).Content()
}
