package app.immobilier.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** The tone of a badge: done or good, alert, or neutral. */
enum class BadgeTone { POSITIF, ALERTE, NEUTRE }

@Composable
internal fun BadgeTone.couleur(): Color = when (this) {
    BadgeTone.POSITIF -> SuccesColor
    BadgeTone.ALERTE -> AppColors.current().error
    BadgeTone.NEUTRE -> AppColors.current().textMuted
}

/** The photo card's labels: a photo's action removes it (the removal the card's caller confirms). */
internal object DialogColors {
    val photoActionLabel: @Composable RowScope.() -> Unit = { Text("Retirer") }
}
