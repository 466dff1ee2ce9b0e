/*
 * Limits a Material 3 date picker to one side of a fixed LocalDate. kind selects whether the limit
 * is an upper or a lower bound, and the limit day itself is selectable in both cases.
 */
package inscription;

import androidx.compose.material3.SelectableDates;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

public final class DateBoundSelectableDates implements SelectableDates {
    public final int kind;
    public final LocalDate limit;

    public DateBoundSelectableDates(LocalDate localDate, int kind) {
        this.kind = kind;
        this.limit = localDate;
    }

    // Kind 0 allows dates up to the limit, any other kind dates from the limit on (UTC).
    @Override
    public final boolean isSelectableDate(long utcTimeMillis) {
        switch (this.kind) {
            case 0:
                Instant instant = Instant.Companion.fromEpochMilliseconds(utcTimeMillis);
                // The picker's millis are turned into a calendar date in UTC, not local time. An
                // instant at 23:30 UTC therefore counts as that UTC day, even where the local
                // clock already shows the next day.
                return TimeZoneKt.toLocalDateTime(instant, TimeZone.Companion.getUTC()).getDate().compareTo(this.limit) <= 0;
            default:
                Instant instant2 = Instant.Companion.fromEpochMilliseconds(utcTimeMillis);
                return TimeZoneKt.toLocalDateTime(instant2, TimeZone.Companion.getUTC()).getDate().compareTo(this.limit) >= 0;
        }
    }
}
