package helpers

import androidx.camera.core.ExperimentalGetImage
import camera.CapturedFrame

/** What a camera frame holds for recognition (glue `LambdaDispatcher` 3). */
object FrameDecoder {
    /** The frame's media image, or null when the frame carries none. */
    @androidx.annotation.OptIn(ExperimentalGetImage::class)
    fun extract(frame: CapturedFrame): android.media.Image? = frame.image
}
