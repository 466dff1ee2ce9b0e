package app.mapping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

/** Hands each event of [events] to [onEvent] while the caller is composed; a null source gives none. */
object EventEffects {
    @Composable
    fun EventEffect(events: Flow<Any?>?, onEvent: (Any?) -> Unit) {
        if (events != null) LaunchedEffect(events) { events.collect(onEvent) }
    }
}
