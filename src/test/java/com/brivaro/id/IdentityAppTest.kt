package com.brivaro.id

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.ApiException
import app.security.KeyHolder
import app.ui.composables.EidState
import app.ui.composables.PartagesState
import app.form.NavigateOnClick
import androidx.compose.runtime.mutableStateOf
import app.ui.screens.ApiClient
import app.ui.screens.PlisLoadCoroutine
import app.ui.screens.ApplicationsLoadCoroutine
import app.ui.screens.ApproveConnectionLambda
import app.ui.screens.AttachDeviceLambda
import app.ui.screens.CredentialStore
import app.ui.screens.LoadControlesAction
import app.ui.screens.SharesLoadJob
import app.ui.screens.SignDefiJob
import app.ui.screens.EidSubmitJob
import app.ui.screens.ResumeSecretCodeJob
import app.ui.screens.ScanAnalyzer
import app.nfc.ChipReader
import app.nfc.DocumentParser
import app.nfc.ReadFailure
import app.nfc.ReadOutcome
import app.nfc.ReadSuccess
import noyau.Verdict
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import android.graphics.Rect
import app.vision.FaceDetection
import stubs.camera.CameraFrame
import ecrans.SectionChargee
import ecrans.SectionEnEchec
import ecrans.SignatureChargee
import com.brivaro.app.testing.BackendRule
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonPrimitive
import androidx.lifecycle.lifecycleScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.keystore.AndroidKeyStoreStandIn
import java.security.KeyPairGenerator
import java.security.Security
import java.util.Base64

