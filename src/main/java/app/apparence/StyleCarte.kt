package app.apparence

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Le style de la carte dans le thème en cours : sombre ou clair, et le voile derrière ce qui flotte dessus. */
class StyleCarte(val sombre: Boolean, val voile: Color)

@Composable
fun rememberStyleCarte(): StyleCarte = AppColors.current().let { StyleCarte(it.estSombre, it.fond.copy(alpha = 0.85f)) }
