/*
 * Tests the app's device helpers on Robolectric: dictation through a shadow speech recognizer,
 * payment confirmation through the biometric prompt, QR decoding and camera refusal, the phone
 * dialer, location status and the offline signing key. Device conditions such as installed
 * services, permissions, keyguard security and security providers are set on shadows before a
 * helper runs. Permission outcomes are produced by answering the activity's last permission
 * request by hand. The dictation tests reuse one composition, restarted through a session counter.
 */
package app

import com.brivaro.app.testing.AppliedStateWrites
import android.Manifest
import android.app.Application
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.compose.ui.Modifier
import app.actions.CameraCallbacks
import app.actions.LecteurQrCamera
import app.actions.SpeechError
import app.form.PhoneDialer
import app.security.CLE_HORS_LIGNE
import app.security.ensureSigningKey
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.qrcode.QRCodeWriter
import java.util.concurrent.atomic.AtomicBoolean
import stubs.camera.CameraFrame
import app.actions.SuspendFlowLambda
import app.voix.rememberDictee
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowSpeechRecognizer

/** The core's device helpers (speech, biometrics, QR camera, files, location, keystore, dialer). */
@RunWith(AndroidJUnit4::class)
@OptIn(ExperimentalCoroutinesApi::class)
class CoreDevicesTest {
    /**
     * Hosts composables in a real ComponentActivity, whose permission requests the tests read back
     * and answer.
     */
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule val writes = AppliedStateWrites()

    /**
     * Looked up on each access from ApplicationProvider, so shadowOf(app) always targets the
     * test's application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Runs the main looper's pending tasks. This is needed where coroutines and prompt callbacks
     * post to the main thread outside Compose's own waitForIdle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Registers a component answering RecognitionService.SERVICE_INTERFACE. Without it, dictation
     * reports INDISPONIBLE, as dictationFailuresAreReportedByCause shows.
     */
    private fun recognitionServiceInstalled() {
        val service = ComponentName("com.example.voice", "com.example.voice.Recognizer")
        val pm = shadowOf(app.packageManager)
        pm.addServiceIfNotPresent(service)
        pm.addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
    }

    /**
     * Builds a results bundle under "results_recognition", the key
     * SpeechRecognizer.RESULTS_RECOGNITION names.
     */
    private fun results(text: String) = Bundle().apply {
        putStringArrayList("results_recognition", arrayListOf(text))
    }

    /**
     * These fields persist across dictate calls within one test. JUnit 4 builds a new instance per
     * test, so each test starts with them empty.
     */
    private val texts = mutableListOf<String>()
    private val errors = mutableListOf<SpeechError>()
    private val session = mutableIntStateOf(0)
    private var hosted = false

    /** Starts one dictation as the futuristic screen does, collecting texts and errors. */
    private fun dictate() {
        texts.clear()
        errors.clear()
        // The rule accepts setContent only once per test. Later calls therefore bump the session
        // instead, which cancels the LaunchedEffect keyed on it and starts a fresh ecouter.
        if (hosted) session.intValue++ else {
            hosted = true
            compose.setContent {
                val dictee = rememberDictee()
                LaunchedEffect(session.intValue) { dictee.ecouter(onTexte = { texts += it }, onErreur = { errors += it }) }
            }
        }
        // Lets the effect start listening before a test triggers recognizer callbacks.
        compose.waitForIdle()
    }

