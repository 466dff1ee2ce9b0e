package app.shared

import com.brivaro.app.data.repositories.DefiFidelite
import com.brivaro.app.data.repositories.HistoriquePointsFidelite

/** The key of a loyalty list's element: 2 a challenge's id, 3 a points movement's id. */
class SharedKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        2 -> (item as DefiFidelite).id
        3 -> (item as HistoriquePointsFidelite).id
        else -> throw IllegalArgumentException("SharedKeySelector kind $kind")
    }
}
