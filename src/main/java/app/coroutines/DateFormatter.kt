package app.coroutines

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** Dates of the backend (ISO `2026-12-20` or a timestamp) as the screens show them: `20/12/2026`. */
object DateFormatter {
    private val affichage = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    /** The date of [iso] for display, or null when it isn't an ISO date. */
    fun format(iso: String?): String? {
        if (iso.isNullOrBlank()) return null
        val date = runCatching { LocalDate.parse(iso.take(10)) }.getOrNull()
            ?: runCatching { OffsetDateTime.parse(iso).toLocalDate() }.getOrNull()
        return date?.format(affichage)
    }
}
