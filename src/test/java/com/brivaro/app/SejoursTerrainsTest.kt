/*
 * Drives the Immobilier provider, simulator, short-stay and land screens through Compose UI tests
 * on Robolectric, against the backend held by BackendRule. Most tests seed that backend's maps
 * (users, listings, stay settings, reservations, disputes, wallet balances) first, then navigate,
 * so the screens load what was just stored. After an action, they read the same maps back to check
 * what the app sent. Koin's GlobalContext hands out the app's AuthStore, AuthManager, repository
 * and view models, so a test can sign in, close the session or drive a view model without tapping.
 * The shared helpers connecte, saisir, monSejour, maParcelle and tapeParcelle carry the common
 * steps.
 */
package com.brivaro.app

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.os.Looper
import android.graphics.PointF
import android.view.MotionEvent
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import app.immobilier.screens.LitigeSubmitAction
import com.brivaro.app.feature.immobilier.SejoursViewModel
import com.brivaro.app.data.immobilier.CorpsOuvertureLitige
import app.navigation2.LinkScreenResolver
import com.brivaro.app.domain.liens.LienInterne
import com.brivaro.app.domain.liens.RouteInterne
import app.network.SuccessResult
import app.immobilier.remote.ImmobilierRepository
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.core.auth.AuthManager
import androidx.compose.ui.test.onNodeWithContentDescription
import com.brivaro.app.domain.dortalin.decimalCourt
import com.brivaro.app.domain.dortalin.jourCourt
import com.brivaro.app.domain.dortalin.statutPublicDe
import com.brivaro.app.domain.dortalin.surfaceFonciere
import com.brivaro.app.testing.BackendRule
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import com.brivaro.app.feature.immobilier.screens.OngletCashflow
import app.feature.immobilier.SimulationScreenModel
import org.robolectric.annotation.Config

