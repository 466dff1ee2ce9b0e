/*
 * Draws a themed circular spinner with an optional caption below it. The main overload accepts the
 * caption under four names and uses the first non-null one, which also serves as the accessibility
 * description unless one is given. The LoadingIndicator object offers the same spinner, or the
 * caption alone, through composeIn with an explicit Composer.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Indicateur de chargement, centré dans [modifier], avec le texte donné sous l'un de ses noms
 * ([message], [text], [label], [libelle]) ; [contentDescription] n'est lu que par l'accessibilité.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    message: String? = null,
    color: Color = Color.Unspecified,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    text: String? = null,
    label: String? = null,
    libelle: String? = null,
    contentDescription: String? = null,
) {
    // Checked in this order, so message = null and text = "Chargement" gives "Chargement".
    val texte = message ?: text ?: label ?: libelle
    // When no separate description is given, the visible caption is read out. If both are null,
    // the semantics block below sets nothing.
    val description = contentDescription ?: texte
    Column(
        modifier = modifier.semantics { if (description != null) this.contentDescription = description },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        // The default Color.Unspecified resolves to the theme's primary colour through takeOrElse.
        CircularProgressIndicator(color = color.takeOrElse { AppColors.current().primary }, strokeWidth = strokeWidth)
        // The caption line is drawn only when one of the four names was given.
        if (texte != null) {
            Text(texte, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
        }
    }
}

/** Le même indicateur, le texte en premier. */
@Composable
fun LoadingIndicator(texte: String, modifier: Modifier = Modifier) = LoadingIndicator(modifier, message = texte)

/** The indicator in the forms its restart (`app.feature.ads.TextLambda` 3, 4) calls. */
object LoadingIndicator {
    /** The indicator with [text] under it. */
    @JvmStatic
    fun LoadingIndicatorWithText(changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, modifier: Modifier?, text: String) =
        app.ui.compat.composeIn(composer, 0) { LoadingIndicator(modifier ?: Modifier, message = text) }

    /** The indicator's text alone. */
    @JvmStatic
    fun LoadingIndicatorLabel(changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, modifier: Modifier?, text: String) =
        app.ui.compat.composeIn(composer, 0) {
            // Only the caption is drawn, with the same style and colour as under the spinner; a
            // null modifier becomes Modifier.
            Text(text, modifier ?: Modifier, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
        }
}
