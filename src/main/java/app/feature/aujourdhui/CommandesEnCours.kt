package app.feature.aujourdhui

import com.brivaro.app.domain.marketplace.Commande

data class CommandesEnCours(
    val total: Int,
    val plusRecente: Commande?,
) {
    val enCours: Int get() = total
}
