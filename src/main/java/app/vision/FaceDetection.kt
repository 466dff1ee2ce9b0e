package app.vision

import android.graphics.Rect

/** A face found in a camera frame: its box in the frame's pixels and its head angles in degrees. */
data class FaceDetection(val boundingBox: Rect, val roll: Float, val yaw: Float)
