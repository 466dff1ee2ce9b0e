package app.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton

/** Forms of a ride request. */
object CourseForms {
    /** The destination and the price proposed; sent once both are set ([enCours] while sending, fields locked unless [modifiable]). */
    @Composable @JvmStatic
    fun FormPrixCourseAvecDestination(state: PrixCourseState, enCours: Boolean, modifiable: Boolean, onEnvoyer: () -> Unit) = Column {
        FormTextField(state.destination.value, { state.destination.value = it }, label = "Destination", enabled = modifiable)
        FormTextField(state.prix.value, { state.prix.value = it }, label = "Prix proposé (GNF)", keyboardType = KeyboardType.Number, enabled = modifiable)
        PrimaryButton(text = "Proposer ce prix", onClick = onEnvoyer, isLoading = enCours,
            enabled = !enCours && state.destination.value.isNotBlank() && state.prixValide != null, fullWidth = true)
    }
}
