/*
 * Drives the parcel, trip, Express and candidature screens end to end under Robolectric: each test
 * seeds accounts, trips or deliveries in the in-process backend held by the server rule, signs in
 * through the app's own AuthStore, then clicks through Compose and checks both the screen and the
 * backend's stored rows and wallet balances. Helpers build on each other: signIn creates and logs
 * in a user, tripThenSender publishes one trip as a first user before switching to a second, and
 * parcel books on that single trip. UI waits poll the semantics tree, because network replies land
 * asynchronously.
 */
package com.brivaro.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.screens.ExpressScreen
import app.navigation.screens.LogisticsCategory
import app.navigation.screens.LogisticsEnvoyerColisScreen
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.network.ApiException
import app.transfer.ExpressViewModel
import com.brivaro.app.domain.express.EnvoiRelaisCree
import kotlinx.coroutines.flow.update
import screens.SecretInputHandler
import app.network.SuccessResult
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.repositories.LogisticsRepository
import com.brivaro.app.data.repositories.createColisCall
import com.brivaro.app.data.repositories.createExpeditionCall
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openHome
import com.brivaro.app.testing.openScreen
import com.brivaro.app.testing.openProfile
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.runBlocking
import logistics.screens.LogisticsSearchScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Parcel logistics through the app's Koin, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class LogisticsTest {
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    /**
     * These three are getters, not stored values, so they are read on each access while a test
     * runs, after the rules have set up the backend and the Koin context, never at construction
     * time.
     */
    private val logistics get() = server.backend.logistics
    private val soldes get() = server.backend.wallet.soldes
    private val repository get() = GlobalContext.get().get<LogisticsRepository>()

    /** Creates the user with [solde] GNF and signs in as them; returns the user id. */
    private fun signIn(phone: String, solde: Long = 0): String = runBlocking {
        // The id returned by the backend is the key used for this user's balance in soldes and for
        // its account record.
        val id = server.backend.auth.createUser(phone, "motdepasse", "1234", "Awa", "Camara").id
        // The balance is set directly on the backend after creation, so each test states the exact
        // starting wallet its assertions subtract from.
        soldes[id] = solde
        // The login goes through the app's AuthStore, so the HttpClient the screens use carries
        // this user's session; a later signIn replaces it with the newer user.
        assertTrue(GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") is SuccessResult)
        id
    }

    /** A traveller publishes a Kindia → Conakry trip of [kg] kg (the trip publishing call); the sender is then signed in. */
    private fun tripThenSender(kg: Double = 20.0, solde: Long = 50_000): String {
        // The traveller's balance is left at zero, since only the sender pays.
        signIn("+224620000001")
        // This runs while the traveller is still signed in, so the trip belongs to them and not to
        // the sender who logs in next.
        runBlocking { repository.createExpeditionCall("Kindia", "2026-12-20", null, kg, 3_000, null) }
        return signIn("+224620000002", solde)
    }

    private fun parcel(kg: Double) = runBlocking {
        // single() makes this helper valid only while exactly one trip exists; the tests that
        // publish a second trip never call it. The parcel is booked by whoever is signed in, which
        // after tripThenSender is the sender.
        repository.createColisCall(logistics.expeditions.single().id, "Awa", "+224620000002", "Kindia", "Lina", "+224620000003", "Conakry", kg, null, null, "expediteur", null)
    }

    /** Signed in, from the start: the home's « Logistique » tile, the hub. */
    private fun openHub() {
        compose.openHome()
        compose.tape("Logistique")
        // The hub counts as open only once its send action is on screen, so later clicks do not
        // race the navigation.
        waitForText("Envoyer un colis")
    }

    /** Signed in, from the start: the home's « Express » tile. */
    private fun openExpress() {
        compose.openHome()
        compose.tape("Express")
        waitForText("Historique")
    }

    /** From the hub's « Rechercher un colis », the parcel found by its [code]: its page. */
    /** The profile's « Changer de role », then [role]. */
    private fun chooseRole(role: String) {
        compose.openProfile()
        // The entry may sit below the fold on the tall test screen, hence the wait for it to exist
        // and the scroll before the click.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Changer de role").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Changer de role").performScrollTo().performClick()
        waitForText(role)
        compose.onNodeWithText(role).performClick()
    }

    /**
     * Searches the hub by parcel code and opens the matching row, which is expected to be the
     * recipient Lina in Conakry as booked by parcel().
     */
    private fun openParcel(code: String) {
        openHub()
        compose.onNodeWithContentDescription("Rechercher un colis").performClick()
        field("Code colis ou téléphone…").performTextInput(code)
        field("Code colis ou téléphone…").performImeAction()
        waitForText("Lina · Conakry")
        // substring is needed because the row carries more after the name and city, such as the
        // payment state.
        compose.onNodeWithText("Lina · Conakry", substring = true).performClick()
    }

    /**
     * Requiring a set-text action limits the match to an editable field whose label or placeholder
     * holds this text, so a plain caption with the same words is never picked.
     */
    private fun field(label: String) = compose.onNode(hasText(label) and hasSetTextAction())

    /**
     * Only waits for presence, with substring matching; if nothing appears within 15 seconds
     * waitUntil throws and the test fails there.
     */
    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun sendAParcelWithItsWeight_itsPriceComesFromTheCorridorTariff_andIsPaidFromTheWallet_thenItsReceiptOpens() {
        val sender = tripThenSender()
        openHub()
        // Several clickable nodes carry this text, so the first is taken; onNodeWithText would
        // fail on more than one match.
        compose.onAllNodes(hasText("Envoyer un colis") and hasClickAction())[0].performClick()
        waitForText("20.0 kg dispo")
        // The corridor tariffs the price is worked out from (GET /logistics/tarifs).
        waitForText("Mamou → Conakry : 6 000 GNF/kg")
        compose.onNodeWithText("Kindia → Conakry : 4 000 GNF/kg").assertExists()
        // Tapping the trip card, found by its free kilos, opens the send form for that trip.
        compose.onNodeWithText("20.0 kg dispo", substring = true).performClick()
        listOf("Votre nom *" to "Awa Camara", "Votre téléphone *" to "+224620000002", "Nom du destinataire *" to "Fanta Kourouma",
            "Téléphone du destinataire *" to "+224620000014", "Ville du destinataire *" to "Conakry", "Poids (kg) *" to "25")
            .forEach { (label, value) -> field(label).performTextInput(value) }
        // More than the trip's free kilos: the server's refusal shows on the form.
        compose.onNodeWithText("Créer le colis").performScrollTo().performClick()
        // The first submission asks for 25 kg against 20 kg free, so no parcel is stored and the
        // wallet stays untouched.
        waitForText("Capacité restante insuffisante.")
        field("Poids (kg) *").performTextReplacement("2.5")
        compose.onNodeWithText("Créer le colis").performScrollTo().performClick()
        // Both conditions are awaited because the parcel row and the wallet debit are separate
        // backend effects.
        compose.waitUntil(15_000) { logistics.colis.isNotEmpty() && soldes[sender] != 50_000L }
        // The receipt: the parcel just created opens on its page, paid.
        waitForText("Voir le colis MWB-")
        compose.onNodeWithText("Voir le colis", substring = true).performScrollTo().performClick()
        waitForText("Statut : paye")

        val colis = logistics.colis.single()
        // The code is checked for shape only: the prefix and six uppercase hex digits.
        assertTrue(colis.code.matches(Regex("MWB-[0-9A-F]{6}")))
        // 2.5 kg, billed 3 kilos at the Kindia corridor's 4 000 GNF, taken off the trip's free kilos.
        assertEquals(12_000L, colis.prix)
        assertEquals("paye", colis.statut)
        // The stored body keeps raw JSON values, so toString yields a quoted string and the quotes
        // are trimmed before comparing.
        assertEquals("+224620000014", colis.body["destinataire_telephone"].toString().trim('"'))
        // 50 000 starting balance minus the 12 000 price leaves 38 000.
        assertEquals(38_000L, soldes[sender])
        // 20.0 free kilos minus the 2.5 kg parcel leaves 17.5; the trip is charged actual weight,
        // not the three billed kilos.
        assertEquals(17.5, logistics.expeditions.single().restanteKg, 0.0)
    }

    @Test
    fun theHubListsTheOpenTrips_andItsChipsOpenTheirScreens() {
        tripThenSender()
        openHub()
        // The hub line shows free kilos over capacity; with no parcel yet both are the 20.0 kg
        // from tripThenSender.
        waitForText("20.0 kg libres sur 20.0 kg")
        compose.onAllNodes(hasText("Envoyer un colis") and hasClickAction())[0].performClick()
        waitForText("20.0 kg dispo")
    }

    @Test
    fun aTravellerPublishesATripFromTheHub_aPastDepartureIsRefused() {
        signIn("+224620000001")
        openHub()
        compose.onNodeWithContentDescription("Nouvelle expédition").performClick()
        waitForText("Arrivée : Conakry")
        // A node that holds editable text but accepts no typing is the read-only city picker;
        // clicking it opens the list that Mamou is chosen from.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText) and !hasSetTextAction()).performClick()
        compose.onNodeWithText("Mamou").performClick()
        field("Date de départ").performTextInput("01/01/2020")
        // The past-date error appears as the date is typed, before any submission.
        waitForText("La date de départ est passée")
        field("Date de départ").performTextReplacement("20/12/2099")
        // The capacity is typed with a decimal comma and is stored as 12.5, as the assertion below
        // checks.
        field("Capacité (kg)").performTextInput("12,5")
        field("Prix par kg (GNF)").performTextInput("8000")
        compose.onNodeWithText("Publier mon voyage").performClick()
        waitForText("Votre voyage est publié")
        val trip = logistics.expeditions.single()
        // The typed day/month/year date is sent in year-month-day form, and capacity and price are
        // compared through their string forms.
        assertEquals(listOf("Mamou", "2099-12-20", "12.5", "8000"), listOf(trip.villeDepart, trip.dateDepart, "${trip.capaciteKg}", "${trip.prixParKg}"))
    }

    @Test
    fun aDriverSendsHisCandidatureWithHisVehicle_theYearMustHaveFourDigits() {
        val me = signIn("+224620000007")
        // The profile's « Changer de role », then the « Chauffeur » role: its candidature form.
        chooseRole("Chauffeur")
        waitForText("Vous n'avez pas encore vérifié votre identité")
        // The read-only picker here holds the vehicle type.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText) and !hasSetTextAction()).performClick()
        compose.onNodeWithText("Moto-taxi").performClick()
        listOf("Marque" to "Yamaha", "Modèle" to "Crypton", "Année (quatre chiffres)" to "19", "Couleur" to "Rouge", "Plaque d'immatriculation" to "rc-1234-a")
            .forEach { (label, value) -> field(label).performTextInput(value) }
        // A two-digit year keeps the submit button disabled, so no candidature can reach the
        // backend yet.
        compose.onNodeWithText("Envoyer ma candidature").assertIsNotEnabled()
        field("Année (quatre chiffres)").performTextReplacement("2019")
        compose.onNodeWithText("Envoyer ma candidature").performClick()
        waitForText("Candidature envoyée")
        waitForText("Candidature en cours d'examen")
        // The candidature is read from the signed-in account's record, and single() also proves
        // only one was sent.
        val candidature = server.backend.auth.accounts.getValue(me).candidatures.single()
        assertEquals("chauffeur", candidature["role"].toString().trim('"'))
    }

    @Test
    fun aCourierOnFootSendsHisCandidature() {
        val me = signIn("+224620000017")
        // The profile's « Changer de role », then the « Livreur » role: the courier's form, where going on foot declares no vehicle.
        chooseRole("Livreur")
        waitForText("Votre mode de livraison")
        compose.onNodeWithText("Devenir livreur").assertExists()
        // Before a delivery mode is chosen the button is disabled; choosing going on foot is
        // enough to enable it, with no vehicle fields.
        compose.onNodeWithText("Envoyer ma candidature").assertIsNotEnabled()
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText) and !hasSetTextAction()).performClick()
        compose.onNodeWithText("À pied").performClick()
        compose.onNodeWithText("Envoyer ma candidature").performClick()
        waitForText("Candidature envoyée")
        val candidature = server.backend.auth.accounts.getValue(me).candidatures.single()
        assertEquals("livreur", candidature["role"].toString().trim('"'))
    }

    /** The sender asks for an Express course (the assistant's call) and follows it. */
    private fun course(): String {
        // The course is ordered straight through the app's HttpClient with the user's PIN, without
        // the UI, so a test can start from a delivery already waiting.
        runBlocking { GlobalContext.get().get<HttpClient>().post("/api/v1/express/livraisons") { setBody(mapOf("depart" to "Kaloum", "arrivee" to "Ratoma", "pin" to "1234")) } }
        return server.backend.express.livraisons.single().id
    }

    @Test
    fun followAnExpressDelivery_cancellingItBeforeACourierTakesItRefundsTheWallet() {
        val me = signIn("+224620000008", solde = 20_000)
        val id = course()
        // Ordering debits 15 000 at once, from 20 000 down to 5 000.
        assertEquals(5_000L, soldes[me])
        openExpress()
        compose.onNodeWithText("Suivre", substring = true).performClick()
        waitForText("Kaloum → Ratoma")
        compose.onNodeWithText("Kaloum → Ratoma").performClick()
        waitForText("En attente d'un coursier")
        compose.onNodeWithText("De : Kaloum").assertExists()
        // The code given is the delivery's withdrawal code, not its id.
        compose.onNodeWithText("Code : " + server.backend.express.livraisons.single().codeRetrait).assertExists()
        compose.onNodeWithText("Annuler la livraison").performClick()
        // Cancelling needs a second tap in the confirmation dialog.
        compose.onNodeWithText("Confirmer").performClick()
        waitForText("Annulée")
        // The cancellation before pickup returns the whole 15 000, back to the starting 20 000.
        assertEquals(20_000L, soldes[me])
        // Back on the Express page, the cancelled delivery has left « Suivre » for « Historique », where it opens again.
        compose.onNodeWithContentDescription("Retour").performClick()
        // With its only delivery cancelled, the follow-up tab is empty.
        waitForText("Aucune livraison")
        compose.onNodeWithText("Historique").performClick()
        waitForText("Kaloum → Ratoma")
        compose.onNodeWithText("Kaloum → Ratoma").performClick()
        waitForText("De : Kaloum")
    }

    /** A delivered parcel's reception is confirmed by the sender from its screen. */
    @Test
    fun theSenderConfirmsTheReceptionOfADeliveredParcel() {
        signIn("+224620000011", solde = 20_000)
        val id = course()
        openExpress()
        compose.onNodeWithText("Suivre", substring = true).performClick()
        waitForText("Kaloum → Ratoma")
        // A courier delivers meanwhile: the tab shown again loads it anew.
        server.backend.express.avancer(id, "livree")
        compose.onNodeWithText("Envoyer").performClick()
        compose.onNodeWithText("Suivre", substring = true).performClick()
        waitForText("Livrée")
        compose.onNodeWithText("Kaloum → Ratoma").performClick()
        waitForText("Confirmer la réception")
        // Once delivered, cancelling is no longer offered, only confirming the reception.
        compose.onNodeWithText("Annuler la livraison").assertDoesNotExist()
        compose.onNodeWithText("Confirmer la réception").performClick()
        waitForText("Reçue")
        assertEquals("confirmee", server.backend.express.livraisons.single().statut)
    }

    @Test
    fun atTheRelayOnlyTheCouriersWithdrawalCodeMovesTheExpressDeliveryOn() {
        signIn("+224620000009", solde = 20_000)
        val id = course()
        // The delivery is moved on the backend to the relay stage before the screen is opened, so
        // it opens on the relay step.
        server.backend.express.avancer(id, "en_relais")
        openExpress()
        compose.onNodeWithText("Suivre", substring = true).performClick()
        waitForText("Kaloum → Ratoma")
        compose.onNodeWithText("Kaloum → Ratoma").performClick()
        waitForText("Au point relais")
        // A wrong code is refused with an error and leaves the delivery at the relay; only the
        // stored withdrawal code moves it to delivery.
        field("Code de retrait du livreur").performTextInput("000000")
        compose.onNodeWithText("Enregistrer le retrait").performClick()
        waitForText("Code de retrait incorrect.")
        field("Code de retrait du livreur").performTextReplacement(server.backend.express.livraisons.single().codeRetrait)
        compose.onNodeWithText("Enregistrer le retrait").performClick()
        waitForText("En cours de livraison")
    }

    @Test
    fun orderAnExpressCourse_paidWithThePin_thenFollowedOnItsScreen() {
        val me = signIn("+224620000010", solde = 20_000)
        openExpress()
        field("Adresse de retrait").performTextInput("Kaloum")
        field("Adresse de livraison").performTextInput("Ratoma")
        compose.onNodeWithText("Envoyer le coursier").performClick()
        // Sending the courier opens a PIN prompt; the wrong PIN is refused and no delivery is
        // created until the right one is entered.
        field("Code PIN").performTextInput("0000")
        compose.onNodeWithText("Confirmer").performClick()
        waitForText("Code PIN incorrect.")
        field("Code PIN").performTextReplacement("1234")
        compose.onNodeWithText("Confirmer").performClick()
        waitForText("En attente d'un coursier")
        assertEquals("Ratoma", server.backend.express.livraisons.single().arrivee)
        // The same 15 000 as a course ordered through the API is taken from the 20 000.
        assertEquals(5_000L, soldes[me])
    }

    /** The secret dialog's handler: mode 0 orders the pending relay shipment with the PIN, a wrong PIN keeps it pending. */
    @Test
    fun aPendingRelayShipmentIsOrderedWithThePinTypedInTheSecretDialog() {
        val me = signIn("+224620000012", solde = 20_000)
        val vm = GlobalContext.get().get<ExpressViewModel>()
        // A pending relay shipment is placed straight into the view model's state, as the UI would
        // leave it before asking for the PIN.
        vm.state.update { it.copy(envoiRelais = EnvoiRelaisCree("Kaloum", "Ratoma")) }
        val visible = mutableStateOf(true)
        // The handler is built and invoked at once; it hides the dialog whatever the PIN.
        SecretInputHandler(vm, visible, 0)("0000")
        assertEquals(false, visible.value)
        // The Robolectric main looper is drained on each poll so the coroutine the handler started
        // can run; the wait ends once the error is set and no submission is still running.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); vm.state.value.erreur != null && !vm.state.value.soumissionEnCours }
        // The refused PIN leaves the pending shipment in the state, so it can be retried.
        assertEquals(EnvoiRelaisCree("Kaloum", "Ratoma"), vm.state.value.envoiRelais)
        SecretInputHandler(vm, visible, 0)("1234")
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); vm.state.value.envoiRelais == null }
        assertEquals("Ratoma", server.backend.express.livraisons.single().arrivee)
        assertEquals(5_000L, soldes[me])
        // The view model was resolved from Koin outside any screen, so it is disposed by hand.
        vm.onDispose()
    }

    @Test
    fun theSendFormsTravellerLinkOpensHisPage_withHisTripsOnly() {
        tripThenSender()
        // This second trip is published by the sender, who is signed in now.
        runBlocking { repository.createExpeditionCall("Mamou", "2026-12-22", null, 15.0, 2_500, null) }
        openHub()
        compose.onAllNodes(hasText("Envoyer un colis") and hasClickAction())[0].performClick()
        waitForText("Mamou → Conakry")
        // The first trip is the first traveller's (Kindia); the sender published Mamou's.
        waitForText("Voir le profil du voyageur")
        // The first profile link belongs to the first trip, published by the first traveller.
        compose.onAllNodes(hasText("Voir le profil du voyageur") and hasClickAction())[0].performClick()
        waitForText("Profil voyageur")
        waitForText("Kindia → Conakry")
        // The traveller's page lists only their own trips, so the sender's Mamou trip must be
        // absent.
        compose.onNodeWithText("Mamou → Conakry", substring = true).assertDoesNotExist()
    }

    @Test
    fun myExpeditionsListsOnlyTheTripsIPublished() {
        tripThenSender()
        runBlocking { repository.createExpeditionCall("Mamou", "2026-12-22", null, 15.0, 2_500, null) }
        openHub()
        compose.tape("Mes expéditions")
        waitForText("Mamou → Conakry")
        // The list holds only the signed-in sender's trips, so the first traveller's Kindia trip
        // must be absent.
        compose.onNodeWithText("Kindia → Conakry", substring = true).assertDoesNotExist()
    }

    @Test
    fun findAParcelByItsCode_itsDetailShowsTheTracking_cancellingRefundsTheWallet() {
        val sender = tripThenSender()
        val code = parcel(2.5).codeColis
        // The 2.5 kg parcel is paid at booking: 12 000 from 50 000.
        assertEquals(38_000L, soldes[sender])
        openHub()
        compose.onNodeWithContentDescription("Rechercher un colis").performClick()
        field("Code colis ou téléphone…").performTextInput(code)
        field("Code colis ou téléphone…").performImeAction()
        waitForText("Lina · Conakry · Payé")
        compose.onNodeWithText("Lina · Conakry · Payé").performClick()
        waitForText("Statut : paye")
        compose.onNodeWithText("Annuler le colis").performClick()
        waitForText("Statut : annule")
        compose.onNodeWithText("Annulé").assertExists()
        // Cancelling a paid parcel refunds its 12 000 in full.
        assertEquals(50_000L, soldes[sender])
        // The parcel's 2.5 kg go back to the trip, restoring all 20.0 kg.
        assertEquals(20.0, logistics.expeditions.single().restanteKg, 0.0)
    }

    @Test
    fun aParcelTheWalletCannotCoverWaitsForItsPayment_andTheTripsCapacityBoundsTheWeight() {
        // A 5 kg trip and a 1 000 balance: the 2 kg parcel, 8 000 at 4 000 per kilo, cannot be
        // covered.
        val sender = tripThenSender(kg = 5.0, solde = 1_000)
        val colis = parcel(2.0)
        // An uncovered parcel is still created, waiting for its payment, and the wallet is not
        // touched.
        assertEquals("en_attente_paiement", colis.statut)
        assertEquals(1_000L, soldes[sender])
        openParcel(colis.codeColis)
        waitForText("Paiement en cours de traitement")

        // A 4 kg parcel is refused with 409 because the waiting 2 kg already hold part of the 5
        // kg, leaving 3; if the call succeeded, the null cast would fail the test.
        val refused = runCatching { parcel(4.0) }.exceptionOrNull() as ApiException
        assertEquals(409, refused.status)
    }

    @Test
    fun aWaitingPaymentIsSettledFromItsPage_onceTheWalletCoversIt() {
        val sender = tripThenSender(kg = 5.0, solde = 1_000)
        val colis = parcel(2.0)
        // Topping up after booking lets the same waiting payment be settled from the parcel's
        // page.
        soldes[sender] = 10_000
        openParcel(colis.codeColis)
        waitForText("Régler le paiement")
        compose.onNodeWithText("Régler le paiement").performClick()
        // The payment line shows its 8 000 amount and its waiting state before it is settled.
        waitForText("8000 GNF · en_attente")
        compose.onNodeWithText("Régler").performClick()
        waitForText("8000 GNF · valide")
        // 10 000 minus the 8 000 settled leaves 2 000, and settling also marks the parcel paid.
        assertEquals(2_000L, soldes[sender])
        assertEquals("paye", logistics.colis.single().statut)
        // Back on the parcel's page, it shows the new state.
        Espresso.pressBack()
        waitForText("Statut : paye")
    }

    @Test
    fun becomeARelayAgent_aNumberRegistersOnce() {
        signIn("+224620000005")
        openHub()
        compose.tape("Devenir agent")
        field("Nom complet *").performTextInput("Mariama Bah")
        field("Téléphone *").performTextInput("+224620000005")
        compose.onNodeWithText("M'inscrire comme agent").performClick()
        compose.waitUntil(15_000) { logistics.agents.isNotEmpty() }
        // The city was never typed in the form; the backend record holds Conakry.
        assertEquals("Conakry", logistics.agents.single()["ville"].toString().trim('"'))

        // The button is disabled while the first registration is sent, so the second tap waits
        // until it is enabled again.
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasText("M'inscrire comme agent") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("M'inscrire comme agent").performClick()
        waitForText("déjà inscrit comme agent")
        // The second registration with the same number is refused and adds no agent.
        assertEquals(1, logistics.agents.size)
    }

    @Test
    fun theCarrierConfirmsTheHandOverWithTheRecipientsSmsCode() {
        tripThenSender()
        val code = parcel(1.0).codeColis
        // Logging in as the first user makes the trip's traveller the signed-in carrier for the
        // delivery screen.
        runBlocking { GlobalContext.get().get<AuthStore>().login("+224620000001", "motdepasse") }
        openHub()
        compose.tape("Livraison")
        field("Code colis").performTextInput(code)
        field("Code OTP").performTextInput("000000")
        compose.onNode(hasText("Confirmer la livraison") and hasClickAction()).performClick()
        waitForText("Code OTP incorrect.")
        // A wrong code is refused and leaves the parcel paid, not delivered.
        assertEquals("paye", logistics.colis.single().statut)

        // The correct code is the one the backend stored on the parcel for the recipient.
        field("Code OTP").performTextReplacement(logistics.colis.single().otp)
        compose.onNode(hasText("Confirmer la livraison") and hasClickAction()).performClick()
        waitForText("Livraison confirmée !")
        assertEquals("livre", logistics.colis.single().statut)
    }
}
