/*
 * Voyager screen for real-estate transactions. It obtains TransactionsImmoViewModel from Koin,
 * collects its uiState as Compose state, and listens to its payment side effects while it stays in
 * composition. The scaffold shows the shared top bar with the TRANSACTIONS tab selected. Its
 * padding, the state and the navigator are passed to TransactionsImmobilierContent.
 */
package app.immobilier.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import app.feature.immobilier.TransactionsImmoViewModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** Écran Transactions immobilier. */
object TransactionsImmobilierScreenImpl : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<TransactionsImmoViewModel>()
        val uiState by viewModel.uiState.collectAsState()

        // Keyed on Unit, the collection starts once when the screen enters composition and is
        // cancelled when it leaves, so recompositions do not restart it.
        LaunchedEffect(Unit) {
            viewModel.sideEffect.collect { effect ->
                when (effect) {
                    PaiementSideEffect.OuvrirCheckout, PaiementSideEffect.ErreurNavigateur -> {
                    }
                    PaiementSideEffect.RetourSucces, PaiementSideEffect.RetourAnnule -> {
                    }
                }
            }
        }

        Scaffold(
            topBar = { MesDossiersTopBarContent(navigator, MainTabs.TRANSACTIONS) },
            containerColor = MaterialTheme.colorScheme.background,
        ) { padding ->
            TransactionsImmobilierContent(padding, rememberUpdatedState(uiState), navigator)
        }
    }
}
