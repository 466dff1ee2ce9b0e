/*
 * Lists the internet passes of a two-letter zone by group and buys the one the user picks. The
 * zone field drives loading through a keyed effect, and the service's state flow feeds the list. A
 * tap puts a pass into choisi, which opens the purchase dialog, and clearing choisi closes it.
 * Loading, buying and their results all go through the injected EvraLinService, whose erreur,
 * execution and enCours fields the screen shows.
 */
package evralin.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.actions.DeferredAction
import app.presentation.EvraLinService
import app.theme.AppColors
import app.ui.components.AppTopBar
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.repositories.CatalogueItemOm
import org.koin.compose.koinInject

/**
 * « Pass Internet », the Orange Money hub's first tile (`NavigatorAction` 14): the internet passes
 * of a zone by group, one chosen (`ClickAction` 0) then bought from the wallet (`DeferredAction` 5).
 */
data object LoginScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val service = koinInject<EvraLinService>()
        val state = service.state.collectAsState().value
        // The zone starts on "GN", so passes load on first display without any typing.
        val zone = remember { mutableStateOf("GN") }
        val choisi = remember { mutableStateOf<CatalogueItemOm?>(null) }
        // The effect is keyed on the zone, so each edit restarts it and cancels the previous run.
        // Only a complete code triggers a load: typing "g" gives "G" and loads nothing, while "gn"
        // gives "GN" and loads.
        LaunchedEffect(zone.value) {
            if (zone.value.length == 2) service.chargerPass(zone.value)
        }
        Scaffold(topBar = { AppTopBar(title = "Pass Internet", onBack = { navigator.pop() }) }) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                item {
                    // Input is uppercased and cut to two characters, so pasting "gnb" yields "GN".
                    OutlinedTextField(zone.value, { zone.value = it.uppercase().take(2) }, Modifier.fillMaxWidth(), label = { Text("Zone") }, singleLine = true)
                }
                state.erreur?.let { item { Text(it, color = AppColors.current().error) } }
                state.execution?.reference?.let { item { Text("Pass activé : $it", fontWeight = FontWeight.Bold) } }
                state.passes.forEach { (groupe, passes) ->
                    item { CapitalizedTitleItem(groupe)(this) }
                    // All groups share one lazy list, so pass ids must be unique across groups,
                    // not just within one.
                    items(passes, key = { it.id }) { pass ->
                        Card(onClick = { ClickAction(0, pass, choisi)() }, modifier = Modifier.fillMaxWidth()) {
                            Box(Modifier.padding(12.dp)) { CatalogueItemCard(pass)(this) }
                        }
                    }
                }
            }
        }
        // The dialog exists only while choisi holds a pass. Cancelling or dismissing sets it back
        // to null, and Buy stays disabled while enCours is set.
        choisi.value?.let { pass ->
            AlertDialog(
                onDismissRequest = { choisi.value = null },
                title = { Text("Acheter ${pass.nomAffichage ?: pass.nom}") },
                text = { Text("Payé depuis votre portefeuille") },
                confirmButton = { TextButton(onClick = { DeferredAction(5, service, choisi)() }, enabled = !state.enCours) { Text("Acheter") } },
                dismissButton = { TextButton(onClick = { choisi.value = null }) { Text("Annuler") } },
            )
        }
    }
}
