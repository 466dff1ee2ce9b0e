package com.brivaro.id

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.ui.screens.ApiClient
import app.ui.screens.ButtonShape
import app.ui.screens.ControleResultListener
import app.ui.screens.DonneesPuce
import app.ui.screens.LoadControlesAction
import app.ui.screens.PuceContentLambda
import app.ui.screens.PuceImageLambda
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import controle.ActionStep
import org.json.JSONArray
import org.json.JSONObject

/**
 * The checks of my ID ([app.ui.screens.LoadControlesAction] through [client]) and the check of a
 * document in hand, step by step ([ButtonShape]): its band read by [ActiviteScanner], its chip by
 * [ActivitePuce] (kept on this device), then its holder's face by [ActiviteVisage]; each answer goes
 * to [app.ui.screens.ControleResultListener], which lays the next step out in [contenu]; the check is
 * sent with my comment and attestation by glue `evralin.screens.ScreenActionLambda` 18 ([submitControle]).
 */
class ActiviteControle : AppCompatActivity() {
    lateinit var client: ApiClient
    /** Shown while a step of the check runs (glue carte `ActionInvoker` 11, [app.ui.screens.ControleTask]). */
    lateinit var attente: View
    /** The step's views, under [etape], the step indicator. */
    lateinit var contenu: LinearLayout
    private lateinit var cadre: View
    private lateinit var etape: TextView
    /** My checks, under the page's steps. */
    lateinit var liste: LinearLayout

    /** The document chosen for the check, with its sides, chip (null: unknown) and whether it has formats. */
    var documentType: String? = null
    var faces = 2
    var hasChip: Boolean? = null
    var hasFormats = false

    /** A document with band formats must give its band's lines. */
    val mrzRequired: Boolean get() = hasFormats

    /** What the check gathered: the band's lines and photos, the chip's files (EF.DG2 apart), the holder's photo. */
    var mrzLines: List<String>? = null
    var mrzImage: ByteArray? = null
    var mrzSecondaryImage: ByteArray? = null
    var rawDg2: ByteArray? = null
    var dataGroups: Map<Int, ByteArray> = emptyMap()
    var photoImage: ByteArray? = null

    /** The send step's comment and attestation, as « Envoyer » reads them; [stepIndex] the step reached, 0 before the band's. */
    var commentText = ""
    var checkboxChecked = false
    var stepIndex = 0

    /** My checks as `/moi/controles` lists them, newest first. */
    val controles = mutableStateOf<List<JSONObject>>(emptyList())
    val erreur = mutableStateOf<String?>(null)

