package app.ui.screens

import app.ui.composables.ConnexionForm
import app.ui.composables.SuccessState
import com.brivaro.id.ActiviteConnexion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Exécute la tâche de connexion sur Dispatchers.IO, puis affiche l'état de succès.
internal class ConnexionSubmitCoroutine(
    private val connexion: ActiviteConnexion,
    private val form: ConnexionForm,
) {
    suspend fun submit() {

        // If the IO task throws, showState is skipped and the exception reaches the caller.
        withContext(Dispatchers.IO, CarteObjetsState(connexion, form))
        connexion.showState(SuccessState)
    }
}
