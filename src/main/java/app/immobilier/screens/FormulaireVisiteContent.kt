/*
 * Lays out the body of a visit request form: a short notice about what the owner sees, then
 * optional phone and message fields. Both fields read from and write straight into MutableStates
 * owned by the caller, who reads the entered values from those states. readOnly disables both
 * fields together, and an empty value is allowed in each.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.FormTextField

internal class FormulaireVisiteContent(
    private val phoneState: MutableState<String>,
    private val messageState: MutableState<String>,
    private val readOnly: Boolean,
) {

    @Composable
    operator fun invoke() {
        // These are local aliases for the same state objects, so writes still reach the caller.
        val phone = phoneState
        val message = messageState
        // imePadding comes before verticalScroll, so the soft keyboard shrinks the scroll area and
        // the lower fields can still be scrolled into view.
        Column(
            modifier = Modifier
                .imePadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = "Le propriétaire voit le numéro que vous laissez ici. " +
                    "S'il accepte la visite, vous recevez l'adresse du bien et son téléphone.",
                fontSize = 13.sp,
            )
            // Each edit is stored exactly as typed, with no formatting or validation here. The
            // phone keyboard only changes how input is offered to the user.
            FormTextField(
                phone.value,
                { phone.value = it },
                label = "Téléphone (facultatif)",
                placeholder = "+224…",
                keyboardType = KeyboardType.Phone,
                enabled = !readOnly,
            )
            // minLines = 2 keeps the message box at least two lines tall even when it is empty.
            FormTextField(
                message.value,
                { message.value = it },
                label = "Message (facultatif)",
                minLines = 2,
                enabled = !readOnly,
            )
        }
    }
}
