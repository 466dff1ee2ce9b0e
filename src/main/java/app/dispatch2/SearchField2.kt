package app.dispatch2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.assistant.AssistantState
import app.theme.AppColors

/** The assistant's search line. */
object SearchField2 {
    /** The stage of the assistant's turn ([AssistantState]), as a line of text. */
    @Composable @JvmStatic
    fun searchFields(etat: AssistantState, modifier: Modifier) =
        Text(etat.name.lowercase().replaceFirstChar { it.uppercase() }, modifier, color = AppColors.current().textSecondary)
}
