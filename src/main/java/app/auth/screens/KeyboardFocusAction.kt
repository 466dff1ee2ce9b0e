package app.auth.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

// Keyboard action buttons — some screens move focus forward, others close the keyboard.
internal class KeyboardFocusAction(private val type: Int, private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    /**
     * scope is unused. Types 1, 3 and 5 force focus off to close the keyboard, 0 moves down, and others move next.
     */
    override fun invoke(scope: KeyboardActionScope) {
        when (type) {
            0 -> { focusManager.moveFocus(FocusDirection.Down) }
                1 -> { focusManager.clearFocus(true) }
                2 -> { focusManager.moveFocus(FocusDirection.Next) }
                3 -> { focusManager.clearFocus(true) }
                4 -> { focusManager.moveFocus(FocusDirection.Next) }
                5 -> { focusManager.clearFocus(true) }
                else -> { focusManager.moveFocus(FocusDirection.Next) }
        }
    }
}
