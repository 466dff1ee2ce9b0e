package app.profil.action

import androidx.compose.runtime.MutableState
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.argent.ArgentRemote
import com.brivaro.app.domain.pay.ComptoirOuvert
import kotlinx.coroutines.CoroutineScope

/** The code read, whose [ComptoirOuvert.code] ProfilAction kind 0 pays. */
typealias ClientHolder = ComptoirOuvert

/**
 * ProfilAction kind 1: runs [etape], a call on the offline wallet's remote (a `suspend
 * (ArgentRemote) -> T`, which the JVM sees as a Function2 of the remote and the continuation); what
 * it gives goes to [resultat], a failure's message to [erreur].
 */
class DiasporaBody(
    private val argent: ArgentRemote,
    private val etape: Function2<*, *, *>,
    private val resultat: MutableState<*>,
    private val erreur: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (val r = safeApiCall { (etape as suspend (ArgentRemote) -> Any?)(argent) }) {
            is SuccessResult -> (resultat as MutableState<Any?>).value = r.data
            is ErrorResult -> (erreur as MutableState<Any?>).value = r.message
            NetworkError -> (erreur as MutableState<Any?>).value = "Connexion impossible."
        }
    }
}
