package feature.wallet.screens

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/** The receive page's QR code countdown: seconds left until the code expires, never below zero. */
object FetchNonLuesCountBody {
    fun remainingFor(expiry: Instant): Long = (expiry - Clock.System.now()).inWholeSeconds.coerceAtLeast(0L)
}
