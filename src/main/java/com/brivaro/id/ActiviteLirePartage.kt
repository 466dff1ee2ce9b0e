/*
 * Builds a scroll view whose vertical contenu only grows: first a title, a code field and a read
 * button, then whatever update and the error paths append. update fetches the share on the IO
 * dispatcher and passes it to ShareReceiptBuilder. A share marked photo also gets an ImageView
 * filled by LoadSharedImageAction. finishWithResult hands the share back as JSON text.
 */
package com.brivaro.id

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import app.ui.screens.ApiClient
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.LoadSharedImageAction
import app.ui.screens.ShareReceiptBuilder
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Reads a share of someone's data by the code they gave (`GET /moi/partages/{code}`): its
 * consent, validity, receipt and verification link ([ShareReceiptBuilder]) and its photo
 * ([LoadSharedImageAction]); the return button hands the share back to the caller.
 */
class ActiviteLirePartage : AppCompatActivity() {
    lateinit var client: ApiClient
    lateinit var contenu: LinearLayout

    /** The camera's preview while the share's code is scanned; hidden once a code is read. */
    lateinit var apercu: PreviewView
    /**
     * The code last passed to update.
     */
    var code: String? = null

    /** The code last read by the camera. */
    var codeRecu: String? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        // Unlike the other screens, this client gets the jeton_demande extra as its second
        // argument.
        client = ApiClient(getString(R.string.api_base_url), intent.getStringExtra("jeton_demande"))
        contenu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        apercu = PreviewView(this).apply { visibility = View.GONE }
        setContentView(ScrollView(this).apply {
            // A ScrollView takes a single child, so contenu and apercu share one inner vertical
            // layout.
            addView(LinearLayout(this@ActiviteLirePartage).apply { orientation = LinearLayout.VERTICAL; addView(contenu); addView(apercu) })
        })
        addTitle(getString(R.string.partage_lire_titre))
        val saisie = EditText(this).apply { hint = getString(R.string.partage_code_indice) }
        contenu.addView(saisie)
        addButton(getString(R.string.partage_lire)) { app.ui.carte.ActionInvoker(13, saisie, this)() }
    }

    /**
     * Each call appends below what is already shown, so reading two codes leaves both results on
     * the page.
     */
    fun update(code: String) {
        this.code = code
        lifecycleScope.launch {
            runCatching { withContext(Dispatchers.IO) { client.get("/moi/partages/$code") } }
                .onSuccess { partage ->
                    ShareReceiptBuilder(this@ActiviteLirePartage, partage)()
                    // optBoolean reads a missing photo key as false, so only a share that says
                    // true gets an image, added below its receipt.
                    if (partage.optBoolean("photo")) {
                        val image = ImageView(this@ActiviteLirePartage)
                        contenu.addView(image)
                        // The photo request gets both the share id and the code the share was read
                        // with.
                        LoadSharedImageAction(image, this@ActiviteLirePartage, partage.getString("id"), code).invoke(this)
                    }
                }
                .onFailure { showError(LaunchedEffectBlock.messageFor(this@ActiviteLirePartage, it, null)) }
        }
    }

    fun addTitle(texte: String) {
        contenu.addView(TextView(this).apply { text = texte; textSize = 20f })
    }

    fun addLine(texte: String) {
        contenu.addView(TextView(this).apply { text = texte })
    }

    fun addButton(texte: String, action: () -> Unit) {
        contenu.addView(Button(this).apply { text = texte; setOnClickListener { action() } })
    }

    /**
     * Messages are appended as new lines and are never cleared.
     */
    fun showError(message: String) {
        addLine(message)
    }

    /** The camera can't read a share's code: why, in the scanner's phrase. */
    fun readPhrase(phrase: String) {
        showError(phrase)
    }

    fun finishWithResult(code: Int, data: JSONObject?) {
        // A null share still adds the partage extra, with a null value.
        setResult(code, Intent().putExtra("partage", data?.toString()))
        finish()
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
