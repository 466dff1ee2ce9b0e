/*
 * Drives ride and inter-city trip scenarios end to end. Accounts, balances and drivers are seeded
 * straight into the backend held by BackendRule, and the app's own clients and screen models are
 * fetched from Koin's global context. The Compose rule then taps through the screens. Every helper
 * that signs in logs the app in through AuthStore, so whoever signed in last is the current user;
 * passengerAndDriver and publishedTrip rely on that order. Assertions read the backend's rides,
 * trips, balances and alerts directly after each step. Model-level checks poll through until,
 * which idles Robolectric's main looper between tries, while screen checks wait through seen.
 */
package com.brivaro.app

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import app.transport.interurbain.FormulaireHandler
import app.transport.interurbain.PaymentMethod
import app.transport.interurbain.ReservationEnCours
import app.transport.interurbain.ReservationScreenModel
import app.transport.interurbain.ScreenModelStarter
import app.transport.screen.TransportScreenModel
import evenements.navigation.RouteCalculationJob
import com.brivaro.app.domain.common.PointGeographique
import app.transport.screen.loadCourseQuote
import app.transport.screen.updateStatutCourse
import backend.TransportRoutes
import transport.TransportEvent
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.transport.ActiveCourseCall
import com.brivaro.app.data.transport.CancelCourseCall
import com.brivaro.app.data.transport.GetCourseCall
import com.brivaro.app.data.transport.StartCourseCall
import com.brivaro.app.data.transport.TransportClient
import com.brivaro.app.domain.transport.PointCourse
import com.brivaro.app.domain.transport.StatutCourse
import com.brivaro.app.domain.transport.TypeVehicule
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openHome
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.test.espresso.Espresso
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Rides and inter-city trips through the app's Koin, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class TransportTest {
    /**
     * Each test instance gets its own backend; the helpers below seed accounts, balances and
     * drivers straight into it.
     */
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    /**
     * Looks the type up in the global Koin context the app started, so tests call the same clients
     * and models the app's graph provides.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
    /**
     * The ride side of the backend: its courses, trajets, soldes and alertes are read and changed
     * directly by the assertions.
     */
    private val transport get() = server.backend.transport
    /**
     * Fixed pick-up and drop-off points; the hub rows list them as "Kaloum → Ratoma", which
     * tapTheRide looks for.
     */
    private val kaloum = PointCourse(9.5092, -13.7122, "Kaloum")
    private val ratoma = PointCourse(9.6050, -13.6300, "Ratoma")

    /** Creates the user and signs in as them; returns the user id. */
    private fun signIn(phone: String, prenom: String, solde: Long = 0): String = runBlocking {
        // The third argument, 1234, is the PIN the booking prompts are given later in these tests.
        val id = server.backend.auth.createUser(phone, "motdepasse", "1234", prenom, "Diallo").id
        // Seeds the balance the ride or seat price is taken from; 0 unless given.
        transport.soldes[id] = solde
        // Logging in makes this account the current one until the next signIn or switchTo.
        assertTrue(koin<AuthStore>().login(phone, "motdepasse") is SuccessResult)
        id
    }

    /**
     * Logs back in to an account created earlier by signIn; the result is not checked here.
     */
    private fun switchTo(phone: String) = runBlocking { koin<AuthStore>().login(phone, "motdepasse"); Unit }

    /** Runs the main looper until [done] holds (the screen models' calls run on OkHttp threads). */
    private fun until(done: () -> Boolean) {
        // 250 rounds of a 20 ms sleep give about five seconds before failing. Each round first
        // drains the main looper, so callbacks posted by calls that finished on other threads
        // reach the state that done reads.
        repeat(250) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
        throw AssertionError("condition not reached")
    }

    /** A passenger with 100 000 GNF and a free driver; the passenger is signed in. */
    private fun passengerAndDriver(): Pair<String, String> {
        // The driver signs in first and the passenger last, so the passenger is the current user
        // on return.
        val driver = signIn("+224620000020", "Mamadou")
        // Registers the driver's vehicle with the backend; the tracking tests then show this
        // driver on the passenger's ride.
        transport.registerDriver(driver, TransportRoutes.Vehicule("Toyota", "Corolla", "RC-1234-A", "Blanc", "voiture"))
        // Returns the passenger's id paired with the driver's, the passenger starting with 100
        // 000.
        return signIn("+224620000010", "Awa", 100_000) to driver
    }

    /** From the start, signed in: « Explorer », then its « Transport » tile. */
    private fun openTransport() {
        compose.openHome()
        // performScrollToNode needs a node offering the scroll action, so the home's scrolling
        // list must be there first.
        compose.waitUntil(5_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // Scrolls the first scrollable container until the "Logistique" tile is shown, before
        // looking for the "Transport" tile.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Logistique"))
        // « À la une » names the tile's page too, above the tiles.
        compose.onAllNodesWithText("Transport").onLast().performClick()
        // The hub's quote button marks that the hub is open.
        seen("Voir les prix")
    }

    /** The transport hub's « Transport interurbain » card. */
    private fun openInterurbain() {
        openTransport()
        // performScrollTo makes the card reachable before the click.
        compose.onNodeWithText("Transport interurbain").performScrollTo().performClick()
        // "Mes trajets" belongs to the inter-city screen, so its presence marks the navigation as
        // done.
        seen("Mes trajets")
    }

    /** The hub's first row for the ride Kaloum → Ratoma (the active ride, then my rides). */
    private fun tapTheRide() {
        seen("Kaloum → Ratoma")
        compose.onAllNodesWithText("Kaloum → Ratoma").onFirst().performScrollTo().performClick()
    }

    /**
     * Asks the model for a quote from Kaloum to Ratoma with an empty third argument; the tests
     * then find the ride in the backend. The !! fails the test if the model holds no course
     * afterwards.
     */
    private fun orderedRide(model: TransportScreenModel) = runBlocking {
        model.loadCourseQuote(kaloum, ratoma, "")
        model.uiState.value.course!!
    }

    @Test
    fun fromTheTransportTile_requestARide_thePriceIsHeldInEscrow_reopenedTheTileListsIt() {
        // The driver is registered but the new ride still reads "recherche" below.
        val (passenger, _) = passengerAndDriver()
        openTransport()
        compose.onNodeWithText("Départ").performTextInput("Banque centrale")
        compose.onNodeWithText("Destination").performTextInput("Nulle part")
        compose.onNodeWithText("Voir les prix").performClick()
        // An unknown destination stops at an error before any quote or order.
        seen("Adresse introuvable : Nulle part.")

        compose.onNodeWithText("Destination").performTextReplacement("Marché Madina")
        compose.onNodeWithText("Voir les prix").performClick()
        // Waits for the vehicle ranges; the substring match finds the moto row whatever price
        // follows the dash.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Moto —", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Voiture —", substring = true).performClick()
        compose.onNodeWithText("Commander").performScrollTo().performClick()
        seen("Course demandée : Banque centrale → Marché Madina")
        // single() also proves that the failed search earlier created no ride.
        val course = transport.courses.single()
        assertEquals("voiture" to "recherche", course.type to course.statut)
        // The price leaves the wallet at ordering: for a price p the balance reads 100 000 − p.
        assertEquals(100_000 - course.prix, transport.solde(passenger))

        // Back on the home and the tile again: a new hub, my rides read (the active one and the list).
        compose.onNodeWithContentDescription("Retour").performClick()
        // No openHome here: the back press already left the app on the home.
        openTransportAgain()
        seen("Mes courses")
        // The new hub no longer carries the order's confirmation message.
        compose.onNodeWithText("Course demandée : Banque centrale → Marché Madina").assertDoesNotExist()
        // One row for the active ride and one under "Mes courses", hence exactly 2.
        assertEquals(2, compose.onAllNodesWithText("Banque centrale → Marché Madina").fetchSemanticsNodes().size)
    }

    private fun openTransportAgain() {
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Logistique").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Transport").onLast().performClick()
        seen("Voir les prix")
    }

    @Test
    fun trackTheRide_aDriverAccepts_alertThenCancel_theEscrowIsRefunded() {
        val (passenger, _) = passengerAndDriver()
        val model = koin<TransportScreenModel>()
        // Only the id is kept; the model selects this ride again after it is cancelled.
        val id = orderedRide(model).id
        // My ride on the hub opens its tracking: the driver has accepted it meanwhile.
        openTransport()
        tapTheRide()
        // Opening the ride shows the tracking with a driver on the way.
        seen("Votre chauffeur arrive")
        seen("Mamadou Diallo")
        // The system back leaves it for the hub; the ride opens again.
        Espresso.pressBack()
        // The hub's button is shown again, so the back press returned to the hub.
        seen("Voir les prix")
        tapTheRide()
        seen("Votre chauffeur arrive")

        compose.onNodeWithText("Alerte").performClick()
        compose.onNodeWithText("Confirmer").performClick()
        seen("Alerte envoyée.")
        // The alert stores the passenger's id on the ride, once.
        assertEquals(listOf(passenger), transport.courses.single().alertes)

        compose.onNodeWithText("Annuler la course").performClick()
        compose.onNodeWithText("Confirmer").performClick()
        // The refund below is only checked once the backend reads the ride as cancelled.
        compose.waitUntil(5_000) { transport.courses.single().statut == "annulee" }
        // The price is back in the wallet.
        assertEquals(100_000L, transport.solde(passenger))
        // A cancelled ride can't be alerted on any more: the error is shown, the ride stays.
        model.onEvent(TransportEvent.SelectCourse(id))
        // SelectCourse reloads the ride through the model; the ANNULEE status shows the model read
        // the cancelled ride.
        until { model.uiState.value.course?.statut == StatutCourse.ANNULEE }
        // The driver stays attached to a cancelled ride.
        assertEquals("Mamadou", model.uiState.value.course!!.chauffeur!!.prenom)
        model.onEvent(TransportEvent.AlerterCourse(id))
        // A refused alert shows up as the model's error while the selected ride is kept.
        until { model.uiState.value.error != null }
        assertEquals(StatutCourse.ANNULEE, model.uiState.value.course!!.statut)
    }

    /** The driver panel's « Appeler » dials the driver who accepted the ride. */
    @Test
    fun theDriverPanelCallsTheDriver() {
        passengerAndDriver()
        // koin() resolves to TransportScreenModel, the type orderedRide takes.
        orderedRide(koin())
        openTransport()
        tapTheRide()
        seen("Mamadou Diallo")
        compose.onNodeWithText("Appeler").performClick()
        // Robolectric records the started activity instead of running it; nextStartedActivity
        // returns the dial intent.
        val appel = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // The number dialled is the one passengerAndDriver gave the driver.
        assertEquals("tel:+224620000020", appel.data.toString())
    }

    /** The tracking reads the ride again while it shows; the ride ended, the passenger rates the driver. */
    @Test
    fun theRideEndsWhileFollowed_thePassengerRatesTheDriver() {
        passengerAndDriver()
        orderedRide(koin())
        openTransport()
        tapTheRide()
        seen("Votre chauffeur arrive")
        // Changes the status in the backend only; the screen learns of it by reading the ride
        // again.
        transport.courses.single().statut = "terminee"
        // Moves Compose's test clock by five seconds so the tracking's timed re-read runs without
        // real waiting.
        compose.mainClock.advanceTimeBy(5_000)
        seen("Course terminée")
        seen("Noter Mamadou Diallo")
        // The star nodes in order; index 3 is the fourth star, hence the rating of 4 checked
        // below.
        compose.onAllNodesWithText("★")[3].performClick()
        compose.onNodeWithText("Envoyer").performClick()
        compose.waitUntil(5_000) { transport.courses.single().notePassager == 4 }
        // Once the rating is sent, the hub shows again.
        seen("Voir les prix")
    }

    @Test
    fun theTransportTileShowsTheActiveRideAndMyRides() = runBlocking {
        passengerAndDriver()
        val first = orderedRide(koin())
        openTransport()
        seen("Course en cours")
        compose.onNodeWithText("Mes courses").assertExists()
        // The active ride and the same ride in my rides.
        assertEquals(2, compose.onAllNodesWithText("Kaloum → Ratoma").fetchSemanticsNodes().size)
        // The active ride read through the app's client is the one just ordered.
        assertEquals(first.id, ActiveCourseCall(koin())()!!.id)

        CancelCourseCall(koin(), first.id)()
        // Once cancelled, no ride is active and the call returns null.
        assertNull(ActiveCourseCall(koin())())
    }

    /** The driver opens the ride on his hub, starts it, then ends it: the escrow goes to him. */
    @Test
    fun theDriverStartsAndFinishesTheRideFromTheHub_theEscrowGoesToTheDriver() {
        val (_, driver) = passengerAndDriver()
        val client = koin<TransportClient>()
        val id = orderedRide(koin()).id
        // Reads the ride once as the passenger, before the status calls that follow.
        runBlocking { GetCourseCall(client, id)() }
        // Only the ride's driver may start it.
        assertEquals(403, (runBlocking { safeApiCall { StartCourseCall(client, id)() } } as ErrorResult).code)

        // From here the driver is the current user; his hub lists the same ride.
        switchTo("+224620000020")
        openTransport()
        tapTheRide()
        seen("Votre chauffeur arrive")
        compose.onNodeWithText("Démarrer").performClick()
        seen("Course démarrée.")
        compose.onNodeWithText("Terminer").performClick()
        compose.onNodeWithText("Confirmer").performClick()
        seen("Course terminée : le montant bloqué à la commande est versé au chauffeur.")
        assertEquals("terminee", transport.courses.single().statut)
        // The driver's balance started at 0, so after the release it equals the ride's price.
        assertEquals(transport.courses.single().prix, transport.solde(driver))
        // A finished ride can't be cancelled any more.
        assertEquals(409, (runBlocking { safeApiCall { CancelCourseCall(client, id)() } } as ErrorResult).code)

        // The passenger rates the finished ride, once.
        switchTo("+224620000010")
        val model = koin<TransportScreenModel>()
        // Back as the passenger, the first rating of 5 is saved.
        model.onEvent(TransportEvent.NoterCourse(id, 5, "Très bien"))
        until { model.uiState.value.course?.notePassager == 5 }
        // A second rating is refused: the model reports an error and the backend keeps 5.
        model.onEvent(TransportEvent.NoterCourse(id, 1, null))
        until { model.uiState.value.error != null }
        assertEquals(5, transport.courses.single().notePassager)
    }

    /** The driver moves the ride on through the rides' model (no driver screen); the rides reloaded show it under way. */
    @Test
    fun theDriverChangesTheRidesStatus_theReloadedRideIsUnderWay() {
        passengerAndDriver()
        val id = orderedRide(koin()).id
        // Read as the passenger before switching to the driver.
        runBlocking { GetCourseCall(koin(), id)() }
        switchTo("+224620000020")
        val model = koin<TransportScreenModel>()
        // The status travels as the enum's ordinal; the backend then stores it as "en_cours".
        runBlocking { model.updateStatutCourse(id, StatutCourse.EN_COURS.ordinal, "Passager à bord") }
        // The reload after the status change fills activeCourse, which is what is polled.
        until { model.uiState.value.activeCourse?.statut == StatutCourse.EN_COURS }
        assertEquals(id, model.uiState.value.activeCourse!!.id)
        assertEquals("en_cours", transport.courses.single().statut)
    }

    /** The driver publishes Conakry → Kindia, 3 seats at 15 000 (FormulaireHandler, the trip publishing model), then the passenger signs in. */
    private fun publishedTrip(soldePassager: Long = 100_000): FormulaireHandler {
        // The driver signs in first, so the publishing model acts under his account.
        val driver = signIn("+224620000030", "Ibrahima")
        transport.registerDriver(driver, TransportRoutes.Vehicule("Toyota", "Hiace", "RC-9876-B", null, "voiture"))
        val form = koin<FormulaireHandler>()
        // The fields are filled only after initialiser has run.
        runBlocking { form.initialiser() }
        // Fills the form state directly, bypassing the screen: 3 seats at 15 000 each, two stops
        // given as one comma-separated string.
        form.state.update {
            it.copy(formulaire = it.formulaire.copy(departVille = "Conakry", arriveeVille = "Kindia", arrets = "Coyah, Dubréka",
                jour = LocalDate(2027, 1, 15), heureDepart = "07:00", places = 3, prixParPlace = "15000"))
        }
        // publier returns before its call ends; until waits for publie to be set.
        form.publier()
        until { form.state.value.publie != null }
        // The passenger signs in last and is the current user when the form is returned.
        signIn("+224620000040", "Fanta", soldePassager)
        return form
    }

    private fun reservationModel() = koin<ReservationScreenModel>()

    @Test
    fun publishATripFromTheInterCityScreen_theRegisteredVehicleIsFilledIn() {
        val driver = signIn("+224620000030", "Ibrahima")
        transport.registerDriver(driver, TransportRoutes.Vehicule("Toyota", "Hiace", "RC-9876-B", null, "voiture"))
        openInterurbain()
        // The publish button has no text and is found by its content description.
        compose.onNodeWithContentDescription("Publier un trajet").performClick()
        // Waits until the registered vehicle's model is filled into the form before typing.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Hiace").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Ville de départ").performTextInput("Conakry")
        compose.onNodeWithText("Ville d'arrivée").performTextInput("Kindia")
        compose.onNodeWithText("Arrêts (séparés par des virgules)").performTextInput("Coyah, Dubréka")
        // The date and seats fields start with a value, so they are cleared before typing.
        compose.onNodeWithText("Date (AAAA-MM-JJ)").performTextClearance()
        compose.onNodeWithText("Date (AAAA-MM-JJ)").performTextInput("2027-01-15")
        compose.onNodeWithText("Heure de départ").performTextInput("07:00")
        compose.onNodeWithText("Places proposées").performTextClearance()
        compose.onNodeWithText("Places proposées").performTextInput("3")
        // Without a price, nothing is published.
        compose.onNodeWithText("Publier le trajet").performScrollTo().performClick()
        seen("Indiquez le prix par place.")
        // The missing price stops publishing before anything reaches the backend.
        assertTrue(transport.trajets.isEmpty())
        compose.onNodeWithText("Prix par place (GNF)").performTextInput("15000")
        compose.onNodeWithText("Publier le trajet").performScrollTo().performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Trajet publié").fetchSemanticsNodes().isNotEmpty() }
        val trajet = transport.trajets.single()
        assertEquals("2027-01-15", trajet.dateDepart)
        // The stops typed as "Coyah, Dubréka" come back as two trimmed cities.
        assertEquals(listOf("Coyah", "Dubréka"), trajet.arrets.map { it.ville })
        assertEquals(3, trajet.placesDisponibles)
        // The plate comes from the registered vehicle; it is never typed on this screen.
        assertEquals("RC-9876-B", trajet.vehicule.plaque)
    }

    @Test
    fun theFormStartsOnce_aVehicleTypedAfterTheStartIsKept() {
        val driver = signIn("+224620000030", "Ibrahima")
        transport.registerDriver(driver, TransportRoutes.Vehicule("Toyota", "Hiace", "RC-9876-B", null, "voiture"))
        val form = koin<FormulaireHandler>()
        // Casts ScreenModelStarter to a suspend lambda and runs it as a screen would; it is
        // started twice below.
        val start = ScreenModelStarter(form, null) as suspend CoroutineScope.() -> Unit
        runBlocking { start() }
        // Waits for the registered vehicle to be read into the form.
        until { form.state.value.vehiculeConnu }
        // Plays the driver typing another make after the first start.
        form.state.update { it.copy(formulaire = it.formulaire.copy(marque = "Peugeot")) }
        runBlocking { start() }
        // About half a second of idling lets a second load, if one went out, land before the
        // check.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The make typed after the first start survives the second start.
        assertEquals("Peugeot", form.state.value.formulaire.marque)
    }

    /**
     * Waits up to five seconds for a node whose whole text equals [text]; waitUntil throws if none
     * appears.
     */
    private fun seen(text: String) = compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Types the route into the search form of the inter-city screen and searches. */
    private fun searchFromTheScreen(depart: String, arrivee: String) {
        // Replacing rather than typing keeps a later search from appending to the earlier route.
        compose.onNodeWithText("Départ").performTextReplacement(depart)
        compose.onNodeWithText("Arrivée").performTextReplacement(arrivee)
        // The tab chip and the form's button share the word; the button comes last.
        compose.onAllNodesWithText("Rechercher").onLast().performScrollTo().performClick()
    }

    @Test
    fun searchTripsFromTheScreen_andAskForARouteAlert() {
        publishedTrip()
        openInterurbain()
        // No arrival: the search doesn't go out.
        searchFromTheScreen("Conakry", "")
        // Idles about half a second, enough for a search to have answered had one gone out.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        compose.onNodeWithText("Aucun trajet trouvé").assertDoesNotExist()
        // Lowercase "kindia" still finds the trip, so the city match ignores case.
        searchFromTheScreen("Conakry", "kindia")
        seen("1 trajet trouvé")
        compose.onNodeWithText("Conakry → Kindia").assertExists()

        // Nobody drives Conakry → Labé yet: "Prévenez-moi" records a route alert.
        searchFromTheScreen("Conakry", "Labé")
        seen("Aucun trajet trouvé")
        compose.onNodeWithText("Prévenez-moi quand ce trajet existe").performScrollTo().performClick()
        seen("Vous serez prévenu dès qu'un conducteur publie ce trajet.")
        // The alert's arrival is a JSON value whose toString keeps its quotes, hence the trim.
        assertEquals("Labé", transport.alertes.single()["arrivee"].toString().trim('"'))
    }

    @Test
    fun theDriverCantBookSeatsOnTheirOwnTrip() {
        publishedTrip()
        // The trip's driver signs back in, so the trip found is his own.
        switchTo("+224620000030")
        openInterurbain()
        searchFromTheScreen("Conakry", "Kindia")
        seen("1 trajet trouvé")
        compose.onNodeWithText("Conakry → Kindia").performScrollTo().performClick()
        seen("C'est votre trajet : vous ne pouvez pas y réserver de place.")
        compose.onNodeWithText("Réserver").assertDoesNotExist()
    }

    /** Searches Conakry → Kindia for [places] seats and opens the booking of the trip found. */
    private fun openReservation(model: ReservationScreenModel, places: Int) {
        // Sets the search fields on the model's state directly, without the screen.
        model.state.update { it.copy(depart = "Conakry", arrivee = "Kindia", places = places) }
        model.search()
        until { model.stateFlow.value.resultats.isNotEmpty() }
        // single() requires the search to find exactly the one published trip.
        model.validerTrajet(model.stateFlow.value.resultats.single())
        // Waits for the wallet balance read when the booking opens; the proposed payment method
        // depends on it.
        until { model.stateFlow.value.reservation?.solde != null }
    }

    /** The inter-city screen: the Conakry → Kindia trip found, opened, one seat booked and confirmed with PIN 1234. */
    private fun bookTheTripFromTheScreenWithThePin() {
        openInterurbain()
        searchFromTheScreen("Conakry", "Kindia")
        seen("1 trajet trouvé")
        compose.onNodeWithText("Conakry → Kindia").performScrollTo().performClick()
        seen("Réserver")
        // The sheets' buttons are pressed through their click action (the sheets are windows of their own).
        compose.onNodeWithText("Réserver").performSemanticsAction(SemanticsActions.OnClick)
        seen("Confirmer la réservation")
        // This second "Réserver" is the confirmation sheet's own button.
        compose.onNodeWithText("Réserver").performSemanticsAction(SemanticsActions.OnClick)
        seen("Code PIN")
        compose.onNodeWithText("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Confirmer").performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun bookSeatsFromTheScreen_paidByWalletWithThePin_seatsGoDown() {
        publishedTrip()
        bookTheTripFromTheScreenWithThePin()
        seen("Réservation confirmée")
        // One seat booked: 3 − 1 = 2 left.
        assertEquals(2, transport.trajets.single().placesDisponibles)
        // 100 000 − 15 000 = 85 000; keys.last() takes the passenger, whose balance publishedTrip
        // seeds after the driver's.
        assertEquals(85_000L, transport.solde(transport.soldes.keys.last()))
    }

    @Test
    fun aShortWalletFallsBackToCash_andTheKycCeilingIsReported() {
        publishedTrip(soldePassager = 10_000)
        val model = reservationModel()
        openReservation(model, 2)
        // The balance read on opening doesn't cover 2 × 15 000: cash is proposed.
        assertEquals(PaymentMethod.ESPECES, model.stateFlow.value.reservation!!.moyen)
        assertEquals(10_000L, model.stateFlow.value.reservation!!.solde)
        // Paying by wallet anyway is refused (402) and turns to cash.
        model.state.update { it.copy(reservation = it.reservation!!.copy(moyen = PaymentMethod.PORTEFEUILLE)) }
        // The wallet attempt goes out with the PIN and is refused.
        model.reserve("1234")
        until { model.stateFlow.value.reservation?.erreur != null }
        assertEquals(PaymentMethod.ESPECES, model.stateFlow.value.reservation!!.moyen)
        // The refused payment took no seat.
        assertEquals(3, transport.trajets.single().placesDisponibles)
        // Cash needs no PIN.
        model.reserve(null)
        until { model.stateFlow.value.reservation?.confirmee != null }
        assertEquals("especes", model.stateFlow.value.reservation!!.confirmee!!.methodePaiement)

        // A copy of the trip with a new id and 1 500 000 per seat: 2 seats make 3 000 000.
        val big = transport.trajets.single().copy(id = "t2", prixParPlace = 1_500_000.0, placesDisponibles = 3)
        transport.trajets += big
        // Replaces the whole booking state so nothing from the confirmed cash booking carries
        // over.
        model.state.update { it.copy(reservation = ReservationEnCours(big, 2, PaymentMethod.PORTEFEUILLE, null, "cle-2", false, null, false, null)) }
        model.reserve("1234")
        // This amount's refusal sets palierKyc rather than an ordinary error.
        until { model.stateFlow.value.reservation?.palierKyc == true }
    }

    /** Over the KYC ceiling (403 KYC_PALIER_ATTEINT) the booking leads to identity verification; no seat is taken. */
    @Test
    fun aBookingOverTheKycCeiling_leadsToIdentityVerification() {
        publishedTrip(soldePassager = 3_000_000)
        // 2 500 000 per seat: a 3 000 000 balance covers one seat, yet the booking is stopped by
        // the KYC ceiling.
        transport.trajets[0] = transport.trajets[0].copy(prixParPlace = 2_500_000.0)
        bookTheTripFromTheScreenWithThePin()
        seen("Plafond de votre palier KYC atteint.")
        compose.onNodeWithText("Vérifier mon identité").performSemanticsAction(SemanticsActions.OnClick)
        // The identity button leads to verification; this title marks that screen.
        seen("Vérifier mon entreprise")
        assertEquals(3, transport.trajets.single().placesDisponibles)
        // Nothing was debited.
        assertEquals(3_000_000L, transport.solde(transport.soldes.keys.last()))
    }

    @Test
    fun myTrips_listTheTripsIBooked() {
        publishedTrip()
        val model = reservationModel()
        openReservation(model, 1)
        // Books one seat from the wallet; 100 000 covers 15 000.
        model.reserve("1234")
        until { model.stateFlow.value.reservation?.confirmee != null }
        openInterurbain()
        compose.onNodeWithText("Mes trajets").performClick()
        seen("Conakry → Kindia")
    }

    /** The tracking screen's route job (`RouteCalculationJob`, of the screen's other form): no quote until the position is held, then each range's price from the point to it. */
    @Test
    fun theRouteJobQuotesTheRangesFromAPointToThePositionHeld() = runBlocking {
        passengerAndDriver()
        val model = koin<TransportScreenModel>()
        // A Compose state from which the job reads the held position; empty at first.
        val position = androidx.compose.runtime.mutableStateOf<PointGeographique?>(null)
        val depart = PointGeographique(kaloum.latitude, kaloum.longitude)
        // invokeSuspend is called directly, one pass of the job per call.
        RouteCalculationJob(depart, position, model, null).invokeSuspend(Unit)
        assertEquals(null, model.uiState.value.estimation)
        position.value = PointGeographique(ratoma.latitude, ratoma.longitude)
        RouteCalculationJob(depart, position, model, null).invokeSuspend(Unit)
        // With the position set, the second pass quotes; the reply arrives off the main thread,
        // hence until.
        until { model.uiState.value.estimation != null }
        // Each range carries a price; the car's must be positive.
        assertTrue(model.uiState.value.estimation!!.gammes.single { it.typeVehicule == TypeVehicule.VOITURE }.prix > 0)
    }
}
