package app.math

import com.brivaro.app.data.repositories.SequestreOffre
import feature.missions.screens.formatPrice

/** What an attributed offer's escrow blocks, as the attribution's message says it; null without an escrow. */
fun formatSequestre(sequestre: SequestreOffre?): String? =
    sequestre?.let { "${formatPrice(it.montantBloque)} bloqués jusqu'à la fin de la mission." }
