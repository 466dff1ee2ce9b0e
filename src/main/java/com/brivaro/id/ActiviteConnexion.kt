package com.brivaro.id

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions3.ActionDispatcher
import app.ui.actions.MultiLambda
import app.ui.composables.ConnectionState
import app.ui.composables.EidState
import app.ui.composables.ThemedSurface
import app.ui.screens.ConnexionActionLambda
import app.ui.screens.ApiClient
import app.ui.screens.ThemeSetup
import screens.CodeStep

/**
 * Approves a login that another service asked for, by the number it shows, picked among the
 * page's bubbles or typed ([app.ui.screens.ApproveConnectionLambda] through [client]). Its states and actions
 * are in glue (`app.actions3.ActionDispatcher`, `app.payment.ReferenceRouter`): the request is looked up (24)
 * as the page opens, then the number typed is sent (25).
 */
class ActiviteConnexion : AppCompatActivity() {
    lateinit var client: ApiClient

    /** The screen's state: [ConnectionState] first, then the request to approve. */
    val etat = mutableStateOf<Any?>(ConnectionState())

    /** The number the service shows, as I type it ([CodeStep], glue `MultiLambda` 6), for the request shown. */
    val etape = mutableStateOf<Any?>(CodeStep())

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        val chercher = ActionDispatcher(0, this, ActiviteConnexion::class.java, "chercher", "chercher()V", 0, 24)
        val approuver = ActionDispatcher(0, this, ActiviteConnexion::class.java, "approuver", "approuver()V", 0, 25)
        setContent {
            ThemedSurface {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.section_connexion))
                    when (val e = etat.value) {
                        is ConnectionState -> {
                            e.error?.let { Text(it) }
                            if (e.isLoading) CircularProgressIndicator() else Button(onClick = { chercher() }) { Text(stringResource(R.string.section_reessayer)) }
                        }
                        is EidState -> {
                            val step = etape.value as CodeStep
                            OutlinedTextField(step.code, { MultiLambda(this@ActiviteConnexion, 6)(it) }, label = { Text(stringResource(R.string.connexion_nombre)) })
                            step.error?.let { Text(it) }
                            Button(onClick = { approuver() }) { Text(stringResource(R.string.connexion_approuver)) }
                        }
                        else -> {
                            Text(stringResource(R.string.connexion_approuvee))
                            Button(onClick = { ConnexionActionLambda(this@ActiviteConnexion, 1).invoke() }) { Text(stringResource(R.string.principale_fermer)) }
                        }
                    }
                }
            }
        }
        chercher()
    }

    fun showState(state: Any?) {
        etat.value = state
    }

    fun currentStep(): Any? = etape.value

    fun showStep(step: Any?) {
        etape.value = step
    }
}
