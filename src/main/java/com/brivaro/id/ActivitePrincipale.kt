/*
 * Launcher screen drawn in Compose. onCreate starts the intro while intro_vue in brivaro-id-local
 * is false, then sets theme, which nests ecran, composant and panneau. The page reads the mutable
 * states did, connecte, message and cartes, so each refresh recomposes it. refresh runs on every
 * onResume and after rattacher and demarrer: it reloads the did, asks the client whether a session
 * is open, and only then loads the cards on the IO dispatcher. Attachment and session failures end
 * in message instead of throwing.
 */
package com.brivaro.id

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.ui.carte.ActionInvoker
import app.ui.composables.ThemedSurface
import app.ui.screens.ApiClient
import app.ui.screens.AttachDeviceLambda
import app.ui.screens.CredentialStore
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.SignDefiJob
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The identity app's first screen (its launcher): sends a first run to the intro (`intro_vue` in
 * the preferences `brivaro-id-local`), attaches this device, opens its session, lists my cards
 * (each presented through glue `app.ui.carte.ActionInvoker` 16) and opens each section. [ecran], [composant], [panneau] and [theme] are the composables that
 * `app.ui.screens.PrincipaleRecomposeLambda` recomposes.
 */
class ActivitePrincipale : AppCompatActivity() {
    lateinit var client: ApiClient

    /** This device's did once attached, else null. */
    val did = mutableStateOf<String?>(null)
    /**
     * Copied from client.isConnected() on each refresh; it gates both card loading and the start
     * button.
     */
    val connecte = mutableStateOf(false)
    /**
     * The last failure text; a successful attachment or session start clears it.
     */
    val message = mutableStateOf<String?>(null)

