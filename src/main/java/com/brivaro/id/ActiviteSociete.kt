package com.brivaro.id

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.ui.screens.ApiClient
import app.ui.screens.LaunchedEffectBlock
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The beneficial owners of my company [organisationId] (extra `organisationId`), KYB: listed, added,
 * removed, then declared (`/moi/api/societes/{org}/beneficiaires`). Its Compose content and pickers
 * are in glue (`aide.screens.ComposeLambda`, `app.feature.ads.ActionDispatcher`…) not yet in the build.
 */
class ActiviteSociete : AppCompatActivity() {
    lateinit var client: ApiClient
    lateinit var organisationId: String
    lateinit var contenu: LinearLayout

    val beneficiaires = mutableStateOf<List<JSONObject>>(emptyList())
    val declaresLe = mutableStateOf<String?>(null)
    val message = mutableStateOf<String?>(null)
    val erreur = mutableStateOf<String?>(null)
    var occupe = false

    fun enCours() = occupe

    /** The declaration's step (0 the list, 1 the new beneficiary's form, 2 the declaration) and the form's four fields. */
    val etape = mutableStateOf(0)
    val saisie = mutableStateOf(listOf("", "", "", ""))

    /** The mandate being picked (glue `ReferenceRouter` 14): what it is filed for and its kind (`ResultDispatcher` 10's `pendingName`/`pendingType`). */
    var documentTarget: String? = null
    var documentKind: String? = null

    /** Picks a file; the one picked is filed as [documentKind] for [documentTarget], then both are cleared (a cancelled pick too). */
    val documentPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val type = documentKind; val cible = documentTarget
        documentKind = null; documentTarget = null
        if (uri != null && type != null && cible != null) deposerDocument(uri, type, cible)
    }

    /** Sends the file at [uri] (base64) as a document of my company's file, then reads the file again. */
    fun deposerDocument(uri: Uri, type: String, cible: String) = executer(getString(R.string.societe_document_depose)) { envoiDocument(uri, type, cible) }

    private fun envoiDocument(uri: Uri, type: String, cible: String): JSONObject {
        val octets = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        client.request("POST", "${chemin()}/documents", JSONObject().put("type", type).put("cible", cible).put("contenu", Base64.encodeToString(octets, Base64.NO_WRAP)))
        return client.get(chemin())
    }

    /** The page set busy for a document being filed (glue `challenge.ResultDispatcher` 10), its message, the kind filed last ([documentState], null while one is sent). */
    fun setLoading(valeur: Boolean) { occupe = valeur }
    fun setMessage(texte: String?) { message.value = texte }
    val documentState = mutableStateOf<String?>(null)

    /** Files the document once the page is set busy for it ([setLoading]); true once filed. */
    suspend fun envoyerDocument(uri: Uri, type: String, cible: String) =
        appliquer(getString(R.string.societe_document_depose)) { envoiDocument(uri, type, cible) }

    /** Reads my company's file again: its beneficiaries and their declaration. */
    fun ouvrirDossier() = executer(null) { client.get(chemin()) }

    /** Files the declaration of the beneficiaries listed. */
    fun deposerPouvoir() = valider()

    /** Adds the beneficiary typed in the form (name, phone, share of capital, control), then back to the list. */
    fun ajouterSaisie() {
        val (n, t, p, c) = saisie.value.map { it.trim() }
        if (n.isEmpty() || t.isEmpty()) return
        ajouter(n, t, p.toDoubleOrNull(), c)
        saisie.value = listOf("", "", "", "")
        etape.value = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        organisationId = intent.getStringExtra("organisationId") ?: ""
        contenu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(contenu) })
        executer(null) { client.get(chemin()) }
    }

    private fun chemin() = "/moi/api/societes/$organisationId/beneficiaires"

    fun ajouter(nom: String, telephone: String, partCapital: Double?, controle: String?) = executer(getString(R.string.societe_ajoute)) {
        val corps = JSONObject().put("nom", nom).put("telephone", telephone)
        partCapital?.let { corps.put("partCapital", it) }
        if (!controle.isNullOrBlank()) corps.put("controle", controle)
        client.request("POST", chemin(), corps)
        client.get(chemin())
    }

    fun retirer(id: String) = executer(getString(R.string.societe_retire)) { client.request("DELETE", "${chemin()}/$id", null) }

    fun valider() = executer(getString(R.string.societe_declare)) { client.request("POST", "${chemin()}/declaration", JSONObject()) }

    /** Runs [appel] off the main thread; its answer (the list) is shown with [succes], a refusal as [erreur]. */
    private fun executer(succes: String?, appel: () -> JSONObject) {
        if (occupe) return
        occupe = true
        lifecycleScope.launch { appliquer(succes, appel) }
    }

    private suspend fun appliquer(succes: String?, appel: () -> JSONObject): Boolean {
        val fait = runCatching { withContext(Dispatchers.IO) { appel() } }
            .onSuccess { r ->
                val liste = r.getJSONArray("beneficiaires")
                beneficiaires.value = List(liste.length()) { liste.getJSONObject(it) }
                declaresLe.value = r.optString("declaresLe").ifEmpty { null }
                message.value = succes; erreur.value = null
            }
            .onFailure { erreur.value = LaunchedEffectBlock.messageFor(this@ActiviteSociete, it, null) }
        occupe = false
        afficher()
        return fait.isSuccess
    }

    private fun afficher() {
        contenu.removeAllViews()
        fun ligne(texte: String?) = texte?.let { contenu.addView(TextView(this).apply { text = it }) }
        ligne(getString(R.string.societe_titre)); ligne(erreur.value ?: message.value)
        declaresLe.value?.let { ligne(getString(R.string.societe_declares_le, it)) }
        beneficiaires.value.forEach { b ->
            ligne(b.getString("nom") + " · " + (b.optString("partCapital").ifEmpty { null }?.let { "$it %" } ?: b.optString("controle")))
            contenu.addView(Button(this).apply { text = getString(R.string.societe_retirer); setOnClickListener { retirer(b.getString("id")) } })
        }
        val champs = listOf(R.string.societe_nom, R.string.principale_telephone, R.string.societe_part, R.string.societe_controle).map { indice ->
            EditText(this).apply { hint = getString(indice); if (indice == R.string.societe_part) inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL }.also(contenu::addView)
        }
        contenu.addView(Button(this).apply {
            text = getString(R.string.societe_ajouter)
            setOnClickListener { val (n, t, p, c) = champs.map { it.text.toString().trim() }; ajouter(n, t, p.toDoubleOrNull(), c) }
        })
        contenu.addView(Button(this).apply { text = getString(R.string.societe_valider); setOnClickListener { valider() } })
    }
}
