package bridge

import org.json.JSONObject
import java.lang.ref.WeakReference
import replies.Reply

/** What an activity started for a web page's session brings back: the session's [id] and a JSON [payload]. */
sealed class BridgeResult(val id: String, val payload: String?)
class BridgeSuccess(id: String, payload: String?) : BridgeResult(id, payload)
class BridgeFailure(id: String, payload: String?) : BridgeResult(id, payload)

/** A web page's session waiting for results; [callback] takes the replies (glue `challenge.ResultDispatcher` 3). */
class BridgeSession(val callback: ((Reply) -> Unit)?)

/** What keeps the waiting sessions by id, weakly, so that a page gone takes no reply. */
interface BridgeRegistry {
    val sessions: MutableMap<String, WeakReference<BridgeSession>>
}

/** A result's payload as the reply is built from: its JSON source. */
sealed class ReplySource(private val payload: String?) {
    fun getSource(): String? = payload
}
class SuccessReply(payload: String?) : ReplySource(payload)
class FailureReply(payload: String?) : ReplySource(payload)

object JsonMapper {
    /** A JSON object as a map, its objects and arrays as maps and lists. */
    fun toMap(json: String): Map<String, Any?> = convert(JSONObject(json)) as Map<String, Any?>

    private fun convert(v: Any?): Any? = when (v) {
        is JSONObject -> v.keys().asSequence().associateWith { convert(v.get(it)) }
        is org.json.JSONArray -> List(v.length()) { convert(v.get(it)) }
        JSONObject.NULL -> null
        else -> v
    }
}
