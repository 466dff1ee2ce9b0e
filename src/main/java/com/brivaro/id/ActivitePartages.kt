package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import app.ui.screens.ApiClient
import app.ui.screens.ThemeSetup

/**
 * Shares of my data, behind my secret code ([app.ui.screens.SharesLoadJob] through [client]): the
 * code's length when one is set, else its setup. Its Compose content, consent and link steps are
 * in glue (`app.ui.actions.MultiLambda`, `aide.screens.ComposeLambda`…) not yet in the build.
 */
class ActivitePartages : AppCompatActivity() {
    lateinit var client: ApiClient

    /** The length of the secret code set on the server, once known. */
    val codeLength = mutableStateOf<Int?>(null)

    /** True when no code is set yet and its setup is shown. */
    val reglageCode = mutableStateOf(false)

    val erreur = mutableStateOf<String?>(null)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
    }

    fun showError(message: String?) {
        erreur.value = message
    }

    companion object {
        @JvmStatic
        fun showCodeSetup(partages: ActivitePartages) {
            partages.reglageCode.value = true
        }
    }
}
