/*
 * Fills a column with help content about the voice service: a paragraph, a 12 dp gap, then a
 * two-item bullet list. The texts are fixed, and AideComponents renders them.
 */
package aide.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object RacineBulletsSection {
    @Composable
    operator fun ColumnScope.invoke() {
        AideComponents.Paragraph(
            text = "Pour les personnes qui ne savent pas lire ou qui préfèrent l’interaction orale, Kelvani propose un service vocal. Appelez le numéro dédié et suivez les instructions vocales en français.",
        )
        Spacer(Modifier.height(12.dp))
        // Both bullets sit in a single inline list literal, so changing the order here changes the
        // order on screen.
        AideComponents.BulletList(listOf("Appuyez sur les touches du clavier pour naviguer dans les menus", "Confirmation vocale après chaque opération"))
    }
}
