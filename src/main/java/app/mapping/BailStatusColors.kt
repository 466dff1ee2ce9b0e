package app.mapping

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.immobilier.screens.CarteBailContent
import app.theme.AppColors
import app.ui.components.ClickableCard
import com.brivaro.app.data.immobilier.Bail

/** A lease's status as the lease lists show it: running or ended, its badge colour, its card. */
object BailStatusColors {
    private val TERMINES = setOf("resilie", "termine", "expire", "annule")

    /** Running (or still being signed), as opposed to ended. */
    @JvmStatic
    fun isActif(statut: String): Boolean = statut !in TERMINES

    @JvmStatic
    @Composable
    fun couleur(statut: String): Color = when {
        statut == "actif" -> AppColors.current().success
        statut in TERMINES -> AppColors.current().textMuted
        else -> AppColors.current().warning
    }

    /** The card of [bail] in a list, seen by its landlord when [estBailleur]. */
    @JvmStatic
    @Composable
    fun bailCard(bail: Bail, estBailleur: Boolean, onClick: () -> Unit) {
        ClickableCard(onClick = onClick) { Box { CarteBailContent(estBailleur, bail).invoke(this) } }
    }
}
