package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/** Phone number field (digits and "+"), on [FormTextField]. */
@Composable
fun PhoneTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = FormTextField(
    value = value,
    onValueChange = { text -> onValueChange(text.filter { it.isDigit() || it == '+' || it == ' ' }) },
    modifier = modifier,
    label = "Téléphone",
    placeholder = "+224 6XX XX XX XX",
    leadingIcon = Icons.Filled.Phone,
    keyboardType = KeyboardType.Phone,
    enabled = enabled,
)

/** Masked PIN field (digits only, at most 6), on [FormTextField]. */
@Composable
fun PinTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String? = null,
    error: String? = null,
    modifier: Modifier = Modifier,
) = FormTextField(
    value = value,
    onValueChange = { text -> onValueChange(text.filter { it.isDigit() }.take(6)) },
    modifier = modifier,
    label = label,
    placeholder = placeholder,
    leadingIcon = Icons.Filled.Lock,
    error = error,
    keyboardType = KeyboardType.NumberPassword,
    isPassword = true,
)
