package evralin.sos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.presentation.SosService
import app.presentation.SosSignalerState
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.launch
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
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel: SosService = koinInject()
        val state by viewModel.state.collectAsState()
        LaunchedEffect(Unit) { viewModel.chargerDonnees() }
        Scaffold(topBar = { AppTopBar(title = "SOS", onBack = { navigator.pop() }) }, containerColor = AppColors.current.background) { padding ->
            when (val s = state) {
                is SosSignalerState.Error -> ErrorMessage(s.title, onRetry = { viewModel.chargerDonnees() }, modifier = Modifier.padding(padding))
                is SosSignalerState.ListReady -> LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    s.message?.let { message -> item { Text(message, color = AppColors.current.textPrimary) } }
                    items(typesAlerteSos.size) { i ->
                        val type = typesAlerteSos[i]
                        Button(onClick = { viewModel.screenModelScope.launch { viewModel.declencherAlerte(type.type, null, null, null) } }, modifier = Modifier.fillMaxWidth()) {
                            Icon(type.icon, null)
                            Text(type.label, Modifier.padding(start = 8.dp))
                        }
                    }
                    items(s.alerts.size, key = { s.alerts[it].id }) { i ->
                        val alerte = s.alerts[i]
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            Column {
                                Text(typesAlerteSos.find { it.type == alerte.type }?.label ?: alerte.type, fontWeight = FontWeight.SemiBold, color = AppColors.current.textPrimary)
                                Text("${alerte.statut} · ${alerte.contactsNotifies.size} contact(s) prévenu(s)", color = AppColors.current.textSecondary)
                            }
                            if (alerte.statut == "active") TextButton(onClick = { viewModel.screenModelScope.launch { viewModel.resolveAlerte(alerte.id, "resolue") } }) { Text("Résoudre") }
                        }
                    }
                    item(content = EmergencyContactsTitle)
                    if (s.contacts.isEmpty()) item(content = EmptyContactsItem)
                    items(s.contacts.size, key = { s.contacts[it].id }) { i ->
                        val contact = s.contacts[i]
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            Text("${contact.nom} · ${contact.telephone}", color = AppColors.current.textPrimary)
                            TextButton(onClick = { viewModel.supprimerContact(contact) }) { Text("Retirer") }
                        }
                    }
                }
                else -> LoadingIndicator(Modifier.padding(padding))
            }
        }
    }
}
