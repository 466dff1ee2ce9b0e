package forms

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** A form's text field (glue `LambdaDispatcher` 7): its [nom], the text typed and the error it shows, or null. */
class FormField(val nom: String) {
    var valeur by mutableStateOf("")
    var erreur by mutableStateOf<String?>(null)
}
