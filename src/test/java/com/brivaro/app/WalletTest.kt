package com.brivaro.app

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.screens.WalletScreen
import app.network.SuccessResult
import app.ui.components.formatMontant
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.domain.wallet.DestinataireVirement
import com.brivaro.app.feature.wallet.WalletUiState
import com.brivaro.app.feature.wallet.WalletViewModel
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Wallet jobs (part P03) through the app's Koin and screens, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class WalletTest {
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    private val phone = "+224620000010"
    private val other = "+224620000020"

    /** Signs in a user with [solde] GNF deposited; returns its account id. */
    private fun signedIn(solde: Long): String = runBlocking {
        val me = server.backend.auth.createUser(phone, "motdepasse", "1234", "Awa", "Camara")
        server.backend.auth.createUser(other, "motdepasse", "5678", "Ibrahima", "Diallo")
        if (solde > 0) server.backend.wallet.deposer(me.id, solde)
        (GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") as SuccessResult).data
        me.id
    }

    private fun viewModel() = GlobalContext.get().get<WalletViewModel>()

    /** Runs the main looper until the view model's state meets [done] (network calls run on their own threads). */
    private fun WalletViewModel.await(done: (WalletUiState) -> Boolean): WalletUiState {
        val end = System.currentTimeMillis() + 10_000
        while (!done(state.value)) {
            check(System.currentTimeMillis() < end) { "state not reached: ${state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return state.value
    }

    @Test
    fun j1_theDashboardShowsTheBalanceAndRecentOperations() {
        signedIn(150_000)
        compose.openScreen(WalletScreen.instance)
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(formatMontant(150_000L))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Dépôt agent").assertExists()
    }

    @Test
    fun j2_historyPagesUntilTheLastOperation() {
        val me = signedIn(0)
        repeat(25) { server.backend.wallet.deposer(me, 1_000) }
        val vm = viewModel()
        vm.loadWallet()
        assertEquals(20, vm.await { !it.isLoading && it.wallet != null }.transactions.size)
        vm.loadMoreTransactions()
        val s = vm.await { it.transactions.size == 25 }
        assertEquals(false, s.hasMore)
        assertEquals(25_000L, s.wallet?.solde)
    }

    @Test
    fun j4_sendToAPhoneWithTheFeeQuoteAndPin_balancesMove() {
        signedIn(100_000)
        val vm = viewModel()
        vm.loadWallet()
        vm.await { it.wallet != null }
        vm.fetchDevis(10_000)
        assertEquals(100L, vm.await { it.devis != null }.devis?.frais)

        vm.transfererAction(DestinataireVirement.Telephone(other), 10_000, "Loyer", "0000")
        assertTrue(vm.await { it.error != null }.error!!.contains("403"))
        assertNull(vm.state.value.lastTransaction)
        assertEquals(100_000L, server.backend.wallet.soldes.values.max())

        vm.transfererAction(DestinataireVirement.Telephone(other), 10_000, "Loyer", "1234")
        val s = vm.await { it.lastTransaction != null && it.transactions.size == 2 }
        assertEquals(89_900L, s.wallet?.solde)
        val recipient = server.backend.auth.accounts.values.first { it.telephone == other }
        assertEquals(10_000L, server.backend.wallet.soldes[recipient.id])
        assertEquals(false, s.transactions.first().entrant)
    }
}
