/*
 * Single-line outlined text field for the goal's target amount. It shows the text held in the
 * caller's MutableState and sends every edit to a FieldChangeHandler built with that same state.
 * It takes its label and suffix from AdCardScreens and its colours from epargneFieldColors.
 */
package epargne.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import feature.wallet.screens.FieldChangeHandler

/**
 * The handler is remembered without a key, so it keeps the textState from the first composition. A
 * different state object passed later is not picked up.
 */
@Composable
fun LazyItemScope.GoalAmountFieldItem(textState: MutableState<String>) {
    // Montant cible
    OutlinedTextField(
        value = textState.value,
        onValueChange = remember { FieldChangeHandler(19, textState) },
        modifier = Modifier.fillMaxWidth(),
        label = AdCardScreens.amountLabel,
        suffix = AdCardScreens.amountSuffix,
        singleLine = true,
        colors = epargneFieldColors(),
    )
}
