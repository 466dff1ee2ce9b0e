package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import app.ui.composables.ConnectionState
import app.ui.screens.ApiClient
import app.ui.screens.ThemeSetup
import screens.CodeStep

/**
 * Approves a login that another service asked for, by the number it shows, picked among the
 * page's bubbles or typed ([app.ui.screens.ApproveConnectionLambda] through [client]). Its states and actions
 * are in glue (`app.actions3.ActionDispatcher`, `app.payment.ReferenceRouter`); its Compose content in no file.
 */
class ActiviteConnexion : AppCompatActivity() {
    lateinit var client: ApiClient

    /** The screen's state: [ConnectionState] first, then the request to approve. */
    val etat = mutableStateOf<Any?>(ConnectionState())

    /** The number the service shows, as I type it ([CodeStep], glue `MultiLambda` 6), for the request shown. */
    val etape = mutableStateOf<Any?>(CodeStep())

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
    }

    fun showState(state: Any?) {
        etat.value = state
    }

    fun currentStep(): Any? = etape.value

    fun showStep(step: Any?) {
        etape.value = step
    }
}
