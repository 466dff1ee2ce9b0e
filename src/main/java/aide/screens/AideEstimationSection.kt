/*
 * Renders the property value estimation help inside a column: two paragraphs separated by an
 * 8-unit spacer, the first listing what the estimate takes into account and the second explaining
 * how to request one from a property's page.
 */
package aide.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.actions.ComposeUtils

object AideEstimationSection {

    @Composable
    operator fun ColumnScope.invoke() {
        paragraph("Vantelo utilise l\u2019intelligence artificielle pour estimer la valeur d\u2019un bien immobilier. L\u2019algorithme prend en compte la localisation, la superficie, le type de bien, l\u2019\u00e9tat du march\u00e9 local et les transactions r\u00e9centes dans le quartier.")
        ComposeUtils.addSpacer(8, Modifier)
        paragraph("Pour obtenir une estimation, ouvrez la fiche d\u2019un bien et appuyez sur \u00ab Estimer la valeur \u00bb. Le r\u00e9sultat s\u2019affiche en quelques secondes avec une fourchette de prix et un indice de confiance.")
    }
}
