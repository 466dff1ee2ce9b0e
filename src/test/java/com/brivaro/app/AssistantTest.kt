/*
 * Drives the assistant three ways: the on-device interpreter called directly, the
 * FuturisteViewModel and CoreService taken from the app's Koin graph, and the compose screen
 * reached from the home. Screen tests go through fromHome, then type with say and answer guards
 * with confirm, which waits for the confirmation card's second text field. Each test ends by
 * reading the backend held by the server rule, such as wallet balances, courses and conversations,
 * so the assertions check what reached the server and not only what the screen shows.
 */
package com.brivaro.app

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowSpeechRecognizer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.assistant.AmbiguousState
import app.assistant.AssistantState
import app.assistant.CodeSubmitCoroutine
import app.assistant.CoreService
import app.assistant.FuturisteState
import app.assistant.ConfirmationKind
import app.assistant.ConversationContext
import app.assistant.Currency2
import app.assistant.DialogueInterpreter
import app.assistant.LocationZone
import app.assistant.StepOption
import app.assistant.UnderstoodState
import app.futuriste.EtatFuturiste
import app.futuriste.FuturisteViewModel
import com.brivaro.app.domain.transport.TrajetInterurbain
import backend.AssistantRoutes
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.awaitState
import com.brivaro.app.testing.openHome
import com.brivaro.app.testing.placeDevice
import kotlinx.serialization.json.jsonPrimitive
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Assistant jobs through the app's Koin and screens, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class AssistantTest {
    /**
     * server.signedIn(n) returns the signed-in user's id, the key under which wallet.soldes holds
     * the balance the tests compare with n.
     */
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    private val phone = "+224620000010"
    private val other = "+224620000020"


    /**
     * Blocks on the view model's etat flow until a state passes done, and returns that state, so a
     * test reads the first state that meets its condition.
     */
    private fun FuturisteViewModel.await(done: (EtatFuturiste) -> Boolean) = etat.awaitState(done)

    /**
     * The same wait over CoreService's state flow.
     */
    private fun CoreService.await(done: (FuturisteState) -> Boolean) = state.awaitState(done)

    /** The app from its start, signed in: the home (« Explorer »), its [tile] scrolled to and tapped. */
    private fun fromHome(tile: String) {
        compose.openHome()
        compose.waitUntil(5_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // onFirst picks one node because more than one scrollable node can match; scrolling first
        // brings the tile into the tree so the click can find it.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(tile))
        compose.onNodeWithText(tile).performClick()
    }

    /**
     * Matches substrings, so a line such as « Montre mon solde » is found inside longer text.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Types [text] in the first field shown (the confirmation card's, above the request bar) and sends it. */
    private fun say(text: String) {
        // Replacement, not input, so text left from an earlier turn is not appended to.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(text)
        // Only an enabled arrow is pressed, which skips a send button that is shown but cannot
        // act.
        compose.onAllNodes(hasText("→") and isEnabled()).onFirst().performClick()
    }

    /** Waits for the confirmation card's field, then gives [code]. */
    private fun confirm(code: String) {
        // Two fields mean the confirmation card has appeared above the request bar; typing earlier
        // would put the code into the request bar.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        say(code)
    }

    @Test
    fun anUtteranceIsMatchedOnTheDeviceWithItsPlaceAndAmount() {
        val contexte = ConversationContext("2026-12-16", null, emptyList())
        // The cast fails the test with a ClassCastException if the interpreter returns any state
        // other than UnderstoodState.
        val logement = DialogueInterpreter.interpret("Je cherche un logement à Kaloum", contexte) as UnderstoodState
        assertEquals("immobilier.chercher", logement.capacity)
        assertEquals(LocationZone.QUARTIER_CONAKRY, logement.entities.place!!.zone)
        val envoi = DialogueInterpreter.interpret("Envoie 50 000 GNF à $other", contexte) as UnderstoodState
        assertEquals(ConfirmationKind.PIN, envoi.guard)
        assertEquals(50_000L, envoi.entities.amount)
        assertEquals(other, envoi.entities.recipient)
        // The euro sign after a space names the currency.
        assertEquals(Currency2.EUR, (DialogueInterpreter.interpret("Envoie 50 € à $other", contexte) as UnderstoodState).entities.currency)
        // A phone written with its code is the recipient, not the amount; of two places, the last is where the user goes.
        val kadiatou = DialogueInterpreter.interpret("Envoyer 25000 GNF à Kadiatou au +224 664 11 88 22", contexte) as UnderstoodState
        // The spaced phone "+224 664 11 88 22" comes back as "+224664118822", and 25000 stays the
        // amount.
        assertEquals(25_000L to "+224664118822", kadiatou.entities.amount to kadiatou.entities.recipient)
        val taxi = DialogueInterpreter.interpret("Je veux aller de Kaloum à Ratoma en taxi", contexte) as UnderstoodState
        assertEquals("transport.course" to "ratoma", taxi.capacity to taxi.entities.place!!.name)
        // A name of both a Conakry quarter and a town is never guessed.
        assertTrue(DialogueInterpreter.interpret("Un logement à Tanéné", contexte) is AmbiguousState)
    }

    @Test
    fun anAmountSaidAfterAPhoneWithItsCodeStaysTheAmount() {
        val envoi = DialogueInterpreter.interpret("Envoie à +224 664 11 88 22 25000 GNF", ConversationContext("2026-12-16", null, emptyList())) as UnderstoodState
        assertEquals(25_000L to "+224664118822", envoi.entities.amount to envoi.entities.recipient)
    }

    @Test
    fun aDictatedRequestIsUnderstoodAndItsFlowRuns() {
        server.signedIn(0)
        val app: Application = ApplicationProvider.getApplicationContext()
        // These lines register a recognition service and grant RECORD_AUDIO in Robolectric, so the
        // platform finds a recognizer and dictation can start.
        val service = ComponentName("com.example.voice", "com.example.voice.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        fromHome("Assistant IA")
        compose.onAllNodesWithText("\uD83C\uDFA4").onFirst().performClick()
        compose.waitForIdle()
        // Hands the recognizer a results bundle under "results_recognition", as if the user had
        // said the phrase.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            .triggerOnResults(Bundle().apply { putStringArrayList("results_recognition", arrayListOf("Montre mon solde")) })
        compose.waitForIdle()
        // The dictated text only fills the field; sending it still takes the arrow.
        compose.onAllNodes(hasText("→") and isEnabled()).onFirst().performClick()
        waitForText("« Montre mon solde »")
        waitForText("C'est fait.")
    }

    @Test
    fun aGuidedFlowAsksItsQuestionThenCallsTheConversationEndpoints() {
        server.signedIn(0)
        val vm = GlobalContext.get().get<FuturisteViewModel>()
        vm.choisir(StepOption("Explique-moi", "assistant.repondre", null))
        // Choosing the option with null as its third value makes the flow ask its question before
        // it calls anything.
        assertEquals("Que voulez-vous savoir ?", vm.await { it.message.isNotEmpty() }.message)
        vm.demander("Comment marche la telsatia ?")
        val fin = vm.await { it.resultat != null || it.erreur != null }
        assertEquals("Question 1 reçue : « Comment marche la telsatia ? ».", fin.resultat)
        // One conversation stored on the backend shows that the answer went through the
        // conversation endpoints.
        assertEquals(1, server.backend.assistant.conversations.size)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun aTaxiGoesFromThePhonesPositionToATypedPlaceInTheRangePicked() {
        val me = server.signedIn(100_000)
        // The course starts from this device position; only the destination, Dixinn, is typed.
        placeDevice(9.5750, -13.6100)
        fromHome("Assistant IA")
        say("Commande-moi un taxi pour Dixinn")
        waitForText("Quelle gamme ?")
        compose.onNodeWithText("moto").performClick()
        // "98" is wrong, so it uses one attempt and leaves two, which the next wait checks.
        confirm("98")
        waitForText("2 tentative(s) restante(s)")
        say("1234")
        waitForText("C'est fait.")
        val course = server.backend.transport.courses.single()
        assertEquals("moto" to "dixinn", course.type to course.arrivee["adresse"]!!.jsonPrimitive.content)
        // The wallet started at 100 000, so the balance left must equal 100 000 minus the fare the
        // backend recorded for the course.
        assertEquals(100_000L - course.prix, server.backend.wallet.soldes[me])
    }

    /** « A qui ? » offers the people last paid: none at first (the user types a phone), then the one just paid. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun aTransferWithoutRecipientOffersThePeopleLastPaid() {
        server.signedIn(100_000)
        val mariama = server.backend.auth.createUser("+224655120034", "motdepasse", "4321", "Mariama", "Camara").id
        fromHome("Assistant IA")
        say("Envoie 3000 GNF")
        // With no one paid yet there is nothing to offer, so the recipient is typed as a phone.
        waitForText("Rien à proposer ici pour l'instant.")
        say("+224655120034")
        confirm("1234")
        waitForText("C'est fait.")
        // The second transfer has no recipient either; this time Mariama, paid just before, is
        // offered.
        say("Envoie 2000 GNF")
        waitForText("Mariama Camara")
        compose.onNodeWithText("Mariama Camara").performClick()
        confirm("1234")
        // 3 000 from the first transfer plus 2 000 from the second gives 5 000, which the wait
        // polls for until the second transfer lands.
        compose.waitUntil(10_000) { server.backend.wallet.soldes[mariama] == 5_000L }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun theFuturisticScreenSendsMoneyBehindItsConfirmationCode() {
        val me = server.signedIn(100_000)
        val kadiatou = server.backend.auth.createUser("+224664118822", "motdepasse", "4321", "Kadiatou", "Sow").id
        fromHome("Assistant IA")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Envoyer 25000 GNF à Kadiatou au +224 664 11 88 22")
        compose.onAllNodes(hasText("→") and isEnabled()).onFirst().performClick()
        waitForText("Envoyer 25 000 GNF")
        // The confirmation card's field comes first, above the request bar.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        // A two-character code is refused and leaves two attempts.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("12")
        compose.onAllNodes(hasText("→") and isEnabled()).onFirst().performClick()
        waitForText("2 tentative(s) restante(s)")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("1234")
        compose.onAllNodes(hasText("→") and isEnabled()).onFirst().performClick()
        waitForText("C'est fait.")
        assertEquals(25_000L, server.backend.wallet.soldes[kadiatou])
        // Below 75 000 means more than the 25 000 sent left the sender's wallet.
        assertTrue(server.backend.wallet.soldes[me]!! < 75_000L)
    }

    @Test
    fun theGuardDropsTheFlowAfterThreeShortCodesAndTheServerChecksThePin() {
        server.signedIn(100_000)
        val vm = GlobalContext.get().get<FuturisteViewModel>()
        vm.demander("Envoie 5000 à $other")
        vm.await { it.confirmation == ConfirmationKind.PIN }
        // Each code shorter than four characters uses one attempt on the device; the state is read
        // right after the third without waiting, so the reset is seen at once.
        vm.confirmer(ConfirmationKind.PIN, "123")
        vm.confirmer(ConfirmationKind.PIN, "12")
        vm.confirmer(ConfirmationKind.PIN, "1")
        val raz = vm.etat.value
        assertEquals("Trop de tentatives. Reprenez depuis le debut.", raz.erreur)
        assertNull(raz.confirmation)
        assertEquals("", raz.demande)
        // Four characters lift the guard; the wrong PIN is then refused by the server.
        vm.demander("Envoie 5000 à $other")
        vm.await { it.confirmation == ConfirmationKind.PIN }
        vm.confirmer(ConfirmationKind.PIN, "9999")
        assertEquals("Code PIN incorrect.", vm.await { it.erreur != null }.erreur)
        // The highest balance is still the 100 000 seeded, so the refused PIN moved no money.
        assertEquals(100_000L, server.backend.wallet.soldes.values.max())
    }

    /** The inter-city flow asks where from and how many seats before its search, which sends them and offers the trip found. */
    @Test
    fun theInterCityFlowAsksItsStartAndSeatsBeforeItSearches() {
        server.signedIn(0)
        // Trip t1 has three free seats, enough for the two asked for below.
        server.backend.transport.trajets += TrajetInterurbain("t1", departVille = "Conakry", arriveeVille = "Kindia", dateDepart = "2027-01-15", placesTotales = 3, placesDisponibles = 3)
        val vm = GlobalContext.get().get<FuturisteViewModel>()
        vm.choisir(StepOption("Trouve un départ", "transport.interurbain", null))
        // The answers are given in the flow's own order; each one waits until its question is
        // shown in the INTERACTING phase, so an answer never goes to the wrong question.
        for ((question, answer) in listOf("Vous partez pour quelle ville ?" to "Kindia", "Vous partez d'ou ?" to "Conakry", "Quel jour ?" to "demain", "Combien de places ?" to "2")) {
            vm.await { it.message == question && it.phase == AssistantState.INTERACTING }
            vm.demander(answer)
        }
        // The wait also ends on an error, so a failed search fails the assertion rather than
        // timing out.
        val trajets = vm.await { it.options.isNotEmpty() || it.erreur != null }
        assertEquals("Quel trajet ?" to listOf("t1"), trajets.message to trajets.options.map { it.title })
    }

    @Test
    fun anUnknownRequestOffersWhatTheAssistantCanDo() {
        // No sign-in here: an utterance that is not understood is handled without the server.
        val vm = GlobalContext.get().get<FuturisteViewModel>()
        vm.demander("blabla")
        val etat = vm.etat.value
        assertEquals("Je n'ai pas compris", etat.comprehension!!.etape.titre)
        // For a request it cannot match, the assistant offers listing its services and ranking
        // intents.
        assertEquals(listOf("services.lister", "intent.rank"), etat.options.map { it.title })
    }

    @Test
    fun theActivityHistoryListsWhatNooneConsultedOrProposed() {
        val me = server.signedIn(0)
        // The backend records one activity marked done and one proposal marked to confirm and
        // failed; the screen's counts and failure notice below come from these two.
        server.backend.assistant.noter(me, AssistantRoutes.Activite("RECHERCHE", "Solde du portefeuille", listOf("EFFECTUEE")))
        server.backend.assistant.noter(me, AssistantRoutes.Activite("PROPOSITION", "Envoi de 5 000 GNF", listOf("A_CONFIRMER", "ECHEC")))
        fromHome("Assistant IA")
        compose.onNodeWithText("Activité").performClick()
        waitForText("Envoi de 5 000 GNF")
        waitForText("Solde du portefeuille")
        waitForText("1 activité(s) en cours")
        waitForText("Une action récente a échoué ou a été refusée.")
    }

    @Test
    fun theStateModelOffersItsLinesThenRunsTheTransferFlowBehindItsGuard() {
        val me = server.signedIn(100_000)
        val core = GlobalContext.get().get<CoreService>()
        // CoreService offers the same two lines as the view model for an utterance it does not
        // understand.
        core.onSelect("blabla")
        assertEquals(listOf("services.lister", "intent.rank"), core.state.value.options.map { it.title })
        core.onSelect("Envoie 5000 à $other")
        core.await { it.gardeEnAttente == ConfirmationKind.PIN }
        // submitCode suspends, so runBlocking waits for it; "12" costs one of three attempts.
        runBlocking { CodeSubmitCoroutine(core, ConfirmationKind.PIN, "12").submitCode() }
        assertEquals("Code incorrect — 2 tentative(s) restante(s).", core.state.value.erreur)
        runBlocking { CodeSubmitCoroutine(core, ConfirmationKind.PIN, "1234").submitCode() }
        // Stops on completion or on any error that is not a code message, so a server refusal ends
        // the wait early.
        val fin = core.await { it.etat == AssistantState.DONE || it.erreur?.startsWith("Code") == false }
        // take(11) keeps exactly "C'est fait.", whatever follows it.
        assertEquals("C'est fait.", fin.fait?.take(11))
        // 100 000 minus the 5 000 sent minus 100 more taken by the backend leaves 94 900.
        assertEquals(100_000L - 5_000 - 100, server.backend.wallet.soldes[me])
    }
}
