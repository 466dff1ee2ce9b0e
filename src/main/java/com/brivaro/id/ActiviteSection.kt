/*
 * Shows one section of server content, whose name comes from the intent extra and defaults to
 * "aSigner". stateSection starts in the loading state. Each onResume resets it to loading and
 * launches a load coroutine, so coming back to the screen always fetches fresh data.
 */
package com.brivaro.id

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import ecrans.SectionEnChargement
import kotlinx.coroutines.launch
import app.ui.screens.ApiClient
import noyau.ChargementSection
import noyau.ContenuSection
import app.ui.screens.ThemeSetup

class ActiviteSection : AppCompatActivity() {
    companion object {
        /** Rend null pour une valeur absente, vide ou égale au texte "null". */
        @JvmStatic
        fun valeurOuNull(s: String?): String? =
            if (s == null || s.isBlank() || s == "null") null else s
    }

    lateinit var client: ApiClient
    lateinit var section: String
    val stateSection = mutableStateOf<Any>(SectionEnChargement)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        val string = getString(R.string.api_base_url)
        client = ApiClient(string, null)

        section = intent.getStringExtra("section") ?: "aSigner"
        setContent { ContenuSection(this) }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so this covers the first load as well.
        loadSection()
    }

    fun loadSection() {
        stateSection.value = SectionEnChargement
        lifecycleScope.launch(block = ChargementSection(this, null))
    }

}
