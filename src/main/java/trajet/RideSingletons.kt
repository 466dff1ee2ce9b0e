package trajet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The rating dialog's send label (glue `app.agence.screens.ScreenLambda` 10), as `RideActionsPanel` words it. */
object RideSingletons {
    val ratingContent: @Composable RowScope.() -> Unit = { Text("Envoyer") }
}
