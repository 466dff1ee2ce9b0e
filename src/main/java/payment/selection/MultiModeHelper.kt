/*
 * A helper class whose integer mode picks the behavior of several interface methods, plus static
 * utilities that build payment-selection state, merge request parameters, decode base64 and hex
 * text into byte wrappers, and delete protected spans around an editor cursor. An instance holds
 * no state but mode, so the companion instances can be shared. Only c, g, l and then consult mode,
 * and every other member behaves the same for every mode. The static functions do not depend on
 * each other or on any instance. Each takes all its inputs as parameters and returns a new value,
 * except deleteSpanAtCursor, which edits the passed Editable in place.
 */
package payment.selection

import K9.t0_2
import L8.v_2
import L8.w_2
import L8.x_2
import S0.ProtectedSpan
import U0.BatchEditor
import V1.B_2
import V1.D_2
import V1.k0_2
import X1.G5_2
import Y1.X3_2
import a2.ChannelHandle
import a2.ChannelSink
import android.content.Context
import android.content.pm.PackageManager
import android.os.RemoteException
import android.text.Editable
import android.text.Selection
import b1.Transform
import b9.R1_2
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.b4_2
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.j3_2
import com.google.android.gms.tasks.Task
import com.stripe.android.model.DisplayablePaymentDetails
import da.p0_2
import da.q0_2
import da.s0_2
import g2.Callback
import g2.Listener
import h1.Reader
import i3.Holder
import m3.Emitter
import q.ValueFactory
import w8.K_2
import java.io.Serializable
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.ArrayDeque
import javax.crypto.KeyAgreement

/**
 * The mode is fixed for the life of the instance. The values tested below are 4, 13, 23 and 25,
 * and any other value falls through to the else branches.
 */
open class MultiModeHelper(@JvmField val mode: Int) : ChannelSink, ValueFactory, j3_2, R1.d_2, Listener, B_2, Transform, Reader, com.google.crypto.tink.shaded.protobuf.B_2, Holder, Emitter {

    /**
     * Identity transform that returns its argument unchanged, so chaining it never alters a value.
     */
    override fun apply_2(obj1: Any?): Any? {
        return obj1
    }

    /**
     * The cast makes any argument that is not a b4_2, null included, throw instead of returning a
     * string.
     */
    override fun b(obj: Any?): String = (obj as b4_2).a

    /**
     * Mode 25 yields an empty ArrayDeque. Every other mode, including MAP_FACTORY's 14, yields an
     * empty LinkedHashMap, which keeps insertion order. Each call returns a new collection.
     */
    override fun c(): Any? = when (mode) {
        25 -> ArrayDeque<Any?>()
        else -> LinkedHashMap<Any?, Any?>()
    }

    @Throws(RemoteException::class)
    override fun d(client: k0_2, listenerKey: ListenerHolder.ListenerKey<*>?, flag: Boolean, callback: Callback?) {
        // Forwards its arguments unchanged to the client, and a RemoteException from it propagates
        // to the caller.
        client.o(listenerKey, flag, callback)
    }

    override fun e(i: Int, obj: Serializable?) {
    }

    /**
     * Mode 23 asks for a KeyAgreement and any other mode for a Signature. With a null provider the
     * JCA searches the installed providers in preference order, and the null check is needed
     * because the provider overload rejects null. An algorithm that cannot be found throws
     * NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun g(str: String?, provider: Provider?): Any? = when (mode) {
        23 -> {
            if (provider == null) {
                KeyAgreement.getInstance(str)
            } else {
                KeyAgreement.getInstance(str, provider)
            }
        }
        else -> {
            if (provider == null) {
                Signature.getInstance(str)
            } else {
                Signature.getInstance(str, provider)
            }
        }
    }

    override fun k() {
    }

    /**
     * Builds a result from two numbers read through versions: a from k, b from e, and c as their
     * comparison. For example, a = 0 and b = 0 give c = 0, and a = 0 and b = 3 give c = 1. Both a
     * = 5 with b = 3 and a = 3 with b = 3 give c = -1.
     */
    override fun a(context: Context?, s: String?, versions: R1.c_2): D2.r_2 {
        val result: D2.r_2 = D2.r_2()
        val i: Int = versions.k(context, s)
        result.a = i
        val e: Int
        var selection = 0
        if (i != 0) {
            // e is asked with false when k returned non-zero and with true when it returned zero,
            // so the second lookup depends on the first.
            e = versions.e(context, s, false)
            result.b = e
        } else {
            e = versions.e(context, s, true)
            result.b = e
        }
        // c is 0 only when both values are zero, while equal non-zero values fall through below
        // and give -1.
        if (result.a == 0) {
            if (e == 0) {
                selection = 0
                result.c = selection
                return result
            }
        }
        result.c = if (result.a >= e) -1 else 1
        return result
    }

