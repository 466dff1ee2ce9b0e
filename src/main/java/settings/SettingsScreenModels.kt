package settings

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow

/** A settings page of two switches (glue `app.actions.ComposeLambda` 2 and 15 flip them). */
class PreferencesScreenModel : ScreenModel {
    val primaryEnabled = MutableStateFlow(false)
    val secondaryEnabled = MutableStateFlow(false)
}

/** A settings page of one switch (glue `app.actions.ComposeLambda` 3). */
class SwitchScreenModel : ScreenModel {
    val enabled = MutableStateFlow(false)
}
