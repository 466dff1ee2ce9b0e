package app.mapping

import androidx.compose.ui.graphics.Color

/** The colours of the property cards and pages. */
object CarteColors {
    fun green(): Color = Color(0xFF15803D)

    fun palette(): app.theme.ThemePalette = app.theme.AppColors.palette()

    fun textePrincipal(): Color = palette().textePrincipal

    fun texteSecondaire(): Color = palette().texteSecondaire
}
