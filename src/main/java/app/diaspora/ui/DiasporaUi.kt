package app.diaspora.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import app.ui.components.AppTopBar

/** The diaspora screens' top bar. */
object ScreenHeader {
    @Composable
    fun withNavBottom(title: String, onBackClick: () -> Unit) = AppTopBar(title = title, onBack = onBackClick)
}

/** Label of a transfer's statut. */
fun String.libelleStatut(): String = when (this) {
    "en_cours" -> "En cours"
    "disponible" -> "Disponible au retrait"
    "retire" -> "Retiré"
    "annule" -> "Annulé"
    "expire" -> "Expiré"
    else -> this
}

/** Colour of a transfer's statut. */
@Composable
fun String.couleurStatut(): Color = when (this) {
    "disponible", "retire" -> AppColors.colors().success
    "annule", "expire" -> AppColors.colors().error
    else -> AppColors.colors().textSecondary
}

fun Long.formatMontant(): String = app.ui.components.formatMontant(this)
