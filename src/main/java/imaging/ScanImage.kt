package imaging

/** ML Kit's input image under the name the scanner's frame reading (glue `LambdaDispatcher` 3) gives it. */
typealias ScanImage = com.google.mlkit.vision.common.InputImage
