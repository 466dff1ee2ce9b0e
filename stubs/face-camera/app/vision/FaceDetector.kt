/*
 * STAND-IN for ML Kit face detection on the camera's frames: it is not served and its model can't
 * run under Robolectric. The app's framing checks (app.ui.screens.FaceFrameAnalyzer) run for real
 * on what it finds.
 */
package app.vision

import androidx.camera.core.ImageProxy

/** [process] finds in each frame the faces put before the camera with [present]. */
class FaceDetector {
    @Volatile private var faces: List<FaceDetection> = emptyList()

    fun present(visages: List<FaceDetection>) {
        faces = visages
    }

    fun process(frame: ImageProxy): List<FaceDetection> = faces
}
