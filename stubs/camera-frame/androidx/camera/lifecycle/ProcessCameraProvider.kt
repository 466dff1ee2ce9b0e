/*
 * Stand-in for the device camera behind CameraX's provider, on the test classpath only (test-classes
 * come first, as for the ML Kit stand-ins): CameraX's Camera2 backend finds no camera under
 * Robolectric. A camera is there when the device declares it (PackageManager's camera features, set
 * by the run); once bound, each ImageAnalysis use case gets frames of what is held before the camera
 * (stubs.camera.DeviceCamera.present), one at a time, on the executor its analyzer was set with,
 * until it is unbound or its lifecycle ends; each ImageCapture's takePicture (its in-memory callback,
 * the form the app calls) runs through CameraX's own code to its capture pipeline, which this camera
 * stands in for: it answers with a still photo of that picture (a JPEG), or fails with nothing there.
 * Only the members the app calls are served.
 */
package androidx.camera.lifecycle

import android.content.Context
import android.content.pm.PackageManager
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ExposureState
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.CameraConfig
import androidx.camera.core.impl.CameraConfigs
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.imagecapture.TakePictureManager
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import stubs.camera.DeviceCamera
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

class ProcessCameraProvider private constructor(private val context: Context) {

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        val facing = cameraSelector.lensFacing ?: CameraSelector.LENS_FACING_BACK
        val feature = if (facing == CameraSelector.LENS_FACING_FRONT) PackageManager.FEATURE_CAMERA_FRONT else PackageManager.FEATURE_CAMERA
        require(context.packageManager.hasSystemFeature(feature)) { "No available camera can be found with $cameraSelector" }
        for (analysis in useCases.filterIsInstance<ImageAnalysis>()) {
            val feed = Feed(analysis).also { synchronized(feeds) { feeds += it } }
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = feed.end()
            })
            feed.start()
        }
        useCases.filterIsInstance<ImageCapture>().forEach(::attach)
        return BoundCamera(facing)
    }

    fun unbindAll() = synchronized(feeds) { feeds.forEach { it.end() }; feeds.clear() }

    /** Puts [capture] in session on this camera, whose pipeline answers each picture request with the photo held before it. */
    private fun attach(capture: ImageCapture) {
        fun set(type: Class<*>, name: String, value: Any) = type.getDeclaredField(name).apply { isAccessible = true }.set(capture, value)
        set(UseCase::class.java, "mCamera", device(CameraInternal::class.java))
        set(UseCase::class.java, "mInSession", true)
        set(UseCase::class.java, "mAttachedStreamSpec", StreamSpec.builder(android.util.Size(640, 480)).build())
        set(ImageCapture::class.java, "mSessionConfigBuilder", SessionConfig.Builder())
        set(ImageCapture::class.java, "mTakePictureManager", device(TakePictureManager::class.java) { name, args ->
            if (name != "offerRequest") null else DeviceCamera.photo().let { photo ->
                TakePictureRequest::class.java.getDeclaredMethod(if (photo != null) "onResult" else "onError", if (photo != null) ImageProxy::class.java else ImageCaptureException::class.java)
                    .apply { isAccessible = true }.invoke(args!![0], photo ?: ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "nothing before the camera", null))
            }
        })
    }

    /** Hands frames to [analysis]'s analyzer, the next once the last is closed (as STRATEGY_KEEP_ONLY_LATEST). */
    private class Feed(private val analysis: ImageAnalysis) : Thread("camera-stand-in") {
        @Volatile private var running = true

        init { isDaemon = true }

        fun end() { running = false }

        private fun <T> field(name: String): T? =
            @Suppress("UNCHECKED_CAST") (ImageAnalysis::class.java.getDeclaredField(name).apply { isAccessible = true }.get(analysis) as T?)

        override fun run() {
            while (running) {
                val executor = field<Executor>("mSubscribedAnalyzerExecutor")
                val analyzer = field<ImageAnalysis.Analyzer>("mSubscribedAnalyzer")
                val frame = if (executor != null && analyzer != null) DeviceCamera.frame() else null
                if (frame != null) {
                    try { executor!!.execute { analyzer!!.analyze(frame) } } catch (_: RejectedExecutionException) { return }
                    while (running && !frame.closed) sleep(10)
                }
                sleep(30)
            }
        }
    }

    private class BoundCamera(private val facing: Int) : Camera, CameraInfo {
        override fun getCameraControl(): CameraControl = CameraControlInternal.DEFAULT_EMPTY_INSTANCE
        override fun getCameraInfo(): CameraInfo = this
        override fun getExtendedConfig(): CameraConfig = CameraConfigs.defaultConfig()
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(TorchState.OFF)
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData()
        override fun getExposureState(): ExposureState = throw UnsupportedOperationException("no exposure control")
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
        override fun getImplementationType() = "stand-in"
        override fun getCameraSelector() = CameraSelector.Builder().requireLensFacing(facing).build()
    }

    companion object {
        /** A camera-side part of CameraX: [answer] (by method name) for what it serves, else nothing, zero, false or such a part. */
        private fun <T> device(type: Class<T>, answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T = type.cast(
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
                answer(m.name, args) ?: when {
                    m.returnType == Int::class.javaPrimitiveType -> 0
                    m.returnType == Boolean::class.javaPrimitiveType -> false
                    m.returnType.isInterface -> device(m.returnType)
                    else -> null
                }
            },
        )

        private val feeds = mutableListOf<Feed>()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            Futures.immediateFuture(ProcessCameraProvider(context.applicationContext))
    }
}
