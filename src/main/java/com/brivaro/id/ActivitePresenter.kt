package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.screens.ThemeSetup

/**
 * Presents my card (extra `carteId`, from [ActivitePrincipale] through glue
 * `app.ui.carte.ActionInvoker` kind 16). Its scan, enrolment and presentation are in glue
 * (`app.ui.callbacks.DispatchCallback` kinds 22–24) and in `app.ui.screens.PresenterContinuation`,
 * `EnrollDeviceAction`, not yet in the build.
 */
class ActivitePresenter : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
