/*
 * Sends an exercise answer after waiting 800 ms; cancellation during the wait sends nothing.
 */
package app.reader

import kotlinx.coroutines.delay

internal suspend fun LiseuseModel.enregistrerReponse(livreId: String, reponse: ReponseExercice) {
    delay(800L)
    librairie.envoyerReponse(livreId, reponse.exerciceId, reponse.type, reponse.valeur)
}