    @Test
    fun dictationInFrenchGivesPartialThenFinalText() {
        recognitionServiceInstalled()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        dictate()

        // The recognizer most recently created, meaning the one this dictation opened.
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals("fr-FR", recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // An RMS change must add no text: the assertion below expects only the partial and final
        // results, in that order.
        recognizer.triggerOnRmsChanged(4f)
        recognizer.triggerOnPartialResults(results("Envoie"))
        recognizer.triggerOnResults(results("Envoie 5000 francs à Aïssatou"))
        compose.waitForIdle()

        assertEquals(listOf("Envoie", "Envoie 5000 francs à Aïssatou"), texts)
        assertTrue(errors.isEmpty())
        // The flow closed, so the recognizer was released.
        assertTrue(recognizer.isDestroyed)
    }

    @Test
    fun dictationFailuresAreReportedByCause() {
        // No recognition service on the device.
        dictate()
        // Here the test does neither setup step, and exactly one error is expected.
        assertEquals(listOf(SpeechError.INDISPONIBLE), errors)
    }

    @Test
    fun refusedMicrophoneAndRecognizerErrors() {
        recognitionServiceInstalled()
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        dictate()
        // The microphone is asked for; the user refuses.
        val activity = compose.activity
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions.single())
        // Answers the pending microphone request as denied, which must surface as
        // PERMISSION_REFUSEE.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        compose.waitForIdle()
        assertEquals(listOf(SpeechError.PERMISSION_REFUSEE), errors)

        // Granted, then the recognizer reports: network (2), nothing heard (7), blank result.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Each case pairs a recognizer event with the error it must map to. A whitespace-only
        // result counts as nothing heard, the same as error 7.
        val cases = listOf<Pair<(ShadowSpeechRecognizer) -> Unit, SpeechError>>(
            { r: ShadowSpeechRecognizer -> r.triggerOnError(2) } to SpeechError.RESEAU,
            { r: ShadowSpeechRecognizer -> r.triggerOnError(7) } to SpeechError.RIEN_ENTENDU,
            { r: ShadowSpeechRecognizer -> r.triggerOnResults(results("  ")) } to SpeechError.RIEN_ENTENDU,
        )
        for ((trigger, expected) in cases) {
            // Each case restarts dictation, which clears errors, so each expected list holds
            // exactly one entry.
            dictate()
            trigger(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()))
            compose.waitForIdle()
            assertEquals(listOf(expected), errors)
        }
    }

    /**
     * Starts SuspendFlowLambda kind 0 with a title and summary on Main.immediate and returns its
     * Deferred. getCompleted throws if the result is not ready, so the callers idle the looper
     * before reading it.
     */
    private fun confirm(activity: ComponentActivity): Deferred<Any?> =
        CoroutineScope(Dispatchers.Main.immediate).async { SuspendFlowLambda(0, activity).invoke("Confirmer le paiement", "5 000 GNF à Aïssatou") }

    @Test
    fun confirmWithBiometricsOrDeviceCredential() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        shadowOf(activity.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val confirmed = confirm(activity)
        idle()
        // Succeeding the shown prompt must complete the confirmation with true.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertEquals(true, confirmed.getCompleted())
    }

    @Test
    fun unsecuredDeviceOrCancelledPromptIsNotConfirmed() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val keyguard = shadowOf(activity.getSystemService(KeyguardManager::class.java))
        keyguard.setIsDeviceSecure(false)
        val unsecured = confirm(activity)
        idle()
        // An unsecured device must return false without ever showing a prompt, which the null
        // current prompt checks.
        assertEquals(false, unsecured.getCompleted())
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())

        keyguard.setIsDeviceSecure(true)
        val cancelled = confirm(activity)
        idle()
        // A prompt ending in an error must also complete with false.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(10, "Annulé")
        idle()
        assertEquals(false, cancelled.getCompleted())
    }

    /**
     * Encodes text into a 240×240 QR matrix and flattens it row by row into one luma byte per
     * pixel. Byte i is module (i % 240, i / 240), so i = 241 maps to (1, 1). Dark modules become 0
     * and light ones -1, which is 0xFF or white as a byte.
     */
    private fun qrFrame(text: String): CameraFrame {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val luma = ByteArray(240 * 240) { i -> if (matrix[i % 240, i / 240]) 0 else -1 }
        return CameraFrame(240, 240, luma)
    }

    @Test
    fun scannedQrCodeIsDeliveredOnce() {
        val codes = mutableListOf<String>()
        // The analyzer as CameraBinder registers it, with LecteurQrCamera's reader.
        val reader = MultiFormatReader().apply { setHints(mapOf(DecodeHintType.TRY_HARDER to true)) }
        val analyzer = CameraCallbacks(AtomicBoolean(true), reader, { codes += it })

        // An all-white frame that holds no code must deliver nothing.
        val blank = CameraFrame(240, 240, ByteArray(240 * 240) { -1 })
        analyzer.analyze(blank)
        val first = qrFrame("brivaro://payer?code=MARCHE-42")
        analyzer.analyze(first)
        val second = qrFrame("brivaro://payer?code=AUTRE")
        analyzer.analyze(second)

        // A frame without a code gives nothing; only the first decoded code is delivered; every
        // frame is released.
        assertEquals(listOf("brivaro://payer?code=MARCHE-42"), codes)
        // Each frame must be closed, including the blank one and the second code that is not
        // delivered.
        assertTrue(blank.closed && first.closed && second.closed)
    }

    @Test
    fun refusedCameraOrNoCameraCallsOnRefus() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        var refusals = 0
        // Bumping this key discards LecteurQrCamera and composes it anew, so it checks the
        // permission again.
        val granted = mutableIntStateOf(0)
        compose.setContent {
            androidx.compose.runtime.key(granted.intValue) { LecteurQrCamera({ }, { refusals++ }, Modifier) }
        }
        compose.waitForIdle()
        val activity = compose.activity
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // A denied camera request must call onRefus exactly once.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        compose.waitForIdle()
        assertEquals(1, refusals)

        // Allowed, but the device has no back camera: binding fails and is reported the same way.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        granted.intValue++
        compose.waitForIdle()
        // CameraX starts on its own threads.
        for (i in 1..100) if (refusals < 2) { Thread.sleep(50); idle() }
        assertEquals(2, refusals)
    }

    @Test
    fun phoneDialerOpensTheDialerWithTheNumber() {
        // Spaces and dashes are stripped, so "+224 622-00-11-22" dials "tel:+224622001122". True
        // means the dial activity was started.
        assertTrue(PhoneDialer.dialNumber("+224 622-00-11-22"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:+224622001122", intent.data.toString())
        // Nothing dialable, or no dialer app: false.
        assertFalse(PhoneDialer.dialNumber("appeler"))
        // With activity checking on, startActivity fails when no activity handles the intent, so
        // even a valid number now returns false.
        shadowOf(app).checkActivities(true)
        assertFalse(PhoneDialer.dialNumber("622001122"))
    }

    @Test
    fun locationRefusedOrSwitchedOffIsReported() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        var state: location.LocationState? = null
        compose.setContent { state = location.rememberLocationState() }
        compose.waitForIdle()
        // Asks for the position on the UI thread. Both location permissions are requested, so two
        // denial results are returned below.
        compose.runOnUiThread { state!!.obtenirPosition() }
        compose.waitForIdle()
        val activity = compose.activity
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        compose.waitForIdle()
        assertEquals(location.LocationStatus.REFUSEE, state!!.status)
        assertEquals("Autorisez la localisation pour utiliser votre position.", state!!.erreur())

        // Allowed, but location is switched off on the device.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(false)
        compose.runOnUiThread { state!!.request() }
        compose.waitForIdle()
        assertEquals(location.LocationStatus.INDISPONIBLE, state!!.status)
        assertFalse(state!!.isLocated())
    }

    @Test
    fun offlineWalletKeyIsMadeOnceAndSigns() {
        // Placed at provider position 1 so KeyStore "AndroidKeyStore" resolves to it. The finally
        // block removes it so other tests do not see it.
        java.security.Security.insertProviderAt(stubs.keystore.AndroidKeyStoreStandIn(), 1)
        try {
            ensureSigningKey()
            val keyStore = java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            val key = keyStore.getKey(CLE_HORS_LIGNE, null)
            // A second call keeps the key.
            ensureSigningKey()
            // Identity comparison proves the second ensureSigningKey call kept the existing key
            // rather than replacing it.
            assertTrue(key === keyStore.getKey(CLE_HORS_LIGNE, null))
            // Signed as the offline wallet signs its data, and checked with the key's public half.
            val data = "paiement hors ligne 5000 GNF".toByteArray()
            // Signs with SHA256withECDSA, the same algorithm the verifier below uses.
            val signature = java.security.Signature.getInstance("SHA256withECDSA").run {
                initSign(key as java.security.PrivateKey); update(data); sign()
            }
            val verifier = java.security.Signature.getInstance("SHA256withECDSA").apply {
                // Checks the signature against the public half of the key pair stored under
                // CLE_HORS_LIGNE.
                initVerify(stubs.keystore.AndroidKeyStoreStandIn.keys.getValue(CLE_HORS_LIGNE).public); update(data)
            }
            assertTrue(verifier.verify(signature))
        } finally {
            java.security.Security.removeProvider("AndroidKeyStore")
        }
    }
}
