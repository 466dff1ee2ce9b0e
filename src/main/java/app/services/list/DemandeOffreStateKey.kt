package app.services.list

import com.brivaro.app.data.atis.OffreAtis
import com.brivaro.app.data.repositories.Mission

/** Key of an item in the missions (kind 18) and job offers (19, 20) lists: its id. */
class DemandeOffreStateKey(private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = if (kind == 18) (p1 as Mission).id else (p1 as OffreAtis).id
}
