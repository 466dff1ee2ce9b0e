package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.screens.ApiClient
import app.ui.screens.ThemeSetup

/**
 * Submits my identity (eID) to the server ([app.ui.screens.SubmitIdentityJob] through [client]).
 * Its Compose content and state are in glue (`app.actions3.ActionDispatcher`) not yet in the build.
 */
class ActiviteEid : AppCompatActivity() {
    lateinit var client: ApiClient

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
    }
}
