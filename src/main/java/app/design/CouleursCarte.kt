package app.design

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Le fond de la carte avant ses tuiles, et les boutons qui flottent dessus. */
val fondCarte: Color get() = AppColors.current().surfaceVariant
val fondFlottant: Color get() = AppColors.current().surface
val contenuFlottant: Color get() = AppColors.current().texte
