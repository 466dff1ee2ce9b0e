package com.brivaro.app.testing

import backend.BackendStandIn
import config.ApiConfig
import org.junit.rules.ExternalResource

/**
 * Starts the backend stand-in (stubs/backend) on a free port and points the app's `api_base_url`
 * setting at it for the test; stops it and clears the setting afterwards.
 */
class BackendRule : ExternalResource() {
    val backend = BackendStandIn()

    override fun before() {
        backend.start()
        System.setProperty(ApiConfig.SETTING, backend.baseUrl)
    }

    override fun after() {
        System.clearProperty(ApiConfig.SETTING)
        backend.stop()
    }
}
