package com.brivaro.id

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import app.ui.screens.ApiClient
import app.ui.screens.InscriptionContentLambda
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Registration (`POST /moi/inscription`), then sign-in with the new account's phone
 * ([connexionLauncher] opens [ActiviteIdentifiant]); closes with RESULT_OK once signed in. Its form
 * is `app.ui.screens.InscriptionContentLambda`, sent by glue `app.actions2.ScreenActions` kind 2.
 */
class ActiviteInscription : AppCompatActivity() {
    lateinit var client: ApiClient

    val connexionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) { setResult(RESULT_OK); finish() }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        setContent { InscriptionContentLambda(this, 1).invoke(currentComposer, 0) }
    }

    /** Sends the registration [corps]; on success signs in with [telephone], else [surErreur] gets the message. */
    suspend fun ApiClient2(corps: JSONObject, telephone: String, surErreur: (String?) -> Unit) {
        runCatching { withContext(Dispatchers.IO) { client.request("POST", "/moi/inscription", corps) } }
            .onSuccess { connexionLauncher.launch(Intent(this, ActiviteIdentifiant::class.java).putExtra("telephone", telephone.trim())) }
            .onFailure { surErreur(LaunchedEffectBlock.messageFor(this, it, null)) }
    }
}
