package app.camera

import android.content.Context
import android.os.SystemClock
import android.view.Surface
import androidx.camera.core.impl.N_2
import androidx.camera.core.impl.U_2
import androidx.camera.core.impl.V_2
import androidx.camera.core.impl.c0
import androidx.camera.core.impl.d0_2
import app.callbacks.CameraInitCallback
import app.camera2.CaptureSessionBase
import app.camera2.FlashController
import app.camera2.FocusController
import app.camera2.SessionTask
import app.cameracore.CallbackAdapter
import app.cameracore.CameraInitTask
import app.cameracore.CameraRuntime
import app.cameracore.FrameAnalyzer
import app.cameracore.ImageFrame
import app.cameracore.MeteringRequest
import app.cameracore.OutputConfig
import app.cameracore.OutputConfigListener
import app.cameracore.PendingSurfaceRequest
import app.cameracore.ResourceHandle
import app.cameracore.WrappedImageReader
import app.capture.CaptureController
import app.capture.CaptureRequestResolver
import app.capture.CompleterConsumer
import app.concurrent.FutureAdapter
import app.futures.FutureCompleter
import app.futures.FutureResolver
import app.futures.PendingResult
import app.futureutils.AsyncTransform
import app.futureutils.CallbackRunnable
import app.futureutils.ChainedFuture
import app.futureutils.FutureOps
import app.futureutils.ImmediateFuture
import app.futureutils.TimeoutResolver
import app.imaging.Checks
import app.imaging.OutputFormat
import app.pipeline.CaptureStage
import app.pipeline.PipelineHost
import app.preview.TextureViewPreview
import app.provider.CameraProviderHost
import app.session.SessionState
import app.splash.SplashScreenBase
import app.support.CameraLog
import app.support.ExecutorProvider
import app.tasks.TaskThreads
import app.ui.screens.BarcodeResultHandler
import app.ui.screens.CameraScanner
import app.ui.screens.FrameCloser
import app.vision.input.VisionImage
import com.google.common.util.concurrent.ListenableFuture
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * One class backs several callback interfaces. `kind` picks the branch, and each branch casts
 * `owner` and `arg` to its own types, so a kind paired with the wrong objects throws
 * ClassCastException.
 */
