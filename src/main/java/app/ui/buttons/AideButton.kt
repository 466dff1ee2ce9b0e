package app.ui.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/** The help pages' button, as its restart lambda (`aide.screens.ParamContentLambda` 1) calls it. */
object AideButton {
    /** A full-width button of [color] whose text is the string [label]; a tap runs [onClick]. */
    @Composable @JvmStatic @JvmName("aideButton")
    fun aideButton(color: Color, onClick: () -> Unit, modifier: Modifier, label: Int) =
        Button(onClick, modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(containerColor = color)) { Text(stringResource(label)) }
}
