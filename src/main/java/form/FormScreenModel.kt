package form

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow

/** A form's phase; only an [EditingFormState] takes edits (glue `app.actions.ComposeLambda` 1). */
sealed interface FormState

/** The form being filled: each field's value by its name, and whether it is being sent. */
data class EditingFormState(val values: Map<String, String> = emptyMap(), val isSubmitting: Boolean = false) : FormState

class FormScreenModel : ScreenModel {
    val state = MutableStateFlow<FormState>(EditingFormState())
}
