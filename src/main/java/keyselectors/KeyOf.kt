package keyselectors

import com.brivaro.app.data.repositories.ConsultationSante

/** A lazy list's key of one item; [kind] names the list. */
class KeyOf(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        28 -> (item as ConsultationSante).id
        24 -> item.toString()
        else -> error("KeyOf: no key for list $kind")
    }
}
