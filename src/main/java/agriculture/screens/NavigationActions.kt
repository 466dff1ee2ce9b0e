package agriculture.screens

import app.messaging.screen.MessagingScreen
import cafe.adriel.voyager.navigator.Navigator

/** The help pages' contact buttons; [kind] names the button (29: the troubleshooting page's messaging). */
class NavigationActions(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            29 -> navigator.push(MessagingScreen)
        }
    }
}
