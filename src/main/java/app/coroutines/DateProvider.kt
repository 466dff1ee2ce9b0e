package app.coroutines

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/** Today's date in a time zone. */
object DateProvider {
    fun today(zone: TimeZone): LocalDate = Clock.System.todayIn(zone)
}
