package agriculture.screens

import aide.screens.Aide
import aide.screens.AideFinanceState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.State
import app.actions.DeferredAction
import finance.FinanceUiState
import finance.FinanceViewModel
import app.agriculture.MarcheAgricoleScreenModel
import app.presentation.NotificationService
import app.theme.AppColors
import app.ui.compat.composeIn
import location.LocationState
import app.ui.components.AppButtons
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

/**
 * Content drawn as its [kind] tells from [first] and [second], in a lazy list's item or a scaffold's body (its scope,
 * the padding): 0 the agricultural market's error ([first]) and its retry; 2 an Islamic-finance product of the help centre, opening its page; 9 the agents list's « Autour de moi » ([first] the location asked for); 21 the finance hub's error ([second]) and its retry; 27 my library's import
 * ([first] opens the file picker, [second] the picker's refusal shown above it); 29 the notifications page's list
 * ([first] its model; a tap marks one read).
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda3(private val kind: Int, private val first: Any?, private val second: Any?) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = when (kind) {
        0 -> composeIn(composer, changed) { ErrorMessage(first as String, { (second as MarcheAgricoleScreenModel).chargerCatalogue() }) }
        2 -> composeIn(composer, changed) { Aide.financeCard(first as AideFinanceState, DeferredAction(13, second, first)) }
        21 -> composeIn(composer, changed) {
            ErrorMessage((second as State<FinanceUiState>).value.erreur.orEmpty(), { (first as FinanceViewModel).load() })
        }
        27 -> composeIn(composer, changed) {
            val message = second as MutableState<String?>
            Column(Modifier.fillMaxSize().padding(scope as PaddingValues).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                message.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                TextButton(onClick = { message.value = null; (first as () -> Unit)() }) { Text("Importer") }
            }
        }
        9 -> composeIn(composer, changed) {
            val location = first as LocationState
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                AppButtons.PrimaryButton(text = "Autour de moi", onClick = location.request, fullWidth = true)
                location.message()?.let { Text(it, color = AppColors.current().textSecondary) }
            }
        }
        29 -> composeIn(composer, changed) {
            app.notifications.screens.NotificationsList(first as NotificationService, Modifier.fillMaxSize().padding(scope as PaddingValues))
        }
        else -> throw IllegalArgumentException("ScreenContentLambda3 kind $kind")
    }
}
