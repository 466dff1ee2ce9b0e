package app.reader

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An entry of the reader's summary (glue `app.ui.lambda.ScreenActionLambda` 18); a tap closes the summary open. */
@Composable
internal fun LiseusePage(page: String, model: LiseuseModel, state: State<LiseuseUiState>) =
    Text(page, Modifier.fillMaxWidth().clickable(enabled = state.value.panneau != null) { model.definirEtat(null) }.padding(vertical = 8.dp),
        style = MaterialTheme.typography.bodyLarge)
