package replies

/** A reply handed to a web page's session: what the activity brought back, as a map. */
sealed class Reply
class ReplySucceeded(val data: Map<String, Any?>?) : Reply()
class ReplyFailed(val error: Map<String, Any?>) : Reply()
