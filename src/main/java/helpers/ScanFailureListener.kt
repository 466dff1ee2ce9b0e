package helpers

import com.google.android.gms.tasks.OnFailureListener
import components.ScanResultCallback

/** A frame whose recognition failed: [callback] gets no text (glue `LambdaDispatcher` 3, [kind]). */
class ScanFailureListener(
    private val callback: ScanResultCallback,
    private val found: Boolean,
    @Suppress("unused") private val kind: Int,
) : OnFailureListener {
    override fun onFailure(e: Exception) = callback.onScan(null, found)
}
