package bus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The event bus: what is [post]ed goes to every collector of [events] (glue `app.ui.actions.MultiLambda` 24 posts). */
class EventSink {
    private val flow = MutableSharedFlow<EventEnvelope>(extraBufferCapacity = 64)
    val events: SharedFlow<EventEnvelope> = flow.asSharedFlow()

    fun post(envelope: EventEnvelope) {
        flow.tryEmit(envelope)
    }
}
