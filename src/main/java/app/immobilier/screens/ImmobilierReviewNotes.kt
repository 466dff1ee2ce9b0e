package app.immobilier.screens

import com.brivaro.app.domain.immobilier.ChoixImmo

/**
 * The review's rating choices under the name the glue reads them by
 * (ImmobilierReviewComposables.noteChoices); ImmobilierReviewComposables.kt's rating row lists them.
 */
typealias ImmobilierReviewComposables = ImmobilierReviewNotes

object ImmobilierReviewNotes {
    /** Choix de note de 1 à 5 étoiles. */
    val noteChoices = (1..5).map { ChoixImmo(it.toString(), "$it ★") }
}
