package app.navigation.screens

import aide.screens.AidePage
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

/** The wallet guide « Paiement échoué » that the wallet's help links open; its body stands in no file. */
object AideDetailsScreen : Screen {
    @Composable
    override fun Content() = AidePage("Paiement échoué", null) {}
}
