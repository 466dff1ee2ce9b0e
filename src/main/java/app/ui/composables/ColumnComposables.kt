package app.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.InfoRow

/** A column's line: its label and value. */
data class ColumnItemState(val label: String, val value: String)

/** A form column's field: its label, the text typed and its error. */
data class FormColumnState(val label: String, val text: String, val error: String? = null)

/** A line of a column (the glue `app.agence.screens.ComposeActionDispatcher` 28 restarts it). */
object ColumnComposables {
    /** [item]'s label and value; « Modifier » runs [onEdit], « Supprimer » [onDelete]. */
    @Composable @JvmStatic
    fun ColumnScope.columnContent(item: ColumnItemState, onEdit: () -> Unit, onDelete: () -> Unit) {
        InfoRow(item.label, item.value)
        Row(Modifier.align(androidx.compose.ui.Alignment.End)) {
            TextButton(onClick = onEdit) { Text("Modifier") }
            TextButton(onClick = onDelete) { Text("Supprimer") }
        }
    }
}

/** A form's field in its column (the glue `ComposeActionDispatcher`'s last branch restarts it). */
object FormColumnComposables {
    /** [field]'s text under its label, read-only, with its error; a tap on « Modifier » runs [onEdit], « Effacer » [onClear]. */
    @Composable @JvmStatic
    fun ColumnScope.formColumn(field: FormColumnState, onEdit: () -> Unit, onClear: () -> Unit) {
        OutlinedTextField(field.text, {}, Modifier.fillMaxWidth(), readOnly = true, label = { Text(field.label) },
            isError = field.error != null, supportingText = field.error?.let { { Text(it) } })
        Row(Modifier.align(androidx.compose.ui.Alignment.End)) {
            TextButton(onClick = onEdit) { Text("Modifier") }
            TextButton(onClick = onClear) { Text("Effacer") }
        }
    }
}
