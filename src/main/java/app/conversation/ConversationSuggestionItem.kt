/*
 * Shows one suggestion of the Connect conversation as a full-width card holding its text.
 */
package app.conversation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.EntryItem
import app.theme.AppColors
import app.ui.components.ClickableCard

/** A suggestion of the Connect conversation: its text. */
@Composable
fun ConversationSuggestionItem(suggestion: EntryItem) {
    // No click action is passed to the card.
    ClickableCard(Modifier.fillMaxWidth()) {
        // The text shown is the item's `empty` field.
        Text(suggestion.empty, color = AppColors.current().textPrimary)
    }
}
