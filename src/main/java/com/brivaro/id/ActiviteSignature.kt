/*
 * Shows the signing screen for a single envelope whose id comes from the intent extra. Its Compose
 * state lives in activity fields, so the UI recomposes whenever those values change. onCreate
 * finishes at once when the id is blank. Otherwise it sets the content, resets the step to
 * loading, clears the signature and launches the load coroutine. Corps renders the current step
 * through EcranEtat.
 */
package com.brivaro.id

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import composants.ContenuCorps
import ecrans.EcranEtat
import ecrans.EtatSignature
import ecrans.SignatureEnChargement
import kotlinx.coroutines.launch
import app.ui.screens.ApiClient
import noyau.ChargementSignature
import noyau.ComposantsSignature
import noyau.ContenuSignature
import noyau.ReferenceCharger
import noyau.ReponseSignature
import app.ui.screens.ThemeSetup

class ActiviteSignature : AppCompatActivity() {
    val stateEtape = mutableStateOf<EtatSignature>(SignatureEnChargement)
    val confirmed = mutableStateOf(false)
    val signatureValue = mutableStateOf<String?>(null)
    val loading = mutableStateOf(false)
    val errorState = mutableStateOf<Throwable?>(null)
    val dirty = mutableStateOf(false)

    lateinit var enveloppeId: String
    lateinit var client: ApiClient

    @Composable
    fun Corps() {
        val value = stateEtape.value
        // Keying remember on the activity keeps one instance across recompositions.
        val g = remember(this) { ReferenceCharger(0, this, ActiviteSignature::class.java, "charger", "charger()V", 0, 4) }
        EcranEtat(value, ComposantsSignature.entete, g) { ContenuCorps(this@ActiviteSignature) }
    }

    fun isConfirmed(): Boolean = confirmed.value

    /** The envelope was signed from this page. */
    fun estSigneAujourdhui(): Boolean = confirmed.value

    /** The signing sheet is open. */
    val feuilleOuverte = mutableStateOf(false)

    /** What the page tells after an answer (signed, refused, or the refusal's reason). */
    val message = mutableStateOf<String?>(null)

    fun enCours(): Boolean = loading.value

    /** Signs the envelope from the sheet, or [refuser]s it; one answer at a time. */
    fun signer() = repondre(true)

    fun refuser() = repondre(false)

    private fun repondre(signe: Boolean) {
        if (loading.value) return
        loading.value = true
        message.value = null
        lifecycleScope.launch(block = ReponseSignature(this, signe, null))
    }

    fun setSignature(s: String?) {
        signatureValue.value = s
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        // A missing extra becomes the empty string, which the blank check below turns into
        // finish().
        enveloppeId = intent.getStringExtra("enveloppe") ?: ""
        client = ApiClient(getString(R.string.api_base_url), null)

        if (enveloppeId.isBlank()) {
            finish(); return
        }
        setContent { ContenuSignature(this) }
        stateEtape.value = SignatureEnChargement
        setSignature(null)
        lifecycleScope.launch(block = ChargementSignature(this, null))
    }

    fun charger() {
        stateEtape.value = SignatureEnChargement
        lifecycleScope.launch(block = ChargementSignature(this, null))
    }

}
