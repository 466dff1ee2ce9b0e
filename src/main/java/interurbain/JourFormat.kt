package interurbain

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

/** A departure day's chip label, as the day pickers show it. */
object JourFormat {
    fun libelle(jour: LocalDate, aujourdhui: LocalDate): String = when {
        // "Auj." and "Demain" are matched against the captured date. Other
        // days use the DayOfWeek constant name, so MONDAY the 12th reads
        // "Monday 12".
        jour == aujourdhui -> "Auj."
        jour == aujourdhui.plus(1, DateTimeUnit.DAY) -> "Demain"
        else -> "${jour.dayOfWeek.name.lowercase().replaceFirstChar { it.uppercase() }} ${jour.dayOfMonth}"
    }
}
