package com.brivaro.id

import aide.screens.ComposeLambda
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.ui.composables.ThemedSurface
import app.ui.screens.ApiClient
import app.ui.screens.ApplicationsLoadCoroutine
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.ThemeSetup
import app.ui.screens.WalletSecurityScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The services I let log me in, each withdrawn or signed again by a gesture
 * ([app.ui.screens.ApplicationsLoadCoroutine] through [client]). Its page is glue
 * `aide.screens.ComposeLambda` 9, each service by its id.
 */
class ActiviteApplications : AppCompatActivity() {
    lateinit var client: ApiClient

    val applications = mutableStateOf<List<JSONObject>>(emptyList())

    /** The application whose gesture is being sent. */
    val busyId = mutableStateOf<String?>(null)
    val message = mutableStateOf<String?>(null)
    val error = mutableStateOf<WalletSecurityScreen?>(null)

    /** The last refusal's text. */
    val erreur = derivedStateOf { error.value?.message }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        setContent { ThemedSurface { ComposeLambda(this, 9).invoke(applications.value.map { it.getString("id") }, currentComposer, 0) } }
        reload()
    }

    /** Withdraws application [id] (signed again if it was withdrawn), one gesture at a time. */
    fun retirer(id: String) {
        if (busyId.value != null) return
        busyId.value = id
        message.value = null
        error.value = null
        lifecycleScope.launch { ApplicationsLoadCoroutine(this@ActiviteApplications, id).load() }
    }

    fun reload() {
        lifecycleScope.launch {
            runCatching { withContext(Dispatchers.IO) { client.get("/moi/applications").getJSONArray("applications") } }
                .onSuccess { liste -> applications.value = List(liste.length()) { liste.getJSONObject(it) } }
                .onFailure { error.value = WalletSecurityScreen(LaunchedEffectBlock.messageFor(this@ActiviteApplications, it, null)) }
        }
    }
}
