/*
 * Shows the SOS screen. It loads SOS data once through a Koin-injected SosService and then draws
 * one of three layouts from the service's state: an error with a retry, the loaded content, or a
 * loading indicator for any other state. When loaded, the screen shows an optional message, then a
 * two-column grid, then a list. In the list, builder sections sit around the emergency contacts.
 * typesAlerteSos lists the four alert kinds, each with its id, its French label and its icon.
 */
package evralin.sos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.SosService
import app.presentation.SosSignalerState
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject

/** The kinds of alert the SOS screen raises. */
val typesAlerteSos = listOf(
    TypeAlerteSos("medical", "Urgence médicale", Icons.Default.LocalHospital),
    TypeAlerteSos("accident", "Accident", Icons.Default.DirectionsCar),
    TypeAlerteSos("agression", "Agression", Icons.Default.Warning),
    TypeAlerteSos("incendie", "Incendie", Icons.Default.LocalFireDepartment),
)

/** SOS (the home tile's screen): raise an alert, which reaches my emergency contacts; my alerts and contacts. */
object SosView : Screen {
    // Entering the composition loads the data once. Every later state emission recomposes the
    // body.
    @Composable
    override fun Content() {
        // currentOrThrow throws if this screen is composed outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        val viewModel: SosService = koinInject()
        val state = viewModel.state.collectAsState()
        // The Unit key makes this run only when the screen enters the composition, not on each
        // recomposition. The error's retry calls the same loader again.
        LaunchedEffect(Unit) { viewModel.chargerDonnees() }
        Scaffold(topBar = { AppTopBar(title = "SOS", onBack = { navigator.pop() }) }, containerColor = AppColors.current.background) { padding ->
            when (val s = state.value) {
                is SosSignalerState.Error -> ErrorMessage(s.title, onRetry = { viewModel.chargerDonnees() }, modifier = Modifier.padding(padding))
                is SosSignalerState.ListReady -> Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The message line is drawn only when the ready state carries a non-null
                    // message.
                    s.message?.let { message -> Text(message, color = AppColors.current.textPrimary) }
                    // The grid has a fixed two columns. The builder is built with viewModel and
                    // state and then invoked on the grid's scope to add its items.
                    LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxWidth()) { SosListBuilder(viewModel, state)(this) }
                    // weight(1f) gives the list whatever height the column has left after the
                    // message and the grid.
                    LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The order of calls in this block is the order on screen: builder section
                        // 1, the contacts title, the contacts, then builder section 0.
                        SosListBuilder(state, viewModel, 1)(this)
                        item(content = EmergencyContactsTitle)
                        // The placeholder item is added only when there are no contacts; the title
                        // above is always present.
                        if (s.contacts.isEmpty()) item(content = EmptyContactsItem)
                        // Each row is keyed by the contact's id, so Compose keeps a row's state
                        // when contacts move. LazyColumn requires these keys to be unique.
                        items(s.contacts.size, key = { s.contacts[it].id }) { i -> SosListItemContent(s.contacts, viewModel, 2)(this, i) }
                        SosListBuilder(state, viewModel, 0)(this)
                    }
                }
                else -> LoadingIndicator(Modifier.padding(padding))
            }
        }
    }
}
