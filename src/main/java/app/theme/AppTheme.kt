package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.compose.koinInject

/** Les couleurs du thème, sous le nom [AppTheme] que lisent certains écrans. */
object AppTheme {
    @JvmStatic fun colors(): ThemePalette = AppColors.current()
    val colors: ThemePalette get() = AppColors.current()
    val couleurs: ThemePalette get() = AppColors.current()
}

/**
 * Thème de l'app : la palette de l'apparence que résout [ThemeManager] (Auto suit le système),
 * prise dans l'identité visuelle, mise dans [AppColors] et dans le MaterialTheme de [content].
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val mode by koinInject<ThemeManager>().themeStyle.collectAsState()
    val identite = ThemeLocals.tokens
    val palette = when (mode) {
        ThemeMode.CLAIR -> identite.claire
        ThemeMode.SOMBRE -> identite.sombre
        ThemeMode.AUTO -> if (isSystemInDarkTheme()) identite.sombre else identite.claire
        ThemeMode.FUTURISTE -> ThemePalette.futuriste
    }
    PaletteTheme(palette, content)
}

/** [palette] put in [AppColors] and in the MaterialTheme of [content]. */
@Composable
internal fun PaletteTheme(palette: ThemePalette, content: @Composable () -> Unit) {
    // Written before content reads it, so this composition already draws with the new palette.
    AppColors.courante = palette
    val schema = if (palette.estSombre) darkColorScheme() else lightColorScheme()
    MaterialTheme(
        colorScheme = schema.copy(
            primary = palette.primaire, onPrimary = palette.surPrimaire,
            secondary = palette.secondary, onSecondary = palette.onSecondary,
            tertiary = palette.accentColor, onTertiary = palette.onAccent,
            background = palette.fond, onBackground = palette.texte,
            surface = palette.surface, onSurface = palette.texte,
            surfaceVariant = palette.surfaceVariant, onSurfaceVariant = palette.texteSecondaire,
            error = palette.erreur, onError = palette.onError, outline = palette.border,
        ),
        content = content,
    )
}
