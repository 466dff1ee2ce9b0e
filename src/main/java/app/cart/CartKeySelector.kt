package app.cart

import com.brivaro.app.data.repositories.AgentDiaspora

/** The key of a list's element: 13 a cash-out agent's id. */
class CartKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        13 -> (item as AgentDiaspora).id
        else -> throw IllegalArgumentException("CartKeySelector kind $kind")
    }
}
