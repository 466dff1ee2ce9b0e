package com.brivaro.app.testing

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.rules.ExternalResource
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Applies, on the main looper, the state writes made outside a composition (a result callback, a
 * load on another thread). Compose applies them from `AndroidUiDispatcher.Main`, which stays stuck
 * for the rest of the JVM once Robolectric clears the main looper, between two tests, under one of
 * its pending dispatches: such a write was then never seen and Compose never idle.
 */
open class AppliedStateWrites : ExternalResource() {
    private var observer: ObserverHandle? = null

    override fun before() {
        val main = Handler(Looper.getMainLooper())
        val posted = AtomicBoolean()
        observer = Snapshot.registerGlobalWriteObserver {
            if (posted.compareAndSet(false, true)) main.post { posted.set(false); Snapshot.sendApplyNotifications() }
        }
    }

    override fun after() {
        observer?.dispose()
    }
}
