package inscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The birth date picker's confirm label (glue `app.agence.screens.ScreenLambda` 5). */
object InscriptionSingletons {
    val confirmContent: @Composable RowScope.() -> Unit = { Text("OK") }
}
