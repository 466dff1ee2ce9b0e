package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import app.ui.composables.ConnectionState
import app.ui.screens.ApiClient
import app.ui.screens.ThemeSetup

/**
 * Approves a login that another service asked for, by the number it shows
 * ([app.ui.screens.ApproveConnectionLambda] through [client]). Its Compose content and states
 * are in glue (`app.actions3.ActionDispatcher`, `app.payment.ReferenceRouter`) not yet in the build.
 */
class ActiviteConnexion : AppCompatActivity() {
    lateinit var client: ApiClient

    /** The screen's state: [ConnectionState] first, then the request to approve. */
    val etat = mutableStateOf<Any?>(ConnectionState())

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
    }

    fun showState(state: Any?) {
        etat.value = state
    }
}
