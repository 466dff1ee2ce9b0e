package app.navigation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.auth.screens.ResetPasswordScreen
import cafe.adriel.voyager.core.screen.Screen

/** « J'ai déjà un code » of the forgotten-PIN page: the reset form, for the number typed there. */
data class SwapSearchScreen(val telephone: String) : Screen {
    @Composable
    override fun Content() {
        remember(telephone) { ResetPasswordScreen(telephone) }.Content()
    }
}
