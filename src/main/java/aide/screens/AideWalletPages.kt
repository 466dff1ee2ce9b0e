package aide.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.ui.compat.composeIn
import cafe.adriel.voyager.navigator.Navigator

/** The wallet help page « Limites et frais de transaction »: the limits and fees pieces of SingletonComposablesC. */
object AidePortefeuilleLimitesFraisScreenImpl : cafe.adriel.voyager.core.screen.Screen {
    @JvmField val instance = this

    @Composable
    override fun Content() = AidePage("Limites et frais de transaction", null) {
        for (piece in listOf(
            SingletonComposablesC.limitsHeader, SingletonComposablesC.portefeuilleSectionC, SingletonComposablesC.limitsTip,
            SingletonComposablesC.currencyTip, SingletonComposablesC.portefeuilleSectionE, SingletonComposablesC.feesTip,
        )) piece(this, currentComposer, 0)
    }
}

/** The wallet help page « Payer avec votre portefeuille »; its body stands in no file. */
object AidePortefeuillePayerMarchandScreenImpl : cafe.adriel.voyager.core.screen.Screen {
    @Composable
    override fun Content() = AidePage("Payer avec votre portefeuille", null) {}
}

/** The market help page's body (AideMarcheScreen); it stands in no file. */
class AideMarcheContent(private val navigator: Navigator) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {}
}

/** The market guide « Vendre sur le marché »'s body (AideMarcheVendreScreen); it stands in no file. */
class AideMarcheVendreContent(private val navigator: Navigator) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {}
}

/**
 * The secure-messaging guide's body (AideMessagesScreen): the messages file's two pieces that lie in
 * its page (AideComposables' lambdas 8 and 9, held there as `portefeuilleSectionPrincipale` and
 * `marcheList`), then the card that opens « Comprendre le chiffrement » (NavigationAction 13). Its
 * titles and other texts stand in no file.
 */
class AideMessagesContent(private val navigator: Navigator) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, 0) {
        AideComposables.portefeuilleSectionPrincipale.invoke(scope, currentComposer, 0)
        AideComposables.marcheList.invoke(scope, currentComposer, 0)
        val onClick = remember(navigator) { NavigationAction(navigator, 13) }
        ActionCard(
            onClick = onClick,
            icon = Icons.Filled.Lock,
            title = "Comprendre le chiffrement",
            description = "Comment Zembria Connect protège vos conversations avec un chiffrement de bout en bout.",
        )
    }
}
