package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.screens.ApiClient
import app.ui.screens.ThemeSetup

/**
 * The mail (plis) that services delivered to my identity ([app.ui.screens.PlisLoadCoroutine]
 * through [client]). Its Compose content and its states are in glue
 * (`app.feature.ads.ComposeContentLambda`) not yet in the build.
 */
class ActivitePlis : AppCompatActivity() {
    lateinit var client: ApiClient

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
    }
}
