package com.brivaro.app.domain.dortalin

/** A plot's dimensioned plan: the length of each side, in metres, in drawing order, and its vertices. */
data class PlanCote(val cotes: List<Double>, val sommets: List<SommetPlan> = emptyList())

/** A plan vertex in metres, east ([x]) and north ([y]) of the plan's first vertex. */
data class SommetPlan(val x: Double, val y: Double)

/** A scale bar's length in whole metres: the largest 1, 2 or 5 × 10ⁿ not above [m] (at least 1). */
fun echelleRonde(m: Double): Int {
    var meilleur = 1
    var pas = 1
    while (pas <= m) {
        for (f in intArrayOf(1, 2, 5)) if (pas * f <= m) meilleur = pas * f
        pas *= 10
    }
    return meilleur
}
