/*
 * Hosts the reset form: it keeps the four inputs in remembered states, collects the view model's
 * AuthState and passes both to ResetPasswordContent inside a Scaffold whose top bar pops back.
 * When the state reports a successful reset, it clears the back stack and opens the main screen or
 * PlatDialog, depending on whether the user is logged in.
 */
package app.auth.screens

import app.auth.flow.AuthViewModel
import app.navigation2.MainScreen
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Écran de réinitialisation du PIN. Formulaire en 4 champs :
 * numéro de téléphone, code reçu par SMS, nouveau PIN, confirmation.
 *
 * La confirmation doit être identique au nouveau PIN pour activer le bouton.
 */
class ResetPasswordScreen(private val telephoneInitial: String) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = koinScreenModel<AuthViewModel>()

        val state = screenModel.state.collectAsState()
        // Seeded once from the constructor argument; later edits stay in this local state.
        val telephone = remember { mutableStateOf(telephoneInitial) }
        val code = remember { mutableStateOf("") }
        val newPin = remember { mutableStateOf("") }
        val confirmPin = remember { mutableStateOf("") }

        // False while the confirmation is empty, so no error shows before typing; e.g. new PIN
        // "123456" with confirmation "12" gives true.
        val hasPinMismatch = confirmPin.value.isNotEmpty() && newPin.value != confirmPin.value

        // Keyed on resetSucceeded, so the effect restarts only when that flag changes, and the ==
        // true test lets only a true value navigate.
        LaunchedEffect(state.value.resetSucceeded) {
            if (state.value.resetSucceeded == true) {
                val isLoggedIn = screenModel.isLoggedIn()
                // replaceAll removes the reset screen from the stack, so the back button cannot
                // return to the finished form.
                navigator.replaceAll(
                    if (isLoggedIn) MainScreen
                    else PlatDialog()
                )
            }
        }

        Scaffold(
            topBar = {
                IconButton(onClick = { navigator.pop() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            content = { interieur ->
                ResetPasswordContent(
                    interieur,
                    hasPinMismatch,
                    screenModel,
                    telephone,
                    state,
                    code,
                    newPin,
                    confirmPin
                )
            }
        )
    }
}
