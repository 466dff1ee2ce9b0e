/*
 * Runs DemandeOffreState on the IO dispatcher, then records the outcome on the activity. On
 * success it marks the act signed, clears the error and starts SpellingFrequency with the current
 * shares. On failure it unmarks the act, logs the error and shows an error message.
 */
package app.ui.screens

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ui.composables.PartagesState
import com.brivaro.id.ActivitePartages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignActLambda(
    private val activity: ActivitePartages,
    private val partages: PartagesState,
) {
    suspend operator fun invoke() {
        val resultat = withContext(Dispatchers.IO) {
            DemandeOffreState(activity, partages)()
        }
        resultat.onSuccess {
            activity.acteSigne.value = true
            activity.afficherErreur(null)
            val offres = activity.partageCourant()
            // Launching on the activity's lifecycle scope means invoke returns without waiting,
            // and this follow-up is cancelled with the activity.
            activity.lifecycleScope.launch {
                SpellingFrequency(activity, offres)()
            }
        }.onFailure { erreur ->
            activity.acteSigne.value = false
            Log.w("dic.partages", "signature de l'acte refusée", erreur)
            activity.afficherErreur(LaunchedEffectBlock.errorMessage(activity, erreur, activity.getString(2131886928)))
        }
    }
}
