package trajet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The ride's labels (glue `app.agence.screens.ScreenLambda`): the cancel dialog's confirm (9), the rating dialog's send (10), as `RideActionsPanel` words it. */
object RideSingletons {
    val actionContent: @Composable RowScope.() -> Unit = { Text("Confirmer") }
    val ratingContent: @Composable RowScope.() -> Unit = { Text("Envoyer") }
}
