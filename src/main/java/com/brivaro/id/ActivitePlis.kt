package com.brivaro.id

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import app.feature.ads.ComposeContentLambda
import app.ui.screens.ApiClient
import app.ui.screens.ThemeSetup

/**
 * The mail (plis) that services delivered to my identity ([app.ui.screens.PlisLoadCoroutine]
 * through [client]). Its page and its states are glue `app.feature.ads.ComposeContentLambda` 19.
 */
class ActivitePlis : AppCompatActivity() {
    lateinit var client: ApiClient

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        setContent { ComposeContentLambda(this, 19).invoke(currentComposer, 0) }
    }
}
