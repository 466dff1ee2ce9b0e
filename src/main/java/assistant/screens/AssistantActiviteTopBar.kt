package assistant.screens

import app.ui.components.AppTopBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import cafe.adriel.voyager.navigator.Navigator

@Composable
fun AssistantActiviteTopBar(uiState: State<AssistantActiviteState>, navigator: Navigator, viewModel: NooneActiviteViewModel) =
    AppTopBar("Activité de Noone", subtitle = "Ce que Noone a consulté ou proposé", onBack = { navigator.pop() })
