/*
 * Renders the partner pharmacy map help inside a column: two paragraphs with an 8-unit spacer
 * between them, the first covering what each pharmacy entry shows and the second how to send a
 * digital prescription for pickup or delivery.
 */
package aide.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.actions.ComposeUtils

object AidePharmacySection {

    @Composable
    operator fun ColumnScope.invoke() {
        paragraph("La carte Vantelo Maps affiche toutes les pharmacies partenaires autour de vous. Pour chaque pharmacie, vous voyez les horaires d\u2019ouverture, le num\u00e9ro de t\u00e9l\u00e9phone et la disponibilit\u00e9 des m\u00e9dicaments de votre ordonnance.")
        ComposeUtils.addSpacer(8, Modifier)
        paragraph("Vous pouvez envoyer votre ordonnance num\u00e9rique \u00e0 la pharmacie en un clic. Les m\u00e9dicaments seront pr\u00e9par\u00e9s et vous n\u2019aurez plus qu\u2019\u00e0 les r\u00e9cup\u00e9rer ou demander une livraison via Vantelo Express.")
    }
}
