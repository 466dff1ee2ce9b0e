package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Espacements de l'app. */
object AppSpacing {
    val xs = 4.dp
    val md = 16.dp
}

/** Styles de texte de l'app (ceux de Material 3), lisibles hors composition. */
object AppTypography {
    private val base = Typography()
    val bodyMedium: TextStyle = base.bodyMedium
    val bodySmall: TextStyle = base.bodySmall
    val headlineSmall: TextStyle = base.headlineSmall
    val labelLarge: TextStyle = base.labelLarge
    val titleMedium: TextStyle = base.titleMedium

    /** Variantes nommées d'après leur usage. */
    object TextStyles {
        val titleMedium: TextStyle = base.titleMedium
        val textSecondaryMedium: TextStyle = base.bodyMedium.copy(fontWeight = FontWeight.Medium)
        val displaySmallMedium: TextStyle = base.displaySmall.copy(fontWeight = FontWeight.Medium)
    }
}

/** Fond et texte d'un thème de lecture. */
class PaletteLecture(val background: Color, val foreground: Color)

/** Thèmes de lecture de la liseuse. */
object ThemePalettes {
    val light = PaletteLecture(Color(0xFFFFFFFF), Color(0xFF1F2937))
    val sepia = PaletteLecture(Color(0xFFF4ECD8), Color(0xFF5B4636))
    val night = PaletteLecture(Color(0xFF1E2430), Color(0xFFD7DCE4))
    val amoled = PaletteLecture(Color(0xFF000000), Color(0xFFE5E5E5))
}
