package missionlist

import com.brivaro.app.data.repositories.Mission

/** A mission row's key in the missions list: its id; [kind] names the list. */
class MissionKeySelector(val kind: Int) : (Any?) -> Any {
    override fun invoke(mission: Any?): Any = (mission as Mission).id
}

/** The missions list's content type at an index: none given, so every row shares one type. */
class MissionContentTypes(private val items: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
