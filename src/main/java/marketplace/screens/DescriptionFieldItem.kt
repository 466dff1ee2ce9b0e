/*
 * Renders a multi-line, full-width form text field for a description. It reads its value from the
 * caller's MutableState and writes every edit back into that same state, so the caller owns the
 * text.
 */
package marketplace.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.components.FormTextField

/**
 * LazyListScope item that renders a full-width [FormTextField]
 * bound to the description state.
 */
@Composable
fun LazyItemScope.DescriptionFieldItem(descriptionState: MutableState<String>) {
    val descriptionValue = descriptionState.value
    val modifier = Modifier.fillMaxWidth()
    // remember has no key, so one lambda is created on first composition and reused on every
    // recomposition.
    val onValueChange =
        remember {
            { s: String -> descriptionState.value = s }
        }
    FormTextField(
        value = descriptionValue,
        onValueChange = onValueChange,
        modifier = modifier,
        label = "Description detaillee",
        singleLine = false,
    )
}
