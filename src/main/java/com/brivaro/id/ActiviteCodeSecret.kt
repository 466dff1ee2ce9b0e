package com.brivaro.id

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.ui.composables.ThemedSurface
import app.ui.screens.ApiClient
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.ResumeSecretCodeJob
import app.ui.screens.SecretCodeAction
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * My secret code, which guards my shares: typed twice, then set on the server (`POST /moi/code`).
 * A code already set is taken up again after my ID's chip is read ([ActivitePuce] through
 * [lanceur], then [ResumeSecretCodeJob]). Its gestures are [SecretCodeAction]'s kinds.
 */
class ActiviteCodeSecret : AppCompatActivity() {
    lateinit var client: ApiClient

    val loading = mutableStateOf(false)
    val saisie = mutableStateOf("")

    /** The code typed first, waiting for its confirmation. */
    val pendingValue = mutableStateOf<String?>(null)
    val message = mutableStateOf<String?>(null)

    /** The length of the code set on the server, once known. */
    val codeLength = mutableStateOf<Int?>(null)

    /** Reads my ID's chip; its bytes prove the code's holder when the code is taken up again. */
    val lanceur = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch { ResumeSecretCodeJob(result.data?.getByteArrayExtra("puce"), this@ActiviteCodeSecret).run() }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        setContent {
            ThemedSurface {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(if (pendingValue.value == null) R.string.code_saisir else R.string.code_confirmer))
                    codeLength.value?.let { Text(stringResource(R.string.code_pose, it)) }
                    OutlinedTextField(saisie.value, { saisie.value = it.filter(Char::isDigit) }, Modifier.testTag("code"))
                    message.value?.let { Text(it) }
                    Button(onClick = { SecretCodeAction(this@ActiviteCodeSecret, 4)() }, enabled = !loading.value) { Text(stringResource(R.string.code_valider)) }
                    TextButton(onClick = { SecretCodeAction(this@ActiviteCodeSecret, 3)() }) { Text(stringResource(R.string.code_reprendre)) }
                }
            }
        }
        SecretCodeAction(this, 0)()
    }

    /** Takes the typed code first, then its confirmation, then sets it on the server. */
    fun validate() {
        val saisi = saisie.value
        val premier = pendingValue.value
        when {
            saisi.length !in 4..6 -> message.value = getString(R.string.code_format)
            premier == null -> {
                pendingValue.value = saisi
                saisie.value = ""
                message.value = null
            }
            premier != saisi -> {
                pendingValue.value = null
                saisie.value = ""
                message.value = getString(R.string.code_different)
            }
            else -> {
                loading.value = true
                lifecycleScope.launch {
                    runCatching { withContext(Dispatchers.IO) { client.request("POST", "/moi/code", JSONObject().put("code", saisi)) } }
                        .onSuccess {
                            codeLength.value = it.optInt("longueur", saisi.length)
                            pendingValue.value = null
                            saisie.value = ""
                            message.value = getString(R.string.code_enregistre)
                        }
                        .onFailure { message.value = LaunchedEffectBlock.messageFor(this@ActiviteCodeSecret, it, null) }
                    loading.value = false
                }
            }
        }
    }
}