class CameraCallbacks(val kind: Int, val owner: Any?, val arg: Any?) :
    FutureResolver, c0, FrameAnalyzer, AsyncTransform, OutputConfigListener {

    override fun onOutputConfig(config: OutputConfig) {
        val controller = owner as CaptureController
        var format = OutputFormat.DEFAULT
        // YUV is chosen only when the pending request's settings are active and this config is
        // enabled; any other combination falls back to DEFAULT.
        if ((arg as PendingSurfaceRequest).settings.isActive() && config.enabled) {
            format = OutputFormat.YUV
        }
        val processor = controller.processor
        Checks.check(processor.input, true)
        Checks.checkPresent(processor.output)
        // The processor is reconfigured only on an actual format change, so repeating the same
        // config does not rebuild it.
        if (processor.outputFormat != format) {
            processor.outputFormat = format
            processor.reconfigure(processor.settings)
        }
    }

    override fun apply(input: Any?): ListenableFuture<*> {
        return when (kind) {
            6 -> {
                val stage = owner as CaptureStage
                val configs = arg as ArrayList<*>
                // Quality and rotation are both read from `configs[0]`; later entries are ignored,
                // and an empty list throws before any capture starts.
                val firstOptions = (configs[0] as N_2).b
                // 100 is kept when the lookup throws IllegalArgumentException, so a missing
                // quality option means full JPEG quality.
                var jpegQuality: Any? = 100
                try {
                    jpegQuality = firstOptions.d(N_2.j)
                } catch (e: IllegalArgumentException) {
                }
                // A lookup that succeeds but yields null fails here with NullPointerException
                // instead of using the default.
                val quality: Int = Objects.requireNonNull(jpegQuality as Int?)
                val secondOptions = (configs[0] as N_2).b
                // Rotation likewise falls back to 0 when the option lookup throws.
                var rotationValue: Any? = 0
                try {
                    rotationValue = secondOptions.d(N_2.i)
                } catch (e: IllegalArgumentException) {
                }
                val rotation: Int = Objects.requireNonNull(rotationValue as Int?)
                val node = ((stage.callback as CallbackAdapter).target as PipelineHost).node
                val future: ListenableFuture<*>
                // Without a pipeline node the capture fails at once with an already-failed future
                // instead of waiting.
                if (node != null) {
                    val controller = node.controller as CaptureController
                    future = FutureOps.protect(FutureAdapter.create(CaptureRequestResolver(controller, quality, rotation)))
                } else {
                    val error = Exception("Failed to take picture: pipeline is not ready.")
                    future = ImmediateFuture(error, 1)
                }
                future
            }
            11 -> {
                val session = owner as SessionState
                // The handle is released after `start()` and before the completion future is
                // returned.
                session.start()
                (arg as ResourceHandle).release()
                session.completion()
            }
            13 -> {
                val flash = owner as FlashController
                // The flash result is awaited for at most 3 seconds, i.e. 3000 ms.
                val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)
                val result = arg as PendingResult
                val executor = flash.executor
                FutureAdapter.create(TimeoutResolver(result, executor, timeoutMillis, 0))
            }
            else -> {
                // `input` holds the surfaces resolved in the same order as the deferrables in
                // `arg`.
                val surfaces = input as List<*>
                val session = owner as CaptureSessionBase
                CameraLog.debug("SyncCaptureSessionBase", "[$session] getSurface done with results: $surfaces")
                val result: ListenableFuture<*>
                if (surfaces.isEmpty()) {
                    val error = IllegalArgumentException("Unable to open capture session without surfaces")
                    result = ImmediateFuture(error, 1)
                } else if (surfaces.contains(null)) {
                    // Only the first null surface is reported; its index picks the matching
                    // deferrable in `arg` for the error.
                    val index = surfaces.indexOf(null)
                    val deferrable = (arg as ArrayList<*>)[index] as V_2
                    val error = U_2("Surface closed", deferrable)
                    result = ImmediateFuture(error, 1)
                } else {
                    result = FutureOps.immediate(surfaces)
                }
                result
            }
        }
    }

    override fun b(proxy: d0_2) {
        when (kind) {
            2 -> {
                val reader = owner as WrappedImageReader
                (arg as c0).b(reader)
            }
            else -> {
                val base = owner as SplashScreenBase
                (arg as c0).b(base)
            }
        }
    }

    /**
     * Every frame is closed on one path or the other: at once when there is no media image or
     * scanning is off, otherwise by FrameCloser when detection completes.
     */
    override fun analyze(frame: ImageFrame) {
        val scanner = owner as CameraScanner
        val onResult = arg as Function1<*, *>
        val image = frame.proxy.image
        if (image != null && scanner.scanning) {
            val detector = scanner.detector
            val input = VisionImage.fromMediaImage(image, frame.info.rotation())
            val task = detector.process(input)
            val width = input.width
            val mapped = task.thenCompose(DetectionMapper(detector, width, input.height))
            val handler = BarcodeResultHandler(scanner, onResult, 0)
            val adapter = CallbackAdapter(handler, 28)
            // Results reach the handler only on success and run on TaskThreads.MAIN.
            mapped.addSuccessListener(TaskThreads.MAIN, adapter)
            mapped.addCompleteListener(FrameCloser(frame, 5))
        } else {
            frame.close()
        }
    }

    /**
     * Each branch passes the completer to work it starts or stores, and returns a string naming
     * the operation.
     */
    override fun attach(completer: FutureCompleter): Any? {
        return when (kind) {
            1 -> {
                val runtime = owner as CameraRuntime
                // The start time is taken before scheduling, so measured init time includes the
                // wait in the executor queue.
                val startTime = SystemClock.elapsedRealtime()
                val context = arg as Context
                val executor = runtime.executor
                executor.execute(CameraInitTask(runtime, context, executor, 1, completer, startTime))
                "CameraX initInternal"
            }
            3 -> {
                val request = owner as PendingSurfaceRequest
                @Suppress("UNCHECKED_CAST")
                (arg as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            7 -> {
                val provider = owner as CameraProviderHost
                val runtime = arg as CameraRuntime
                // The init chain is built and its listener attached while holding `provider.lock`.
                synchronized(provider.lock) {
                    val chain = ChainedFuture.from(ImmediateFuture.EMPTY)
                    val initCallback = CameraInitCallback(runtime, 2)
                    val adapter = CallbackAdapter(initCallback, 12)
                    val mainExecutor = ExecutorProvider.mainThread()
                    val initFuture = FutureOps.transform(chain, adapter, mainExecutor)
                    val callback = SplashScreenBase(22, completer, runtime)
                    val listenerExecutor = ExecutorProvider.mainThread()
                    initFuture.listen(CallbackRunnable(0, initFuture, callback), listenerExecutor)
                }
                "ProcessCameraProvider-initializeCameraX"
            }
            8 -> {
                val preview = owner as TextureViewPreview
                CameraLog.debug("TextureViewImpl", "Surface set on Preview.")
                val request = preview.surfaceRequest
                val executor = ExecutorProvider.mainThread()
                val consumer = CompleterConsumer(completer, 2)
                val surface = arg as Surface
                // The surface is handed over with main-thread callbacks; the consumer receives the
                // completer.
                request.provideSurface(surface, executor, consumer)
                "provideSurface[request=" + preview.surfaceRequest + " surface=" + surface + "]"
            }
            12 -> {
                val flash = owner as FlashController
                val executor = ExecutorProvider.serial()
                val state = arg as AtomicReference<*>
                // Runs on the serial executor, so flash starts queued through it run one at a
                // time.
                executor.execute(SessionTask(flash, state, completer, 1))
                "OnScreenFlashStart"
            }
            else -> {
                val focus = owner as FocusController
                val action = arg as MeteringRequest
                val task = SessionTask(focus, completer, action, 2)
                focus.executor.execute(task)
                "startFocusAndMetering"
            }
        }
    }
}
