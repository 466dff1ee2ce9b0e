package time

import kotlinx.datetime.TimeZone

/** The time zone the dates typed by the user are read in: the device's. */
object TimeZoneProvider {
    fun zone(): TimeZone = TimeZone.currentSystemDefault()
}
