package feature.wallet.screens

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay
import kotlinx.datetime.Instant

// Décompte jusqu'à l'expiration : met à jour le temps restant chaque seconde.
private suspend fun ExpiryCountdown(expiry: Instant?, remaining: MutableLongState) {
    if (expiry == null) return
    while (remaining.longValue > 0L) {
        // The loop is skipped if remaining starts at zero; otherwise it updates once a second.
        delay(1_000L)
        remaining.longValue = FetchNonLuesCountBody.remainingFor(expiry)
    }
}
