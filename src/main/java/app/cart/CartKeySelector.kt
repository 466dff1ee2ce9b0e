package app.cart

import com.brivaro.app.data.repositories.AgentDiaspora
import com.brivaro.app.domain.wallet.Transaction
import listing.ListingItem

/** The key of a list's element: 13 a cash-out agent's id, 16 a listing item's, 29 a wallet operation's. */
class CartKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        13 -> (item as AgentDiaspora).id
        16 -> (item as ListingItem).id
        29 -> (item as Transaction).id
        else -> throw IllegalArgumentException("CartKeySelector kind $kind")
    }
}
