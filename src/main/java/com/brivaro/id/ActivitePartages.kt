package com.brivaro.id

import aide.screens.ComposeLambda
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.ui.composables.EtatPartages
import app.ui.composables.PartagesState
import app.ui.composables.ThemedSurface
import app.ui.screens.ApiClient
import app.ui.screens.CredentialStore
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.PartagesFlow
import app.ui.screens.SharesLoadJob
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import partage.PartageItem

/**
 * Shares of my data, behind my secret code ([app.ui.screens.SharesLoadJob] through [client]): the
 * code's length when one is set, else its setup; a share of the data chosen ([partage]) is made
 * with the code typed (glue `app.form.NavigateOnClick` 14, [app.ui.screens.PartagesFlow]). Its page
 * is glue `aide.screens.ComposeLambda` 10: the data I may share, then the share made.
 */
class ActivitePartages : AppCompatActivity() {
    lateinit var client: ApiClient

    /** The length of the secret code set on the server, once known. */
    val codeLength = mutableStateOf<Int?>(null)

    /** True when no code is set yet and its setup is shown. */
    val reglageCode = mutableStateOf(false)

    val erreur = mutableStateOf<String?>(null)

    /** The share being set up: the data chosen and its duration (an hour until another is picked). */
    val partage = mutableStateOf(PartagesState(emptySet(), 60))

    val isLoading = mutableStateOf(false)

    /** The share picked in the list (glue `app.ui.actions.MultiLambda` 8). */
    val selectedShare = mutableStateOf<screens.Share?>(null)

    /** The share made last: its code, link and validity. */
    val partageCree = mutableStateOf<JSONObject?>(null)

    /** The bytes the chip brought back for the page (glue `challenge.ResultDispatcher` 9), null when it was left. */
    var receivedBytes: ByteArray? = null

    fun currentPartage(): PartagesState = partage.value

    /** A share is being made or revoked. */
    val enCours get() = isLoading

    /** What the page tells: the last refusal, else the share made (its code and end). */
    val message = derivedStateOf {
        erreur.value ?: partageCree.value?.let { getString(R.string.partages_cree, it.optString("code"), it.optString("expireLe")) }
    }

    /** The share being set up, told in short: how many data, for how many minutes. */
    fun resume(): String = partage.value.let { getString(R.string.partages_resume, it.selection.size, it.duration) }

    /** Makes the share set up, behind my secret [code] ([PartagesFlow]). */
    fun creer(code: String) {
        if (isLoading.value) return
        isLoading.value = true
        setError(null)
        lifecycleScope.launch(block = PartagesFlow(this, currentPartage(), code, null))
    }

    /** Ends share [id] at once: its code reads nothing any more. */
    fun revoquer(id: String) {
        if (isLoading.value) return
        isLoading.value = true
        setError(null)
        lifecycleScope.launch {
            runCatching { withContext(Dispatchers.IO) { client.request("DELETE", "/moi/partages/$id", null) } }
                .onSuccess { if (partageCree.value?.optString("id") == id) partageCree.value = null }
                .onFailure { setError(LaunchedEffectBlock.messageFor(this@ActivitePartages, it, null)) }
            isLoading.value = false
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        setContent {
            val etat = EtatPartages(ArrayList(CredentialStore.CHAMPS.keys.map(::PartageItem)), ArrayList(listOfNotNull(partageCree.value)))
            ThemedSurface { ComposeLambda(this, 10).invoke(etat, currentComposer, 0) }
        }
    }

    /** Reads my code's state again ([SharesLoadJob]), its last refusal cleared. */
    fun reload() {
        showError(null)
        lifecycleScope.launch { SharesLoadJob(this@ActivitePartages).run() }
    }

    fun showError(message: String?) {
        erreur.value = message
    }

    fun setError(message: String?) = showError(message)

    /** What the page tells ([message]); null clears it. */
    fun showMessage(message: String?) = showError(message)

    companion object {
        @JvmStatic
        fun showCodeSetup(partages: ActivitePartages) {
            partages.reglageCode.value = true
        }
    }
}
