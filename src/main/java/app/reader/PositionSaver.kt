package app.reader

import kotlinx.coroutines.delay

internal suspend fun LiseuseModel.enregistrerProgression(livreId: String, chapitre: Int, position: Int) {
    // Waits 900 ms first; cancelling during the delay drops this position.
    delay(900L)
    librairie.envoyerProgression(livreId, chapitre, position)
}
