package app.navigation2

import app.auth.screens.PlatDialog
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.core.auth.AuthManager

/**
 * The main screen's answer to a new sign-in step ([com.brivaro.app.core.auth.AuthManager2.step]):
 * a sign-in waiting for a phone number ends this session and opens the login; a cleared one leaves
 * the screen as it is.
 */
fun AuthManager.onStepChanged(step: String?, navigator: Navigator) {
    if (step != null) {
        closeTokens()
        navigator.replaceAll(PlatDialog())
    }
}
