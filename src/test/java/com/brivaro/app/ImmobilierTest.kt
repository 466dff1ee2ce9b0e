/*
 * Runs the property features end to end under Robolectric. Each test writes users and listings
 * straight into the backend that BackendRule serves, then signs a user in through the app's
 * AuthStore. It then works the Compose screens and checks the outcome both on screen and through
 * the ImmobilierRepository taken from Koin. The helpers trouve, tape, ouvreImmobilier and
 * ouvreMesBiens wait for, scroll to and tap nodes, because screens load asynchronously;
 * ouvreMesBiens builds on ouvreImmobilier, which builds on openHome. Order matters: an account
 * must exist before connecte, and the last connecte decides whose session later repository calls
 * and screens use.
 */
package com.brivaro.app

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import alertes.resumeCriteres
import androidx.compose.runtime.mutableStateOf
import app.actions2.ScreenActions
import app.immobilier.remote.ImmobilierRepository
import com.brivaro.app.data.immobilier.AlerteCriteres
import app.feature.immobilier.ImmobilierViewModel
import app.feature.immobilier.RechercheFiltre
import app.immobilier.screens.BienParams
import app.immobilier.screens.DocumentSubmitAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import app.feature.immobilier.DossierBienViewModel
import immobilier.DossierBienState
import app.network.ApiResult
import app.network.ErrorResult
import app.network.SuccessResult
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.immobilier.CorpsDocumentParAdresse
import com.brivaro.app.data.immobilier.CorpsMediaBien
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openScreen
import com.brivaro.app.testing.openHome
import androidx.compose.ui.test.hasContentDescription
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * [texte] on the screen (the first of its nodes): waited for, the screen's lists scrolled to it when they hold it further
 * down, then brought into view, off the main screen's bottom bar.
 */
internal fun ComposeContentTestRule.trouve(texte: String, substring: Boolean = false): SemanticsNodeInteraction {
    // With substring false, hasText matches only a node whose whole text equals texte.
    val cible = hasText(texte, substring)
    // Polls for up to 15 s and fails with a timeout if the text never appears. The condition holds
    // as soon as a node with the text exists, or once any scrollable list accepts a scroll to it.
    // runCatching absorbs the exception that performScrollToNode throws for a list that does not
    // hold the node, and any stops at the first list that succeeds.
    waitUntil(15_000) {
        onAllNodes(cible).fetchSemanticsNodes().isNotEmpty() || onAllNodes(hasScrollToNodeAction()).let { listes ->
            (0 until listes.fetchSemanticsNodes().size).any { runCatching { listes[it].performScrollToNode(cible) }.isSuccess }
        }
    }
    // onFirst picks the first match when a label appears several times. performScrollTo is wrapped
    // because it throws for a node that has no scrollable ancestor, and such a node is returned
    // unchanged.
    return onAllNodes(cible).onFirst().also { runCatching { it.performScrollTo() } }
}

/** Taps [texte] once [trouve] finds it. */
internal fun ComposeContentTestRule.tape(texte: String, substring: Boolean = false) = trouve(texte, substring).performClick()

/**
 * The app's start (signed in), the main screen's « Explorer » tab, then the home's « Immobilier » tile: the hub. [page], when given, is then chosen in the hub's
 * menu.
 */
internal fun ComposeContentTestRule.ouvreImmobilier(page: String? = null) {
    // openHome leaves the app signed in on the home screen, so connecte must have run before this.
    openHome()
    tape("Immobilier")
    // The search field's label is the sign that the hub has loaded. Without this wait, the menu
    // tap below could land on the home screen.
    trouve("Rechercher un bien")
    if (page == null) return
    // The hub's menu is found by its content description, and the entry is scrolled to because it
    // may sit below the menu's visible part.
    onNodeWithContentDescription("Menu").performClick()
    onNodeWithText(page).performScrollTo().performClick()
}

/** My properties as the app reaches them: the hub menu's « Mes biens ». */
internal fun ComposeContentTestRule.ouvreMesBiens() {
    ouvreImmobilier("Mes biens")
    // Waits for the publish button as the sign that the « Mes biens » page has finished loading.
    trouve("Publier un bien")
}

