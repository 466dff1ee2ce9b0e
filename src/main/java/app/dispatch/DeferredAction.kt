package app.dispatch

import android.net.Uri
import android.nfc.Tag
import android.util.Log
import android.util.Size
import android.view.View
import androidx.camera.core.impl.C_2
import androidx.camera.core.impl.Z_2
import androidx.camera.core.impl.b0_2
import androidx.camera.view.PreviewView
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import captcha.CaptchaError
import captcha.CaptchaException
import captchahelper.CaptchaWebViewHelper
import captchaview.WebViewHolder
import com.brivaro.id.ActiviteCapture
import com.brivaro.id.ActivitePuce
import com.brivaro.id.ActiviteScanner
import com.brivaro.id.ActiviteVisage
import com.brivaro.id.R
import com.stripe.hcaptcha.webview.HCaptchaWebView
import document.ChipReader
import document.Document
import document.DocumentParser
import document.FrameState
import document.ReadError
import document.ReadFailure
import document.ReadResult
import document.ReadSuccess
import document.ScanMode
import emoji.FontRequestMetadataLoader
import emoji.LoaderCallbackWrapper
import futures.FutureResult
import gate.Gate
import listeners.SurfaceReleaseListener
import observable.LiveDataObservable
import provider.CameraProvider
import reading.ReadCallback
import resolution.AspectStrategy
import resolution.ResolutionSelection
import resolution.ResolutionStrategy
import screens.ChipEntry
import app.ui.actions.MultiLambda
import screen.ChipScreenState
import startup.BackgroundLoader
import support.CaptureCallback
import support.DefaultEmojiConfig
import support.Logger
import support.MetadataLoaderCallback
import surfaceview.SurfaceViewPreview
import sync.Latch
import sync.Signal
import usecase.UseCaseBuilder
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Exécute l'une des actions différées, choisie par [kind]. */
class DeferredAction(
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Each kind fixes the runtime types of target, firstArg and secondArg, and a mismatch
        // throws ClassCastException.
        when (kind) {
            0 -> (target as ImageCapture).takePicture(firstArg as Executor, secondArg as CaptureCallback)
            // Exactly one of the two runnables runs, chosen by the latch state read at this
            // moment.
            1 -> { val o = target as Latch; if (o.open) (firstArg as Runnable).run() else (secondArg as Runnable).run() }
            2 -> (target as EntryDispatcher).dispatch(firstArg as Signal, secondArg as Map.Entry<*, *>)
            // Exactly one of the two runnables runs, chosen by the gate state read at this moment.
            3 -> { val a = target as Gate; if (a.open) (firstArg as Runnable).run() else (secondArg as Runnable).run() }
            4 -> {
                // The previous request is cancelled before the new one is handled. A pending
                // cancel is consumed once: the new request is declined and its completer set to
                // null instead of being stored.
                val o = (target as SurfaceViewPreview).surfaceCallback; o.cancelPreviousRequest()
                val request = firstArg as SurfaceRequest; val callback = secondArg as SurfaceReleaseListener
                if (o.pendingCancel) {
                    o.pendingCancel = false; request.willNotProvideSurface()
                    request.completer.set(null)
                } else {
                    // wasSurfaceProvided is reset so the stored request can be completed once a
                    // surface exists.
                    o.surfaceRequest = request; o.surfaceNotInUseListener = callback; o.targetSize = request.resolution; o.wasSurfaceProvided = false
                    if (!o.tryToComplete()) {
                        Logger.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        // If no surface can be used yet, the holder is sized to the requested
                        // resolution and completion waits for the new surface.
                        o.owner.surfaceView.holder.setFixedSize(request.resolution.width, request.resolution.height)
                    }
                }
            }
            5 -> {
                val o = target as BackgroundLoader
                val callback = firstArg as MetadataLoaderCallback
                val exec = secondArg as ThreadPoolExecutor
                try {
                    val fetcher = DefaultEmojiConfig.create(o.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = fetcher.metadataLoader as FontRequestMetadataLoader
                    // The executor is assigned under the loader's lock before load() is called.
                    synchronized(loader.lock) {
                        loader.executor = exec
                    }
                    fetcher.metadataLoader.load(LoaderCallbackWrapper(callback, exec))
                } catch (t: Throwable) {
                    // A missing font provider fails through this same path. The callback is told
                    // first, then the pool is shut down so its threads do not outlive the failed
                    // load.
                    callback.onFailed(t)
                    exec.shutdown()
                }
            }
            // firstArg may be null, in which case only the call to observeForever with secondArg is made.
            6 -> { val o = target as LiveDataObservable; val a = o.liveData as LiveData<Any?>; (firstArg as Observer<Any?>?)?.let(a::removeObserver); a.observeForever(secondArg as Observer<Any?>) }
            9 -> {
                val c = target as WebViewHolder
                val view = c.webView as HCaptchaWebView
                // Both script interfaces are removed before the failure is reported, so the page
                // can no longer call into the app once an insecure resource was requested.
                view.removeJavascriptInterface("JSInterface"); view.removeJavascriptInterface("JSDI")
                (firstArg as CaptchaWebViewHelper).callbacks.onFailure.invoke(CaptchaException(CaptchaError.INSECURE_HTTP_REQUEST_ERROR, "Insecure resource ${secondArg as Uri} requested"))
            }
            10 -> { // Lecture de la puce hors du fil principal
                val activity = target as ActiviteCapture
                val lecteur = activity.chipClient()
                activity.challenge = activity.challenge ?: runCatching { lecteur.fetchChallenge() }
                    .onFailure { Log.w("exemple-puce", "defi indisponible : ${it.message}") }
                    .getOrNull()
                // Only a non-null challenge is kept. A failed fetch is logged and leaves it null,
                // so this read passes a null nonce and the next run tries the fetch again.
                val defi = activity.challenge
                @Suppress("UNCHECKED_CAST")
                val resultat = ChipReader.read(firstArg as Tag, secondArg as ArrayList<ByteArray>, defi?.nonce, ReadCallback(24))
                // Parsing and portrait decoding run here, off the UI thread, and only for
                // ReadSuccess. Otherwise identite is null. An exception from parse leaves run()
                // before kind 11 is posted.
                val identite = (resultat as? ReadSuccess)?.let {
                    val document = DocumentParser.parse(it.data.payload)
                    val portrait = ReadResult.decodePortrait(document.portrait)?.asImageBitmap()
                    document to portrait
                }
                // Results are handed to kind 11 on the UI thread, because that branch writes the
                // activity's state and views.
                activity.runOnUiThread(DeferredAction(resultat, activity, identite, 11))
            }
            11 -> { // Affichage du résultat de lecture
                val resultat = target as ReadResult
                val activity = firstArg as ActiviteCapture
                when (resultat) {
                    is ReadSuccess -> {
                        // The error is cleared only on success. Failures show a message and leave
                        // the earlier chip data, document and portrait in place.
                        activity.chipData.value = resultat.data
                        activity.showError(null)
                        @Suppress("UNCHECKED_CAST")
                        val identite = secondArg as Pair<Document?, ImageBitmap?>?
                        activity.document.value = identite?.first
                        activity.portrait.value = identite?.second
                        val nom = identite?.first?.name
                        val octets = identite?.first?.portrait?.size ?: 0
                        // Only presence flags and the portrait byte count are logged, never the
                        // name itself.
                        val decode = activity.portrait.value != null
                        Log.i(
                            "exemple-puce",
                            "puce analysee — nom=${nom != null} portrait=${octets}o decode=$decode",
                        )
                    }
                    is ReadFailure -> activity.showError(resultat.message)
                    is ReadError -> activity.showError(activity.getString(R.string.id_puce_reseau, resultat.detail))
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            12 -> {
                val future = target as FutureResult
                val camera = future.get() as CameraProvider
                val preview = UseCaseBuilder(4).buildPreview()
                preview.setSurfaceProvider((secondArg as PreviewView).surfaceProvider)
                val constructionAnalyse = UseCaseBuilder(2)
                constructionAnalyse.applyDefaults()
                val analyse = constructionAnalyse.buildAnalysis()
                val activityMrz = firstArg as ActiviteCapture
                analyse.setAnalyzer(activityMrz.analysisExecutor, FrameAnalyzer(activityMrz, 17))
                // Earlier bindings are dropped so only this preview and analysis stay attached to
                // the back camera.
                camera.unbindAll()
                camera.bindToLifecycle(activityMrz, CameraSelector.DEFAULT_BACK_CAMERA, preview, analyse)
            }
            13 -> {
                val entree = firstArg as ChipEntry
                @Suppress("UNCHECKED_CAST")
                val entrees = target as ArrayList<ChipEntry>
                // Entries matched by the filter are removed before appending, so the new entry
                // always ends last. render receives a copy made by toList, not the mutable list.
                entrees.removeAll(MultiLambda(entree, 10) as (ChipEntry) -> Boolean)
                entrees.add(entree)
                (secondArg as ActivitePuce).render(ChipScreenState(entrees.toList()))
            }
            14 -> {
                val activity = target as ActiviteScanner
                val cadrage = activity.cadrage
                cadrage.etat = FrameState.CHERCHE
                // Scanning restarts from step 0 of 3 in the CHERCHE state.
                cadrage.progression = 0 to 3
                activity.detail.text =
                    activity.getString(R.string.id_passeport_lecture, (firstArg as List<*>).joinToString(", "))
                activity.bande.text = (secondArg as List<*>).joinToString("\n")
            }
            15 -> {
                val future = target as FutureResult
                val camera = future.get() as CameraProvider
                val preview = UseCaseBuilder(4).buildPreview()
                val activityScanner = firstArg as ActiviteScanner
                val apercu = activityScanner.apercu
                preview.setSurfaceProvider(apercu.surfaceProvider)
                val cote = activityScanner.cote
                // Recto, verso et face nue captent en haute résolution.
                val hauteResolution = cote == ScanMode.RECTO || cote == ScanMode.VERSO ||
                    cote == ScanMode.FACE_NUE
                // The target size keeps a 3:4 width to height ratio: 3200 gives Size(2400, 3200)
                // and 1600 gives Size(1200, 1600).
                val hauteur = if (hauteResolution) 3200 else 1600
                val construction = UseCaseBuilder(3)
                construction.options.u(Z_2.b, if (hauteResolution) 0 else 1)
                construction.options.u(
                    b0_2.p0,
                    ResolutionSelection(AspectStrategy.DEFAULT, ResolutionStrategy(Size(hauteur * 3 / 4, hauteur))),
                )
                activityScanner.imageCapture = construction.buildCapture()
                val constructionAnalyse = UseCaseBuilder(2)
                constructionAnalyse.applyDefaults()
                val analyse = constructionAnalyse.buildAnalysis()
                analyse.setAnalyzer(activityScanner.analysisExecutor, FrameAnalyzer(activityScanner, 22))
                // All earlier use cases are unbound first, so each rebind replaces the whole set
                // instead of adding to it.
                camera.unbindAll()
                // Binding goes through the provider that future.get() returned. get() waits if the
                // future is not done yet.
                val coteLiaison = activityScanner.cote
                val selecteur = secondArg as CameraSelector
                // L'analyseur n'est lié qu'au recto et aux gestes.
                val session = if (coteLiaison != ScanMode.RECTO && coteLiaison != ScanMode.GESTES) {
                    camera.bindToLifecycle(activityScanner, selecteur, preview, activityScanner.imageCapture)
                } else {
                    camera.bindToLifecycle(activityScanner, selecteur, preview, activityScanner.imageCapture, analyse)
                }
                activityScanner.boundCamera = session
                val coteTorche = activityScanner.cote
                val adaptateur = session.adapter
                // La torche n'est proposée qu'en haute résolution et si l'appareil a un flash.
                val torcheDisponible = (coteTorche == ScanMode.RECTO || coteTorche == ScanMode.VERSO ||
                    coteTorche == ScanMode.FACE_NUE) && adaptateur.info.details.hasFlashUnit()
                activityScanner.torche.visibility = if (torcheDisponible) View.VISIBLE else View.GONE
                if (!torcheDisponible) {
                    // The torch is switched off only if it was on. A failing enableTorch is
                    // ignored, and the flag is still cleared so the state matches the hidden
                    // button.
                    if (activityScanner.torcheActive) {
                        runCatching { adaptateur.control.enableTorch(false) }
                        activityScanner.torcheActive = false
                    }
                } else {
                    // After a rebind the torch is restored to the remembered state, and the button
                    // label follows torcheActive.
                    runCatching { adaptateur.control.enableTorch(activityScanner.torcheActive) }
                    activityScanner.torche.text =
                        activityScanner.getString(if (activityScanner.torcheActive) 2131887587 else 2131887586)
                }
                // Mise au point au milieu du guide.
                if (hauteResolution) {
                    // Focus errors are only logged. Binding and torch setup are already done and
                    // stay in effect.
                    try {
                        // The guide is {left, top, right, bottom} in normalized preview
                        // coordinates. The metering point is its centre: x = (0.07 + 0.93) / 2 =
                        // 0.5 and y = (0.1687383 + 0.7112617) / 2 = 0.44.
                        val guide = floatArrayOf(
                            0.07f,
                            0.1687383f.coerceIn(0.0f, 1.0f),
                            0.93f,
                            0.7112617f.coerceIn(0.0f, 1.0f),
                        )
                        val factory = activityScanner.apercu.meteringPointFactory
                        val pointGeste = factory.createPoint(
                            (guide[0] + guide[2]) / 2f,
                            (guide[1] + guide[3]) / 2f,
                        )
                        val controle = adaptateur.control
                        val action = FocusMetering(pointGeste)
                        // Metering is cancelled automatically after 4 s (4000 ms).
                        action.autoCancelDurationMs = TimeUnit.SECONDS.toMillis(4L)
                        (controle.delegate as C_2).l(FocusMetering(action))
                    } catch (e: Exception) {
                        Log.w("exemple-id", "mise au point sur le guide impossible : ${e.message}")
                    }
                }
            }
            16 -> {
                val future = target as FutureResult
                val camera = future.get() as CameraProvider
                val preview = UseCaseBuilder(4).buildPreview()
                val apercu = secondArg as PreviewView
                preview.setSurfaceProvider(apercu.surfaceProvider)
                val construction = UseCaseBuilder(3)
                construction.options.u(Z_2.b, 1)
                construction.options.u(
                    b0_2.p0,
                    ResolutionSelection(AspectStrategy.DEFAULT, ResolutionStrategy(Size(1800, 2400))),
                )
                val capture = construction.buildCapture()
                val selfie = firstArg as ActiviteVisage
                selfie.imageCapture = capture
                val constructionAnalyse = UseCaseBuilder(2)
                constructionAnalyse.applyDefaults()
                val analyse = constructionAnalyse.buildAnalysis()
                analyse.setAnalyzer(selfie.analysisExecutor, FrameAnalyzer(selfie, 27))
                // Earlier bindings are dropped so only this preview, capture and analysis stay
                // attached to the front camera.
                camera.unbindAll()
                val adaptateur = camera.bindToLifecycle(selfie, CameraSelector.DEFAULT_FRONT_CAMERA, preview, capture, analyse).adapter
                selfie.cameraControl = adaptateur.control
                // The point is kept on the activity for later metering, and an identical point is
                // metered right after binding.
                selfie.focusPoint = apercu.meteringPointFactory.createPoint(0.5f, 0.45f)
                // Mise au point sur la zone du visage (0,5 ; 0,45).
                try {
                    val point = apercu.meteringPointFactory.createPoint(0.5f, 0.45f)
                    val control = adaptateur.control
                    (control.delegate as C_2).l(FocusMetering(FocusMetering(point)))
                } catch (e: Exception) {
                    // A focus failure is only logged and does not undo the front-camera binding.
                    Log.w("exemple-puce", "mise au point frontale impossible : ${e.message}")
                }
            }
        }
    }
}
