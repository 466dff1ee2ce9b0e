package app.dispatch

/** A frame of the camera as CameraX hands it to an analyzer. */
typealias CameraFrame = androidx.camera.core.ImageProxy
