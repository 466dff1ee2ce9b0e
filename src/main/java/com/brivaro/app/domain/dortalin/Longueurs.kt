package com.brivaro.app.domain.dortalin

import java.math.BigDecimal
import java.math.RoundingMode

/** A plan side's length, e.g. 12.5 → "12,5 m" (to the centimetre, no trailing zeros), "—" when unknown. */
fun longueurCourte(m: Double?): String =
    m?.let { BigDecimal(it).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString().replace('.', ',') + " m" } ?: "—"