    private val photo = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ControleResultListener(this, 0))
    private val lectureMrz = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ControleResultListener(this, 1))
    private val lecturePuce = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ControleResultListener(this, 2))

    /** Reads my checks again (as the page opens, and once a check is sent). */
    fun refresh() {
        lifecycleScope.launch { charger() }
    }

    suspend fun charger() {
        withContext(Dispatchers.IO) { LoadControlesAction(this@ActiviteControle).invoke(this) }
            .onSuccess { r -> val l = r.getJSONArray("controles"); controles.value = List(l.length()) { l.getJSONObject(it) }; erreur.value = null }
            .onFailure { erreur.value = it.message }
        liste.removeAllViews()
        (erreur.value?.let(::listOf) ?: controles.value.map { it.optString("verificateur") + " · " + it.optString("resultat") })
            .forEach { liste.addView(TextView(this).apply { text = it }) }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        attente = ProgressBar(this).apply { visibility = View.GONE }
        etape = TextView(this)
        contenu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        liste = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val colonne = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(etape)
            addView(contenu)
            addView(liste)
        }
        cadre = ScrollView(this).apply { addView(colonne) }
        setContentView(FrameLayout(this).apply {
            addView(cadre, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(attente, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        })
        showHome()
        refresh()
    }

    /** The start: a new check begins with the band's reading. */
    fun showHome() {
        stepIndex = 0
        showFrame()
        contenu.removeAllViews()
        etape.visibility = View.GONE
        addHeading(getString(R.string.controle_titre))
        addBodyText(getString(R.string.controle_corps))
        addButton(getString(R.string.controle_commencer)) { lireBande() }
    }

    /** The band read by the scanner, both sides when the document has two (answer: listener 1). */
    fun lireBande() {
        showStepIndicator(ButtonShape.MRZ)
        lectureMrz.launch(Intent(this, ActiviteScanner::class.java).putExtra("deux_faces", faces > 1).putExtra("bande_attendue", hasFormats))
    }

    /** The chip read with the band's key, kept on this device (answer: listener 2). */
    fun lirePuce() {
        val intent = Intent(this, ActivitePuce::class.java).putExtra("sans_depot", true)
        mrzLines?.takeIf { it.isNotEmpty() }?.let { intent.putStringArrayListExtra("lignes_mrz", ArrayList(it)) }
        lecturePuce.launch(intent)
    }

    /** The check goes on from the band alone. */
    fun continueWithoutChip() {
        rawDg2 = null
        dataGroups = emptyMap()
        showPhotoStep()
    }

    /** The holder's face before the camera (answer: listener 0). */
    fun showPhotoStep() {
        showStepIndicator(ButtonShape.PHOTO)
        photo.launch(Intent(this, ActiviteVisage::class.java).putExtra("constatId", documentType))
    }

    /** What the check gathered, before it is sent. */
    fun showSendStep() {
        showFrame()
        contenu.removeAllViews()
        showStepIndicator(ButtonShape.ENVOI)
        addHeading(getString(R.string.controle_envoi_titre))
        mrzLines?.takeIf { it.isNotEmpty() }?.let { addBodyText(getString(R.string.controle_mrz_lignes, app.ui.screens.MrzText.format(it))) }
        if (dataGroups.isNotEmpty()) addBodyText(getString(R.string.controle_envoi_puce, dataGroups.size))
        val commentaire = EditText(this).apply { hint = getString(R.string.controle_commentaire) }
        val attestation = CheckBox(this).apply { text = getString(R.string.controle_attestation) }
        val erreurEnvoi = TextView(this).apply { visibility = View.GONE }
        contenu.addView(commentaire)
        contenu.addView(attestation)
        contenu.addView(erreurEnvoi)
        val envoi = evralin.screens.ScreenActionLambda(this, commentaire, attestation, erreurEnvoi, 18)
        addButton(getString(R.string.controle_envoyer)) { envoi() }
        addButton(getString(R.string.controle_erreur_retour)) { showHome() }
    }

    /** The check leaves its steps: a new one starts from the band once this one is sent. */
    fun prepareNextStep() {
        showFrame()
        stepIndex = 0
    }

    fun showStep(step: ActionStep) {
        etape.visibility = View.VISIBLE
        etape.text = when (step) { ActionStep.TYPE -> documentType ?: getString(R.string.controle_titre) }
    }

    fun showHeading(texte: String) = addHeading(texte)

    fun showSubheading(texte: String) = addBodyText(texte)

    /**
     * Sends the check (`POST /moi/controles`): the document's type, the band's lines, whether its chip
     * and its holder's face were read, my comment; the service's verdict is shown, then my checks are
     * read again.
     */
    suspend fun submitControle() {
        val corps = JSONObject().put("type", documentType).put("commentaire", commentText).put("lignes_mrz", JSONArray(mrzLines.orEmpty()))
            .put("puce", dataGroups.isNotEmpty()).put("photo", photoImage != null)
        val reponse = withContext(Dispatchers.IO) { runCatching { client.request("POST", "/moi/controles", corps) } }
        showFrame()
        contenu.removeAllViews()
        reponse.onSuccess {
            addHeading(it.optString("resultat"))
            it.optString("titulaire").takeIf(String::isNotEmpty)?.let(::addBodyText)
        }.onFailure { addHeading(getString(R.string.controle_erreur_titre)); addBodyText(it.message.orEmpty()) }
        addButton(getString(R.string.controle_erreur_retour)) { showHome() }
        refresh()
    }

    /** The step's views shown, the wait hidden. */
    fun showFrame() {
        attente.visibility = View.GONE
        cadre.visibility = View.VISIBLE
    }

    fun showStepIndicator(etapeCourante: ButtonShape) {
        stepIndex = etapeCourante.ordinal + 1
        etape.visibility = View.VISIBLE
        etape.text = getString(R.string.controle_etape, etapeCourante.ordinal + 1, ButtonShape.entries.size)
    }

    fun addHeading(texte: String) {
        contenu.addView(TextView(this).apply { text = texte; textSize = 20f })
    }

    fun addBodyText(texte: String) {
        contenu.addView(TextView(this).apply { text = texte; textSize = 16f })
    }

    fun addButton(texte: String, action: () -> Unit) {
        contenu.addView(Button(this).apply { text = texte; setOnClickListener { action() } })
    }

    /** What the chip gave ([puce]) in [vue], its [portrait] once decoded; framed when it holds a face. */
    fun montrerCeQueLaPuceADonne(vue: ComposeView, puce: DonneesPuce, portrait: Bitmap?, selected: Boolean) {
        vue.setContent {
            if (portrait == null) PuceContentLambda(puce, selected, 1).invoke(currentComposer, 0)
            else PuceImageLambda(puce, portrait.asImageBitmap(), selected, 1).invoke(currentComposer, 0)
        }
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
