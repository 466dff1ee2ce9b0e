/*
 * Builds one list item: a single-line field bound to labelHolder, the state's error text if there
 * is any, and a full-width confirm button. Typing writes into labelHolder, and the button reads
 * that text back to decide whether it is enabled. Clicking runs an ActionDispatcher that shares
 * the view model, the callbacks and all three mutable holders with the field.
 */
package epargne.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.presentation.EpargneCreerState
import app.presentation.EpargneDetailState
import app.theme.AppColors
import app.theme.AppShapes
import app.feature.ads.ActionDispatcher
import agriculture.screens.DialogDismissLambda
import feature.wallet.screens.FieldChangeHandler
import util.UrlTemplates

@Composable
fun LazyItemScope.EpargneDetailItem(
    viewModel: EpargneCreerState,
    callbacks: EpargneDetailCallbacks,
    labelHolder: MutableState<String>,
    confirmedHolder: MutableState<Boolean>,
    uiStateHolder: State<EpargneDetailState>,
    showConfirmHolder: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The remember call for onValueChange has no keys. So the FieldChangeHandler built on
        // first composition keeps the first labelHolder it saw, even if a different holder is
        // passed later.
        OutlinedTextField(
                value = labelHolder.value,
                onValueChange = remember { FieldChangeHandler(22, labelHolder) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                label = { DialogDismissLambda(16, confirmedHolder)(currentComposer, 0) },
                colors = epargneFieldColors()
            )

        // Message d'erreur
        val fieldError = uiStateHolder.value.errorMessage
        // Only a non-null errorMessage adds the error-coloured text. The same message is also the
        // error screen's text when no objectif exists.
        if (fieldError != null) {
            Text(
                text = fieldError,
                color = AppColors.colors().error,
                style = MaterialTheme.typography.labelSmall
            )
        }

        // Bouton de confirmation
        val context = remember(viewModel, callbacks) {
            // The dispatcher is keyed only on viewModel and callbacks. The holders passed
            // alongside stay the ones from when it was first created.
            ActionDispatcher(viewModel, callbacks, labelHolder, confirmedHolder, showConfirmHolder as Any?, 13)
        }
        // The button is enabled only when UrlTemplates.parseOrNull returns non-null for the field
        // text and neither isSubmitting nor isProcessing is set. Those same two flags switch the
        // label to an ellipsis.
        Button(
                onClick = { context() },
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { contentDescription = "Confirmer l'opération" },
                enabled = UrlTemplates.parseOrNull(labelHolder.value) != null && !uiStateHolder.value.isSubmitting && !uiStateHolder.value.isProcessing,
                shape = AppShapes.small,
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.colors().primary)
            ) {
                ConfirmButtonContent(uiStateHolder)
            }
    }
}
