/*
 * Draws the face screens' one-step form from plain values and two callbacks, and offers it again
 * as a static authForm that takes a Composer among its arguments. The caller owns all state; this
 * code only reads loading and errorMessage.
 */
package app.auth.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.PrimaryButton

/** The one-step form of the face screens: back, title, explanation, the error if any, one button. */
@Composable
fun AuthFormContent(
    loading: Boolean,
    errorMessage: String?,
    title: String,
    subtitle: String,
    button: String,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
) {
    val colors = AppColors.current()
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }
        Text(title, style = MaterialTheme.typography.headlineSmall, color = colors.onSurface)
        Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = colors.onSurfaceMuted)
        // With errorMessage null, no text is drawn and the button moves up.
        errorMessage?.let { Text(it, color = colors.error, style = MaterialTheme.typography.bodySmall) }
        // enabled follows loading, so taps are ignored while a submission runs and onConfirm can't
        // fire twice.
        PrimaryButton(text = button, onClick = onConfirm, loading = loading, enabled = !loading, fullWidth = true)
    }
}

/** [AuthFormContent] in the compiled form its restart lambda calls (the Composer amid the arguments). */
object AuthFormContent {
    @JvmStatic
    fun authForm(
        changed: Int,
        onConfirm: () -> Unit,
        onBack: () -> Unit,
        composer: Composer,
        errorMessage: String?,
        title: String,
        subtitle: String,
        button: String,
        loading: Boolean,
    ) = composeIn(composer, 0) { AuthFormContent(loading, errorMessage, title, subtitle, button, onBack, onConfirm) }
}
