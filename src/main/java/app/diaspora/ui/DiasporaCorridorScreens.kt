package app.diaspora.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.theme.AppColors
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.components.InfoRow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.lazy.LazyListScope
import aide.screens.FinanceSections
import app.ui.compat.composeIn
import app.ui.components.FormTextField

/** The Diaspora corridor screens' pieces, in the compiled form the glue calls them by. */
object DiasporaCorridorScreens {
    /** A label and its value, the value in bold when [emphasis] (the form `app.airtime.ComposableWrapper` restarts). */
    @Composable
    @JvmStatic
    fun corridorLabel(label: String, value: String, emphasis: Boolean = false) = InfoRow(label, value, emphasis)

    /** A text field of the corridor screens (its label stands in no file). */
    @JvmStatic
    fun Field(value: String, onValueChange: (String) -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, 0) { FormTextField(value, onValueChange) }

    /** An icon button of the corridor screens, as its restart lambda (`app.cart.IconRenderer` 1) calls it. */
    @JvmStatic
    fun CorridorIcon(@Suppress("UNUSED_PARAMETER") changed: Int, onClick: () -> Unit, composer: Composer, icone: ImageVector, description: String) =
        composeIn(composer, 0) { IconButton(onClick) { Icon(icone, description) } }

    /** A corridor's row, [label] on the left and [value] on the right, as its restart lambda (`ScreenInvoker` 1) calls it. */
    @JvmStatic
    fun CorridorRow(label: String, value: String, modifier: Modifier, composer: Composer, changed: Int) =
        composeIn(composer, 0) {
            Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(label, color = AppColors.current().textSecondary)
                Text(value, color = AppColors.current().textPrimary)
            }
        }

    /** A corridor page: the bar with [title] and its back arrow, then the page's list ([content]). */
    @JvmStatic
    fun Show(title: String, content: (LazyListScope) -> Any?, composer: Composer, changed: Int) = FinanceSections.Section(title, content, composer, changed)

    /** A corridor, its countries, rate and fees (the glue `app.feature.ads.ScreenRouteLambda` 28). */
    @Composable
    @JvmStatic
    fun CorridorCard(corridor: com.brivaro.app.data.repositories.CorridorDiaspora) = app.diaspora.DiasporaItem(corridor)
}
