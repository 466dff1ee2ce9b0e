// Stand-in for what the device camera sees, which can't be had under Robolectric: the picture held
// before it ([present]), whose frames and still photos the camera stand-in (androidx/camera/lifecycle
// beside this file) hands to the app's analyzers and captures, and the text printed on it, which the
// ML Kit text stand-in reads.
package stubs.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import java.io.ByteArrayOutputStream

object DeviceCamera {
    /** The text printed on what is before the camera; null: none. */
    @Volatile
    var text: String? = null
        private set

    @Volatile
    private var picture: Triple<Int, Int, ByteArray>? = null

    @Volatile
    private var jpeg: ByteArray? = null

    /** Holds [image] before the camera, with [text] printed on it; null: nothing before it. */
    fun present(image: Bitmap?, text: String? = null) {
        picture = image?.let { b ->
            val pixels = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
            Triple(b.width, b.height, ByteArray(pixels.size) { i ->
                val c = pixels[i]
                ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000).toByte()
            })
        }
        jpeg = image?.let { b -> ByteArrayOutputStream().also { b.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray() }
        this.text = text
    }

    /** One frame of what is before the camera (its luminance), as CameraX hands frames to an analyzer; null with nothing there. */
    fun frame(): CameraFrame? = picture?.let { (width, height, luma) -> CameraFrame(width, height, luma.copyOf()) }

    /** A still photo of what is before the camera (a JPEG), as CameraX hands it to an ImageCapture callback; null with nothing there. */
    fun photo(): CameraFrame? = picture?.let { (width, height) -> jpeg?.let { CameraFrame(width, height, it.copyOf(), ImageFormat.JPEG) } }
}
