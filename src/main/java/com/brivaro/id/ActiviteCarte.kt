package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.screens.ApiClient
import app.ui.screens.ThemeSetup

/**
 * My card's page in the identity app; its question before leaving (glue `app.navigation.ActionLambda`
 * kind 23: `screens.ConfirmDialogs` with `screens.CarteCallback`) is all that the sources tell of it.
 */
class ActiviteCarte : AppCompatActivity() {
    lateinit var client: ApiClient

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
    }
}
