/*
 * Drives the identity sub-app's screens under Robolectric against the in-process backend that
 * BackendRule holds, and checks both what each page shows and what that backend recorded. Tests
 * reach pages as a user would, through the entry's sections (entry, fromEntry, page), or open an
 * activity straight from an intent with open, which records its controller so teardown can pause,
 * stop and destroy it. Where one page starts another for a result, the test takes the started
 * intent from the shadow and hands the result back itself with receiveResult. Keystore, camera,
 * chip reader, NFC and the API client's session are statics shared across tests, so the @Before
 * and @After steps reset them. Work that runs on IO threads is waited for with await, which pumps
 * the main looper.
 */
package com.brivaro.id

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.ApiException
import app.security.KeyHolder
import app.ui.composables.EidState
import app.ui.screens.ApiClient
import app.ui.screens.ApproveConnectionLambda
import app.ui.screens.AttachDeviceLambda
import app.ui.screens.CredentialStore
import app.ui.screens.SharesLoadJob
import app.ui.screens.SignDefiJob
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
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import android.graphics.Rect
import app.vision.FaceDetection
import stubs.camera.CameraFrame
import stubs.camera.DeviceCamera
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
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import java.security.Security
import java.util.Base64

/** The identity sub-app, against the backend stand-in's /moi calls. */
@RunWith(AndroidJUnit4::class)
class IdentityAppTest {
    /**
     * Holds the backend that serves the app's API calls; tests seed it and read back what it
     * recorded through server.backend.auth and server.backend.moi.
     */
    @get:Rule
    val server = BackendRule()

    /**
     * Launches no activity of its own: it finds the Compose content of whichever activity a test
     * opens, which is why open, entry and ActivityScenario can each supply the screen that compose
     * queries.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Writes of the last test's teardown left unapplied would keep the compose rule's first wait for idle busy without end (seen once): applied first. */
    @get:Rule(order = -1)
    val appliedWrites = TestRule { base, _ -> object : Statement() { override fun evaluate() { Snapshot.sendApplyNotifications(); base.evaluate() } } }

    /** Runs the main looper until [condition] holds (the screens' calls run on IO). */
    private fun await(condition: () -> Boolean) {
        // Polls for up to five seconds: each round runs every task queued on the main looper, then
        // sleeps 10 ms so work posted back from IO threads can arrive, which gives at most about
        // 500 rounds.
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        // The condition is checked once more after the loop, so one that turns true in the last
        // round still passes; one still false after the deadline fails the test with an assertion
        // error instead of hanging.
        assertTrue(condition())
    }

