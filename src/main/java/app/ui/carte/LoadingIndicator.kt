package app.ui.carte

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Indicateur de chargement d'une carte, de [size] de côté : [color] 1 le dessine de la couleur du
 * texte des cartes (sur leur fond coloré), toute autre valeur de la couleur primaire.
 */
@Composable
fun LoadingIndicator(color: Int = 0, size: Dp = 24.dp) {
    CircularProgressIndicator(
        Modifier.size(size),
        color = if (color == 1) AppColors.current().onCard else AppColors.current().primary,
        strokeWidth = 2.dp,
    )
}

/** The loading placeholder of a card's content: [lines] bars in the place of the text still to come. */
object LoadingIndicator {
    @Composable
    fun Show(lines: Int) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            repeat(lines) {
                Box(Modifier.fillMaxWidth(0.6f).height(20.dp).background(AppColors.current().onCard.copy(alpha = 0.2f), RoundedCornerShape(6.dp)))
            }
        }
    }

    /** One placeholder block of [shape], sized by [modifier]. */
    @Composable
    @JvmStatic
    fun loadingIndicator(modifier: Modifier, shape: Shape) = Box(modifier.background(AppColors.current().onCard.copy(alpha = 0.2f), shape))
}
