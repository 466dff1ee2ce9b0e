/*
 * Lists the documents waiting for my signature as buttons built from the server's section. The
 * list is read again on every onResume, so it reflects signatures made in ActiviteSignature on
 * return. The lease holder's name read with the list is passed to ActiviteNouveauBail by the last
 * button.
 */
package com.brivaro.id

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.screens.ApiClient
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * My acts: the documents and leases I sign (the section `aSigner`), each opening its envelope in
 * [ActiviteSignature]; a new lease is written in [ActiviteNouveauBail] in my name ([nomDuBailleur]).
 */
class ActiviteActes : AppCompatActivity() {
    lateinit var client: ApiClient
    lateinit var contenu: LinearLayout
    var nomDuBailleur: String? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        // The client is built from the API base URL in the app's resources.
        client = ApiClient(getString(R.string.api_base_url), null)
        contenu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(contenu) })
    }

    /**
     * Reloading here, rather than in onCreate, refreshes the list each time the screen comes back
     * into view.
     */
    override fun onResume() {
        super.onResume()
        charger()
    }

    fun charger() {
        lifecycleScope.launch {
            // The old buttons are removed before the request, so the screen is empty while it
            // loads.
            contenu.removeAllViews()
            // The request runs on the IO dispatcher; the views are then filled back on the
            // lifecycle scope's thread.
            runCatching { withContext(Dispatchers.IO) { client.get("/moi/sections/aSigner") } }
                .onSuccess { section ->
                    nomDuBailleur = section.optString("titulaire").ifBlank { null }
                    val elements = section.getJSONArray("elements")
                    for (i in 0 until elements.length()) {
                        val e = elements.getJSONObject(i)
                        // Each button captures its own element and passes its id as the enveloppe
                        // extra.
                        bouton(e.getString("titre")) { startActivity(Intent(this@ActiviteActes, ActiviteSignature::class.java).putExtra("enveloppe", e.getString("id"))) }
                    }
                    bouton(getString(R.string.actes_nouveau_bail)) {
                        startActivity(Intent(this@ActiviteActes, ActiviteNouveauBail::class.java).putExtra("bailleur_nom", nomDuBailleur))
                    }
                }
                .onFailure { contenu.addView(TextView(this@ActiviteActes).apply { text = LaunchedEffectBlock.messageFor(this@ActiviteActes, it, null) }) }
        }
    }

    /**
     * Buttons are appended to contenu in call order, so the new-lease button always comes last.
     */
    private fun bouton(texte: String, action: () -> Unit) {
        contenu.addView(Button(this).apply { text = texte; setOnClickListener { action() } })
    }
}
