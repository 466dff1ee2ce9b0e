package bus

import events.Event

/** An [event] as the bus carries it, stamped with the time it was posted. */
class EventEnvelope(val event: Event) {
    val postedAt: Long = System.currentTimeMillis()
}