    /** The activities a test starts, destroyed after it so that none is left running. */
    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * The controller is recorded before setup runs, so teardown still finds it if creating or
     * resuming the activity throws; setup takes it through create, start, resume and visible, and
     * get returns the live activity.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, intent: android.content.Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)).also { controllers += it }.setup().get()

    /**
     * A getter, so each use asks ApplicationProvider again; it is the application, which is why
     * permissions and features set on it reach every page.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * The phone number of every account made through account(); the card test expects it on the
     * card's « Téléphone » line.
     */
    private val telephone = "+224620112233"

    @Before
    fun keystore() {
        Security.insertProviderAt(AndroidKeyStoreStandIn(), 1)
        // The client's session is a shared static, so a session opened by one test would otherwise
        // make the next start connected; clearing it makes every test begin signed out.
        ApiClient.session = null
    }

    @After
    fun noKeystore() {
        // Activities are torn down newest first, each step in its own runCatching so that a pause,
        // stop or destroy that throws does not keep the rest from being destroyed; activities
        // already taken out by leave are not in the list and are not touched again.
        controllers.asReversed().forEach { c -> runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() } }
        Security.removeProvider("AndroidKeyStore")
        AndroidKeyStoreStandIn.keys.clear()
        DeviceCamera.present(null)
        // The chip reader's content and key and the NFC hardware flag are statics as well;
        // clearing them here covers tests that fail before their own cleanup.
        ChipReader.present = null; ChipReader.cle = null; org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(false)
    }

    /**
     * A fresh client on the base URL from the app's resources, with no request token; it is not
     * connected until a SignDefiJob runs on it.
     */
    private fun client() = ApiClient(context.getString(R.string.api_base_url), null)

    /** An account whose main app asked for a passage code (`/identite/verification/passage`). */
    private fun account(code: String = "482915") = server.backend.auth.createUser(telephone, "motdepasse", null).also { it.codePassage = code }

    /**
     * Attaches the device whose key [keys] holds to the account of the test phone with [code] and
     * returns its DID; a code other than the one account() set, or one already spent, throws an
     * ApiException with status 403, as the attach tests show.
     */
    private fun attach(keys: KeyHolder, code: String = "482915") = runBlocking { AttachDeviceLambda(client(), keys, telephone, code)() }

    /** My account, this device attached to it and its session open, as the entry leaves them once signed in. */
    private fun signedIn(): backend.AuthRoutes.Account {
        // Order matters: the account and its passage code must exist before attaching, and the DID
        // must be attached before SignDefiJob asks for a challenge, since an unattached DID gets a
        // 404.
        val compte = account()
        val store = CredentialStore.forContext(context)
        // The same store is both the attached key and the challenge's signer, so the signature
        // matches the public key the server holds for that DID; the DID is also kept in deviceId
        // for pages that read it.
        SignDefiJob(client(), attach(store).also { store.deviceId = it }, store).run()
        return compte
    }

    /**
     * Waits, pumping the main looper, for any node whose text contains [text]; substring matching
     * lets a label be found inside a longer line, as with « au moins 8 caractères ».
     */
    private fun shows(text: String) = await { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    /**
     * The scroll is attempted and its failure ignored, since performScrollTo throws for a node
     * outside any scrollable container; onNodeWithText still fails if several nodes carry the
     * exact text.
     */
    private fun tap(text: String) = compose.onNodeWithText(text).apply { runCatching { performScrollTo() } }.performClick()
    /**
     * A text field found by its label: the node must both contain [label] and accept text input,
     * which leaves out plain text with the same words.
     */
    private fun field(label: String) = compose.onNode(hasText(label) and hasSetTextAction())
    /**
     * Reads only the direct children of [vue]; buttons are dropped first because Button extends
     * TextView and would otherwise count as texts.
     */
    private fun textes(vue: android.view.ViewGroup) = vue.children.filter { it !is Button }.mapNotNull { (it as? TextView)?.text?.toString() }.toList()
    /**
     * Picks the first direct child Button whose text equals the resource's string exactly; a
     * missing button throws NoSuchElementException.
     */
    private fun bouton(vue: android.view.ViewGroup, libelle: Int) = vue.children.filterIsInstance<Button>().first { it.text == context.getString(libelle) }

    /** The entry as its launcher opens it, its intro seen: [libelle] tapped, the intent of the [type] page it opens (as the manifest resolves it), the entry left under it. */
    private fun entry(libelle: String, type: Class<*>): Pair<ActivityScenario<ActivitePrincipale>, android.content.Intent> {
        // commit writes synchronously, so the flag is stored before the entry reads it at launch
        // and the entry shows its sections instead of starting the intro.
        context.getSharedPreferences("brivaro-id-local", 0).edit().putBoolean("intro_vue", true).commit()
        // Launched through ActivityScenario so the entry stays an activity the caller can close or
        // bring back to RESUMED.
        val entree = ActivityScenario.launch(ActivitePrincipale::class.java)
        shows(libelle)
        tap(libelle)
        var ouverture: android.content.Intent? = null
        // Robolectric keeps every start in both its lists: the page's own start is taken off the second too.
        entree.onActivity { ouverture = shadowOf(it).nextStartedActivity; shadowOf(it).nextStartedActivityForResult }
        // Resolving through the package manager checks that the manifest routes the intent to
        // [type], not only that the intent names it.
        assertEquals(type.name, context.packageManager.resolveActivity(ouverture!!, 0)?.activityInfo?.name)
        // The entry is moved to CREATED, stopped as it would be beneath the page it opened; the
        // registration test later brings it back to RESUMED.
        return entree.moveToState(androidx.lifecycle.Lifecycle.State.CREATED) to ouverture!!
    }

    /**
     * The entry is closed once its intent is taken, so only the page the test opens next stays
     * alive.
     */
    private fun fromEntry(libelle: String, type: Class<*>) = entry(libelle, type).let { (entree, ouverture) -> entree.close(); ouverture }

    /** The page the entry's section [libelle] opens. */
    private fun <T : android.app.Activity> page(libelle: Int, type: Class<T>): T = open(type, fromEntry(context.getString(libelle), type))

    /** [page] left, as its back button leaves it. */
    private fun leave(page: android.app.Activity) = controllers.first { it.get() === page }.also { controllers.remove(it) }.pause().stop().destroy()

    // A first run of the entry opens the intro, whose button marks it seen and closes it; the entry then opens
    // no intro. (Attaching with the main app's passage code: AccountTest.verificationPassageCode.)
    @Test
    fun theEntryShowsTheIntroOnceAndItsButtonMarksItSeen() {
        // Holds the intent the entry starts; the scenario is closed right after the read, so only
        // the intent outlives it.
        var ouverture: android.content.Intent? = null
        // Preferences start empty in each test, so this launch finds no intro_vue flag and must
        // start the intro.
        ActivityScenario.launch(ActivitePrincipale::class.java).use { s -> s.onActivity { ouverture = shadowOf(it).nextStartedActivity } }
        assertEquals(ActiviteIntro::class.java.name, ouverture!!.component!!.className)
        // The intro is opened from that very intent so it runs as the entry started it.
        val intro = open(ActiviteIntro::class.java, ouverture)
        compose.onNodeWithText("Commencer").performClick()
        // Tapping « Commencer » must have written the flag into the same preferences file the
        // entry reads.
        assertTrue(context.getSharedPreferences("brivaro-id-local", 0).getBoolean("intro_vue", false))
        assertTrue(intro.isFinishing)
        // A second launch, with the flag now set, starts no activity at all.
        ActivityScenario.launch(ActivitePrincipale::class.java).use { s -> s.onActivity { assertEquals(null, shadowOf(it).nextStartedActivity) } }
    }

    // From the entry: the code is typed twice; a code already set is taken up again only once the chip is read,
    // with the key of my card's band as « Lire ma pièce » read it; the page then tells the server's answer.
    @Test
    fun setsMySecretCodeAndTakesItUpAgainAfterReadingTheChip() {
        val account = signedIn()
        // A var, since this page is left before the card is read and a new instance is opened
        // afterwards.
        var secret = page(R.string.section_code_secret, ActiviteCodeSecret::class.java)
        // The page first loads whether a code is already set; input is typed only once that load
        // has ended.
        await { !secret.loading.value }
        // Each call clears the field, types [code] and validates, so two calls are one entry and
        // its confirmation.
        fun taper(code: String) {
            compose.onNodeWithTag("code").performTextClearance(); compose.onNodeWithTag("code").performTextInput(code)
            tap(context.getString(R.string.code_valider))
        }
        // Two different codes: the confirmation fails and the page says they differ.
        taper("2468"); taper("1357")
        shows(secret.getString(R.string.code_different))
        taper("2468"); taper("2468")
        // codeLength turns to 4, the length of « 2468 », once the server has stored the code.
        await { secret.codeLength.value == 4 }
        assertEquals("2468", server.backend.moi.codes[account.id])
        // With a code already set, a matching pair does not replace it.
        taper("1357"); taper("1357")
        shows("Un code est déjà posé.")
        // No document scanned on this device: the chip can't be opened, and the server asks for it.
        tap(context.getString(R.string.code_reprendre))
        shows("Lisez la puce de votre pièce pour reprendre votre code.")
        // Left so the capture can run; the page is reopened afterwards to see what the capture
        // leaves behind.
        leave(secret)
        // The capture needs the camera allowed, a camera feature, NFC hardware and ML Kit started
        // before it opens.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(context.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true)
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(context.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(context)
        // The camera shows a card picture, and text recognition on it gives the band's three
        // lines.
        DeviceCamera.present(carteVue, carte.joinToString("\n"))
        // The capture is closed as soon as mrzState holds the band; that band is what the code
        // page relies on next.
        ActivityScenario.launch<ActiviteCapture>(fromEntry(context.getString(R.string.section_capture), ActiviteCapture::class.java))
            .use { capture -> capture.onActivity { a -> await { a.mrzState.value != null } } }
        secret = page(R.string.section_code_secret, ActiviteCodeSecret::class.java)
        await { !secret.loading.value }
        // Now that a band was read on this device, « reprendre » starts the chip reader for a
        // result instead of only asking for a read.
        tap(context.getString(R.string.code_reprendre))
        val lecture = shadowOf(secret).nextStartedActivityForResult.intent
        // The reader is handed the band lines the capture kept.
        assertEquals(carte, lecture.getStringArrayListExtra("lignes_mrz"))
        // The chip holds one TLV: 0x61 wrapping the band's joined lines under 0x5F1F; its key
        // comes from the reader page's own cleAcces on the same lines, so the read can succeed.
        ChipReader.present = tlv(0x61, tlv(0x5F1F, carte.joinToString("").toByteArray()))
        ChipReader.cle = ActivitePuce.cleAcces(carte)
        val puce = open(ActivitePuce::class.java, lecture)
        // The tag is dispatched only once the reader's preparation count has reached zero.
        await { puce.preparation.count == 0L }
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(puce)).dispatchTagDiscovered(org.robolectric.shadows.ShadowNfcAdapter.createMockTag())
        await { puce.isFinishing }
        // The two pages were built separately, so the reader's result is handed to the code page
        // by hand.
        shadowOf(secret).receiveResult(lecture, shadowOf(puce).resultCode, shadowOf(puce).resultIntent)
        shows("Puce lue : posez votre nouveau code.")
        // A two-digit code breaks the length rule and is refused.
        taper("12")
        shows(secret.getString(R.string.code_format))
        taper("1357"); taper("1357")
        // The new code replaces the one set earlier, now that the chip was read.
        await { server.backend.moi.codes[account.id] == "1357" }
    }

    // Reading a share, from the entry: its receipt by its code as typed, handed back; a code that is no
    // share's code is refused before it is sent, an expired share by the server.
    @Test
    fun readsAShareByItsCodeUntilItExpires() {
        // No session is opened: reading a share is expected to work on an attached device alone.
        val account = account()
        val did = attach(CredentialStore.forContext(context))
        // One share valid for an hour, and one whose negative duration makes it expired already.
        server.backend.moi.partager(account.id, did, "K7Q2M9", Duration.ofHours(1))
        server.backend.moi.partager(account.id, did, "VX4Q2P", Duration.ofHours(-1))
        val lire = page(R.string.section_lire_partage, ActiviteLirePartage::class.java)
        fun lire(code: String) {
            // single() throws if the page shows anything other than exactly one text field.
            lire.contenu.children.filterIsInstance<android.widget.EditText>().single().setText(code)
            bouton(lire.contenu, R.string.partage_lire).performClick()
        }
        // Checked right after the click without await, so « 12 » must be refused on the device,
        // before any request.
        lire("12")
        assertTrue(lire.getString(R.string.lire_partage_code_invalide) in textes(lire.contenu))
        lire("VX4Q2P")
        // The expired share needs the server's answer, which arrives from IO, hence await.
        await { "Ce partage a expiré." in textes(lire.contenu) }
        // « k7q-2m9 » must find K7Q2M9, so lower case and a dash are accepted for the code as
        // issued.
        lire("k7q-2m9")
        await { lire.getString(R.string.partage_cle, did) in textes(lire.contenu) }
        // The last button of the shown receipt hands it back and closes the page.
        lire.contenu.children.filterIsInstance<Button>().last().performClick()
        assertTrue(lire.isFinishing)
        // The page's own result code of 200 is expected here, not RESULT_OK.
        assertEquals(200, shadowOf(lire).resultCode)
    }

    // Each frame's face is framed; the instruction clears once the framing holds.
    @Test
    fun framesMyFaceUntilItHoldsStill() {
        // Opened with a constatId only; the test drives analysis directly, without binding a
        // camera.
        val visage = open(ActiviteVisage::class.java, android.content.Intent().putExtra("constatId", "c1"))
        // Sets the faces the detector will report, analyses a 100 by 100 frame filled with one
        // luma value, and returns the instruction shown, which is null once none is needed.
        fun cadre(luma: Int, vararg faces: FaceDetection): String? {
            visage.detecteur.present(faces.toList())
            visage.analyser(CameraFrame(100, 100, ByteArray(100 * 100) { luma.toByte() }))
            return visage.consigne
        }
        // A 40 by 50 box near the frame's centre, used as the well-placed face.
        val face = FaceDetection(Rect(30, 25, 70, 75), 3f, 2f)
        assertEquals("Aucun visage détecté — placez votre visage dans l’ovale", cadre(128))
        assertEquals("Plusieurs visages dans le cadre — restez seul face à l’objectif", cadre(128, face, face))
        // Luma 40 with a good face is too dark, where 128 passes.
        assertEquals("Il fait trop sombre — approchez-vous d’une lumière", cadre(40, face))
        // A 10 by 10 box, a tenth of the frame each way, is too small.
        assertEquals("Rapprochez-vous un peu", cadre(128, FaceDetection(Rect(45, 45, 55, 55), 0f, 0f)))
        // The same box with a yaw of 20 is refused for not facing the lens.
        assertEquals("Regardez bien l’objectif", cadre(128, face.copy(yaw = 20f)))
        // Three good frames in a row each clear the instruction and each counts as stable.
        repeat(3) { assertEquals(null, cadre(128, face)) }
        assertEquals(3, visage.imagesStables)
        // 0.5 matches the box's 50-pixel height over the frame's 100.
        assertEquals(0.5f, visage.mesureVisage!!.ratio)
    }

    // From the entry's check: the band read, the chip passed, the face page binds the front camera and takes
    // my photo once one face holds still in it, and the check goes on to its sending; with no front camera, the
    // page says so.
    @Test
    fun theCheckTakesTheHoldersPhotoOnceOneFaceHoldsStill() {
        // Reached from the entry, so the check page runs as the app opens it.
        val controle = page(R.string.section_controles, ActiviteControle::class.java)
        bouton(controle.contenu, R.string.controle_commencer).performClick()
        // « Commencer » starts the scanner for a result; the test skips the scan and returns the
        // card's band lines itself.
        val scan = shadowOf(controle).nextStartedActivityForResult.intent
        shadowOf(controle).receiveResult(scan, android.app.Activity.RESULT_OK, android.content.Intent().putStringArrayListExtra("lignes_mrz", ArrayList(carte)))
        bouton(controle.contenu, R.string.controle_bouton_mrz).performClick()
        // With the band accepted, the check's next button starts the face page for a result; the
        // same intent serves both face-page runs below.
        val prise = shadowOf(controle).nextStartedActivityForResult.intent
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        // Camera allowed but no front camera feature: the page says the camera is unavailable and
        // is left.
        leave(open(ActiviteVisage::class.java, prise).also { shows(it.getString(R.string.erreur_camera_indispo)) })
        shadowOf(context.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FRONT, true)
        // A grey 100 by 100 picture for the camera to deliver as its frames.
        DeviceCamera.present(android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.GRAY) })
        val visage = open(ActiviteVisage::class.java, prise)
        visage.detecteur.present(listOf(FaceDetection(Rect(30, 25, 70, 75), 3f, 2f)))
        // Each round advances the main looper's clock by 100 ms, so timed frame work runs until
        // the page finishes with its photo.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); visage.isFinishing }
        // The result carries no data; the photo reaches the check page on its own, which the next
        // line checks.
        shadowOf(controle).receiveResult(prise, shadowOf(visage).resultCode, null)
        // The photo kept must start with 0xFF 0xD8, the start-of-image marker of a JPEG.
        assertTrue(controle.photoImage!!.take(2) == listOf(0xFF.toByte(), 0xD8.toByte()))
        // With the photo in hand, the check page moves on to its sending step.
        assertTrue(controle.getString(R.string.controle_envoi_titre) in textes(controle.contenu))
    }

    // From the entry: the documents I sign, each opening its envelope, whose
    // « Signer » opens the sheet that signs with this device's key; an envelope answers once.
    @Test
    fun signsAnEnvelopeFromTheDocumentsISignAndItTakesNoSecondAnswer() {
        val account = signedIn()
        // One envelope from a sender with a title, waiting for this account's answer.
        server.backend.moi.deposerEnveloppe(account.id, "Agence Kaloum Immo", "Bail — appartement Dixinn")
        val section = page(R.string.section_a_signer, ActiviteSection::class.java)
        shows("Bail — appartement Dixinn")
        tap("Bail — appartement Dixinn")
        // The list starts the envelope page with a plain start, not for a result.
        val ouverture = shadowOf(section).nextStartedActivity
        // The section is destroyed before the envelope page opens, so the texts queried next can
        // only come from that page.
        leave(section)
        val signature = open(ActiviteSignature::class.java, ouverture)
        shows("Agence Kaloum Immo")
        // « Signer » opens the sheet and « Je signe » confirms in it.
        tap("Signer")
        tap("Je signe")
        shows(signature.getString(R.string.signature_signee))
        // The server's envelope for this account must now carry statut « signee ».
        assertEquals("signee", (server.backend.moi.enveloppes.getValue(account.id).single()["statut"] as kotlinx.serialization.json.JsonPrimitive).content)
        // A second answer, a refusal this time, is turned down.
        tap("Refuser")
        shows("Ce document a déjà reçu votre réponse.")
        // An envelope with no id closes at once.
        assertTrue(open(ActiviteSignature::class.java).isFinishing)
    }

    /**
     * Attaching with the passage code returns a DID under did:brivaro:id:, and the same code can't
     * attach twice.
     */
    @Test
    fun attachesThisDeviceWithThePassageCode() {
        account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        assertTrue(did.startsWith("did:brivaro:id:"))
        // The same key is found again, and the passage code is spent.
        assertEquals(store.publicKeyBase64, CredentialStore.forContext(context).publicKeyBase64)
        // The cast fails the test if no exception comes back or if it is not an ApiException.
        val again = runCatching { attach(store) }.exceptionOrNull() as ApiException
        assertEquals(403, again.status)
    }

    /**
     * A session opens only through a challenge signed with the attached key.
     */
    @Test
    fun opensASessionBySignedChallenge() {
        account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        val client = client()
        // A new client starts with no session.
        assertFalse(client.isConnected())
        // The first run asks for a challenge, signs it with the store's key and returns Unit once
        // the session is set.
        assertEquals(Unit, SignDefiJob(client, did, store).run())
        assertTrue(client.isConnected())
        // Already connected: no new challenge.
        assertEquals("{}", SignDefiJob(client, did, store).run().toString())
    }

    // From the entry: my identity is sent from its page, which closes; without a session the server's refusal shows.
    @Test
    fun submitsMyIdentityFromTheEidScreen() {
        val account = account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        // The page opens with no session: the device is attached, but no challenge was signed.
        val eid = page(R.string.section_eid, ActiviteEid::class.java)
        // The send button carries the same label as the entry's section.
        tap(context.getString(R.string.section_eid))
        shows("Session requise.")
        // The challenge is signed on the page's own client, so the page now has the session it
        // lacked.
        SignDefiJob(eid.client, did, store).run()
        tap(context.getString(R.string.section_eid))
        await { eid.isFinishing }
        // The server records the identity as « en_attente ».
        assertEquals("en_attente", server.backend.moi.identites[account.id])
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(eid).resultCode)
    }

    // From the entry: the login that waits is looked up, the number the service shows typed; a text that is
    // no number stays on the page, a wrong number refuses that login.
    @Test
    fun approvesALoginByTheNumberTheServiceShows() {
        val account = signedIn()
        page(R.string.section_connexion, ActiviteConnexion::class.java)
        // No request exists yet when the page loads.
        shows("Aucune demande de connexion en attente.")
        val moi = server.backend.moi
        // Made after the page loaded, so the page sees it only after « réessayer ».
        val autre = moi.demanderConnexion(account.id, "Assurance Conakry")
        val nombre = context.getString(R.string.connexion_nombre)
        // Waits for the number field, replaces its text with [texte] and taps approve.
        fun approuver(texte: String) {
            shows(nombre)
            field(nombre).performTextClearance(); field(nombre).performTextInput(texte)
            tap(context.getString(R.string.connexion_approuver))
        }
        tap(context.getString(R.string.section_reessayer))
        // Not a number: the page stays put and asks for the service's number.
        approuver("douze")
        shows("Saisissez le nombre affiché par le service.")
        // n % 90 + 11 never equals n, since that would need a multiple of 90 to equal 11; a number
        // of 42, for instance, gives 53.
        approuver((autre.nombre % 90 + 11).toString())
        shows("Ce n’est pas le nombre affiché par le service.")
        // A wrong number refuses that request on the server.
        assertEquals("refusee", autre.statut)
        val demande = moi.demanderConnexion(account.id, "Banque partenaire")
        tap(context.getString(R.string.section_reessayer))
        // The number the request really shows approves it.
        approuver(demande.nombre.toString())
        shows(context.getString(R.string.connexion_approuvee))
        assertEquals("approuvee", demande.statut)
        // An answered request can't be answered again.
        val connexion = open(ActiviteConnexion::class.java)
        // The lambda is called with the right number; it returns a Result whose exception carries
        // the server's 409.
        val again = runBlocking { ApproveConnectionLambda(connexion, EidState(demande.id), demande.nombre)() }
        assertEquals(409, (again.exceptionOrNull() as ApiException).status)
    }

    // From the entry: who checked my ID, newest first, under the check page's steps.
    @Test
    fun listsWhoCheckedMyIdNewestFirst() {
        val account = signedIn()
        // Recorded in this order, so the second check is the newest.
        server.backend.moi.enregistrerControle(account.id, "Banque partenaire", "conforme")
        server.backend.moi.enregistrerControle(account.id, "Police de Kaloum", "non conforme")
        val controle = page(R.string.section_controles, ActiviteControle::class.java)
        // The list fills from IO, so its texts are read only once it holds any.
        await { textes(controle.liste).isNotEmpty() }
        // Newest first: the check recorded second heads the list, each line as checker · result.
        assertEquals(listOf("Police de Kaloum · non conforme", "Banque partenaire · conforme"), textes(controle.liste))
    }

    /**
     * The shares page's loading job, run directly: without a session it shows its error, with a
     * session and no code it asks for a code to be set, and with a code on the server it learns
     * the code's length.
     */
    @Test
    fun sharesAskForTheSecretCodeOnceOneIsSet() {
        val account = account()
        val did = attach(CredentialStore.forContext(context))
        val partages = open(ActivitePartages::class.java)
        // runBlocking waits for the whole job, so its state can be read right after, without
        // await.
        runBlocking { SharesLoadJob(partages).run() }
        assertEquals(partages.getString(R.string.partages_erreur), partages.erreur.value)
        SignDefiJob(partages.client, did, CredentialStore.forContext(context)).run()
        runBlocking { SharesLoadJob(partages).run() }
        // No code is set for this account yet, so the page turns to setting one.
        assertTrue(partages.reglageCode.value)
        server.backend.moi.codes[account.id] = "2468"
        runBlocking { SharesLoadJob(partages).run() }
        // « 2468 » set on the server gives the page a length of 4.
        assertEquals(4, partages.codeLength.value)
    }

    // Making a share, from the entry: the data ticked, behind my secret code, my device's consent signed; its
    // link sent on, its code then reads it, until it is revoked. A wrong code is refused.
    @Test
    fun makesAShareBehindMySecretCodeThatItsCodeThenReads() {
        val account = signedIn()
        // signedIn stored the DID, which the share's receipt will show.
        val did = CredentialStore.forContext(context).deviceId!!
        server.backend.moi.codes[account.id] = "2468"
        val partages = page(R.string.section_partages, ActivitePartages::class.java)
        // The first two toggles, which the server's share then lists as prenom and nom.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onAllNodes(isToggleable())[1].performClick()
        // The summary counts the two fields ticked, with the value 60 the test expects beside
        // them.
        shows(context.getString(R.string.partages_resume, 2, 60))
        field("Code secret").performTextInput("1357")
        tap("Partager")
        // A code other than the one set on the server refuses the share.
        shows("Code secret incorrect.")
        field("Code secret").performTextClearance(); field("Code secret").performTextInput("2468")
        tap("Partager")
        // partageCree holds the created share once the server accepts it; its code is then shown
        // on the page.
        await { partages.partageCree.value != null }
        val code = partages.partageCree.value!!.getString("code")
        shows(code)
        // The only share stored carries just the two ticked fields, in that order.
        assertEquals(listOf("prenom", "nom"), server.backend.moi.partages.values.single().champs)
        tap(context.getString(R.string.partages_partager_lien))
        // The share button starts a chooser; the intent it wraps under EXTRA_INTENT carries the
        // link.
        val envoi = shadowOf(context as android.app.Application).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("/moi/partages/$code", envoi.getStringExtra(android.content.Intent.EXTRA_TEXT))
        // Each read opens a fresh reading page from the entry, waits for more than two texts, and
        // leaves the page so the next call starts clean.
        fun lire(): List<String> {
            val lire = page(R.string.section_lire_partage, ActiviteLirePartage::class.java)
            lire.contenu.children.filterIsInstance<android.widget.EditText>().single().setText(code)
            bouton(lire.contenu, R.string.partage_lire).performClick()
            await { textes(lire.contenu).size > 2 }
            return textes(lire.contenu).also { leave(lire) }
        }
        assertTrue(context.getString(R.string.partage_cle, did) in lire())
        tap("Révoquer")
        // Revoking clears the created share once loading ends; the same code is then unknown to
        // the server.
        await { !partages.isLoading.value && partages.partageCree.value == null }
        assertTrue("Code de partage inconnu." in lire())
    }

    // Applications, from the entry: a service I let log me in is withdrawn, then signed again.
    @Test
    fun withdrawsAndSignsAgainAServiceILetLogMeIn() {
        val account = signedIn()
        // An approved login request stands for a service allowed to log this account in.
        val demande = server.backend.moi.demanderConnexion(account.id, "Banque partenaire").apply { statut = "approuvee" }
        val applications = page(R.string.section_applications, ActiviteApplications::class.java)
        // The page lists the service by its request id.
        shows(demande.id)
        tap("Retirer")
        shows(applications.getString(R.string.applications_geste_retirer))
        // The withdrawal is recorded on the server.
        assertTrue(demande.id in server.backend.moi.retraits)
        // A second tap on « Retirer » signs the service back in, and the server's withdrawals no
        // longer hold it.
        tap("Retirer")
        shows(applications.getString(R.string.applications_geste_signer))
        assertFalse(demande.id in server.backend.moi.retraits)
    }

    // Mail, from the entry: the mail services delivered, newest first, each opened; without a session the
    // server's refusal shows with a retry.
    @Test
    fun listsTheMailServicesDeliveredNewestFirst() {
        val account = account()
        val store = CredentialStore.forContext(context)
        val did = attach(store)
        // Deposited in this order, so « Acte de mariage » is the newest.
        server.backend.moi.deposerPli(account.id, "Impôts", "Avis 2026")
        server.backend.moi.deposerPli(account.id, "Mairie de Matam", "Acte de mariage")
        val plis = page(R.string.section_plis, ActivitePlis::class.java)
        // The page loads before any session exists and shows the server's refusal.
        shows("Session requise.")
        // A session on the page's own client; « réessayer » then loads the list.
        SignDefiJob(plis.client, did, store).run()
        tap(context.getString(R.string.section_reessayer))
        shows("Acte de mariage")
        // The top edge of a text's node in root coordinates; a smaller top is higher on screen.
        fun haut(texte: String) = compose.onNodeWithText(texte).fetchSemanticsNode().boundsInRoot.top
        // Newest first: the later deposit sits above the earlier one.
        assertTrue(haut("Acte de mariage") < haut("Avis 2026"))
        // Opening one mail shows its sender and a back button, and the list's other item is gone.
        tap("Avis 2026")
        shows(context.getString(R.string.partage_bouton_retour))
        compose.onNodeWithText("Impôts").assertExists()
        compose.onNodeWithText("Acte de mariage").assertDoesNotExist()
    }

    // Address/residence: my residence opens my address (glue DispatchAction kind 0); refused the
    // position, it can only be declared; given it, the device's position locates it.
    @Test
    fun myResidenceOpensMyAddressWhichThePositionLocates() {
        // A local lookup: these pages have no contenu field, so buttons are sought among the
        // children of the content view's first child.
        fun bouton(a: android.app.Activity, libelle: Int) = (a.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.view.ViewGroup)
            .children.filterIsInstance<Button>().first { it.text == a.getString(libelle) }
        val residence = page(R.string.section_residence, ActiviteResidence::class.java)
        bouton(residence, R.string.residence_adresse).performClick()
        // The residence page starts the address page with a plain start.
        val ouverture = shadowOf(residence).nextStartedActivity
        assertEquals(ActiviteAdresse::class.java.name, ouverture.component!!.className)
        val adresse = open(ActiviteAdresse::class.java, ouverture)
        bouton(adresse, R.string.adresse_localiser).performClick()
        // The permission request the page made; it is answered by hand because no user is there to
        // answer it.
        val demande = shadowOf(adresse).lastRequestedPermission
        // Every permission asked for is answered as denied.
        adresse.onRequestPermissionsResult(demande.requestCode, demande.requestedPermissions,
            IntArray(demande.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        assertEquals(adresse.getString(R.string.adresse_refus), adresse.message.text.toString())
        val gestionnaire = adresse.getSystemService(android.location.LocationManager::class.java)
        // A network position is made available before the grant, so the second attempt finds one.
        shadowOf(gestionnaire).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true)
        shadowOf(gestionnaire).setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER,
            android.location.Location(android.location.LocationManager.NETWORK_PROVIDER).apply { latitude = 9.5092; longitude = -13.7122; time = 1 })
        // With the permissions granted, the same button now locates the device.
        shadowOf(adresse.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        bouton(adresse, R.string.adresse_localiser).performClick()
        // Runs the main looper so the location result is handled before the message is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The message is formatted with the latitude and longitude set as last known.
        assertEquals(adresse.getString(R.string.adresse_localisee, 9.5092, -13.7122), adresse.message.text.toString())
    }

    // Documents, journey, card, from the entry: a document picked is kept and listed by its name; a journey
    // that no service handed over says so; my card shows its fields, and leaving it asks first.
    @Test
    fun myDocumentsJourneyAndCardFromTheEntry() {
        // The names are set on the account that signedIn returns; the card page shows them.
        signedIn().apply { prenom = "Kadiatou"; nom = "Barry" }
        val documents = page(R.string.section_documents, ActiviteDocuments::class.java)
        bouton(documents.liste, R.string.documents_importer).performClick()
        // Import starts a picker for a result, which the test answers itself.
        val choix = shadowOf(documents).nextStartedActivityForResult.intent
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, choix.action)
        // A four-byte file in the cache, whose name and size the page must keep.
        val fichier = java.io.File(context.cacheDir, "attestation-residence.pdf").apply { writeBytes(byteArrayOf(0x25, 0x50, 0x44, 0x46)) }
        shadowOf(documents).receiveResult(choix, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(fichier)))
        await { documents.documents.isNotEmpty() }
        // One document kept, under its file name, with its four bytes.
        assertEquals("attestation-residence.pdf" to 4, documents.documents.single().let { it.first to it.second.size })
        assertTrue("attestation-residence.pdf" in textes(documents.liste))
        // A file that can't be read is said, and nothing more is kept.
        bouton(documents.liste, R.string.documents_importer).performClick()
        // A file URI that points to nothing on disk.
        val absent = android.net.Uri.fromFile(java.io.File(context.cacheDir, "absent.pdf"))
        // The toast count before the failing import, so the wait below can see a new toast.
        val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
        shadowOf(documents).receiveResult(shadowOf(documents).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(absent))
        await { org.robolectric.shadows.ShadowToast.shownToastCount() > toasts }
        // The failed read adds no document: there is still exactly one.
        assertEquals(1, documents.documents.size)
        leave(documents)
        page(R.string.section_parcours, ActiviteParcours::class.java)
        // No service handed over a journey, so the journey page says so.
        shows("Ce service n’a pas transmis ses étapes.")
        val carte = page(R.string.section_carte, ActiviteCarte::class.java)
        await { "Nom : Barry" in textes(carte.contenu) }
        // The card's lines in order, with « non soumise » as no identity was submitted for this
        // account.
        assertEquals(listOf("Carte d’identité", "Prénom : Kadiatou", "Nom : Barry", "Téléphone : $telephone", "Identité : non soumise"), textes(carte.contenu))
        // Back asks for confirmation in a dialog, and its positive button closes the card.
        carte.onBackPressedDispatcher.onBackPressed()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        await { carte.isFinishing }
    }

    // From the entry: the registration form, each field it asks for named, a short password refused; then
    // sign-in with the phone and password, which attaches this device and opens its session; back on the entry, my
    // card's button presents it.
    @Test
    fun registersThenSignsInWithMyPassword() {
        // entry rather than fromEntry: the entry is kept open, stopped, to be resumed after
        // sign-in.
        val (entree, ouverture) = entry(context.getString(R.string.section_inscription), ActiviteInscription::class.java)
        val inscription = open(ActiviteInscription::class.java, ouverture)
        val creer = context.getString(R.string.section_inscription)
        // Submitted empty, the form names every required field that is missing.
        tap(creer)
        shows("Renseignez : Prénom, Nom, Téléphone, Date de naissance, Genre.")
        field("Prénom").performTextInput("Mariama")
        field("Nom").performTextInput("Bah")
        field("Téléphone").performTextInput("+224621334455")
        tap("Date de naissance")
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply {
            // DatePicker months count from zero, so month 6 with day 3 is shown as 1992-07-03.
            updateDate(1992, 6, 3); getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shows("1992-07-03")
        tap("Femme")
        // « court » has five characters, under the eight the form requires.
        field("Mot de passe").performTextInput("court")
        tap(creer)
        shows("au moins 8 caractères")
        field("Mot de passe").performTextClearance(); field("Mot de passe").performTextInput("baobab2024")
        tap(creer)
        // Once the account is created, the form starts the sign-in page for a result.
        await { shadowOf(inscription).peekNextStartedActivityForResult() != null }
        val connexion = shadowOf(inscription).nextStartedActivityForResult.intent
        // Exactly one account is stored, with the names typed.
        assertEquals("Mariama" to "Bah", server.backend.auth.accounts.values.single().let { it.prenom to it.nom })
        val identifiant = open(ActiviteIdentifiant::class.java, connexion)
        // The sign-in page opens with the phone typed at registration already filled in.
        assertEquals("+224621334455", identifiant.tel.text.toString())
        // The password is typed, then the only button beside the phone field submits the sign-in.
        identifiant.mdp.setText("baobab2024")
        (identifiant.tel.parent as android.view.ViewGroup).children.filterIsInstance<Button>().single().performClick()
        await { identifiant.isFinishing }
        // The sign-in result handed to the form closes the form.
        shadowOf(inscription).receiveResult(connexion, shadowOf(identifiant).resultCode, null)
        assertTrue(inscription.isFinishing)
        // Signing in leaves the page's client connected and a DID stored for this device.
        assertTrue(identifiant.client.isConnected())
        assertTrue(CredentialStore.forContext(context).deviceId!!.startsWith("did:brivaro:id:"))
        // Back at RESUMED, the entry now shows the card button of a signed-in device.
        entree.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        shows("Carte d’identité")
        tap("Carte d’identité")
        // The card button starts the presenting page.
        entree.onActivity { assertEquals(ActivitePresenter::class.java.name, shadowOf(it).nextStartedActivity.component!!.className) }
        entree.close()
    }

    // From the entry: beneficial owners are added while the shares stay within 100 %, removed, then declared.
    @Test
    fun declaresTheBeneficialOwnersOfMyCompany() {
        signedIn()
        val societe = page(R.string.societe_titre, ActiviteSociete::class.java)
        await { !societe.occupe }
        // Fills the page's text fields in order with [valeurs] (zip stops at the shorter of the
        // two), then adds and waits for the page to be idle.
        fun ajouter(vararg valeurs: String) {
            societe.contenu.children.filterIsInstance<android.widget.EditText>().zip(valeurs.asSequence()).forEach { (champ, v) -> champ.setText(v) }
            bouton(societe.contenu, R.string.societe_ajouter).performClick(); await { !societe.occupe }
        }
        // 70 % and then 40 % make 110 %, over 100, so the second owner is refused.
        ajouter("Fatoumata Sylla", "+224620000011", "70", "")
        ajouter("Oumar Keita", "+224620000012", "40", "")
        assertTrue("Les parts du capital dépassent 100 %." in textes(societe.contenu))
        // The same person with no share but the role « Gérant » is accepted.
        ajouter("Oumar Keita", "+224620000012", "", "Gérant")
        // 70 is shown as « 70.0 % », a floating-point value; a role shows in place of a share.
        assertEquals(listOf("Fatoumata Sylla · 70.0 %", "Oumar Keita · Gérant"), textes(societe.contenu).filter { " · " in it })
        bouton(societe.contenu, R.string.societe_valider).performClick(); await { !societe.occupe }
        // Declaring records a date.
        assertTrue(societe.declaresLe.value != null)
        // Removing both owners withdraws the declaration, leaving no date.
        repeat(2) { bouton(societe.contenu, R.string.societe_retirer).performClick(); await { !societe.occupe } }
        assertEquals(null, societe.declaresLe.value)
        bouton(societe.contenu, R.string.societe_valider).performClick(); await { !societe.occupe }
        // With no owner left, declaring is refused.
        assertTrue("Déclarez au moins un bénéficiaire effectif." in textes(societe.contenu))
    }

    // A new lease: sent from my acts in my name; the tenant and I each get it to sign.
    @Test
    fun sendsANewLeaseToSignFromMyActs() {
        // The landlord's names are set on the account so the acts page can pass them to the lease.
        val bailleur = account().apply { prenom = "Awa"; nom = "Camara" }
        // A second account, the tenant's, which the lease later finds by its phone.
        val locataire = server.backend.auth.createUser("+224620445566", "secret12", null)
        val store = CredentialStore.forContext(context)
        SignDefiJob(client(), attach(store), store).run()
        val actes = page(R.string.section_actes, ActiviteActes::class.java)
        // The landlord's name arrives from the server; the button is tapped only after it has.
        await { actes.nomDuBailleur != null }
        actes.contenu.children.filterIsInstance<Button>().last().performClick()
        val ouverture = shadowOf(actes).nextStartedActivity
        // The acts page passes the landlord's full name to the lease page.
        assertEquals("Awa Camara", ouverture.getStringExtra("bailleur_nom"))
        val bail = open(ActiviteNouveauBail::class.java, ouverture)
        // A DatePickerCallback built directly: month 0 is January, so the start date becomes
        // 2027-01-01, as the title below shows.
        app.ui.screens.DatePickerCallback({ d: String -> bail.debut = d }, TextView(context)).onDateSet(null, 2027, 0, 1)
        // A phone with no account behind it: the server refuses the lease.
        bail.envoyer("+224629999999", "Appartement Ratoma", "1500000")
        await { bail.erreur.text.isNotEmpty() }
        assertEquals("Aucun compte pour ce locataire.", bail.erreur.text.toString())
        // With the tenant's phone the lease is sent and the page closes.
        bail.envoyer(locataire.telephone, "Appartement Ratoma", "1500000")
        await { bail.isFinishing }
        val titre = "Bail — Appartement Ratoma dès le 2027-01-01"
        // The envelope's title is a JSON string whose toString keeps its quotes, which trim
        // removes; each party gets exactly one envelope.
        assertEquals(titre, server.backend.moi.enveloppes[locataire.id]!!.single()["titre"].toString().trim('"'))
        assertEquals(titre, server.backend.moi.enveloppes[bailleur.id]!!.single()["titre"].toString().trim('"'))
    }

    /**
     * A challenge signed with a key the server does not hold for the DID opens no session.
     */
    @Test
    fun aChallengeSignedByAnotherKeyOpensNoSession() {
        account()
        val did = attach(CredentialStore.forContext(context))
        val other = KeyPairGenerator.getInstance("EC", Security.getProviders("KeyPairGenerator.EC").first { it.name != "AndroidKeyStore" }).apply { initialize(256) }.generateKeyPair()
        // A KeyHolder on that pair, with its public key Base64-encoded as the store gives it.
        val intruder = KeyHolder(other.private, Base64.getEncoder().encodeToString(other.public.encoded))
        val client = client()
        // The server answers 401 and the client stays signed out.
        assertEquals(401, (runCatching { SignDefiJob(client, did, intruder).run() }.exceptionOrNull() as ApiException).status)
        assertFalse(client.isConnected())
    }

    /**
     * A wrong passage code doesn't attach the device, and a DID that was never attached gets no
     * challenge.
     */
    @Test
    fun aDeviceNotAttachedGetsNoChallengeNorAWrongCodeAttachesIt() {
        account("482915")
        val store = CredentialStore.forContext(context)
        // 000000 differs from the 482915 that was set, so attaching is refused with 403.
        assertEquals(403, (runCatching { attach(store, "000000") }.exceptionOrNull() as ApiException).status)
        // Built as the attached DID would be: the prefix, then the first 24 characters of the
        // server's hash of this store's public key.
        val did = "did:brivaro:id:" + server.backend.auth.hash(store.publicKeyBase64).take(24)
        assertEquals(404, (runCatching { SignDefiJob(client(), did, store).run() }.exceptionOrNull() as ApiException).status)
    }

    /**
     * The three band lines of the card read throughout; the scan test expects them to give a birth
     * date of 12/04/1990 and validity until 31/12/2030.
     */
    private val carte = listOf("IDGINAB12345671<<<<<<<<<<<<<<<", "9004126F3012316GIN<<<<<<<<<<<8", "CAMARA<<AWA<MARIAMA<<<<<<<<<<<")

    /** A photo as the camera takes it; ML Kit started as its manifest provider does in the app (Robolectric starts no provider). */
    private fun photo() = java.io.ByteArrayOutputStream().also {
        // ML Kit must be started before any image is fed to it.
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(context)
        // A blank 640 by 400 bitmap compressed as a JPEG at quality 90.
        android.graphics.Bitmap.createBitmap(640, 400, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** A card as it stands before the camera. */
    private val carteVue get() = android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888)

    /** The scanner that [scan] opens, the camera allowed and bound; its button photographs what [DeviceCamera] holds before it. */
    private fun scanner(scan: android.content.Intent): ActiviteScanner {
        // The scanner needs the camera permission, a camera feature and ML Kit before it opens.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(context.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true)
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(context)
        // Returned only once the scanner has bound a camera, so button taps find it ready.
        return open(ActiviteScanner::class.java, scan).also { s -> await { s.cameraBinding != null } }
    }

    // From the entry's « Contrôles » and its « Commencer »: the camera takes my card's front, then its back with
    // the band (a picture with nothing readable is refused); the band's checks show, and its lines go back to the check.
    @Test
    fun scansADocumentsMrzAndHandsBackItsLines() {
        val controle = page(R.string.section_controles, ActiviteControle::class.java)
        bouton(controle.contenu, R.string.controle_commencer).performClick()
        // The scanner intent the check page started, used here for a real scan.
        val scan = shadowOf(controle).nextStartedActivityForResult.intent
        val scanner = scanner(scan)
        // Puts a card before the camera with [texte] as what recognition reads, takes a photo and
        // waits for the instruction [consigne].
        fun photo(texte: String?, consigne: Int) {
            DeviceCamera.present(carteVue, texte)
            scanner.boutonSuivant.performClick()
            await { scanner.consigne.text == scanner.getString(consigne) }
        }
        // Nothing readable: the photo is refused.
        photo(null, R.string.scanner_photo_illisible)
        // A front with its header is accepted, and the back is asked for.
        photo("REPUBLIQUE DE GUINEE\nCARTE NATIONALE D'IDENTITE", R.string.scanner_verso)
        // The band split into groups of 10 characters with spaces between them is still read as
        // its three lines.
        photo(carte.joinToString("\n") { it.chunked(10).joinToString(" ") }, R.string.identite_signee)
        // The detail begins with the holder's names, birth date and expiry read from the band.
        assertTrue(scanner.detail.text.startsWith("AWA MARIAMA CAMARA\nNé(e) le 12/04/1990\nValable jusqu’au 31/12/2030"))
        scanner.bouton.performClick()
        await { scanner.isFinishing }
        // Both sides are kept in CredentialStore's static fields.
        assertTrue(CredentialStore.recto != null && CredentialStore.verso != null)
        shadowOf(controle).receiveResult(scan, android.app.Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        // The lines handed back equal the band without the spaces that were added.
        assertEquals(carte, controle.mrzLines)
    }

    /**
     * A scanner that requires a band: a photo of a front is counted but gets the wrong-side
     * instruction, and finishing without a band is refused.
     */
    @Test
    fun aPhotoWithoutTheBandIsDroppedAndNoLinesAreHandedBackWhenOneIsRequired() {
        // bande_attendue makes the scanner require a band before it hands anything back.
        val intent = android.content.Intent(context, ActiviteScanner::class.java).putExtra("bande_attendue", true)
        val scanner = open(ActiviteScanner::class.java, intent)
        // No camera here: taking a photo says so.
        scanner.boutonSuivant.performClick()
        await { scanner.consigne.text == scanner.getString(R.string.erreur_camera_indispo) }
        // Recognition will read only a header from the next photo.
        scanner.recognizer.present("REPUBLIQUE DE GUINEE")
        // processPhoto is called directly with a JPEG and the verdict BANDE.
        scanner.processPhoto(photo(), Verdict.BANDE) {}
        await { scanner.consigne.text == scanner.getString(R.string.scanner_mauvaise_face) }
        // The photo is still counted, once.
        assertEquals(1, scanner.imageCount)
        scanner.returnResult()
        await { scanner.consigne.text == scanner.getString(R.string.scanner_bande_requise) }
        // The page stays open after the refusal.
        assertFalse(scanner.isFinishing)
    }

    /**
     * ScanAnalyzer's checks on a passport band: each failing check digit is named, the past expiry
     * too, and the fields are still read.
     */
    @Test
    fun theMrzChecksNameEachWrongDigitAndAnExpiredDocument() {
        val passeport = listOf("P<GINDIALLO<<IBRAHIMA<<<<<<<<<<<<<<<<<<<<<<<", "P1234567<1GIN8511033M2001012<<<<<<<<<<<<<<02")
        val resultat = ScanAnalyzer.verifier(context, passeport)!!
        assertFalse(resultat.valide)
        // Reasons in order: the birth-date check, the overall check, then the expiry of
        // 01/01/2020.
        assertEquals(listOf(R.string.mrz_controle_naissance, R.string.mrz_controle_global).map { context.getString(it) } +
            context.getString(R.string.mrz_expire, "01/01/2020"), resultat.motifs)
        // The given name and birth date are still read even though the band fails.
        assertEquals("IBRAHIMA" to "03/11/1985", resultat.prenoms to resultat.dateNaissance)
        // The card's band passes every check.
        assertTrue(ScanAnalyzer.verifier(context, carte)!!.valide)
        // Two of the card's three lines are not enough for lireChamps, which gives null.
        assertEquals(null, ScanAnalyzer.lireChamps(carte.take(2)))
    }

    // From the entry's « Lire ma pièce »: the camera's frames are read until my card's MRZ is in one; its fields and checks show, its chip opens with
    // the key of those fields, and it can be read again.
    @Test
    fun capturesMyCardFromTheCameraFrames() {
        // The capture's intent from the entry; the entry itself is closed.
        val ouverture = fromEntry(context.getString(R.string.section_capture), ActiviteCapture::class.java)
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(context)
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(context.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        // The chip holds the band's lines under 0x5F1F inside 0x61, opened with the key cleAcces
        // derives from those lines.
        ChipReader.present = tlv(0x61, tlv(0x5F1F, carte.joinToString("").toByteArray()))
        ChipReader.cle = ActivitePuce.cleAcces(carte)
        shadowOf(context.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true)
        // A local card picture that shadows the property; one instance serves both texts the
        // camera shows.
        val carteVue = android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888)
        // At first the camera shows a card whose text is only a header, with no band.
        DeviceCamera.present(carteVue, "REPUBLIQUE DE GUINEE")
        val capture = ActivityScenario.launch<ActiviteCapture>(ouverture)
        capture.onActivity { a ->
            // A document without the band before the camera: its frames give no MRZ.
            val attente = System.currentTimeMillis() + 500
            while (System.currentTimeMillis() < attente) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            assertEquals(null, a.mrzState.value)
            // The frames now carry the header and the band, so the capture finds the MRZ.
            DeviceCamera.present(carteVue, "CARTE NATIONALE D'IDENTITE\n" + carte.joinToString("\n"))
            await { a.mrzState.value != null }
            // The camera is emptied before the chip read.
            DeviceCamera.present(null)
            shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(a)).dispatchTagDiscovered(org.robolectric.shadows.ShadowNfcAdapter.createMockTag())
            // The document number read from the chip.
            await { a.document.value?.champs?.numeroDocument == "AB1234567" }
        }
        // The chip statics are reset here, not in a finally; teardown resets them as well.
        ChipReader.present = null; ChipReader.cle = null
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(false)
        compose.onNodeWithText(context.getString(R.string.identite_signee)).assertExists()
        // The reading line shows the given names, the surname and the document number.
        compose.onNodeWithText(context.getString(R.string.scanner_lecture, "AWA MARIAMA", "CAMARA", "AB1234567")).assertExists()
        compose.onNodeWithText(context.getString(R.string.section_reessayer)).performClick()
        // « réessayer » clears both the band and its verification.
        capture.onActivity { a -> assertEquals(null to null, a.mrzState.value to a.verification.value) }
        capture.close()
    }

    /** A BER-TLV object: [tag] (one or two bytes), then the length of [valeur] in short or long form. */
    private fun tlv(tag: Int, vararg valeur: ByteArray): ByteArray {
        // Concatenates every part of [valeur], so several TLVs can be nested as one value.
        val v = valeur.fold(ByteArray(0)) { a, b -> a + b }
        // Tags above 0xFF take two bytes, high byte first: 0x5F1F becomes 0x5F, 0x1F, while 0x61
        // stays one byte.
        val t = if (tag > 0xFF) byteArrayOf((tag shr 8).toByte(), tag.toByte()) else byteArrayOf(tag.toByte())
        // Under 128 bytes the length is one byte; from 128 up it is 0x82 followed by two bytes, so
        // a 200-byte value gets 0x82, 0x00, 0xC8.
        val l = if (v.size < 0x80) byteArrayOf(v.size.toByte()) else byteArrayOf(0x82.toByte(), (v.size shr 8).toByte(), v.size.toByte())
        return t + l + v
    }

    // The NFC chip's rules: the chip opens with the key of my card's band, its files give the holder and the portrait, and the
    // service vouches for a reading once, and only when the chip signed its challenge.
    @Test
    fun myChipOpensWithTheKeyOfMyBandAndOnlyAChipThatSignsTheChallengeIsVouchedFor() {
        // The account's surname is set to the one the band carries.
        account().nom = "CAMARA"
        val store = CredentialStore.forContext(context)
        SignDefiJob(client(), attach(store), store).run()
        // Four bytes of a JPEG start followed by 64 bytes counting 0 to 63: the portrait the chip
        // will hold.
        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte()) + ByteArray(64) { it.toByte() }
        val cleActive = KeyPairGenerator.getInstance("EC", Security.getProviders("KeyPairGenerator.EC").first { it.name != "AndroidKeyStore" }).apply { initialize(256) }.generateKeyPair()
        // The portrait's nesting: 0x7F61 holding a one-byte 0x02 element and 0x7F60, which holds
        // 0xA1 and then 0x5F2E with a short prefix and the JPEG.
        val image = tlv(0x7F61, tlv(0x02, byteArrayOf(1)), tlv(0x7F60, tlv(0xA1, tlv(0x80, byteArrayOf(1, 1))), tlv(0x5F2E, "FAC\u0000".toByteArray(), jpeg)))
        // Three TLVs side by side: the band under 0x61, the portrait under 0x75 and the chip's
        // public key under 0x6F.
        ChipReader.present = tlv(0x61, tlv(0x5F1F, carte.joinToString("").toByteArray())) + tlv(0x75, image) + tlv(0x6F, cleActive.public.encoded)
        // The key computed by hand: SHA-1 over the document number with its check digit, the birth
        // date with its check digit and the expiry with its check digit, as they stand in the
        // band, cut to 16 bytes.
        ChipReader.cle = java.security.MessageDigest.getInstance("SHA-1").digest(("AB12345671" + "9004126" + "3012316").toByteArray()).copyOf(16)
        // With the private key, the chip can sign a challenge.
        ChipReader.clePrivee = cleActive.private
        // finally clears the chip statics even when an assertion fails.
        try {
            val intent = android.content.Intent(context, ActivitePuce::class.java).putStringArrayListExtra("lignes_mrz", ArrayList(carte))
            val puce = open(ActivitePuce::class.java, intent)
            // Waits for preparation to end; the page's keys and challenge are used after it.
            await { puce.preparation.count == 0L }
            // A mock Tag with a four-byte id, built by reflection because its factory is not
            // public API.
            val tag = android.nfc.Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<android.os.Bundle>::class.java, Long::class.javaPrimitiveType)
                .invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(android.os.Bundle()), 0L) as android.nfc.Tag
            val passeport = listOf("P<GINDIALLO<<IBRAHIMA<<<<<<<<<<<<<<<<<<<<<<<", "P1234567<1GIN8511033M2001012<<<<<<<<<<<<<<02")
            // Keys from a passport band that is not this card's can't open the chip.
            assertTrue(ChipReader.read(tag, listOfNotNull(ActivitePuce.cleAcces(passeport)), null) {} is ReadFailure)
            // Collects each step the reader reports.
            val etapes = mutableListOf<wallet.FormEncoder>()
            val lecture = (ChipReader.read(tag, puce.cles, puce.defi!!.nonce) { etapes += it } as ReadSuccess).reading
            // Exactly one ActiveStatus step is reported, with active true.
            assertEquals(listOf(true), etapes.filterIsInstance<wallet.ActiveStatus>().map { it.active })
            val document = DocumentParser.parse(lecture.rawData)
            // Surname and document number come from the band stored on the chip.
            assertEquals("CAMARA" to "AB1234567", document.champs!!.nom to document.champs!!.numeroDocument)
            // The portrait comes out as the exact JPEG bytes, stripped of every wrapper.
            assertTrue(document.portrait!!.contentEquals(jpeg))
            val verifiee = ReadOutcome.verify(puce, puce.client(), puce.defi!!, lecture)
            // The first verification succeeds and names the holder.
            assertEquals(puce.getString(R.string.puce_verifiee, "AWA MARIAMA CAMARA"), verifiee.message)
            // The same reading and challenge verified a second time are no longer valid.
            assertFalse(ReadOutcome.verify(puce, puce.client(), puce.defi!!, lecture).valid)
            // A copy of the chip's files, without the chip's own key, can't sign the next challenge.
            ChipReader.clePrivee = null
            // A new challenge for the copy.
            val defi = puce.client().requestChallenge()
            // Reading still succeeds without the private key; only the signature is missing.
            val copie = (ChipReader.read(tag, puce.cles, defi.nonce) {} as ReadSuccess).reading
            assertEquals("La puce n’a pas prouvé sa clé : ce peut être une copie.", ReadOutcome.verify(puce, puce.client(), defi, copie).message)
        } finally {
            ChipReader.present = null; ChipReader.cle = null; ChipReader.clePrivee = null
        }
    }

    // The ID check of a document in hand, from the check page: its band read, then its chip kept on this
    // device, whose holder the page shows before the holder's photo.
    @Test
    fun theCheckPageReadsADocumentsBandThenItsChipAndShowsItsHolder() {
        val controle = page(R.string.section_controles, ActiviteControle::class.java)
        // A local bouton that shadows the class's one, bound to the check page's content.
        fun bouton(libelle: Int) = bouton(controle.contenu, libelle)
        bouton(R.string.controle_commencer).performClick()
        val scan = shadowOf(controle).nextStartedActivityForResult.intent
        assertEquals(ActiviteScanner::class.java.name, scan.component!!.className)
        shadowOf(controle).receiveResult(scan, android.app.Activity.RESULT_OK, android.content.Intent().putStringArrayListExtra("lignes_mrz", ArrayList(carte)))
        // With a band in hand, the check page offers to read the chip.
        bouton(R.string.controle_puce_lire).performClick()
        val lecture = shadowOf(controle).nextStartedActivityForResult.intent
        // The chip reader gets the band and sans_depot set to true.
        assertEquals(carte to true, lecture.getStringArrayListExtra("lignes_mrz") to lecture.getBooleanExtra("sans_depot", false))
        val puce = open(ActivitePuce::class.java, lecture)
        // Chip files: the band under 0x61 and, under 0x75, a portrait group with only a one-byte
        // element.
        val fichiers = tlv(0x61, tlv(0x5F1F, carte.joinToString("").toByteArray())) + tlv(0x75, tlv(0x7F61, tlv(0x02, byteArrayOf(1))))
        // The read outcome is applied directly with code 0, so no NFC is needed.
        app.nfc.ReadOutcomeAction(puce, ReadSuccess(app.nfc.ChipReading(fichiers, null)), 0).run()
        shadowOf(controle).receiveResult(lecture, android.app.Activity.RESULT_OK, shadowOf(puce).resultIntent)
        // The check page keeps the groups by tag, in the order they came.
        assertEquals(listOf(0x61, 0x75), controle.dataGroups.keys.toList())
        compose.onNodeWithText("AWA MARIAMA CAMARA", substring = true).assertExists()
        bouton(R.string.controle_bouton_fin).performClick()
        // Ending starts the face page.
        assertEquals(ActiviteVisage::class.java.name, shadowOf(controle).nextStartedActivityForResult.intent.component!!.className)
    }

    // The ID check sent: my comment is asked for, then the service judges the band and its holder finds the check.
    @Test
    fun theCheckIsSentWithMyCommentOnceAttestedAndItsHolderFindsIt() {
        // The holder, whose names match the band, and under whose id the check will be recorded.
        val titulaire = server.backend.auth.createUser("+224620000001", null, null, "AWA MARIAMA", "CAMARA")
        account()
        val store = CredentialStore.forContext(context)
        SignDefiJob(client(), attach(store), store).run()
        // hasChip set to false, so the check needs no chip.
        val controle = page(R.string.section_controles, ActiviteControle::class.java).apply { hasChip = false }
        // Finds a TextView by its exact text; buttons count too, since they are TextViews.
        fun vue(libelle: Int) = controle.contenu.children.filterIsInstance<TextView>().first { it.text == controle.getString(libelle) }
        vue(R.string.controle_commencer).performClick()
        val scan = shadowOf(controle).nextStartedActivityForResult.intent
        shadowOf(controle).receiveResult(scan, android.app.Activity.RESULT_OK, android.content.Intent().putStringArrayListExtra("lignes_mrz", ArrayList(carte)))
        // The step that follows the scan is cancelled.
        shadowOf(controle).receiveResult(shadowOf(controle).nextStartedActivityForResult.intent, android.app.Activity.RESULT_CANCELED, null)
        // The first tap only reveals the comment field.
        vue(R.string.controle_envoyer).performClick()
        assertEquals(android.view.View.VISIBLE, vue(R.string.controle_envoi_commentaire).visibility)
        controle.contenu.children.filterIsInstance<android.widget.EditText>().single().setText("Contrôle au guichet")
        // The page's one checkbox is ticked before sending.
        controle.contenu.children.filterIsInstance<android.widget.CheckBox>().single().isChecked = true
        vue(R.string.controle_envoyer).performClick()
        // The server's verdict shows on the page.
        await { controle.contenu.children.any { (it as? TextView)?.text == "pièce conforme" } }
        // The check is recorded under the holder's id with the same verdict.
        assertEquals("pièce conforme", server.backend.moi.controles[titulaire.id]!!.single()["resultat"]!!.jsonPrimitive.content)
    }

    // The page a journey's « puce » step opens reads the chip the NFC reader hands it, with the
    // keys of my scanned documents; it ends with the holder, the portrait and the service's word.
    @Test
    fun readsMyChipFromTheTagTheReaderHandsItAndTheServiceVouchesForIt() {
        account().nom = "CAMARA"
        val store = CredentialStore.forContext(context)
        SignDefiJob(client(), attach(store), store).run()
        // Scanned documents kept on the device: a JSON array of band-line arrays, here holding
        // only this card.
        context.getSharedPreferences("brivaro-id-local", 0).edit().putString("lignes_mrz", org.json.JSONArray(listOf(org.json.JSONArray(carte))).toString()).commit()
        // A complete 6 by 8 JPEG written with ImageIO on the test JVM.
        val jpeg = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(6, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        val cleActive = KeyPairGenerator.getInstance("EC", Security.getProviders("KeyPairGenerator.EC").first { it.name != "AndroidKeyStore" }).apply { initialize(256) }.generateKeyPair()
        val image = tlv(0x7F61, tlv(0x02, byteArrayOf(1)), tlv(0x7F60, tlv(0xA1, tlv(0x80, byteArrayOf(1, 1))), tlv(0x5F2E, "FAC\u0000".toByteArray(), jpeg)))
        ChipReader.present = tlv(0x61, tlv(0x5F1F, carte.joinToString("").toByteArray())) + tlv(0x75, image) + tlv(0x6F, cleActive.public.encoded)
        ChipReader.cle = ActivitePuce.cleAcces(carte)
        ChipReader.clePrivee = cleActive.private
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(context.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        try {
            // The request token extra is null.
            val puce = open(ActivitePuce::class.java, android.content.Intent(context, ActivitePuce::class.java).putExtra("jeton_demande", null as String?))
            await { puce.preparation.count == 0L }
            shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(puce)).dispatchTagDiscovered(org.robolectric.shadows.ShadowNfcAdapter.createMockTag())
            // Waits for the page's status to say the chip is verified, naming the holder.
            await { puce.statut.text == puce.getString(R.string.puce_verifiee, "AWA MARIAMA CAMARA") }
            val lignes = puce.contenu.children.mapNotNull { (it as? TextView)?.text?.toString() }.toList()
            // The page's texts: the holder, then the document number with its expiry.
            assertEquals(listOf("AWA MARIAMA CAMARA", puce.getString(R.string.puce_document, "AB1234567", "31/12/2030")), lignes)
            // The portrait is shown.
            assertTrue(puce.contenu.children.any { it is android.widget.ImageView })
        } finally {
            ChipReader.present = null; ChipReader.cle = null; ChipReader.clePrivee = null
            org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(false)
        }
    }

    // Another app starts the host page with its request's token; its « scanner » opens the scanner, whose camera
    // takes my card (one side, as the request asks); the app gets the status back.
    @Test
    fun verifiesMyDocumentForAnotherApp() {
        // A verification request from a service, asking for one side only.
        val demande = server.backend.moi.demanderVerification("Banque partenaire", faces = 1)
        val hote = ActivityScenario.launch<com.brivaro.id.sdk.ActiviteVerificationHote>(
            android.content.Intent(context, com.brivaro.id.sdk.ActiviteVerificationHote::class.java).putExtra("jeton_demande", demande.jeton))
        // The host page loads the request named by its token.
        hote.onActivity { a -> await { a.demande.value != null } }
        compose.onNodeWithText(context.getString(R.string.hote_scanner)).performClick()
        hote.onActivity { a ->
            val scan = shadowOf(a).nextStartedActivityForResult.intent
            // The scanner is told not to take both sides.
            assertFalse(scan.getBooleanExtra("deux_faces", true))
            val scanner = scanner(scan)
            DeviceCamera.present(carteVue, carte.joinToString("\n"))
            scanner.boutonSuivant.performClick()
            // One photo finishes the scan.
            await { scanner.cote == noyau.EtapeScan.FINI }
            scanner.bouton.performClick()
            await { scanner.isFinishing }
            // The result is handed to the host, which sends it on and closes.
            shadowOf(a).receiveResult(scan, android.app.Activity.RESULT_OK, shadowOf(scanner).resultIntent)
            await { a.isFinishing }
            // The status returned to the calling app.
            assertEquals("verifiee", shadowOf(a).resultIntent.getStringExtra("statut"))
        }
        hote.close()
        // The request's status on the server is now verifiee.
        assertEquals("verifiee", demande.statut)
        // A request that takes passports only refuses my card.
        val passeport = server.backend.moi.demanderVerification("Ambassade", formats = listOf("TD3"))
        // A direct API call authorised by the passport-only request's token, posting the card's
        // lines.
        val refus = ApiClient(context.getString(R.string.api_base_url), passeport.jeton)
            .request("POST", "/moi/api/verification", org.json.JSONObject().put("lignes_mrz", org.json.JSONArray(carte)))
        assertEquals("refusee" to "Format de pièce non accepté.", refus.getString("statut") to refus.getString("motif"))
    }

    /**
     * A token that names no request shows an error; cancelling the scanner cancels the host and
     * leaves the request waiting.
     */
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
        // scanner is called directly and starts the scanner for a result.
        a.scanner(a.demande.value!!)
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, android.app.Activity.RESULT_CANCELED, null)
        await { a.isFinishing }
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(a).resultCode)
        // The request's status is unchanged.
        assertEquals("en_attente", demande.statut)
    }

    // From their pages: the verifier shows its request for prénom and nom, my card's page reads it
    // (its reader's callback), enrols this device and answers with a QR code signed by its key; the verifier's
    // reader takes that answer, and its check refuses an altered one or one made for another request.
    @Test
    fun theVerifierTakesMySignedAnswerToItsRequestAndRefusesAnAlteredOne() {
        // Names are set so the card's fields have values.
        val account = account().also { it.prenom = "Awa"; it.nom = "Camara" }
        val cles = CredentialStore.forContext(context)
        SignDefiJob(client(), attach(cles), cles).run()
        // The card id the presenting page is expected to use: « carte- » followed by the account
        // id.
        val carteId = "carte-" + account.id
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        // Decodes with ZXing the QR code shown in the first ImageView among [vue]'s children;
        // PURE_BARCODE tells the reader the image holds only the code.
        fun code(vue: android.view.ViewGroup): String {
            val image = ((vue.children.first { it is android.widget.ImageView } as android.widget.ImageView).drawable as android.graphics.drawable.BitmapDrawable).bitmap
            val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
            return com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(
                com.google.zxing.RGBLuminanceSource(image.width, image.height, pixels))), mapOf(com.google.zxing.DecodeHintType.PURE_BARCODE to true)).text
        }
        val verifier = page(R.string.verificateur_titre, ActiviteVerifier::class.java)
        // The checkboxes are zipped with CredentialStore.CHAMPS's keys in order, and only prenom
        // and nom are ticked.
        verifier.contenu.children.filterIsInstance<android.widget.CheckBox>().toList().zip(CredentialStore.CHAMPS.keys.toList())
            .forEach { (case, champ) -> case.isChecked = champ == "prenom" || champ == "nom" }
        bouton(verifier.contenu, R.string.verificateur_afficher).performClick()
        // The verifier's request, as the text of its QR code.
        val demande = code(verifier.contenu)

        // Opened from the entry's card button.
        val presenter = open(ActivitePresenter::class.java, fromEntry("Carte d’identité", ActivitePresenter::class.java))
        assertEquals(carteId, presenter.carteId)
        await { "Carte d’identité" in textes(presenter.contenu) && presenter.scanner != null }
        // The code its reader reads goes to the callback the page gave it.
        app.ui.callbacks.DispatchCallback(22, presenter, presenter.scanner)(demande)
        bouton(presenter.contenu, R.string.presenteur_demander_group).performClick()
        await { presenter.contenu.children.any { it is android.widget.ImageView } }
        // The signed answer, as the text of its QR code.
        val code = code(presenter.contenu)

        bouton(verifier.contenu, R.string.verificateur_scanner_reponse).performClick()
        await { verifier.scanner != null }
        // The verifier's reader is fed the answer.
        app.dortalin.screens.LambdaDispatcher(verifier, verifier.scanner!!, listOf("prenom", "nom"), 4)(code)
        await { verifier.contenu.children.any { it is Button } }
        // The answer's check: a verified card, then the two fields that were asked for.
        assertEquals(listOf("Carte vérifiée : Awa Camara", "Prénom : Awa", "Nom : Camara"), textes(verifier.contenu))

        // As the verifier's page runs it once the answer is read: its page cleared, the check, its result.
        fun verifie(page: ActiviteVerifier, reponse: org.json.JSONObject, demandes: List<String> = listOf("prenom", "nom")): List<String> {
            // Clears the page so that the texts read afterwards come from this check alone.
            page.contenu.removeAllViews()
            // Runs the verification block on the page's lifecycle scope.
            page.lifecycleScope.launch(block = helpers.VerificationBlock(page, reponse, demandes))
            await { page.contenu.children.any { it is Button } }
            return textes(page.contenu)
        }
        // The verifier's check is recorded for the holder's account.
        assertEquals("carte vérifiée", server.backend.moi.controles.getValue(account.id).single()["resultat"]!!.jsonPrimitive.content)
        // The answer as sent, with its nom changed after signing.
        val alteree = helpers.CodeParser.parse(code).apply { getJSONObject("champs").put("nom", "Diallo") }
        assertEquals(listOf(context.getString(R.string.verificateur_signature)), verifie(verifier, alteree))
        // Signed by my key, but not my card's values: the server refuses them.
        val fausse = cles.presentation(CredentialStore.parsePresentation(demande), carteId, org.json.JSONObject().put("prenom", "Awa").put("nom", "Diallo"))
        assertEquals(listOf("Ces informations ne sont pas celles de la carte."), verifie(verifier, helpers.CodeParser.parse(fausse)))
        val autre = open(ActiviteVerifier::class.java)
        // A new verifier whose request asked only for prenom refuses an answer made for the other
        // request.
        assertEquals(listOf(context.getString(R.string.verificateur_autre_demande)), verifie(autre, helpers.CodeParser.parse(code), listOf("prenom")))
    }
}