    /** My cards (`GET /moi/cartes`), once my session is open. */
    val cartes = mutableStateOf<List<JSONObject>>(emptyList())

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        // The intro opens on top of this screen, which stays underneath it; this check runs only
        // in onCreate.
        if (!getSharedPreferences("brivaro-id-local", 0).getBoolean("intro_vue", false)) {
            startActivity(Intent(this, ActiviteIntro::class.java))
        }
        setContent { theme() }
    }

    /** Shown again (as it opens, and back from a section): the state a sign-in there left. */
    override fun onResume() {
        super.onResume()
        // onResume also follows onCreate, so this call is the first load as well.
        refresh()
    }

    /** Reads this device's did again from the preferences. */
    fun refresh() {
        did.value = getSharedPreferences("brivaro-id-local", 0).getString("did", null)
        connecte.value = client.isConnected()
        // Without an open session, no request is made and the previous card list is kept as it
        // was.
        if (connecte.value) lifecycleScope.launch {
            // A reply without a cartes array throws inside runCatching and ends up as the message.
            runCatching { withContext(Dispatchers.IO) { client.get("/moi/cartes").getJSONArray("cartes") } }
                .onSuccess { l -> cartes.value = List(l.length()) { l.getJSONObject(it) } }
                .onFailure { message.value = LaunchedEffectBlock.messageFor(this@ActivitePrincipale, it, null) }
        }
    }

    /** Attaches this device to the account of [telephone] with the passage code its main app showed. */
    fun rattacher(telephone: String, code: String) {
        lifecycleScope.launch {
            val cles = CredentialStore.forContext(this@ActivitePrincipale)
            // Phone and code are trimmed first; the attachment's result is the did that is then
            // stored and enrolled.
            runCatching { withContext(Dispatchers.IO) { AttachDeviceLambda(client, cles, telephone.trim(), code.trim())() } }
                .onSuccess { cles.deviceId = it; enroler(this@ActivitePrincipale, it); message.value = null }
                .onFailure { message.value = LaunchedEffectBlock.messageFor(this@ActivitePrincipale, it, null) }
            // Runs after either outcome, so the page shows the new did, or the unchanged state
            // beside the error.
            refresh()
        }
    }

    /** Opens this device's session by signing the server's challenge. */
    fun demarrer() {
        // Returns at once while no did is known; the start button only shows once one is.
        val id = did.value ?: return
        lifecycleScope.launch {
            runCatching { withContext(Dispatchers.IO) { SignDefiJob(client, id, CredentialStore.forContext(this@ActivitePrincipale)).run() } }
                .onSuccess { message.value = null }
                .onFailure { message.value = LaunchedEffectBlock.messageFor(this@ActivitePrincipale, it, null) }
            refresh()
        }
    }

    fun fermer() {
        finish()
    }

    @Composable
    fun theme() {
        ThemedSurface { ecran() }
    }

    @Composable
    fun ecran() {
        // Order on the page: device state first, then the cards, then the section buttons.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            composant()
            // Each card is a full-width button labelled with its titre, which is empty when the
            // card has none.
            cartes.value.forEach { carte ->
                OutlinedButton(onClick = { ActionInvoker(16, this@ActivitePrincipale, carte)() }, modifier = Modifier.fillMaxWidth()) { Text(carte.optString("titre")) }
            }
            panneau()
        }
    }

    /** The device's state: its attachment while it has none, then the start of its session. */
    @Composable
    fun composant() {
        Text(stringResource(R.string.principale_titre))
        // id is read once per composition. A null did shows the attachment fields; otherwise the
        // start button shows while no session is open.
        val id = did.value
        Text(if (id == null) stringResource(R.string.principale_non_rattache) else stringResource(R.string.principale_rattache, id))
        message.value?.let { Text(it) }
        if (id == null) {
            // remember keeps the typed text across recompositions; the text is dropped when a did
            // appears and this branch leaves the composition.
            val telephone = remember { mutableStateOf("") }
            val code = remember { mutableStateOf("") }
            OutlinedTextField(telephone.value, { telephone.value = it }, label = { Text(stringResource(R.string.principale_telephone)) })
            OutlinedTextField(code.value, { code.value = it }, label = { Text(stringResource(R.string.principale_code_passage)) })
            Button(onClick = { rattacher(telephone.value, code.value) }) { Text(stringResource(R.string.principale_rattacher)) }
        } else if (!connecte.value) Button(onClick = { demarrer() }) { Text(stringResource(R.string.principale_demarrer)) }
    }

    /** One button a section. */
    @Composable
    fun panneau() {
        // One button per sections entry, in list order, each starting its activity with no extras.
        sections.forEach { (libelle, activite) ->
            OutlinedButton(onClick = { startActivity(Intent(this@ActivitePrincipale, activite)) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(libelle))
            }
        }
        OutlinedButton(onClick = { fermer() }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.principale_fermer)) }
    }

    companion object {
        @JvmField
        val stable = 0

        /** Keeps [did] for the main app, which enrols it for its account when it starts signed in (`app.actions.DeferredAction` 27). */
        fun enroler(context: android.content.Context, did: String) {
            // Written with apply, so it is saved asynchronously; a later call replaces the
            // previous did.
            context.getSharedPreferences("brivaro_app_cle", 0).edit().putString("did_enrole", did).apply()
        }

        /**
         * Each pair is a label resource and the activity its button starts; list order is button
         * order.
         */
        val sections: List<Pair<Int, Class<out Activity>>> = listOf(
            R.string.section_eid to ActiviteEid::class.java,
            R.string.section_connexion to ActiviteConnexion::class.java,
            R.string.section_partages to ActivitePartages::class.java,
            R.string.section_lire_partage to ActiviteLirePartage::class.java,
            R.string.section_controles to ActiviteControle::class.java,
            R.string.section_code_secret to ActiviteCodeSecret::class.java,
            R.string.section_a_signer to ActiviteSection::class.java,
            R.string.section_applications to ActiviteApplications::class.java,
            R.string.section_plis to ActivitePlis::class.java,
            R.string.section_identifiant to ActiviteIdentifiant::class.java,
            R.string.section_actes to ActiviteActes::class.java,
            R.string.section_residence to ActiviteResidence::class.java,
            R.string.section_inscription to ActiviteInscription::class.java,
            R.string.societe_titre to ActiviteSociete::class.java,
            R.string.verificateur_titre to ActiviteVerifier::class.java,
            R.string.section_capture to ActiviteCapture::class.java,
            R.string.section_documents to ActiviteDocuments::class.java,
            R.string.section_parcours to ActiviteParcours::class.java,
            R.string.section_carte to ActiviteCarte::class.java,
        )
    }
}
