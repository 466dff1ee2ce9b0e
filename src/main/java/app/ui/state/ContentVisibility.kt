package app.ui.state

import androidx.compose.runtime.mutableStateOf

/** Whether the content that the glue `MappingFunction` 20 draws is hidden (drawn fully transparent). */
object ContentVisibility {
    val hidden = mutableStateOf(false)
}
