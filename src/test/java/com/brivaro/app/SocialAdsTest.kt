/*
 * Runs end-to-end scenarios for ads, group messaging, encrypted Connect conversations, the social
 * feed, communities, influencers and the marketing dashboard. Each test seeds accounts and data
 * straight into the server held by the BackendRule, signs in through the app's AuthStore, then
 * either drives the Compose UI or calls the Koin-provided clients directly, and finally checks the
 * server's recorded collections. Clients are resolved from Koin's GlobalContext through getters on
 * every access rather than kept in fields. Tests rely on the latest login deciding whose identity
 * later client calls carry, so seeding as one member and then signing in as another must happen in
 * that order.
 */
package com.brivaro.app

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads.api.AdsApiClient
import app.feature.ads.ConnectionCheckJob
import androidx.compose.runtime.mutableStateOf
import app.feature.ads.PubliciteScreenModel
import app.feature.ads.marcheListeLoader
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import org.robolectric.annotation.Config
import com.brivaro.app.testing.openHome
import com.brivaro.app.testing.openProfile
import app.presentation.CommunicationViewModel
import com.brivaro.app.data.repositories.fetchCommunautePage
import backend.FilRoutes
import com.brivaro.app.domain.fil.VisibiliteFil
import fil.api.CommentFetcher
import fil.api.FilClientHolder
import fil.api.StoryViewMarker
import fil.api.fetchDiscoverPage
import fil.api.fetchFeedPage
import fil.api.fetchFilById
import fil.api.fetchStories
import fil.api.fetchSubscriptions
import fil.api.followFil
import fil.api.publishFil
import fil.api.unfollowFil
import app.chat.CreateChannelCall
import app.chat.LoadHistoryCall
import app.chat.MessagingClient
import app.chat.SendMessageCall
import app.connect.ConnectIncoherenteException
import app.network.ApiException
import app.network.ErrorResult
import androidx.compose.ui.test.performTextInput
import com.brivaro.app.data.messaging.MessagerieRepository
import com.brivaro.app.domain.messaging.TypeMessage
import backend.MessagesRoutes
import app.network.SuccessResult
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.domain.ads.ContexteDiffusion
import com.brivaro.app.domain.ads.affichable
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Social and ads jobs through the app's Koin clients, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class SocialAdsTest {
    /**
     * Tests read and write the server's collections through server.backend: they add messages,
     * stories and comments, count ad events, and inspect stored leads and follows.
     */
    @get:Rule val server = BackendRule()
    /**
     * Every waitUntil below gives up with a timeout failure once its millisecond limit passes, so
     * a missing text fails the test rather than hanging it.
     */
    @get:Rule val compose = createComposeRule()

    /**
     * Resolved from Koin on each access, so every use goes through whatever AdsApiClient the app's
     * graph currently provides.
     */
    private val ads: AdsApiClient get() = GlobalContext.get().get()

    /**
     * Creates the account on the server side, then logs in through the app so later UI and client
     * calls run as this user. The cast to SuccessResult throws if login fails. The result is the
     * new user's id. The default phone differs from the ones the other members use, so a test can
     * create those members and still call this.
     */
    private fun signedIn(phone: String = "+224620000014"): String = runBlocking {
        server.backend.auth.createUser(phone, "motdepasse", "1234", "Aïssatou", "Diallo")
        (GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") as SuccessResult).data.user.id
    }

    /**
     * Returns the HTTP status of the ApiException the block must throw. If the block succeeds,
     * assertThrows fails the test. For example, unmasking an advertiser that is not masked yields
     * 404.
     */
    private fun status(block: suspend () -> Unit) = assertThrows(ApiException::class.java) { runBlocking { block() } }.status

    /**
     * single() fails unless the promo placement serves exactly one ad. The displayable form
     * provides the jeton that later calls take to identify the ad.
     */
    private fun promo() = runBlocking { ads.diffusion("accueil.carte_promo").annonces.single().affichable() }

    /** On « Aujourd'hui », where the app starts: its promo card, on a screen tall enough to show it whole; a tap opens the advertiser's page. */
    @Test @Config(qualifiers = "h1500dp")
    fun sponsoredCard_countsImpressionAndClick() {
        signedIn()
        compose.openScreen()
        voir("Pain chaud dès 6 h")
        // The impression is recorded for ad "a1" once the card has been shown, without any tap.
        compose.waitUntil(5_000) { server.backend.ads.count("a1", "impression") == 1 }
        compose.onNodeWithText("Pain chaud dès 6 h").performScrollTo().performClick()
        compose.waitUntil(5_000) { server.backend.ads.count("a1", "clic") == 1 }
        // Checked again after the tap and the page change, so scrolling, clicking or recomposition
        // must not have logged a second impression.
        assertEquals(1, server.backend.ads.count("a1", "impression"))
        // An ad without a form (« Commander ») opens its establishment's page.
        voir("Horaires : 06:00-20:00")
    }

    @Test
    fun marketPlacement_loadsItsAds() = runBlocking {
        // The model comes from Koin, so it loads through the same ads client the app uses.
        val model = GlobalContext.get().get<PubliciteScreenModel>()
        // The loader fills uiState before returning, because the assertions read it right after
        // without waiting.
        model.marcheListeLoader(ContexteDiffusion(), null)
        // Order matters: the two advertisers must come back in exactly this sequence.
        assertEquals(listOf("Quincaillerie Bah", "Tissus Kaloum"), model.uiState.value.annonces.map { it.annonceur })
        // An ad without a mention or action label still shows the sponsoring mention and no button.
        assertEquals("Sponsorisé" to null, model.uiState.value.annonces[1].let { it.mention to it.libelleAction })
    }

    @Test
    fun whyThisAd_andHideTheAdvertiser() {
        signedIn()
        // The « Aujourd'hui » tab, where the app starts, shows the promo card.
        compose.openScreen()
        voir("Pain chaud dès 6 h")
        // "⋯" is the ad card's options menu. It is scrolled into view first because the card may
        // sit below the fold.
        compose.onNodeWithText("⋯").performScrollTo().performClick()
        compose.onNodeWithText("Pourquoi cette annonce ?").performClick()
        // The explanation text comes from the server, so the test waits for it rather than
        // asserting at once.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Vous êtes près de Dixinn.").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("⋯").performScrollTo().performClick()
        compose.onNodeWithText("Ne plus voir cet annonceur").performClick()
        // Matched as a substring because the confirmation sentence continues past these words.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("C'est entendu", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Once read, the card goes.
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Pain chaud dès 6 h").fetchSemanticsNodes().isEmpty() }
        // The advertiser's ads are no longer served to this user.
        assertEquals(0, runBlocking { ads.diffusion("accueil.carte_promo").annonces.size })
    }

    /** An ad's options menu checks the ad with the server first: a known ad runs the action, an unknown one shows the server's text. */
    @Test
    fun adOptions_checkTheAdWithTheServerFirst() = runBlocking {
        signedIn()
        val erreur = mutableStateOf<String?>(null)
        var lancee = 0
        // The callback counts launches and the shared state receives any error text. A known token
        // should run the action and leave the error untouched.
        ConnectionCheckJob(ads, promo().jeton, { lancee++ }, erreur).run()
        assertEquals(1 to null, lancee to erreur.value)
        ConnectionCheckJob(ads, "inconnue", { lancee++ }, erreur).run()
        // The counter stays at 1, so the unknown ad never launched the action. The same state
        // object now holds the server's message.
        assertEquals(1 to "Annonce inconnue.", lancee to erreur.value)
    }

    @Test
    fun leadForm_storedOnlyWithContactConsent() {
        signedIn()
        // The token is fetched before the UI starts so the direct API calls at the end can target
        // the same ad.
        val annonce = runBlocking { ads.diffusion("marche.liste").annonces.first { it.annonceur == "Tissus Kaloum" }.affichable() }
        // The Marché's list shows the ad; tapping it opens its form.
        depuisAccueil("Marché")
        // Several scrollables can be on screen at once, and only one of them holds the ad.
        val listes = compose.onAllNodes(hasScrollToNodeAction())
        // Each scrollable is asked to scroll to the text. runCatching swallows the failure from
        // lists that do not contain it, and waitUntil retries until one succeeds. This also covers
        // the time the list takes to load.
        compose.waitUntil(10_000) { listes.fetchSemanticsNodes().indices.any { runCatching { listes[it].performScrollToNode(hasText("Pagnes en promotion")) }.isSuccess } }
        compose.onNodeWithText("Pagnes en promotion").performClick()
        voir("Recevoir le catalogue de Tissus Kaloum ?")
        compose.onNodeWithText("Nom").performTextInput("Diallo")
        compose.onNodeWithText("Téléphone").performTextInput("620000017")
        // Without consent to be contacted, the form can't be sent.
        voir("Cochez la case de consentement pour envoyer.")
        compose.onNodeWithText("J'accepte d'être contacté par cet annonceur.").performScrollTo().performClick()
        compose.onNodeWithText("Envoyer").performScrollTo().performClick()
        voir("Merci ! Tissus Kaloum vous recontactera.")
        // single() also proves the submit stored exactly one lead.
        val lead = server.backend.ads.leads.single()
        // The answers keep the field keys, contact consent is true, and the unticked offers box is
        // stored as false.
        assertEquals(mapOf("nom" to "Diallo", "telephone" to "620000017") to (true to false), lead.reponses to (lead.contact to lead.offres))
        // Without contact consent the server refuses the lead with 400, even when offers are
        // accepted.
        assertEquals(400, status { ads.envoyerFormulaire(annonce.jeton, mapOf("nom" to "Diallo"), contact = false, offres = true) })
        // An unknown ad token is refused with 404 before consent matters.
        assertEquals(404, status { ads.envoyerFormulaire("inconnu", mapOf("nom" to "Diallo"), true, true) })
    }

    /** From the profile's « Paramètres », then « Publicité ». */
    @Test @Config(qualifiers = "h1500dp")
    fun adPreferences_interestsAndMasks() {
        signedIn()
        // The promo's advertiser is masked before the screen opens, so the masked list has an
        // entry to show. getOrThrow fails the test if masking fails.
        runBlocking { ads.masquerAnnonceur(promo().jeton).getOrThrow() }
        compose.openProfile()
        voir("Paramètres")
        compose.onNodeWithText("Paramètres").performScrollTo().performClick()
        voir("Publicité")
        compose.onNodeWithText("Publicité").performClick()
        // Waiting for the masked advertiser's name confirms the settings screen has loaded its
        // data.
        voir("Boulangerie Dixinn")
        compose.onNodeWithText("Mode").performScrollTo().performClick()
        compose.onNodeWithText("Enregistrer").performScrollTo().performClick()
        voir("Préférences enregistrées.")
        // The interest chosen through the "Mode" chip is stored under the key "mode".
        assertEquals(listOf("mode"), runBlocking { ads.preferences() }.centresInterets)
        compose.onNodeWithText("Réafficher").performScrollTo().performClick()
        voir("Aucun annonceur masqué.")
        // Unmasking through the UI brings the promo back: the placement again serves one ad.
        assertEquals(1, runBlocking { ads.diffusion("accueil.carte_promo") }.annonces.size)
        // The advertiser is no longer masked, so unmasking it a second time is refused with 404.
        assertEquals(404, status { ads.demasquerAnnonceur("Boulangerie Dixinn") })
    }

    @Test
    fun messaging_openMarkReadAndReply() {
        val moi = signedIn()
        // The second member is created only on the server and never logs in, so the app stays
        // signed in as the first user.
        val binta = server.backend.auth.createUser("+224620000015", "motdepasse", "1234", "Binta", "Camara").id
        val canal = server.backend.messages.ouvrirCanal("Famille", listOf(moi, binta))
        // Seeded directly as a message from the second member in the shared channel, so the list
        // should show one unread message.
        server.backend.messages.messages.add(MessagesRoutes.Msg("m1", canal.id, binta, "Binta Camara", "texte", "Bonjour", null, "2026-01-01T10:00:00Z"))
        depuisAccueil("Messages")
        // The row appears only once the channel list has loaded the seeded channel with its count.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Famille · 1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Famille · 1").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Binta Camara : Bonjour").fetchSemanticsNodes().isNotEmpty() }
        // Opening the channel must mark the seeded message as read by the signed-in user on the
        // server.
        compose.waitUntil(5_000) { moi in server.backend.messages.messages[0].luPar }
        // Tapping a message selects it as the reply target, which the banner below confirms.
        compose.onNodeWithText("Binta Camara : Bonjour").performClick()
        compose.onNodeWithText("Réponse à : Bonjour").assertExists()
        compose.onNodeWithText("Message").performTextInput("Salut")
        compose.onNodeWithText("Envoyer").performClick()
        // The reply becomes the second stored message, after the seeded one.
        compose.waitUntil(5_000) { server.backend.messages.messages.size == 2 }
        val envoye = server.backend.messages.messages[1]
        // The reply keeps a link to the message it answers.
        assertEquals("Salut" to "m1", envoye.contenu to envoye.reponseAId)
        // It reaches Binta's channel unread.
        assertEquals(false, binta in envoye.luPar)
    }

    /** The system back leaves an open channel (and the message it was replying to) for the list; a second channel opens. */
    @Test
    fun messaging_backLeavesTheChannel_andASecondOneOpens() {
        val moi = signedIn()
        val binta = server.backend.auth.createUser("+224620000015", "motdepasse", "1234", "Binta", "Camara").id
        // Two channels with the same members let the test check that state does not carry over
        // from one to the other.
        val famille = server.backend.messages.ouvrirCanal("Famille", listOf(moi, binta))
        val amis = server.backend.messages.ouvrirCanal("Amis", listOf(moi, binta))
        server.backend.messages.messages.add(MessagesRoutes.Msg("m1", famille.id, binta, "Binta Camara", "texte", "Bonjour", null, "2026-01-01T10:00:00Z"))
        server.backend.messages.messages.add(MessagesRoutes.Msg("m2", amis.id, binta, "Binta Camara", "texte", "Ce soir ?", null, "2026-01-01T11:00:00Z"))
        depuisAccueil("Messages")
        voir("Famille · 1")
        compose.onNodeWithText("Famille · 1").performClick()
        voir("Binta Camara : Bonjour")
        // A reply target is selected here so the test can check that it is cleared after leaving
        // the channel.
        compose.onNodeWithText("Binta Camara : Bonjour").performClick()
        Espresso.pressBack()
        voir("Amis · 1")
        compose.onNodeWithText("Amis · 1").performClick()
        voir("Binta Camara : Ce soir ?")
        // The reply selected in the first channel must not follow the user into the second one.
        compose.onNodeWithText("Réponse à : Bonjour").assertDoesNotExist()
    }

    /** The app from its start, signed in: the home (« Explorer »), its [tile] scrolled to and tapped. */
    private fun depuisAccueil(tile: String) {
        // Opens the app at its home screen, signed in as whoever logged in last.
        compose.openHome()
        // The home's list is the scrollable that holds the tile.
        val listes = compose.onAllNodes(hasScrollToNodeAction())
        // The same scan-and-retry as in the lead test, with a 10-second limit because the home
        // list may take time to appear.
        compose.waitUntil(10_000) { listes.fetchSemanticsNodes().indices.any { runCatching { listes[it].performScrollToNode(hasText(tile)) }.isSuccess } }
        // Only a node inside a scrollable is clicked, so a node with the same text outside the
        // list is not picked. onFirst takes one even if several match.
        compose.onAllNodes(hasText(tile) and hasAnyAncestor(hasScrollToNodeAction())).onFirst().performClick()
    }

    @Test
    fun messaging_replyToAMessageOfAnotherChannel_isRefused() = runBlocking {
        val moi = signedIn()
        val a = server.backend.messages.ouvrirCanal("A", listOf(moi))
        val b = server.backend.messages.ouvrirCanal("B", listOf(moi))
        val repo = GlobalContext.get().get<MessagerieRepository>()
        // The repository returns result objects rather than throwing, so each outcome is cast to
        // read it.
        val m = (repo.sendMessage(a.id, "un", TypeMessage.TEXTE, null) as SuccessResult).data
        // The reply target lives in channel A, so replying to it from channel B is refused with
        // 400.
        assertEquals(400, (repo.sendMessage(b.id, "deux", TypeMessage.TEXTE, m.id) as ErrorResult).code)
        // An unknown channel id yields 404.
        assertEquals(404, (repo.openCanal("c99") as ErrorResult).code)
    }

    private val connect: MessagingClient get() = GlobalContext.get().get()

    /**
     * Logs in with the shared test password and returns the raw result unchecked. It is used to
     * switch identity between members.
     */
    private fun login(phone: String) = runBlocking { GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") }

    /**
     * Returns the message of the ConnectIncoherenteException the block must throw. The !! fails
     * the test if the message is null.
     */
    private fun incoherente(block: suspend () -> Unit) = assertThrows(ConnectIncoherenteException::class.java) { runBlocking { block() } }.message!!

    @Test @Config(qualifiers = "h1000dp")
    fun connect_endToEndEncryptedConversation() {
        val binta = server.backend.auth.createUser("+224620000015", "motdepasse", "1234", "Binta", "Camara").id
        // The contact logs in first so ensureKeys can set up her keys. Without them, starting a
        // conversation with her is refused, as the later tests show.
        login("+224620000015")
        runBlocking { connect.ensureKeys() }
        // Switching back to the first user. From here on the UI runs as this user.
        signedIn()
        depuisAccueil("Connect")
        voir("Identifiant du membre")
        compose.onNodeWithText("Identifiant du membre").performTextInput(binta)
        compose.onNodeWithText("Démarrer").performClick()
        // The message field appears only once the conversation has opened.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Message").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Message").performTextInput("Bonjour Binta")
        compose.onNodeWithText("Envoyer").performClick()
        // The sender sees her own message labelled with "Moi : ".
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Moi : Bonjour Binta").fetchSemanticsNodes().isNotEmpty() }
        // The server holds only what the app encrypted.
        val stocke = server.backend.connect.messages.single()
        // The stored ciphertext is Base64-decoded and read as text. decodeToString replaces
        // invalid bytes instead of throwing, so the check is simply that the plaintext word does
        // not appear.
        assertEquals(false, "Bonjour" in java.util.Base64.getDecoder().decode(stocke.encryptedContent).decodeToString())
        // Binta, on her side, decrypts it with her own key.
        login("+224620000015")
        // The call object is invoked directly. It returns the decrypted history as seen by the
        // current login, so `mine` is false for the recipient.
        val lu = runBlocking { LoadHistoryCall(connect, stocke.conversationId)() }.single()
        assertEquals("Bonjour Binta" to false, lu.text to lu.mine)
    }

    /** The system back leaves a conversation for Connect's list, where a second member's starts. */
    @Test @Config(qualifiers = "h1000dp")
    fun connect_backLeavesTheConversation_andASecondMembersStarts() {
        val binta = server.backend.auth.createUser("+224620000015", "motdepasse", "1234", "Binta", "Camara").id
        val kadiatou = server.backend.auth.createUser("+224620000016", "motdepasse", "1234", "Kadiatou", "Bah").id
        val mariama = server.backend.auth.createUser("+224620000017", "motdepasse", "1234", "Mariama", "Sow").id
        // Keys are set up for only two of the three members. The third one is kept without keys to
        // reach the refusal path.
        for (phone in listOf("+224620000015", "+224620000016")) { login(phone); runBlocking { connect.ensureKeys() } }
        signedIn()
        depuisAccueil("Connect")
        voir("Identifiant du membre")
        compose.onNodeWithText("Identifiant du membre").performTextInput(binta)
        compose.onNodeWithText("Démarrer").performClick()
        voir("Message")
        // System back closes the open conversation and returns to the field for a member id.
        Espresso.pressBack()
        voir("Identifiant du membre")
        // Mariama hasn't opened her messaging: the app says so, and the list stays.
        compose.onNodeWithText("Identifiant du membre").performTextInput(mariama)
        compose.onNodeWithText("Démarrer").performClick()
        // Matched as a substring because the refusal sentence goes on past these words.
        voir("Cette personne n’a pas encore ouvert sa messagerie", substring = true)
        compose.onNodeWithText("Identifiant du membre").performTextInput(kadiatou)
        compose.onNodeWithText("Démarrer").performClick()
        voir("Message")
        compose.onNodeWithText("Message").performTextInput("Bonjour Kadiatou")
        compose.onNodeWithText("Envoyer").performClick()
        voir("Moi : Bonjour Kadiatou")
    }

    @Test
    fun newConversation_memberWithoutMessagingIsToldPlainly() {
        val binta = server.backend.auth.createUser("+224620000015", "motdepasse", "1234", "Binta", "Camara").id
        signedIn()
        // The sender has keys, so the refusal below can come only from the recipient's missing
        // keys.
        runBlocking { connect.ensureKeys() }
        // Starting a channel throws the exception, whose message starts with the refusal sentence.
        assertEquals(true, incoherente { CreateChannelCall(connect, binta)() }.startsWith("Cette personne n’a pas encore ouvert sa messagerie"))
        // The lower-level fetch reports the same case as an ErrorResult instead of throwing.
        assertEquals(true, (runBlocking { connect.fetchConversation(binta) } as ErrorResult).message.startsWith("Cette personne n’a pas"))
    }

    /** A notification's link to a conversation (`/messages/conversation/{id}`), tapped in the bell's list, opens it. */
    @Test
    fun connect_conversationLink_opensThatConversation() {
        server.backend.auth.createUser("+224620000015", "motdepasse", "1234", "Binta", "Camara")
        login("+224620000015")
        // The value readLastKey returns after her ensureKeys is what fetchConversation takes below
        // to reach her. The !! fails the test if nothing was stored.
        val binta = runBlocking { connect.ensureKeys(); connect.readLastKey()!! }
        val moi = signedIn()
        // fetchConversation returns the conversation's id, which the message and the notification
        // link both use.
        val id = runBlocking { connect.ensureKeys(); (connect.fetchConversation(binta) as SuccessResult).data }
        runBlocking { SendMessageCall("Rendez-vous à 10 h", connect, id)() }
        // The notification's link path carries that id, which is how tapping it finds the
        // conversation.
        server.backend.notifications.notify(moi, "message", "Nouveau message", "Binta vous a écrit.", "/messages/conversation/$id")
        compose.openScreen()
        // The bell's content description includes the unread count, so this waits until the app
        // has loaded the new notification.
        compose.waitUntil(5_000) { compose.onAllNodes(hasContentDescription("Notifications, 1 non lues")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Notifications, 1 non lues").performClick()
        voir("Nouveau message")
        compose.onNodeWithText("Nouveau message").performClick()
        // Seeing the sender's own message shows the right conversation opened and decrypted.
        voir("Moi : Rendez-vous à 10 h")
    }

    @Test
    fun connect_inconsistentAndUnreadableMessages() {
        server.backend.auth.createUser("+224620000015", "motdepasse", "1234", "Binta", "Camara")
        login("+224620000015")
        runBlocking { connect.ensureKeys() }
        val binta = runBlocking { connect.readLastKey()!! }
        signedIn()
        val id = runBlocking { connect.ensureKeys(); CreateChannelCall(connect, binta)() }
        // A text of only spaces is refused with this message before anything is sent.
        assertEquals("Écrivez quelque chose.", incoherente { SendMessageCall("   ", connect, id)() })
        runBlocking { SendMessageCall("Le code est 4821", connect, id)() }
        // A message altered on the server can't be decrypted: it shows as unreadable, the history still loads.
        val m = server.backend.connect.messages.removeAt(0)
        // The tag's first byte is raised by 1, and toByte wraps the result. For example, 127
        // becomes -128, so the byte always changes and authentication must fail.
        val tag = java.util.Base64.getDecoder().decode(m.authTag).also { it[0] = (it[0] + 1).toByte() }
        // Stored again with every other field unchanged, so only the tag differs.
        server.backend.connect.messages.add(backend.ConnectRoutes.Chiffre(m.id, m.conversationId, m.senderId, m.senderName, m.type,
            m.encryptedContent, m.iv, java.util.Base64.getEncoder().encodeToString(tag), m.keyEpoch, m.createdAt))
        runBlocking { SendMessageCall("Merci", connect, id)() }
        // The altered message now comes first with null text, and the later one still decrypts.
        // One bad message does not abort loading the history.
        assertEquals(listOf(null, "Merci"), runBlocking { LoadHistoryCall(connect, id)() }.map { it.text })
    }

    /**
     * Resolved from Koin on every access, like the other clients.
     */
    private val fil: FilClientHolder get() = GlobalContext.get().get()

    /** Binta posts publicly and to her contacts; Kadiatou posts publicly; the signed-in user follows Binta. */
    private fun reseau(): String {
        val binta = server.backend.auth.createUser("+224620000015", "motdepasse", "1234", "Binta", "Camara")
        val kadi = server.backend.auth.createUser("+224620000016", "motdepasse", "1234", "Kadiatou", "Sow")
        login("+224620000015")
        // The first post is published with surrounding spaces, and later tests find it by its text
        // without them. The second post is visible to contacts only.
        runBlocking { fil.publishFil("  Marché ce matin  ", VisibiliteFil.Public); fil.publishFil("Pour mes proches", VisibiliteFil.Contacts) }
        login("+224620000016")
        // The private post must never appear in anyone else's feed or in Discover.
        runBlocking { fil.publishFil("Nouveau tissu", VisibiliteFil.Public); fil.publishFil("Brouillon", VisibiliteFil.Prive) }
        signedIn()
        // Only the first member is followed, so her posts fill "Mon fil" and the other member's
        // public post is left for Discover.
        runBlocking { fil.followFil(binta.id) }
        return kadi.id
    }

    /**
     * Waits up to 5 seconds for at least one node with the text. With substring, part of a longer
     * text is enough.
     */
    private fun voir(texte: String, substring: Boolean = false) = compose.waitUntil(5_000) { compose.onAllNodesWithText(texte, substring).fetchSemanticsNodes().isNotEmpty() }

    @Test
    @Config(qualifiers = "h1000dp")
    fun feed_monFilAndDecouvrir() {
        reseau()
        depuisAccueil("Fil social")
        // Waiting for the contacts-only post confirms the followed member's posts have loaded.
        voir("Pour mes proches")
        compose.onNodeWithText("Marché ce matin").assertExists()
        // Posts by members who are not followed stay out of "Mon fil".
        compose.onNodeWithText("Nouveau tissu").assertDoesNotExist()
        // The tabs switch once the feed has content.
        compose.onNodeWithText("Découvrir").performClick()
        voir("Nouveau tissu")
        compose.onNodeWithText("Pour mes proches").assertDoesNotExist()
        compose.onNodeWithText("Mon fil").performClick()
        voir("Pour mes proches")
        // Discover lists only the public post of the member who is not followed. The followed
        // member's posts and the private post are excluded.
        assertEquals(listOf("Nouveau tissu"), runBlocking { fil.fetchDiscoverPage(1, 10) }.publications.map { it.contenu })
        // With a page size of 1, the two posts from the followed member give 2 pages.
        assertEquals(2, runBlocking { fil.fetchFeedPage(1, 1) }.totalPages)
    }

    @Test
    fun anEmptyMonFilLeadsToDecouvrir() {
        server.backend.auth.createUser("+224620000015", "motdepasse", "1234", "Binta", "Camara")
        login("+224620000015")
        runBlocking { fil.publishFil("Marché ce matin", VisibiliteFil.Public) }
        signedIn()
        depuisAccueil("Fil social")
        voir("Rien dans votre fil pour le moment")
        // onFirst takes one node even when several carry the same label.
        compose.onAllNodesWithText("Découvrir").onFirst().performClick()
        voir("Marché ce matin")
        compose.onNodeWithText("Rien dans votre fil pour le moment").assertDoesNotExist()
    }

    @Test @Config(qualifiers = "h1000dp")
    fun stories_viewAndMarkSeen() {
        reseau()
        val binta = server.backend.auth.accounts.values.first { it.prenom == "Binta" }
        // The story is added on the server after the network has been set up, so it is present
        // when the feed loads.
        server.backend.fil.stories.add(FilRoutes.Story("s1", binta, "Coucher de soleil"))
        depuisAccueil("Fil social")
        voir("Binta")
        // The author's first name in the stories row opens her story.
        compose.onNodeWithText("Binta").performClick()
        voir("Coucher de soleil")
        // Viewing the story must record the viewer on the server.
        compose.waitUntil(5_000) { server.backend.fil.stories.single().vuePar.isNotEmpty() }
    }

    @Test @Config(qualifiers = "h1000dp")
    fun publishAndDelete_onlyByTheAuthor() {
        reseau()
        // The first stored post belongs to the first member, not to the signed-in user.
        val autre = server.backend.fil.posts.first().id
        // Fetching that post by id as a user who did not write it is refused with 403.
        assertEquals(403, status { fil.fetchFilById(autre) })
        depuisAccueil("Fil social")
        voir("Pour mes proches")
        compose.onNodeWithContentDescription("Nouvelle publication").performClick()
        compose.onNodeWithText("Votre publication").performTextInput("Bonjour le quartier")
        compose.onNodeWithText("Publier").performClick()
        // The title disappears once the editor has closed after publishing.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Nouvelle publication").fetchSemanticsNodes().isEmpty() }
        voir("Bonjour le quartier")
        // No visibility was picked in the editor, and the stored post has visibility "contacts".
        assertEquals("contacts", server.backend.fil.posts.last().visibilite)
        // Only the author's own post has a delete button.
        compose.onNodeWithContentDescription("Supprimer la publication").performClick()
        compose.onNodeWithText("Supprimer").performClick()
        // Confirming removes the post from the server's store.
        compose.waitUntil(5_000) { server.backend.fil.posts.none { it.contenu == "Bonjour le quartier" } }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun commentAndDelete_byItsAuthorOrThePostsAuthor() {
        val kadi = reseau()
        depuisAccueil("Fil social")
        voir("Pour mes proches")
        val post = server.backend.fil.posts.first { it.contenu == "Pour mes proches" }
        // A like on the publication (the newest, first), then taken back.
        compose.onAllNodesWithContentDescription("Aimer")[0].performClick()
        // The like count of 1 appears on the card.
        voir("1")
        compose.onNodeWithContentDescription("Ne plus aimer").assertExists()
        assertEquals(1, post.likes.size)
        compose.onNodeWithContentDescription("Ne plus aimer").performClick()
        // Waits for both the server and the UI to drop the like, so neither step's delay breaks
        // the test.
        compose.waitUntil(5_000) { post.likes.isEmpty() && compose.onAllNodesWithText("1").fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithText("Commentaires")[0].performScrollTo().performClick()
        voir("Aucun commentaire pour l'instant.")
        compose.onNodeWithText("Écrire un commentaire…").performScrollTo().performTextInput("Superbe")
        compose.onNodeWithContentDescription("Envoyer le commentaire").performScrollTo().performClick()
        // Once stored, the comment is in the list and the draft is empty again.
        voir("Écrire un commentaire…")
        compose.onNodeWithText("Superbe").assertExists()
        // A like on the comment (between its publication's and the next one's), then taken back.
        compose.onAllNodesWithContentDescription("Aimer")[1].performScrollTo().performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasContentDescription("Ne plus aimer")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, server.backend.fil.comments.single().likes.size)
        compose.onNodeWithContentDescription("Ne plus aimer").performScrollTo().performClick()
        compose.waitUntil(5_000) { server.backend.fil.comments.single().likes.isEmpty() }
        assertEquals(listOf(post.id to "Superbe"), server.backend.fil.comments.map { it.postId to it.contenu })
        // A comment by the other member is seeded on the same post.
        server.backend.fil.comments.add(FilRoutes.Comment("k1", post.id, kadi, "Bravo"))
        // The signed-in user wrote neither that comment nor the post, and fetching it is refused
        // with 403.
        assertEquals(403, status { CommentFetcher(fil, "k1").fetch() })
        // The user's own comment, first in the store, loads without error.
        runBlocking { CommentFetcher(fil, server.backend.fil.comments.first().id).fetch() }
        assertEquals(1, runBlocking { fil.fetchFeedPage(1, 10) }.publications.first { it.id == post.id }.nombreCommentaires)
    }

    @Test
    fun followUnfollowAndSubscriptions() = runBlocking {
        val kadi = reseau()
        // Calls run inside runBlocking, so each suspend call finishes before the next assertion.
        fil.followFil(kadi)
        assertEquals(listOf("Binta Camara", "Kadiatou Sow"), fil.fetchSubscriptions().abonnements.map { it.nom })
        // Following both members gives three posts: the first member's public and contacts posts
        // plus the second member's public post. The private post is left out.
        assertEquals(3, fil.fetchFeedPage(1, 10).publications.size)
        fil.unfollowFil(kadi)
        assertEquals(listOf("Binta Camara"), fil.fetchSubscriptions().abonnements.map { it.nom })
        // Following an unknown id is refused with 404.
        assertEquals(404, status { fil.followFil("inconnu") })
    }

    /** From a publication's card: « Suivre » follows its author, « Suivi » stops; one's own publication offers neither. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun followTheAuthorFromHerPublication() {
        val kadi = reseau()
        // Published as the signed-in user, so "Mon fil" holds a post of the user's own.
        runBlocking { fil.publishFil("Mon étal", VisibiliteFil.Public) }
        depuisAccueil("Fil social")
        voir("Mon étal")
        // Mon fil: Binta's two publications, followed, and my own, which has no follow.
        compose.onNodeWithText("Marché ce matin").assertExists()
        // Two "Suivi" labels, one on each of the followed member's posts. The user's own post adds
        // neither label.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Suivi").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("Suivre").assertDoesNotExist()
        compose.onNodeWithText("Découvrir").performClick()
        voir("Nouveau tissu")
        // In Discover, the only "Suivre" belongs to the unfollowed member's public post.
        compose.onNodeWithText("Suivre").performClick()
        // single() holds because the signed-in user is the only one with follows recorded.
        compose.waitUntil(5_000) { kadi in server.backend.fil.suivis.values.single() }
        voir("Suivi")
        compose.onNodeWithText("Suivi").performClick()
        compose.waitUntil(5_000) { kadi !in server.backend.fil.suivis.values.single() }
        voir("Suivre")
    }

    @Test
    fun communities_largestFirst_joinAndPost() {
        val moi = signedIn()
        // This page request returns nothing before any UI work.
        assertEquals(0, runBlocking { fetchCommunautePage(GlobalContext.get().get(), 2) }.size)
        depuisAccueil("Communautés")
        voir("Commerçants de Madina")
        // The largest first.
        val y = { nom: String -> compose.onNodeWithText(nom).fetchSemanticsNode().positionInRoot.y }
        // Vertical position shows the larger community listed above the smaller one.
        assertEquals(true, y("Commerçants de Madina") < y("Agriculteurs de Kindia"))
        compose.onNodeWithText("Parents de Ratoma").performScrollTo().performClick()
        voir("Rejoignez la communauté pour publier et commenter.")
        // Before joining, the community shows a single member.
        voir("1 membre")
        compose.onNodeWithText("Rejoindre").performClick()
        voir("Vous êtes membre")
        compose.onNodeWithText("Partager avec la communauté…").performScrollTo().performTextInput("Réunion samedi")
        compose.onNodeWithText("Publier").performScrollTo().performClick()
        // The composer placeholder returns once the post is stored and the field is cleared.
        voir("Partager avec la communauté…")
        compose.onNodeWithText("Réunion samedi").assertExists()
        val post = server.backend.communaute.publications.single()
        // The post belongs to the community opened above and to the signed-in user.
        assertEquals("f2" to moi, post.communauteId to post.auteur.id)
        assertEquals(true, moi in server.backend.communaute.communautes.first { it.id == "f2" }.membres)
        // The members, read again since joining.
        compose.onNodeWithText("Membres").performScrollTo().performClick()
        // The member list now includes the signed-in user's full name from signedIn.
        voir("Aïssatou Diallo")
    }

    @Test @Config(qualifiers = "h1000dp")
    fun influencersByCategory_followThroughTheFil() {
        val moi = signedIn()
        depuisAccueil("Influenceurs")
        voir("Fanta Condé")
        // Picking a category filters the list, so the influencer outside it disappears.
        compose.onNodeWithText("Mode").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Fanta Condé").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Mariama Bah").assertExists()
        compose.onNodeWithText("Suivre").performClick()
        // The follower count goes up by one after following.
        voir("1 abonné")
        val mariama = server.backend.auth.accounts.values.first { it.prenom == "Mariama" }.id
        // Following from this screen writes to the same follow store the feed uses.
        assertEquals(setOf(mariama), server.backend.fil.suivis[moi])
    }

    @Test
    fun marketingDashboard_countsThisMonthAndTemplates() {
        val moi = signedIn()
        server.backend.communication.envoi(moi, "sms")
        server.backend.communication.envoi(moi, "sms")
        // Sending these three events gives this month two SMS and one USSD.
        server.backend.communication.envoi(moi, "ussd")
        // An SMS dated well in the past must not count toward this month.
        server.backend.communication.envoi(moi, "sms", java.time.Instant.parse("2020-01-15T10:00:00Z"))
        val model = GlobalContext.get().get<CommunicationViewModel>()
        // The model loads on the main thread (screenModelScope): the main looper runs until both answers are in.
        val fin = System.currentTimeMillis() + 5_000
        while (model.state.value.let { it.dashboard == null || it.templates.isEmpty() } && System.currentTimeMillis() < fin) {
            // Each pass runs the pending work on the main looper, then sleeps briefly so work off
            // the main thread can post its results.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        // Two of the three SMS fall in this month, and the one USSD is counted.
        assertEquals(2 to 1, model.state.value.dashboard!!.let { it.smsCeMois to it.ussdExecutes })
        // The templates come back in this order.
        assertEquals(listOf("Promotion", "Nouvel arrivage"), model.state.value.templates.map { it.nom })
    }
}
