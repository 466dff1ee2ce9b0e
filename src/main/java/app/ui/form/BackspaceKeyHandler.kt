/*
 * Key listener for a row of linked input fields. A backspace key-down in an empty field that is
 * not the first (kind is not 0) moves focus back one field and clears the stored value of that
 * previous field. It then returns true to consume the event; every other event returns false so
 * default handling goes on.
 */
package app.ui.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.nativeKeyEvent
import androidx.compose.ui.input.key.type
import app.math.FocusMover

class BackspaceKeyHandler : Function1<KeyEvent, Boolean> {

    val kind: Int
    val focusManager: FocusManager
    val holder: ComposeContext
    val textState: MutableState<String>

    constructor(
        kind: Int,
        focusManager: FocusManager,
        holder: ComposeContext,
        textState: MutableState<String>,
    ) {
        this.kind = kind
        this.focusManager = focusManager
        this.holder = holder
        this.textState = textState
    }

    override fun invoke(keyEvent: KeyEvent): Boolean {
        val ke = keyEvent.nativeKeyEvent
        // For example, with kind 3 and an empty field, backspace focuses the previous field and
        // clears input slot 2. Only KeyDown matches, so the following KeyUp does not move focus a
        // second time.
        if (kind != 0 && keyEvent.type == KeyEventType.KeyDown && ke.keyCode == android.view.KeyEvent.KEYCODE_DEL && textState.value.isEmpty()) {
            FocusMover.moveFocus(
                focusManager,
                FocusDirection.Previous
            )
            holder.inputs.update(kind - 1, "")
            return true
        }
        return false
    }
}
