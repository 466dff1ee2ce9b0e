package app.intro

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// Consumes every pointer change so nothing below receives input
suspend fun AwaitPointerEventScope.PointerConsumer() {
    // Never returns on its own; it ends only when the coroutine is cancelled.
    while (true) {
        awaitPointerEvent().changes.forEach { it.consume() }
    }
}
