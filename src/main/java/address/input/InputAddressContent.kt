/*
 * Composable that applies values as padding to an outer AirtimeStep and renders ActionStep in its
 * header slot, forwarding the title, optional header, body and footer, button label, enabled flag,
 * focus manager and event callback unchanged.
 */
package address.input

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager

@Composable
internal fun InputAddressContent(
    values: PaddingValues,
    screenTitle: String?,
    header: @Composable (() -> Unit)?,
    body: @Composable (() -> Unit)?,
    footer: @Composable (() -> Unit)?,
    primaryButtonLabel: String,
    enabled: Boolean,
    focusManager: FocusManager,
    onEvent: () -> Unit
) {
    // Padding goes only on this outer call, so ActionStep receives no modifier of its own, and
    // null is passed as the second positional argument.
    AirtimeStep(
        Modifier.padding(values),
        null,
        header = {
            ActionStep(
                screenTitle = screenTitle,
                header = header,
                body = body,
                footer = footer,
                primaryButtonLabel = primaryButtonLabel,
                enabled = enabled,
                focusManager = focusManager,
                onEvent = onEvent
            )
        },
    )
}
