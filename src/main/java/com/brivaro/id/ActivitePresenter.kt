package com.brivaro.id

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.DispatchCallback
import app.ui.screens.ApiClient
import app.ui.screens.CameraScanner
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.ThemeSetup
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presents my card (extra `carteId`, from [ActivitePrincipale] through glue
 * `app.ui.carte.ActionInvoker` kind 16) to a verifier: [runPresentation] shows the card; the
 * verifier's request is read by the camera and shown (glue `app.ui.callbacks.DispatchCallback`
 * kind 22); my answer is signed by this device's key and shown as a QR code (`wallet.CleLoadBlock`,
 * glue kind 23) once this device is enrolled for my cards (`app.ui.screens.EnrollDeviceAction`,
 * glue kind 24).
 */
class ActivitePresenter : AppCompatActivity() {
    lateinit var client: ApiClient
    lateinit var contenu: LinearLayout
    lateinit var apercu: PreviewView
    lateinit var attente: View

    /** The reader of the verifier's request, once the card is shown. */
    internal var scanner: CameraScanner? = null

    /** The card presented. */
    val carteId: String get() = intent.getStringExtra("carteId").orEmpty()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        apercu = PreviewView(this)
        attente = ProgressBar(this).apply { visibility = View.GONE }
        contenu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        afficherPage(attente, contenu, apercu)
        lifecycleScope.launch { runPresentation(this@ActivitePresenter) }
    }

    override fun onDestroy() {
        scanner?.release()
        super.onDestroy()
    }

    fun ajouterTitre(texte: String) {
        contenu.addView(TextView(this).apply { text = texte; textSize = 20f })
    }

    fun ajouterTexte(texte: String) {
        contenu.addView(TextView(this).apply { text = texte })
    }

    fun ajouterAction(libelle: String, action: () -> Any?) {
        contenu.addView(Button(this).apply { text = libelle; setOnClickListener { action() } })
    }

    fun showError(message: String) {
        contenu.addView(TextView(this).apply { text = message; setTextColor(0xFFB00020.toInt()) })
    }

    /** A code read that is not a verifier's request: why, the reader going on. */
    fun presenterRecu(message: String?) {
        showError(message ?: getString(R.string.presenteur_scanner))
    }

    /** Shows [donnees] as a QR code, for the verifier's camera. */
    fun afficherCode(donnees: String) {
        val matrice = QRCodeWriter().encode(donnees, BarcodeFormat.QR_CODE, 600, 600, null)
        val pixels = IntArray(600 * 600) { i -> if (matrice.get(i % 600, i / 600)) 0xFF000000.toInt() else -1 }
        contenu.addView(ImageView(this).apply {
            setImageBitmap(Bitmap.createBitmap(pixels, 600, 600, Bitmap.Config.ARGB_8888))
            layoutParams = LinearLayout.LayoutParams(600, 600)
        })
    }

    companion object {
        @JvmField
        val stability = 0

        /** Shows my card ([carteId], `GET /moi/cartes/{id}`) and asks for the verifier's request. */
        @JvmStatic
        suspend fun runPresentation(presenter: ActivitePresenter): Any {
            presenter.attente.visibility = View.VISIBLE
            val carte = runCatching { withContext(Dispatchers.IO) { presenter.client.get("/moi/cartes/" + presenter.carteId) } }
            presenter.attente.visibility = View.GONE
            carte.onSuccess {
                presenter.ajouterTitre(presenter.getString(R.string.presenteur_titre))
                presenter.ajouterTexte(it.optString("titre"))
                presenter.ajouterTexte(presenter.getString(R.string.presenteur_scanner))
                val scanner = CameraScanner(presenter, presenter.apercu)
                scanner.startScanning(presenter::presenterRecu, DispatchCallback(22, presenter, scanner)::invoke)
                presenter.scanner = scanner
            }.onFailure { presenter.showError(LaunchedEffectBlock.messageFor(presenter, it, null)) }
            return Unit
        }
    }
}
