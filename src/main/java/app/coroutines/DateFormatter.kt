package app.coroutines

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import kotlinx.datetime.toKotlinLocalDate
import logistics.screens.Acceptee
import logistics.screens.DateSelectionState
import logistics.screens.Refused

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

    /** A date typed as `20/12/2026` (or `2026-12-20`): refused when it isn't one or falls before [minDate]. */
    internal fun validate(input: String, minDate: kotlinx.datetime.LocalDate, minDateMessage: String): DateSelectionState {
        if (input.isBlank()) return DateSelectionState.Empty
        val date = (runCatching { LocalDate.parse(input.trim(), saisie) }.getOrNull() ?: runCatching { LocalDate.parse(input.trim()) }.getOrNull())
            ?.toKotlinLocalDate() ?: return Refused("Date invalide (jj/mm/aaaa)")
        return if (date < minDate) Refused(minDateMessage) else Acceptee(date.toString(), date)
    }
    private val saisie = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT)
}
