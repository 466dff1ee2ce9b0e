package marketplace.screens

import com.brivaro.app.data.repositories.AgentRetraitDiaspora

/** Key of an agent in the agents list (kind 6): its id. */
class ItemKeyFactory2(private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = (p1 as AgentRetraitDiaspora).id
}
