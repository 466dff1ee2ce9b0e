package aide.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

// The wallet guides that AideWalletScreen lists and NavigationAction opens (Java reads them as
// INSTANCE or instance); their bodies stand in no file.

/** « Ajouter de l'argent ». */
object AddMoneyScreen : Screen {
    @JvmField val instance = this

    @Composable
    override fun Content() = AidePage("Ajouter de l'argent", "Rechargez via Orange Money, MTN Mobile Money ou carte bancaire") {}
}

/** « Envoyer de l'argent ». */
object ListScreenUpdateBlock : Screen {
    @JvmField val instance = this

    @Composable
    override fun Content() = AidePage("Envoyer de l'argent", "Transférez par numéro de téléphone, QR code ou lien de paiement") {}
}
