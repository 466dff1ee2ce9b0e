package app.actions

import com.brivaro.app.data.repositories.BridgeTransactionHistorique

/** A list key; [kind] 14 keys a transfer of the Orange Money bridge's history by its id. */
class ValueMapper(private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        else -> (p1 as BridgeTransactionHistorique).id
    }
}
