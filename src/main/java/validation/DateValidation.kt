package validation

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle

private val jourMoisAnnee = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT)

/** A French date « JJ/MM/AAAA » that exists in the calendar (31/02 does not). */
fun validDFrancais(date: String): Boolean = runCatching { LocalDate.parse(date.trim(), jourMoisAnnee) }.isSuccess
