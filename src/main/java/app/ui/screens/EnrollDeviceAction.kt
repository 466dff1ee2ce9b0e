/*
 * Performs device enrollment as a suspend action so that a caller can launch it in a scope.
 */
package app.ui.screens

import android.util.Log
import android.view.View
import com.brivaro.id.ActivitePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Enrôle l'appareil sur le dispatcher IO, masque l'indicateur d'attente,
 * puis appelle [onEnrolled] en cas de succès ou affiche l'erreur.
 */
class EnrollDeviceAction(
    private val presenter: ActivitePresenter,
    private val code: String,
    private val onEnrolled: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = withContext(Dispatchers.IO, AideScreenComposables(presenter, code, null))
        // The waiting indicator is hidden before the outcome is examined, so it disappears on
        // success and on failure alike.
        presenter.attente.visibility = View.GONE
        outcome.onSuccess { count ->
            Log.i("dic.presenter", "appareil enrôlé a la demande · cartes frappées = $count")
            onEnrolled()
        }
        // A Result is either a success or a failure, so exactly one of the two branches runs.
        outcome.exceptionOrNull()?.let { failure ->
            Log.w("dic.presenter", "enrôlement refusé", failure)
            presenter.showError(LaunchedEffectBlock.errorMessage(presenter, failure, null))
        }
    }
}
