package com.brivaro.id

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import app.ui.screens.ApiClient
import app.ui.screens.CameraScanner
import app.ui.screens.CredentialStore
import app.ui.screens.QrCodeDisplayAction
import app.ui.screens.ThemeSetup
import java.security.SecureRandom
import java.util.Base64

/**
 * Verifies another person: the fields to ask for ([truth]), a request QR under the one-time [key]
 * (`app.ui.screens.QrCodeDisplayAction`), then the person's signed answer read by the camera (glue
 * `app.ui.carte.ActionInvoker` kind 19, `app.dortalin.screens.LambdaDispatcher` kind 4,
 * `app.ui.actions.MultiLambda` kind 12) and checked by `helpers.VerificationBlock`.
 */
class ActiviteVerifier : AppCompatActivity() {
    lateinit var client: ApiClient
    lateinit var contenu: LinearLayout
    lateinit var apercu: PreviewView
    lateinit var attente: View

    /** Each field of a card that may be asked for → whether it is asked for. */
    val truth = LinkedHashMap<String, Boolean>()

    /** This request's one-time key: an answer must sign it. */
    val key: String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(16).also { SecureRandom().nextBytes(it) })

    /** The QR reader of the person's answer, once started. */
    internal var scanner: CameraScanner? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        apercu = PreviewView(this)
        attente = ProgressBar(this).apply { visibility = View.GONE }
        contenu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        afficherPage(attente, contenu, apercu)
        showInfo(getString(R.string.verificateur_titre))
        showMessage(getString(R.string.verificateur_choisir))
        CredentialStore.CHAMPS.forEach { (champ, libelle) ->
            truth[champ] = champ != "telephone"
            contenu.addView(CheckBox(this).apply {
                text = libelle
                isChecked = truth.getValue(champ)
                setOnCheckedChangeListener { _, coche -> truth[champ] = coche }
            })
        }
        showAction(getString(R.string.verificateur_afficher), QrCodeDisplayAction(this, 0))
    }

    override fun onDestroy() {
        scanner?.release()
        super.onDestroy()
    }

    fun showInfo(message: String) {
        contenu.addView(TextView(this).apply { text = message; textSize = 20f })
    }

    fun showMessage(message: String) {
        contenu.addView(TextView(this).apply { text = message })
    }

    fun showError(message: String) {
        contenu.addView(TextView(this).apply { text = message; setTextColor(0xFFB00020.toInt()) })
    }

    fun showAction(libelle: String, action: () -> Any?) {
        contenu.addView(Button(this).apply { text = libelle; setOnClickListener { action() } })
    }

    /** The camera can't read the answer: why, in the scanner's phrase. */
    fun verifyPhrase(phrase: String) {
        showError(phrase)
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
