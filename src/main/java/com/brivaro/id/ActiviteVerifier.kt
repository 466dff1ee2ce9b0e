package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.screens.ThemeSetup

/**
 * Verifies another person: a request QR, then their document's MRZ and their code. Its steps are
 * in glue (`app.ui.carte.ActionInvoker` kind 19, `app.dortalin.screens.LambdaDispatcher` kind 4,
 * `app.ui.actions.MultiLambda` kind 12) and in `app.ui.screens.QrCodeDisplayAction`, not yet in
 * the build.
 */
class ActiviteVerifier : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
