package app.auth.screens

import app.ui.components.Scaffold
import app.actions2.NavigatorTopBar
import app.auth.flow.AuthViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

object ForgotPasswordScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<AuthViewModel>()
        val uiState = viewModel.state.collectAsState()
        // Kept with remember, so the typed number survives recomposition but not process
        // recreation.
        val telephoneState = remember { mutableStateOf("") }

        val done = uiState.value.done
        // Re-runs only when done changes. The explicit true check also covers a null value, so the
        // screen gives way once per success to the code form for the number typed.
        LaunchedEffect(done) {
            if (done == true) {
                navigator.replace(ResetPasswordScreen(telephoneState.value.trim()))
            }
}
        Scaffold(
            topBar = { NavigatorTopBar(navigator, 5)() },
            content = { interieur -> ForgotPasswordContent(viewModel, navigator, telephoneState, uiState)(interieur) },
        )
    }
}
