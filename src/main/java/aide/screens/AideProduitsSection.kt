/*
 * Renders the product help section as a row with a cart icon and a short summary, then a 16 dp gap
 * and the list built from pointsClesMarche. An object wraps it in the composer-taking form by
 * passing the composer and 0 to composeIn.
 */
package aide.screens

import app.ui.compat.composeIn
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.couleursApp

@Composable
private fun AideProduitsSection() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With a null contentDescription the icon is decorative and announces nothing to
        // accessibility services. It is 18 dp and tinted with the app's accent colour.
        Icon(
            Icons.Filled.ShoppingCart,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = couleursApp().accent
        )
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the text all width left after the icon and the 8 dp spacer, so long
        // text wraps instead of widening the row.
        Text(
            "Parcourez les produits, comparez les prix et commandez en quelques clics avec livraison à domicile.",
            modifier = Modifier.weight(1f),
            color = couleursApp().texteSecondaire,
            style = MaterialTheme.typography.bodySmall
        )
    }

    Spacer(Modifier.height(16.dp))
    ListePointsCles(pointsClesMarche)
}

/** ProduitsSectionPrincipale's piece of the market and messages guides (AideComposables), in the form the Java holder reads. */
object ProduitsSectionPrincipaleLambda : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, 0) { AideProduitsSection() }
}
