package com.brivaro.id

import android.Manifest
import android.location.LocationManager
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.ui.screens.ApiClient
import app.ui.screens.ThemeSetup

/**
 * My address, located by this device's position: the location permissions are asked, and one
 * granted is enough to [locate] it (as glue `challenge.ResultDispatcher` kind 4 answers them);
 * refused, [showMessage] says that the address can then only be declared, never verified.
 */
class ActiviteAdresse : AppCompatActivity() {
    lateinit var client: ApiClient
    lateinit var message: TextView

    private val permissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { accordees ->
        if (accordees.values.any { it }) locate() else showMessage(getString(R.string.adresse_refus))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        val contenu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        contenu.addView(TextView(this).apply { text = getString(R.string.adresse_titre) })
        contenu.addView(Button(this).apply {
            text = getString(R.string.adresse_localiser)
            setOnClickListener {
                permissions.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        })
        message = TextView(this)
        contenu.addView(message)
        setContentView(contenu)
    }

    /** Shows the newest position that a location provider knows, or that none is known yet. */
    fun locate() {
        val gestionnaire = getSystemService(LOCATION_SERVICE) as LocationManager
        val position = gestionnaire.getProviders(true)
            .mapNotNull { runCatching { gestionnaire.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time }
        showMessage(
            if (position == null) getString(R.string.adresse_introuvable)
            else getString(R.string.adresse_localisee, position.latitude, position.longitude)
        )
    }

    fun showMessage(texte: String) {
        message.text = texte
    }
}
