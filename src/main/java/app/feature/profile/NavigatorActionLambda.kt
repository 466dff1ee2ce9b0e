package app.feature.profile

import app.navigation.screens.AbonnementsScreen
import app.feature.ads.PreferencesPubliciteScreen
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.StartupScreen

/**
 * Maps a fixed integer index to one navigation step. Several indices share a destination, and any
 * unlisted index pushes PaymentText, the same as 22.
 */
class NavigatorActionLambda(private val navigator: Navigator, private val index: Int) : () -> Unit {
    @OptIn(InternalVoyagerApi::class)
    override fun invoke() {
        when (index) {
            0,1,2,3,4,13,14,15,19,20,21 -> navigator.pop()
            5 -> navigator.push(SwapTextRoute())
            6 -> navigator.push(IdentiteVerificationScreen())
            7 -> navigator.push(ParcelleClickHandler())
            8 -> navigator.push(IdentiteKYCChauffeurScreen())
            9 -> navigator.push(IdentiteVerificationScreen())
            10 -> navigator.push(CameraPosition2())
            11 -> navigator.push(IdentiteRoleScreen())
            12 -> navigator.push(PlatDialog())
            25 -> navigator.push(AProposScreen.INSTANCE)
            27 -> navigator.push(AddMoneyScreen())
            28 -> navigator.push(AbonnementsScreen.INSTANCE)

            23, 18 -> {
                // Replace the whole stack of the outermost navigator with the app's start, whose redirect opens the login once signed out;
                // nothing of the session stays: the screens of this navigator and its parents go with their models and saved
                // states (a tab's navigator keeps its own when its tab navigator leaves)
                val navigators = generateSequence(navigator) { it.parent }.toList()
                navigators.forEach { n -> n.items.forEach(n::dispose) }
                navigators.last().replaceAll(StartupScreen)
            }
            16, 24 -> navigator.push(ListItem)
            17     -> navigator.push(PreferencesPubliciteScreen)
            22     -> navigator.push(PaymentText())
            26 -> navigator.push(IdentiteScreen())
            else -> navigator.push(PaymentText())
        }
    }
}
