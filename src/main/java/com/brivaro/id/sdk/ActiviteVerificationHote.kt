package com.brivaro.id.sdk

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.compat.composeIn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.ui.screens.ApiClient
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.ThemeSetup
import app.ui.screens.VerificationRequest
import com.brivaro.id.ActiviteScanner
import com.brivaro.id.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import verification.HostVerificationTask

/**
 * Verifies my identity for another app: that app starts this screen with its request's
 * token (`jeton_demande`), which the client sends. The request (`GET /moi/api/verification`:
 * who asks, how many sides, the band formats it expects) is shown; its button scans my document
 * with [ActiviteScanner], and what was read goes to the server ([HostVerificationTask]), whose
 * status is handed back to the app.
 */
class ActiviteVerificationHote : AppCompatActivity() {
    lateinit var client: ApiClient
    val demande = mutableStateOf<JSONObject?>(null)
    val erreur = mutableStateOf<String?>(null)

    /** The scanner's lines (`lignes_mrz`), null when it was left without any. */
    var lignesMrz: List<String>? = null

    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultat ->
        lignesMrz = resultat.data?.getStringArrayListExtra("lignes_mrz")
        lifecycleScope.launch(block = HostVerificationTask(this, null))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), intent.getStringExtra("jeton_demande"))
        setContent {
            Column(Modifier.padding(24.dp)) {
                demande.value?.let { d ->
                    Text(getString(R.string.hote_demande, d.optString("demandeur")))
                    Button(onClick = { scanner(d) }) { Text(getString(R.string.hote_scanner)) }
                }
                erreur.value?.let { Text(it) }
            }
        }
        lifecycleScope.launch {
            runCatching { withContext(Dispatchers.IO) { client.get("/moi/api/verification") } }
                .onSuccess { demande.value = it }
                .onFailure { erreur.value = LaunchedEffectBlock.messageFor(this@ActiviteVerificationHote, it, null) }
        }
    }

    /** Scans my document as the request asks: both sides unless it wants one, the band when it names formats. */
    fun scanner(demande: JSONObject) {
        launcher.launch(
            Intent(this, ActiviteScanner::class.java)
                .putExtra("jeton_demande", intent.getStringExtra("jeton_demande"))
                .putExtra("deux_faces", demande.optInt("faces", 2) > 1)
                .putExtra("bande_attendue", (demande.optJSONArray("formats")?.length() ?: 0) > 0),
        )
    }

    /** A verifier's request: the device that asks, and the fields it asks for. */
    @Composable
    fun verificationContent(request: VerificationRequest) = Column {
        Text(request.appareil)
        itemsList(request.champs)
    }

    /** [items] one under the other. */
    @Composable
    fun itemsList(items: List<*>) = Column { items.forEach { Text(it.toString()) } }

    /** The request of [demandeur] for [motif], then [content] (the glue `app.agence.screens.ComposeActionDispatcher` 21 restarts it). */
    fun verifyHote(demandeur: String, motif: String, content: ComposableLambda, composer: Composer, changed: Int) = composeIn(composer, changed) {
        Column {
            Text(getString(R.string.hote_demande, demandeur))
            Text(motif)
            content.invoke(currentComposer, 0)
        }
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
