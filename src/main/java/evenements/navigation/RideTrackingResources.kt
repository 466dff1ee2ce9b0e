package evenements.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Libellés du suivi de course, lus comme champs par le code Compose compilé.
object RideTrackingResources {
    /** Le bouton qui ferme la notation de la course sans noter. */
    @JvmField val ratingLabel: @Composable RowScope.() -> Unit = { Text("Passer") }
}
