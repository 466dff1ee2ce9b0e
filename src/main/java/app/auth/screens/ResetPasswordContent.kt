/*
 * Renders the reset form from state owned by the caller. Each field writes straight into its
 * MutableState, and each recomposition re-derives the button's enabled flag and the error line
 * from those values and from the view model's AuthState. A click sends the phone, the SMS code and
 * the new PIN to resetPassword; the confirmation only gates the button and is never sent.
 */
package app.auth.screens

import app.ui.components.FormTextField
import app.ui.components.PhoneTextField
import app.ui.components.PinTextField
import app.ui.components.PrimaryButton
import app.auth.flow.AuthState
import app.auth.flow.AuthViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sms
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Contenu du Scaffold (4 champs). Les saisies sont conservées dans les
 * états locaux `codeState` (téléphone), `smsCodeState`, `newPinState`, `confirmPinState`.
 * Lecture de l'état VM via `uiState.value` pour activer le bouton + afficher
 * les erreurs.
 */
@Composable
fun ResetPasswordContent(
    interieur: PaddingValues,
    hasPinMismatch: Boolean,
    viewModel: AuthViewModel,
    codeState: MutableState<String>,
    uiState: State<AuthState>,
    smsCodeState: MutableState<String>,
    newPinState: MutableState<String>,
    confirmPinState: MutableState<String>
) {
    // The lambda is remembered per view model but reads each .value only when clicked, so it
    // submits the latest input without being rebuilt on every keystroke.
    val onDispatch = remember(viewModel) {
        { viewModel.resetPassword(codeState.value, smsCodeState.value, newPinState.value) }
    }

    Column(
        modifier = Modifier
        .fillMaxSize()
        .padding(interieur)
        .padding(20.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
    ) {
        // Only this field follows the loading flag; the other three stay editable during a
        // request.
        PhoneTextField(
            value = codeState.value,
            onValueChange = { codeState.value = it },
            enabled = !uiState.value.isLoading
        )

        Spacer(Modifier.height(16.dp))

        FormTextField(
            value = smsCodeState.value,
            onValueChange = { smsCodeState.value = it },
            label = "Code reçu par SMS",
            placeholder = "6 chiffres",
            leadingIcon = Icons.Filled.Sms
        )

        Spacer(Modifier.height(16.dp))

        PinTextField(
            value = newPinState.value,
            onValueChange = { newPinState.value = it },
            label = "Nouveau code PIN",
            placeholder = "6 chiffres"
        )

        Spacer(Modifier.height(16.dp))

        // hasPinMismatch comes from the caller, while the button below checks equality on its own,
        // so the two can differ: a new PIN "123456" with an empty confirmation disables the button
        // but shows no error.
        PinTextField(
            value = confirmPinState.value,
            onValueChange = { confirmPinState.value = it },
            label = "Confirmer le code PIN",
            placeholder = "6 chiffres",
            error = if (hasPinMismatch) "Les codes ne correspondent pas" else null
        )

        // uiState.value is read again inside the branch, so it cannot be smart-cast and needs the
        // elvis fallback; the 12 dp spacer sits in the branch so the gap appears only with a
        // message.
        if (uiState.value.errorMessage != null) {
            Spacer(Modifier.height(12.dp))
            Text(
                uiState.value.errorMessage ?: "",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }

        Spacer(Modifier.height(24.dp))

        // Enabled only when the trimmed phone has at least 8 characters, the SMS code and new PIN
        // have exactly 6, the confirmation matches and nothing is loading; e.g. " 12345678 " trims
        // to 8 and passes, while PIN "123456" with confirmation "123457" keeps it off.
        PrimaryButton(
        text = "Réinitialiser",
        onClick = onDispatch,
        loading = uiState.value.isLoading,
        enabled = codeState.value.trim().length >= 8 &&
                    smsCodeState.value.length == 6 &&
                    newPinState.value.length == 6 &&
                    newPinState.value == confirmPinState.value &&
                    !uiState.value.isLoading,
        fullWidth = true
    )
    }
}