/** The identity sub-app (part P18), against the backend stand-in's /moi calls. */
@RunWith(AndroidJUnit4::class)
class IdentityAppTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Runs the main looper until [condition] holds (the screens' calls run on IO). */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /** The activities a test starts, destroyed after it so that none is left running. */
    private val controllers = mutableListOf<ActivityController<*>>()

    private fun <T : android.app.Activity> open(type: Class<T>, intent: android.content.Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)).also { controllers += it }.setup().get()

    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val telephone = "+224620112233"

    @Before
    fun keystore() {
        Security.insertProviderAt(AndroidKeyStoreStandIn(), 1)
        ApiClient.session = null
    }

    @After
    fun noKeystore() {
        controllers.asReversed().forEach { c -> runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() } }
        Security.removeProvider("AndroidKeyStore")
        AndroidKeyStoreStandIn.keys.clear()
    }

    private fun client() = ApiClient(context.getString(R.string.api_base_url), null)

    /** An account whose main app asked for a passage code (`/identite/verification/passage`). */
    private fun account(code: String = "482915") = server.backend.auth.createUser(telephone, "motdepasse", null).also { it.codePassage = code }

    private fun attach(keys: KeyHolder, code: String = "482915") = runBlocking { AttachDeviceLambda(client(), keys, telephone, code)() }

    // J236 (and J238, J239 from it): the entry sends a first run to the intro, attaches this device
    // with the passage code, opens its session and each section.
    @Test
    fun theEntryShowsTheIntroOnceThenAttachesOpensMySessionAndItsSections() {
        val compte = account()
        val principale = ActivityScenario.launch(ActivitePrincipale::class.java)
        principale.onActivity { assertEquals(ActiviteIntro::class.java.name, shadowOf(it).nextStartedActivity.component!!.className) }
        compose.onNodeWithText(context.getString(R.string.principale_telephone)).performTextInput(telephone)
        compose.onNodeWithText(context.getString(R.string.principale_code_passage)).performTextInput("482915")
        compose.onNodeWithText(context.getString(R.string.principale_rattacher)).performClick()
        principale.onActivity { a -> await { a.did.value != null } }
        assertEquals(null, compte.codePassage)
        compose.onNodeWithText(context.getString(R.string.principale_demarrer)).performClick()
        principale.onActivity { a -> await { a.connecte.value } }
        compose.onNodeWithText(context.getString(R.string.section_code_secret)).performClick()
        var ouverture: android.content.Intent? = null
        principale.onActivity { ouverture = shadowOf(it).nextStartedActivity }
        principale.close()
        assertEquals(ActiviteCodeSecret::class.java.name, ouverture!!.component!!.className)
        // The section's own client is in the session the entry opened: it reads my code's length.
        server.backend.moi.codes[compte.id] = "2468"
        val secret = open(ActiviteCodeSecret::class.java, ouverture)
        await { secret.codeLength.value == 4 }
        context.getSharedPreferences("brivaro-id-local", 0).edit().putBoolean("intro_vue", true).commit()
        ActivityScenario.launch(ActivitePrincipale::class.java).use { s -> s.onActivity { assertEquals(null, shadowOf(it).nextStartedActivity) } }
    }

    // J249: the code is typed twice; a code already set is taken up again only once the chip is read.
    // J236: the intro's button marks it seen and closes it.
    @Test
    fun theIntroButtonMarksItSeenAndClosesIt() {
        var intro: ActiviteIntro? = null
        ActivityScenario.launch(ActiviteIntro::class.java).use { scenario ->
            scenario.onActivity { intro = it }
            compose.onNodeWithText("Commencer").performClick()
            assertTrue(context.getSharedPreferences("brivaro-id-local", 0).getBoolean("intro_vue", false))
            assertTrue(intro!!.isFinishing)
        }
    }

    @Test
    fun setsMySecretCodeAndTakesItUpAgainAfterReadingTheChip() {
        val account = account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        val secret = open(ActiviteCodeSecret::class.java)
        SignDefiJob(secret.client, did, store).run()
        fun taper(code: String) { secret.saisie.value = code; secret.validate() }
        taper("2468"); taper("1357")
        assertEquals(secret.getString(R.string.code_different), secret.message.value)
        taper("2468"); taper("2468")
        await { secret.codeLength.value == 4 }
        assertEquals("2468", server.backend.moi.codes[account.id])
        taper("1357"); taper("1357")
        await { secret.message.value == "Un code est déjà posé." }
        runBlocking { ResumeSecretCodeJob(null, secret).run() }
        assertEquals("Lisez la puce de votre pièce pour reprendre votre code.", secret.message.value)
        runBlocking { ResumeSecretCodeJob(byteArrayOf(0x61, 0x5b), secret).run() }
        await { server.backend.moi.codes[account.id] == "1357" }
    }

    // J242 (reading a share): its receipt by its code, handed back; an expired share is refused.
    @Test
    fun readsAShareByItsCodeUntilItExpires() {
        val account = account()
        val did = attach(CredentialStore.forContext(context))
        server.backend.moi.partager(account.id, did, "K7Q2M9", Duration.ofHours(1))
        server.backend.moi.partager(account.id, did, "ANCIEN", Duration.ofHours(-1))
        val lire = open(ActiviteLirePartage::class.java)
        fun textes() = lire.contenu.children.mapNotNull { (it as? TextView)?.text?.toString() }.toList()
        lire.update("ANCIEN")
        await { "Ce partage a expiré." in textes() }
        lire.update("K7Q2M9")
        await { lire.getString(R.string.partage_cle, did) in textes() }
        lire.contenu.children.filterIsInstance<Button>().last().performClick()
        assertTrue(lire.isFinishing)
        assertEquals(200, shadowOf(lire).resultCode)
    }

    // J248: each frame's face is framed; the instruction clears once the framing holds.
    @Test
    fun framesMyFaceUntilItHoldsStill() {
        val visage = open(ActiviteVisage::class.java, android.content.Intent().putExtra("constatId", "c1"))
        fun cadre(luma: Int, vararg faces: FaceDetection): String? {
            visage.detecteur.present(faces.toList())
            visage.analyser(CameraFrame(100, 100, ByteArray(100 * 100) { luma.toByte() }))
            return visage.consigne
        }
        val face = FaceDetection(Rect(30, 25, 70, 75), 3f, 2f)
        assertEquals("Aucun visage détecté — placez votre visage dans l’ovale", cadre(128))
        assertEquals("Plusieurs visages dans le cadre — restez seul face à l’objectif", cadre(128, face, face))
        assertEquals("Il fait trop sombre — approchez-vous d’une lumière", cadre(40, face))
        assertEquals("Rapprochez-vous un peu", cadre(128, FaceDetection(Rect(45, 45, 55, 55), 0f, 0f)))
        assertEquals("Regardez bien l’objectif", cadre(128, face.copy(yaw = 20f)))
        repeat(3) { assertEquals(null, cadre(128, face)) }
        assertEquals(3, visage.imagesStables)
        assertEquals(0.5f, visage.mesureVisage!!.ratio)
    }

    // J243's face step: with no camera bound to take the photo (CameraX can't bind here), the page gives way once
    // its time is up, leaving no photo for the check.
    @Test
    fun theFacePageClosesWithoutAPhotoOnceItsTimeIsUp() {
        val visage = open(ActiviteVisage::class.java, android.content.Intent().putExtra("constatId", "c1"))
        visage.lifecycleScope.launch { ActiviteVisage.process(visage) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ActiviteVisage.DELAI - 1000))
        assertFalse(visage.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(visage.isFinishing)
        assertEquals(android.app.Activity.RESULT_CANCELED to null, shadowOf(visage).resultCode to app.ui.screens.CaptureStore.photo)
    }

    // J253 (sections) and J245: the documents I sign, once my session is open; each opens its envelope.
    @Test
    fun showsTheDocumentsISignAndOpensEachEnvelope() {
        val account = account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        server.backend.moi.deposerEnveloppe(account.id, "Agence Kaloum Immo", "Bail — appartement Ratoma")
        val scenario = ActivityScenario.launch(ActiviteSection::class.java)
        scenario.onActivity { section ->
            await { section.stateSection.value is SectionEnEchec }
            assertEquals("Session requise.", (section.stateSection.value as SectionEnEchec).message)
            SignDefiJob(section.client, did, store).run()
            section.loadSection()
            await { section.stateSection.value is SectionChargee }
            assertEquals("Documents à signer", (section.stateSection.value as SectionChargee).titre)
        }
        compose.onNodeWithText("Bail — appartement Ratoma").performClick()
        var ouverture: android.content.Intent? = null
        scenario.onActivity { ouverture = shadowOf(it).nextStartedActivity }
        scenario.close()
        val signature = open(ActiviteSignature::class.java, ouverture)
        await { signature.stateEtape.value is SignatureChargee }
        assertEquals("Agence Kaloum Immo", (signature.stateEtape.value as SignatureChargee).enveloppe.getString("detail"))
        // An envelope with no id closes at once.
        assertTrue(open(ActiviteSignature::class.java).isFinishing)
    }

    // J238
    @Test
    fun attachesThisDeviceWithThePassageCode() {
        account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        assertTrue(did.startsWith("did:brivaro:id:"))
        // The same key is found again, and the passage code is spent.
        assertEquals(store.publicKeyBase64, CredentialStore.forContext(context).publicKeyBase64)
        val again = runCatching { attach(store) }.exceptionOrNull() as ApiException
        assertEquals(403, again.status)
    }

    // J239
    @Test
    fun opensASessionBySignedChallenge() {
        account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        val client = client()
        assertFalse(client.isConnected())
        assertEquals(Unit, SignDefiJob(client, did, store).run())
        assertTrue(client.isConnected())
        // Already connected: no new challenge.
        assertEquals("{}", SignDefiJob(client, did, store).run().toString())
    }

    // J240
    @Test
    fun submitsMyIdentityFromTheEidScreen() {
        val account = account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        val eid = open(ActiviteEid::class.java)
        // No session yet: the server's refusal is shown.
        runBlocking { EidSubmitJob(eid).run() }
        assertEquals("Session requise.", eid.erreur.value!!.message)
        SignDefiJob(eid.client, did, store).run()
        runBlocking { EidSubmitJob(eid).run() }
        assertEquals("en_attente", server.backend.moi.identites[account.id])
        assertTrue(eid.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(eid).resultCode)
    }

    // J241
    @Test
    fun approvesALoginByTheNumberTheServiceShows() {
        val account = account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        val connexion = open(ActiviteConnexion::class.java)
        SignDefiJob(connexion.client, did, store).run()
        val moi = server.backend.moi
        val demande = moi.demanderConnexion(account.id, "Banque partenaire")
        assertTrue(runBlocking { ApproveConnectionLambda(connexion, EidState(demande.id), demande.nombre)() }.getOrThrow())
        assertEquals("approuvee", demande.statut)
        // A wrong number refuses the login; an answered request can't be answered again.
        val autre = moi.demanderConnexion(account.id, "Banque partenaire")
        assertFalse(runBlocking { ApproveConnectionLambda(connexion, EidState(autre.id), autre.nombre + 1)() }.getOrThrow())
        assertEquals("refusee", autre.statut)
        val again = runBlocking { ApproveConnectionLambda(connexion, EidState(autre.id), autre.nombre)() }
        assertEquals(409, (again.exceptionOrNull() as ApiException).status)
    }

    // J243
    @Test
    fun listsWhoCheckedMyIdNewestFirst() {
        val account = account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        server.backend.moi.enregistrerControle(account.id, "Banque partenaire", "conforme")
        server.backend.moi.enregistrerControle(account.id, "Police de Kaloum", "conforme")
        val controle = open(ActiviteControle::class.java)
        SignDefiJob(controle.client, did, store).run()
        val reponse = runBlocking { LoadControlesAction(controle).invoke(this) }.getOrThrow()
        assertEquals(2, reponse.getInt("total"))
        assertEquals("Police de Kaloum", reponse.getJSONArray("controles").getJSONObject(0).getString("verificateur"))
    }

    // J242
    @Test
    fun sharesAskForTheSecretCodeOnceOneIsSet() {
        val account = account()
        val did = attach(CredentialStore.forContext(context))
        val partages = open(ActivitePartages::class.java)
        runBlocking { SharesLoadJob(partages).run() }
        assertEquals(partages.getString(R.string.partages_erreur), partages.erreur.value)
        SignDefiJob(partages.client, did, CredentialStore.forContext(context)).run()
        runBlocking { SharesLoadJob(partages).run() }
        assertTrue(partages.reglageCode.value)
        server.backend.moi.codes[account.id] = "2468"
        runBlocking { SharesLoadJob(partages).run() }
        assertEquals(4, partages.codeLength.value)
    }

    // J242 (making a share): behind my secret code, my device's consent signed; its code then reads it.
    @Test
    fun makesAShareBehindMySecretCodeThatItsCodeThenReads() {
        val account = account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        server.backend.moi.codes[account.id] = "2468"
        val partages = open(ActivitePartages::class.java)
        SignDefiJob(partages.client, did, store).run()
        partages.partage.value = PartagesState(setOf("nom", "naissance"), 30)
        NavigateOnClick(partages, 14).invoke("1357", null)
        await { !partages.isLoading.value }
        assertEquals("Code secret incorrect.", partages.erreur.value)
        NavigateOnClick(partages, 14).invoke("2468", null)
        await { partages.partageCree.value != null }
        val lire = open(ActiviteLirePartage::class.java)
        val code = partages.partageCree.value!!.getString("code")
        lire.update(code)
        await { lire.contenu.children.any { (it as? TextView)?.text == lire.getString(R.string.partage_cle, did) } }
        // Revoked, the share's code reads nothing any more.
        partages.revoquer(partages.partageCree.value!!.getString("id"))
        await { !partages.isLoading.value && partages.partageCree.value == null }
        lire.update(code)
        await { lire.contenu.children.any { (it as? TextView)?.text == "Code de partage inconnu." } }
    }

    // J245 (answer): the page's « Signer » opens the sheet, which signs with this device's key; an envelope answers once.
    @Test
    fun signsAnEnvelopeFromItsSheetAndItTakesNoSecondAnswer() {
        val account = account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        server.backend.moi.deposerEnveloppe(account.id, "Agence Kaloum Immo", "Bail — appartement Ratoma")
        val id = (server.backend.moi.enveloppes.getValue(account.id).single()["id"] as kotlinx.serialization.json.JsonPrimitive).content
        val signature = open(ActiviteSignature::class.java, android.content.Intent(context, ActiviteSignature::class.java).putExtra("enveloppe", id))
        SignDefiJob(signature.client, did, store).run()
        app.ui.screens.ActionSignature(signature, 0).invoke()
        assertTrue(signature.feuilleOuverte.value)
        signature.signer()
        await { !signature.enCours() && signature.message.value != null }
        assertEquals(signature.getString(R.string.signature_signee), signature.message.value)
        assertEquals("signee", (signature.stateEtape.value as SignatureChargee).enveloppe.getString("statut"))
        assertFalse(signature.feuilleOuverte.value)
        signature.refuser()
        await { !signature.enCours() && signature.message.value != signature.getString(R.string.signature_signee) }
        assertEquals("Ce document a déjà reçu votre réponse.", signature.message.value)
    }

    // J253 (applications)
    @Test
    fun withdrawsAndSignsAgainAServiceILetLogMeIn() {
        val account = account()
        val did = attach(CredentialStore.forContext(context))
        val demande = server.backend.moi.demanderConnexion(account.id, "Banque partenaire").apply { statut = "approuvee" }
        val applications = open(ActiviteApplications::class.java)
        SignDefiJob(applications.client, did, CredentialStore.forContext(context)).run()
        runBlocking { ApplicationsLoadCoroutine(applications, demande.id).load() }
        assertEquals(applications.getString(R.string.applications_geste_retirer), applications.message.value)
        // The list is reloaded after the gesture.
        await { applications.applications.value.isNotEmpty() }
        assertTrue(applications.applications.value.single().getBoolean("retire"))
        runBlocking { ApplicationsLoadCoroutine(applications, demande.id).load() }
        assertEquals(applications.getString(R.string.applications_geste_signer), applications.message.value)
        // A login I never approved is no application of mine.
        runBlocking { ApplicationsLoadCoroutine(applications, "inconnue").load() }
        assertEquals("Application inconnue.", applications.error.value!!.message)
    }

    // J253 (mail)
    @Test
    fun listsTheMailServicesDeliveredNewestFirst() {
        val account = account()
        val did = attach(CredentialStore.forContext(context))
        server.backend.moi.deposerPli(account.id, "Impôts", "Avis 2026")
        server.backend.moi.deposerPli(account.id, "Mairie de Kaloum", "Acte de naissance")
        val activite = open(ActivitePlis::class.java)
        val enCours = mutableStateOf(true)
        val plis = mutableStateOf<List<Map<String, Any?>>?>(null)
        val erreur = mutableStateOf<String?>(null)
        runBlocking { PlisLoadCoroutine(activite, enCours, plis, erreur).load() }
        assertEquals("Session requise.", erreur.value)
        SignDefiJob(activite.client, did, CredentialStore.forContext(context)).run()
        runBlocking { PlisLoadCoroutine(activite, enCours, plis, erreur).load() }
        assertFalse(enCours.value)
        assertEquals(listOf("Mairie de Kaloum", "Impôts"), plis.value!!.map { it["expediteur"] })
    }

    // J253 (address/residence): my residence opens my address (glue DispatchAction kind 0); refused the
    // position, it can only be declared; given it, the device's position locates it.
    @Test
    fun myResidenceOpensMyAddressWhichThePositionLocates() {
        fun bouton(a: android.app.Activity, libelle: Int) = (a.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.view.ViewGroup)
            .children.filterIsInstance<Button>().first { it.text == a.getString(libelle) }
        val residence = open(ActiviteResidence::class.java)
        bouton(residence, R.string.residence_adresse).performClick()
        val ouverture = shadowOf(residence).nextStartedActivity
        assertEquals(ActiviteAdresse::class.java.name, ouverture.component!!.className)
        val adresse = open(ActiviteAdresse::class.java, ouverture)
        bouton(adresse, R.string.adresse_localiser).performClick()
        val demande = shadowOf(adresse).lastRequestedPermission
        adresse.onRequestPermissionsResult(demande.requestCode, demande.requestedPermissions,
            IntArray(demande.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        assertEquals(adresse.getString(R.string.adresse_refus), adresse.message.text.toString())
        val gestionnaire = adresse.getSystemService(android.location.LocationManager::class.java)
        shadowOf(gestionnaire).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true)
        shadowOf(gestionnaire).setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER,
            android.location.Location(android.location.LocationManager.NETWORK_PROVIDER).apply { latitude = 9.5092; longitude = -13.7122; time = 1 })
        shadowOf(adresse.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        bouton(adresse, R.string.adresse_localiser).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(adresse.getString(R.string.adresse_localisee, 9.5092, -13.7122), adresse.message.text.toString())
    }

    // J237: registration, then sign-in with the phone and password, which attaches this device and opens its session.
    @Test
    fun registersThenSignsInWithMyPassword() {
        val inscription = open(ActiviteInscription::class.java)
        val corps = org.json.JSONObject().put("prenom", "Awa").put("nom", "Camara").put("telephone", telephone)
            .put("dateNaissance", "1990-04-12").put("genre", "F").put("motDePasse", "motdepasse")
        var erreur: String? = null
        runBlocking { inscription.ApiClient2(corps, telephone, { erreur = it }) }
        val ouverture = shadowOf(inscription).nextStartedActivity
        assertEquals(ActiviteIdentifiant::class.java.name, ouverture.component!!.className)
        runBlocking { inscription.ApiClient2(corps, telephone, { erreur = it }) }
        assertEquals("Ce numéro a déjà un compte.", erreur)
        val identifiant = open(ActiviteIdentifiant::class.java, ouverture)
        assertEquals(telephone, identifiant.tel.text.toString())
        identifiant.mdp.setText("mauvais")
        runBlocking { identifiant.connecter(telephone, "mauvais") }
        assertEquals("Téléphone ou mot de passe incorrect.", identifiant.erreur.text.toString())
        runBlocking { identifiant.connecter(telephone, "motdepasse") }
        assertTrue(identifiant.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(identifiant).resultCode)
        assertTrue(identifiant.client.isConnected())
        assertTrue(CredentialStore.forContext(context).deviceId!!.startsWith("did:brivaro:id:"))
    }

    // J244: beneficial owners are added while the shares stay within 100 %, removed, then declared.
    @Test
    fun declaresTheBeneficialOwnersOfMyCompany() {
        account()
        val store = CredentialStore.forContext(context)
        SignDefiJob(client(), attach(store), store).run()
        val intent = android.content.Intent(context, ActiviteSociete::class.java).putExtra("organisationId", "org-1")
        val societe = open(ActiviteSociete::class.java, intent)
        await { !societe.occupe }
        societe.ajouter("Awa Camara", "+224620000001", 60.0, null); await { !societe.occupe }
        societe.ajouter("Ibrahima Diallo", "+224620000002", 50.0, null); await { !societe.occupe }
        assertEquals("Les parts du capital dépassent 100 %.", societe.erreur.value)
        societe.ajouter("Ibrahima Diallo", "+224620000002", null, "Gérant"); await { !societe.occupe }
        assertEquals(listOf("Awa Camara", "Ibrahima Diallo"), societe.beneficiaires.value.map { it.getString("nom") })
        societe.valider(); await { !societe.occupe }
        assertTrue(societe.declaresLe.value != null)
        societe.beneficiaires.value.forEach { societe.retirer(it.getString("id")); await { !societe.occupe } }
        assertEquals(null, societe.declaresLe.value)
        societe.valider(); await { !societe.occupe }
        assertEquals("Déclarez au moins un bénéficiaire effectif.", societe.erreur.value)
    }

    // J245 (a new lease): sent from my acts in my name; the tenant and I each get it to sign.
    @Test
    fun sendsANewLeaseToSignFromMyActs() {
        val bailleur = account().apply { prenom = "Awa"; nom = "Camara" }
        val locataire = server.backend.auth.createUser("+224620445566", "secret12", null)
        val store = CredentialStore.forContext(context)
        SignDefiJob(client(), attach(store), store).run()
        val actes = open(ActiviteActes::class.java)
        await { actes.nomDuBailleur != null }
        actes.contenu.children.filterIsInstance<Button>().last().performClick()
        val ouverture = shadowOf(actes).nextStartedActivity
        assertEquals("Awa Camara", ouverture.getStringExtra("bailleur_nom"))
        val bail = open(ActiviteNouveauBail::class.java, ouverture)
        app.ui.screens.DatePickerCallback({ d: String -> bail.debut = d }, TextView(context)).onDateSet(null, 2027, 0, 1)
        bail.envoyer("+224629999999", "Appartement Ratoma", "1500000")
        await { bail.erreur.text.isNotEmpty() }
        assertEquals("Aucun compte pour ce locataire.", bail.erreur.text.toString())
        bail.envoyer(locataire.telephone, "Appartement Ratoma", "1500000")
        await { bail.isFinishing }
        val titre = "Bail — Appartement Ratoma dès le 2027-01-01"
        assertEquals(titre, server.backend.moi.enveloppes[locataire.id]!!.single()["titre"].toString().trim('"'))
        assertEquals(titre, server.backend.moi.enveloppes[bailleur.id]!!.single()["titre"].toString().trim('"'))
    }

    @Test
    fun aChallengeSignedByAnotherKeyOpensNoSession() {
        account()
        val did = attach(CredentialStore.forContext(context))
        val other = KeyPairGenerator.getInstance("EC", Security.getProviders("KeyPairGenerator.EC").first { it.name != "AndroidKeyStore" }).apply { initialize(256) }.generateKeyPair()
        val intruder = KeyHolder(other.private, Base64.getEncoder().encodeToString(other.public.encoded))
        val client = client()
        assertEquals(401, (runCatching { SignDefiJob(client, did, intruder).run() }.exceptionOrNull() as ApiException).status)
        assertFalse(client.isConnected())
    }

    @Test
    fun aDeviceNotAttachedGetsNoChallengeNorAWrongCodeAttachesIt() {
        account("482915")
        val store = CredentialStore.forContext(context)
        assertEquals(403, (runCatching { attach(store, "000000") }.exceptionOrNull() as ApiException).status)
        val did = "did:brivaro:id:" + server.backend.auth.hash(store.publicKeyBase64).take(24)
        assertEquals(404, (runCatching { SignDefiJob(client(), did, store).run() }.exceptionOrNull() as ApiException).status)
    }

    private val carte = listOf("IDGINAB12345671<<<<<<<<<<<<<<<", "9004126F3012316GIN<<<<<<<<<<<8", "CAMARA<<AWA<MARIAMA<<<<<<<<<<<")

    /** A photo as the camera takes it; ML Kit started as its manifest provider does in the app (Robolectric starts no provider). */
    private fun photo() = java.io.ByteArrayOutputStream().also {
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(context)
        android.graphics.Bitmap.createBitmap(640, 400, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    // J246: a photo of my card is read, its MRZ checked, and its lines handed back to the caller.
    @Test
    fun scansADocumentsMrzAndHandsBackItsLines() {
        val intent = android.content.Intent(context, ActiviteScanner::class.java).putExtra("bande_attendue", true)
        val scanner = open(ActiviteScanner::class.java, intent)
        // No camera here: taking a photo says so.
        scanner.boutonSuivant.performClick()
        await { scanner.consigne.text == scanner.getString(R.string.erreur_camera_indispo) }
        // The photo that the camera would take, with my card before it.
        scanner.recognizer.present("REPUBLIQUE DE GUINEE\nCARTE NATIONALE D'IDENTITE\n" + carte.joinToString("\n") { it.chunked(10).joinToString(" ") })
        val recto = photo()
        scanner.processPhoto(recto, Verdict.BANDE, noyau.ActionsScanner(scanner, 3))
        await { scanner.cote == noyau.EtapeScan.FINI }
        assertEquals(scanner.getString(R.string.identite_signee), scanner.consigne.text)
        assertTrue(scanner.detail.text.startsWith("AWA MARIAMA CAMARA\nNé(e) le 12/04/1990\nValable jusqu’au 31/12/2030"))
        scanner.bouton.performClick()
        await { scanner.isFinishing }
        assertEquals(carte, shadowOf(scanner).resultIntent.getStringArrayListExtra("lignes_mrz"))
        assertTrue(CredentialStore.recto.contentEquals(recto))
    }

    @Test
    fun aPhotoWithoutTheBandIsDroppedAndNoLinesAreHandedBackWhenOneIsRequired() {
        val intent = android.content.Intent(context, ActiviteScanner::class.java).putExtra("bande_attendue", true)
        val scanner = open(ActiviteScanner::class.java, intent)
        scanner.recognizer.present("REPUBLIQUE DE GUINEE")
        scanner.processPhoto(photo(), Verdict.BANDE) {}
        await { scanner.consigne.text == scanner.getString(R.string.scanner_mauvaise_face) }
        assertEquals(1, scanner.imageCount)
        scanner.returnResult()
        await { scanner.consigne.text == scanner.getString(R.string.scanner_bande_requise) }
        assertFalse(scanner.isFinishing)
    }

    @Test
    fun theMrzChecksNameEachWrongDigitAndAnExpiredDocument() {
        val passeport = listOf("P<GINDIALLO<<IBRAHIMA<<<<<<<<<<<<<<<<<<<<<<<", "P1234567<1GIN8511033M2001012<<<<<<<<<<<<<<02")
        val resultat = ScanAnalyzer.verifier(context, passeport)!!
        assertFalse(resultat.valide)
        assertEquals(listOf(R.string.mrz_controle_naissance, R.string.mrz_controle_global).map { context.getString(it) } +
            context.getString(R.string.mrz_expire, "01/01/2020"), resultat.motifs)
        assertEquals("IBRAHIMA" to "03/11/1985", resultat.prenoms to resultat.dateNaissance)
        assertTrue(ScanAnalyzer.verifier(context, carte)!!.valide)
        assertEquals(null, ScanAnalyzer.lireChamps(carte.take(2)))
    }

    // J248: the camera's frames are read until my card's MRZ is in one; its fields and checks show, its chip opens with
    // the key of those fields, and it can be read again.
    @Test
    fun capturesMyCardFromTheCameraFrames() {
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(context)
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(context.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        ChipReader.present = tlv(0x61, tlv(0x5F1F, carte.joinToString("").toByteArray()))
        ChipReader.cle = ActivitePuce.cleAcces(carte)
        val capture = ActivityScenario.launch(ActiviteCapture::class.java)
        val frames = List(2) { CameraFrame(64, 40, ByteArray(64 * 40)) }
        capture.onActivity { a ->
            a.recognizer.present("REPUBLIQUE DE GUINEE")
            a.analyser(frames[0])
            await { frames[0].closed }
            assertEquals(null, a.mrzState.value)
            a.recognizer.present("CARTE NATIONALE D'IDENTITE\n" + carte.joinToString("\n"))
            a.analyser(frames[1])
            await { a.mrzState.value != null && frames[1].closed }
            shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(a)).dispatchTagDiscovered(org.robolectric.shadows.ShadowNfcAdapter.createMockTag())
            await { a.document.value?.champs?.numeroDocument == "AB1234567" }
        }
        ChipReader.present = null; ChipReader.cle = null
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(false)
        compose.onNodeWithText(context.getString(R.string.identite_signee)).assertExists()
        compose.onNodeWithText(context.getString(R.string.scanner_lecture, "AWA MARIAMA", "CAMARA", "AB1234567")).assertExists()
        compose.onNodeWithText(context.getString(R.string.section_reessayer)).performClick()
        capture.onActivity { a -> assertEquals(null to null, a.mrzState.value to a.verification.value) }
        capture.close()
    }

    /** A BER-TLV object: [tag] (one or two bytes), then the length of [valeur] in short or long form. */
    private fun tlv(tag: Int, vararg valeur: ByteArray): ByteArray {
        val v = valeur.fold(ByteArray(0)) { a, b -> a + b }
        val t = if (tag > 0xFF) byteArrayOf((tag shr 8).toByte(), tag.toByte()) else byteArrayOf(tag.toByte())
        val l = if (v.size < 0x80) byteArrayOf(v.size.toByte()) else byteArrayOf(0x82.toByte(), (v.size shr 8).toByte(), v.size.toByte())
        return t + l + v
    }

    // J247's rules: the chip opens with the key of my card's band, its files give the holder and the portrait, and the
    // service vouches for a reading once, and only when the chip signed its challenge.
    @Test
    fun myChipOpensWithTheKeyOfMyBandAndOnlyAChipThatSignsTheChallengeIsVouchedFor() {
        account().nom = "CAMARA"
        val store = CredentialStore.forContext(context)
        SignDefiJob(client(), attach(store), store).run()
        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte()) + ByteArray(64) { it.toByte() }
        val cleActive = KeyPairGenerator.getInstance("EC", Security.getProviders("KeyPairGenerator.EC").first { it.name != "AndroidKeyStore" }).apply { initialize(256) }.generateKeyPair()
        val image = tlv(0x7F61, tlv(0x02, byteArrayOf(1)), tlv(0x7F60, tlv(0xA1, tlv(0x80, byteArrayOf(1, 1))), tlv(0x5F2E, "FAC\u0000".toByteArray(), jpeg)))
        ChipReader.present = tlv(0x61, tlv(0x5F1F, carte.joinToString("").toByteArray())) + tlv(0x75, image) + tlv(0x6F, cleActive.public.encoded)
        ChipReader.cle = java.security.MessageDigest.getInstance("SHA-1").digest(("AB12345671" + "9004126" + "3012316").toByteArray()).copyOf(16)
        ChipReader.clePrivee = cleActive.private
        try {
            val intent = android.content.Intent(context, ActivitePuce::class.java).putStringArrayListExtra("lignes_mrz", ArrayList(carte))
            val puce = open(ActivitePuce::class.java, intent)
            await { puce.preparation.count == 0L }
            val tag = android.nfc.Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<android.os.Bundle>::class.java, Long::class.javaPrimitiveType)
                .invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(android.os.Bundle()), 0L) as android.nfc.Tag
            val passeport = listOf("P<GINDIALLO<<IBRAHIMA<<<<<<<<<<<<<<<<<<<<<<<", "P1234567<1GIN8511033M2001012<<<<<<<<<<<<<<02")
            assertTrue(ChipReader.read(tag, listOfNotNull(ActivitePuce.cleAcces(passeport)), null) {} is ReadFailure)
            val etapes = mutableListOf<wallet.FormEncoder>()
            val lecture = (ChipReader.read(tag, puce.cles, puce.defi!!.nonce) { etapes += it } as ReadSuccess).reading
            assertEquals(listOf(true), etapes.filterIsInstance<wallet.ActiveStatus>().map { it.active })
            val document = DocumentParser.parse(lecture.rawData)
            assertEquals("CAMARA" to "AB1234567", document.champs!!.nom to document.champs!!.numeroDocument)
            assertTrue(document.portrait!!.contentEquals(jpeg))
            val verifiee = ReadOutcome.verify(puce, puce.client(), puce.defi!!, lecture)
            assertEquals(puce.getString(R.string.puce_verifiee, "AWA MARIAMA CAMARA"), verifiee.message)
            assertFalse(ReadOutcome.verify(puce, puce.client(), puce.defi!!, lecture).valid)
            // A copy of the chip's files, without the chip's own key, can't sign the next challenge.
            ChipReader.clePrivee = null
            val defi = puce.client().requestChallenge()
            val copie = (ChipReader.read(tag, puce.cles, defi.nonce) {} as ReadSuccess).reading
            assertEquals("La puce n’a pas prouvé sa clé : ce peut être une copie.", ReadOutcome.verify(puce, puce.client(), defi, copie).message)
        } finally {
            ChipReader.present = null; ChipReader.cle = null; ChipReader.clePrivee = null
        }
    }

    // J243's check of a document in hand, from the check page: its band read, then its chip kept on this
    // device, whose holder the page shows before the holder's photo.
    @Test
    fun theCheckPageReadsADocumentsBandThenItsChipAndShowsItsHolder() {
        val controle = open(ActiviteControle::class.java)
        fun bouton(libelle: Int) = controle.contenu.children.filterIsInstance<Button>().first { it.text == controle.getString(libelle) }
        bouton(R.string.controle_commencer).performClick()
        val scan = shadowOf(controle).nextStartedActivityForResult.intent
        assertEquals(ActiviteScanner::class.java.name, scan.component!!.className)
        shadowOf(controle).receiveResult(scan, android.app.Activity.RESULT_OK, android.content.Intent().putStringArrayListExtra("lignes_mrz", ArrayList(carte)))
        bouton(R.string.controle_puce_lire).performClick()
        val lecture = shadowOf(controle).nextStartedActivityForResult.intent
        assertEquals(carte to true, lecture.getStringArrayListExtra("lignes_mrz") to lecture.getBooleanExtra("sans_depot", false))
        val puce = open(ActivitePuce::class.java, lecture)
        val fichiers = tlv(0x61, tlv(0x5F1F, carte.joinToString("").toByteArray())) + tlv(0x75, tlv(0x7F61, tlv(0x02, byteArrayOf(1))))
        app.nfc.ReadOutcomeAction(puce, ReadSuccess(app.nfc.ChipReading(fichiers, null)), 0).run()
        shadowOf(controle).receiveResult(lecture, android.app.Activity.RESULT_OK, shadowOf(puce).resultIntent)
        assertEquals(listOf(0x61, 0x75), controle.dataGroups.keys.toList())
        compose.onNodeWithText("AWA MARIAMA CAMARA", substring = true).assertExists()
        bouton(R.string.controle_bouton_fin).performClick()
        assertEquals(ActiviteVisage::class.java.name, shadowOf(controle).nextStartedActivityForResult.intent.component!!.className)
    }

    // J243's check sent: my comment is asked for, then the service judges the band and its holder finds the check.
    @Test
    fun theCheckIsSentWithMyCommentOnceAttestedAndItsHolderFindsIt() {
        val titulaire = server.backend.auth.createUser("+224620000001", null, null, "AWA MARIAMA", "CAMARA")
        account()
        val store = CredentialStore.forContext(context)
        SignDefiJob(client(), attach(store), store).run()
        val controle = open(ActiviteControle::class.java).apply { hasChip = false }
        fun vue(libelle: Int) = controle.contenu.children.filterIsInstance<TextView>().first { it.text == controle.getString(libelle) }
        vue(R.string.controle_commencer).performClick()
        val scan = shadowOf(controle).nextStartedActivityForResult.intent
        shadowOf(controle).receiveResult(scan, android.app.Activity.RESULT_OK, android.content.Intent().putStringArrayListExtra("lignes_mrz", ArrayList(carte)))
        shadowOf(controle).receiveResult(shadowOf(controle).nextStartedActivityForResult.intent, android.app.Activity.RESULT_CANCELED, null)
        vue(R.string.controle_envoyer).performClick()
        assertEquals(android.view.View.VISIBLE, vue(R.string.controle_envoi_commentaire).visibility)
        controle.contenu.children.filterIsInstance<android.widget.EditText>().single().setText("Contrôle au guichet")
        controle.contenu.children.filterIsInstance<android.widget.CheckBox>().single().isChecked = true
        vue(R.string.controle_envoyer).performClick()
        await { controle.contenu.children.any { (it as? TextView)?.text == "pièce conforme" } }
        assertEquals("pièce conforme", server.backend.moi.controles[titulaire.id]!!.single()["resultat"]!!.jsonPrimitive.content)
    }

    // J247: the page a journey's « puce » step opens reads the chip the NFC reader hands it, with the
    // keys of my scanned documents; it ends with the holder, the portrait and the service's word.
    @Test
    fun readsMyChipFromTheTagTheReaderHandsItAndTheServiceVouchesForIt() {
        account().nom = "CAMARA"
        val store = CredentialStore.forContext(context)
        SignDefiJob(client(), attach(store), store).run()
        context.getSharedPreferences("brivaro-id-local", 0).edit().putString("lignes_mrz", org.json.JSONArray(listOf(org.json.JSONArray(carte))).toString()).commit()
        val jpeg = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(6, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        val cleActive = KeyPairGenerator.getInstance("EC", Security.getProviders("KeyPairGenerator.EC").first { it.name != "AndroidKeyStore" }).apply { initialize(256) }.generateKeyPair()
        val image = tlv(0x7F61, tlv(0x02, byteArrayOf(1)), tlv(0x7F60, tlv(0xA1, tlv(0x80, byteArrayOf(1, 1))), tlv(0x5F2E, "FAC\u0000".toByteArray(), jpeg)))
        ChipReader.present = tlv(0x61, tlv(0x5F1F, carte.joinToString("").toByteArray())) + tlv(0x75, image) + tlv(0x6F, cleActive.public.encoded)
        ChipReader.cle = ActivitePuce.cleAcces(carte)
        ChipReader.clePrivee = cleActive.private
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(context.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        try {
            val puce = open(ActivitePuce::class.java, android.content.Intent(context, ActivitePuce::class.java).putExtra("jeton_demande", null as String?))
            await { puce.preparation.count == 0L }
            shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(puce)).dispatchTagDiscovered(org.robolectric.shadows.ShadowNfcAdapter.createMockTag())
            await { puce.statut.text == puce.getString(R.string.puce_verifiee, "AWA MARIAMA CAMARA") }
            val lignes = puce.contenu.children.mapNotNull { (it as? TextView)?.text?.toString() }.toList()
            assertEquals(listOf("AWA MARIAMA CAMARA", puce.getString(R.string.puce_document, "AB1234567", "31/12/2030")), lignes)
            assertTrue(puce.contenu.children.any { it is android.widget.ImageView })
        } finally {
            ChipReader.present = null; ChipReader.cle = null; ChipReader.clePrivee = null
            org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(false)
        }
    }

    // J251: another app's request is verified with my card, scanned as it asks; the app gets the status back.
    @Test
    fun verifiesMyDocumentForAnotherApp() {
        val demande = server.backend.moi.demanderVerification("Banque partenaire", faces = 1)
        val hote = ActivityScenario.launch<com.brivaro.id.sdk.ActiviteVerificationHote>(
            android.content.Intent(context, com.brivaro.id.sdk.ActiviteVerificationHote::class.java).putExtra("jeton_demande", demande.jeton))
        hote.onActivity { a -> await { a.demande.value != null } }
        compose.onNodeWithText(context.getString(R.string.hote_scanner)).performClick()
        hote.onActivity { a ->
            val scan = shadowOf(a).nextStartedActivityForResult.intent
            assertFalse(scan.getBooleanExtra("deux_faces", true))
            val scanner = open(ActiviteScanner::class.java, scan)
            scanner.recognizer.present(carte.joinToString("\n"))
            scanner.processPhoto(photo(), Verdict.BANDE, noyau.ActionsScanner(scanner, 3))
            await { scanner.cote == noyau.EtapeScan.FINI }
            scanner.bouton.performClick()
            await { scanner.isFinishing }
            shadowOf(a).receiveResult(scan, android.app.Activity.RESULT_OK, shadowOf(scanner).resultIntent)
            await { a.isFinishing }
            assertEquals("verifiee", shadowOf(a).resultIntent.getStringExtra("statut"))
        }
        hote.close()
        assertEquals("verifiee", demande.statut)
        // A request that takes passports only refuses my card.
        val passeport = server.backend.moi.demanderVerification("Ambassade", formats = listOf("TD3"))
        val refus = ApiClient(context.getString(R.string.api_base_url), passeport.jeton)
            .request("POST", "/moi/api/verification", org.json.JSONObject().put("lignes_mrz", org.json.JSONArray(carte)))
        assertEquals("refusee" to "Format de pièce non accepté.", refus.getString("statut") to refus.getString("motif"))
    }

    @Test
    fun anUnknownRequestIsRefusedAndAScanLeftWithoutLinesCancelsIt() {
        fun hote(jeton: String) = open(com.brivaro.id.sdk.ActiviteVerificationHote::class.java,
            android.content.Intent(context, com.brivaro.id.sdk.ActiviteVerificationHote::class.java).putExtra("jeton_demande", jeton))
        val inconnue = hote("inconnu")
        await { inconnue.erreur.value != null }
        assertEquals("Demande de vérification inconnue.", inconnue.erreur.value)
        val demande = server.backend.moi.demanderVerification("Banque partenaire")
        val a = hote(demande.jeton)
        await { a.demande.value != null }
        a.scanner(a.demande.value!!)
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, android.app.Activity.RESULT_CANCELED, null)
        await { a.isFinishing }
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(a).resultCode)
        assertEquals("en_attente", demande.statut)
    }

    // J250 and J252 from their pages: the verifier shows its request for prénom and nom, my card's page reads it
    // (its reader's callback), enrols this device and answers with a QR code signed by its key; the verifier's
    // reader takes that answer, and its check refuses an altered one or one made for another request.
    @Test
    fun theVerifierTakesMySignedAnswerToItsRequestAndRefusesAnAlteredOne() {
        val account = account().also { it.prenom = "Awa"; it.nom = "Camara" }
        val cles = CredentialStore.forContext(context)
        SignDefiJob(client(), attach(cles), cles).run()
        val carteId = "carte-" + account.id
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        fun textes(vue: android.view.ViewGroup) = vue.children.filter { it !is Button }.mapNotNull { (it as? TextView)?.text?.toString() }.toList()
        fun bouton(vue: android.view.ViewGroup, libelle: Int) = vue.children.filterIsInstance<Button>().first { it.text == context.getString(libelle) }.performClick()
        fun code(vue: android.view.ViewGroup): String {
            val image = ((vue.children.first { it is android.widget.ImageView } as android.widget.ImageView).drawable as android.graphics.drawable.BitmapDrawable).bitmap
            val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
            return com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(
                com.google.zxing.RGBLuminanceSource(image.width, image.height, pixels))), mapOf(com.google.zxing.DecodeHintType.PURE_BARCODE to true)).text
        }
        val verifier = open(ActiviteVerifier::class.java)
        verifier.contenu.children.filterIsInstance<android.widget.CheckBox>().toList().zip(CredentialStore.CHAMPS.keys.toList())
            .forEach { (case, champ) -> case.isChecked = champ == "prenom" || champ == "nom" }
        bouton(verifier.contenu, R.string.verificateur_afficher)
        val demande = code(verifier.contenu)

        val presenter = open(ActivitePresenter::class.java, android.content.Intent(context, ActivitePresenter::class.java).putExtra("carteId", carteId))
        await { "Carte d’identité" in textes(presenter.contenu) && presenter.scanner != null }
        // The code its reader reads goes to the callback the page gave it.
        app.ui.callbacks.DispatchCallback(22, presenter, presenter.scanner)(demande)
        bouton(presenter.contenu, R.string.presenteur_demander_group)
        await { presenter.contenu.children.any { it is android.widget.ImageView } }
        val code = code(presenter.contenu)

        bouton(verifier.contenu, R.string.verificateur_scanner_reponse)
        await { verifier.scanner != null }
        app.dortalin.screens.LambdaDispatcher(verifier, verifier.scanner!!, listOf("prenom", "nom"), 4)(code)
        await { verifier.contenu.children.any { it is Button } }
        assertEquals(listOf("Carte vérifiée : Awa Camara", "Prénom : Awa", "Nom : Camara"), textes(verifier.contenu))

        // As the verifier's page runs it once the answer is read: its page cleared, the check, its result.
        fun verifie(page: ActiviteVerifier, reponse: org.json.JSONObject, demandes: List<String> = listOf("prenom", "nom")): List<String> {
            page.contenu.removeAllViews()
            page.lifecycleScope.launch(block = helpers.VerificationBlock(page, reponse, demandes))
            await { page.contenu.children.any { it is Button } }
            return textes(page.contenu)
        }
        assertEquals("carte vérifiée", server.backend.moi.controles.getValue(account.id).single()["resultat"]!!.jsonPrimitive.content)
        val alteree = helpers.CodeParser.parse(code).apply { getJSONObject("champs").put("nom", "Diallo") }
        assertEquals(listOf(context.getString(R.string.verificateur_signature)), verifie(verifier, alteree))
        // Signed by my key, but not my card's values: the server refuses them.
        val fausse = cles.presentation(CredentialStore.parsePresentation(demande), carteId, org.json.JSONObject().put("prenom", "Awa").put("nom", "Diallo"))
        assertEquals(listOf("Ces informations ne sont pas celles de la carte."), verifie(verifier, helpers.CodeParser.parse(fausse)))
        val autre = open(ActiviteVerifier::class.java)
        assertEquals(listOf(context.getString(R.string.verificateur_autre_demande)), verifie(autre, helpers.CodeParser.parse(code), listOf("prenom")))
    }
}
