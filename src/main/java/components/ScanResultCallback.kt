package components

/**
 * Where a frame's reading ends (glue `LambdaDispatcher` 3): the text recognised, or null when
 * recognition failed, and whether the frame held an image.
 */
fun interface ScanResultCallback {
    fun onScan(texte: String?, imageTrouvee: Boolean)
}