/** Immobilier short stays, providers, simulators and land through the app's screens, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class SejoursTerrainsTest {
    /**
     * server.backend is the store that tests write before opening a screen and read after an
     * action, for example a listing's stored prix_nuit or a user's wallet balance.
     */
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    /**
     * Creates the user with password "motdepasse" and PIN "1234", the PIN the escrow payments type
     * later, then logs in through the app's AuthStore. The cast to SuccessResult throws if login
     * fails, so the test stops there. The created user is returned, so callers can use its id as
     * voyageur_id, proprietaire_id or a wallet key.
     */
    private fun connecte(phone: String) = runBlocking {
        server.backend.auth.createUser(phone, "motdepasse", "1234", "Aïssatou", "Bah")
            .also { GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") as SuccessResult }
    }

    /**
     * montre is used as the check that a text is on screen, before the next step relies on it.
     */
    private fun montre(texte: String) = compose.trouve(texte)
    /**
     * Waits up to 5 s until no node carries the text, for example after a filter or a navigation
     * that must remove it. Timing out fails the test.
     */
    private fun cache(texte: String) = compose.waitUntil(5_000) { compose.onAllNodesWithText(texte).fetchSemanticsNodes().isEmpty() }

    /**
     * Chip "notaire" hides the renovation firm. "Tous les types" lifts the type filter, so the
     * text search "plomberie" alone then hides the notary. Opening the firm's card shows its call
     * action with its number.
     */
    @Test
    fun providerDirectoryFiltersByTextAndTypeAndShowsTheCall() {
        connecte("+224620001301")
        compose.ouvreImmobilier("Prestataires")
        montre("notaire")
        compose.trouve("Étude Maître Camara")
        compose.tape("notaire")
        cache("Bah Rénovation")
        compose.tape("Tous les types")
        compose.trouve("Rechercher").performTextInput("plomberie")
        cache("Étude Maître Camara")
        compose.tape("Bah Rénovation")
        montre("Appeler +224620000003")
    }

    @Test
    fun providerReviewRefusedWithoutANoteThenPublishedAsTheNotesMean() {
        connecte("+224620001303")
        compose.ouvreImmobilier("Prestataires")
        compose.tape("Étude Maître Camara")
        compose.tape("Donner mon avis")
        // The review field is the only text field other than the directory's search box, so it is
        // picked as the node that accepts text and does not show "Rechercher".
        compose.onNode(hasSetTextAction() and hasText("Rechercher").not()).performTextInput("Acte rédigé vite.")
        // Publishing before any star is chosen must be refused with the 1 to 5 range message.
        compose.tape("Publier")
        montre("La note va de 1 à 5.")
        // Each label is clicked at a different index, one per rating row, giving notes 5, 4 and 3.
        // The repository then reports their mean, (5 + 4 + 3) / 3 = 4.0.
        compose.onAllNodesWithText("5 ★")[0].performClick()
        compose.onAllNodesWithText("4 ★")[1].performClick()
        compose.onAllNodesWithText("3 ★")[2].performClick()
        compose.tape("Publier")
        montre("Votre avis est publié.")
        // Read back through the app's repository filtered on "notaire". single() also checks that
        // exactly one provider matches.
        val camara = runBlocking { (GlobalContext.get().get<ImmobilierRepository>().prestataires("notaire", null, null) as SuccessResult).data.single() }
        assertEquals(4.0, camara.noteMoyenne!!, 0.0)
    }

    /** The hub's menu [page], the session closed once the hub is open: the server refuses the page's calls. */
    private fun ouvreSansSession(page: String) {
        // The session exists while the hub loads. closeTokens then drops it, so only the calls
        // made by the page opened afterwards meet the server's authentication refusal.
        connecte("+224620001399")
        compose.ouvreImmobilier()
        GlobalContext.get().get<AuthManager>().closeTokens()
        compose.onNodeWithContentDescription("Menu").performClick()
        // The page's entry may sit below the menu's fold, hence the scroll before the click.
        compose.onNodeWithText(page).performScrollTo().performClick()
    }

    @Test
    fun providerDirectoryShowsTheServersRefusal() {
        ouvreSansSession("Prestataires")
        montre("Authentification requise.")
        // The refusal must be shown instead of the empty-list message, not alongside it.
        compose.onNodeWithText("Aucun prestataire trouvé.").assertDoesNotExist()
    }

    /**
     * The field is found by the text it shows and scrolled into view. Clearing first makes the
     * value replace what the field held rather than append to it.
     */
    private fun saisir(champ: String, valeur: String) =
        compose.onNodeWithText(champ).performScrollTo().apply { performTextClearance(); performTextInput(valeur) }

    private fun touche(bouton: String) = compose.tape(bouton)

    @Test
    fun simulatorComputesTheLoanAndTheRentalYield() {
        connecte("+224620001302")
        compose.ouvreImmobilier("Simulateur")
        // Price 10 000 000 less 2 000 000 down leaves 8 000 000 borrowed over 12 months. Twelve
        // payments of 710 790 come to 8 529 480, about 529 480 above the principal, which fits the
        // second expected amount.
        saisir("Prix du bien (GNF)", "10000000")
        saisir("Apport personnel (GNF)", "2000000")
        saisir("Durée (mois)", "12")
        touche("Calculer la mensualité")
        montre("710 790 GNF")
        montre("529 484 GNF")
        // The rental-yield fields are on the "Avancé" tab, while the result is read back on
        // "Rapide".
        compose.tape("Avancé")
        saisir("Prix d'achat (GNF)", "100000000")
        saisir("Loyer mensuel (GNF)", "1000000")
        touche("Calculer la rentabilité")
        compose.tape("Rapide")
        // Yearly rent 12 × 1 000 000 = 12 000 000 over a price of 100 000 000 gives 12.0 %.
        montre("12.0 %")
    }

    @Test
    fun cashFlowTabSitsBesideTheOthers_lockedWithoutPremium() {
        connecte("+224620001304")
        compose.ouvreImmobilier("Simulateur")
        compose.tape("Trésorerie")
        saisir("Prix d'achat (GNF)", "100 000 000")
        // Without premium, the cash-flow button stays disabled even once a price is entered.
        compose.trouve("Projeter la trésorerie").assertIsNotEnabled()
    }

    @Test
    fun cashFlowProjectedYearByYearWithItsBreakEven() {
        // The cash-flow tab is the twin simulator's: its fields, then its button, on the simulator's model.
        connecte("+224620001303")
        // The screen model comes from Koin, so the test can read its stateFlow directly instead of
        // reading numbers off the screen.
        val vm = GlobalContext.get().get<SimulationScreenModel>()
        // The tab is composed alone, with premium on, inside a scrolling column so that saisir's
        // performScrollTo can reach every field.
        compose.setContent { Column(Modifier.verticalScroll(rememberScrollState())) { OngletCashflow(vm, premium = true) } }
        saisir("Prix d'achat (GNF)", "100 000 000")
        saisir("Loyer mensuel (GNF)", "1000000")
        saisir("Charges mensuelles (GNF)", "100000")
        saisir("Mensualité de crédit (GNF)", "500000")
        saisir("Vacance (%)", "0")
        saisir("Durée (années)", "3")
        touche("Projeter la trésorerie")
        // Idling Robolectric's main looper on each poll lets the model's work complete before
        // cashflow is checked.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); vm.stateFlow.value.cashflow != null }
        val resultat = vm.stateFlow.value.cashflow!!
        // Monthly rent 1 000 000 less charges 100 000 and credit 500 000 leaves 400 000. Over 12
        // months with 0 % vacancy that is 4 800 000 a year, so the cumulative totals over 3 years
        // are 4 800 000, 9 600 000 and 14 400 000.
        assertEquals(listOf(4_800_000.0, 9_600_000.0, 14_400_000.0), resultat.projections.map { it.cashflowCumule })
        // The cumulative total is already positive in the first year, so the break-even year is 1.
        assertEquals(14_400_000.0 to 1, resultat.resume.totalCashflow to resultat.resume.breakEvenYear)
        assertEquals(null, vm.stateFlow.value.error)
    }

    @Test
    fun simulatorChecksTheInputThenShowsTheServersRefusal() {
        ouvreSansSession("Simulateur")
        // A down payment equal to the price must be refused on the device, before any server call,
        // with the inferior-to-price message.
        saisir("Prix du bien (GNF)", "1000000")
        saisir("Apport personnel (GNF)", "1000000")
        touche("Calculer la mensualité")
        montre("L'apport doit être inférieur au prix du bien.")
        // Once the input is valid, the request reaches the server, which refuses it because the
        // session was closed.
        saisir("Apport personnel (GNF)", "0")
        touche("Calculer la mensualité")
        montre("Authentification requise.")
    }

    /** The short-stay settings of a listing of mine: my properties (through the listing, offline), its owner's page. */
    private fun maConfiguration() {
        // The listing b-9 belongs to this host and is not online (annonce_en_ligne false). It is
        // reached through the host's own properties, then "Gérer", then the short-stay settings.
        val hote = connecte("+224620001320")
        server.backend.immobilier.biens["b-9"] = buildJsonObject {
            put("id", "b-9"); put("titre", "Villa Kipé"); put("proprietaire_id", hote.id); put("statut", "disponible"); put("annonce_en_ligne", false)
        }
        compose.ouvreMesBiens()
        compose.tape("Gérer")
        compose.tape("Location courte durée")
        montre("Mettre en location")
    }

    /**
     * Reads one stored short-stay setting of b-9 as text. A JSON string prints with quotes, which
     * trim strips ("14:00"), and a number prints bare ("150000"). An array keeps its brackets,
     * since trim only removes quote characters at the ends: ["wifi"]. The !! throws when b-9 has
     * no settings stored yet.
     */
    private fun stocke(cle: String) = server.backend.sejoursTerrains.sejours["b-9"]!![cle].toString().trim('"')

    @Test
    fun hostPutsTheListingIntoShortStayRentalThenChangesACapacity() {
        maConfiguration()
        saisir("Voyageurs au plus *", "4")
        touche("Mettre en location")
        // With only the capacity filled in, the required nightly price is reported missing.
        montre("Indiquez le prix par nuit.")
        saisir("Prix par nuit (GNF) *", "150 000")
        // "14h" is typed and the backend stores "14:00", and the "150 000" typed with a space is
        // stored as 150000.
        saisir("Arrivée dès", "14h")
        touche("Modérée")
        touche("Wifi")
        touche("Mettre en location")
        // The confirmation text is matched as a substring and waited for, because the save runs
        // through the server.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Votre logement est en location courte durée", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // "Modérée" is stored as moderee and the Wifi chip as a one-item array.
        assertEquals(listOf("150000", "4", "14:00", "moderee", "[\"wifi\"]"), listOf("prix_nuit", "capacite_max", "check_in_heure", "annulation_politique", "equipements_stay").map(::stocke))
        compose.trouve("150 000 GNF")
        // The listing is now in short stay, so the button becomes "Enregistrer" and only the new
        // capacity needs sending.
        saisir("Voyageurs au plus *", "6")
        touche("Enregistrer")
        montre("Configuration modifiée.")
        assertEquals("6", stocke("capacite_max"))
    }

    @Test
    fun shortStaySettingsSendOnlyWhatChangedAndKeepTheRequiredFields() {
        maConfiguration()
        saisir("Prix par nuit (GNF) *", "90000")
        saisir("Voyageurs au plus *", "2")
        // "midi" is not an HH:MM time, so the first submit must stop with the time-format message.
        saisir("Départ avant", "midi")
        touche("Mettre en location")
        montre("L'heure de départ : indiquez une heure comme 14:00.")
        saisir("Départ avant", "11:00")
        touche("Mettre en location")
        montre("Enregistrer")
        // Saving settings identical to the stored ones is answered with the no-change message.
        touche("Enregistrer")
        montre("Aucune modification : la configuration enregistrée est déjà celle-ci.")
        // Emptying a required field is refused rather than sent, so the stored capacity stays "2".
        saisir("Voyageurs au plus *", "")
        touche("Enregistrer")
        montre("La capacité ne peut pas être vidé : indiquez une valeur.")
        assertEquals("2", stocke("capacite_max"))
    }

    /** A stay of mine at Villa Kipé from today, at [statut], opened on its reservation page. */
    private fun monSejour(statut: String, ouvrir: Boolean = true) {
        // The host is created but never signed in. The guest is the one connecte leaves signed in,
        // so the pages are seen from the guest's side.
        val hote = server.backend.auth.createUser("+224620001303", null, null, "Fodé", "Camara")
        val voyageur = connecte("+224620001304")
        server.backend.sejoursTerrains.reservations["r-1"] = buildJsonObject {
            put("id", "r-1"); put("bien_id", "b-1"); put("bien_titre", "Villa Kipé"); put("statut", statut)
            put("voyageur_id", voyageur.id); put("proprietaire_id", hote.id)
            // The stay runs from today for two nights, with 300 000 both as price and as blocked
            // escrow.
            put("date_arrivee", java.time.LocalDate.now().toString()); put("date_depart", java.time.LocalDate.now().plusDays(2).toString())
            put("prix_total", 300000); put("sequestre_bloque", 300000)
        }
        // With ouvrir false, the caller drives the stay through its view model rather than the
        // screens.
        if (!ouvrir) return
        // A "terminee" stay is looked for under the history tab, while other states stay in the
        // current list.
        ouvreReservation(statut == "terminee")
    }

    /** My stays from the hub's menu (its history when [historique]), then the stay's « Voir la réservation ». */
    private fun ouvreReservation(historique: Boolean = false) {
        compose.ouvreImmobilier("Mes séjours")
        // The history tab is labelled with its count, and it is 1 here because only the one seeded
        // stay is finished.
        if (historique) { montre("Historique (1)"); compose.tape("Historique (1)") }
        compose.tape("Voir la réservation")
        // Waiting for the button to disappear ensures the reservation page has replaced the list
        // before its title is checked.
        cache("Voir la réservation")
        montre("Villa Kipé")
    }

    /** Through the dispute action (`LitigeSubmitAction`): a report too short is refused, a full one opens the dispute. */
    @Test
    fun disputeOpenedThroughItsSubmitAction() {
        monSejour("terminee", ouvrir = false)
        // The same SejoursViewModel the screens use is taken from Koin and driven directly with
        // load, modifierSignalement and LitigeSubmitAction.
        val vm: SejoursViewModel = GlobalContext.get().get()
        // Each poll idles the main looper so the model's pending work runs before the condition is
        // read.
        fun attends(ok: () -> Boolean) = compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ok() }
        vm.load("r-1")
        attends { vm.state.value.reservation != null }
        val sejour = vm.state.value.reservation!!
        vm.modifierSignalement(CorpsOuvertureLitige("Caution", "Sale"))
        // The 4-character description "Sale" is refused at once: the error is asserted right after
        // the call, with no wait.
        LitigeSubmitAction(vm, sejour, 0)()
        assertEquals("Décrivez ce qui s'est passé (10 caractères au moins).", vm.state.value.erreurOuverture)
        vm.modifierSignalement(CorpsOuvertureLitige("Caution", "Sale à l'arrivée, pas d'eau"))
        LitigeSubmitAction(vm, sejour, 0)()
        attends { vm.state.value.litige != null }
        // The stored motif is a JSON string, so its printed form keeps the quotes.
        assertEquals("\"Caution\"", server.backend.sejoursTerrains.litiges["r-1"]!!["motif"].toString())
    }

    @Test
    fun guestOpensTheReservationAndChecksIn() {
        monSejour("confirmee")
        montre("Fodé Camara")
        touche("Je suis arrivé")
        // Check-in asks for confirmation before it is sent.
        compose.tape("Valider")
        montre("Séjour en cours")
        compose.trouve("Je pars")
        compose.onNodeWithText("Arrivée enregistrée").performScrollTo().assertExists()
        // After check-in, the page shows the arrival as recorded and what remains in escrow, both
        // possibly below the fold.
        compose.onNodeWithText("Reste au séquestre").performScrollTo().assertExists()
    }

    @Test
    fun hostConfirmsTheRequestFromMyStays() {
        // Here the guest is only created, and the host is the one signed in, so "Mes séjours"
        // shows the request from the host's side.
        val voyageur = server.backend.auth.createUser("+224620001308", null, null)
        val hote = connecte("+224620001309")
        server.backend.sejoursTerrains.reservations["r-2"] = buildJsonObject {
            put("id", "r-2"); put("bien_id", "b-1"); put("bien_titre", "Case Dixinn"); put("statut", "demandee")
            put("voyageur_id", voyageur.id); put("proprietaire_id", hote.id)
            put("date_arrivee", java.time.LocalDate.now().plusDays(3).toString()); put("date_depart", java.time.LocalDate.now().plusDays(5).toString())
            put("prix_total", 200000); put("sequestre_bloque", 200000)
        }
        compose.ouvreImmobilier("Mes séjours")
        montre("Case Dixinn")
        compose.tape("Confirmer")
        compose.tape("Valider")
        // "Valider" confirms the dialog. The stored status is then checked as well as the label.
        montre("Confirmée")
        assertEquals("confirmee", server.backend.sejoursTerrains.reservations["r-2"]!!["statut"].toString().trim('"'))
        // The host then cancels the confirmed stay, with its reason: the escrow goes back to the guest.
        server.backend.wallet.soldes["sequestre:r-2"] = 200_000
        compose.tape("Annuler le séjour")
        compose.trouve("Motif").performTextInput("Logement indisponible")
        compose.tape("Valider")
        montre("Réservation annulee.")
        montre("Historique (1)")
        // A cancelled stay leaves the current list for the history, so its title is gone and the
        // history count is 1.
        compose.onNodeWithText("Case Dixinn").assertDoesNotExist()
        val r = server.backend.sejoursTerrains.reservations["r-2"]!!
        assertEquals(listOf("annulee", "Logement indisponible"), listOf(r["statut"], r["motif_annulation"]).map { it.toString().trim('"') })
        assertEquals(200_000L, server.backend.wallet.soldes[voyageur.id])
    }

    @Test
    fun myStaysSendsASignedOutUserToTheLogin() {
        ouvreSansSession("Mes séjours")
        montre("Authentification requise.")
        // Both lists empty: the history tab, once tapped, is the one marked.
        compose.tape("Historique (0)")
        compose.trouve("Historique (0)").assertIsSelected()
        // The signed-out state offers a way to the login screen, whose "Connexion" title ends the
        // test.
        compose.tape("Se connecter")
        montre("Connexion")
    }

    /** Two listings in short stay: Case Ratoma for 2, Villa Kaloum for 6; a guest signed in. */
    private fun deuxSejours(): String {
        val hote = server.backend.auth.createUser("+224620001310", null, null)
        // Both listings cost 80 000 a night and differ only in capacity, 2 and 6, so a search for
        // 3 travellers keeps only Villa Kaloum.
        for ((id, titre, capacite) in listOf(Triple("b-3", "Case Ratoma", 2), Triple("b-4", "Villa Kaloum", 6))) {
            server.backend.immobilier.biens[id] = buildJsonObject { put("id", id); put("titre", titre); put("ville", "Conakry"); put("proprietaire_id", hote.id) }
            server.backend.sejoursTerrains.sejours[id] = buildJsonObject { put("prix_nuit", 80000); put("capacite_max", capacite) }
        }
        // The host is created only. The guest is signed in, and the guest's id is returned so a
        // test can seed a reservation for them.
        return connecte("+224620001311").id
    }

    /**
     * The date is typed in ISO form (the field's AAAA-MM-JJ), replacing any date already there.
     */
    private fun dateDuDialogue(champ: String, jour: java.time.LocalDate) =
        compose.onNodeWithText(champ).apply { performTextClearance(); performTextInput(jour.toString()) }

    /** The short stays' page from the hub's menu, searching [jours] days from tomorrow for [voyageurs]. */
    private fun chercheSejours(voyageurs: Int, jours: Long = 2) {
        compose.ouvreImmobilier("Location courte durée")
        montre("Choisissez vos dates pour voir les logements libres.")
        compose.tape("Choisir les dates", substring = true)
        // Arrival is tomorrow and departure [jours] days later, by default a two-night stay.
        val arrivee = java.time.LocalDate.now().plusDays(1)
        dateDuDialogue("Arrivée (AAAA-MM-JJ)", arrivee)
        dateDuDialogue("Départ (AAAA-MM-JJ)", arrivee.plusDays(jours))
        compose.tape("Valider")
        // The traveller count starts at one, so voyageurs − 1 taps on "+" reach the count asked,
        // for example two taps for 3.
        repeat(voyageurs - 1) { compose.tape("+") }
        touche("Rechercher")
    }

    @Test
    fun theShortStaysSearchFindsTheStaysForTheTravellers_whoseStayOpensOnTheDatesChosen() {
        // A link's route that names a target opens nothing without one.
        assertEquals(null, LinkScreenResolver.screenForLink(LienInterne.Route(RouteInterne.ImmobilierBail)))
        assertEquals("BailDetailScreen", LinkScreenResolver.screenForLink(LienInterne.Route(RouteInterne.ImmobilierBail, "bail-1"))!!::class.simpleName)
        deuxSejours()
        chercheSejours(voyageurs = 3)
        // Only Villa Kaloum holds 3 travellers, so one result is listed and Case Ratoma is absent.
        montre("1 logement(s) disponible(s)")
        compose.onNodeWithText("Case Ratoma").assertDoesNotExist()
        compose.tape("Villa Kaloum")
        montre("Total à payer")
    }

    @Test
    fun staySearchLeavesOutTheHeldDatesAndOffersARetryAfterARefusal() {
        val voyageur = deuxSejours()
        val demain = java.time.LocalDate.now().plusDays(1)
        // Villa Kaloum is already held from the day after tomorrow for three nights. That overlaps
        // the search from tomorrow for two nights, so only Case Ratoma should be offered.
        server.backend.sejoursTerrains.reservations["r-9"] = buildJsonObject {
            put("id", "r-9"); put("bien_id", "b-4"); put("statut", "confirmee"); put("voyageur_id", voyageur)
            put("date_arrivee", demain.plusDays(1).toString()); put("date_depart", demain.plusDays(4).toString())
        }
        chercheSejours(voyageurs = 1)
        montre("Case Ratoma")
        compose.onNodeWithText("Villa Kaloum").assertDoesNotExist()
        // The dates summary is reopened through its "Du " prefix.
        compose.tape("Du ", substring = true)
        // Departure moves to today, which is before tomorrow's arrival, so the search must be
        // refused with the date-order message.
        dateDuDialogue("Départ (AAAA-MM-JJ)", demain.minusDays(1))
        compose.tape("Valider")
        touche("Rechercher")
        montre("Choisissez une arrivée à partir d'aujourd'hui et un départ après elle.")
        // Retrying returns the page to its initial choose-your-dates state.
        touche("Réessayer")
        montre("Choisissez vos dates pour voir les logements libres.")
    }

    @Test
    fun guestBooksTheQuotedDatesIntoEscrowAndTheyAreHeld() {
        val hote = server.backend.auth.createUser("+224620001306", null, null)
        server.backend.immobilier.biens["b-2"] = buildJsonObject {
            put("id", "b-2"); put("titre", "Studio Taouyah"); put("proprietaire_id", hote.id); put("statut", "disponible"); put("stay_propose", true)
        }
        // Two nights at 100 000 plus 20 000 cleaning make a quote of 220 000.
        server.backend.sejoursTerrains.sejours["b-2"] = buildJsonObject { put("prix_nuit", 100000); put("frais_menage", 20000); put("capacite_max", 4) }
        val voyageur = connecte("+224620001307")
        // The guest starts with 500 000, so after the quote is blocked in escrow 500 000 − 220 000
        // = 280 000 remain.
        server.backend.wallet.soldes[voyageur.id] = 500_000
        val arrivee = java.time.LocalDate.now().plusDays(1)
        // The listing in short stay, from the hub: its page's « Réserver un séjour », then the dates.
        compose.ouvreImmobilier()
        compose.tape("Studio Taouyah")
        compose.tape("Réserver un séjour")
        compose.tape("Choisir les dates")
        dateDuDialogue("Arrivée (AAAA-MM-JJ)", arrivee)
        dateDuDialogue("Départ (AAAA-MM-JJ)", arrivee.plusDays(2))
        compose.tape("Valider")
        montre("Total à payer")
        compose.trouve("Code PIN").performTextInput("1234")
        touche("Réserver")
        // The blocking confirmation is found by substring, since its label carries more than the
        // word.
        compose.onNodeWithText("Bloquer", substring = true).performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Demande envoyée", substring = true).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(280_000L, server.backend.wallet.soldes[voyageur.id])
        // single() also checks that the booking created exactly one reservation, left at
        // "demandee" for the host to decide.
        assertEquals("demandee", server.backend.sejoursTerrains.reservations.values.single()["statut"].toString().trim('"'))
    }

    @Test
    fun disputeIsCheckedThenOpenedAndTheFinishedStayReviewed() {
        monSejour("terminee")
        touche("Signaler un problème")
        compose.trouve("Motif").performTextInput("Caution")
        compose.trouve("Ce qui s'est passé").performTextInput("Sale")
        compose.tape("Envoyer")
        montre("Décrivez ce qui s'est passé (10 caractères au moins).")
        // The text is appended to "Sale" already in the field, giving "Sale à l'arrivée, pas
        // d'eau", which passes the 10-character minimum.
        compose.trouve("Ce qui s'est passé").performTextInput(" à l'arrivée, pas d'eau")
        compose.tape("Envoyer")
        montre("Litige ouvert : le séquestre reste bloqué.")
        // The fourth empty star is index 3, so the note stored is 4.
        compose.onAllNodesWithText("☆")[3].performScrollTo().performClick()
        // The comment field keeps 2000 characters at most.
        val commentaire = "Propre et calme, hôte attentif. ".repeat(70)
        compose.trouve("Commentaire").performTextInput(commentaire)
        touche("Publier mon avis")
        montre("Merci, votre avis est publié.")
        // The review is filed under the listing b-1, and single() checks that only one was stored.
        val avis = server.backend.sejoursTerrains.avisSejour["b-1"]!!.single()
        assertEquals("4", avis["note"].toString())
        assertEquals(commentaire.take(2000).trim(), avis["commentaire"].toString().trim('"'))
    }

    @Test
    fun hostAnswersTheGuestsDisputeOnceFromTheReservation() {
        val voyageur = server.backend.auth.createUser("+224620001312", null, null)
        // The guest opened the dispute (ouvert_par voyageur), and the host is the one signed in,
        // so the page offers the host's answer.
        val hote = connecte("+224620001313")
        server.backend.sejoursTerrains.reservations["r-1"] = buildJsonObject {
            put("id", "r-1"); put("bien_id", "b-1"); put("bien_titre", "Villa Kipé"); put("statut", "en_cours")
            put("voyageur_id", voyageur.id); put("proprietaire_id", hote.id)
            put("date_arrivee", java.time.LocalDate.now().toString()); put("date_depart", java.time.LocalDate.now().plusDays(2).toString())
            put("prix_total", 300000); put("sequestre_bloque", 300000)
        }
        server.backend.sejoursTerrains.litiges["r-1"] = buildJsonObject {
            put("id", "l-1"); put("motif", "Pas d'eau"); put("ouvert_par", "voyageur"); put("ouvert_le", java.time.Instant.now().toString())
            put("version_ouvrant", "Pas d'eau chaude depuis l'arrivée."); put("sequestre_au_litige", 300000)
        }
        ouvreReservation()
        montre("Litige : Pas d'eau")
        compose.onNodeWithText("Sa version").performScrollTo().assertExists()
        compose.trouve("Votre version").performTextInput("Faux")
        // The four characters "Faux" keep the send button disabled.
        compose.onNodeWithText("Envoyer ma version").performScrollTo().assertIsNotEnabled()
        // This input is appended to "Faux", so the stored answer is the whole sentence.
        compose.trouve("Votre version").performTextInput(" : le chauffe-eau marchait.")
        touche("Envoyer ma version")
        montre("Votre version est transmise.")
        assertEquals("Faux : le chauffe-eau marchait.", server.backend.sejoursTerrains.litiges["r-1"]!!["version_reponse"].toString().trim('"'))
        // Once the answer is sent, the page no longer offers to send one, so a dispute takes a
        // single answer from each side.
        compose.onNodeWithText("Envoyer ma version").assertDoesNotExist()
    }

    /** Parcel 12 of Cité Kagbelen, reserved by the user signed in, its contract's first instalment due into escrow. */
    private fun maParcelle(statut: String): String {
        // The project holder is only created, while the buyer is signed in with 3 000 000 in the
        // wallet. The one instalment, "Acompte", is 2 000 000 and due into escrow.
        val porteur = server.backend.auth.createUser("+224620001310", null, null)
        val acquereur = connecte("+224620001311")
        server.backend.wallet.soldes[acquereur.id] = 3_000_000
        server.backend.sejoursTerrains.reservationsParcelles["rp-1"] = buildJsonObject {
            put("id", "rp-1"); put("projet_id", "pj-1"); put("projet_nom", "Cité Kagbelen"); put("numero", "12"); put("statut", statut)
            put("prix", 45_000_000); put("acquereur_id", acquereur.id); put("porteur_id", porteur.id); put("mode_encaissement", "sequestre")
            put("sequestre", 0); put("retenue_resiliation_pct", 10.0)
            putJsonArray("echeances") { addJsonObject { put("id", "e-1"); put("libelle", "Acompte"); put("montant", 2_000_000); put("reste", 2_000_000); put("etat", "a_venir") } }
        }
        // The parcel is opened from the buyer's reservations on the land page, and the buyer's id
        // is returned for balance checks.
        compose.ouvreImmobilier("Terrains")
        compose.tape("Mes réservations")
        compose.tape("Parcelle 12")
        return acquereur.id
    }

    @Test
    fun buyerPaysAnInstalmentIntoEscrowWithThePin() {
        val acquereur = maParcelle("sous_contrat")
        touche("Payer")
        compose.trouve("Code PIN").performTextInput("1234")
        compose.tape("Confirmer")
        montre("Échéance « Acompte » payée.")
        // The 2 000 000 instalment leaves 3 000 000 − 2 000 000 = 1 000 000 with the buyer and the
        // full amount in the parcel's escrow account.
        assertEquals(1_000_000L, server.backend.wallet.soldes[acquereur])
        assertEquals(2_000_000L, server.backend.wallet.soldes["sequestre-dortalin:rp-1"])
        // With the only instalment paid, neither payment nor cancellation is offered any more.
        compose.onNodeWithText("Payer").assertDoesNotExist()
        compose.onNodeWithText("Annuler la réservation").assertDoesNotExist()
    }

    @Test
    fun instalmentWithAWrongPinShowsTheRefusalAndMovesNothing() {
        val acquereur = maParcelle("sous_contrat")
        touche("Payer")
        compose.trouve("Code PIN").performTextInput("9999")
        compose.tape("Confirmer")
        montre("Code PIN incorrect.")
        assertEquals(3_000_000L, server.backend.wallet.soldes[acquereur])
        // A wrong PIN moves nothing: the buyer keeps 3 000 000, and the escrow account was never
        // created.
        assertEquals(null, server.backend.wallet.soldes["sequestre-dortalin:rp-1"])
    }

    @Test
    fun reservationIsCancelledWithAReasonBeforeTheContract() {
        maParcelle("confirmee")
        touche("Annuler la réservation")
        compose.trouve("Motif").performTextInput("Projet reporté")
        // The page's button and the dialog's confirm button share the label, so index 1 picks the
        // dialog's.
        compose.onAllNodesWithText("Annuler la réservation")[1].performClick()
        montre("Réservation de la parcelle 12 annulée.")
        montre("Annulée")
    }

    @Test
    fun parcelChosenOnTheSubdivisionsPlanIsHeldThenListedInMyReservations() {
        connecte("+224620001312")
        compose.ouvreImmobilier("Terrains")
        compose.tape("Cité Kagbelen")
        // The subdivision plan must show its notice on limits before a parcel is chosen.
        montre("Limites commerciales, non cadastrales")
        compose.tape("14")
        montre("Parcelle 14")
        compose.trouve("Un mot pour le porteur (facultatif)").performTextInput("Visite samedi")
        compose.tape("Réserver", substring = true)
        montre("Parcelle 14 réservée : en attente de la décision du porteur.")
        val r = server.backend.sejoursTerrains.reservationsParcelles.values.single()
        // A parcel reserved this way is stored as "temporaire" with the buyer's note as its
        // message, pending the holder's decision.
        assertEquals("temporaire" to "Visite samedi", r["statut"].toString().trim('"') to r["message"].toString().trim('"'))
        // The reserve button must go away before the reservations tab is used.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Réserver", substring = true).fetchSemanticsNodes().isEmpty() }
        compose.tape("Mes réservations")
        montre("En attente de décision")
    }

    /**
     * The taller screen qualifier gives the map card room for its buttons.
     */
    @Test @Config(qualifiers = "h800dp")
    fun parcelsPageHoldsTheParcelThroughItsConfirmationSheet() {
        connecte("+224620001313")
        ouvreParcelle14()
        montre("Parcelle 14")
        compose.tape("Réserver")
        montre("Confirmer la réservation")
        compose.trouve("Un mot pour le porteur (facultatif)").performTextInput("Visite samedi")
        compose.tape("Confirmer la réservation")
        montre("Bloquée pour vous")
        val r = server.backend.sejoursTerrains.reservationsParcelles.values.single()
        // The parcel numbered 14 on the page is stored as parcelle_id pc-2.
        assertEquals(listOf("temporaire", "Visite samedi", "pc-2"), listOf("statut", "message", "parcelle_id").map { r[it].toString().trim('"') })
    }

    @Test @Config(qualifiers = "h800dp")
    fun parcelHeldByAnotherBuyerShowsWhyAndOffersNoReservation() {
        connecte("+224620001314")
        // A first buyer reserves pc-2 through the repository. connecte then switches the session
        // to a second buyer, who must see the parcel as taken and no reserve button.
        runBlocking { GlobalContext.get().get<ImmobilierRepository>().reserverParcelle("pc-2", "") as SuccessResult }
        connecte("+224620001315")
        ouvreParcelle14()
        montre("Déjà réservé par un autre acheteur.")
        compose.onNodeWithText("Réserver").assertDoesNotExist()
    }

    /** The land map's tab, then a tap on the pin of the parcel whose centre is at ([lat], [lon]), once its pins are drawn: its card. */
    private fun tapeParcelle(lat: Double, lon: Double) {
        compose.tape("Carte")
        // Searches the view tree depth-first for the first MapView, since the map is a classic
        // view inside the Compose window.
        fun cherche(v: android.view.View): MapView? = v as? MapView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { cherche(g.getChildAt(it)) } }
        // The decor view is taken from the single resumed activity, the one the compose rule
        // hosts.
        val fenetre = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single().window.decorView
        compose.waitUntil(5_000) { cherche(fenetre) != null }
        val vue = cherche(fenetre)!!
        var carte: MapLibreMap? = null
        // The map object arrives through a callback, so it is kept in a var that the wait below
        // polls.
        vue.getMapAsync { carte = it }
        var point = PointF()
        // Each poll idles the main looper, projects the parcel's centre to screen pixels, and asks
        // whether a feature of brivaro-modules-layer is drawn there. It stops only once a pin is
        // under that point, so the tap cannot land before the pins are drawn.
        compose.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            carte?.let { point = it.projection.toScreenLocation(LatLng(lat, lon)); it.queryRenderedFeatures(point, "brivaro-modules-layer").isNotEmpty() } == true
        }
        // A DOWN then an UP at the same point make a tap on the map view.
        for (geste in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) vue.dispatchTouchEvent(MotionEvent.obtain(0, 0, geste, point.x, point.y, 0))
    }

    /** Parcel 14 of Cité Kagbelen's page: « Terrains » of the Immobilier menu, its pin on the map, its card's « Voir la parcelle » (a screen tall enough for the card's buttons). */
    private fun ouvreParcelle14() {
        compose.ouvreImmobilier("Terrains")
        // These coordinates are parcel 14's pin. The list test taps 9.50915, -13.71185, which
        // opens parcel 12.
        tapeParcelle(9.50915, -13.71155)
        touche("Voir la parcelle")
    }

    /** From « Terrains » of the Immobilier menu: the projects on sale by region, then the map tab, its pins. */
    @Test
    fun landForSaleListedByCommuneThenTheMapAreasParcels() {
        connecte("+224620001366")
        compose.ouvreImmobilier("Terrains")
        montre("Cité Kagbelen")
        compose.trouve("Lotissement · Conakry")
        // The region filter "Kindia" has no project, so the list shows its empty message.
        // "Conakry" brings Cité Kagbelen back.
        touche("Kindia")
        montre("Aucun lotissement en vente à Kindia")
        compose.onNodeWithText("Cité Kagbelen").assertDoesNotExist()
        touche("Conakry")
        montre("Cité Kagbelen")
        // The map tab, in the list's place: once ready its camera stops over Conakry, the area's parcels load, and a pin tapped shows its parcel.
        tapeParcelle(9.50915, -13.71185)
        montre("Contoso Atlas")
        // The map replaces the list, so the project's list entry is gone while the tapped parcel's
        // card shows.
        compose.onNodeWithText("Cité Kagbelen").assertDoesNotExist()
        montre("Parcelle 12")
        compose.trouve("Voir la parcelle")
    }

    @Test
    fun landFiguresReadAsTheirPagesShowThem() {
        // Areas from 10 000 m² are shown in hectares with a decimal comma (24 000 → 2,4 ha, 10 000
        // → 1 ha). Below that, square metres are rounded (480.4 → 480 m²). An ISO instant is shown
        // as day/month/year, and null as a dash.
        assertEquals(listOf("2,4 ha", "1 ha", "480 m²", "2,05", "25/12/2026", "—"), listOf(surfaceFonciere(24_000.0), surfaceFonciere(10_000.0),
            surfaceFonciere(480.4), decimalCourt(2.05), jourCourt("2026-12-25T10:00:00Z"), jourCourt(null)))
        // Both temporary and contract statuses read publicly as reserved, and a disputed parcel as
        // unavailable.
        assertEquals(listOf("reservee", "reservee", "indisponible"), listOf("reservation_temporaire", "sous_contrat", "litigieuse").map(::statutPublicDe))
    }
}
