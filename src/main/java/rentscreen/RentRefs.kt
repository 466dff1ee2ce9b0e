package rentscreen

import app.feature.immobilier.FraisEntree
import com.brivaro.app.data.livres.LivreCarte

/** The lease a payment is for. */
data class LeaseRef(val bailId: String)

/** The entry fee a payment is for. */
data class FeeLine(val fee: FraisEntree)

/** The number of instalments chosen for a payment. */
data class InstalmentChoice(val count: Int)

/** A book list's key of one book; [kind] names the section (27 recent, 28 all), so a book in both keys apart. */
class IdKeySelectors(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = "$kind:" + (item as LivreCarte).id
}
