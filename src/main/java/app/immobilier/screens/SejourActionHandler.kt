/*
 * A single callback that handles three kinds of events, chosen by kind. primary and secondary hold
 * whatever that kind needs and are cast only when invoked. Kind 0 stores a gesture with its
 * reservation, kind 1 forwards a notification URL, and any other kind completes a pending location
 * request.
 */
package app.immobilier.screens

import android.location.Location
import androidx.compose.runtime.MutableState
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.data.repositories.Notification
import com.brivaro.app.domain.immobilier.GesteSejour
import com.brivaro.app.domain.liens.ActionNotification
import location.LocationFetcher
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.startCoroutine

/**
 * Traite un geste sur un séjour, une action de notification ou une position reçue.
 */
class SejourActionHandler(
    val kind: Int, // 0 = geste sur un séjour, 1 = action de notification, autre = position
    val primary: Any,
    val secondary: Any
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Replaces the state's value with the pair (gesture, reservation).
            0 -> { val sejour = p1 as GesteSejour; val j1 = Pair(sejour, primary as ReservationSejour); (secondary as MutableState<Any?>).value = j1 }
            // primary is the handler and secondary is the notification it receives along with the
            // URL.
            1 -> { val notification = p1 as ActionNotification; val url = notification.url; (primary as (Notification, String) -> Unit).invoke(secondary as Notification, url) }
            else -> { val location = p1 as Location?; val c = secondary as CancellableContinuation<Any?>; val b = primary as LocationFetcher; val demande: suspend () -> Any? = { b.requestLocation() }; if (location != null) { val time = location.time; if (System.currentTimeMillis() - time < 30_000L) { c.resumeWith(Result.success(with(b) { location.toLocationData() })) } else { demande.startCoroutine(c) } } else { demande.startCoroutine(c) } }
        }
    }
}
