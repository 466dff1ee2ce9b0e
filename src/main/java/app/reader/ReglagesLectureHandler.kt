/*
 * Turns an index from the reading settings panel into an updated ReglagesLecture for onChange,
 * with mode choosing the changed field.
 */
package app.reader

import com.brivaro.app.feature.livres.ReglagesLecture

/** Rappel du panneau de réglages de lecture ; [mode] choisit le réglage modifié. */
class ReglagesLectureHandler(
    private val onChange: (ReglagesLecture) -> Unit,
    private val reglages: ReglagesLecture,
    private val mode: Int,
) : (Int) -> Unit {
    override fun invoke(idx: Int) {
        when (mode) {
            // idx indexes PoliceLecture.entries directly, so an index outside that range throws.
            0 -> onChange(reglages.copy(police = PoliceLecture.entries[idx].cle))
            // idx 0 lowers taille by one and any other index raises it, with no bound here, so 16
            // becomes 15.
            1 -> onChange(
                reglages.copy(
                    taille = reglages.taille + if (idx == 0) -1 else 1))
            // Steps by 0.1 in floating point, so an interligne of 1.5 with idx 1 becomes about
            // 1.6.
            2 -> onChange(
                reglages.copy(
                    interligne = reglages.interligne + if (idx == 0) -0.1 else 0.1))
            else -> onChange(
                reglages.copy(
                    modeNuit = idx == 1))
        }
    }
}
