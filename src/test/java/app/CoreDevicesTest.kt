package app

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
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.actions.SpeechError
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

/** P01 core: the device helpers (speech, biometrics, QR camera, files, location, keystore, dialer). */
@RunWith(AndroidJUnit4::class)
@OptIn(ExperimentalCoroutinesApi::class)
class CoreDevicesTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun recognitionServiceInstalled() {
        val service = ComponentName("com.example.voice", "com.example.voice.Recognizer")
        val pm = shadowOf(app.packageManager)
        pm.addServiceIfNotPresent(service)
        pm.addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
    }

    private fun results(text: String) = Bundle().apply {
        putStringArrayList("results_recognition", arrayListOf(text))
    }

    private val texts = mutableListOf<String>()
    private val errors = mutableListOf<SpeechError>()
    private val session = mutableIntStateOf(0)
    private var hosted = false

    /** Starts one dictation as the futuristic screen does, collecting texts and errors. */
    private fun dictate() {
        texts.clear()
        errors.clear()
        if (hosted) session.intValue++ else {
            hosted = true
            compose.setContent {
                val dictee = rememberDictee()
                LaunchedEffect(session.intValue) { dictee.ecouter(onTexte = { texts += it }, onErreur = { errors += it }) }
            }
        }
        compose.waitForIdle()
    }

    @Test
    fun j197_dictationInFrenchGivesPartialThenFinalText() {
        recognitionServiceInstalled()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        dictate()

        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals("fr-FR", recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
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
    fun j197_dictationFailuresAreReportedByCause() {
        // No recognition service on the device.
        dictate()
        assertEquals(listOf(SpeechError.INDISPONIBLE), errors)
    }

    @Test
    fun j197_refusedMicrophoneAndRecognizerErrors() {
        recognitionServiceInstalled()
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        dictate()
        // The microphone is asked for; the user refuses.
        val activity = compose.activity
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions.single())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        compose.waitForIdle()
        assertEquals(listOf(SpeechError.PERMISSION_REFUSEE), errors)

        // Granted, then the recognizer reports: network (2), nothing heard (7), blank result.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val cases = listOf<Pair<(ShadowSpeechRecognizer) -> Unit, SpeechError>>(
            { r: ShadowSpeechRecognizer -> r.triggerOnError(2) } to SpeechError.RESEAU,
            { r: ShadowSpeechRecognizer -> r.triggerOnError(7) } to SpeechError.RIEN_ENTENDU,
            { r: ShadowSpeechRecognizer -> r.triggerOnResults(results("  ")) } to SpeechError.RIEN_ENTENDU,
        )
        for ((trigger, expected) in cases) {
            dictate()
            trigger(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()))
            compose.waitForIdle()
            assertEquals(listOf(expected), errors)
        }
    }

    private fun confirm(activity: ComponentActivity): Deferred<Any?> =
        CoroutineScope(Dispatchers.Main.immediate).async { SuspendFlowLambda(0, activity).invoke("Confirmer le paiement", "5 000 GNF à Aïssatou") }

    @Test
    fun j209_confirmWithBiometricsOrDeviceCredential() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        shadowOf(activity.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val confirmed = confirm(activity)
        idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertEquals(true, confirmed.getCompleted())
    }

    @Test
    fun j209_unsecuredDeviceOrCancelledPromptIsNotConfirmed() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val keyguard = shadowOf(activity.getSystemService(KeyguardManager::class.java))
        keyguard.setIsDeviceSecure(false)
        val unsecured = confirm(activity)
        idle()
        assertEquals(false, unsecured.getCompleted())
        assertNull(ShadowBiometricPrompt.getCurrentPrompt())

        keyguard.setIsDeviceSecure(true)
        val cancelled = confirm(activity)
        idle()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(10, "Annulé")
        idle()
        assertEquals(false, cancelled.getCompleted())
    }
}
