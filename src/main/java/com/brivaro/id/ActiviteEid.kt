package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import app.ui.screens.ApiClient
import app.ui.screens.EidStateAction
import app.ui.screens.ThemeSetup
import app.ui.screens.WalletSecurityScreen

/**
 * Submits my identity (eID) to the server ([app.ui.screens.EidSubmitJob] through [client]): a
 * failure shows its message, a success closes the screen with RESULT_OK. Its Compose content and
 * its submitting step ([etat]) are in glue (`app.actions3.ActionDispatcher`) not yet in the build.
 */
class ActiviteEid : AppCompatActivity() {
    lateinit var client: ApiClient

    /** The failed submission's message, or null. */
    val erreur = mutableStateOf<WalletSecurityScreen?>(null)

    /** [EidStateAction] while my identity is being sent, else null. */
    val etat = mutableStateOf<EidStateAction?>(null)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
    }

    fun setState(etat: EidStateAction?) {
        this.etat.value = etat
    }

    fun showError(etat: WalletSecurityScreen) {
        setState(null)
        erreur.value = etat
    }

    fun onSuccess() {
        setState(null)
        erreur.value = null
        setResult(RESULT_OK)
        finish()
    }
}
