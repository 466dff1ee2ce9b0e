package camera

/** A camera frame under the name the scanner's frame reading (glue `LambdaDispatcher` 3) gives it. */
typealias CapturedFrame = androidx.camera.core.ImageProxy
