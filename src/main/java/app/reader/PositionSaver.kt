/*
 * Holds a delayed progression write and two suspend function objects run with a CoroutineScope:
 * one saves the progression reached, the other opens the book that a tapped link names.
 */
package app.reader

import app.result.errorMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun LiseuseModel.enregistrerProgression(livreId: String, chapitre: Int, position: Int) {
    // The wait comes before sending, so a coroutine cancelled during these 900 ms sends nothing.
    delay(900L)
    librairie.envoyerProgression(livreId, chapitre, position)
}

/** Keeps the page and progression reached in [source] (glue `ReferenceDispatcher` 16), once the page rests. */
internal class SynchronisationProgression(
    private val model: LiseuseModel,
    private val source: String,
    private val page: Int,
    private val progression: Int,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * page is passed as the chapter argument and progression as the position.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = model.enregistrerProgression(source, page, progression)
}

/** A link of [source] tapped: the book it names is opened (glue `ReferenceDispatcher` 16). */
internal class OuvertureLien(
    private val model: LiseuseModel,
    @Suppress("UNUSED_PARAMETER") source: String,
    private val lien: ReaderLinkAction,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // On success the named book opens through ouvrir, which replaces the reader state. Any
        // other result only shows its error as a message.
        when (val r = model.librairie.fiche(lien.cible)) {
            is app.network.SuccessResult -> model.ouvrir(r.data.id, r.data.titre)
            else -> model.etatMutable.update { it.copy(message = r.errorMessage) }
        }
    }
}
