package com.brivaro.app.testing

import app.network.SuccessResult
import backend.BackendStandIn
import com.brivaro.app.data.auth.AuthStore
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/**
 * Starts the backend stand-in (stubs/backend) on a free port and points the app's `api_base_url`
 * setting at it for the test; stops it and clears the setting afterwards.
 */
class BackendRule : AppliedStateWrites() {
    val backend = BackendStandIn()

    override fun before() {
        super.before()
        backend.start()
        System.setProperty(ApiConfig.SETTING, backend.baseUrl)
    }

    override fun after() {
        super.after()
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
