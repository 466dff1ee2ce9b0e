package app.time

import app.math.nowLocalDateTime
import kotlinx.datetime.LocalDateTime

/** La date et l'heure locales de l'appareil. */
fun maintenant(): LocalDateTime = nowLocalDateTime()
