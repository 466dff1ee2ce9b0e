/*
 * Holds six untyped slots whose meaning depends on which method reads them, and each reader casts
 * a slot to the type it expects. The factory checks the id requirement against the output prefix
 * type and then fills the slots. The dropdown accessors read slots as parallel lists. The two copy
 * methods snapshot sets while holding a lock on the encodedPayload object, and build checks the
 * required slots before casting them into an EncodedEntry. A slot filled for one use and then read
 * by another fails with ClassCastException.
 */
package crypto.keys

import app.ui.form.DropdownData
import app.ui.form.FullSelectionMode
import app.ui.form.SelectionMode
import com.google.crypto.tink.shaded.protobuf.h_2
import errors.ErrorInfo
import errors.PaymentError
import keyformat.KeyStatus
import keyformat.NavigatorAction
import transport.EncodedEntry
import transport.EncodedPayload
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

// The six slots are shared by several unrelated uses: key serialization,
// event builder, dropdown data and a pair of lock-guarded sets.
class PrefixedKeyEntry : DropdownData {
    companion object {
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun create(
            keyType: String,
            serializedKey: h_2,
            status: KeyStatus,
            outputPrefixType: NavigatorAction,
            id: Int?
        ): PrefixedKeyEntry {
            // A RAW prefix must come with a null id and any other prefix must come with a non-null
            // id, so RAW with id 5 throws, and a non-RAW prefix with a null id throws too.
            if (outputPrefixType == NavigatorAction.RAW) {
                if (id != null) {
                    throw GeneralSecurityException(
                        "Keys with output prefix type raw should not have an id requirement."
                    )
                }
            } else {
                if (id == null) {
                    throw GeneralSecurityException(
                        "Keys with output prefix type different from raw should have an id requirement."
                    )
                }
            }

            val key = PrefixedKeyEntry()
            key.transportName = keyType
            // transportName keeps the raw keyType string, while encodedPayload gets whatever
            // KeyTypeUrls.toIdentifier returns for it.
            key.encodedPayload = KeyTypeUrls.toIdentifier(keyType)
            key.eventMillis = serializedKey
            key.uptimeMillis = status
            key.autoMetadata = outputPrefixType
            key.code = id
            return key
        }
    }

    /**
     * The slots are typed Any?, so the compiler checks nothing and every reader depends on the
     * slot having been filled with the matching type.
     */
    @JvmField
    var transportName: Any? = null

    @JvmField
    var code: Any? = null

    @JvmField
    var encodedPayload: Any? = null

    @JvmField
    var eventMillis: Any? = null

    @JvmField
    var uptimeMillis: Any? = null

    @JvmField
    var autoMetadata: Any? = null

    override fun getSelectionMode(): SelectionMode {
        return eventMillis as FullSelectionMode
    }

    @Suppress("UNCHECKED_CAST")
    override fun getItemList(): ArrayList<Any?> {
        return code as ArrayList<Any?>
    }

    override fun getLabel(): ErrorInfo {
        return uptimeMillis as PaymentError
    }

    /**
     * transportName and encodedPayload must be parallel lists: with values ["a","b"] and labels
     * ["A","B"], "b" returns "B" and an unknown "z" falls back to "A". An empty label list throws
     * IndexOutOfBoundsException.
     */
    override fun localize(rawValue: String): String {
        val values = transportName as ArrayList<*>
        val contains = values.contains(rawValue)
        val labels = encodedPayload as ArrayList<*>
        return if (contains) {
            labels[values.indexOf(rawValue)] as String
        } else {
            labels[0] as String
        }
    }

    override fun getItemText(i: Int): String {
        return (encodedPayload as ArrayList<*>)[i] as String
    }

    override fun getOptions(): List<*> {
        return autoMetadata as ArrayList<*>
    }

    /**
     * The dropdown is always reported as disabled.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    fun copyEntries(): ArrayList<*> {
        // The lock is the encodedPayload object itself, and the !! throws if it is null. The copy
        // lets callers iterate without holding the lock.
        synchronized(encodedPayload!!) {
            return ArrayList(eventMillis as LinkedHashSet<*>)
        }
    }

    val allEntries: ArrayList<*>
        get() {
            // JVM monitors are reentrant, so the nested locks on the same object inside
            // copyEntries and below do not deadlock. The result lists the eventMillis entries
            // first and then the autoMetadata entries, and it keeps duplicates that appear in both
            // sets.
            synchronized(encodedPayload!!) {
                val all: ArrayList<Any?> = ArrayList()
                all.addAll(copyEntries())
                val others = synchronized(encodedPayload!!) { ArrayList(autoMetadata as LinkedHashSet<*>) }
                all.addAll(others)
                return all
            }
        }

    @Suppress("UNCHECKED_CAST")
    fun putMetadata(key: String, Value: String) {
        // autoMetadata must already be a HashMap. A null slot fails with the message below, and an
        // existing key is overwritten.
        val metadata = autoMetadata as HashMap<String, String>?
        checkNotNull(metadata) { "Property \"autoMetadata\" has not been set" }
        metadata.put(key, Value)
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): EncodedEntry {
        // Collects the name of every null required slot, but code is optional and never listed. If
        // transportName and eventMillis are null, the message is "Missing required properties:
        // transportName eventMillis".
        var missing = ""
        if (transportName == null) {
            missing += " transportName"
        }
        if (encodedPayload == null) {
            missing += " encodedPayload"
        }
        if (eventMillis == null) {
            missing += " eventMillis"
        }
        if (uptimeMillis == null) {
            missing += " uptimeMillis"
        }
        if (autoMetadata == null) {
            missing += " autoMetadata"
        }
        check(missing.isEmpty()) { "Missing required properties:" + missing }
        // eventMillis and uptimeMillis must hold Long values here, even though create stores other
        // types in them.
        return EncodedEntry(
            transportName as String,
            code as Int?,
            encodedPayload as EncodedPayload,
            eventMillis as Long,
            uptimeMillis as Long,
            autoMetadata as HashMap<String, String>
        )
    }
}
