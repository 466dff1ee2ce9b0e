/*
 * Exercises the app's money features end to end under Robolectric: savings goals, plan
 * subscriptions, loyalty points, financing activations, a mobile-money bridge and its services,
 * telsatias, FENVANOR units and a cash-swap market. Each test seeds the single signed-in account
 * through BackendRule's backend maps or through API calls resolved from Koin. It then drives the
 * screens through fromHome, fromArgent and financeDashboard, or calls a view model directly.
 * Assertions check both the text shown and the balances, points and records left in the backend,
 * so a refused step is proven by an unchanged map.
 */
package com.brivaro.app

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.SuccessResult
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openProfile
import com.brivaro.app.testing.openHome
import com.brivaro.app.testing.openScreen
import org.robolectric.annotation.Config
import app.presentation.CarteItemContent
import app.presentation.ServiceDeleteJob
import app.presentation.ServicesAnnuaireViewModel
import app.network.ApiException
import com.brivaro.app.data.repositories.ApiClient
import com.brivaro.app.data.repositories.creerObjectif
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import finance.FinanceViewModel
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.fenvanor.ErrorReporter
import app.fenvanor.convert
import app.fenvanor.loadReleve
import app.fenvanor.recharge
import com.brivaro.app.data.finance.ActivateActivationCall
import com.brivaro.app.data.finance.PayContributionCall
import com.brivaro.app.data.repositories.fetchBridgeHistorique
import com.brivaro.app.data.repositories.fetchBridgeSimulation
import com.brivaro.app.data.repositories.fetchBridgeTransfer
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Savings, finance and money services, from their entry screens against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1000dp") // the home's tiles and the tab pages' rows above the bottom bar
class SavingsFinanceTest {
    /**
     * Holds the backend whose auth and money maps the tests seed before a flow and read after it,
     * to check exactly what was debited, credited or stored.
     */
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    /**
     * Used both to create the account and to log in; that account is the only one until cashHolder
     * adds a second, which is why tests read it with accounts.values.single() before any
     * cashHolder call.
     */
    private val phone = "+224620000004"

    /**
     * Runs before each test, so every flow starts signed in; runBlocking is needed because login
     * suspends, and the assertion stops the test before its body if login is not a SuccessResult.
     */
    @Before
    fun signIn() = runBlocking {
        // PIN "1234" is the one every confirm dialog and API call in this class accepts; the other
        // PINs typed below (9999, 4321, 8642, 0000) are there to be refused.
        server.backend.auth.createUser(phone, "motdepasse", "1234", "Awa", "Camara")
        val store: AuthStore = GlobalContext.get().get()
        assertTrue(store.login(phone, "motdepasse") is SuccessResult)
    }

    /**
     * Matches only a node that shows the label and accepts text, so a button or title with the
     * same words is skipped; it fails if two text fields carry the label.
     */
    private fun field(label: String) = compose.onNode(hasText(label) and hasSetTextAction())

