package plans

import com.brivaro.app.domain.dortalin.longueurCourte

/** A side of a parcel's dimensioned plan as read out ([kind] 11: its short length, `glue MultiLambda` 5). */
class PlanLambda(@Suppress("unused") private val kind: Int) : (Double) -> CharSequence {
    override fun invoke(cote: Double): CharSequence = longueurCourte(cote)
}
