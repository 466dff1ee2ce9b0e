package app.splash

/**
 * The ads a screen shows, as their card's actions reach them: [onJeton] gets the token of the ad
 * the user hides (`app.actions.DeferredAction` 2, the card's second action).
 */
class AdState(val onJeton: (String) -> Unit) {
    /** The ad's card is shown (until the user hides it). */
    val isShown = androidx.compose.runtime.mutableStateOf(true)
}
