/*
 * Builds a plain form of tenant, lodging and rent fields, a start-date picker, a location line and
 * a send button. The picker and locateAddress only store debut and position on the activity.
 * envoyer then joins them with bailleur and the typed fields into one JSON body and posts it on
 * the IO dispatcher. It closes on success, or writes the error below the button.
 */
package com.brivaro.id

import android.app.DatePickerDialog
import android.location.LocationManager
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.screens.ApiClient
import app.ui.screens.DatePickerCallback
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Calendar

/**
 * A new lease from the lessor [bailleur] (extra `bailleur_nom`) to a tenant named by phone
 * (`POST /moi/baux`): each of them gets its envelope to sign. The start date is picked
 * ([DatePickerCallback]). Closes with RESULT_OK once sent.
 */
class ActiviteNouveauBail : AppCompatActivity() {
    lateinit var client: ApiClient
    lateinit var erreur: TextView

    /** Where the lodging stands: the position located ([locateAddress]), or the address declared alone (glue `challenge.ResultDispatcher` 8). */
    lateinit var adresseEtat: TextView
    /**
     * Latitude and longitude joined by a comma, or null while the lodging is not located.
     */
    var position: String? = null
    var bailleur: String? = null
    /**
     * Set by the picker's callback; null until a date is chosen.
     */
    var debut: String? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        bailleur = intent.getStringExtra("bailleur_nom")
        val contenu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // The three fields are destructured in the order of this resource list, so reordering the
        // list swaps tenant, lodging and rent.
        val (locataire, logement, loyer) = listOf(R.string.bail_locataire, R.string.bail_logement, R.string.bail_loyer).map {
            EditText(this).apply { hint = getString(it) }.also(contenu::addView)
        }
        // Only digits can be typed, but the rent is still sent as text.
        loyer.inputType = InputType.TYPE_CLASS_NUMBER
        val date = TextView(this).apply { text = getString(R.string.bail_debut) }
        contenu.addView(Button(this).apply {
            text = getString(R.string.bail_choisir_debut)
            setOnClickListener {
                val c = Calendar.getInstance()
                // The dialog opens on today's date; Calendar.MONTH is zero-based, as
                // DatePickerDialog expects.
                DatePickerDialog(this@ActiviteNouveauBail, DatePickerCallback({ d: String -> debut = d }, date), c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]).show()
            }
        })
        // Made here but added last, under the send button.
        erreur = TextView(this)
        contenu.addView(date)
        adresseEtat = TextView(this).also(contenu::addView)
        contenu.addView(Button(this).apply {
            text = getString(R.string.bail_envoyer)
            setOnClickListener { envoyer(locataire.text.toString().trim(), logement.text.toString().trim(), loyer.text.toString()) }
        })
        contenu.addView(erreur)
        setContentView(contenu)
    }

    /** Locates the lodging by this device's newest known position, sent with the lease. */
    fun locateAddress() {
        val gestionnaire = getSystemService(LOCATION_SERVICE) as LocationManager
        // Takes each enabled provider's last known fix, skips providers that throw or have none,
        // and keeps the newest by time. For example, a GPS fix from 10:00 loses to a network fix
        // from 10:05.
        val fix = gestionnaire.getProviders(true)
            .mapNotNull { runCatching { gestionnaire.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time }
        position = fix?.let { "${it.latitude},${it.longitude}" }
        adresseEtat.text = if (fix == null) getString(R.string.adresse_introuvable) else getString(R.string.adresse_localisee, fix.latitude, fix.longitude)
    }

    fun envoyer(locataire: String, logement: String, loyer: String) {
        // JSONObject.put with a null value removes the key, so a missing bailleur, debut or
        // position is left out of the body.
        val corps = JSONObject().put("bailleur", bailleur).put("locataire", locataire).put("logement", logement).put("loyer", loyer).put("debut", debut).put("position", position)
        lifecycleScope.launch {
            runCatching { withContext(Dispatchers.IO) { client.request("POST", "/moi/baux", corps) } }
                .onSuccess { setResult(RESULT_OK); finish() }
                .onFailure { erreur.text = LaunchedEffectBlock.messageFor(this@ActiviteNouveauBail, it, null) }
        }
    }
}
