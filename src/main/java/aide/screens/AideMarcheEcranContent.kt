/*
 * Composes the help page on group buying as a column. It shows a header and three titled sections
 * whose bodies come from AideComposables. Three tip cards of different kinds, a separator and an
 * action card that navigates elsewhere follow. Entry is through invoke, which receives the column
 * scope and composer from a compiled-style caller and runs Content inside composeIn.
 */
package aide.screens

import app.ui.compat.composeIn
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Store
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.Navigator

/**
 * Implements Function3 so it can be passed where a ColumnScope content lambda taking a composer
 * and change flags is expected.
 */
class AideMarcheEcranContent(private val navigator: Navigator) : Function3<ColumnScope, Composer, Int, Unit> {
    /** In the compiled form the list (or the Java page) calls it in. */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, 0) { Content(scope) }

    @Composable
    private fun Content(scope: ColumnScope) {
        aide.screens.Header(
            title = "Achat groupé",
            subtitle = "Regroupez vos achats avec d’autres membres Kalendo pour obtenir des prix réduits grâce à la force du nombre.",
        )

        // Each Section's body is a value taken from AideComposables rather than a lambda built
        // here. Sections render in source order.
        aide.screens.Section(
            title = "Comment fonctionne l’achat groupé ?",
            content = AideComposables.marcheSectionCles,
        )

        aide.screens.Section(
            title = "Exemple de paliers de prix",
            content = AideComposables.marcheEconomy,
        )

        aide.screens.Section(
            title = "Comment participer à un achat groupé",
            content = AideComposables.marcheSectionSecurite,
        )

        // The three tip cards differ in AideTipKind, title and text. Their order here is their
        // display order.
        TipCard(
            tipKind = AideTipKind.INFO,
            title = "Remboursement automatique",
            content = "Si l’achat groupé n’atteint pas le nombre minimum de participants avant la date limite, votre paiement est automatiquement remboursé sur votre portefeuille Norvalis. Aucun risque financier.",
        )
        TipCard(
            tipKind = AideTipKind.ASTUCE,
            title = "Partagez pour économiser",
            content = "Invitez vos proches via Kalendo Connect pour atteindre les paliers de prix les plus bas. Plus le groupe est grand, plus tout le monde économise.",
        )
        TipCard(
            tipKind = AideTipKind.SUCCES,
            title = "Créer votre propre achat groupé",
            content = "Vous pouvez aussi proposer un achat groupé. Contactez un vendeur, négociez les paliers de prix et lancez le groupe. Les vendeurs vérifiés peuvent créer des achats groupés directement depuis leur boutique.",
        )

        Separator()

        val store = Icons.Filled.Store
        // Remembered per navigator, so ActionCard receives the same click handler instance across
        // recompositions instead of a new one each time.
        val onClick = remember(navigator) { NavigationAction(navigator, 8) }
        ActionCard(
            onClick = onClick,
            icon = store,
            title = "Vendre sur le marché",
            description = "Créez votre boutique, ajoutez vos produits et vendez à toute la communauté Kalendo.",
        )
    }
}
