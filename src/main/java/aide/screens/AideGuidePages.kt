package aide.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.core.screen.Screen

// The wallet guides that AideWalletScreen lists and NavigationAction opens (Java reads them as
// INSTANCE or instance): a wallet guide's page (FareCard.HelpContent, as the withdrawal page's) with
// its list, ScreenListBuilder 6 (add money) and 8 (send).

/** « Ajouter de l'argent ». */
object AddMoneyScreen : Screen {
    @JvmField val instance = this

    @Composable
    override fun Content() = WalletGuide("Ajouter de l'argent", "Rechargez via Orange Money, MTN Mobile Money ou carte bancaire", 6)
}

/** « Envoyer de l'argent ». */
object ListScreenUpdateBlock : Screen {
    @JvmField val instance = this

    @Composable
    override fun Content() = WalletGuide("Envoyer de l'argent", "Transférez par numéro de téléphone, QR code ou lien de paiement", 8)
}

/** A wallet guide's page under the wallet guide's bar: [title], [description], then ScreenListBuilder's [case]. */
@Composable
private fun WalletGuide(title: String, description: String, case: Int) {
    val navigator = LocalNavigator.currentOrThrow
    val list = remember(navigator) { ScreenListBuilder(navigator, case) }
    FareCard.HelpContent(title, description, "Fadjia", null) { list(it) }
}
