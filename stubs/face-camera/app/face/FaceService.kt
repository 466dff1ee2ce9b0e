/*
 * STAND-IN for the app's face capture: the front camera with ML Kit face detection can't run under
 * Robolectric (and ML Kit face detection is not served). The app's own face login and enrolment
 * run for real around it.
 */
package app.face

/**
 * [capture] hands out the picture put before the camera with [present] (JPEG bytes), once; with
 * none it returns null, as a cancelled capture does.
 */
class FaceService {
    @Volatile private var frame: ByteArray? = null

    fun present(picture: ByteArray) {
        frame = picture
    }

    suspend fun capture(): ByteArray? = frame.also { frame = null }
}
