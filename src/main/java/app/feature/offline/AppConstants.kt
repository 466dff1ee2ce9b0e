/*
 * A Voyager screen object that lists the offline queue's operations and flushes them on demand. It
 * resolves the queue from Koin, observes its pending flow and keeps the last flush report in state
 * remembered for this composition. The sync button launches flushOperations on the composition's
 * scope and stores its result, which the first row then shows under the button. Each operation
 * follows as a card keyed by its cle, with a French label for its state, its attempt count and any
 * message.
 */
package app.feature.offline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.core.offline.EtatOperation
import com.brivaro.app.core.offline.OfflineOperationQueue
import kotlinx.coroutines.launch
import network.FlushResult
import org.koin.compose.koinInject

/**
 * « Opérations en attente » (the offline file of operations, opened from « Payer sans réseau »): the
 * payments settled without network, their state and attempts, and a sync that sends the queued ones.
 */
object AppConstants : Screen {
    @Composable
    override fun Content() {
        // Used only by the top bar's back arrow, which pops this screen.
        val navigator = LocalNavigator.currentOrThrow
        val file = koinInject<OfflineOperationQueue>()
        // Recomposes the list whenever the queue's pending flow emits; the rows and the button's
        // enabled state both read this value.
        val operations by file.pending.collectAsState()
        // Null until the first sync returns, so no report line shows before then; it is dropped
        // when the screen leaves composition.
        val bilan = remember { mutableStateOf<FlushResult?>(null) }
        // The scope is cancelled when this screen leaves composition, and a flush still running is
        // cancelled with it.
        val scope = rememberCoroutineScope()
        Scaffold(topBar = { AppTopBar(title = "Opérations en attente", onBack = { navigator.pop() }) }, containerColor = AppColors.current().background) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item {
                    // The button is enabled only when at least one operation is EN_FILE: with two
                    // ENVOYEE and one REFUSEE it stays disabled.
                    AppButtons.PrimaryButton("Synchroniser", { scope.launch { bilan.value = file.flushOperations() } },
                        enabled = operations.any { it.etat == EtatOperation.EN_FILE }, fullWidth = true)
                    // With acquittees 2, refusees 1 and restantes 0, this reads "2 envoyée(s), 1
                    // refusée(s), 0 en attente".
                    bilan.value?.let { Text("${it.acquittees} envoyée(s), ${it.refusees} refusée(s), ${it.restantes} en attente", color = AppColors.current().textSecondary) }
                }
                // The empty state sits under the button row, and that button is then disabled
                // because no operation is EN_FILE.
                if (operations.isEmpty()) item { EmptyState(title = "Aucune opération en attente") }
                // Lazy list keys must be unique, so each operation needs its own cle; the keys
                // also keep each card's identity when the list changes.
                items(operations, key = { it.cle }) { op ->
                    ClickableCard(Modifier.fillMaxWidth()) {
                        Text(op.libelle, color = AppColors.current().textPrimary)
                        // The when is exhaustive and has no else, so a new EtatOperation value
                        // will not compile until it gets a label here.
                        val etat = when (op.etat) { EtatOperation.EN_FILE -> "En attente"; EtatOperation.ENVOYEE -> "Envoyée"; EtatOperation.REFUSEE -> "Refusée" }
                        // A REFUSEE operation tried 3 times with a message reads "Refusée · 3
                        // tentative(s) · " followed by the message; with no message the tail is
                        // left off.
                        Text("$etat · ${op.tentatives} tentative(s)" + (op.message?.let { " · $it" } ?: ""), color = AppColors.current().textSecondary)
                    }
                }
            }
        }
    }
}