/** Immobilier listings and visits through the app's Koin repository and screens, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class ImmobilierTest {
    /**
     * The server rule owns the backend whose maps (users, biens, contenus, notifications) the
     * tests read and write directly.
     */
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    /**
     * A getter, so the repository is resolved from Koin's GlobalContext at each use while the test
     * runs, not when the class is constructed.
     */
    private val immo: ImmobilierRepository get() = GlobalContext.get().get()

    /**
     * Every account shares the password « motdepasse », which connecte relies on; the returned id
     * is what publie stores as proprietaire_id.
     */
    private fun compte(phone: String, prenom: String) = server.backend.auth.createUser(phone, "motdepasse", "1234", prenom, "Diallo").id

    /** Signs [phone] in through the app's AuthStore (the session every call then sends). */
    private fun connecte(phone: String) = runBlocking { GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") as SuccessResult }

    /** A listing published by [owner], as the stand-in stores what an owner posts. */
    private fun publie(owner: String, titre: String, typeBien: String = "villa", typeOffre: String = "vente", enLigne: Boolean = true): String {
        // The id is built from the map's size: the first listing gets b1 and the 21st gets b21.
        val id = "b" + (server.backend.immobilier.biens.size + 1)
        // Written directly into the backend's map, bypassing the API. Every listing therefore has
        // the fixed price 850 000 000 and the same town and district, and its statut is
        // disponible; only enLigne decides whether searches see it.
        server.backend.immobilier.biens[id] = buildJsonObject {
            put("id", id); put("proprietaire_id", owner); put("titre", titre); put("prix", 850_000_000)
            put("type_bien", typeBien); put("type_offre", typeOffre); put("ville", "Conakry"); put("quartier", "Kipé")
            put("statut", "disponible"); put("annonce_en_ligne", enLigne)
        }
        return id
    }

    /**
     * Casts to SuccessResult, so a failed call surfaces as a ClassCastException instead of an
     * assertion message.
     */
    private fun <T> ok(result: ApiResult<T>): T = (result as SuccessResult<T>).data

    /** The owner's page of my listing [id]: my properties, its « Gérer ». */
    private fun gere(id: String) {
        compose.ouvreMesBiens()
        // The listing's position in mesBiens is used as the index of its « Gérer » button, which
        // assumes the page lists listings in the repository's order. An id that is missing gives
        // -1, and the lookup below then fails.
        val rang = runBlocking { ok(immo.mesBiens()) }.indexOfFirst { it.id == id }
        compose.onAllNodesWithText("Gérer")[rang].performScrollTo().performClick()
    }
    /**
     * Casts to ErrorResult and returns its status code; a call that succeeded fails here instead.
     */
    private fun refus(result: ApiResult<*>): Int = (result as ErrorResult).code

    @Test
    fun hubSearchByOfferTypeAndText() {
        val owner = compte("+224620001101", "Fatou")
        publie(owner, "Villa avec piscine")
        publie(owner, "Appartement meublé", typeBien = "appartement", typeOffre = "location")
        publie(owner, "Villa hors ligne", enLigne = false)
        connecte("+224620001101")
        compose.ouvreImmobilier()
        compose.trouve("2 bien(s) disponible(s)")
        compose.tape("Location")
        // Both conditions are needed. The sale villa must vanish and the rental appear, so the
        // test does not pass on a list that has not refreshed yet.
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText("Villa avec piscine").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText("Appartement meublé").fetchSemanticsNodes().isNotEmpty()
        }
        // « Tout » clears the offer filter, which brings the count back to 2 before the text
        // search runs.
        compose.tape("Tout")
        compose.trouve("2 bien(s) disponible(s)")
        compose.trouve("Rechercher un bien").performTextInput("piscine")
        compose.tape("Chercher")
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText("1 bien(s) disponible(s)").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("Villa avec piscine").fetchSemanticsNodes().isNotEmpty()
        }
        // Page 2 with a page size of 20 and only 2 matches is empty. The nulls leave the type,
        // offer and text filters unset.
        assertEquals(0, runBlocking { ok(immo.rechercher(2, 20, null, null, null)) }.donnees.size)
    }

    // The listing search's pages, 20 listings each: « Voir plus de biens » (the list's RelanceButtonItem) appends the next page.
    @Test
    fun nextPageAppendedByVoirPlusDeBiens() {
        val owner = compte("+224620001118", "Fatou")
        // 21 listings with a page size of 20 leave exactly one listing for page 2.
        repeat(21) { publie(owner, "Maison ${it + 1}") }
        connecte("+224620001118")
        // single() asserts that page 2 holds exactly one listing. Its title is the one that only
        // the appended page can show.
        val suivante = runBlocking { ok(immo.rechercher(2, 20, null, null, null)) }.donnees.single().titre
        compose.ouvreImmobilier()
        compose.trouve("21 bien(s) disponible(s)")
        // The first node with a scroll-to-index action is taken as the results list; it is reused
        // below to reach nodes beyond the visible rows.
        val liste = compose.onAllNodes(hasScrollToIndexAction()).onFirst()
        liste.performScrollToNode(hasText("Voir plus de biens"))
        compose.tape("Voir plus de biens")
        // With all 21 listings loaded, the test expects both the button and the loading text to be
        // gone before it looks for the appended listing.
        compose.waitUntil(15_000) {
            compose.onAllNodesWithText("Voir plus de biens").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText("Chargement…").fetchSemanticsNodes().isEmpty()
        }
        liste.performScrollToNode(hasText(suivante))
        compose.onNodeWithText(suivante).assertExists()
    }

    @Test
    fun searchStillRetryingDoesNotOverwriteTheNewerSearch() {
        val owner = compte("+224620001117", "Fatou")
        publie(owner, "Villa avec piscine")
        publie(owner, "Appartement meublé", typeBien = "appartement", typeOffre = "location")
        connecte("+224620001117")
        val vm = GlobalContext.get().get<ImmobilierViewModel>()
        // The port is read from the base URL so that the backend restarts on the same address the
        // client already uses.
        val port = server.backend.baseUrl.substringAfterLast(':').toInt()
        // The rentals' search fails while the backend is away, and the client retries it 2 to 3 s later.
        server.backend.stop()
        // Launched while the backend is stopped, so the first attempt of this rentals search fails
        // and a retry is pending.
        vm.rechercher(RechercheFiltre(typeOffre = "location"))
        // Gives the failing attempt time to happen before the backend comes back.
        Thread.sleep(300)
        server.backend.start(port)
        // The newer search, for sales, is started while the rentals retry is still scheduled.
        vm.rechercher(RechercheFiltre(typeOffre = "vente"))
        fun titres() = vm.state.value.biens.map { it.titre }
        // The main Looper is idled on each poll so that the view model's main-thread work runs and
        // its state updates.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); titres() == listOf("Villa avec piscine") }
        // Fifty steps of 100 ms advance both the Looper's clock and real time by about 5 s, past
        // the 2 to 3 s retry. A late rentals result would have replaced the list by the time of
        // the assertion below.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(100) }
        assertEquals(listOf("Villa avec piscine"), titres())
    }

    @Test
    fun propertyPage_favouriteAndVisitRequest() {
        val id = publie(compte("+224620001102", "Fatou"), "Villa Kipé")
        compte("+224620001103", "Sékou")
        connecte("+224620001103")
        compose.ouvreImmobilier()
        compose.tape("Villa Kipé")
        compose.trouve("Visiter")
        compose.trouve("Villa · Kipé · Conakry")
        compose.trouve("L'adresse et le téléphone sont partagés quand le propriétaire accepte votre visite.")
        // The favourite toggle switches its label from ☆ to ★. The repository then reports
        // isFavori for the visitor.
        compose.tape("☆ Favori")
        compose.trouve("★ Favori")
        assertTrue(runBlocking { ok(immo.bien(id)) }.isFavori)
        compose.tape("Visiter")
        // Only a day is typed; the assertion below shows that the backend stores it at 10:00:00.
        compose.trouve("Date (AAAA-MM-JJ)").performTextInput("2026-12-20")
        compose.tape("Envoyer")
        compose.trouve("Ma visite")
        compose.trouve("Demande de visite envoyée au propriétaire.")
        assertEquals("2026-12-20T10:00:00", runBlocking { ok(immo.mesVisites()) }.single().dateVisite)
        // An unknown listing id is answered with 404.
        assertEquals(404, runBlocking { refus(immo.bien("inconnu")) })
    }

    @Test
    fun buyerSendsAnOfferFromTheSaleListingsPage() {
        val id = publie(compte("+224620001145", "Fatou"), "Villa Lambanyi")
        compte("+224620001146", "Sékou")
        connecte("+224620001146")
        compose.ouvreImmobilier()
        compose.tape("Villa Lambanyi")
        compose.tape("Offre")
        // The offer form's text fields appear asynchronously. The first one takes the amount, and
        // the second (filled below) takes the deposit.
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("400000000")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Commission", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The rate is a percentage (2.5 %), the commission and the minimum deposit its share of the amount.
        compose.onNodeWithText("Commission 2,5 % du prix", substring = true).assertExists()
        // 20 000 000 is 5 % of the 400 000 000 offered.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("20000000")
        compose.tape("Envoyer l’offre")
        compose.trouve("Offre envoyée")
        // « Voir mes offres »: my offer's state in words.
        compose.tape("Voir mes offres")
        compose.trouve("400000000 GNF · En attente")
        // The sent offers are reduced to (listing id, amount) pairs, with the amount as a Long.
        assertEquals(listOf(id to 400_000_000L), runBlocking { ok(immo.mesOffres()) }.envoyees.map { it.bienId to it.montant })
    }

    @Test
    fun visitRequestReachesTheOwnerWhoAcceptsIt() {
        val id = publie(compte("+224620001104", "Fatou"), "Villa Kipé")
        compte("+224620001105", "Sékou")
        connecte("+224620001105")
        // The visitor files the request through the repository, not the UI. It passes the listing,
        // a slot, a message and a contact phone, and the request starts as demandee.
        val visite = runBlocking { ok(immo.demanderVisite(id, "2026-12-20 10:00", "Disponible le matin", "+224620001105")) }
        assertEquals("demandee", visite.statut)
        assertEquals("Disponible le matin", visite.message)
        // Switching to the owner's session so that the UI below shows the received requests.
        connecte("+224620001104")
        // The owner's own listing: its page's « Demandes ».
        compose.ouvreImmobilier()
        compose.tape("Villa Kipé")
        compose.tape("Demandes")
        compose.trouve("Sékou Diallo · 2026-12-20 10:00")
        compose.trouve("Sékou Diallo · 2026-12-20 10:00")
        // Accepting asks for confirmation in a second step; only after it does the status read
        // acceptee.
        compose.tape("Accepter")
        compose.tape("Confirmer l'acceptation")
        compose.trouve("Statut : acceptee")
        assertEquals("acceptee", runBlocking { ok(immo.visitesRecues("acceptee")) }.single().statut)
    }

    @Test
    fun myVisitsWithTicketOnceAccepted_andNoVisitOfOwnProperty() {
        val owner = compte("+224620001106", "Fatou")
        val id = publie(owner, "Villa Kipé")
        // JsonObject is immutable, so a copy with an added adresse entry replaces the stored
        // listing.
        server.backend.immobilier.biens[id] = JsonObject(server.backend.immobilier.biens[id]!! + ("adresse" to JsonPrimitive("Rue KA-020")))
        compte("+224620001107", "Sékou")
        connecte("+224620001107")
        val visite = runBlocking { ok(immo.demanderVisite(id, "2026-12-21 15:00", null, null)) }
        // The address is shared only once the owner accepts.
        assertEquals(null, runBlocking { ok(immo.mesVisites()) }.single().bienAdresse)
        connecte("+224620001106")
        // The owner accepts, and from then on the visitor's visit carries the address.
        runBlocking { ok(immo.statutVisite(visite.id, "acceptee")) }
        // An owner asking to visit their own listing is refused with 400.
        assertEquals(400, runBlocking { refus(immo.demanderVisite(id, "2026-12-21 15:00", null, null)) })
        connecte("+224620001107")
        compose.ouvreImmobilier("Mes visites")
        compose.trouve("Votre ticket de visite")
        compose.trouve("Villa Kipé")
        compose.trouve("Rue KA-020")
        // The ticket's QR code is exposed through a content description that holds the visit id.
        compose.onNodeWithContentDescription("QR ${visite.id}").assertExists()
    }

    @Test
    fun alerts_createdFromANotificationsLink_switchedAndDeleted() {
        val moi = compte("+224620001108", "Sékou")
        connecte("+224620001108")
        // A notification whose link names my alerts, tapped from the bell.
        server.backend.notifications.notify(moi, "immobilier", "Vos alertes", "Soyez prévenu des nouvelles annonces.", "/immobilier/alertes")
        compose.openScreen()
        // Waits for the bell's content description to report one unread notification, which shows
        // that the notification has arrived.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Notifications, 1 non lues")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Notifications, 1 non lues").performClick()
        compose.tape("Vos alertes")
        compose.trouve("Aucune alerte")
        compose.tape("Nouvelle alerte")
        compose.tape("Maison")
        compose.trouve("Quartier ou ville").performTextInput("Kipé")
        compose.tape("Créer l'alerte")
        // The created alert shows as a summary of its type and place.
        compose.trouve("maison · Kipé")
        val alerte = runBlocking { ok(immo.mesAlertes()) }.single()
        // The alert's switch is the page's only toggleable node; turning it off is checked on the
        // backend below.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        // Polls the repository, not the screen, until the alert is stored as inactive.
        compose.waitUntil(15_000) { runBlocking { ok(immo.mesAlertes()) }.single().actif.not() }
        compose.tape("Supprimer l'alerte")
        compose.tape("Supprimer")
        compose.trouve("Aucune alerte")
        assertEquals(0, runBlocking { ok(immo.mesAlertes()) }.size)
        // Deleting the same alert again answers 404.
        assertEquals(404, runBlocking { refus(immo.supprimerAlerte(alerte.id)) })
    }

    @Test
    fun alertFromPriceBounds_keepsTheMaximumAsItsCeiling() {
        var criteres: AlerteCriteres? = null
        val publier: (String, AlerteCriteres) -> Unit = { _, c -> criteres = c }
        // ScreenActions is built and invoked directly, without any screen. As the assertions show,
        // the first two states carry the bounds: 100000 ends up as minLoyer and 300000 as the
        // ceiling. publier only records the criteria it receives.
        ScreenActions(publier, mutableStateOf("100000"), mutableStateOf("300000"), mutableStateOf<String?>(null), mutableStateOf("Kipé"),
            mutableStateOf<String?>(null), mutableStateOf<String?>(null), mutableStateOf<String?>(null), mutableStateOf(""), 3).invoke()
        // The summary shows only the maximum, even though the minimum is stored in the criteria.
        assertEquals("300000 FCFA max", resumeCriteres(criteres!!))
        assertEquals(100_000.0, criteres!!.minLoyer)
    }

    @Test
    fun publishThroughTheWizard_thenDeleteFromMyProperties() {
        compte("+224620001109", "Fatou")
        connecte("+224620001109")
        compose.ouvreMesBiens()
        compose.tape("Publier un bien")
        compose.tape("Location")
        // The first step takes only the offer type; the surface field on the next step is the sign
        // that it moved on.
        compose.tape("Suivant")
        compose.trouve("Surface (m²) *")
        // The model's rules: the surface is required, and a number.
        compose.tape("Suivant")
        compose.trouve("Surface est requis.")
        compose.trouve("Surface (m²) *").performTextInput("85")
        // A whole-number field refuses a decimal instead of cutting it.
        compose.trouve("Chambres").performTextInput("2,5")
        compose.tape("Suivant")
        compose.trouve("Chambres : un nombre entier est attendu.")
        compose.trouve("Chambres").performTextReplacement("2")
        compose.tape("Suivant")
        compose.trouve("Région *").performTextInput("Conakry")
        compose.trouve("Quartier").performTextInput("Kipé")
        compose.tape("Suivant")
        compose.trouve("Titre de l'annonce *").performTextInput("Appartement Kipé")
        // The price is typed with spaces; the assertion below shows that it is stored as 4 500
        // 000.
        compose.trouve("Prix (GNF) par mois *").performTextInput("4 500 000")
        compose.tape("Suivant")
        compose.trouve("Appartement · Location")
        compose.tape("Publier")
        compose.trouve("Appartement Kipé")
        // Page 1, filtered by type, offer and district, must hold exactly the one listing just
        // published.
        val publie = runBlocking { ok(immo.rechercher(1, 20, "appartement", "location", "Kipé")) }.donnees.single()
        assertEquals(4_500_000L, publie.prix)
        assertEquals(85.0, publie.surfaceM2)
        assertEquals(2, publie.nombreChambres)
        compte("+224620001110", "Sékou")
        connecte("+224620001110")
        // Another user deleting the listing gets 403, and the listing stays.
        assertEquals(403, runBlocking { refus(immo.supprimerBien(publie.id)) })
        // Back in the owner's session. The screen still shows « Mes biens » from the wizard's end.
        connecte("+224620001109")
        // The newest first: the listing just published, once the list under it has loaded.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Retirer").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Retirer")[0].performScrollTo().performClick()
        compose.tape("Supprimer")
        // Deletion is confirmed in a dialog; the test then waits for the row to leave the list.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Appartement Kipé").fetchSemanticsNodes().isEmpty() }
        assertEquals(emptyList<String>(), runBlocking { ok(immo.mesBiens()) }.map { it.titre })
    }

    @Test
    fun exportMyPropertiesAsCsv() {
        // The title holds a comma, and the listing is offline; it is still exported, so the count
        // is 1.
        publie(compte("+224620001114", "Fatou"), "Villa, piscine", enLigne = false)
        connecte("+224620001114")
        compose.ouvreMesBiens()
        compose.tape("Exporter mon parc (CSV)")
        compose.trouve("1 bien(s) exporté(s).")
        // The export is read from the app's external Documents directory.
        val dossier = ApplicationProvider.getApplicationContext<android.content.Context>().getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS)!!
        // single fails unless exactly one file carries the export's name prefix.
        val csv = dossier.listFiles()!!.single { it.name.startsWith("habitel-parc-") }.readText().lines()
        // The file starts with a byte order mark before the header row.
        assertTrue(csv[0].startsWith("\uFEFFid,proprietaire_id,titre,prix"))
        // The title is quoted because of its comma, and the price is written without separators.
        assertTrue(csv[1].contains(",\"Villa, piscine\",850000000,"))
    }

    @Test
    fun photosDocumentsEstimateDescription_ownerOnly() = runBlocking {
        val owner = compte("+224620001115", "Fatou")
        fun surface(id: String, m2: Int) { server.backend.immobilier.biens[id] = JsonObject(server.backend.immobilier.biens[id]!! + ("surface_m2" to JsonPrimitive(m2))) }
        val id = publie(owner, "Villa Kipé").also { surface(it, 200) }
        // A second owner's villa of 100 m² serves as the only comparable.
        surface(publie(compte("+224620001116", "Awa"), "Villa A"), 100)
        connecte("+224620001115")
        val photo = ok(immo.ajouterMedia(id, CorpsMediaBien(url = "https://img.example/villa.jpg", legende = "Façade")))
        // The first photo added to a listing becomes its main photo.
        assertTrue(photo.estPrincipal)
        ok(immo.retirerMedia(id, photo.id))
        val doc = ok(immo.ajouterDocument(id, CorpsDocumentParAdresse("plan_cadastral", "Plan", "https://docs.example/plan.pdf")))
        val pdf = ok(immo.televerserDocument(id, "contrat_bail", "Bail.pdf", "%PDF-1.4".toByteArray(), "application/pdf"))
        assertEquals(listOf("Plan", "Bail.pdf"), ok(immo.documents(id)).map { it.nom })
        // 10 MiB plus one byte is over the limit and gets 413.
        assertEquals(413, refus(immo.televerserDocument(id, "autre", "gros.pdf", ByteArray(10 * 1024 * 1024 + 1), "application/pdf")))
        // A text/plain upload gets 415.
        assertEquals(415, refus(immo.televerserDocument(id, "autre", "note.txt", "texte".toByteArray(), "text/plain")))
        ok(immo.supprimerDocument(pdf.id))
        // One comparable at 8 500 000 / m², times 200 m².
        assertEquals(1_700_000_000L, ok(immo.estimer(id)).estimationMoyenne)
        assertEquals("Villa à vendre à Kipé, Conakry : 200 m².", ok(immo.genererDescription(id)).description)
        connecte("+224620001116")
        // The other owner may neither delete this listing's document nor estimate it; both answer
        // 403.
        assertEquals(403, refus(immo.supprimerDocument(doc.id)))
        assertEquals(403, refus(immo.estimer(id)))
        connecte("+224620001115")
        ok(immo.supprimerDocument(doc.id))
        // The uploaded PDF was deleted earlier and the address document just now, so none remain.
        assertEquals(0, ok(immo.documents(id)).size)
    }

    @Test
    fun republishAnOfflineListing() {
        val id = publie(compte("+224620001111", "Fatou"), "Villa hors ligne", enLigne = false)
        connecte("+224620001111")
        assertEquals(0, runBlocking { ok(immo.rechercher(1, 20, null, null, "hors ligne")) }.total)
        compose.ouvreImmobilier("Annonces hors ligne")
        compose.trouve("Republier")
        compose.trouve("Annonce hors ligne : elle n'apparaît plus dans les recherches.")
        compose.tape("Republier")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Republier").fetchSemanticsNodes().isEmpty() }
        compose.trouve("Villa hors ligne")
        assertEquals(1, runBlocking { ok(immo.rechercher(1, 20, null, null, "hors ligne")) }.total)
        assertEquals(id, runBlocking { ok(immo.mesBiens()) }.single().id)
    }

    @Test
    fun rescheduleAndReport_onlyByTheOwner() {
        publie(compte("+224620001112", "Fatou"), "Villa Kipé")
        compte("+224620001113", "Sékou")
        connecte("+224620001113")
        val id = server.backend.immobilier.biens.keys.single()
        val visite = runBlocking { ok(immo.demanderVisite(id, "2026-12-22 09:00", null, null)) }
        // The visitor may cancel, not decide.
        assertEquals(403, refus(runBlocking { immo.statutVisite(visite.id, "acceptee") }))
        connecte("+224620001112")
        assertEquals(400, refus(runBlocking { immo.statutVisite(visite.id, "inconnu") }))
        fun voit(texte: String) = compose.trouve(texte)
        compose.ouvreImmobilier()
        compose.tape("Villa Kipé")
        compose.tape("Demandes")
        // Moved: the day kept (the picker opens on it), 8 o'clock.
        compose.tape("Déplacer")
        compose.tape("Choisir une date")
        compose.tape("OK")
        voit("2026-12-22")
        compose.tape("08:00")
        compose.onNode(hasText("Déplacer") and hasAnyAncestor(isDialog())).performClick()
        voit("Sékou Diallo · 2026-12-22 08:00")
        // The report: required before it is sent.
        compose.tape("Compte rendu")
        compose.onNodeWithText("Envoyer").assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Compte rendu")).performTextInput("Visite faite, candidat intéressé.")
        compose.tape("Envoyer")
        voit("Statut : effectuee")
        assertEquals("Visite faite, candidat intéressé.", runBlocking { ok(immo.visitesRecues("effectuee")) }.single().compteRendu)
    }

    @Test
    fun ownerPageModel_documentFormRulesAddAndProposedDescription() {
        val id = publie(compte("+224620001122", "Fatou"), "Villa Kipé")
        connecte("+224620001122")
        // Drives the view model that backs the owner's page, without any screen.
        val vm = GlobalContext.get().get<DossierBienViewModel>()
        val params = object : BienParams { override val bienId = id }
        // Each poll idles the main Looper so the view model's coroutines run before the state is
        // checked.
        fun attend(fait: (DossierBienState) -> Boolean) = compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); fait(vm.state.value) }
        // The page's form (DocumentSubmitAction): the address must be https, the file's own bytes say its type.
        DocumentSubmitAction(1, vm, params)("plan_cadastral", "Plan", "http://docs.example/plan.pdf", {})
        // The address check fails at once, without a backend call, so no wait is needed.
        assertEquals("Adresse invalide : elle doit commencer par https://", vm.state.value.erreur)
        // Named .pdf but holding plain text, the file is refused by its content.
        DocumentSubmitAction(0, vm, params)("autre", "note.pdf", "texte".toByteArray(), {})
        assertEquals("Format non accepté : PDF, JPEG, PNG ou WebP.", vm.state.value.erreur)
        var vide = false
        DocumentSubmitAction(1, vm, params)("plan_cadastral", "Plan", "https://docs.example/plan.pdf", { vide = true })
        attend { it.message == "Document ajouté." && it.documents.size == 1 }
        // The success callback ran, which the page uses to empty its form.
        assertTrue(vide)
        DocumentSubmitAction(0, vm, params)("contrat_bail", "Bail.pdf", "%PDF-1.4".toByteArray(), {})
        attend { it.documents.map { d -> d.nom } == listOf("Plan", "Bail.pdf") }
        vm.chargerDescriptionProposee(id)
        // Waits for both the suggestion and the end of loading before it is taken up.
        attend { it.descriptionSuggeree != null && !it.enCours }
        vm.reprendreDescription(id, vm.state.value.descriptionSuggeree!!)
        attend { it.message == "Description mise à jour." && !it.enCours }
        // The proposed text becomes the listing's stored description.
        assertEquals(vm.state.value.descriptionSuggeree, runBlocking { ok(immo.bien(id)) }.description)
    }

    @Test
    fun ownerPage_documentsEstimateAndDescription() {
        fun surface(id: String, m2: Int) { server.backend.immobilier.biens[id] = JsonObject(server.backend.immobilier.biens[id]!! + ("surface_m2" to JsonPrimitive(m2))) }
        val owner = compte("+224620001120", "Fatou")
        val id = publie(owner, "Villa Kipé").also { surface(it, 200) }
        surface(publie(compte("+224620001121", "Awa"), "Villa A"), 100)
        // The extra offline listing makes « Mes biens » hold several « Gérer » buttons, which gere
        // picks between by index.
        publie(owner, "Villa hors ligne", enLigne = false)
        connecte("+224620001120")
        gere(id)
        fun voit(texte: String) = compose.trouve(texte)
        voit("Aucun document pour ce bien.")
        compose.tape("Plan cadastral")
        compose.trouve("Nom du document").performTextInput("Plan")
        compose.trouve("Adresse (https://…)").performTextInput("http://docs.example/plan.pdf")
        compose.tape("Ajouter par adresse")
        voit("Adresse invalide : elle doit commencer par https://")
        // The typed address is found by its text and replaced with an https one.
        compose.onNodeWithText("http://docs.example/plan.pdf").performTextReplacement("https://docs.example/plan.pdf")
        compose.tape("Ajouter par adresse")
        voit("Document ajouté.")
        // The message comes before the list is read again (confirmAnnonce): the row follows.
        voit("Supprimer")
        assertEquals(listOf("Plan"), runBlocking { ok(immo.documents(id)) }.map { it.nom })
        compose.tape("Supprimer")
        voit("Document supprimé.")
        assertEquals(0, runBlocking { ok(immo.documents(id)) }.size)
        // The click-action matcher picks the button where other nodes share the text « Estimer le
        // prix ».
        compose.onNode(hasText("Estimer le prix") and hasClickAction()).performScrollTo().performClick()
        voit("Estimation moyenne")
        compose.tape("Proposer une description")
        voit("Villa à vendre à Kipé, Conakry : 200 m².")
        compose.tape("Reprendre ce texte dans la description")
        voit("Description mise à jour.")
        assertEquals("Villa à vendre à Kipé, Conakry : 200 m².", runBlocking { ok(immo.bien(id)) }.description)
    }

    /** A document sent as a file is opened from the owner's page (downloaded, handed to its viewer); gone from the server or with no viewer, the page says so. */
    @Test
    fun openADocumentFileFromTheOwnersPage() {
        val owner = compte("+224620001124", "Fatou")
        val id = publie(owner, "Villa Kipé")
        publie(owner, "Villa hors ligne", enLigne = false)
        connecte("+224620001124")
        // The file is uploaded through the repository, so the page lists it when it opens.
        val doc = runBlocking { ok(immo.televerserDocument(id, "contrat_bail", "Bail.pdf", "%PDF-1.4 bail".toByteArray(), "application/pdf")) }
        gere(id)
        compose.trouve("Bail.pdf")
        compose.tape("Ouvrir")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Waits until Robolectric has recorded an activity start, which happens once the download
        // finishes and the viewer intent is sent.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the recorded start, so later checks see only new ones.
        val vue = shadowOf(app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, vue.action)
        assertEquals("application/pdf", vue.type)
        // The viewer gets a content URI served by the app's file provider over the downloaded
        // copy.
        assertEquals("content://com.brivaro.app.fichiers/fichiers/Bail.pdf", vue.data.toString())
        // The downloaded copy is kept under the cache directory's fichiers folder.
        assertEquals("%PDF-1.4 bail", java.io.File(app.cacheDir, "fichiers/Bail.pdf").readText())
        // The file provider keeps its roots for the whole run (per data folder), so the error cases are checked in the
        // same test: the file gone from the server, then no app on the phone for its type.
        val contenu = server.backend.immobilier.contenus.remove(doc.id)!!
        // « Ouvrir » takes no tap while the last opening is still running.
        fun ouvre() = compose.waitUntil(15_000) { compose.onAllNodes(hasText("Ouvrir") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }.also { compose.tape("Ouvrir") }
        ouvre()
        compose.trouve("Ce fichier n'existe plus.")
        // The content is restored so that the next opening downloads successfully.
        server.backend.immobilier.contenus[doc.id] = contenu
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, which the page reports.
        shadowOf(app).checkActivities(true)
        ouvre()
        compose.trouve("Aucune application ne peut ouvrir ce fichier.")
    }

    @Test
    fun ownerPage_listingFormChecksThenSavesTheChangedFields() {
        val id = publie(compte("+224620001123", "Fatou"), "Villa Kipé", enLigne = false)
        connecte("+224620001123")
        gere(id)
        fun voit(texte: String) = compose.trouve(texte)
        voit("La fiche · Villa")
        // Saving with no surface shows the required-field message and stores nothing.
        compose.tape("Enregistrer la fiche")
        voit("Surface est requis.")
        // The title field is found by its current text together with being editable.
        compose.onNode(hasText("Villa Kipé") and hasSetTextAction()).performTextReplacement("Villa Kipé, vue mer")
        compose.trouve("Surface (m²) *").performTextInput("240")
        compose.tape("Enregistrer la fiche")
        voit("Fiche enregistrée.")
        val bien = runBlocking { ok(immo.bien(id)) }
        assertEquals("Villa Kipé, vue mer", bien.titre)
        // The surface typed as 240 is stored as the number 240.0.
        assertEquals(JsonPrimitive(240.0), server.backend.immobilier.biens[id]!!["surface_m2"])
        // The message shows before the page is read again; the button waits for that read.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Enregistrer la fiche") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.tape("Enregistrer la fiche")
        // A second save with nothing changed sends nothing and says so.
        voit("Aucune modification à enregistrer.")
    }

    @Test
    fun ownerPage_photoByHttpsAddressAddedThenRemoved() {
        // The listing is offline here, so it does not appear in searches during the test.
        val id = publie(compte("+224620001124", "Fatou"), "Villa Kipé", enLigne = false)
        connecte("+224620001124")
        gere(id)
        fun voit(texte: String) = compose.trouve(texte)
        val aucune = "Aucune photo. Un bien sans photo est rarement visité."
        voit(aucune)
        compose.trouve("Adresse de la photo (https://…)").performTextInput("http://img.example/villa/salon.jpg")
        // The page's first reads (the listing, its form) disable the card's buttons until they end.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Ajouter la photo") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.tape("Ajouter la photo")
        // An http address is refused before any call is made.
        voit("Adresse https:// attendue.")
        compose.onNodeWithText("http://img.example/villa/salon.jpg").performTextReplacement("https://img.example/villa/salon.jpg")
        compose.trouve("Légende (facultatif)").performTextInput("Salon")
        // Waits again, since the buttons are also disabled while the last action runs.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Ajouter la photo") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.tape("Ajouter la photo")
        voit("Photo ajoutée.")
        voit("salon.jpg")
        // The only photo is marked as the main one.
        compose.trouve("Principale")
        compose.tape("Retirer")
        voit("Photo retirée.")
        // Once the photo is removed, the empty-state text comes back.
        voit(aucune)
    }
}
