/*
 * Lays out a full-width row in a column with cancel and confirm buttons, 8 dp apart.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AppButtons

/** « Confirmer » ([onConfirm]) beside « Annuler » ([onCancel]). */
@Composable
fun ColumnScope.buttonPair(onConfirm: () -> Unit, onCancel: () -> Unit) =
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Declared first, so « Annuler » sits at the start and « Confirmer » at the end.
        AppButtons.SecondaryButton("Annuler", onCancel)
        AppButtons.PrimaryButton("Confirmer", onConfirm)
    }
