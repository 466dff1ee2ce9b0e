package com.brivaro.app.testing

import android.os.Looper
import kotlinx.coroutines.flow.StateFlow
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the flow's value meets [done] (network calls run on their own threads), 10 s at most. */
fun <T> StateFlow<T>.awaitState(done: (T) -> Boolean): T {
    val end = System.currentTimeMillis() + 10_000
    while (!done(value)) {
        check(System.currentTimeMillis() < end) { "state not reached: $value" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return value
}