    /**
     * Mode 4 wraps the argument, which must be a ChannelHandle, in a new ChannelSpec. Any other
     * mode expects a ValueHolder and returns its a, mapping null to the empty string. A wrong
     * argument type throws ClassCastException.
     */
    override fun l(obj: Any?): Any = when (mode) {
        4 -> {
            J3.ChannelSpec(obj as ChannelHandle)
        }
        else -> {
            (obj as J3.ValueHolder).a as String? ?: ""
        }
    }

    /**
     * Reads the signing certificates of an installed package using the deprecated GET_SIGNATURES
     * flag. An unknown package name throws NameNotFoundException, and the returned array is passed
     * on as it is and can be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<out android.content.pm.Signature>? {
        @Suppress("DEPRECATION")
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Returns null for every mode, so the task's own result is never passed on.
     */
    override fun then(task: Task<*>): Any? {
        when (mode) {
            13 -> {
                val clientKey: Api.ClientKey<*> = D_2.a
                return null
            }
            else -> return null
        }
    }

    companion object {
        /**
         * Shared instances for modes 13, 14 and 15, which works because mode is the only state an
         * instance holds.
         */
        @JvmField
        val TASK_HANDLER: MultiModeHelper = MultiModeHelper(13)

        @JvmField
        val MAP_FACTORY: MultiModeHelper = MultiModeHelper(14)

        @JvmField
        val NOOP_LISTENER: MultiModeHelper = MultiModeHelper(15)

        // Merges the extra params into the first nested map found under "source_data" or "payment_method_data".
        @JvmStatic
        fun updatePaymentMethodData(
            baseParams: LinkedHashMap<String, Any?>,
            mapSource: W7.e_2?
        ): Map<String, Any?> {
            // Starts as baseParams itself, so when neither key is present, or its value is not a
            // map, that same instance is returned.
            var baseParamsWithUpdatedPaymentMethodData: Map<String, Any?> = baseParams
            // "source_data" is checked before "payment_method_data", so when both are present only
            // the former is merged.
            val key: String? = listOf("source_data", "payment_method_data")
                .firstOrNull { baseParams.containsKey(it) }
            if (key != null) {
                @Suppress("UNCHECKED_CAST")
                val holder: Map<String, Any?>? = baseParams[key] as? Map<String, Any?>
                if (holder != null) {
                    // A null mapSource merges nothing, yet the entry is still replaced by an equal
                    // copy.
                    val formHolderData: Map<String, Any?> = mapSource?.b() ?: emptyMap()
                    // On duplicate keys the value from formHolderData wins, since Map plus keeps
                    // the right-hand entry. The result is a new map, and neither input is
                    // modified.
                    val transform: Map<String, Any?> = holder + formHolderData
                    baseParamsWithUpdatedPaymentMethodData =
                        baseParamsWithUpdatedPaymentMethodData + mapOf(key to transform)
                }
            }
            return baseParamsWithUpdatedPaymentMethodData
        }

        // Bits of defaultsMask: 0x800 leaves out customerDetails, 0x1000 leaves out shouldPrefillDefault.
        @JvmStatic
        fun createPaymentSelection(
            isCvcRecollectionEnabled: Boolean?,
            cvcRecollectionErrorMessage: String?,
            isCompleteFlow: Boolean,
            googlePayButtonType: S9.a_2,
            isAutocompleteEditText: Boolean,
            linkFunding: List<String?>,
            linkOptions: w8.L_2?,
            linkSignupClickAction: (() -> Unit)?,
            linkPopupClickAction: (() -> Unit)?,
            isGooglePayReady: Boolean,
            walletsAllowedInHeader: List<String?>,
            customerDetails: DisplayablePaymentDetails?,
            shouldPrefillDefault: Boolean,
            cardFundingFilter: y7.b_2,
            cardBrandFilter: y7.a_2,
            defaultsMask: Int
        ): s0_2? {
            var paymentSelection: s0_2? = null
            val details: DisplayablePaymentDetails? =
                if ((defaultsMask and 0x800) != 0) null else customerDetails
            val prefillDefault: Boolean =
                if ((defaultsMask and 0x1000) != 0) false else shouldPrefillDefault
            val link: t0_2 = t0_2.DEFAULT
            var linkState: q0_2? = null
            // Only an explicit true builds this state, while null or false leaves linkState null.
            if (isCvcRecollectionEnabled == true) {
                var savedRoute: U8.q_2? = null
                // A saved route needs three things: details kept by the mask, prefill still on,
                // and a last4. The default type then gives a card route built from the brand, a
                // bank route, or null for any other type, and null means no route is made.
                if (details != null && prefillDefault && details.last4 != null) {
                    val paymentType: String? = details.defaultPaymentType
                    val route: U8.p_2? = if (paymentType == "CARD") {
                        U8.o_2(X3_2.a(b9.j.a(details.defaultCardBrand)))
                    } else if (paymentType == "BANK_ACCOUNT") {
                        U8.n_2(null)
                    } else {
                        null
                    }
                    if (route != null) {
                        val last4: String = details.last4 ?: throw IllegalArgumentException("Required value was null.")
                        savedRoute = U8.q_2(route, last4)
                    }
                }
                // The saved route takes priority, then the error message, then the shared default,
                // so an error message is ignored whenever a saved route exists.
                val buttonState: G5_2 =
                    if (savedRoute != null) {
                        w_2(savedRoute)
                    } else if (cvcRecollectionErrorMessage != null) {
                        x_2(cvcRecollectionErrorMessage)
                    } else {
                        v_2.a
                    }
                linkState = q0_2(buttonState, link)
            }
            val linkOptionsFlag: Boolean = if (linkOptions != null) linkOptions.g else false
            val optionItems = linkOptions?.h ?: emptyList()
            val billingParams: y7.i_2? = if (linkOptions != null) {
                val billingConfig: K_2 = linkOptions.e
                // Maps the format by enum constant name. Any name other than "Min" or "Full"
                // throws NoWhenBranchMatchedException, so both enums must keep matching names.
                val format: y7.h_2 = when (billingConfig.b.name) {
                    "Min" -> y7.h_2.Min
                    "Full" -> y7.h_2.Full
                    else -> throw NoWhenBranchMatchedException()
                }
                y7.i_2(billingConfig.a, format, billingConfig.c)
            } else {
                null
            }
            // Built unconditionally and discarded when the flow is not complete, so its
            // constructor always runs.
            var googlePayState: p0_2? = p0_2(googlePayButtonType, linkOptionsFlag, billingParams, optionItems)
            if (!isCompleteFlow) {
                googlePayState = null
            }
            // Null is returned exactly when isCvcRecollectionEnabled is not true and
            // isCompleteFlow is false.
            if (linkState != null || googlePayState != null) {
                // The id depends on whether the first funding entry equals the card code and on
                // Google Pay readiness. For example, an empty list with readiness true fails all
                // three tests and takes the last id, as does a non-card first entry with readiness
                // false.
                val firstType: String? = linkFunding.firstOrNull()
                val card: R1_2 = R1_2.Card
                // String resource ids
                val textRes: Int =
                    if (firstType == card.code && !isGooglePayReady) {
                        2131887432
                    } else if (linkFunding.firstOrNull() == null && !isGooglePayReady) {
                        2131887431
                    } else if (linkFunding.firstOrNull() == card.code && isGooglePayReady) {
                        2131887434
                    } else {
                        2131887433
                    }
                paymentSelection = s0_2(
                    linkState,
                    googlePayState,
                    walletsAllowedInHeader,
                    isAutocompleteEditText,
                    textRes,
                    cardFundingFilter,
                    cardBrandFilter,
                    linkSignupClickAction,
                    linkPopupClickAction
                )
            }
            return paymentSelection
        }

        @JvmStatic
        fun decodeBase64(base64: String): Dc.n_2? {
            // The decoded bytes are wrapped without further checks, and malformed input gives
            // null.
            val base641: ByteArray? = extractBytes(base64, Dc.a_2.a)
            var decoded: Dc.n_2? = null
            if (base641 != null) {
                decoded = Dc.n_2(base641)
            }
            return decoded
        }

        /**
         * Accepts both alphabets: '+' or '-' map to 62 and '/' or '_' to 63, so standard and
         * URL-safe text both decode. Whitespace anywhere in the text is skipped.
         */
        private fun extractBytes(text: String, table: ByteArray): ByteArray? {
            var limit = text.length
            // Trailing '=' padding and whitespace are trimmed first, so a '=' inside the text is
            // an invalid character and returns null.
            while (limit > 0) {
                val char = text[limit - 1]
                if (char != '=' && char != '\n' && char != '\r' && char != ' ' && char != '\t') {
                    break
                }
                limit--
            }
            // Six bits per remaining character gives an upper bound on the output size. Embedded
            // whitespace makes this bound too large, and the final copy trims it.
            val outCount = (limit * 6L / 8L).toInt()
            val result = ByteArray(outCount)
            var dstOff = 0
            var buffer = 0
            var accumulate = 0
            for (ix in 0 until limit) {
                val c = text[ix]
                val base64Value = when (c.code) {
                    in 65..90 -> c.code - 65
                    in 97..122 -> c.code - 97 + 26
                    in 48..57 -> c.code - 48 + 52
                    43, 45 -> 62
                    47, 95 -> 63
                    '\n'.code, '\r'.code, ' '.code, '\t'.code -> continue
                    else -> return null
                }
                // The buffer is never cleared. Earlier groups shift out past bit 31, and the byte
                // casts keep only the bits they need, so every four characters produce three whole
                // bytes.
                buffer = buffer shl 6
                buffer = buffer or base64Value
                accumulate++
                if (accumulate % 4 == 0) {
                    result[dstOff++] = (buffer shr 16).toByte()
                    result[dstOff++] = (buffer shr 8).toByte()
                    result[dstOff++] = buffer.toByte()
                }
            }
            // Leftover characters: one holds only six bits, not a whole byte, so the input is
            // rejected, while two give one byte and three give two. For "TWE=", limit is 3 and
            // outCount 2, and the buffer is 19 shl 12 or 22 shl 6 or 4 = 79236. Shifting it by 6
            // gives 5071104, which emits the bytes 77 and 97.
            when (accumulate % 4) {
                1 -> return null
                2 -> {
                    buffer = buffer shl 12
                    result[dstOff++] = (buffer shr 16).toByte()
                }
                3 -> {
                    buffer = buffer shl 6
                    result[dstOff++] = (buffer shr 16).toByte()
                    result[dstOff++] = (buffer shr 8).toByte()
                }
            }
            // Returns the array directly when the estimate was exact, avoiding a copy.
            if (dstOff == result.size) {
                return result
            }
            return result.copyOf(dstOff)
        }

        @JvmStatic
        fun decodeHex(hex: String): Dc.n_2 {
            // An odd length is rejected with IllegalArgumentException before any conversion.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                // Each output byte combines a pair of characters: the Ec.b_2.a result for the
                // first, shifted left four bits, plus that for the second. toByte keeps the low
                // eight bits.
                val d1 = Ec.b_2.a(hex[i * 2]) shl 4
                val d2 = Ec.b_2.a(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return Dc.n_2(result)
        }

        @JvmStatic
        fun utf8ToByteString(string: String): Dc.n_2 {
            val data: ByteArray = string.toByteArray(Charsets.UTF_8)
            val wrapper: Dc.n_2 = Dc.n_2(data)
            // Keeps the source string in field c of the wrapper, next to its UTF-8 bytes.
            wrapper.c = string
            return wrapper
        }

        // Deletes around a collapsed cursor and widens the range to cover every ProtectedSpan it touches.
        @JvmStatic
        fun deleteSpanAtCursor(
            batchEditCallback: BatchEditor,
            text: Editable?,
            beforeLength: Int,
            afterLength: Int,
            text_composing: Boolean,
        ): Boolean {
            // A null text, a negative length, or a selection that is not one collapsed cursor
            // makes it return false without editing.
            if (text != null && beforeLength >= 0 && afterLength >= 0) {
                var start = Selection.getSelectionStart(text)
                val end = Selection.getSelectionEnd(text)
                if (start != -1 && end != -1 && start == end) {
                    val deleteStart: Int
                    val deleteEnd: Int
                    // While composing, the lengths count code points, so a surrogate pair moves
                    // the bound two chars but uses up one. Otherwise they count UTF-16 chars,
                    // clamped to the text.
                    if (text_composing) {
                        var remainingBefore = beforeLength.coerceAtLeast(0)
                        val len = text.length

                        val maybeNegOne: Int =
                            if (start < 0 || len < start || remainingBefore < 0) {
                                -1
                            } else {
                                var seenSurrogate = false
                                var hitBound = false
                                var p = start
                                // Walking backwards, a low surrogate counts only when a high one
                                // precedes it. A lone high surrogate, or a low one preceded by a
                                // non-high char, stops the walk early and yields -1. In "ab" plus
                                // one emoji stored as two chars, a cursor at 4 with beforeLength 1
                                // steps past the low at 3 and the high at 2, giving 2.
                                while (remainingBefore != 0) {
                                    p--
                                    if (p < 0) {
                                        // An unpaired low surrogate at the start makes the range invalid
                                        hitBound = !seenSurrogate
                                        break
                                    }
                                    val c = text[p]
                                    if (seenSurrogate) {
                                        if (Character.isHighSurrogate(c)) {
                                            remainingBefore--
                                            seenSurrogate = false
                                        } else {
                                            break
                                        }
                                    } else {
                                        if (Character.isSurrogate(c)) {
                                            if (Character.isHighSurrogate(c)) {
                                                break
                                            }
                                            seenSurrogate = true
                                        } else {
                                            remainingBefore--
                                        }
                                    }
                                }

                                // Reaching the start of the text with count left still succeeds
                                // with 0, unless the walk stopped mid-pair.
                                if (remainingBefore == 0) p else if (hitBound) 0 else -1
                            }
                        if (maybeNegOne == -1) {
                            return false
                        }
                        deleteStart = maybeNegOne

                        var remainingAfter = afterLength.coerceAtLeast(0)
                        val len2 = text.length

                        val maybeNegOne2: Int =
                            if (end < 0 || len2 < end || remainingAfter < 0) {
                                -1
                            } else {
                                var seenSurrogate = false
                                var p = end
                                var result = -1
                                // The forward walk mirrors the backward one: a high surrogate must
                                // be followed by a low one, and any broken pair leaves -1. Running
                                // out of text gives len2, unless the walk is mid-pair.
                                while (true) {
                                    if (remainingAfter == 0) { result = p; break }
                                    if (p >= len2) {
                                        if (!seenSurrogate) {
                                            result = len2
                                        }
                                        break
                                    }
                                    val c = text[p]
                                    if (seenSurrogate) {
                                        if (Character.isLowSurrogate(c)) {
                                            remainingAfter--
                                            p++
                                            seenSurrogate = false
                                        } else {
                                            break
                                        }
                                    } else {
                                        if (Character.isSurrogate(c)) {
                                            if (Character.isLowSurrogate(c)) {
                                                break
                                            }
                                            seenSurrogate = true
                                            p++
                                        } else {
                                            remainingAfter--
                                            p++
                                        }
                                    }
                                }
                                result
                            }
                        if (maybeNegOne2 == -1) {
                            return false
                        }
                        deleteEnd = maybeNegOne2
                    } else {
                        deleteStart = (start - beforeLength).coerceAtLeast(0)
                        deleteEnd = (end + afterLength).coerceAtMost(text.length)
                    }
                    // Nothing is deleted unless at least one ProtectedSpan lies in the range. With
                    // none, the method returns false and the text is untouched.
                    val spans = text.getSpans(deleteStart, deleteEnd, ProtectedSpan::class.java)
                    if (!spans.isNullOrEmpty()) {
                        var min = deleteStart
                        var max = deleteEnd
                        // The range grows to the union of every span found, so a partly covered
                        // span is removed whole. For example, range 5..6 with a span at 2..8
                        // deletes 2..8.
                        for (span in spans) {
                            val spanMin = text.getSpanStart(span)
                            val spanMax = text.getSpanEnd(span)
                            min = Math.min(spanMin, min)
                            max = Math.max(spanMax, max)
                        }
                        val safeDeleteStart = min.coerceAtLeast(0)
                        val safeDeleteEnd = max.coerceAtMost(text.length)
                        // The batch edit brackets the single delete so that observers of the
                        // editor see one change.
                        batchEditCallback.beginBatchEdit()
                        text.delete(safeDeleteStart, safeDeleteEnd)
                        batchEditCallback.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun copyRange(
            offset: Int,
            byteCount: Int,
            data: ByteArray
        ): Dc.n_2 {
            // A byteCount equal to this constant selects the whole array length instead of an
            // explicit count.
            val effective = if (byteCount == -1234567890) data.size else byteCount
            Dc.b_2.e(data.size, offset, effective)
            // copyOfRange throws if offset or offset + effective falls outside the array, and the
            // wrapper gets its own copy of the range.
            val subset: ByteArray = data.copyOfRange(offset, offset + effective)
            return Dc.n_2(subset)
        }
    }
}
