/*
 * Drives the app's shell in Compose UI tests under Robolectric. Each test seeds users,
 * notifications, rides, orders or messages straight into `server.backend`, and often signs in
 * through the app's own `AuthStore`. It then opens a screen with the testing helpers and polls the
 * semantics tree for texts or content descriptions. Services come from Koin's `GlobalContext`, so
 * a test reaches the same `AuthManager`, `AuthManager2`, `NotificationsRepository`, `ApiClient` or
 * dashboard view model the UI uses. In each test, seeding and sign-in come before the open helper;
 * `dashboard` drives the main looper by hand instead of going through the UI.
 */
package com.brivaro.app

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.espresso.Espresso
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.intro.IntroState
import app.intro.IntroTimer
import app.network.SuccessResult
import app.theme.ThemeMode
import com.brivaro.app.core.auth.AuthManager
import com.brivaro.app.core.auth.AuthManager2
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.repositories.NotificationsRepository
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openProfile
import com.brivaro.app.testing.openScreen
import com.brivaro.app.testing.openHome
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import android.os.Looper
import app.feature.aujourdhui.AujourdhuiClientViewModel
import app.feature.aujourdhui.AujourdhuiUiState
import app.feature.aujourdhui.SectionFailed
import app.feature.aujourdhui.SectionLoaded
import app.feature.aujourdhui.SectionLoading
import backend.MarcheRoutes
import backend.MessagesRoutes
import backend.TransportRoutes
import com.brivaro.app.data.repositories.ApiClient
import com.brivaro.app.data.repositories.creerObjectif
import com.brivaro.app.domain.transport.StatutCourse
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home's search box: the main screen's « Explorer » tab, the home, is shown. */
private const val HOME_SEARCH = "Rechercher une boutique, un produit, un logement"

