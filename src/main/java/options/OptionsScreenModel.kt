package options

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow

/** An option switched on or off (glue `app.actions.ComposeLambda` 19). */
class OptionsScreenModel : ScreenModel {
    val enabled = MutableStateFlow(false)
}
