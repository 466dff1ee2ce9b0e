package agriculture.screens

import aide.screens.AddMoneyScreen
import aide.screens.AideDepannageCompteBloqueScreenImpl
import aide.screens.AideDepannageConnexionScreenImpl
import aide.screens.AideDepannageOtpNonRecuScreenImpl
import aide.screens.AideSecuriteArnaquesScreen
import aide.screens.AideSecuriteScreenImpl
import app.navigation.screens.AidePortefeuilleLimitesFraisScreen
import app.navigation.screens.AideUssdScreen
import cafe.adriel.voyager.navigator.Navigator

/**
 * The help articles' links (`ScreenContentLambda2`): each [kind] opens the article its label names
 * (5, 21 OTP not received; 16, 23 sign-in; 17 protect your account; 18 scams; 20 blocked account;
 * 24 USSD; 26 limits and fees; 27 add money).
 */
class NavigateOnClick(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5, 21 -> navigator.push(AideDepannageOtpNonRecuScreenImpl.INSTANCE)
            16, 23 -> navigator.push(AideDepannageConnexionScreenImpl.INSTANCE)
            17 -> navigator.push(AideSecuriteScreenImpl.INSTANCE)
            18 -> navigator.push(AideSecuriteArnaquesScreen.instance)
            20 -> navigator.push(AideDepannageCompteBloqueScreenImpl.INSTANCE)
            24 -> navigator.push(AideUssdScreen)
            26 -> navigator.push(AidePortefeuilleLimitesFraisScreen.INSTANCE)
            27 -> navigator.push(AddMoneyScreen)
        }
    }
}
