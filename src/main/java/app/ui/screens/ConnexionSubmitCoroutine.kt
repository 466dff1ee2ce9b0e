/*
 * Runs the connection task for the form on Dispatchers.IO and then shows SuccessState; invoke lets
 * it be launched directly as a coroutine block.
 */
package app.ui.screens

import app.ui.composables.EidState as ConnexionForm
import app.ui.composables.SuccessState
import com.brivaro.id.ActiviteConnexion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Exécute la tâche de connexion sur Dispatchers.IO, puis affiche l'état de succès.
internal class ConnexionSubmitCoroutine(
    private val connexion: ActiviteConnexion,
    private val form: ConnexionForm,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submit()

    suspend fun submit() {

        withContext(Dispatchers.IO, CarteObjetsState(connexion, form))
        // This is reached only if the IO block returns normally; an exception thrown there
        // propagates and skips the success state.
        connexion.showState(SuccessState)
    }
}
