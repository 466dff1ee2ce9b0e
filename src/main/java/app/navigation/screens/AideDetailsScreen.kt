package app.navigation.screens

import agriculture.screens.ScreenContentLambda2
import aide.screens.AidePage
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** The wallet guide « Paiement échoué » that the wallet's help links open: the article `ScreenContentLambda2` 5. */
object AideDetailsScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        AidePage("Paiement échoué", null) { ScreenContentLambda2(navigator, 5).invoke(this, currentComposer, 0) }
    }
}
