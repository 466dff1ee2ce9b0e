package app.ui.components

import androidx.compose.runtime.Composable

/** [PrimaryButton] for the callers that pass the gradient as a flag; the flag draws no gradient of its own. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, enabled: Boolean = true, gradient: Boolean, fullWidth: Boolean = false) =
    PrimaryButton(text, onClick, enabled = enabled, fullWidth = fullWidth)
