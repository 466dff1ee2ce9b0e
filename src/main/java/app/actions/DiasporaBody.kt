/*
 * Maps one argument to a result through a single function object whose kind picks the branch,
 * which lets one class stand in for many small lambdas. Some branches read an id from repository
 * or wallet records, others set accessibility semantics or a JSON option on the receiver and
 * return Unit. Others build Stripe form entries from a card brand or format a byte or a regex
 * match as text. The kind is fixed at construction, and every call casts p1 to the type that kind
 * expects.
 */
package app.actions

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import com.brivaro.app.data.repositories.BridgeTransactionHistorique
import com.brivaro.app.data.repositories.CatalogueItemOm
import com.brivaro.app.data.repositories.DefiFidelite
import com.brivaro.app.data.repositories.HistoriquePointsFidelite
import com.brivaro.app.data.repositories.WalletInfoOm
import com.brivaro.app.domain.wallet.LigneHistoriqueQr
import com.stripe.android.model.CardBrand
import com.stripe.android.uicore.elements.IdentifierSpec
import com.stripe.android.uicore.forms.FormFieldEntry
import kotlinx.serialization.json.JsonBuilder

/**
 * One function object serves many call sites, chosen by kind; each branch casts p1 to its own
 * type, so a kind paired with the wrong argument throws ClassCastException. Kinds 5–11, 16, 19, 20
 * and 22–27 (Stripe and Dagger internals, README) are dropped and take the last branch.
 */
class DiasporaBody(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                // Masking with 0xff turns negative bytes into 0–255, so byte -1 becomes 255 rather
                // than -1.
                val byteValue = (p1 as Byte).toInt() and 0xff
                val hex = Integer.toString(byteValue, 16)
                // Pads to two digits and uppercases, so 10 gives "0A" and 255 gives "FF".
                return hex.padStart(2, '0').uppercase()
            }
            1 -> {
                (p1 as SemanticsPropertyReceiver).role = Role.Checkbox
                return Unit
            }
            2 -> {
                return (p1 as DefiFidelite).id
            }
            3 -> {
                return (p1 as HistoriquePointsFidelite).id
            }
            4 -> {
                return (p1 as LigneHistoriqueQr).id
            }
            12 -> {
                (p1 as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Assertive
                return Unit
            }
            13 -> {
                return (p1 as BridgeTransactionHistorique).id
            }
            14 -> {
                return (p1 as WalletInfoOm).id
            }
            15 -> {
                return (p1 as CatalogueItemOm).id
            }
            17 -> {
                val brand = p1 as CardBrand
                // The brand's code is always sent, whether or not the brand is Unknown.
                return Pair(IdentifierSpec.CardBrand, FormFieldEntry(brand.code, true))
            }
            18 -> {
                val brand = p1 as CardBrand
                val code = brand.code
                // An Unknown brand gives a null preferred value, so the entry carries no brand
                // code; any other brand passes its code.
                val preferred = if (brand != CardBrand.Unknown) code else null
                return Pair(IdentifierSpec.PreferredCardBrand, FormFieldEntry(preferred, true))
            }
            21 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                return Unit
            }
            28 -> {
                (p1 as JsonBuilder).ignoreUnknownKeys = true
                return Unit
            }
            else -> {
                // Every kind without its own branch ends here, so p1 must be a MatchResult.
                val match = p1 as MatchResult
                // Subtracts 55 from the first character's code, so a match starting with 'A' (65)
                // returns "10"; an empty match throws NoSuchElementException.
                return (match.value.first().code - 55).toString()
            }
        }
    }
}
