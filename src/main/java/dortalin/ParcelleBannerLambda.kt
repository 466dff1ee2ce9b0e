package dortalin

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemePalette
import app.ui.compat.composeIn

/** The banner of a parcel's page: its [message] in the [palette]'s text colour and the button that runs [onClick]. */
class ParcelleBannerLambda(
    private val onClick: () -> Unit,
    private val palette: ThemePalette,
    private val message: String?,
) : Function2<Composer, Int, Unit> {
    /** In the compiled form the page's ComposableLambda calls it in. */
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer, 0) { Content() }

    @Composable
    private fun Content() {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(message.orEmpty(), Modifier.weight(1f), color = palette.textPrimary)
            TextButton(onClick = onClick) { Text("Voir", color = palette.primary) }
        }
    }
}
