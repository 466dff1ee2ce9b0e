/*
 * Single-line outlined text field for the goal name. It displays the caller's MutableState and
 * sends each edit to a FieldChangeHandler built with that same state. Its label and placeholder
 * come from AdCardScreens.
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
 * The handler is remembered without a key, so the instance created on first composition is reused.
 * A new textState argument would not reach it.
 */
@Composable
fun LazyItemScope.GoalNameFieldItem(textState: MutableState<String>) {
    // Nom de l'objectif
    OutlinedTextField(
        value = textState.value,
        onValueChange = remember { FieldChangeHandler(18, textState) },
        modifier = Modifier.fillMaxWidth(),
        label = AdCardScreens.nameLabel,
        placeholder = AdCardScreens.namePlaceholder,
        singleLine = true,
        colors = epargneFieldColors(),
    )
}
