package app.ui.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.theme.ThemeLocals

/**
 * Surface plein écran aux couleurs de l'identité visuelle : palette sombre si [appearance], claire
 * sinon ; le contenu est dessiné dessus.
 */
@Composable
fun ThemedSurface(appearance: Boolean = false, content: @Composable () -> Unit) {
    val palette = if (appearance) ThemeLocals.tokens.sombre else ThemeLocals.tokens.claire
    val schema = if (appearance) darkColorScheme() else lightColorScheme()
    MaterialTheme(
        colorScheme = schema.copy(
            primary = palette.primaire, onPrimary = palette.surPrimaire, background = palette.fond,
            onBackground = palette.texte, surface = palette.fond, onSurface = palette.texte, error = palette.erreur,
        ),
    ) {
        Surface(color = palette.fond, contentColor = palette.texte, content = content)
    }
}

/** La même surface autour d'un contenu tel que le code Compose compilé le passe. */
@Composable
fun ThemedSurface(appearance: Boolean = false, content: ComposableLambda) =
    ThemedSurface(appearance) { content.invoke(currentComposer, 0) }

/** La surface sous les noms qu'appelle le code Compose compilé (Java). */
object ThemedSurface {
    @Composable @JvmStatic
    fun content(appearance: Boolean = false, content: ComposableLambda) = ThemedSurface(appearance, content)

    @Composable @JvmStatic @JvmName("Content")
    fun Content(appearance: Boolean = false, content: ComposableLambda) = ThemedSurface(appearance, content)

    @Composable @JvmStatic
    fun show(appearance: Boolean = false, content: ComposableLambda) = ThemedSurface(appearance, content)
}
