package feature.wallet.screens

import agriculture.screens.ScreenContentLambda
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import app.actions2.NavigatorStateAction
import app.feature.offline.OfflineWalletScreen
import app.ui.components.AppTopBar
import app.ui.components.TextLinkButton
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.feature.wallet.WalletViewModel

/**
 * Wallet dashboard (the body of the Portefeuille tile and the Argent tab): the refreshable list of
 * [DashboardContent] (balance, quick actions, operations, the next page near the end) under the
 * money services' pages (« Payer sans réseau », Swap, Orange Money, FENVANOR), and « Plus », the
 * sheet of the glue `agriculture.screens.ScreenContentLambda` 1 with the beneficiary book under it
 * (glue `NavigatorStateAction` 4, which closes the sheet).
 */
object WalletContent {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel: WalletViewModel = navigator.lastItem.koinScreenModel()
        val state = viewModel.state.collectAsState()
        val refreshing = remember { mutableStateOf(false) }
        val errorState = remember { mutableStateOf<String?>(null) }
        val plus = remember { mutableStateOf(false) }
        val listState = rememberLazyListState()
        LaunchedEffect(Unit) { viewModel.loadWallet() }
        LaunchedEffect(listState) {
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }.collect(LoadMoreCollector(viewModel, state, 0))
        }
        Scaffold(topBar = {
            AppTopBar(title = "Mon portefeuille", showBack = false, actions = { TextButton({ plus.value = true }) { Text("Plus") } })
        }) { padding ->
            Column(Modifier.padding(padding)) {
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    TextLinkButton("Payer sans réseau", { navigator.push(OfflineWalletScreen) })
                    TextLinkButton("Swap espèces", { navigator.push(app.actions2.SwapAccueilScreen) })
                    TextLinkButton("Services Orange Money", { navigator.push(app.navigation.screens.EvraLinScreen.INSTANCE) })
                    TextLinkButton("FENVANOR", { navigator.push(app.ui.screenmodel.FenvanorScreen) })
                }
                DashboardContent({ viewModel.loadWallet() }, refreshing, state, listState, navigator, viewModel, errorState)(PaddingValues())
            }
        }
        if (plus.value) {
            ModalBottomSheet(onDismissRequest = { plus.value = false }) {
                remember(navigator) { ScreenContentLambda(state, navigator, 1) }(this, currentComposer, 0)
                TextButton(remember(navigator) { NavigatorStateAction(navigator, plus, 4) }) { Text("Mes bénéficiaires") }
            }
        }
    }
}
