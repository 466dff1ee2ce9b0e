// ComposeUiNode (setModifier) is internal to Compose UI.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.actions

import android.os.Parcel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.DERSequence

public object ComposeUtils {
    /** The parts written one after the other (a path built from its pieces). */
    @JvmStatic
    public fun concat(vararg parts: Any?): String = parts.joinToString("")
    public fun join(items: List<*>, separator: String): String = items.joinToString(separator)

    @JvmStatic
    @Composable
    public fun spacerHeight(height: Float) {
        Spacer(Modifier.height(height.dp))
    }

    /**
     * Gives the same result as spacerHeight: a height of 8f becomes an 8.dp Spacer on a fresh
     * Modifier.
     */
    @JvmStatic
    @Composable
    public fun addSpacer(height: Float) {
        Spacer(Modifier.height(height.dp))
    }

    /**
     * The height is chained after the caller's modifier, so any padding or size already on it
     * applies first.
     */
    @JvmStatic
    @Composable
    public fun addSpacer(height: Int, modifier: Modifier) {
        Spacer(modifier.height(height.dp))
    }

    /** The spacer of [height] dp below [modifier], in the compiled form its callers use. */
    @JvmStatic
    public fun Spacer(height: Int, modifier: Modifier, composer: Composer, changed: Int) {
        app.ui.compat.composeIn(composer, changed) { androidx.compose.foundation.layout.Spacer(modifier.height(height.dp)) }
    }

    /**
     * Ends the caller's open replace group and opens a new one under key, so the caller must have
     * a group open and must end this new one later; changedInstance then reports whether navigator
     * is a different instance from the one stored at this slot on the last composition.
     */
    @JvmStatic
    public fun replaceGroupChanged(navigator: Navigator, composer: Composer, key: Int): Boolean {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.changedInstance(navigator)
    }

    @JvmStatic
    @Composable
    public fun launchedEffect(key: Unit, block: suspend CoroutineScope.() -> Unit) {
        LaunchedEffect(key, block)
    }

    /**
     * Leaves an empty group under key so the group layout matches between compositions; the
     * exception is returned rather than thrown, so the caller decides when to throw it.
     */
    @JvmStatic
    public fun emptyGroup(composer: Composer, key: Int): NoWhenBranchMatchedException {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    /**
     * The method is set on builder, but the statement wraps statementBuilder, so GET reaches the
     * request only when both arguments are the same object; the POST, DELETE, PATCH and PUT
     * helpers below follow the same pattern.
     */
    @JvmStatic
    public fun getStatement(companion: HttpMethod.Companion, builder: HttpRequestBuilder, statementBuilder: HttpRequestBuilder, client: HttpClient): HttpStatement {
        builder.method = companion.Get
        return HttpStatement(statementBuilder, client)
    }

    @JvmStatic
    public fun postStatement(companion: HttpMethod.Companion, builder: HttpRequestBuilder, statementBuilder: HttpRequestBuilder, client: HttpClient): HttpStatement {
        builder.method = companion.Post
        return HttpStatement(statementBuilder, client)
    }

    /** The DELETE of `/fil/{id}` and `/fil/suivre/{id}`. */
    @JvmStatic
    public fun buildStatement(companion: HttpMethod.Companion, builder: HttpRequestBuilder, statementBuilder: HttpRequestBuilder, client: HttpClient): HttpStatement =
        deleteStatement(companion, builder, statementBuilder, client)

    /** The PATCH of the status updates (`…/statut`). */
    @JvmStatic
    public fun prepareStatement(companion: HttpMethod.Companion, builder: HttpRequestBuilder, statementBuilder: HttpRequestBuilder, client: HttpClient): HttpStatement =
        patchStatement(companion, builder, statementBuilder, client)

    @JvmStatic
    public fun deleteStatement(companion: HttpMethod.Companion, builder: HttpRequestBuilder, statementBuilder: HttpRequestBuilder, client: HttpClient): HttpStatement {
        builder.method = companion.Delete
        return HttpStatement(statementBuilder, client)
    }

    @JvmStatic
    public fun patchStatement(companion: HttpMethod.Companion, builder: HttpRequestBuilder, statementBuilder: HttpRequestBuilder, client: HttpClient): HttpStatement {
        builder.method = companion.Patch
        return HttpStatement(statementBuilder, client)
    }

    @JvmStatic
    public fun putStatement(companion: HttpMethod.Companion, builder: HttpRequestBuilder, statementBuilder: HttpRequestBuilder, client: HttpClient): HttpStatement {
        builder.method = companion.Put
        return HttpStatement(statementBuilder, client)
    }

    /**
     * ASN1OctetString.getInstance throws IllegalArgumentException when the element at position is
     * not an octet string, and a position outside the sequence also throws.
     */
    @JvmStatic
    public fun getOctetStringAt(sequence: ASN1Sequence, position: Int): ByteArray {
        return ASN1OctetString.getInstance(sequence.getObjectAt(position)).octets
    }

    /**
     * checkNotNullParameter throws a NullPointerException that names `name` when value is null;
     * otherwise value is not used and an empty builder is returned.
     */
    @JvmStatic
    public fun newBuilderChecked(value: String?, name: String): StringBuilder {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name)
        return StringBuilder()
    }

