package app.dispatch

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.nfc.Tag
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.camera.view.PreviewView
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.DispatchQueue
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.activity.BackHandler
import app.activity.ScreenCallbacks
import app.camera.CameraCallbacks
import app.capture.BitmapDelivery
import app.capture.CapturePipeline
import app.capture.CaptureRequest
import app.capture.PendingCapture
import app.capture.RequestCallbacks
import app.dual.DualCallback
import app.dual.DualPipeline
import app.effect.ChipResultAction
import app.effect.PreviewPipeline
import app.effect.ProcessorOutput
import app.effect.SurfaceCallback
import app.effect.SurfaceListener
import app.errors.ErrorStatus
import app.errors.StatusError
import app.format.ByteFormat
import app.futures.ResultCallbackHolder
import app.futures.ResultFutureHolder
import app.gl.GlTools
import app.handler.HandlerDispatcher
import app.holder.TaggedHolder
import app.listeners.ReadListener
import app.math.StateChecks
import app.math.ThreadChecks
import app.nfc.ChallengeReload
import app.nfc.ChipReader
import app.nfc.ChipScreenAction
import app.nfc.DocumentParser
import app.nfc.ReadOutcome
import app.nfc.ReadOutcomeAction
import app.nfc.ReadSuccess
import app.nfc.VerificationResult
import app.preview.ViewModelState
import app.results.ResultCollector
import app.surface.OutputEventListener
import app.ui.screens.DataSourceHolder
import app.util.ConsumerHolder
import com.brivaro.id.ActiviteLirePartage
import com.brivaro.id.ActivitePuce
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/** Runs one of several deferred actions, chosen by [kind], on [target] with [argument]. */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Each kind expects one fixed pair of types for target and argument, and a mismatched pair
     * fails with ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as DialogContentHolder
                (argument as androidx.camera.core.impl.c0).b(holder)
            }
            1 -> {
                (target as ResultCallback).notifyResult()
                (argument as ResultCallback?)?.notifyResult()
            }
            2 -> {
                val options = target as AutoDebitOptions
                (argument as androidx.camera.core.impl.c0).b(options)
            }
            3 -> (target as CandidatureDialogTextLambda).onSurfaceRequested(argument as ListScreenUpdateBlock)
            4 -> {
                val request = (target as PendingCapture).request
                ThreadChecks.checkMainThread()
                val aborted = request.aborted
                val image = argument as AutoDebitEffect
                // An aborted request never reaches the callback, so the image is closed here
                // instead.
                if (aborted) {
                    image.close()
                } else {
                    // The capture result future must already be done. Completing the request
                    // before that fails the state check.
                    StateChecks.checkState(
                        request.captureResult.future.isDone,
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    request.markComplete()
                    val callbacks = request.callbacks
                    // Success is passed to the callback on the callbacks' own executor through
                    // kind 9, not on the main thread.
                    callbacks.executor.execute(DispatchRunnable(9, callbacks, image))
                }
            }
            5 -> {
                val request = (target as PendingCapture).request
                ThreadChecks.checkMainThread()
                // An aborted request drops the bitmap without delivering it.
                if (!request.aborted) {
                    val callbacks = request.callbacks
                    callbacks.executor.execute(BitmapDelivery(callbacks, argument as Bitmap))
                }
            }
            6 -> {
                val request = (target as PendingCapture).request
                ThreadChecks.checkMainThread()
                // An aborted request gets no error callback.
                if (!request.aborted) {
                    StateChecks.checkState(
                        request.captureResult.future.isDone,
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    request.markComplete()
                    val error = argument as FeedTab
                    ThreadChecks.checkMainThread()
                    val callbacks = request.callbacks
                    // The error is passed on the callbacks' executor through kind 8.
                    callbacks.executor.execute(DispatchRunnable(8, callbacks, error))
                }
            }
            7 -> {
                val plc = target as CapturePipeline
                plc.pendingRequests.remove(argument as CaptureRequest)
            }
            8 -> {
                // A missing callback throws here rather than dropping the error.
                val callback = (target as RequestCallbacks).callback
                    ?: throw IllegalStateException("One and only one callback is allowed.")
                callback.onCaptureError(argument as FeedTab)
            }
            9 -> {
                val plc = target as RequestCallbacks
                plc.callback!!.onCaptureSuccess(argument as AutoDebitEffect)
            }
            10 -> {
                val plc = target as ResultCallbackHolder
                // The holder is completed with null before the future is cancelled.
                plc.complete(null)
                (argument as ResultFutureHolder).cancel(true)
            }
            11 -> (target as PreviewPipeline).pendingListeners.add(argument as SurfaceListener)
            12 -> {
                val plc = target as PreviewPipeline
                val slProvider = plc.glExecutor
                val surfaceRequest = argument as ProcessorOutput
                val deferrableSurface = surfaceRequest.getSurface(slProvider, OutputEventListener(1, plc, surfaceRequest))
                plc.renderer.registerOutputSurface(deferrableSurface)
                plc.outputSurfaces.put(surfaceRequest, deferrableSurface)
            }
            13 -> {
                val plc = target as PreviewPipeline
                // The count is raised before the renderer checks, so a failed check still leaves
                // it incremented.
                plc.inputSurfaceCount++
                val myMachin = plc.renderer
                // The renderer must be initialized, and this must run on its GL thread, before a
                // texture is bound to its texture name.
                GlTools.checkInitialized(myMachin.initialized, true)
                GlTools.checkGlThread(myMachin.glThread)
                val surfaceTexture = SurfaceTexture(myMachin.textureName)
                val updateBlock = argument as ListScreenUpdateBlock
                // The buffer size follows the requested resolution, so frames arrive at that size.
                surfaceTexture.setDefaultBufferSize(updateBlock.resolution.width, updateBlock.resolution.height)
                val surface = Surface(surfaceTexture)
                val cancellationListener = CameraCallbacks(5, plc, updateBlock)
                val executor = plc.glExecutor
                // The cancellation listener is registered before the surface is provided, so a
                // cancellation is heard from the start.
                updateBlock.addCancellationListener(executor, cancellationListener)
                updateBlock.provideSurface(surface, executor, SurfaceCallback(plc, updateBlock, surfaceTexture, surface))
                // Frame callbacks run on the pipeline's GL handler.
                surfaceTexture.setOnFrameAvailableListener(plc, plc.glHandler)
            }
            14 -> {
                val plc = target as ProcessorOutput
                val resultListener = (argument as AtomicReference<*>).get() as ConsumerHolder
                resultListener.accept(StateLambda(plc))
            }
            15 -> {
                val plc = target as DualPipeline
                plc.inputSurfaceCount++
                val updateBlock = argument as ListScreenUpdateBlock
                val myTW = plc.renderer
                GlTools.checkInitialized(myTW.initialized, true)
                GlTools.checkGlThread(myTW.glThread)
                // Primary and secondary requests each bind their own texture name.
                val surfaceTexture = SurfaceTexture(
                    if (updateBlock.isPrimary) myTW.primaryTextureName else myTW.secondaryTextureName
                )
                surfaceTexture.setDefaultBufferSize(updateBlock.resolution.width, updateBlock.resolution.height)
                val surface = Surface(surfaceTexture)
                val pcCallback = DualCallback(plc, surfaceTexture, surface)
                updateBlock.provideSurface(surface, plc.glExecutor, pcCallback)
                // Only the secondary texture gets a frame listener, so the primary texture never
                // triggers drawing directly.
                if (updateBlock.isPrimary) {
                    plc.primaryTexture = surfaceTexture
                } else {
                    plc.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(plc, plc.glHandler)
                }
            }
            16 -> {
                val plc = target as DualPipeline
                val slProvider = plc.glExecutor
                val surfaceRequest = argument as ProcessorOutput
                val deferrableSurface = surfaceRequest.getSurface(slProvider, OutputEventListener(2, plc, surfaceRequest))
                plc.renderer.registerOutputSurface(deferrableSurface)
                plc.outputSurfaces.put(surfaceRequest, deferrableSurface)
            }
            17 -> ((target as DataSourceHolder).view as PreviewView).m.b(argument as ListScreenUpdateBlock)
            18 -> {
                val vmState = target as ViewModelState
                val current = vmState.surfaceRequest
                // The stored request is cleared only when the argument is that same instance. A
                // different or null argument leaves it in place.
                if (current != null && current === argument as ListScreenUpdateBlock?) {
                    vmState.surfaceRequest = null
                    vmState.releaseFuture = null
                }
                val listener = vmState.notInUseListener
                // The not-in-use listener fires at most once, because it is cleared after it runs.
                if (listener != null) {
                    listener.releaseCaptureState()
                    vmState.notInUseListener = null
                }
            }
            19 -> with(target as CancellableContinuation<Unit>) { @OptIn(ExperimentalCoroutinesApi::class) (argument as HandlerDispatcher).resumeUndispatched(Unit) }
            22 -> {
                val activity = target as TaggedHolder
                (activity.primary as LiveData<Any?>).removeObserver(argument as Observer<Any?>)
            }
            23 -> {
                val ch = target as androidx.camera.core.impl.f0_2
                if (ch.a.get()) {
                    ch.b.d((argument as androidx.camera.core.impl.g0_2).a)
                }
            }
            24 -> {
                val lr = target as DispatchQueue
                // offer returns false when the queue is full, and that is raised as an error
                // instead of dropping the runnable.
                if (lr.d.offer(argument as Runnable)) {
                    lr.a()
                } else {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
            }
            25 -> {
                val rc = target as ResultCollector
                rc.callback.onError(StatusError(argument as ErrorStatus, null))
            }
            26 -> {
                val rc = target as ResultCollector
                rc.callback.onSuccess(argument as String)
            }
            27 -> { (target as BackHandler).addObserverForBackInvoker(argument as ScreenCallbacks) }
            28 -> {
                val activity = target as ActiviteLirePartage
                activity.apercu.visibility = View.GONE
                activity.processSharedText(argument as String)
            }
            else -> {
                // Reads the tag once keys and challenge are ready, then shows the outcome or verifies it.
                val activite = target as ActivitePuce
                val tag = argument as Tag
                try {
                    // A tag can arrive before the keys or the challenge are ready. This waits up
                    // to 12 seconds, and reading goes on after the timeout as well.
                    if (activite.cles.isEmpty() || activite.defi == null) {
                        Log.i(
                            "lecteur-puce",
                            "tag arrive avant la preparation (cles=" + activite.cles.size + " defi=" +
                                (activite.defi != null) + ") \u2014 on attend"
                        )
                        activite.preparation.await(12L, TimeUnit.SECONDS)
                    }
                    val cles = activite.cles
                    // Without keys the chip cannot be read, so the error screen is shown.
                    if (cles.isEmpty()) {
                        Log.w("lecteur-puce", "toujours aucune cle apres attente")
                        activite.runOnUiThread(ChipScreenAction(activite, 2))
                        return
                    }
                    val client = activite.client()
                    var defi = activite.defi
                    // A missing challenge is fetched once. A fetch failure is only logged, and the
                    // read goes ahead with a null nonce.
                    if (defi == null) {
                        val fetched = runCatching { client.requestChallenge() }
                        val error = fetched.exceptionOrNull()
                        if (error != null) {
                            Log.w("lecteur-puce", "defi indisponible : " + error.message)
                        }
                        defi = fetched.getOrNull()
                    }
                    activite.defi = defi
                    val progress = ArrayList<Any?>()
                    // The listener collects read progress into the local list.
                    val outcome = ChipReader.read(tag, cles, activite.defi?.nonce, ReadListener(25, activite, progress))
                    val success = outcome as? ReadSuccess
                    // The portrait is prepared only for a successful read. Any other outcome gets
                    // null.
                    val portrait = if (success != null) {
                        val document = DocumentParser.parse(success.reading.rawData)
                        val bytes = document.portrait
                        if (bytes != null) {
                            Log.i(
                                "lecteur-puce",
                                "portrait " + bytes.size + " o, debut " +
                                    bytes.take(8).joinToString("", transform = ByteFormat(12))
                            )
                        }
                        // Local decoding is tried first. The service renders the portrait only
                        // when that fails and portrait bytes exist.
                        val localBitmap = ReadOutcome.decodeBitmap(document.portrait)
                        val bitmap = if (localBitmap == null) {
                            val data = document.portrait
                            if (data != null) {
                                val rendered = runCatching {
                                    val rendering = activite.client().renderPortrait(data)
                                    Log.i(
                                        "lecteur-puce",
                                        "portrait rendu par le service : " + rendering.width + "x" + rendering.height +
                                            ", " + rendering.components + " composante(s)"
                                    )
                                    ReadOutcome.createBitmap(
                                        rendering.width,
                                        rendering.height,
                                        rendering.pixels,
                                        rendering.components
                                    )
                                }
                                val error = rendered.exceptionOrNull()
                                // A rendering failure leaves the bitmap null instead of aborting
                                // the read.
                                if (error != null) {
                                    Log.w("lecteur-puce", "portrait non rendu par le service : " + error.message)
                                }
                                rendered.getOrNull()
                            } else {
                                null
                            }
                        } else {
                            localBitmap
                        }
                        Log.i(
                            "lecteur-puce",
                            "portrait decode=" + (bitmap != null) + " (sur place=" + (localBitmap != null) + ")"
                        )
                        Pair(document, bitmap?.asImageBitmap())
                    } else {
                        null
                    }
                    // Failed reads show their outcome and skip verification.
                    if (outcome !is ReadSuccess) {
                        activite.runOnUiThread(ReadOutcomeAction(activite, outcome, 1))
                        return
                    }
                    // When the read is not local, it is verified against the challenge.
                    if (!activite.lectureLocale.value) {
                        activite.runOnUiThread(ChipScreenAction(activite, 0))
                        val challenge = activite.defi
                        // With no challenge, the result is a failed verification carrying a
                        // resource message.
                        val verification = if (challenge == null) {
                            val message = activite.getString(2131886979)
                            VerificationResult(message, false)
                        } else {
                            ReadOutcome.verify(activite, activite.client(), challenge, outcome.reading)
                        }
                        // The challenge is used only once. It is cleared and a new one is loaded
                        // for the next read.
                        activite.defi = null
                        activite.lifecycleScope.launch(block = ChallengeReload(activite, null))
                        activite.runOnUiThread(ChipResultAction(activite, outcome, verification, portrait, 3))
                        return
                    }
                    // A local read keeps its reading in the shared lastReading slot before the
                    // outcome is shown.
                    ReadOutcome.lastReading = outcome.reading
                    activite.runOnUiThread(ReadOutcomeAction(activite, outcome, 0))
                } finally {
                    // This runs on every exit, including the early returns and exceptions, so a
                    // new tag can start another read.
                    activite.lectureEnCours = false
                }
            }
        }
    }
}
