/*
 * Drives the health, events, SOS and pharmacy features end to end under Robolectric. Each test
 * signs in a user with a funded wallet, then walks the Compose screens from the app's home or
 * calls repositories, view models and jobs taken from Koin's global context. Assertions read the
 * backend that BackendRule exposes, whose wallet balances, consultations, events, contacts and
 * records the tests also seed directly before acting. The rules, the sign-in in signIn and the
 * navigation helpers are shared across tests. until pumps the main looper for tests that drive a
 * model with no screen shown.
 */
package com.brivaro.app

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onNodeWithContentDescription
import com.brivaro.app.testing.openHome
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import app.navigation.screens.EvenementsScreen
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isEnabled
import app.evenements.creer.EvenementDetailScreenImpl
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.ErrorResult
import app.network.SuccessResult
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.repositories.SanteRepository
import com.brivaro.app.data.repositories.CarnetOtpHistoryFetcher
import com.brivaro.app.data.repositories.DossierPatientCall
import com.brivaro.app.data.repositories.FetchDemandesOffres
import com.brivaro.app.data.repositories.GenerateCarnetOtpCall
import com.brivaro.app.data.repositories.RechercheOffresCall
import com.brivaro.app.data.repositories.SaveHealthNoteCall
import com.brivaro.app.data.repositories.createConsultation
import com.brivaro.app.data.repositories.fetchHealthBook
import com.brivaro.app.data.repositories.healthRecord
import com.brivaro.app.data.repositories.healthRecordOtp
import com.brivaro.app.data.repositories.inscriptionMedecinRequest
import app.network.ApiException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openHome
import com.brivaro.app.testing.openScreen
import feature.sante.screens.SanteConsultationsScreenImpl
import feature.sante.screens.SanteMedecinDetailScreenImpl
import feature.sante.screens.SanteHistoriqueScreen
import feature.sante.screens.SantePraticienScreen
import android.os.Looper
import app.presentation.EvenementViewModel
import app.presentation.ReportOffreJob
import app.presentation.ServiceSaveJob
import app.evenements.creer.LoadEvenementJob
import app.presentation.SosService
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Health, events and SOS, from their entry screens against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class SanteTest {
    /**
     * Exposes backend, whose auth, wallet and sante stores are plain mutable collections that the
     * tests seed before acting and inspect afterwards.
     */
    @get:Rule val server = BackendRule()
    /**
     * Every UI step and every waitUntil in the tests goes through this rule.
     */
    @get:Rule val compose = createComposeRule()

    /**
     * The id of the user created in signIn. Wallet balances, health records and contacts are keyed
     * by it, and the doctor tests type it as the patient's identifier.
     */
    private lateinit var userId: String

    @Before
    fun signIn() = runBlocking {
        // The third argument matches the PIN that every successful payment here types (1234). The
        // tests use 0000 whenever they want a payment refused.
        userId = server.backend.auth.createUser("+224620000010", "motdepasse", "1234", "Awa", "Camara").id
        // Every test starts from 100_000. A med-1 booking leaves 50_000 and a med-2 one leaves
        // 25_000, the figures the booking tests assert.
        server.backend.wallet.soldes[userId] = 100_000
        // Uses the AuthStore instance held in Koin's global context, the same graph the tests
        // later take models and repositories from.
        val store: AuthStore = GlobalContext.get().get()
        // If sign-in fails, every test fails here before doing anything.
        assertTrue(store.login("+224620000010", "motdepasse") is SuccessResult)
    }

    /**
     * Polls the semantics tree for up to 5 s until some node's text contains text, and times out
     * otherwise. Substring matching lets a status line be matched by part of its text.
     */
    private fun waitForText(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Looked up from Koin on each call rather than held in a field.
     */
    private fun repository(): SanteRepository = GlobalContext.get().get()

    /** The app from its start, signed in: the home (« Explorer »), its [tile] scrolled to and tapped. */
    private fun fromHome(tile: String) {
        compose.openHome()
        // The home's scrollable list may not be composed yet right after openHome, so this waits
        // up to 10 s for it.
        compose.waitUntil(10_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // Scrolls the first such container until the tile is shown, because the tile may start
        // off-screen and then could not be clicked.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(tile))
        compose.onNodeWithText(tile).performClick()
    }

    /** The Santé home from the start (its home tile), then its menu's [item]. */
    private fun fromSante(item: String) {
        fromHome("Santé")
        waitForText(item)
        // onFirst because the item's text can match more than one node.
        compose.onAllNodesWithText(item).onFirst().performClick()
    }

    @Test
    fun findADoctorBySpecialty() {
        // Opening the doctor list makes the screen load its doctors. The wait below confirms that
        // the first doctor has arrived.
        fromSante("Consulter un médecin")
        waitForText("Mariama Diallo")
        // The specialty filter the "Pédiatre" chip runs, through the screen's model.
        val model: app.presentation.SanteViewModel = GlobalContext.get().get()
        // Filters by the pediatre specialty id, with no name filter and no active filter.
        model.rechercherMedecins(specialiteId = "pediatre", nom = null, actif = null)
        // The model's state changes land on the main looper, which until pumps until the filtered
        // list is non-empty.
        until { model.uiState.value.medecins.isNotEmpty() }
        // Only first names are compared. The filter keeps exactly one doctor.
        assertEquals(listOf("Ibrahima"), model.uiState.value.medecins.map { it.prenom })
    }

    /** From the Santé home's « Consulter un médecin »: a doctor's page, a date, a wrong PIN refused on the page, then the booking paid. */
    @Test
    fun bookAConsultationPaidWithThePin() {
        fromSante("Consulter un médecin")
        waitForText("Mariama Diallo")
        compose.onNodeWithText("Mariama Diallo").performClick()
        waitForText("Payer et confirmer ce RDV")
        // Pairing the label with hasSetTextAction targets the editable field that carries that
        // label.
        compose.onNode(hasText("Date du rendez-vous") and hasSetTextAction()).performTextInput("2027-04-09 10:30")
        // The button is back (its label and enabled) once a payment is over.
        fun pay(pin: String) {
            // performScrollToNode throws while no node matches, so runCatching retries the scroll
            // until the button has returned after the previous payment.
            compose.waitUntil(5_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Payer et confirmer ce RDV")) }.isSuccess }
            compose.onNodeWithText("Payer et confirmer ce RDV").performClick()
            compose.onNode(hasText("Code PIN") and hasSetTextAction()).performTextInput(pin)
            compose.onNodeWithText("Confirmer").performClick()
        }
        // A PIN of 0000 is refused, the page shows the error, and nothing is stored, as the
        // single() below confirms.
        pay("0000")
        waitForText("Code PIN incorrect.")
        pay("1234")
        // Waits on the backend rather than the screen, because the consultation exists only once
        // the 1234 payment has gone through.
        compose.waitUntil(5_000) { server.backend.sante.consultations.isNotEmpty() }
        // single() also proves that the refused attempt stored no consultation.
        val booked = server.backend.sante.consultations.single().second
        // med-1 is the doctor opened from the list, and the text typed into the date field comes
        // back as the booking's motif.
        assertEquals(listOf("med-1", "video", "2027-04-09 10:30"), listOf(booked.medecinId, booked.typeConsultation, booked.motif))
        // 100_000 minus the 50_000 fee for med-1 leaves 50_000.
        assertEquals(50_000L, server.backend.wallet.soldes[userId])
        // The PIN error shown after the first attempt disappears once a payment succeeds.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Code PIN incorrect.").fetchSemanticsNodes().isEmpty() }
    }

    /** From the Santé home's « Mes consultations »: the doctor named, a rating without stars refused, one of 4 stars kept, then the consultation cancelled. */
    @Test @Config(qualifiers = "h1000dp")
    fun myConsultationsListedRatedAndCancelled() {
        // Books through the repository directly, skipping the booking UI. The PIN 1234 makes the
        // booking succeed.
        runBlocking { assertTrue(repository().createConsultation("med-2", "video", "Fièvre", "1234") is SuccessResult) }
        // 100_000 minus the med-2 fee leaves 25_000, so that fee is 75_000.
        assertEquals(25_000L, server.backend.wallet.soldes[userId])
        fromSante("Mes consultations")
        waitForText("Dr Ibrahima Bah")
        // The consultation type video is shown with the label Vidéo.
        compose.onNodeWithText("Vidéo").assertExists()
        compose.onNodeWithText("Noter").performClick()
        // Rating without choosing any stars is refused with the 1-to-5 message, and Réessayer
        // returns to the rating form.
        waitForText("La note va de 1 à 5.")
        compose.onNodeWithText("Réessayer").performClick()
        waitForText("Noter")
        // Stars are found by content description. Tapping the fourth one sets the rating to 4.
        compose.onNodeWithContentDescription("4 étoile(s)").performClick()
        compose.onNode(hasText("Votre avis") and hasSetTextAction()).performTextInput("Rapide et clair")
        compose.onNodeWithText("Noter").performClick()
        val id = server.backend.sante.consultations.single().second.id
        // avis is keyed by consultation id and holds the rating paired with the review text.
        compose.waitUntil(5_000) { server.backend.sante.avis[id] != null }
        assertEquals(4 to "Rapide et clair", server.backend.sante.avis[id])
        waitForText("Annuler")
        compose.onNodeWithText("Annuler").performClick()
        waitForText("Annulée")
        // Cancelling refunds the 75_000 fee, bringing the balance back to 100_000.
        assertEquals(100_000L, server.backend.wallet.soldes[userId])
    }

    /** Through the model's save job: a refused booking leaves its error and no callback; a paid one calls back. */
    @Test
    fun theSaveJobCallsBackOnlyOnceTheConsultationIsBooked() = runBlocking {
        val model: app.presentation.SanteViewModel = GlobalContext.get().get()
        var saved = 0
        // The job is invoked directly inside runBlocking. The trailing lambda is its callback and
        // counts how many times it fires.
        ServiceSaveJob(model, "med-2", "video", "Fièvre", "0000") { saved++ }()
        // Pairing the count with the error checks both at once: the refused PIN leaves the count
        // at 0 and the message in the model's state.
        assertEquals(0 to "Code PIN incorrect.", saved to model.state.value.error)
        ServiceSaveJob(model, "med-2", "video", "Fièvre", "1234") { saved++ }()
        assertEquals(1, saved)
        assertEquals("med-2", server.backend.sante.consultations.single().second.medecinId)
        // After the successful booking, isSubmitting is back to false.
        assertFalse(model.state.value.isSubmitting)
    }

    @Test
    fun bookingRefusesAWrongPinOrAShortBalance() = runBlocking {
        val wrongPin = repository().createConsultation("med-1", "video", "", "0000")
        // A wrong PIN comes back as an ErrorResult with code 403.
        assertEquals(403, (wrongPin as ErrorResult).code)
        // 10_000 is below the 50_000 med-1 fee charged in the paid-booking test.
        server.backend.wallet.soldes[userId] = 10_000
        val shortBalance = repository().createConsultation("med-1", "video", "", "1234")
        // A short balance is told apart by the code held in details, not by the status.
        assertEquals("SOLDE_INSUFFISANT", (shortBalance as ErrorResult).details?.get("code"))
        // Neither failure debits the wallet or stores a consultation.
        assertEquals(10_000L, server.backend.wallet.soldes[userId])
        assertTrue(server.backend.sante.consultations.isEmpty())
    }

    /** Runs the main looper (the screen models' scope) until [done], for the models whose screens are still out. */
    private fun until(done: () -> Boolean) {
        // Deadline of 5 s. When it passes, check throws IllegalStateException with the message
        // timed out.
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs the tasks queued on the main looper, where the models' coroutines resume. The
            // sleep gives work on other threads time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Seats left for ticket type billet of event id. single throws if either id is missing or
     * appears twice.
     */
    private fun places(id: String, billet: String) =
        server.backend.sante.evenements.single { it.id == id }.typesBillets.single { it.id == billet }.placesRestantes

    /** From the home's « Événements » tile: a search keeps the events it names, a category's chip its own; an event opens its page. */
    @Test
    fun browseEventsBySearchAndCategory() {
        fromHome("Événements")
        waitForText("Festival de Conakry")
        waitForText("Conférence fintech")
        // The search keeps only events whose text contains fintech. Waiting for the festival to
        // vanish proves the filter has run.
        compose.onNode(hasText("Rechercher un événement") and hasSetTextAction()).performTextInput("fintech")
        compose.onNodeWithText("Rechercher").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Festival de Conakry").fetchSemanticsNodes().isEmpty() }
        waitForText("Conférence fintech")
        // The category chips sit in a scrollable row nested inside the list's own scroller.
        // Requiring a scrollable ancestor picks that inner row.
        compose.onNode(hasScrollToNodeAction() and hasAnyAncestor(hasScrollToNodeAction())).performScrollToNode(hasText("Festival"))
        compose.onNodeWithText("Festival").performClick()
        // The Festival chip keeps its category's events, so the conference disappears and the
        // festival returns.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Conférence fintech").fetchSemanticsNodes().isEmpty() }
        waitForText("Festival de Conakry")
        compose.onNodeWithText("Festival de Conakry").performClick()
        waitForText("Détail de l'événement")
        waitForText("Trois jours de musique.")
    }

    /** From the events list: an event's page with the events like it, passes bought with the PIN, then « Mes passes » of the list, one cancelled. */
    @Test
    fun buyPassesWithThePinThenCancelOne() {
        // 300_000 pays for two Standard passes at 100_000 each and leaves 100_000.
        server.backend.wallet.soldes[userId] = 300_000
        val festival = server.backend.sante.evenements.first { it.id == "evt-1" }
        // A copy of evt-1 under id evt-3 gives the festival a similar event to list on its page.
        server.backend.sante.evenements += festival.copy(id = "evt-3", titre = "Festival de Kankan")
        fromHome("Événements")
        waitForText("Festival de Conakry")
        compose.onNodeWithText("Festival de Conakry").performClick()
        waitForText("Trois jours de musique.")
        // Retries until the similar event has loaded and has been scrolled into view.
        compose.waitUntil(5_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Festival de Kankan")) }.isSuccess }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Acheter Standard"))
        // One + press makes the Standard quantity 2, as the two cancel buttons and the 198 seats
        // left below confirm.
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("Acheter Standard").performClick()
        compose.onNode(hasText("Code PIN") and hasSetTextAction()).performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        // A successful purchase opens the passes page.
        waitForText("Mes billets & passes")
        // Each pass is listed with its own Annuler button.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Annuler").fetchSemanticsNodes().size == 2 }
        assertEquals(100_000L, server.backend.wallet.soldes[userId])
        // Standard for evt-1 had 200 seats, and the two bought passes take two of them.
        assertEquals(198, places("evt-1", "std"))
        // Back to the list, whose « Mes passes » opens them too.
        compose.onAllNodesWithContentDescription("Retour").onFirst().performClick()
        waitForText("Détail de l'événement")
        compose.onAllNodesWithContentDescription("Retour").onFirst().performClick()
        waitForText("Rechercher un événement")
        // Here the outer list is wanted, so the matcher requires a scroller that has no scrollable
        // ancestor.
        compose.onNode(hasScrollToNodeAction() and hasAnyAncestor(hasScrollToNodeAction()).not()).performScrollToNode(hasText("Mes passes"))
        compose.onNodeWithText("Mes passes").performClick()
        waitForText("Mes billets & passes")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Annuler").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("Annuler")[0].performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Annuler").fetchSemanticsNodes().size == 1 }
        // Cancelling one pass refunds 100_000 and frees one seat, giving 200_000 and 199.
        assertEquals(200_000L, server.backend.wallet.soldes[userId])
        assertEquals(199, places("evt-1", "std"))
    }

    /** An event's similar events: the page's loader (`LoadEvenementJob`) reads the event, then the events like it. */
    @Test
    fun anEventLoadedWithTheEventsLikeIt() {
        val festival = server.backend.sante.evenements.first { it.id == "evt-1" }
        server.backend.sante.evenements += festival.copy(id = "evt-3", titre = "Festival de Kankan")
        val model: EvenementViewModel = GlobalContext.get().get()
        // LoadEvenementJob is given the runBlocking scope to run in. The similar events may arrive
        // later, which is why until follows.
        runBlocking { LoadEvenementJob(model, festival)(this) }
        until { model.state.value.similaires.isNotEmpty() }
        assertEquals("Festival de Conakry", model.state.value.evenement?.titre)
        // Only the copy is listed as similar; the event itself is left out.
        assertEquals(listOf("Festival de Kankan"), model.state.value.similaires.map { it.titre })
    }

    @Test
    fun aPassIsRefusedWithAWrongPinOrBeyondThePlacesLeft() {
        // A balance large enough that only the PIN or the seat count can cause a refusal.
        server.backend.wallet.soldes[userId] = 10_000_000
        val model: EvenementViewModel = GlobalContext.get().get()
        model.loadEvenement("evt-1")
        // The event must be loaded before a pass can be bought from it.
        until { model.state.value.evenement != null }
        // With PIN 0000, even a single VIP pass is refused.
        model.purchasePass("vip", "VIP", 1, "0000") {}
        until { model.state.value.error != null }
        assertEquals("Code PIN incorrect.", model.state.value.error)
        // 21 VIP passes exceed the 20 seats left.
        model.purchasePass("vip", "VIP", 21, "1234") {}
        // Waits for this exact message, since the PIN error stays in state until it is replaced.
        until { model.state.value.error == "Plus assez de places." }
        assertEquals(20, places("evt-1", "vip"))
        // Neither refusal takes a seat or any money.
        assertEquals(10_000_000L, server.backend.wallet.soldes[userId])
    }

    /** From the home's « SOS » tile. */
    @Test
    fun anSosAlertReachesTheListedContactsAndIsCalledOff() {
        // addContact returns the contact, whose telephone keys the sms map read below.
        val maman = server.backend.sante.addContact(userId, "Maman", "+224620000011")
        server.backend.sante.addContact(userId, "Frère", "+224620000012")
        compose.openHome()
        compose.tape("SOS")
        waitForText("Accident")
        // Choosing a category sends the alert to both listed contacts.
        compose.onNodeWithText("Accident").performClick()
        waitForText("Alerte envoyée à 2 contact(s).")
        // sms maps a phone number to the messages it received. This contact got exactly one, and
        // it names the category in lower case.
        assertTrue(server.backend.sante.sms.getValue(maman.telephone).single().contains("accident"))
        compose.onNodeWithText("Annuler").performClick()
        // alertes holds pairs whose second item is the alert. Annuler sets its statut to annulee.
        compose.waitUntil(5_000) { server.backend.sante.alertes.single().second.statut == "annulee" }
        // The alert's line shows the raw statut followed by the number of contacts reached.
        waitForText("annulee · 2 contact(s) prévenu(s)")
    }

    @Test
    fun emergencyContactsListedAndRemoved() {
        server.backend.sante.addContact(userId, "Maman", "+224620000011")
        server.backend.sante.addContact(userId, "Frère", "+224620000012")
        compose.openHome()
        compose.tape("SOS")
        waitForText("Maman")
        // Removes the first listed contact. Only the second one remains afterwards.
        compose.onAllNodesWithText("Retirer")[0].performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Retirer").fetchSemanticsNodes().size == 1 }
        assertEquals(listOf("Frère"), server.backend.sante.contacts.getValue(userId).map { it.nom })
    }

    @Test
    fun removingAContactTheServerNoLongerHasKeepsTheList() {
        val maman = server.backend.sante.addContact(userId, "Maman", "+224620000011")
        val sos: SosService = GlobalContext.get().get()
        // Empties the backend's contact list without the service knowing, so the delete targets a
        // contact the server no longer has.
        server.backend.sante.contacts.getValue(userId).clear()
        runBlocking { sos.deleteContact(maman.id) }
        // The service reports the message in its state, and deleteContact returns without
        // throwing.
        assertEquals("Contact introuvable.", sos.state.value.message)
    }

    @Test
    fun myPrescriptionsListedOpenedAndTakenToThePharmacies() {
        // The prescription from med-1 is listed by its medicines joined with a comma.
        server.backend.sante.addOrdonnance(userId, "med-1", "Paracétamol", "Amoxicilline")
        fromSante("Mes ordonnances")
        waitForText("Paracétamol, Amoxicilline")
        compose.onNodeWithText("Paracétamol, Amoxicilline").performClick()
        // The prescription's detail names the prescribing doctor.
        waitForText("Mariama Diallo")
        compose.onNodeWithText("Amoxicilline").assertExists()
        compose.onNodeWithText("Comparer les pharmacies").performClick()
        // The pharmacy screen is open once its request button shows.
        waitForText("Demander des devis")
    }

    @Test
    fun theRecordKeptAndSharedWithADoctorFromItsScreen() {
        fromSante("Mon carnet de santé")
        // This wait confirms the record screen is shown before its fields are filled in.
        waitForText("Vérification à usage unique")
        compose.onNode(hasText("Type (ex: Vaccin)") and hasSetTextAction()).performTextInput("Vaccin")
        compose.onNode(hasText("Titre") and hasSetTextAction()).performTextInput("Méningite A")
        // The button waits for the record's first load.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Ajouter") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Ajouter").performClick()
        // carnet is keyed by user id. orEmpty covers the moment before the user has any entry.
        compose.waitUntil(5_000) { server.backend.sante.carnet[userId].orEmpty().size == 1 }
        waitForText("Méningite A")
        assertEquals("Méningite A", server.backend.sante.carnet.getValue(userId).single().titre)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Générer un code"))
        compose.onNode(hasText("Identifiant du médecin") and hasSetTextAction()).performTextInput("med-1")
        // Generates a sharing code for doctor med-1, which the backend stores in otps.
        compose.onNodeWithText("Générer un code").performClick()
        compose.waitUntil(5_000) { server.backend.sante.otps.size == 1 }
        // The screen shows the code that the backend generated.
        waitForText("Code : ${server.backend.sante.otps.single().code}")
        // The code's history lists the doctor with a pending status.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Mariama Diallo · en attente"))
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Supprimer"))
        compose.onNodeWithText("Supprimer").performClick()
        // Deleting the entry from the screen empties the user's record on the backend.
        compose.waitUntil(5_000) { server.backend.sante.carnet[userId].orEmpty().isEmpty() }
    }

    /**
     * Switches the session held in the shared AuthStore, letting one test alternate between the
     * patient and the doctor.
     */
    private suspend fun loginAs(phone: String) = assertTrue(GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") is SuccessResult)

    @Test
    fun aDoctorRegistersThenReadsAPatientsRecordWithItsCode() {
        // A second user with PIN 4321. Its user id later serves as the doctor's id.
        val doctorId = server.backend.auth.createUser("+224620000020", "motdepasse", "4321", "Sekou", "Toure").id
        // Saved while still signed in as the patient, so the record already has an entry when the
        // doctor opens it.
        runBlocking { SaveHealthNoteCall(repository(), "Vaccin", "Fièvre jaune", "", null)() }
        runBlocking { loginAs("+224620000020") }
        fromHome("Santé")
        compose.waitUntil(5_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Espace praticien"))
        compose.onNodeWithText("Espace praticien").performClick()
        compose.onNode(hasText("Nom") and hasSetTextAction()).performTextInput("Toure")
        compose.onNodeWithText("Pédiatre").performClick()
        compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("S'inscrire"))
        compose.onNode(hasText("Tarif de consultation (GNF)") and hasSetTextAction()).performTextInput("20000")
        // Registers the signed-in user as a doctor with the Pédiatre specialty and a fee of 20000.
        compose.onNodeWithText("S'inscrire").performClick()
        waitForText("Sekou Toure")
        val medecin = server.backend.sante.medecins.single { it.id == doctorId }
        // The backend's doctor carries the specialty and fee exactly as typed in the form.
        assertEquals("Pédiatre" to 20_000L, medecin.specialite to medecin.tarifConsultation)
        // The code must be generated as the patient, for this doctor. The session is then switched
        // back so the screen keeps acting as the doctor.
        val code = runBlocking { loginAs("+224620000010"); GenerateCarnetOtpCall(repository(), doctorId).code.also { loginAs("+224620000020") } }
        compose.onNode(hasText("Identifiant du patient") and hasSetTextAction()).performTextInput(userId)
        compose.onNode(hasText("Code du patient") and hasSetTextAction()).performTextInput(code)
        // The patient id and code are sent together to open the record.
        compose.onNodeWithText("Accès médecin").performClick()
        // « Relire » is enabled once the record is open.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Relire") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText("Vaccin — Dose 1"))
    }

    @Test
    fun aCodeOpensTheRecordOnceAndOnlyToARegisteredDoctor() = runBlocking {
        val doctorId = server.backend.auth.createUser("+224620000020", "motdepasse", "4321", "Sekou", "Toure").id
        loginAs("+224620000020")
        // Registration returns a doctor whose id is the registering user's own id.
        assertEquals(doctorId, inscriptionMedecinRequest(repository(), "Toure", "Sekou", "generaliste", "+224620000020", "ORD-77", 8, listOf("video")).id)
        loginAs("+224620000010")
        // entree is kept so this entry can be deleted at the end.
        val entree = SaveHealthNoteCall(repository(), "Vaccin", "Fièvre jaune", "Dose 1", null)()
        SaveHealthNoteCall(repository(), "Allergie", "Pénicilline", "", "Dr Toure")()
        val code = GenerateCarnetOtpCall(repository(), doctorId).code
        loginAs("+224620000020")
        // Without a code, the doctor is refused the patient's record with an ApiException.
        assertThrows(ApiException::class.java) { runBlocking { DossierPatientCall(repository(), userId)() } }
        // The code opens the record for this patient.
        assertEquals(userId, healthRecordOtp(repository(), userId, code).patientId)
        // Once opened with the code, the record shows both saved entries.
        assertEquals(setOf("Vaccin", "Allergie"), DossierPatientCall(repository(), userId)().entrees.map { it.typeLabel }.toSet())
        // A code opens the record once.
        assertEquals(403, assertThrows(ApiException::class.java) { runBlocking { healthRecordOtp(repository(), userId, code) } }.status)
        loginAs("+224620000010")
        // Back as the patient, the code's history shows it as used.
        assertTrue(CarnetOtpHistoryFetcher(repository()).fetch().single().utilise)
        healthRecord(repository(), entree.id)
        // After healthRecord is called with the vaccine entry's id, only the allergy entry remains
        // in the book.
        assertEquals(listOf("Allergie"), repository().fetchHealthBook().map { it.typeLabel })
    }

    /**
     * Uses a screen 1000dp tall, so more of the pharmacy flow fits in the window.
     */
    @Test @Config(qualifiers = "h1000dp")
    fun pharmacyQuotesComparedAndOneChosen() {
        val ordonnance = server.backend.sante.addOrdonnance(userId, "med-2", "Paracétamol", "Sirop")
        fromSante("Pharmacie")
        waitForText("Demander des devis")
        compose.onNodeWithText("Demander des devis").performClick()
        waitForText("Pharmacie Centrale")
        // While quotes are being requested, a second search for the same prescription reports
        // dejaEnCours.
        assertTrue(runBlocking { RechercheOffresCall(repository(), ordonnance.id, null, null)() }.dejaEnCours)
        // Picks the first selectable offer before choosing it.
        compose.onAllNodes(isSelectable())[0].performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Choisir cette offre"))
        compose.onNodeWithText("Choisir cette offre").performClick()
        waitForText("Réservée jusqu'au")
        // Reads the requests with the repository's own httpClient. There is exactly one request.
        val demande = runBlocking { FetchDemandesOffres(repository().httpClient)() }.single()
        // The chosen pharmacy and total are stored on that request.
        assertEquals("Pharmacie Centrale" to 19_000L, demande.choisiePharmacieNom to demande.choisieTotalGnf)
        // Once an offer has been chosen, a new search is no longer reported as already in
        // progress.
        assertFalse(runBlocking { RechercheOffresCall(repository(), ordonnance.id, null, null)() }.dejaEnCours)
    }

    /** The event form from the start: the home's « Événements » tile, then the list's « Créer un événement » button. */
    private fun newEvent() {
        fromHome("Événements")
        // The create button is found by its content description. The form is open once its title
        // field's label shows.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Créer un événement").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Créer un événement").performClick()
        waitForText("Titre de l'événement")
    }

    @Test @Config(qualifiers = "h1500dp")
    fun anEventCreatedWithItsTicketsFromTheForm() {
        newEvent()
        // Scrolls the form until the field is shown before typing into it.
        fun fill(field: SemanticsMatcher, text: String) {
            compose.onNode(hasScrollAction()).performScrollToNode(field)
            compose.onNode(field).performTextInput(text)
        }
        fill(hasText("Titre de l'événement") and hasSetTextAction(), "Tournoi de quartier")
        fill(hasText("Date (ex: 2026-06-15)") and hasSetTextAction(), "2027-05-01")
        fill(hasText("Lieu") and hasSetTextAction(), "Stade de Matam")
        // Ticket fields are found by test tag. ajouterTicket adds the typed ticket to the event
        // before it is published.
        fill(hasTestTag("ticketTitre"), "Tribune")
        fill(hasTestTag("ticketPrix"), "5000")
        fill(hasTestTag("ticketQuantite"), "300")
        compose.onNodeWithTag("ajouterTicket").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Publier l'événement"))
        compose.onNodeWithText("Publier l'événement").performClick()
        // Waits on the backend, because the event exists only once publishing has finished.
        compose.waitUntil(5_000) { server.backend.sante.evenements.any { it.titre == "Tournoi de quartier" } }
        val e = server.backend.sante.evenements.single { it.titre == "Tournoi de quartier" }
        // The new ticket type's placesRestantes starts at the typed quantity, 300.
        assertEquals(listOf("Tribune" to 300), e.typesBillets.map { it.nom to it.placesRestantes })
        // The Lieu field becomes the address of the event's lieu.
        assertEquals("Stade de Matam", e.lieu?.adresse)
    }

    @Test @Config(qualifiers = "h1500dp")
    fun aTicketNeedsATitleAPriceAndAQuantityAboveZero() {
        newEvent()
        compose.onNode(hasScrollAction()).performScrollToNode(hasTestTag("ajouterTicket"))
        compose.onNodeWithTag("ticketTitre").performTextInput("Tribune")
        // A price containing spaces and a currency name is refused, and the ticket is not added.
        compose.onNodeWithTag("ticketPrix").performTextInput("5 000 GNF")
        compose.onNodeWithTag("ajouterTicket").performClick()
        compose.onNodeWithText("Prix invalide.").assertExists()
        compose.onNodeWithTag("ticketPrix").performTextClearance()
        compose.onNodeWithTag("ticketPrix").performTextInput("2500,50")
        // A quantity of 0 is refused, and no ticket line with quantity 0 appears.
        compose.onNodeWithTag("ticketQuantite").performTextInput("0")
        compose.onNodeWithTag("ajouterTicket").performClick()
        compose.onNodeWithText("Quantite invalide.").assertExists()
        compose.onNodeWithText("Tribune · 2500 GNF × 0").assertDoesNotExist()
        // performTextReplacement replaces the field's text instead of appending to it. A negative
        // price is refused even with a valid quantity of 2.
        compose.onNodeWithTag("ticketPrix").performTextReplacement("-500")
        compose.onNodeWithTag("ticketQuantite").performTextReplacement("2")
        compose.onNodeWithTag("ajouterTicket").performClick()
        compose.onNodeWithText("Prix invalide.").assertExists()
    }

    /** The Santé home (the home's « Santé » tile) opens each screen of its menu, and each one's back arrow returns to it. */
    @Test @Config(qualifiers = "h1000dp")
    fun healthHomeMenuOpensItsScreens() {
        fromHome("Santé")
        waitForText("Consulter un médecin")
        // Each pair is a menu item and a text that proves its page opened. For most items that
        // text is the item's own label, shown as the page title.
        for ((item, page) in listOf(
            "Consulter un médecin" to "Mariama Diallo",
            "Mon carnet de santé" to "Mon carnet de santé",
            "Mes consultations" to "Mes consultations",
            "Mes ordonnances" to "Mes ordonnances",
            "Pharmacie" to "Pharmacie",
        )) {
            // onFirst because the item's text can match more than one node.
            compose.onAllNodesWithText(item).onFirst().performClick()
            // The home's own entries are gone: the item's page is on top.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Consulter un médecin").fetchSemanticsNodes().isEmpty() }
            waitForText(page)
            // onFirst because more than one node can carry the Retour description.
            compose.onAllNodesWithContentDescription("Retour").onFirst().performClick()
            // The loop's next item is clicked only once the Santé home is back.
            waitForText("Consulter un médecin")
        }
    }

}
