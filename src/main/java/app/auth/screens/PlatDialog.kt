/*
 * Lays out the login form as a Voyager Screen whose state is split. The typed phone, password and
 * visibility flag live in remembered Compose state, while loading, error and sign-in status come
 * from the AuthViewModel's state flow. Buttons hand the remembered MutableState objects to their
 * actions, so the values are read at click time. Reaching isAuthenticated swaps the whole stack
 * for MainScreen.
 */
package app.auth.screens

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.actions.SuspendFlowLambda
import app.auth.flow.AuthViewModel
import app.auth.flow.deviceRecognition
import app.ui.screens.CredentialStore
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch
import app.actions2.NavigatorAction
import app.navigation2.MainScreen
import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * The login screen (phone and password, POST /auth/login), opened by [AuthStartupRedirect] when no
 * session is stored; once signed in it replaces the stack with [MainScreen]. It signs in with this
 * phone's key too, and links to the face sign-in, the forgotten PIN and the sign-up.
 */
class PlatDialog : Screen {
    // Each login opened is a new one, with its own state: one opened after a reset shows no earlier error.
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        // This throws if the screen is shown outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        // Koin supplies the AuthViewModel held for this screen, so its state lasts while the
        // screen stays on the stack.
        val viewModel = koinScreenModel<AuthViewModel>()
        val uiState = viewModel.state.collectAsState()
        val colors = AppColors.current()
        val focusManager = LocalFocusManager.current
        // The cast throws if the composition's context is not an Activity; the device sign-in
        // needs the Activity for its prompt and for CredentialStore.
        val activity = LocalContext.current as Activity
        // These use remember, not rememberSaveable, so the typed values survive recomposition
        // only.
        val telephone = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        val passwordVisible = remember { mutableStateOf(false) }

        // Keyed on isAuthenticated, the effect reruns only when it flips; the check skips the
        // first run while it is false.
        LaunchedEffect(uiState.value.isAuthenticated) {
            // replaceAll drops the login from the stack, so back does not return to it.
            if (uiState.value.isAuthenticated) navigator.replaceAll(MainScreen)
        }

        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text("Connexion", style = MaterialTheme.typography.headlineSmall, color = colors.onSurface)
            // Both fields are disabled while isLoading is set, so the values can't change under a
            // request in flight.
            FormTextField(
                value = telephone.value,
                onValueChange = { telephone.value = it },
                label = "Téléphone",
                leadingIcon = Icons.Filled.Phone,
                keyboardType = KeyboardType.Phone,
                keyboardActions = KeyboardActions(onNext = KeyboardFocusAction(0, focusManager)),
                enabled = !uiState.value.isLoading,
            )
            FormTextField(
                value = password.value,
                onValueChange = { password.value = it },
                label = "Mot de passe",
                leadingIcon = Icons.Filled.Lock,
                keyboardType = KeyboardType.Password,
                keyboardActions = KeyboardActions(onDone = KeyboardFocusAction(1, focusManager)),
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    androidx.compose.material3.TextButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        // The toggle only reads passwordVisible; the enclosing TextButton's click
                        // flips it, and the transformation above follows.
                        PasswordVisibilityToggle(0, colors.primary, passwordVisible)
                    }
                },
                enabled = !uiState.value.isLoading,
            )
            // This builds the error block and runs it with this Column as receiver, only while
            // errorMessage, the state's error, is set.
            if (uiState.value.errorMessage != null) LoginErrorContent(colors.error, uiState)(this)
            // The click action is remembered per viewModel and holds the MutableState objects.
            // enabled needs a non-blank phone and a non-empty password, so a phone of spaces keeps
            // the button off while a password of one space turns it on.
            PrimaryButton(
                text = "Se connecter",
                onClick = remember(viewModel) { AuthSubmitAction(0, viewModel, telephone, password) },
                loading = uiState.value.isLoading,
                enabled = telephone.value.isNotBlank() && password.value.isNotEmpty() && !uiState.value.isLoading,
                fullWidth = true,
            )
            // This phone's key (its did, once enrolled) signs in after the biometric check (SuspendFlowLambda 0).
            TextButton(onClick = {
                viewModel.screenModelScope.launch {
                    // This runs in the view model's scope; the prompt's result is cast to Boolean,
                    // which throws if the flow returns anything else.
                    viewModel.deviceRecognition(
                        { titre, sousTitre -> SuspendFlowLambda(0, activity)(titre, sousTitre) as Boolean },
                        CredentialStore.forContext(activity).deviceId.orEmpty(),
                    )
                }
            }, enabled = !uiState.value.isLoading) { Text("Entrer avec ce téléphone") }
            // The links of the app's navigation actions: the face sign-in (23), the forgotten PIN (25) and the sign-up (24).
            TextButton(onClick = remember(navigator) { NavigatorAction(navigator, 23) }) { Text("Connexion par visage") }
            // Each link's action is remembered per navigator, so recompositions reuse one click
            // object.
            TextButton(onClick = remember(navigator) { NavigatorAction(navigator, 25) }) { Text("Code PIN oublié ?") }
            TextButton(onClick = remember(navigator) { NavigatorAction(navigator, 24) }) { Text("Créer un compte") }
        }
    }
}
