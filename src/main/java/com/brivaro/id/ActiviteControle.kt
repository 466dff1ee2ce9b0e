package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.screens.ApiClient
import app.ui.screens.ThemeSetup

/**
 * The checks of my ID ([app.ui.screens.LoadControlesAction] through [client]). Its views and steps
 * are in glue (`app.ui.carte.ActionInvoker`, `evralin.screens.ScreenActionLambda`) and in
 * `app.ui.screens.ControleResultListener`, not yet in the build.
 */
class ActiviteControle : AppCompatActivity() {
    lateinit var client: ApiClient

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
