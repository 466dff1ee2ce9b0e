/*
 * Builds a plain view form (phone, password, button, progress bar and error line) and signs in
 * from it in the lifecycle scope. The button checks the fields and starts connecter. connecter
 * runs the challenge request, the password attachment and SignDefiJob on the IO dispatcher inside
 * one runCatching. On success it stores the did and hands it to ActivitePrincipale.enroler; on
 * failure it writes a message to the error line.
 */
package com.brivaro.id

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.screens.ApiClient
import app.ui.screens.CredentialStore
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.SignDefiJob
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Signs in with the account's phone and password: this device's key signs the server's challenge
 * and is attached to that account (`/moi/rattachement/motdepasse`), then its session is opened by
 * signed challenge. Closes with RESULT_OK once signed in. The phone may come in the extra
 * `telephone` (after a registration).
 */
class ActiviteIdentifiant : AppCompatActivity() {
    lateinit var client: ApiClient
    lateinit var tel: EditText
    lateinit var mdp: EditText
    lateinit var attente: View
    lateinit var erreur: TextView

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        val contenu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // A null extra makes setText leave the field empty.
        tel = EditText(this).apply { hint = getString(R.string.principale_telephone); setText(intent.getStringExtra("telephone")) }
        mdp = EditText(this).apply { hint = getString(R.string.identifiant_mot_de_passe); inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        attente = ProgressBar(this).apply { visibility = View.GONE }
        erreur = TextView(this)
        val bouton = Button(this).apply {
            text = getString(R.string.identifiant_connecter)
            setOnClickListener {
                // Only the phone is trimmed; the password is sent exactly as typed.
                val telephone = tel.text.toString().trim()
                // When either field is blank, only the error line changes; no progress bar or
                // request starts.
                if (telephone.isBlank() || mdp.text.isBlank()) afficherErreur(getString(R.string.identifiant_champs_requis))
                else { attente.visibility = View.VISIBLE; lifecycleScope.launch { connecter(telephone, mdp.text.toString()) } }
            }
        }
        listOf(tel, mdp, bouton, attente, erreur).forEach(contenu::addView)
        setContentView(contenu)
    }

    fun afficherErreur(message: String) {
        erreur.text = message
    }

    /**
     * The three steps run in order and stop at the first exception, so a refused attachment never
     * reaches SignDefiJob. The view updates after runCatching stay on the main thread.
     */
    suspend fun connecter(telephone: String, motDePasse: String) {
        val cles = CredentialStore.forContext(this)
        runCatching {
            withContext(Dispatchers.IO) {
                // The reply gives the did for this public key, the challenge id and the message
                // this device signs next.
                val defi = client.request("POST", "/moi/inscription/defi", JSONObject().put("publicKey", cles.publicKeyBase64))
                val did = defi.getString("did")
                client.request("POST", "/moi/rattachement/motdepasse", JSONObject().put("did", did).put("defi", defi.getString("defi"))
                    .put("signature", cles.signBase64(defi.getString("message").toByteArray())).put("telephone", telephone).put("motDePasse", motDePasse))
                SignDefiJob(client, did, cles).run()
                did
            }
        }.onSuccess { did ->
            cles.deviceId = did
            ActivitePrincipale.enroler(this, did)
            setResult(RESULT_OK)
            finish()
        }.onFailure { afficherErreur(LaunchedEffectBlock.messageFor(this, it, null)) }
        // Hides the progress bar on both outcomes.
        attente.visibility = View.GONE
    }
}
