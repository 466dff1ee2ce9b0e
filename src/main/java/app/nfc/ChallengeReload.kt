package app.nfc

import android.util.Log
import com.brivaro.id.ActivitePuce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches a new challenge for the chip page's next reading (each is good once); a failure leaves none. */
class ChallengeReload(private val activite: ActivitePuce) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activite.defi = withContext(Dispatchers.IO) {
            runCatching { activite.client().requestChallenge() }
                .onFailure { Log.w("lecteur-puce", "defi indisponible : " + it.message) }
                .getOrNull()
        }
    }
}
