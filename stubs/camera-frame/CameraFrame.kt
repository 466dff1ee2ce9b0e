// Stand-in (tests only) for a frame of the device camera, which can't run under Robolectric:
// an ImageProxy holding one plane, as CameraX hands images to the app: a luminance (Y) plane for an
// ImageAnalysis analyzer, or a still photo's JPEG for an ImageCapture callback ([format] JPEG).
// Only the members the app's analyzers and capture callbacks read are served.
package stubs.camera

import android.graphics.Rect
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer

class CameraFrame(private val width: Int, private val height: Int, luma: ByteArray, private val format: Int = android.graphics.ImageFormat.YUV_420_888) : ImageProxy {
    private val plane = object : ImageProxy.PlaneProxy {
        private val buffer = ByteBuffer.wrap(luma)
        override fun getRowStride() = width
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = buffer
    }

    /** Whether the analyzer released the frame. */
    var closed = false
        private set

    override fun close() { closed = true }
    override fun getCropRect() = Rect(0, 0, width, height)
    override fun setCropRect(rect: Rect?) {}
    override fun getFormat() = format
    override fun getHeight() = height
    override fun getWidth() = width
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(plane)
    override fun getImageInfo(): ImageInfo = object : ImageInfo { override fun getTagBundle() = androidx.camera.core.impl.TagBundle.emptyBundle(); override fun getTimestamp() = 0L; override fun getRotationDegrees() = 0; override fun getSensorToBufferTransformMatrix() = android.graphics.Matrix(); override fun populateExifData(exifData: androidx.camera.core.impl.utils.ExifData.Builder) {} }
    override fun getImage(): android.media.Image? = null
}
