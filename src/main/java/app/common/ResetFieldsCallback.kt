package app.common

import androidx.compose.runtime.MutableState

/** Run once the form's values are taken (glue `app.feature.ads.ActionDispatcher` 21): its three fields emptied. */
class ResetFieldsCallback(
    private val premier: MutableState<String?>,
    private val deuxieme: MutableState<String?>,
    private val troisieme: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        premier.value = null
        deuxieme.value = null
        troisieme.value = null
    }
}
