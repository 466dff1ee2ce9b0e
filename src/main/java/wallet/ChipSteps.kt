package wallet

/**
 * A step of my ID's chip reading as the reader reports it (`app.listeners.ReadListener`, glue
 * `app.ui.callbacks.DispatchCallback` 25 puts each on the chip page's progress list).
 */
sealed class FormEncoder

/** The chip answered; [value] is what it answered with (its kind), if known. */
class DetectedStep(val value: String?) : FormEncoder()

/** The access protocol the chip took: `BAC`, `PACE` or `aucun`. */
class ProtocolType(val type: String) : FormEncoder()

/** The secure channel is open. */
object CanalStep : FormEncoder()

/** Data group [index] is read, [detail] bytes. */
class GroupStep(val index: Int, val detail: Int) : FormEncoder()

/** The document's seal (its security object) is read, [size] bytes; none when 0. */
class SceauStep(val size: Int) : FormEncoder()

/** Whether the chip proved it holds its own key (active authentication). */
class ActiveStatus(val active: Boolean) : FormEncoder()
