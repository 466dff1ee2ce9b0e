/*
 * Renders the medical record help text inside a column: a paragraph, a 12-unit spacer, then a
 * three-entry bullet list, drawn top to bottom in call order.
 */
package aide.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.actions.ComposeUtils

object AideCarnetSection {

    /**
     * As a member extension on ColumnScope, this can only be called where both this object and a
     * ColumnScope are in scope, such as inside a Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        paragraph("Votre carnet m\u00e9dical regroupe l\u2019ensemble de vos donn\u00e9es de sant\u00e9 : ordonnances, r\u00e9sultats d\u2019analyses, historique de consultations, vaccins et allergies connues.")
        ComposeUtils.addSpacer(12, Modifier)
        bulletList(listOf(
            "Vos donn\u00e9es sont chiffr\u00e9es et accessibles uniquement par vous et les m\u00e9decins autoris\u00e9s",
            "Partagez votre carnet avec un m\u00e9decin en un clic lors d\u2019une consultation",
            "Rappels automatiques pour les vaccins et les renouvellements d\u2019ordonnance",
        ))
    }
}
