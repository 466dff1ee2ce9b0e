package fil

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The Fil's model under the name the glue gives it. */
typealias FilSocialScreenModel = app.feature.fil.FeedViewModel

/** The Fil's « Nouvelle publication » button, as `FilSocialScreens` draws it, in its extended form. */
object FilComposables {
    val fabText: @Composable () -> Unit = { Text("Nouvelle publication") }
    val fabIcon: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = null) }
}
