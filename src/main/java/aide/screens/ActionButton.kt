package aide.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.theme.appColors
import app.ui.compat.composeIn
import app.ui.components.SecondaryButton

/** The button « [label] » that runs [onClick]. */
fun ActionButton(changed: Int, onClick: () -> Unit, composer: Composer, label: String) =
    composeIn(composer, changed) { SecondaryButton(label, onClick) }

/** A button's label. */
@Composable
fun ActionLabel(text: String) = Text(text, style = MaterialTheme.typography.labelLarge)

/** The small text under an action. */
@Composable
fun ActionCaption(text: String) = Text(text, style = MaterialTheme.typography.bodySmall, color = appColors().texteSecondaire)