    /**
     * Substring match, so a prefix such as "Dépôt 35" finds a longer formatted line; waitUntil
     * throws a timeout after 5 seconds when the text never appears, which is how a missing message
     * fails a test.
     */
    private fun waitForText(text: String) = compose.waitUntil(5_000) {
        // fetchSemanticsNodes returns an empty list rather than throwing, so the condition stays
        // false until the text is composed.
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits for a screen model's state, running the main looper where its coroutines resume. */
    private fun until(condition: () -> Boolean) = compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** The app from its start, signed in: the home (« Explorer »), its [tile] scrolled to and tapped. */
    private fun fromHome(tile: String) {
        // The home's tiles sit in a lazy list that composes only what is scrolled to; the wait
        // covers the time before that list exists.
        compose.openHome()
        compose.waitUntil(5_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // Only the first container with a scroll-to-node action is used, so the tile must be in
        // it.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(tile))
        compose.onNodeWithText(tile).performClick()
    }

    /** The app from its start, signed in: the Argent tab, then the wallet page's [entry]. */
    private fun fromArgent(entry: String) {
        compose.openScreen()
        // The Tab role keeps the match on the tab and off any other « Argent » text.
        compose.onNode(hasText("Argent") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        waitForText(entry)
        // performScrollTo reaches the entry wherever it falls on the wallet page before tapping
        // it.
        compose.onNodeWithText(entry).performScrollTo().performClick()
    }

    /** From the start: the home's Finance tile, then the hub's button to the dashboard. */
    private fun financeDashboard() {
        // The hub shows « Score d'activité » once loaded, the point from which its button can be
        // found.
        fromHome("Finance")
        waitForText("Score d'activité")
        // The Button role separates the dashboard button from any other « Tableau de bord » text.
        compose.onNode(hasText("Tableau de bord") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        // « Demander » belongs to the dashboard, so its appearance marks the dashboard as loaded
        // for the callers.
        waitForText("Demander")
    }

    /**
     * From the empty state to one goal: the target typed as 500000 comes back formatted as « 0 /
     * 500 000 GNF », nothing saved yet.
     */
    @Test
    fun hubListsMyGoalsAndTheirTotal() {
        fromHome("Épargne")
        waitForText("Aucun objectif d'épargne")
        compose.onNodeWithContentDescription("Créer un objectif").performClick()
        field("Nom de l'objectif").performTextInput("Moto")
        field("Montant cible").performTextInput("500000")
        compose.onNodeWithText("Créer l'objectif").performClick()
        // Back on the hub once created; it reloads and shows the goal.
        waitForText("0 / 500 000 GNF")
        // Checked after the progress line, which already proves the hub reloaded after creation.
        compose.onNodeWithText("Moto").assertExists()
    }

    /**
     * With an auto-debit set, creating a goal asks for the PIN; a refused PIN must leave the goals
     * map empty, and the accepted one stores name, amount and frequency.
     */
    @Test
    fun createAGoalFromTheHub_aWrongPinGetsTheServersMessage() {
        fromHome("Épargne")
        compose.onNodeWithContentDescription("Créer un objectif").performClick()
        field("Nom de l'objectif").performTextInput("Mariage")
        field("Montant cible").performTextInput("450000")
        // Turning the auto-debit on brings the amount field and the frequency choices used next.
        compose.onNodeWithContentDescription("Versement automatique").performClick()
        field("Montant").performTextInput("15000")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Hebdomadaire"))
        compose.onNodeWithText("Hebdomadaire").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Créer l'objectif"))
        compose.onNodeWithText("Créer l'objectif").performClick()
        field("Code PIN").performTextInput("9999")
        compose.onNodeWithText("Confirmer").performClick()
        waitForText("Code PIN incorrect.")
        // Proves the goal is only created once the PIN is accepted, not when the form is
        // submitted.
        assertTrue(server.backend.money.goals.isEmpty())

        // Cleared first because performTextInput appends: without it the field would hold «
        // 99991234 ».
        field("Code PIN").performTextClearance()
        field("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        compose.waitUntil(5_000) { server.backend.money.goals.isNotEmpty() }
        val goal = server.backend.money.goals.values.single()
        // The « Hebdomadaire » choice reaches the backend as "weekly", the amount as a Long.
        assertEquals(listOf("Mariage", 15_000L, "weekly"), listOf(goal.name, goal.autoDebitAmount, goal.autoDebitFrequency))
        waitForText("0 / 450 000 GNF")
    }

    /** From the start: the profile's « Abonnements ». */
    @Test @Config(qualifiers = "h1500dp")
    fun switchPlanBilledFromTheWalletWithPin() {
        val userId = server.backend.auth.accounts.values.single().id
        // 60 000 covers Pro but not Business: Pro leaves 10 000 below, so it costs 50 000.
        server.backend.money.soldes[userId] = 60_000
        compose.openProfile()
        waitForText("Abonnements")
        compose.onNodeWithText("Abonnements").performScrollTo().performClick()
        waitForText("Choisir Pro")
        // Business sits lower on the plans page than Pro, hence the scroll before its button.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Choisir Business"))

        // Business costs more than the wallet holds: refused, nothing billed.
        compose.onNodeWithText("Choisir Business").performClick()
        // The PIN typed here is the correct one, so the refusal that follows comes from the
        // balance alone.
        compose.onNodeWithText("Changer de plan").performClick()
        field("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        waitForText("Solde insuffisant.")
        // A back press leaves the refusal; the unchanged 60 000 then proves nothing was billed.
        Espresso.pressBack()
        assertEquals(60_000L, server.backend.money.soldes[userId])

        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Choisir Pro"))
        compose.onNodeWithText("Choisir Pro").performClick()
        compose.onNodeWithText("Changer de plan").performClick()
        field("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        // Waits on the subscription record, which stays null until the backend accepts the change.
        compose.waitUntil(5_000) { server.backend.money.abonnements[userId] != null }
        // The page only offers « Résilier » once subscribed, so reaching it shows the screen took
        // the new plan.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Résilier"))
        assertEquals("pro", server.backend.money.abonnements[userId]?.plan?.slug)
        assertEquals(10_000L, server.backend.money.soldes[userId])
    }

    /**
     * Seeds 100 000 in the wallet and a 250 000 goal at zero, then deposits 35 000 and withdraws
     * 10 000 from the goal's page.
     */
    @Test
    fun aGoalsCardOpensItsDetail_depositWithPinAndWithdraw() {
        val api: ApiClient = GlobalContext.get().get()
        val userId = server.backend.auth.accounts.values.single().id
        server.backend.money.soldes[userId] = 100_000
        // Created straight through the API client, so the hub opens on one goal; the returned id
        // reads the goal back at the end.
        val goal = runBlocking { api.creerObjectif("Vélo", 250_000, "GNF", null, null, null, null) }
        fromHome("Épargne")
        waitForText("Vélo")
        // A new goal's card shows 0% and « atteint » as separate text nodes.
        compose.onNodeWithText("0%").assertExists()
        compose.onNodeWithText("atteint").assertExists()
        compose.onNodeWithText("Vélo").performClick()
        waitForText("Historique")
        field("Montant").performTextInput("35000")
        compose.onNodeWithText("Déposer").performClick()
        // A wrong PIN is refused first; the balance is only checked after the correct one.
        field("Code PIN").performTextInput("4321")
        compose.onNodeWithText("Confirmer").performClick()
        waitForText("Code PIN incorrect.")
        field("Code PIN").performTextClearance()
        field("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        waitForText("Dépôt 35")
        // 100 000 minus the 35 000 deposited.
        assertEquals(65_000L, server.backend.money.soldes[userId])
        field("Montant").performTextInput("50000")
        compose.onNodeWithText("Retirer").performClick()
        // 50 000 is more than the 35 000 saved, so the withdrawal is refused with this message.
        waitForText("Montant supérieur à l'épargne.")
        field("Montant").performTextClearance()
        field("Montant").performTextInput("10000")
        compose.onNodeWithText("Retirer").performClick()
        waitForText("Retrait 10")
        // 65 000 plus the 10 000 withdrawn gives 75 000; the goal keeps 35 000 minus 10 000, that
        // is 25 000.
        assertEquals(75_000L, server.backend.money.soldes[userId])
        assertEquals(25_000L, server.backend.money.goals.getValue(goal.id).currentAmount)
    }

    @Test
    fun stopTheAutoDebitFromTheGoalsPage() {
        val api: ApiClient = GlobalContext.get().get()
        // A monthly 12 000 auto-debit, with the account's PIN "1234" passed along.
        val goal = runBlocking { api.creerObjectif("Scolarité", 600_000, "GNF", 12_000, "monthly", null, "1234") }
        fromHome("Épargne")
        waitForText("Scolarité")
        compose.onNodeWithText("Scolarité").performClick()
        // The goal's page tells the auto-debit set up: its amount and its frequency.
        waitForText("Versement automatique : 12 000 GNF par mois")
        compose.onNodeWithText("Arrêter le versement automatique").performClick()
        // Waits for the stop button to vanish, the page's sign the stop was taken, before reading
        // the backend.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Arrêter le versement automatique")).fetchSemanticsNodes().isEmpty() }
        // A stopped auto-debit is stored with no amount at all, not a zero.
        assertEquals(null, server.backend.money.goals.getValue(goal.id).autoDebitAmount)
    }

    /**
     * Drives ServicesAnnuaireViewModel without a screen: 700 points seeded, 500 exchanged for 50
     * 000 GNF, then a second exchange refused with 200 left.
     */
    @Test
    fun loyaltyPointsAndExchangeOf500Points() = runBlocking {
        val userId = server.backend.auth.accounts.values.single().id
        server.backend.money.points[userId] = 700
        val vm: ServicesAnnuaireViewModel = GlobalContext.get().get()
        // Invoking CarteItemContent with the view model inside runBlocking fills stateSlice's
        // programme, which the next checks read.
        CarteItemContent(vm)()
        assertEquals(700, vm.stateSlice.value.programme?.points)
        assertEquals(listOf(false, false), vm.stateSlice.value.programme?.defis?.map { it.estComplete })

        // Set by the success callback, proving the exchange reported success.
        var done = false
        ServiceDeleteJob(vm, "solde") { done = true }()
        assertTrue(done)
        // 700 − 500 leaves 200 points, and the wallet, never seeded, holds exactly the 50 000
        // credited.
        assertEquals(200, server.backend.money.points[userId])
        assertEquals(50_000L, server.backend.money.soldes[userId])
        CarteItemContent(vm)()
        // Reloaded just before, the history holds the exchange as a single entry of −500 points.
        assertEquals(-500, vm.stateSlice.value.programme?.historique?.single()?.points)

        // 200 points left: refused, nothing credited.
        ServiceDeleteJob(vm, "solde") { done = false }()
        // done is still true: the failed exchange never ran its callback, which would have set it
        // to false.
        assertTrue(done)
        assertTrue(vm.stateSlice.value.error != null)
        assertEquals(50_000L, server.backend.money.soldes[userId])
    }

    /**
     * Runs FinanceViewModel directly: the new account's score of 20 caps what activate accepts,
     * and the granted activation then shows in the contributions and the dashboard counters.
     */
    @Test
    fun applyingIsCappedByTheActivityScore() {
        val vm: FinanceViewModel = GlobalContext.get().get()
        // load resumes its coroutines on the main looper; until runs that looper while waiting, or
        // the state would never change here.
        vm.load()
        until { vm.state.value.dashboard != null }
        assertEquals(20, vm.state.value.activityScore)
        // A new account is rated "eleve" risk yet still eligible.
        assertEquals("eleve", vm.state.value.dashboard?.niveauRisque)
        assertTrue(vm.state.value.eligibilite?.eligible == true)

        // 20 points allow 200 000 GNF: 300 000 is refused, 120 000 over 12 months at 10 % a year is granted.
        vm.activate("murabaha", 300_000, 12, "Moto", "vehicule", "Moto Yamaha", "Garage Conakry")
        until { !vm.state.value.isSubmitting }
        // The refusal surfaces as an error whose text carries the HTTP status 422.
        assertTrue(vm.state.value.error!!.contains("422"))
        vm.activate("murabaha", 120_000, 12, "Moto", "vehicule", "Moto Yamaha", "Garage Conakry")
        until { vm.state.value.selectedActivation != null }
        val activation = vm.state.value.selectedActivation!!
        // 120 000 plus 10 % for the year gives 132 000, spread over 12 contributions, one a month.
        assertEquals(132_000L, activation.montantTotal)
        assertEquals(12, activation.contributions.size)

        // refresh with "active" lists running activations; only the granted one is there, the
        // refused call having created none.
        vm.refresh("active")
        until { !vm.state.value.loading }
        assertEquals(listOf(activation.id), vm.state.value.contributions.map { it.id })
        vm.load()
        until { !vm.state.value.loading }
        assertEquals(1, vm.state.value.dashboard?.activationsActives)
        // The engaged total is the 132 000 with margin, not the 120 000 asked.
        assertEquals(132_000L, vm.state.value.dashboard?.montantTotalEngage)
    }

    /**
     * 50 000 sent over the bridge arrives as 48 750, a 1 250 fee; a transfer to a number with no
     * wallet fails first, then one to the signed-in account's own number succeeds.
     */
    @Test
    fun bridgeFromOrangeMoneyToTheWallet() {
        val userId = server.backend.auth.accounts.values.single().id
        fromArgent("Services Orange Money")
        compose.onNodeWithText("Virement OM vers Wallet").performClick()
        field("Numéro Orange Money").performTextInput("622333444")
        field("Numéro du portefeuille").performTextInput("629999999")
        field("Montant").performTextInput("50000")
        // The button waits while the bridge's history loads (one « en cours » flag for both).
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Simuler les frais") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Simuler les frais").performClick()
        // The simulation's card comes below the button, in the list: scrolled to once it is there.
        compose.waitUntil(5_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("reçu 48 750 GNF", substring = true)) }.isSuccess }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Transférer"))
        // The transfer button only enables once the simulation's result is in.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Transférer") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // An amount changed after its simulation waits for a simulation of its own.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Montant"))
        // Typing "0" appends, turning 50000 into 500000, an amount not simulated, so the button
        // must be disabled.
        field("Montant").performTextInput("0")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Transférer"))
        compose.onNodeWithText("Transférer").assertIsNotEnabled()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Montant"))
        // Restored to the simulated 50 000: the button is tapped below without a new simulation,
        // so it enables again for that amount.
        field("Montant").performTextClearance()
        field("Montant").performTextInput("50000")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Transférer"))
        compose.onNodeWithText("Transférer").performClick()
        compose.onNodeWithText("Confirmer").performClick()
        // The wallet number typed first belongs to no account, so the backend refuses and nothing
        // is credited.
        waitForText("Aucun portefeuille pour ce numéro")

        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Numéro du portefeuille"))
        field("Numéro du portefeuille").performTextClearance()
        // The local part of the signed-in account's phone, so this transfer lands in its own
        // wallet.
        field("Numéro du portefeuille").performTextInput("620000004")
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Simuler les frais") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Simuler les frais").performClick()
        // The simulation's card comes below the button, in the list: scrolled to once it is there.
        compose.waitUntil(5_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("reçu 48 750 GNF", substring = true)) }.isSuccess }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Transférer"))
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Transférer") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Transférer").performClick()
        compose.onNodeWithText("Confirmer").performClick()
        // BR1 is the reference the backend gives the first transfer, shown with its status.
        waitForText("Transfert BR1 : reussi")
        // The wallet, never seeded, holds only the 48 750 received.
        assertEquals(48_750L, server.backend.money.soldes[userId])
        // The scroll fails unless the history lists a row starting with the transfer's reference.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("BR1 ·", substring = true))
    }

    @Test
    fun theWalletOpensTheOrangeMoneyHub_aServiceNotOfferedTakesNoTap() {
        fromArgent("Services Orange Money")
        waitForText("Pass Internet")
        // A service not offered is shown without a click action, while an offered one opens its
        // page.
        compose.onNodeWithText("Assurance Mobile").assertHasNoClickAction()
        compose.onNodeWithText("Pass Internet").performClick()
        waitForText("Semaine 5 Go")
    }

    /**
     * 25 000 buys one weekly pass and leaves 5 000, so the pass costs 20 000; a second purchase is
     * refused for the balance.
     */
    @Test
    fun buyAnInternetPassOfTheZoneFromTheWallet() {
        val userId = server.backend.auth.accounts.values.single().id
        server.backend.money.soldes[userId] = 25_000
        fromArgent("Services Orange Money")
        compose.onNodeWithText("Pass Internet").performClick()
        waitForText("Semaine 5 Go")
        // The zone field starts filled, so it is cleared before typing.
        field("Zone").performTextClearance()
        field("Zone").performTextInput("SN")
        // The other zone's catalogue lacks the weekly pass; waiting for it to go proves the list
        // reloaded for that zone.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Semaine 5 Go").fetchSemanticsNodes().isEmpty() }
        waitForText("6000 GNF")
        field("Zone").performTextClearance()
        field("Zone").performTextInput("GN")
        waitForText("Semaine 5 Go")
        compose.onNodeWithText("Semaine 5 Go").performClick()
        compose.onNodeWithText("Acheter").performClick()
        waitForText("Pass activé : OM1")
        assertEquals(5_000L, server.backend.money.soldes[userId])
        compose.onNodeWithText("Semaine 5 Go").performClick()
        compose.onNodeWithText("Acheter").performClick()
        // 5 000 is below the 20 000 pass: refused, balance unchanged.
        waitForText("Solde insuffisant")
        assertEquals(5_000L, server.backend.money.soldes[userId])
    }

    /**
     * A 5 000 credit sold at the counter debits the agent's wallet by 5 000 and earns 2.0 % of it,
     * 100 GNF.
     */
    @Test
    fun counterSaleIsCountedInItsStatsAndCommission() {
        val userId = server.backend.auth.accounts.values.single().id
        server.backend.money.soldes[userId] = 30_000
        fromArgent("Services Orange Money")
        compose.onNodeWithText("Guichet agent").performClick()
        waitForText("0 ventes")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Crédit 5 000", substring = true))
        compose.onNodeWithText("Crédit 5 000", substring = true).performClick()
        field("Numéro du client").performTextInput("620000077")
        compose.onNodeWithText("Vendre").performClick()
        waitForText("1 ventes")
        waitForText("Commissions 100 GNF (2.0 %)")
        // 30 000 minus the 5 000 credit sold.
        assertEquals(25_000L, server.backend.money.soldes[userId])
    }

    @Test
    fun financeHubShowsTheProductsAndOpensMyFinancing() {
        // An ijara of 100 000 over 10 months, seeded through the API so « Mes financements » has a
        // running entry to open.
        runBlocking { ActivateActivationCall(GlobalContext.get().get(), "ijara", 100_000, 10, null, "equipement", "Frigo", "Boutique", null)() }
        fromHome("Finance")
        waitForText("Score d'activité")
        compose.onNodeWithText("Partenariat aux profits et pertes partagés").assertExists()
        compose.onNodeWithText("Mes financements").performClick()
        waitForText("En cours")
        compose.onNodeWithText("Ijara").performClick()
        waitForText("Détail du prêt")
    }

    /**
     * A telsatia in the shape the backend serves: fixed 50 000 contribution, given status, and one
     * member whose userId decides whose list shows it.
     */
    private fun tontine(id: String, statut: String, membre: String) = buildJsonObject {
        put("id", id); put("nom", "Tontine $id"); put("montantCotisation", 50_000); put("statut", statut)
        put("membres", buildJsonArray { addJsonObject { put("userId", membre) } })
    }

    @Test
    fun myTontinesRunningOnTopThenCreateOne() {
        val me = server.backend.auth.accounts.values.single().id
        // Two of mine, one pending and one active, plus an active one whose only member is another
        // id.
        server.backend.money.tontines += listOf(tontine("a", "en_attente", me), tontine("b", "active", me), tontine("c", "active", "autre"))
        fromHome("Tontines")
        waitForText("Tontine a")
        compose.onNodeWithText("En cours").assertExists()
        // The active telsatia of mine shows on two nodes, in the running section on top and in the
        // list.
        compose.onAllNodesWithText("Tontine b").assertCountEquals(2)
        // A telsatia the account is not a member of never appears.
        compose.onNodeWithText("Tontine c").assertDoesNotExist()

        compose.onNodeWithContentDescription("Créer une telsatia").performClick()
        waitForText("Cotisation (GNF)")
        // hasSetTextAction keeps the match on the input, since « Nom » may also appear as plain
        // text.
        compose.onNode(hasSetTextAction() and hasText("Nom")).performTextInput("Tontine du marché")
        compose.onNode(hasSetTextAction() and hasText("Cotisation (GNF)")).performTextInput("25000")
        compose.onNodeWithText("hebdomadaire").performClick()
        compose.onNode(hasSetTextAction() and hasText("Nombre de membres")).performTextInput("6")
        compose.onNodeWithText("Créer").performScrollTo().performClick()
        waitForText("Mes telsatias")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Tontine du marché"))
        // The new telsatia shows its frequency and one member of the six asked: the creator alone.
        compose.onNodeWithText("hebdomadaire · 1/6 membres", substring = true).assertExists()
        val creee = server.backend.money.tontines.last()
        // The creator is recorded as its only member, under the signed-in account's id.
        assertEquals(me, creee["membres"]!!.jsonArray.single().jsonObject["userId"]!!.jsonPrimitive.content)
    }

    /**
     * A first load that fails shows « Réessayer »; once the data is readable, the retry reloads
     * and the button goes.
     */
    @Test
    fun tontinesListRetryReloadsAfterAFailedLoad() {
        val me = server.backend.auth.accounts.values.single().id
        // A telsatia served without its name can't be read: the load fails and the list offers a retry.
        val illisible = buildJsonObject { put("id", "x"); put("membres", buildJsonArray { addJsonObject { put("userId", me) } }) }
        server.backend.money.tontines += illisible
        fromHome("Tontines")
        waitForText("Réessayer")
        // Removed by JsonObject equality, then replaced with a readable one before the retry.
        server.backend.money.tontines.remove(illisible)
        server.backend.money.tontines += tontine("a", "en_attente", me)
        compose.onNodeWithText("Réessayer").performClick()
        waitForText("Tontine a")
        compose.onNodeWithText("Réessayer").assertDoesNotExist()
    }

    /**
     * A qard hasan of 90 000 over 3 months, seeded through the API, is paid from its schedule: one
     * instalment, the right PIN after a wrong one.
     */
    @Test
    fun myFinancingsScheduleFromTheHub_payAnInstalmentWithPin() {
        val userId = server.backend.auth.accounts.values.single().id
        server.backend.money.soldes[userId] = 100_000
        runBlocking { ActivateActivationCall(GlobalContext.get().get(), "qard_hasan", 90_000, 3, null, "equipement", "Four", "Boulangerie", null)() }
        fromHome("Finance")
        compose.onNodeWithText("Mes financements").performClick()
        waitForText("Qard hasan")
        compose.onNodeWithText("Qard hasan").performClick()
        waitForText("Prêt solidaire sans marge")
        // Scrolls to the third row so all three instalments are composed before they are counted.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("3. ", substring = true))
        // Qard hasan has no margin: three instalments of 30 000 GNF.
        compose.onAllNodesWithText("30 000 GNF · planifiee").assertCountEquals(3)
        compose.onNodeWithText("1. ", substring = true).performClick()
        field("Code PIN").performTextInput("8642")
        compose.onNodeWithText("Confirmer").performClick()
        waitForText("Code PIN incorrect.")
        field("Code PIN").performTextClearance()
        field("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        waitForText("30 000 GNF · payee")
        // 100 000 minus one 30 000 instalment.
        assertEquals(70_000L, server.backend.money.soldes[userId])
    }

    /**
     * The 500-point exchange again, through the screen: 700 become 200 and the button is then
     * disabled.
     */
    @Test
    fun loyaltyScreenExchanges500Points() {
        val userId = server.backend.auth.accounts.values.single().id
        server.backend.money.points[userId] = 700
        // From the start: the « Argent » tab's dashboard, its « Plus » sheet, « Fidélité ».
        compose.openScreen()
        val argent = androidx.compose.ui.test.hasText("Argent") and androidx.compose.ui.test.SemanticsMatcher.expectValue(
            androidx.compose.ui.semantics.SemanticsProperties.Role, androidx.compose.ui.semantics.Role.Tab)
        // Waits up to 10 seconds for the tab to appear after start.
        compose.waitUntil(10_000) { compose.onAllNodes(argent).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(argent).performClick()
        waitForText("Plus")
        compose.onNodeWithText("Plus").performClick()
        waitForText("Fidélité")
        compose.onNodeWithText("Fidélité").performClick()
        waitForText("700 points")
        compose.onNodeWithText("Défis en cours").assertExists()
        compose.onNodeWithText("Échanger 500 points contre 50 000 GNF").performClick()
        waitForText("200 points")
        assertEquals(50_000L, server.backend.money.soldes[userId])
        // 200 points are below the 500 needed, so the exchange is disabled.
        compose.onNodeWithText("Échanger 500 points contre 50 000 GNF").assertIsNotEnabled()
    }

    /**
     * Drives the FENVANOR functions on the ErrorReporter from Koin without a screen: 25 000 GNF
     * recharged gives 25 convertible units, 30 are refused, 20 converted.
     */
    @Test
    fun fenvanorRechargeByOrangeMoneyThenConversion() = runBlocking {
        val vm: ErrorReporter = GlobalContext.get().get()
        var ref: String? = null
        // The callback keeps the provider reference that convert needs later.
        vm.recharge(25_000) { ref = it.providerRef }
        vm.loadReleve()
        // 25 000 GNF make 25 convertible units, one per 1 000 GNF; the balance stays 0 until
        // converted.
        assertEquals(25L, vm.stateFlow.value.convertible)
        assertEquals(0L, vm.stateFlow.value.solde)

        // More units than the recharge paid for: refused, nothing credited.
        vm.convert(30, ref!!, "orange_money") { }
        assertTrue(vm.stateFlow.value.erreur != null)
        // ref!! fails the test if recharge never ran its callback.
        vm.convert(20, ref!!, "orange_money") { }
        vm.loadReleve()
        val state = vm.stateFlow.value
        // 20 units credited, 25 − 20 = 5 still convertible, and the 20 units are worth 250 euro
        // cents.
        assertEquals(listOf(20L, 5L, 250L), listOf(state.solde, state.convertible, state.equivalentEurCents))
        assertEquals("credit", state.lignes.single().sens)
    }

    /**
     * From the wallet's FENVANOR page: an empty amount only prompts, the card route is refused,
     * then 15 000 recharged by the other route converts into 15 units.
     */
    @Test
    fun fenvanorFromTheWalletRechargesThenConvertsIntoUnits() {
        fromArgent("FENVANOR")
        waitForText("0 unités")
        compose.onNodeWithText("Recharger par carte").performClick()
        waitForText("Saisissez un montant.")
        field("Montant (GNF)").performTextInput("15000")
        // The card: the stand-in has no card processor behind it, so no publishable key and nothing credited.
        compose.onNodeWithText("Recharger par carte").performClick()
        waitForText("Le paiement par carte est momentanément indisponible.")
        // No account holds units after the card attempt.
        assertTrue(server.backend.money.unitesFenvanor.isEmpty())
        compose.onNodeWithText("Recharger par Orange Money").performClick()
        waitForText("Recharge initiée (réf. OM-1)")
        // 15 000 GNF offers 15 units to convert, one per 1 000.
        waitForText("Convertir 15 unités")
        compose.onNodeWithText("Convertir 15 unités").performClick()
        waitForText("15 unités créditées")
        waitForText("Recharge Orange Money OM-1")
        assertEquals(15L, server.backend.money.unitesFenvanor.values.single())
    }

    /**
     * Publishing an offer stores its bounds and premium as typed: 20 000 minimum, 150 000 maximum,
     * 3 %.
     */
    @Test
    fun offerNotesThenWaitOnTheMarket() {
        fromArgent("Swap espèces")
        compose.onNodeWithText("J'ai des billets").performClick()
        field("Billetage").performTextInput("20000")
        field("Montant réservé").performTextInput("150000")
        // The premium field starts filled, so it is cleared before typing.
        field("Prime de remise (%)").performTextClearance()
        field("Prime de remise (%)").performTextInput("3")
        compose.onNodeWithText("Partager cette offre").performClick()
        waitForText("20 000 GNF – 150 000 GNF")
        val offre = server.backend.money.offresSwap.values.single()
        assertEquals(listOf(20_000L, 150_000L, 3L), listOf(offre.min, offre.max, offre.primePct))
    }

    /**
     * A minimum above the amount wanted is refused before anything is stored; 60 000 under 120 000
     * is then accepted with a city.
     */
    @Test
    fun requestCashNoLessThanItsMinimum() {
        fromArgent("Swap espèces")
        compose.onNodeWithText("J'ai besoin de billets").performClick()
        field("Montant souhaité").performTextInput("120000")
        field("Minimum accepté").performTextClearance()
        // 250 000 exceeds the 120 000 wanted.
        field("Minimum accepté").performTextInput("250000")
        compose.onNodeWithText("Envoyer la demande").performClick()
        waitForText("Le minimum dépasse")
        assertTrue(server.backend.money.swaps.isEmpty())
        field("Minimum accepté").performTextClearance()
        field("Minimum accepté").performTextInput("60000")
        field("Ville").performTextInput("Labé")
        compose.onNodeWithText("Envoyer la demande").performClick()
        waitForText("En attente d'un porteur")
        val demande = server.backend.money.swaps.values.single()
        // A new request is stored as OFFERT, the city as its lieu.
        assertEquals(listOf("OFFERT", "Labé"), listOf(demande.statut, demande.lieu))
    }

    /**
     * The second account, holder of the notes, with PIN 5678 and no names; its id goes into the
     * swap records.
     */
    private fun cashHolder() = server.backend.auth.createUser("+224620000005", "motdepasse", "5678")

    /**
     * Taking 150 000 from a holder's 2 % offer holds 153 000 from the wallet once the PIN is
     * right; a wrong PIN holds nothing.
     */
    @Test
    fun takeAnOfferOnTheMarketWithPinHoldsTheEmoney() {
        val me = server.backend.auth.accounts.values.single().id
        val holder = cashHolder()
        server.backend.money.soldes[me] = 300_000
        // The holder's offer: 50 000 to 200 000, premium 2 %.
        server.backend.money.offresSwap["o1"] = backend.MoneyRoutes.OffreSwap("o1", holder.id, 50_000, 200_000, 2)
        fromArgent("Swap espèces")
        compose.onNodeWithText("Voir qui est autour de moi").performClick()
        waitForText("Prendre")
        compose.onNodeWithText("Prendre").performClick()
        // The amount field arrives filled and is cleared before typing.
        field("Montant voulu").performTextClearance()
        field("Montant voulu").performTextInput("150000")
        field("Code PIN").performTextInput("9999")
        compose.onNodeWithText("Prendre l'offre").performClick()
        waitForText("Code PIN incorrect")
        assertEquals(300_000L, server.backend.money.soldes[me])

        field("Code PIN").performTextClearance()
        field("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Prendre l'offre").performClick()
        waitForText("Apparié")
        // 150 000 and its 2 % premium held until the notes are handed over.
        assertEquals(147_000L, server.backend.money.soldes[me])
    }

    @Test
    fun theWalletOpensTheSwapHome_myMatchedSwapAndStartingOne() {
        val me = server.backend.auth.accounts.values.single().id
        val holder = cashHolder()
        // Seeded as "APPARIE", so the swap home shows it awaiting the handover.
        server.backend.money.swaps["s1"] = backend.MoneyRoutes.SwapEntry("s1", "o1", me, holder.id, 80_000, 1_600, 800, "APPARIE", null)
        fromArgent("Swap espèces")
        waitForText("Apparié : remise des billets")
        compose.onNodeWithText("J'ai besoin de billets").performClick()
        waitForText("Montant souhaité")
    }

    @Test
    fun withdrawOneOfMyOffers() {
        val me = server.backend.auth.accounts.values.single().id
        server.backend.money.offresSwap["o1"] = backend.MoneyRoutes.OffreSwap("o1", me, 40_000, 90_000, 2)
        fromArgent("Swap espèces")
        compose.onNodeWithText("Mes offres publiées").performClick()
        waitForText("40 000 GNF – 90 000 GNF")
        // The first « Retirer » asks for confirmation; the last node with that text confirms.
        compose.onNodeWithText("Retirer").performClick()
        compose.onAllNodesWithText("Retirer").onLast().performClick()
        waitForText("Offre retirée.")
        waitForText("Aucune offre publiée.")
        assertTrue(server.backend.money.offresSwap.isEmpty())
    }

    /**
     * The offer leaves the backend after the list loaded; the withdrawal then fails with « Offre
     * introuvable. » and no success message.
     */
    @Test
    fun anOfferGoneMeanwhileIsNotWithdrawnAndSaysWhy() {
        val me = server.backend.auth.accounts.values.single().id
        server.backend.money.offresSwap["o1"] = backend.MoneyRoutes.OffreSwap("o1", me, 50_000, 200_000, 2)
        fromArgent("Swap espèces")
        compose.onNodeWithText("Mes offres publiées").performClick()
        waitForText("50 000 GNF – 200 000 GNF")
        // Cleared after loading, so the screen still shows the offer it no longer has.
        server.backend.money.offresSwap.clear()
        compose.onNodeWithText("Retirer").performClick()
        compose.onAllNodesWithText("Retirer").onLast().performClick()
        waitForText("Offre introuvable.")
        compose.onNodeWithText("Offre retirée.").assertDoesNotExist()
    }

    /**
     * A swap already handed over ("REMIS") is closed by the requester with a rating, paying the
     * holder.
     */
    @Test
    fun confirmTheNotesReceivedPaysTheCashHolder() {
        val me = server.backend.auth.accounts.values.single().id
        val holder = cashHolder()
        server.backend.money.swaps["s1"] = backend.MoneyRoutes.SwapEntry("s1", "o1", me, holder.id, 70_000, 1_400, 700, "REMIS", null)
        fromArgent("Swap espèces")
        waitForText("70 000 GNF")
        compose.onNodeWithText("70 000 GNF").performClick()
        waitForText("Billets reçus, terminer")
        field("Note (1 à 5)").performTextInput("4")
        compose.onNodeWithText("Billets reçus, terminer").performClick()
        waitForText("Réglé")
        // The holder had no balance, so 70 700 is the 70 000 amount plus the record's 700.
        assertEquals(70_700L, server.backend.money.soldes[holder.id])
        assertEquals(4, server.backend.money.swaps.getValue("s1").note)
    }

    /**
     * 60 000 over 3 with no margin: three planned instalments of 20 000.
     */
    @Test
    fun myFinancingsListOpensTheDetail() {
        runBlocking { ActivateActivationCall(GlobalContext.get().get(), "qard_hasan", 60_000, 3, null, "equipement", "Machine à coudre", "Atelier", null)() }
        fromHome("Finance")
        waitForText("Score d'activité")
        compose.onNodeWithText("Mes financements").performClick()
        waitForText("Qard hasan")
        compose.onNodeWithText("Qard hasan").performClick()
        waitForText("planifiee")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("3. ", substring = true))
        compose.onAllNodesWithText("20 000 GNF · planifiee").assertCountEquals(3)
    }

    @Test
    fun aFinancingGoneMeanwhileShowsWhyItsDetailDoesNotLoad() {
        runBlocking { ActivateActivationCall(GlobalContext.get().get(), "qard_hasan", 60_000, 3, null, "equipement", "Machine à coudre", "Atelier", null)() }
        fromHome("Finance")
        waitForText("Score d'activité")
        compose.onNodeWithText("Mes financements").performClick()
        waitForText("Qard hasan")
        // Cleared once the list shows the entry, so the tap asks for a financing the backend no
        // longer has.
        server.backend.money.activations.clear()
        compose.onNodeWithText("Qard hasan").performClick()
        // The failed load says so, with a retry, instead of spinning.
        waitForText("Réessayer")
    }

    /**
     * Confirmation stays disabled until the good and its category are filled; then a murabaha of
     * 100 000 over 12 months is granted.
     */
    @Test
    fun applyFromTheDashboard_theGoodIsAsked() {
        financeDashboard()
        compose.onNodeWithText("Demander").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Confirmer"))
        compose.onNodeWithText("Confirmer").assertIsNotEnabled()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Bien à financer"))
        field("Bien à financer").performTextInput("Congélateur")
        field("Catégorie du bien").performTextInput("equipement")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Confirmer"))
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Confirmer") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Confirmer").performClick()
        // 100 000 GNF of murabaha over 12 months, its 10 % yearly margin added.
        compose.waitUntil(5_000) { server.backend.money.activations.isNotEmpty() }
        // 100 000 plus 10 % over the year gives 110 000.
        assertEquals(110_000L, server.backend.money.activations.values.single().montantTotal)
        // The new activation's detail opens on its schedule.
        waitForText("planifiee")
    }

    @Test
    fun theFinanceHubOpensTheDashboard_itsScoreAndRisk() {
        financeDashboard()
        compose.onNodeWithText("20").assertExists()
        compose.onNodeWithText("eleve").assertExists()
        compose.onNodeWithText("Simuler").assertExists()
    }

    /**
     * Simulating an ijara of 250 000 shows its total and instalments and leaves no activation in
     * the backend.
     */
    @Test
    fun simulateFromTheDashboardEngagesNothing() {
        financeDashboard()
        compose.onNodeWithText("Simuler").performClick()
        waitForText("Simulateur")
        compose.onNodeWithText("Ijara").performClick()
        // No amount, no simulation.
        compose.onNodeWithText("Simuler").assertIsNotEnabled()
        field("Montant").performTextInput("250000")
        compose.onNodeWithText("Simuler").performClick()
        // 8 % a year over the 12 months the slider starts at.
        waitForText("Total : 270 000 GNF")
        // 270 000 over 12 months is 22 500 each.
        compose.onNodeWithText("12 mensualités de 22 500 GNF").assertExists()
        assertTrue(server.backend.money.activations.isEmpty())
    }

    /**
     * Pays one 20 000 instalment of a 60 000 qard hasan through the API after a refused PIN, then
     * reads the score through FinanceViewModel.
     */
    @Test
    fun activityScoreCountsPaidInstalments() {
        val userId = server.backend.auth.accounts.values.single().id
        server.backend.money.soldes[userId] = 100_000
        val api: com.brivaro.app.data.repositories.FinanceApiClient = GlobalContext.get().get()
        val activation = runBlocking { ActivateActivationCall(api, "qard_hasan", 60_000, 3, null, "equipement", "Four", "Boulangerie", null)() }
        // A wrong PIN makes the payment call throw ApiException.
        assertThrows(ApiException::class.java) { runBlocking { PayContributionCall(api, activation.contributions.first().id, "0000")() } }
        runBlocking { PayContributionCall(api, activation.contributions.first().id, "1234")() }
        val vm: FinanceViewModel = GlobalContext.get().get()
        vm.load()
        until { vm.state.value.activityScore != null }
        // 20 to start, 10 for the paid instalment; the refused PIN counts for nothing.
        assertEquals(30, vm.state.value.activityScore)
        // 100 000 minus the single 20 000 instalment paid.
        assertEquals(80_000L, server.backend.money.soldes[userId])
    }

    /**
     * Two running ijara activations make the hub show the account ineligible, and a third is
     * refused.
     */
    @Test
    fun twoRunningFinancingsMakeTheUserIneligible() {
        val api: com.brivaro.app.data.repositories.FinanceApiClient = GlobalContext.get().get()
        repeat(2) { runBlocking { ActivateActivationCall(api, "ijara", 50_000, 6, null, "equipement", "Frigo", "Boutique", null)() } }
        fromHome("Finance")
        waitForText("Deux financements en cours au plus.")
        val third = assertThrows(ApiException::class.java) {
            runBlocking { ActivateActivationCall(api, "ijara", 50_000, 6, null, "equipement", "Four", "Boutique", null)() }
        }
        // The refused third activation comes back with status 422.
        assertEquals(422, third.status)
    }
}