/** Shell jobs against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class ShellTest {
    /**
     * Holds the backend that tests seed through `server.backend`; `signIn` and `server.signedIn`
     * both go through it.
     */
    @get:Rule val server = BackendRule()
    /**
     * A Compose rule with no explicit activity type; the last test casts it to
     * `AndroidComposeTestRule` to reach its activity.
     */
    @get:Rule val compose = createComposeRule()

    /**
     * Creates a backend user with a fixed password, then logs in through the Koin `AuthStore`, so
     * the app holds a real session. The assert fails the test unless login yields `SuccessResult`.
     * Returns the created user so tests can use its `id`; `runBlocking` holds the test thread
     * until login ends.
     */
    private fun signIn(phone: String = "+224620000001") = runBlocking {
        val user = server.backend.auth.createUser(phone, "motdepasse", "1234", "Awa", "Camara")
        assertEquals(true, GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") is SuccessResult)
        user
    }

    @Test
    fun theIntroWaitsForTheStartupRedirect() {
        // Puts `IntroState` into the waiting case before composing: the startup redirect is not
        // yet handled and the intro is on screen.
        IntroState.startupHandled.value = false
        IntroState.visible.value = true
        var finished = false
        // Stops the test clock from moving on its own, so only the explicit `advanceTimeBy` calls
        // move time and the timings below are deterministic.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            LaunchedEffect(Unit) {
                // Runs `IntroTimer` inside a `LaunchedEffect`, so it runs in the composition's
                // coroutine on the paused clock; its callback flips `finished`.
                IntroTimer(false, { finished = true }, mutableLongStateOf(0L), mutableStateOf(null), mutableStateOf(null))
            }
        }
        // Three seconds pass while the redirect is still pending. The timer must neither finish
        // nor hide the intro, so it waits on `startupHandled` and not on elapsed time alone.
        compose.mainClock.advanceTimeBy(3000)
        assertEquals(false, finished)
        assertEquals(true, IntroState.visible.value)
        // The redirect has run: the intro leaves and fades out (650 ms).
        IntroState.startupHandled.value = true
        // 100 ms after the redirect is marked handled falls inside the 650 ms fade, so `finished`
        // stays false. The next 1000 ms (1100 ms in all) passes the fade, so the callback has run
        // and the intro is hidden.
        compose.mainClock.advanceTimeBy(100)
        assertEquals(false, finished)
        compose.mainClock.advanceTimeBy(1000)
        assertEquals(true, finished)
        assertEquals(false, IntroState.visible.value)
    }

    @Test
    fun signedOut_theStartOpensTheLogin() {
        compose.openScreen()
        // Without a sign-in the start shows the login, and the main screen's tab labels are
        // absent, checked here with « Argent ».
        compose.onNodeWithText("Connexion").assertExists()
        compose.onAllNodesWithText("Argent").assertCountEquals(0)
    }

    /** Signed in, the start opens the main screen on « Aujourd'hui » (`ongletsClient`'s first tab); each tab shows its screen, « Carte » the super-map. */
    @Test
    fun signedIn_theStartOpensTheMainScreen_andItsTabsSwitch() {
        val me = signIn()
        compose.openScreen()
        // Waits up to 5 s for the dashboard's « Mon argent », the sign that the main screen is up,
        // then checks that the login is gone.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Mon argent").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Connexion").assertDoesNotExist()

        compose.onNodeWithText("Explorer").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText(HOME_SEARCH).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Carte").performClick()
        // The super-map's layers (their counts are CarteTest's).
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Logements", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The channel is opened once the main screen is up but before the Messages tab is shown;
        // the tab must then list it as « Famille · 0 ».
        server.backend.messages.ouvrirCanal("Famille", listOf(me.id))
        compose.onNodeWithText("Messages").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Famille · 0").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Argent").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Mon portefeuille").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Aujourd'hui").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Mon argent").fetchSemanticsNodes().isNotEmpty() }
    }

    /** The profile's appearance « Futuriste » turns the main screen into the futuristic shell, and the choice is kept. */
    @Test @Config(qualifiers = "h1500dp")
    fun theFuturisteAppearanceShowsTheFuturisticShell() {
        // Runs at a 1500 dp screen height (see the `Config` qualifier) and opens the profile
        // directly; the wait ends when the signed-in user's full name shows.
        signIn()
        compose.openProfile()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Awa Camara").fetchSemanticsNodes().isNotEmpty() }
        // The appearance row is found by a content description substring, then « Futuriste » is
        // picked from its choices.
        compose.onNodeWithContentDescription("Apparence", substring = true).performClick()
        compose.onNodeWithText("Futuriste").performClick()
        // The futuristic shell shows its own prompt and no « Argent » tab label. The last assert
        // reads the kept choice from the Koin `AuthManager`'s `themeStyle`.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Que voulez-vous obtenir ?").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Argent").assertCountEquals(0)
        assertEquals(ThemeMode.FUTURISTE, GlobalContext.get().get<AuthManager>().themeStyle.value)
    }

    @Test
    fun mainScreen_aSignInAskedForAgain_endsTheSessionAndOpensTheLogin() {
        signIn()
        compose.openScreen()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Mon argent").fetchSemanticsNodes().isNotEmpty() }
        // Setting `pending` on `AuthManager2` to the signed-in phone asks for a new sign-in while
        // the main screen is shown. The shell is expected to show the login and leave no stored
        // access token.
        GlobalContext.get().get<AuthManager2>().pending = "+224620000001"
        compose.waitUntil(5000) { compose.onAllNodesWithText("Connexion").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(null, GlobalContext.get().get<AuthManager>().readAccessToken())
    }

    /** From the start: the « Aujourd'hui » bell, with the unread count, opens the list. */
    @Test
    fun notificationsBadgeListMarkReadAndMarkAllRead() {
        val me = signIn()
        // A second user whose notification must never reach the signed-in user's list.
        val other = server.backend.auth.createUser("+224620000002", "x", null)
        server.backend.notifications.notify(me.id, "paiement", "Paiement reçu", "Vous avez reçu 5 000 GNF.")
        server.backend.notifications.notify(me.id, "course", "Course terminée", "Merci d'avoir voyagé.")
        server.backend.notifications.notify(other.id, "info", "Pas pour moi", "…")

        compose.openScreen()
        // The bell's content description carries the unread count: two for the signed-in user,
        // with the other user's notification left out.
        compose.waitUntil(5000) { compose.onAllNodes(hasContentDescription("Notifications, 2 non lues")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Notifications, 2 non lues").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Paiement reçu").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Course terminée").assertExists()
        compose.onAllNodesWithText("Pas pour moi").assertCountEquals(0)
        compose.waitUntil(5000) { compose.onAllNodesWithText("2 non lue(s)").fetchSemanticsNodes().isNotEmpty() }

        // Tapping one notification marks it read: the header goes from 2 to 1, and exactly one «
        // Non lue » marker remains.
        compose.onNodeWithText("Paiement reçu").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("1 non lue(s)").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, compose.onAllNodesWithText("Non lue").fetchSemanticsNodes().size)

        // « Tout marquer comme lu » clears every marker; the wait ends once no « Non lue » node is
        // left.
        compose.onNodeWithText("Tout marquer comme lu").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Non lue").fetchSemanticsNodes().isEmpty() }
        // The server's count went to 0 too, and a fresh count reads it.
        val repository = GlobalContext.get().get<NotificationsRepository>()
        runBlocking { repository.fetchNonLuesCount() }
        assertEquals(0, repository.nonLuesFlow.value)
    }

    @Test @Config(qualifiers = "h1000dp") // the tiles sit below « À la une » and the category chips
    fun theSavingsTileOpensTheSavingsHub() {
        signIn()
        compose.openHome()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Épargne").fetchSemanticsNodes().isNotEmpty() }
        // The « Épargne » tile opens the savings hub, which shows its empty state because this
        // user has created no goal.
        compose.onNodeWithText("Épargne").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Aucun objectif d'épargne").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theFeaturedCarouselsMarketCardOpensTheMarket() {
        signIn()
        compose.openHome()
        // Waits for the market card's label in the featured carousel, then checks the carousel's «
        // À la une » header.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Faire ses achats").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("À la une").assertExists()
        compose.onNodeWithText("Faire ses achats").performClick()
        // The market counts as open once the product label « Huile de palme 5 L » appears.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Huile de palme 5 L").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test @Config(qualifiers = "h1000dp")
    fun aCategoryChipShowsItsCategoryAlone_ToutShowsThemAll() {
        signIn()
        compose.openHome()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Portefeuille").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Travailler")[0].performClick() // the chip; the category's title is the second
        // Choosing « Travailler » filters the home to that category: « Portefeuille » disappears
        // while « Missions » stays.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Portefeuille").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Missions").assertExists()
        // The all-categories chip is found by its full label « Tout (32) », so any change to that
        // label breaks this test; choosing it brings « Portefeuille » back.
        compose.onNodeWithText("Tout (32)").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Portefeuille").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theHomeSearchBoxFindsAProductAndOpensIt() {
        signIn()
        compose.openHome()
        compose.waitUntil(5000) { compose.onAllNodesWithText(HOME_SEARCH).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(HOME_SEARCH).performClick()
        // Tapping the box leads to a text field; `hasSetTextAction` finds the single node that
        // takes text, and typing « riz » starts the search.
        compose.onNode(hasSetTextAction()).performTextInput("riz")
        // Waits up to 10 s for the hit, then expects the « Produit » label next to it.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Riz local 25 kg").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Produit").assertExists()
        // The hit opens the product's page: its name as the title and above its price; the search's box is gone.
        compose.onNodeWithText("Riz local 25 kg").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Riz local 25 kg").fetchSemanticsNodes().size == 2 }
        // The search field's text must be gone once the product page is up, and the price is
        // matched by substring so the text around the digits does not matter.
        compose.onAllNodesWithText("Une boutique, un produit, un logement").assertCountEquals(0)
        assertEquals(true, compose.onAllNodesWithText("250 000", substring = true).fetchSemanticsNodes().isNotEmpty())
    }

    /**
     * A tapped notification opens the screen of its link (`action_url`): a savings goal's page
     * for `/epargne/objectif/{id}`; a link whose route has no screen (`/transport/recu`) only marks it read.
     */
    @Test
    fun aTappedNotificationOpensItsLinksScreen() {
        val me = signIn()
        // Creates a savings goal through the app's own `ApiClient` as the signed-in user, so its
        // `id` can go into the second notification's link.
        val goal = runBlocking { GlobalContext.get().get<ApiClient>().creerObjectif("Tabaski", 800_000, "GNF", null, null, null, null) }
        server.backend.notifications.notify(me.id, "course", "Reçu de course", "Votre reçu est prêt.", "/transport/recu")
        server.backend.notifications.notify(me.id, "epargne", "Objectif à mi-chemin", "Encore un effort.", "/epargne/objectif/${goal.id}")
        compose.openScreen()
        compose.waitUntil(5000) { compose.onAllNodes(hasContentDescription("Notifications, 2 non lues")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Notifications, 2 non lues").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Reçu de course").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Reçu de course").performClick()
        // The count dropping to 1 while the list stays shown confirms that the route-less link
        // only marked its notification read.
        compose.waitUntil(5000) { compose.onAllNodesWithText("1 non lue(s)").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Objectif à mi-chemin").performClick()
        // The goal link opens the goal's page, recognised by its « Historique » section and the
        // goal's name.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Historique").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(true, compose.onAllNodesWithText("Tabaski", substring = true).fetchSemanticsNodes().isNotEmpty())
    }

    /** The session closed once the main screen is up: the bell's list shows the server's refusal. */
    @Test
    fun notifications_signedOut_theServersRefusalIsShown_andTheCountStays() {
        signIn()
        compose.openScreen()
        compose.waitUntil(5000) { compose.onAllNodes(hasContentDescription("Notifications")).fetchSemanticsNodes().isNotEmpty() }
        // `closeTokens` ends the session after the bell has rendered, so the list's request
        // happens with no session.
        GlobalContext.get().get<AuthManager>().closeTokens()
        compose.onNodeWithContentDescription("Notifications").performClick()
        // The list shows the server's « Authentification requise. », and the repository's unread
        // count stays at 0.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Authentification requise.").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, GlobalContext.get().get<NotificationsRepository>().nonLuesFlow.value)
    }

    /** Refreshes the « Aujourd'hui » dashboard's view model (from the app's Koin) and waits until no section loads. */
    private fun dashboard(): AujourdhuiUiState {
        // Takes the view model straight from Koin, not from a composition, so the test drives it
        // with no UI.
        val model = GlobalContext.get().get<AujourdhuiClientViewModel>()
        model.refreshAll()
        // The five sections the wait checks. A section not listed here could still be loading when
        // the wait returns.
        val sections = { s: AujourdhuiUiState -> listOf(s.portefeuille, s.course, s.commandes, s.objectifs, s.messagesNonLus) }
        // Up to 250 rounds with a 20 ms sleep, roughly 5 s. Each round idles Robolectric's main
        // looper so work posted there runs, and returns as soon as no section is `SectionLoading`.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sections(model.uiState.value).none { it == SectionLoading }) return model.uiState.value
            Thread.sleep(20)
        }
        // Reached only when every round ends with some section still loading.
        throw AssertionError("the dashboard still loads")
    }

    @Test
    fun theDashboardReadsTheBalanceTheActiveRideTheOrdersTheSavingsAndTheUnreadMessages() {
        // `server.signedIn` opens a session whose wallet balance is the argument, 250 000. Its
        // result is passed wherever a user id goes below.
        val me = server.signedIn(250_000)
        val driver = server.backend.auth.createUser("+224620000030", "x", null, "Mamadou", "Bah")
        // Registers the driver with a vehicle, so the ride seeded below has a free driver.
        server.backend.transport.registerDriver(driver.id, TransportRoutes.Vehicule("Toyota", "Corolla", "RC-1234-A", "Blanc", "voiture"))
        val point = { adresse: String -> buildJsonObject { put("latitude", 9.5); put("longitude", -13.7); put("adresse", adresse) } }
        // A ride put straight into `courses` with the signed-in user as rider. Its destination
        // point carries the address « Ratoma » that `destinationLibelle` must read.
        server.backend.transport.courses += TransportRoutes.Course("r1", me, "moto", point("Kaloum"), point("Ratoma"), 7_000, 5.0, 12, "2026-01-05T10:00:00Z")
        // Creating the goal through `ApiClient` makes the objectifs section list exactly « Moto ».
        runBlocking { GlobalContext.get().get<ApiClient>().creerObjectif("Moto", 2_000_000, "", null, null, null, null) }
        val canal = server.backend.messages.ouvrirCanal("Famille", listOf(me, driver.id))
        // One message from the driver in a channel the user shares, which the unread section must
        // count as 1.
        server.backend.messages.messages += MessagesRoutes.Msg("m1", canal.id, driver.id, "Mamadou", "texte", "J'arrive", null, "2026-01-05T10:01:00Z")

        // Two orders for the same user: « o1 » is built with no status argument, while « o2 » is
        // given « livree ».
        server.backend.marche.commandes["o1"] = MarcheRoutes.Commande("o1", me, driver.id, "b1", 45_000, "Kaloum", false)
        server.backend.marche.commandes["o2"] = MarcheRoutes.Commande("o2", me, driver.id, "b2", 9_000, "Kaloum", false, "livree")

        val state = dashboard()
        // Each section is cast to `SectionLoaded`, so a failed section throws `ClassCastException`
        // and fails the test.
        assertEquals(250_000L, (state.portefeuille as SectionLoaded).data.solde)
        // The ride searching a driver went to the free driver; the card reads its status, driver and destination.
        val course = (state.course as SectionLoaded).data!!
        assertEquals(StatutCourse.ACCEPTEE, course.statut)
        assertEquals("Mamadou", course.chauffeur?.prenom)
        assertEquals("Ratoma", course.destinationLibelle)
        assertEquals(listOf("Moto"), (state.objectifs as SectionLoaded).data.map { it.name })
        assertEquals(SectionLoaded(1), state.messagesNonLus)
        // The paid order is still in progress, the delivered one is not.
        val commandes = (state.commandes as SectionLoaded).data
        assertEquals(1, commandes.enCours)
        assertEquals("Épicerie Kaloum", commandes.plusRecente?.boutique)
    }

    /** From the start: the main screen opens on its « Aujourd'hui » tab, the dashboard with the wallet's balance. */
    @Test
    fun theTodayTabShowsTheDashboardWithTheBalance() {
        server.signedIn(250_000)
        compose.openScreen()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Solde disponible").fetchSemanticsNodes().isNotEmpty() }
        // The balance is matched by substring because « 250 000 » sits inside a longer formatted
        // label.
        assertEquals(true, compose.onAllNodesWithText("250 000", substring = true).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun aujourdhui_signedOut_eachSectionShowsItsFailure() {
        // With no sign-in, every section must end in `SectionFailed`; `dashboard` has already
        // ensured none is still loading.
        val state = dashboard()
        listOf(state.portefeuille, state.course, state.commandes, state.objectifs, state.messagesNonLus)
            .forEach { assertEquals(true, it is SectionFailed) }
    }

    /** The system back on a page opened inside a tab (« Explorer »'s savings hub) pops the tab's page. */
    @Test @Config(qualifiers = "h1000dp")
    fun systemBack_onAPageOpenedInATab_popsTheTabsPage() {
        signIn()
        compose.openHome()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Épargne").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Épargne").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Aucun objectif d'épargne").fetchSemanticsNodes().isNotEmpty() }
        // `Espresso.pressBack` sends the system back. The home's search box returns, and the
        // activity is not finishing, so back popped the tab's page and did not leave the app.
        Espresso.pressBack()
        compose.waitUntil(5000) { compose.onAllNodesWithText(HOME_SEARCH).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(false, (compose as AndroidComposeTestRule<*, *>).activity.isFinishing)
    }
}
