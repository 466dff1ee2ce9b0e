package scanning

import com.google.mlkit.vision.text.Text
import components.ScanResultCallback

/** A frame's recognised text handed to [callback] (glue `LambdaDispatcher` 3, [kind]). */
class ScanSuccessHandler(
    private val found: Boolean,
    private val callback: ScanResultCallback,
    @Suppress("unused") private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) = callback.onScan((result as Text).text, found)
}
