package listeners

import com.google.android.gms.tasks.OnSuccessListener

/** A task's result handed to [block] (glue `LambdaDispatcher` 3 passes [kind] 25). */
class SuccessListenerAdapter(
    private val block: (Any?) -> Any?,
    @Suppress("unused") private val kind: Int,
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        block(result)
    }
}
