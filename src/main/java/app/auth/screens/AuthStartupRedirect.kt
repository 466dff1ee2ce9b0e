package app.auth.screens

import app.auth.flow.AuthViewModel
import app.intro.IntroState
import app.navigation2.MainScreen
import cafe.adriel.voyager.navigator.Navigator

/**
 * Startup redirect: asks [AuthViewModel.isLoggedIn], replaces the whole back
 * stack with [MainScreen] when logged in or with [PlatDialog] otherwise, then
 * sets [IntroState.startupHandled] to true.
 */
class AuthStartupRedirect(
    private val viewModel: AuthViewModel,
    private val navigator: Navigator,
) {
    suspend fun run() {
        val isLoggedIn = viewModel.isLoggedIn()
        navigator.replaceAll(if (isLoggedIn) MainScreen else PlatDialog())
        // Set only after replaceAll returns. If isLoggedIn throws, the flag keeps its previous
        // value.
        IntroState.startupHandled.value = true
    }
}
