package com.brivaro.app.domain.common;

import java.util.List;

import kotlin.text.StringsKt;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

public final class DatesKt {

    /**
     * Entrée ISO-8601 au jour local : normalise l'horodatage entrant au jour LOCAL du
     * téléphone, en `dd/MM/yyyy`. Repli textuel sur les 10 premiers caractères, lus comme
     * `yyyy-MM-dd`, si le parse échoue ; null si l'entrée est vide ou ne se découpe pas
     * en trois parties.
     */
    public static final String jourLocal(String arg) {
        if (arg == null || StringsKt.isBlank(arg)) {
            return null;
        }
        LocalDate date;
        try {
            // Parsing needs a full instant with an offset or Z. A bare yyyy-MM-dd throws here and
            // goes to the text path below.
            Instant instant = Instant.Companion.parse(arg, kotlinx.datetime.format.DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET());
            date = TimeZoneKt.toLocalDateTime(instant, TimeZone.Companion.currentSystemDefault()).getDate();
        } catch (Throwable e) {
            date = null;
        }
        if (date == null) {
            // The fallback does not check the text. Any three dash-separated pieces are reordered
            // into day/month/year.
            List<String> parts = StringsKt.split(StringsKt.take(arg, 10), new String[]{"-"}, false, 0);
            if (parts.size() != 3) {
                return null;
            }
            return parts.get(2) + "/" + parts.get(1) + "/" + parts.get(0);
        }
        // Day and month are padded to two digits, so 5 becomes 05. The year is printed as is.
        return StringsKt.padStart(String.valueOf(date.getDayOfMonth()), 2, '0') + "/"
                + StringsKt.padStart(String.valueOf(date.getMonthNumber()), 2, '0') + "/" + date.getYear();
    }
}
