package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.screens.ThemeSetup

/**
 * Reads my ID's NFC chip (extras `jeton_demande`, `sans_depot`, `lignes_mrz`). Its reading
 * (`onTag`), content and result are in glue (`app.ui.callbacks.DispatchCallback`,
 * `app.payment.ReferenceRouter`) and in `app.ui.screens.PuceContentLambda`, not yet in the build.
 */
class ActivitePuce : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
    }

    /** A size read from the chip, in bytes, as its progress line shows it. */
    fun formatDetail(octets: Int): String = getString(R.string.puce_octets, octets)
}
