package feature.home

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import app.entries.EntryVariant
import app.items.ListItem
import app.results.ResultOwner
import app.security.ensureSigningKey
import com.brivaro.app.core.offline.OperationEnFile
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import kotlinx.serialization.json.JsonBuilder

/** Shared single-argument callbacks, selected by [kind]. */
class DispatchFunction(val kind: Int) : (Any?) -> Any? {

    /**
     * The owner is not stored; this instance acts as kind 10, which returns Unit.
     */
    constructor(owner: ResultOwner) : this(10)

    /**
     * Every branch casts its argument without a check, so a wrong type or null throws instead of
     * returning null. Kinds 16 and 18 to 28 and any kind outside them (Stripe payment-sheet and Ktor
     * request internals, dropped) throw.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.contentDescription = "Rechercher une boutique, un produit, un logement"
                Unit
            }
            1 -> (arg as OperationEnFile).cle
            2 -> {
                (arg as JsonBuilder).encodeDefaults = true
                Unit
            }
            3 -> {
                val data = arg as ByteArray
                // Signs the data with the offline wallet key; null when the key is missing or signing fails
                runCatching {
                    // An exception thrown here also ends in a null result.
                    ensureSigningKey()
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    // An Android keystore must be loaded before any key lookup; null means no load
                    // parameters.
                    keyStore.load(null)
                    // Because runCatching is inline, this return leaves invoke itself, and a key
                    // that is not a PrivateKey also gives null.
                    val privateKey = keyStore.getKey("brivaro-porte-monnaie-hors-ligne", null) as? PrivateKey
                        ?: return null
                    val signer = Signature.getInstance("SHA256withECDSA")
                    signer.initSign(privateKey)
                    signer.update(data)
                    signer.sign()
                }.getOrNull()
            }
            // With a null root the view takes no layout params from a parent and stays detached.
            4 -> LayoutInflater.from(arg as Context).inflate(2131558435, null, false)
            5 -> {
                // A key 3 with value 5 formats as "DG3 5 o".
                val entry = arg as Map.Entry<*, *>
                "DG${entry.key} ${entry.value} o"
            }
            6 -> (arg as ListItem).id
            // Integer division truncates toward zero: 7 gives 2 and -7 gives -2.
            7 -> (arg as Int) / 3
            // Kinds 8 to 11 and 14 do nothing and only return Unit.
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> Unit
            // This is only a type test, so it never throws, even for null.
            12 -> arg is EntryVariant
            13 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // Assertive announcements interrupt whatever accessibility services are reading at
                // the time.
                receiver.liveRegion = LiveRegionMode.Assertive
                Unit
            }
            14 -> Unit
            15 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.invisibleToUser()
                Unit
            }
            17 -> arg as Int
            else -> throw IllegalArgumentException("DispatchFunction kind $kind")
        }
    }
}