    /**
     * The list is appended through its toString, so a list of "a" and "b" adds "[a, b]" between
     * second and suffix.
     */
    @JvmStatic
    public fun appendListWith(builder: StringBuilder, first: String, second: String, list: List<*>, suffix: String) {
        builder.append(first)
        builder.append(second)
        builder.append(list)
        builder.append(suffix)
    }

    @JvmStatic
    public fun singletonMap(key: String, value: String): Map<String, String> {
        return mapOf(Pair(key, value))
    }

    /**
     * octets go into vector, but the sequence is built from sequenceVector, so they appear in the
     * result only when both vectors are the same object; addDerOctetsSequence works the same way.
     */
    @JvmStatic
    public fun addOctetsSequence(vector: ASN1EncodableVector, octets: ASN1OctetString, sequenceVector: ASN1EncodableVector): DERSequence {
        vector.add(octets)
        return DERSequence(sequenceVector)
    }

    @JvmStatic
    public fun addDerOctetsSequence(vector: ASN1EncodableVector, octets: DEROctetString, sequenceVector: ASN1EncodableVector): DERSequence {
        vector.add(octets)
        return DERSequence(sequenceVector)
    }

    /**
     * Writes two ints in order, value and then 1 or 0, so a reader must read them back in that
     * order; a null flag throws NullPointerException at the !!.
     */
    @JvmStatic
    public fun writeBoolean(parcel: Parcel, value: Int, flag: Boolean?) {
        parcel.writeInt(value)
        parcel.writeInt(if (flag!!) 1 else 0)
    }

    /**
     * A null value is appended as "null", so a prefix of "id=" gives "id=null".
     */
    @JvmStatic
    public fun appendToBuilder(value: Any?, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    /**
     * An exception whose message is null adds the text "null".
     */
    @JvmStatic
    public fun appendExceptionMessage(cause: Exception, builder: StringBuilder): String {
        builder.append(cause.message)
        return builder.toString()
    }

    /**
     * The float goes through Float.toString, so 1.5f with suffix "dp" gives "1.5dp".
     */
    @JvmStatic
    public fun appendFloatString(value: Float, suffix: String, builder: StringBuilder): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    public fun appendList(builder: StringBuilder, list: List<*>, suffix: String): String {
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Consumes one element; an empty iterator throws NoSuchElementException and a null element
     * throws NullPointerException, and the ClassCastException is returned, without a message, for
     * the caller to throw.
     */
    @JvmStatic
    public fun castFailure(iterator: Iterator<*>): ClassCastException {
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    // ComposeUiNode is Compose's published-internal node type, which the compiled callers of this
    // outlined step use directly (hence the file's Suppress).
    @JvmStatic
    public fun setModifier(companion: ComposeUiNode.Companion, composer: Composer, modifier: Modifier) {
        // Updater.set applies the modifier to the node being composed through the SetModifier
        // setter.
        Updater<ComposeUiNode>(composer).set(modifier, companion.SetModifier)
    }

    /**
     * Swaps replace groups as replaceGroupChanged does, then reads state.value, which makes the
     * current scope recompose when that state changes.
     */
    @JvmStatic
    public fun readState(composer: Composer, key: Int, state: State<*>): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return state.value
    }

    /**
     * The Boolean is appended as "true" or "false" between separator and suffix.
     */
    @JvmStatic
    public fun appendWithFlag(prefix: String, separator: String, suffix: String, sb: StringBuilder, change: Boolean) {
        sb.append(prefix)
        sb.append(separator)
        sb.append(change)
        sb.append(suffix)
    }

    @JvmStatic
    public fun concatThree(first: String, separator: String, third: String): String {
        return first + separator + third
    }

    @JvmStatic
    public fun appendThrowable(builder: StringBuilder, throwable: Throwable, suffix: String): String {
        // The throwable is appended through its toString, which gives the class name and, when
        // there is one, the message.
        builder.append(throwable)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    public fun appendIntString(builder: StringBuilder, value: Int, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    public fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    /**
     * The double comes first, in Double.toString form, so 2.0 appears as "2.0".
     */
    @JvmStatic
    public fun appendDoubleFirst(builder: StringBuilder, value: Double, first: String, second: String) {
        builder.append(value)
        builder.append(first)
        builder.append(second)
    }

    @JvmStatic
    public fun appendDoubleSecond(builder: StringBuilder, prefix: String, value: Double, suffix: String) {
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
    }

    /**
     * Emits the spacer and then ends a node that the caller must already have started; the result
     * is only whether a composition trace is running.
     */
    @JvmStatic
    @Composable
    public fun spacerAndTrace(height: Float): Boolean {
        Spacer(Modifier.height(height.dp))
        currentComposer.endNode()
        return isTraceInProgress()
    }
}
