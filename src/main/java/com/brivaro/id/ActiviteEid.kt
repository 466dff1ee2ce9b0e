package com.brivaro.id

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions3.ActionDispatcher
import app.ui.composables.ThemedSurface
import app.ui.screens.ApiClient
import app.ui.screens.EidStateAction
import app.ui.screens.ThemeSetup
import app.ui.screens.WalletSecurityScreen

/**
 * Submits my identity (eID) to the server ([app.ui.screens.EidSubmitJob] through [client]): a
 * failure shows its message, a success closes the screen with RESULT_OK. Its button sends it through
 * glue `app.actions3.ActionDispatcher` 26, which sets the submitting step ([etat]).
 */
class ActiviteEid : AppCompatActivity() {
    lateinit var client: ApiClient

    /** The failed submission's message, or null. */
    val erreur = mutableStateOf<WalletSecurityScreen?>(null)

    /** [EidStateAction] while my identity is being sent, else null. */
    val etat = mutableStateOf<EidStateAction?>(null)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        setContent {
            ThemedSurface {
                Column(Modifier.padding(16.dp)) {
                    erreur.value?.let { Text(it.message) }
                    val soumettre = remember { ActionDispatcher(0, this@ActiviteEid, ActiviteEid::class.java, "soumettre", "soumettre()V", 0, 26) }
                    if (etat.value != null) CircularProgressIndicator()
                    else Button(onClick = { soumettre() }) { Text(stringResource(R.string.section_eid)) }
                }
            }
        }
    }

    fun setState(etat: EidStateAction?) {
        this.etat.value = etat
    }

    fun showError(etat: WalletSecurityScreen) {
        setState(null)
        erreur.value = etat
    }

    fun onSuccess() {
        setState(null)
        erreur.value = null
        setResult(RESULT_OK)
        finish()
    }
}
