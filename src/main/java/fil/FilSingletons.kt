package fil

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The confirm of a publication's deletion (glue `app.agence.screens.ScreenLambda` 20), as `FilSocialScreens` words it. */
object FilSingletons {
    val buttonContent: @Composable RowScope.() -> Unit = { Text("Supprimer") }
}
