package com.brivaro.app.testing

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import app.network.SuccessResult
import backend.BackendStandIn
import com.brivaro.app.data.auth.AuthStore
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts the backend stand-in (stubs/backend) on a free port and points the app's `api_base_url`
 * setting at it for the test; stops it and clears the setting afterwards.
 *
 * It also applies the state writes made outside a composition (a result callback, a load on another
 * thread). Compose applies them from `AndroidUiDispatcher.Main`, which stays stuck for the rest of the
 * JVM once Robolectric clears the main looper, between two tests, under one of its pending dispatches;
 * such a write was then never seen and Compose never idle.
 */
class BackendRule : ExternalResource() {
    val backend = BackendStandIn()
    private var applyWrites: ObserverHandle? = null

    override fun before() {
        backend.start()
        System.setProperty(ApiConfig.SETTING, backend.baseUrl)
        val main = Handler(Looper.getMainLooper())
        val posted = AtomicBoolean()
        applyWrites = Snapshot.registerGlobalWriteObserver {
            if (posted.compareAndSet(false, true)) main.post { posted.set(false); Snapshot.sendApplyNotifications() }
        }
    }

    override fun after() {
        applyWrites?.dispose()
        System.clearProperty(ApiConfig.SETTING)
        backend.stop()
    }

    /**
     * Signs in Awa (+224620000010, PIN 1234) with [solde] GNF deposited, beside Ibrahima
     * (+224620000020, PIN 5678); returns Awa's account id.
     */
    fun signedIn(solde: Long): String = runBlocking {
        val me = backend.auth.createUser("+224620000010", "motdepasse", "1234", "Awa", "Camara")
        backend.auth.createUser("+224620000020", "motdepasse", "5678", "Ibrahima", "Diallo")
        if (solde > 0) backend.wallet.deposer(me.id, solde)
        (GlobalContext.get().get<AuthStore>().login("+224620000010", "motdepasse") as SuccessResult).data
        me.id
    }
}
