/*
 * Lists each card fetched from `/moi/cartes` as plain text rows: its title, then one « label :
 * value » row per known field it holds. The fetch runs on the IO dispatcher inside lifecycleScope,
 * and the rows are added back on the main thread. A failed fetch adds a single row with the
 * message from LaunchedEffectBlock.messageFor.
 */
package com.brivaro.id

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.navigation.ActionLambda
import app.ui.screens.ApiClient
import app.ui.screens.CredentialStore
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * My card's page in the identity app: each of my cards (`GET /moi/cartes`) with its fields; leaving it
 * asks first (glue `app.navigation.ActionLambda` kind 23: `screens.ConfirmDialogs` with `screens.CarteCallback`).
 */
class ActiviteCarte : AppCompatActivity() {
    lateinit var client: ApiClient
    lateinit var contenu: LinearLayout

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        contenu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(contenu)
        // This callback replaces the default back handling, so the page closes only if kind 23
        // closes it.
        onBackPressedDispatcher.addCallback(this) { ActionLambda(this@ActiviteCarte, 23)() }
        lifecycleScope.launch {
            runCatching { withContext(Dispatchers.IO) { client.get("/moi/cartes").getJSONArray("cartes") } }
                .onSuccess { l ->
                    for (i in 0 until l.length()) {
                        val carte = l.getJSONObject(i)
                        ligne(carte.optString("titre"))
                        val champs = carte.optJSONObject("champs")
                        // Rows follow CredentialStore.CHAMPS order, not the JSON's; a field the
                        // card lacks, or a card with no `champs`, adds no row.
                        CredentialStore.CHAMPS.forEach { (champ, libelle) -> champs?.takeIf { it.has(champ) }?.optString(champ)?.let { ligne("$libelle : $it") } }
                    }
                }
                .onFailure { ligne(LaunchedEffectBlock.messageFor(this@ActiviteCarte, it, null)) }
        }
    }

    /**
     * Each call appends below the rows already in contenu, so rows accumulate in call order.
     */
    private fun ligne(texte: String) {
        contenu.addView(TextView(this).apply { text = texte })
    }
}
