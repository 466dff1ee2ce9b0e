/*
 * Drives the app's real-estate deals end to end: applications, rent, incidents, inspections,
 * direct debit, sale mandates, offers, escrow and acquisition files. Each test seeds accounts,
 * listings, applications, leases or mandates straight into the backend held by BackendRule. It
 * signs in through AuthStore, then acts through Compose screens, view models or
 * ImmobilierRepository calls. Finally it checks screen texts, returned results, wallet balances
 * and the stored JSON. Seeding helpers build ids from the current size of each backend map, so the
 * order of seeding decides ids such as b1, c1 or bail1. The signed-in account is global: every
 * screen and repository call after connecte acts as that user, so tests switch users by calling
 * connecte again.
 */
package com.brivaro.app

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.os.Looper
import app.feature.immobilier.ImmobilierViewModel
import app.immobilier.remote.ImmobilierRepository
import org.robolectric.Shadows.shadowOf
import app.feature.immobilier.RelanceViewModel
import app.feature.immobilier.BailViewModel
import app.feature.immobilier.BailDetailUiState
import app.feature.immobilier.IndexedStringCoroutine
import app.feature.immobilier.RentPaymentCollect
import app.feature.immobilier.TertiaryStringCoroutine
import app.feature.immobilier.offreVente
import app.ui.screens.DispatchAction
import kotlinx.coroutines.flow.update
import app.network.ApiResult
import app.network.ErrorResult
import app.network.SuccessResult
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.immobilier.CorpsOffreVente
import com.brivaro.app.data.immobilier.CorpsSignalementIncident
import com.brivaro.app.data.immobilier.CorpsPosteEtatLieux
import com.brivaro.app.testing.BackendRule
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Immobilier deals and leases through the app's screens, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class ImmobilierDealsTest {
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    /**
     * Resolved from Koin on each read rather than cached, so it is whatever repository the
     * container holds at the moment of the call.
     */
    private val immo: ImmobilierRepository get() = GlobalContext.get().get()

    /**
     * Unwraps a success; a refusal makes the cast throw ClassCastException, which fails the test
     * at that point.
     */
    private fun <T> ok(result: ApiResult<T>): T = (result as SuccessResult<T>).data
    /**
     * Returns the HTTP status of a refusal; a success fails the cast, so each use also asserts
     * that the request was refused.
     */
    private fun refus(result: ApiResult<*>): Int = (result as ErrorResult).code

    /**
     * Creates the account directly on the backend, without screens, with password motdepasse and
     * 1234, the PIN the tests later accept. Every account gets the same last name, so screens show
     * the first name followed by that name. Returns the account id, not the phone.
     */
    private fun compte(phone: String, prenom: String) = server.backend.auth.createUser(phone, "motdepasse", "1234", prenom, "Diallo").id

    /**
     * Logs in through the app's AuthStore, so the app's later requests run as that phone's
     * account; a refused login fails the cast.
     */
    private fun connecte(phone: String) = runBlocking { GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") as SuccessResult }

    /**
     * The id follows the map's size: with two listings stored, the next one is b3. Every listing
     * is a rental priced 2 500 000 in Kipé, Conakry, which is the location text the application
     * cards show.
     */
    private fun publie(owner: String, titre: String): String {
        val id = "b" + (server.backend.immobilier.biens.size + 1)
        server.backend.immobilier.biens[id] = buildJsonObject {
            put("id", id); put("proprietaire_id", owner); put("titre", titre); put("prix", 2_500_000)
            put("type_bien", "appartement"); put("type_offre", "location"); put("quartier", "Kipé"); put("region", "Conakry")
            put("statut", "disponible")
        }
        return id
    }

    /**
     * Same id scheme with prefix c; a null motif is stored as JSON null, and score defaults to 0,
     * so ordering by score only matters where a test sets it.
     */
    private fun candidature(candidat: String, bienId: String, statut: String, motif: String? = null, score: Int = 0): String {
        val id = "c" + (server.backend.immobilierDeals.candidatures.size + 1)
        server.backend.immobilierDeals.candidatures[id] = buildJsonObject {
            put("id", id); put("bien_id", bienId); put("candidat_id", candidat); put("statut", statut); put("motif_refus", motif); put("score_candidat", score)
        }
        return id
    }

    @Test
    fun myApplicationsWithPropertyAndStatus() {
        val owner = compte("+224620001201", "Mamadou")
        val moi = compte("+224620001202", "Aïssatou")
        val autre = compte("+224620001203", "Ibrahima")
        candidature(moi, publie(owner, "F3 à Kipé"), "acceptee")
        candidature(moi, publie(owner, "Studio Ratoma"), "refusee", "Dossier incomplet")
        // The third application belongs to another candidate and must not appear in this user's
        // list.
        candidature(autre, publie(owner, "Duplex Nongo"), "soumise")
        connecte("+224620001202")
        compose.ouvreImmobilier("Mes candidatures")
        compose.trouve("F3 à Kipé")
        compose.trouve("Acceptée")
        compose.trouve("Refusée")
        compose.trouve("Dossier incomplet")
        // Two nodes, not three: only the signed-in candidate's two applications render their
        // listing's location.
        assertEquals(2, compose.onAllNodesWithText("Kipé, Conakry").fetchSemanticsNodes().size)
        compose.onNodeWithText("Duplex Nongo").assertDoesNotExist()
    }

    /** A lease of 2 000 000 GNF a month whose 50 000 GNF commission falls on [commissionPar]. */
    private fun bail(locataire: String, proprietaire: String, commissionPar: String, statut: String = "actif", bienId: String? = null): String {
        // Ids run bail1, bail2 from the map's size; without bienId the lease has no listing, so
        // only leases seeded with one can be opened by a listing title on screen.
        val id = "bail" + (server.backend.immobilierDeals.baux.size + 1)
        server.backend.immobilierDeals.baux[id] = buildJsonObject {
            put("id", id); bienId?.let { put("bien_id", it) }; put("locataire_id", locataire); put("proprietaire_id", proprietaire); put("statut", statut)
            put("loyer_mensuel", 2_000_000); put("commission", 50_000); put("commission_payee_par", commissionPar)
        }
        return id
    }

    /** Opens my leases from the hub's menu, then [titre]'s lease page. */
    private fun ouvreBail(titre: String) {
        // Then opens the lease card showing titre; "Consentements" is awaited as the sign that the
        // lease page has rendered before the caller acts.
        compose.ouvreImmobilier("Mes baux")
        compose.tape(titre)
        compose.trouve("Consentements")
    }

    /** Types [pin] in the open confirmation and confirms. */
    private fun confirmePin(pin: String) {
        // onNode needs exactly one editable field, so this works only while the PIN dialog's input
        // is the single text field on screen.
        compose.onNode(hasSetTextAction()).performTextInput(pin)
        compose.tape("Confirmer")
    }

    @Test
    fun rentPaidFromTheLeasePageWithPin() {
        val proprio = compte("+224620001211", "Mamadou")
        val locataire = compte("+224620001212", "Aïssatou")
        // The commission falls on the tenant: paying costs 2 000 000 rent plus 50 000 commission.
        bail(locataire, proprio, "locataire", bienId = publie(proprio, "F3 à Kipé"))
        // 2 100 000 covers the 2 050 000 payment and leaves 50 000, as the final check expects.
        server.backend.wallet.deposer(locataire, 2_100_000)
        connecte("+224620001212")
        ouvreBail("F3 à Kipé")
        val payer = hasText("Payer le loyer de", substring = true)
        // The pay button only appears once the payment info has loaded, so the test waits for it
        // before clicking.
        compose.waitUntil(5_000) { compose.onAllNodes(payer).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(payer).performScrollTo().performClick()
        // A wrong PIN first: the error shows and the button stays, so it can be pressed again.
        confirmePin("0000")
        compose.trouve("Code PIN incorrect.")
        compose.onNode(payer).performScrollTo().performClick()
        confirmePin("1234")
        compose.trouve("Loyer payé.")
        // Waits for two texts ending in "payé." before checking that the pay button is gone for
        // this month.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("payé.", substring = true).fetchSemanticsNodes().size == 2 }
        compose.onNode(payer).assertDoesNotExist()
        // The tenant keeps 2 100 000 − 2 050 000 = 50 000; the landlord receives the full 2 000
        // 000 rent.
        assertEquals(50_000L to 2_000_000L, server.backend.wallet.soldes[locataire] to server.backend.wallet.soldes[proprio])
    }

    @Test
    fun rentRules_landlordCommissionInactiveLeaseShortBalanceOncePerMonth() {
        val proprio = compte("+224620001221", "Mamadou")
        val locataire = compte("+224620001222", "Aïssatou")
        // Here the landlord bears the commission, so the tenant owes the 2 000 000 rent alone.
        val id = bail(locataire, proprio, "bailleur")
        // A second, terminated lease between the same parties, used to check that payment on it is
        // refused.
        val inactif = bail(locataire, proprio, "bailleur", statut = "resilie")
        server.backend.wallet.deposer(locataire, 1_000_000)
        connecte("+224620001221")
        val vueBailleur = runBlocking { ok(immo.infosPaiement(id)) }
        assertTrue(vueBailleur.estProprietaire && !vueBailleur.estLocataire)
        // Net for the landlord: 2 000 000 rent − 50 000 commission = 1 950 000.
        assertEquals(1_950_000L, vueBailleur.montantNetBailleur)
        // The landlord cannot pay the rent of their own lease: 403.
        assertEquals(403, runBlocking { refus(immo.payerLoyer(id, "1234")) })
        connecte("+224620001222")
        // 1 000 000 is below the 2 000 000 rent, so soldeSuffisant is false and paying is refused
        // with 422.
        assertFalse(runBlocking { ok(immo.infosPaiement(id)) }.soldeSuffisant)
        assertEquals(422, runBlocking { refus(immo.payerLoyer(id, "1234")) })
        // The terminated lease refuses payment with 409 even with the right PIN.
        assertEquals(409, runBlocking { refus(immo.payerLoyer(inactif, "1234")) })
        // None of the three refusals moved any money.
        assertEquals(1_000_000L, server.backend.wallet.soldes[locataire])
        server.backend.wallet.deposer(locataire, 1_000_000)
        // The second deposit brings the balance to exactly 2 000 000, enough because the
        // commission falls on the landlord.
        runBlocking { ok(immo.payerLoyer(id, "1234")) }
        // A second payment in the same month is refused with 409.
        assertEquals(409, runBlocking { refus(immo.payerLoyer(id, "1234")) })
    }

    @Test
    fun incidentReportedFromItsScreenThenHandledByLandlord() {
        val proprio = compte("+224620001231", "Mamadou")
        val locataire = compte("+224620001232", "Aïssatou")
        val plombier = compte("+224620001233", "Sekou")
        val id = bail(locataire, proprio, "locataire")
        connecte("+224620001232")
        // The tenant reports through the Incidents screen; the description goes into the dialog's
        // only editable field.
        compose.ouvreImmobilier("Incidents")
        compose.tape("Signaler un incident")
        compose.onNode(hasSetTextAction()).performTextInput("Fuite sous l'évier")
        compose.tape("Envoyer")
        compose.trouve("Fuite sous l'évier")
        compose.trouve("Incident signalé : le bailleur et les locataires le voient.")
        // single() also asserts that exactly one incident exists on the lease.
        val incident = runBlocking { ok(immo.incidents(id)) }.single()
        assertEquals("signale", incident.statut)
        // The tenant may not change the incident's status: 403.
        assertEquals(403, runBlocking { refus(immo.statutIncident(incident.id, "resolu")) })
        connecte("+224620001231")
        assertEquals(listOf("Fuite sous l'évier"), runBlocking { ok(immo.incidents(id)) }.map { it.description })
        // Assigning a provider moves the incident to en_cours.
        val assigne = runBlocking { ok(immo.assignerPrestataire(incident.id, plombier)) }
        assertEquals(plombier to "en_cours", assigne.prestataireId to assigne.statut)
        assertEquals("resolu", runBlocking { ok(immo.statutIncident(incident.id, "resolu")) }.statut)
        connecte("+224620001233")
        // The plumber's account is no party to the lease, so listing its incidents answers 404.
        assertEquals(404, runBlocking { refus(immo.incidents(id)) })
    }

    @Test
    fun tenantRatesTheDirectorysProviderOnceTheIncidentIsResolved() {
        val proprio = compte("+224620001234", "Mamadou")
        val locataire = compte("+224620001235", "Aïssatou")
        val id = bail(locataire, proprio, "locataire")
        connecte("+224620001235")
        // Reported through the repository this time; the first argument is the incident's
        // category.
        val incident = runBlocking { ok(immo.signalerIncident(id, CorpsSignalementIncident("plomberie", description = "Fuite au compteur"))) }
        connecte("+224620001234")
        // pr-3 is a directory provider's id, not an account; the landlord assigns it and resolves
        // the incident before the tenant rates.
        runBlocking { ok(immo.assignerPrestataire(incident.id, "pr-3")); ok(immo.statutIncident(incident.id, "resolu")) }
        connecte("+224620001235")
        compose.ouvreImmobilier("Incidents")
        // The 4★ button rates the assigned provider with four stars.
        compose.tape("4★")
        compose.trouve("Merci : votre note est enregistrée.")
        // The directory search by name finds that provider: one rating of 4 gives an average of
        // 4.0 over 1 review.
        val bah = runBlocking { ok(immo.prestataires(null, null, "Bah")) }.single()
        assertEquals(4.0 to 1, bah.noteMoyenne to bah.nombreAvis)
    }

    @Test
    fun saleMandateSignedWithPinThenEnded() {
        val proprio = compte("+224620001301", "Mamadou")
        // Seeded in state propose, which the screen offers to sign or refuse.
        server.backend.immobilierDeals.mandatsVente["m1"] = buildJsonObject {
            put("id", "m1"); put("bien_id", publie(proprio, "Villa Lambanyi")); put("mandant_id", proprio); put("agence_nom", "Agence Kaloum"); put("etat", "propose")
        }
        connecte("+224620001301")
        compose.ouvreImmobilier("Mes mandats de vente")
        compose.tape("Signer")
        compose.onNode(hasSetTextAction()).performTextInput("0000")
        compose.tape("SIGNER LE MANDAT")
        compose.trouve("Code PIN incorrect.")
        // The field still holds the wrong PIN after the refusal, so it is cleared before the right
        // one is typed.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("1234")
        compose.tape("SIGNER LE MANDAT")
        compose.trouve("Mettre fin")
        // Once signed, the mandate shows as running and offers to end it.
        compose.trouve("Agence Kaloum · En cours")
        compose.tape("Mettre fin")
        compose.onNode(hasSetTextAction()).performTextInput("Vendu par moi-même")
        compose.tape("Confirmer")
        compose.trouve("Agence Kaloum · Terminé")
        // The reason typed when ending the mandate is stored on the backend as motif_revocation.
        assertEquals("Vendu par moi-même", server.backend.immobilierDeals.mandatsVente["m1"]?.get("motif_revocation")?.let { (it as kotlinx.serialization.json.JsonPrimitive).content })
    }

    @Test
    fun saleMandateRefusedWithReason() {
        val proprio = compte("+224620001302", "Mamadou")
        server.backend.immobilierDeals.mandatsVente["m2"] = buildJsonObject {
            put("id", "m2"); put("bien_id", publie(proprio, "Villa Kipé")); put("mandant_id", proprio); put("agence_nom", "Agence Ratoma"); put("etat", "propose")
        }
        connecte("+224620001302")
        compose.ouvreImmobilier("Mes mandats de vente")
        compose.tape("Refuser")
        compose.trouve("Refuser la proposition")
        compose.onNode(hasSetTextAction()).performTextInput("Prix trop bas")
        // "Refuser" is both the card's button and the dialog's; the ancestor filter picks the one
        // inside the dialog.
        compose.onNode(hasText("Refuser") and hasAnyAncestor(isDialog())).performClick()
        compose.trouve("Agence Ratoma · Refusé")
        compose.trouve("Motif : Prix trop bas")
    }

    @Test
    fun offerWithCommissionThenCounterOffer() {
        val vendeur = compte("+224620001241", "Mamadou")
        compte("+224620001242", "Aïssatou")
        val bien = publie(vendeur, "Villa Lambanyi")
        connecte("+224620001242")
        // Worked case: 2.5 % of 400 000 000 is 10 000 000, and the minimum deposit equals that
        // commission.
        val commission = runBlocking { ok(immo.commissionVente(400_000_000, bien)) }
        assertEquals(10_000_000L to 10_000_000L, commission.commission to commission.depotMinimum)
        // A 5 000 000 deposit is below the 10 000 000 minimum: 422.
        assertEquals(422, runBlocking { refus(immo.faireOffre(bien, CorpsOffreVente(400_000_000, "brivaro", 5_000_000))) })
        // At 380 000 000 the commission is 9 500 000, covered by the 20 000 000 deposit, so the
        // offer is stored as en_attente.
        val offre = runBlocking { ok(immo.faireOffre(bien, CorpsOffreVente(380_000_000, "brivaro", 20_000_000))) }
        assertEquals("en_attente", offre.statut)
        connecte("+224620001241")
        // The seller cannot make an offer on their own listing: 403.
        assertEquals(403, runBlocking { refus(immo.faireOffre(bien, CorpsOffreVente(1, "parties"))) })
        runBlocking { ok(immo.contreOffre(offre.id, CorpsOffreVente(395_000_000, "brivaro", 20_000_000))) }
        connecte("+224620001242")
        val mes = runBlocking { ok(immo.mesOffres()) }
        // The buyer's sent offer now reads contre_offre, and the counter-offer's 395 000 000
        // arrives among the buyer's received offers.
        assertEquals(listOf("contre_offre"), mes.envoyees.map { it.statut })
        assertEquals(listOf(395_000_000L), mes.recues.map { it.montant })
    }

    @Test
    fun sellerCounterOffersAReceivedOfferFromMyOffers() {
        val bien = publie(compte("+224620001243", "Mamadou"), "Villa Sonfonia")
        compte("+224620001244", "Aïssatou")
        connecte("+224620001244")
        val offre = runBlocking { ok(immo.faireOffre(bien, CorpsOffreVente(380_000_000, "brivaro", 20_000_000))) }
        connecte("+224620001243")
        compose.ouvreImmobilier("Mes offres")
        compose.tape("Contre-offre")
        // The form starts from the offer's deposit; the amount below the commission's deposit is refused.
        compose.trouve("20000000")
        // The first text field takes the amount; at 900 000 000 the commission is 22 500 000,
        // above the 20 000 000 deposit, so sending is refused.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("900000000")
        // Waits for the commission line computed from the typed amount before sending.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Commission 2,5 % du prix", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.tape("Envoyer l’offre")
        compose.trouve("Le dépôt doit couvrir la commission.")
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        // At 395 000 000 the commission is 9 875 000, within the deposit, so the counter-offer
        // goes out.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("395000000")
        compose.tape("Envoyer l’offre")
        compose.trouve("Offre envoyée")
        // Seen from the seller, the buyer's original offer is now marked contre_offre.
        assertEquals("contre_offre", runBlocking { ok(immo.mesOffres()) }.recues.single { it.id == offre.id }.statut)
        connecte("+224620001244")
        assertEquals(listOf(395_000_000L), runBlocking { ok(immo.mesOffres()) }.recues.map { it.montant })
    }

    @Test
    fun offreVenteWritesTheRefusalThenTheOfferIntoTheFormState() {
        val bien = publie(compte("+224620001245", "Mamadou"), "Villa Kipé")
        compte("+224620001246", "Aïssatou")
        connecte("+224620001246")
        // The form's view model is built by hand over the same repository; offreVente writes its
        // outcome into the model's state flow.
        val form = app.feature.immobilier.FilterViewModel(immo)
        // A deposit below the commission is refused: the form keeps no offer and shows why.
        runBlocking { form.offreVente(app.feature.immobilier.OffreSubmitHandlerF(bien), CorpsOffreVente(400_000_000, "brivaro", 5_000_000)) }
        assertEquals(null, form.state.value.offre)
        assertNotNull(form.state.value.message)
        runBlocking { form.offreVente(app.feature.immobilier.OffreSubmitHandlerF(bien), CorpsOffreVente(380_000_000, "brivaro", 20_000_000)) }
        // A successful offer sets offre and clears the message left by the earlier refusal.
        assertEquals("en_attente" to null, form.state.value.offre?.statut to form.state.value.message)
        // Only the 380 000 000 offer reached the backend; the refused one stored nothing.
        assertEquals(listOf(380_000_000L), runBlocking { ok(immo.mesOffres()) }.envoyees.map { it.montant })
    }

    /** [acheteur] offers on [vendeur]'s listing with a 20 000 000 GNF deposit in escrow; [vendeur] accepts. */
    private fun venteAcceptee(vendeur: String, acheteur: String): String {
        // Looks up the seller's account id by phone among the backend's accounts, so the new
        // listing belongs to the seller.
        val bien = publie(server.backend.auth.accounts.values.first { it.telephone == vendeur }.id, "Maison Kaloum")
        connecte(acheteur)
        val offre = runBlocking { ok(immo.faireOffre(bien, CorpsOffreVente(400_000_000, "brivaro", 20_000_000))) }
        connecte(vendeur)
        assertEquals(listOf(offre.id), runBlocking { ok(immo.mesOffres()) }.recues.map { it.id })
        // Acceptance returns the opened transaction, and accepting the same offer again must give
        // 409. The helper ends signed in as the seller, so callers sign in again as they need.
        return runBlocking { ok(immo.accepterOffre(offre.id)) }.transaction!!.id.also {
            assertEquals(409, runBlocking { refus(immo.accepterOffre(offre.id)) })
        }
    }

    @Test
    fun acceptedOfferOpensTheSaleForBoth() {
        compte("+224620001251", "Mamadou")
        compte("+224620001252", "Aïssatou")
        venteAcceptee("+224620001251", "+224620001252")
        connecte("+224620001252")
        compose.ouvreImmobilier("Mes transactions")
        compose.trouve("Maison Kaloum")
        compose.trouve("Offre acceptée")
        // 2.5 % of the accepted 400 000 000 offer: 10 000 000.
        assertEquals(10_000_000.0, runBlocking { ok(immo.mesTransactions()) }.single().commissionPrevue)
    }

    @Test
    fun sellerAcceptsAReceivedOfferFromMyOffersAndTheSaleOpens() {
        val vendeur = compte("+224620001253", "Mamadou")
        compte("+224620001254", "Aïssatou")
        val bien = publie(vendeur, "Villa Lambanyi")
        connecte("+224620001254")
        runBlocking { ok(immo.faireOffre(bien, CorpsOffreVente(350_000_000, "brivaro", 20_000_000))) }
        connecte("+224620001253")
        compose.ouvreImmobilier("Mes offres")
        compose.trouve("Villa Lambanyi")
        compose.trouve("En attente")
        compose.tape("Accepter")
        compose.tape("Confirmer")
        compose.trouve("Offre acceptée")
        assertEquals("acceptee", runBlocking { ok(immo.mesOffres()) }.recues.single().statut)
    }

    @Test
    fun offersThatFailedToLoadOnceShowNoErrorOnceAnAcceptanceReloadsThem() {
        val vendeur = compte("+224620001255", "Mamadou")
        compte("+224620001256", "Aïssatou")
        val bien = publie(vendeur, "Villa Sonfonia")
        connecte("+224620001256")
        runBlocking { ok(immo.faireOffre(bien, CorpsOffreVente(350_000_000, "brivaro", 20_000_000))) }
        connecte("+224620001255")
        val offre = runBlocking { ok(immo.mesOffres()) }.recues.single().id
        // The view model instance held in Koin is used, not a fresh one.
        val vm = GlobalContext.get().get<ImmobilierViewModel>()
        // The port is kept so the backend can restart at the same address the app's client calls.
        val port = server.backend.baseUrl.substringAfterLast(':').toInt()
        server.backend.stop()
        vm.chargerAideRouge()
        // Loading with the backend stopped must end with offresErreur set; each pass advances the
        // main looper by 500 ms so that work delayed on it can run.
        compose.waitUntil(40_000) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); vm.state.value.offresErreur != null }
        server.backend.start(port)
        // After the restart, accepting reloads the offers, and the test checks that no error
        // message remains.
        vm.accepterOffre(offre)
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); vm.state.value.offresRecues.singleOrNull()?.statut == "acceptee" }
        assertEquals(null, vm.state.value.errorMessage)
    }

    @Test
    fun depositIntoEscrowFromTheSalePageThenSellerConcludes() {
        val vendeur = compte("+224620001261", "Mamadou")
        val acheteur = compte("+224620001262", "Aïssatou")
        val id = venteAcceptee("+224620001261", "+224620001262")
        // 25 000 000 deposited; the offer's 20 000 000 deposit will leave 5 000 000.
        server.backend.wallet.deposer(acheteur, 25_000_000)
        connecte("+224620001262")
        compose.ouvreImmobilier("Mes transactions")
        compose.tape("Maison Kaloum")
        val payer = hasText("Payer le dépôt (", substring = true)
        compose.waitUntil(5_000) { compose.onAllNodes(payer).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(payer).performScrollTo().performClick()
        confirmePin("0000")
        compose.trouve("Code PIN incorrect.")
        // Clears the wrong PIN still in the field before confirmePin types the right one.
        compose.onNode(hasSetTextAction()).performTextClearance()
        confirmePin("1234")
        compose.waitUntil(5_000) { compose.onAllNodes(payer).fetchSemanticsNodes().isEmpty() }
        // The deposit has moved into the escrow account sequestre-immobilier.
        assertEquals(5_000_000L to 20_000_000L, server.backend.wallet.soldes[acheteur] to server.backend.wallet.soldes["sequestre-immobilier"])
        // The buyer cannot conclude the sale: 403.
        assertEquals(403, runBlocking { refus(immo.conclure(id, "k2", "1234")) })
        connecte("+224620001261")
        // Moving straight to the cloture step is refused; the seller closes the sale through
        // conclure instead.
        assertEquals(409, runBlocking { refus(immo.etapeVente(id, "cloture")) })
        runBlocking { ok(immo.conclure(id, "k2", "1234")) }
        // The seller receives 10 000 000: the 20 000 000 held in escrow less the 10 000 000
        // commission.
        assertEquals(10_000_000L, server.backend.wallet.soldes[vendeur])
        assertEquals("cloture", runBlocking { ok(immo.transaction(id)) }.etape)
    }

    @Test
    fun saleRules_cancelledSaleGivesTheDepositBack() {
        compte("+224620001271", "Mamadou")
        val acheteur = compte("+224620001272", "Aïssatou")
        val id = venteAcceptee("+224620001271", "+224620001272")
        server.backend.wallet.deposer(acheteur, 20_000_000)
        connecte("+224620001272")
        // The same key k3 sent twice succeeds both times; with the deposit already made, a new key
        // k4 gives 409.
        runBlocking { ok(immo.deposer(id, "k3", "1234")); ok(immo.deposer(id, "k3", "1234")) }
        assertEquals(409, runBlocking { refus(immo.deposer(id, "k4", "1234")) })
        // Cancelling returns the 20 000 000 in escrow to the buyer.
        runBlocking { ok(immo.etapeVente(id, "annulee")) }
        assertEquals(20_000_000L, server.backend.wallet.soldes[acheteur])
        // A cancelled sale cannot move to another step: 409.
        assertEquals(409, runBlocking { refus(immo.etapeVente(id, "compromis")) })
    }

    @Test
    fun inspectionItemsSignedThenCompared() {
        val proprio = compte("+224620001281", "Mamadou")
        val locataire = compte("+224620001282", "Aïssatou")
        val id = bail(locataire, proprio, "locataire")
        connecte("+224620001282")
        // The inspection scale pairs codes with labels; code use is labelled "Usé".
        assertEquals("Usé", runBlocking { ok(immo.echelleEtatLieux()) }.first { it.code == "use" }.libelle)
        val entree = runBlocking { ok(immo.ouvrirEtatDesLieux(id, "entree")) }.id
        // Only one entry inspection per lease: 409.
        assertEquals(409, runBlocking { refus(immo.ouvrirEtatDesLieux(id, "entree")) })
        // With no exit inspection yet, the comparison is flagged impossible.
        assertTrue(runBlocking { ok(immo.confrontation(id)) }.resume.confrontationImpossible)
        runBlocking {
            ok(immo.releverPoste(entree, CorpsPosteEtatLieux("Cuisine", "Évier", "neuf")))
            // Recording the same room and element again replaces the item: the inspection later
            // counts 2 items, not 3.
            ok(immo.releverPoste(entree, CorpsPosteEtatLieux("Cuisine", "Évier", "bon")))
            ok(immo.releverPoste(entree, CorpsPosteEtatLieux("Salon", "Fenêtre", "bon")))
        }
        // A state that is not on the scale is refused: 422.
        assertEquals(422, runBlocking { refus(immo.releverPoste(entree, CorpsPosteEtatLieux("Salon", "Porte", "superbe"))) })
        // Signed by the tenant alone, the inspection is not complete, yet it already refuses new
        // items (409 next).
        assertFalse(runBlocking { ok(immo.signerEtatDesLieux(entree)) }.complet)
        assertEquals(409, runBlocking { refus(immo.releverPoste(entree, CorpsPosteEtatLieux("Salon", "Porte", "bon"))) })
        val sortie = runBlocking { ok(immo.ouvrirEtatDesLieux(id, "sortie")) }.id
        runBlocking { ok(immo.releverPoste(sortie, CorpsPosteEtatLieux("Cuisine", "Évier", "degrade"))) }
        connecte("+224620001281")
        // The landlord's signature completes the entry inspection.
        assertTrue(runBlocking { ok(immo.signerEtatDesLieux(entree)) }.complet)
        // Two items at entry, one at exit.
        assertEquals(listOf(2, 1), runBlocking { ok(immo.etatsDesLieux(id)) }.map { it.nombrePostes })
        val c = runBlocking { ok(immo.confrontation(id)) }
        // Évier, recorded at both, gets a gap of 2; Fenêtre, missing at exit, gets null and counts
        // as not inspected at exit, beside one degradation.
        assertEquals(listOf(2, null), c.lignes.map { it.ecart })
        assertEquals(1 to 1, c.resume.degradations to c.resume.nonInspectesALaSortie)
    }

    @Test
    fun inspectionOpenedAndSignedFromItsScreen() {
        val proprio = compte("+224620001292", "Mamadou")
        val id = bail(compte("+224620001291", "Aïssatou"), proprio, "locataire", bienId = publie(proprio, "F3 à Kipé"))
        connecte("+224620001291")
        ouvreBail("F3 à Kipé")
        compose.tape("États des lieux")
        compose.tape("Nouvel état des lieux")
        compose.tape("Ouvrir : Entrée")
        compose.trouve("État des lieux : Entrée")
        // Tapping the new inspection's card opens its item form.
        compose.tape("Touchez pour relever ses postes et le signer.")
        compose.onNode(hasSetTextAction() and hasText("Pièce (ex. Cuisine)")).performScrollTo().performTextInput("Chambre")
        compose.onNode(hasSetTextAction() and hasText("Élément (ex. Évier)")).performScrollTo().performTextInput("Placard")
        compose.onNodeWithText("Enregistrer ce poste").performScrollTo().performClick()
        // Saved without a state, the item is refused with this message; room and element are typed
        // again before choosing "Usé".
        compose.trouve("Champ etat manquant.")
        compose.onNode(hasSetTextAction() and hasText("Pièce (ex. Cuisine)")).performScrollTo().performTextInput("Chambre")
        compose.onNode(hasSetTextAction() and hasText("Élément (ex. Évier)")).performScrollTo().performTextInput("Placard")
        compose.onNodeWithText("Usé").performScrollTo().performClick()
        compose.onNodeWithText("Enregistrer ce poste").performScrollTo().performClick()
        compose.trouve("« Chambre — Placard » relevé.")
        compose.trouve("Chambre — Placard")
        compose.onNodeWithText("Signer le constat").performScrollTo().performClick()
        compose.tape("Confirmer")
        // Only the tenant has signed, as the final check confirms: one item, tenant true, landlord
        // false.
        compose.trouve("Votre signature est posée. L'autre partie doit encore signer.")
        compose.trouve("Entrée et sortie, comparées")
        assertEquals(listOf(Triple(true, false, 1)), runBlocking { ok(immo.etatsDesLieux(id)) }.map { Triple(it.signataireLocataire, it.signataireProprio, it.nombrePostes) })
    }

    @Test
    fun directDebitSignedFromTheLeasePageRevokedAndRenewedAfterRentChange() {
        val proprio = compte("+224620001291", "Mamadou")
        val locataire = compte("+224620001292", "Aïssatou")
        val id = bail(locataire, proprio, "locataire", bienId = publie(proprio, "F3 à Kipé"))
        connecte("+224620001291")
        // The landlord cannot sign the debit mandate: signature.possible is false, and signing
        // gives 403.
        assertFalse(runBlocking { ok(immo.mandatPrelevement(id)) }.signature.possible)
        assertEquals(403, runBlocking { refus(immo.signerMandat(id, "data:image/png;base64,AA", 5)) })
        connecte("+224620001292")
        val etat = runBlocking { ok(immo.mandatPrelevement(id)) }
        assertTrue(etat.signature.possible && etat.roles.estLocataire)
        assertEquals("Mamadou Diallo", etat.bailleur.nom)
        // The same call with 30 as last argument is refused with 400; later calls pass 5 and
        // succeed.
        assertEquals(400, runBlocking { refus(immo.signerMandat(id, "1234", 30)) })
        ouvreBail("F3 à Kipé")
        compose.trouve("Vous louez à : Mamadou Diallo (+224620001291)")
        compose.tape("Activer le prélèvement automatique")
        confirmePin("0001")
        compose.trouve("Code PIN incorrect.")
        compose.tape("Activer le prélèvement automatique")
        confirmePin("1234")
        compose.trouve("Prélèvement automatique activé.")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Prélèvement automatique actif", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // With the rent unchanged there is no amendment to accept: 409.
        assertEquals(409, runBlocking { refus(immo.accepterAvenant(id, "1234")) })
        // An amendment lowered the rent: the mandate waits for the new amount.
        val baux = server.backend.immobilierDeals.baux
        // JsonObject is immutable, so the lease is replaced by a copy carrying the new rent of 1
        // 800 000.
        baux[id] = kotlinx.serialization.json.JsonObject(baux[id]!! + ("loyer_mensuel" to kotlinx.serialization.json.JsonPrimitive(1_800_000)))
        // The active mandate's amount no longer matches the rent, so it is marked for renewal.
        assertTrue(runBlocking { ok(immo.mandatPrelevement(id)) }.aReconduire)
        assertEquals(1_800_000L, runBlocking { ok(immo.accepterAvenant(id, "1234")) }.montantMensuel)
        assertEquals("revoque", runBlocking { ok(immo.revoquerMandat(id, "1234")) }.statut)
        // After revocation no mandate is active.
        assertEquals(null, runBlocking { ok(immo.mandatPrelevement(id)) }.mandatActif)
    }

    @Test
    fun receivedApplicationsByScoreThenDecidedFromTheScreen() {
        val proprio = compte("+224620001301", "Mamadou")
        val a = compte("+224620001302", "Aïssatou")
        val b = compte("+224620001303", "Ibrahima")
        val bien = publie(proprio, "F3 à Kipé")
        val faible = candidature(a, bien, "soumise", score = 40)
        val fort = candidature(b, bien, "soumise", score = 85)
        connecte("+224620001301")
        // Received applications come sorted by score, 85 before 40.
        assertEquals(listOf(fort, faible), runBlocking { ok(immo.candidaturesRecues()) }.map { it.id })
        // The owner's page of the listing, from my properties (reached through the listing, offline), « Candidatures reçues ».
        val biens = server.backend.immobilier.biens
        biens[bien] = kotlinx.serialization.json.JsonObject(biens[bien]!! + ("annonce_en_ligne" to kotlinx.serialization.json.JsonPrimitive(false)))
        compose.ouvreMesBiens()
        compose.tape("Gérer")
        compose.tape("Candidatures reçues")
        // Waits until both applications show an Accepter button; the first is the higher score.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Accepter").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("Accepter")[0].performScrollTo().performClick()
        compose.tape("candidature acceptée ✓")
        // One Accepter button remains, for the weaker application.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Accepter").fetchSemanticsNodes().size == 1 }
        compose.trouve("F3 à Kipé · score 85 · Acceptée")
        assertEquals("acceptee", server.backend.immobilierDeals.candidatures[fort]?.get("statut")?.let { (it as kotlinx.serialization.json.JsonPrimitive).content })
        // Accepting created exactly one lease, for the accepted candidate.
        assertEquals(listOf(b), server.backend.immobilierDeals.baux.values.map { it["locataire_id"]?.let { id -> (id as kotlinx.serialization.json.JsonPrimitive).content } })
        // An application already decided cannot be decided again: 409.
        assertEquals(409, runBlocking { refus(immo.deciderCandidature(fort, "refusee")) })
        assertEquals("refusee", runBlocking { ok(immo.deciderCandidature(faible, "refusee")) }.candidature!!.statut)
        connecte("+224620001302")
        assertEquals("refusee", runBlocking { ok(immo.candidature(faible)) }.statut)
        // This candidate does not own the listing and gets 404 when deciding on another's
        // application.
        assertEquals(404, runBlocking { refus(immo.deciderCandidature(fort, "refusee")) })
    }

    @Test
    fun myAcquisitionFilesListed() {
        compte("+224620001301", "Mamadou")
        compte("+224620001302", "Aïssatou")
        venteAcceptee("+224620001301", "+224620001302")
        connecte("+224620001302")
        compose.ouvreImmobilier("Mes dossiers")
        compose.trouve("Maison Kaloum")
        compose.trouve("En cours")
    }

    /** Runs the main looper until the lease model's state meets [condition]. */
    private fun BailViewModel.attend(condition: (BailDetailUiState) -> Boolean) {
        // Polls for up to 5 s, advancing the main looper and sleeping 10 ms per pass; on timeout
        // check throws with the current state in its message.
        val fin = System.currentTimeMillis() + 5_000
        while (!condition(state.value)) {
            check(System.currentTimeMillis() < fin) { state.value.toString() }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    /** The signed-in party's own part of file [id]: marital status declared, identity shared. */
    private fun completeMaPartie(id: String) = runBlocking {
        // Picks the signed-in user's own party by estMoi, then declares marie and shares that
        // party's identity.
        val moi = ok(immo.dossier(id)).parties.first { it.estMoi == true }.id
        ok(immo.declarerSituation(moi, "marie")); ok(immo.partagerIdentite(moi))
    }

    // From the start: a married buyer declares the status, invites the spouse by the number typed (none typed
    // first: the app's own message), then prepares the agreement, reads its signatures back and asks the validation.
    @Test
    fun marriedBuyerInvitesTheSpouseThenTheAgreementIsSignedAndSubmitted() {
        compte("+224620001311", "Mamadou")
        compte("+224620001312", "Aïssatou")
        compte("+224620001313", "Fatoumata")
        venteAcceptee("+224620001311", "+224620001312")
        // venteAcceptee leaves the seller signed in, so the seller reads the file and completes
        // the seller's part here.
        val id = runBlocking { ok(immo.mesDossiers()) }.single().id
        completeMaPartie(id)
        connecte("+224620001312")
        compose.ouvreImmobilier("Mes dossiers")
        compose.tape("Maison Kaloum")
        compose.tape("Choisir l'acte")
        compose.trouve("Acte choisi.")
        compose.tape("Partager mon identité")
        compose.trouve("Identité partagée avec le dossier", substring = true)
        compose.tape("○ Marié(e)")
        compose.tape("Confirmer mon information")
        compose.trouve("Déclaration enregistrée.")
        compose.tape("Inviter mon conjoint")
        // Inviting with the field empty shows this message and sends nothing.
        compose.trouve("Indiquez le numéro de téléphone de votre conjoint.")
        compose.onNode(hasSetTextAction()).performTextInput("+224620001313")
        compose.tape("Inviter mon conjoint")
        compose.trouve("Dossier à jour.")
        // The spouse does her part in her own app.
        connecte("+224620001313"); completeMaPartie(id); connecte("+224620001312")
        // Going back and reopening the file reloads it with the spouse's part.
        compose.onNodeWithContentDescription("Retour").performClick()
        compose.tape("Maison Kaloum")
        compose.trouve("● Marié(e)")
        compose.tape("Préparer la convention")
        // Three parties sign in the app and no signature link is sent.
        compose.trouve("Convention préparée : 3 partie(s) la signent dans l’application, 0 lien(s) de signature envoyé(s).")
        // The parties sign the agreement outside the app.
        val parties = server.backend.immobilierDeals.partiesDossier
        // Marks every party as signed directly on the backend, so reading the signatures back
        // finds them all.
        parties.replaceAll { kotlinx.serialization.json.JsonObject(it + ("signee" to kotlinx.serialization.json.JsonPrimitive(true))) }
        compose.tape("Relever les signatures")
        compose.trouve("Toutes les parties ont signé la convention.")
        compose.tape("Demander la validation")
        compose.trouve("Dossier soumis : sa validation est en cours.")
        // The file ends submitted, with the chosen deed and the spouse's phone on the conjoint
        // party.
        assertEquals(listOf("soumis", "acte_cession", "+224620001313"), runBlocking { ok(immo.dossier(id)) }.let { d -> listOf(d.dossier.statut, d.dossier.typeActe, d.parties.single { it.role == "conjoint" }.telephone) })
    }

    @Test
    fun myLeasesRunningAndEnded() {
        val proprio = compte("+224620001321", "Mamadou")
        val locataire = compte("+224620001322", "Aïssatou")
        bail(locataire, proprio, "locataire", bienId = publie(proprio, "F3 à Kipé"))
        // A terminated lease shows under the Terminés tab, not in the running list.
        bail(locataire, proprio, "locataire", statut = "resilie", bienId = publie(proprio, "Studio Ratoma"))
        // Another tenant's lease shows in neither list.
        bail(compte("+224620001323", "Ibrahima"), proprio, "locataire", bienId = publie(proprio, "Duplex Nongo"))
        connecte("+224620001322")
        compose.ouvreImmobilier("Mes baux")
        compose.trouve("F3 à Kipé")
        compose.trouve("Vous êtes locataire · bailleur : Mamadou Diallo")
        compose.onNodeWithText("Studio Ratoma").assertDoesNotExist()
        compose.tape("Terminés")
        compose.trouve("Studio Ratoma")
        compose.trouve("Résilié")
        compose.onNodeWithText("Duplex Nongo").assertDoesNotExist()
    }

    @Test
    fun entryFeesPaidFromTheLeasePage() {
        val proprio = compte("+224620001331", "Mamadou")
        val locataire = compte("+224620001332", "Aïssatou")
        val id = bail(locataire, proprio, "locataire", bienId = publie(proprio, "F3 à Kipé"))
        val baux = server.backend.immobilierDeals.baux
        // Entry fees of 300 000 and a start date on the first day of the month three months back,
        // built from YearMonth's year-month text.
        baux[id] = kotlinx.serialization.json.JsonObject(baux[id]!! + mapOf("frais_entree" to kotlinx.serialization.json.JsonPrimitive(300_000),
            "date_debut" to kotlinx.serialization.json.JsonPrimitive(java.time.YearMonth.now().minusMonths(3).toString() + "-01")))
        server.backend.wallet.deposer(locataire, 500_000)
        connecte("+224620001332")
        ouvreBail("F3 à Kipé")
        compose.onNodeWithText("Payer les frais d'entrée", substring = true).performScrollTo().performClick()
        confirmePin("1234")
        compose.trouve("Frais d'entrée payés.")
        // The tenant's 500 000 less the 300 000 fees leaves 200 000; the landlord receives the
        // full 300 000.
        assertEquals(200_000L to 300_000L, server.backend.wallet.soldes[locataire] to server.backend.wallet.soldes[proprio])
        assertTrue(runBlocking { ok(immo.frais(id)) }.single().paye)
        // Reminders are the landlord's: the tenant's page has none, the server refuses them to the tenant.
        compose.onNodeWithText("Relancer le locataire").assertDoesNotExist()
        assertEquals(403, runBlocking { refus(immo.envoyerRelances(id)) })
    }

    @Test
    fun landlordRemindsTheTenantOfTheOverdueMonthsFromTheLeasePage() {
        val proprio = compte("+224620001333", "Mamadou")
        val id = bail(compte("+224620001334", "Aïssatou"), proprio, "locataire", bienId = publie(proprio, "F3 à Kipé"))
        val baux = server.backend.immobilierDeals.baux
        baux[id] = kotlinx.serialization.json.JsonObject(baux[id]!! +
            ("date_debut" to kotlinx.serialization.json.JsonPrimitive(java.time.YearMonth.now().minusMonths(3).toString() + "-01")))
        connecte("+224620001333")
        ouvreBail("F3 à Kipé")
        compose.trouve("Vous louez à : Aïssatou Diallo (+224620001334)")
        // The button waits for the lease model's load.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Relancer le locataire") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.tape("Relancer le locataire")
        // Three months after that start, three reminders go out to the tenant.
        compose.trouve("3 relances envoyées au locataire.")
    }

    // Through the lease model that the glue's lease cards read: the lease loaded as the tenant,
    // the mandate signed by launchAction, then the lease read again with the mandate active.
    @Test
    fun leaseModelLoadsTheLeaseThenSignsTheMandate() {
        val proprio = compte("+224620001341", "Mamadou")
        val locataire = compte("+224620001342", "Aïssatou")
        val id = bail(locataire, proprio, "locataire", bienId = publie(proprio, "F3 à Kipé"))
        connecte("+224620001342")
        // The second constructor argument is resolved by type from Koin.
        val model = BailViewModel(immo, GlobalContext.get().get())
        model.load(id, asTenant = true)
        // attend fails after 5 s if the load does not end.
        model.attend { !it.loading }
        assertEquals(locataire, model.state.value.currentUserId)
        assertTrue(model.state.value.mandat!!.signature.possible)
        // launchAction runs the IndexedStringCoroutine call with PIN 1234 and shows the given
        // message on success; the wait then needs the reread lease to hold an active mandate.
        model.launchAction("Prélèvement activé.") { IndexedStringCoroutine(model, id, "1234", 5)() }
        model.attend { !it.loading && it.mandat?.mandatActif != null }
        assertEquals("Prélèvement activé." to null, model.state.value.message to model.state.value.error)
        // A second signing is refused, and the error names the mandate already active.
        model.launchAction(null) { IndexedStringCoroutine(model, id, "1234", 5)() }
        model.attend { it.error != null }
        assertEquals("Un prélèvement est déjà actif.", model.state.value.error)
    }

    // Through the lease model's PIN prompt gestures: this month's rent collected with the PIN
    // (RentPaymentCollect; a wrong PIN refused first), then the mandate's new amount after an amendment
    // accepted (TertiaryStringCoroutine through launchAction), the lease read again each time.
    @Test
    fun rentCollectedThroughTheLeaseModelThenTheAmendmentAccepted() {
        val proprio = compte("+224620001351", "Mamadou")
        val locataire = compte("+224620001352", "Aïssatou")
        val id = bail(locataire, proprio, "locataire", bienId = publie(proprio, "F3 à Kipé"))
        server.backend.wallet.deposer(locataire, 2_100_000)
        connecte("+224620001352")
        val model = BailViewModel(immo, GlobalContext.get().get())
        // RentPaymentCollect is awaited directly; a wrong PIN sets the error and leaves no
        // message.
        runBlocking { RentPaymentCollect(model, id, "0000") }
        assertEquals("Code PIN incorrect." to null, model.state.value.error to model.state.value.message)
        runBlocking { RentPaymentCollect(model, id, "1234") }
        model.attend { !it.loading && it.paiement?.dejaPaye == true }
        assertTrue(model.state.value.message!!.startsWith("Paiement du loyer de "))
        // 2 100 000 less 2 000 000 rent and 50 000 commission leaves 50 000.
        assertEquals(50_000L, server.backend.wallet.soldes[locataire])
        // The mandate is signed through the repository, so the later amendment has a mandate to
        // renew.
        runBlocking { ok(immo.signerMandat(id, "1234", 5)) }
        val baux = server.backend.immobilierDeals.baux
        baux[id] = kotlinx.serialization.json.JsonObject(baux[id]!! + ("loyer_mensuel" to kotlinx.serialization.json.JsonPrimitive(1_800_000)))
        // Reloading is what makes the model see the new rent.
        model.load(id, asTenant = true)
        model.attend { !it.loading && it.mandat?.aReconduire == true }
        model.launchAction(null) { TertiaryStringCoroutine(model, id, "1234")() }
        model.attend { !it.loading && it.mandat?.aReconduire == false }
        // The mandate is renewed at the new 1 800 000, with no error.
        assertEquals(1_800_000L to null, model.state.value.mandat?.mandatActif?.montantMensuel to model.state.value.error)
    }

    // The acquisition file's deed chosen through the file's click action (TypeActeClickAction on a choice's key).
    @Test
    fun deedChosenThroughTheFileClickAction() {
        compte("+224620001361", "Mamadou")
        compte("+224620001362", "Aïssatou")
        venteAcceptee("+224620001361", "+224620001362")
        connecte("+224620001362")
        val vm = RelanceViewModel(immo)
        // The model acts on selectedId, set here to the buyer's only file.
        vm.selectedId = runBlocking { ok(immo.mesDossiers()) }.single().id
        // loading is cleared directly, skipping the load that DossierOpenJob runs in the next
        // test.
        vm.state.update { it.copy(loading = false) }
        // The trailing () invokes the action built for the choice acte_cession at index 0.
        app.immobilier.screens.TypeActeClickAction(vm, com.brivaro.app.domain.immobilier.ChoixImmo("acte_cession", "Acte de vente / cession"), 0)()
        val fin = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s for a result or an error without failing on timeout; the assertion
        // below catches a missing result.
        while (vm.state.value.resultMessage == null && vm.state.value.errorMessage == null && System.currentTimeMillis() < fin) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        assertEquals("Acte choisi." to "acte_cession", vm.state.value.resultMessage to vm.state.value.dossier?.dossier?.typeActe)
    }

    // The acquisition file's model: its load (DossierOpenJob), then a gesture through RelanceViewModel.charger (the deed type):
    // sent, the file reread and confirmed; the glue DispatchAction kind 12 then clears the banner, and a
    // refused gesture leaves it.
    @Test
    fun aGestureOfTheFileModelConfirmedThenTheBannerClearedThroughDispatchAction() {
        compte("+224620001341", "Mamadou")
        compte("+224620001342", "Aïssatou")
        venteAcceptee("+224620001341", "+224620001342")
        connecte("+224620001342")
        val vm = RelanceViewModel(immo)
        // Unlike BailViewModel.attend, this wait does not fail on timeout; callers assert
        // afterwards.
        fun attend(condition: (app.feature.immobilier.DossierAcquisitionState) -> Boolean) {
            val fin = System.currentTimeMillis() + 5_000
            while (!condition(vm.state.value) && System.currentTimeMillis() < fin) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10)
            }
        }
        // The file's load (DossierOpenJob, as its screen opens it) reads the file and ends the loading
        // that holds every gesture back.
        val dossierId = runBlocking { ok(immo.mesDossiers()) }.single().id
        // Starts the file's load the way its screen does; loading ends once the file has been
        // read.
        app.immobilier.screens.DossierOpenJob(vm, app.immobilier.screens.DossierAcquisitionScreen(dossierId))
        attend { !it.loading }
        assertEquals(dossierId to null, vm.state.value.dossier?.dossier?.id to vm.state.value.errorMessage)
        // The banner is set by hand, so the test can see whether a gesture clears it.
        vm.state.update { it.copy(banniere = "Choisissez le type d’acte.") }
        fun geste(id: String) {
            vm.selectedId = id
            // charger sends the deed choice for selectedId and rereads the file; the last lambda
            // yields the confirmation only when the reread file's deed matches the choice, and
            // null otherwise.
            vm.charger({ d: String -> immo.choisirActe(d, "acte_cession") }, null, DispatchAction(vm, 12)) { dossier, choisi ->
                "Acte choisi.".takeIf { dossier.dossier.typeActe == choisi.typeActe }
            }
            attend { !it.isSubmitting && (it.errorMessage ?: it.resultMessage) != null }
            // The state string is the failure message, so a wait that timed out while still
            // submitting shows the whole state.
            assertFalse(vm.state.value.toString(), vm.state.value.isSubmitting)
        }
        geste("inconnu")
        // An unknown file id gives "Dossier introuvable." and leaves the banner in place.
        assertEquals("Dossier introuvable." to "Choisissez le type d’acte.", vm.state.value.errorMessage to vm.state.value.banniere)
        geste(dossierId)
        // On success the banner becomes the empty string.
        assertEquals("Acte choisi." to "", vm.state.value.resultMessage to vm.state.value.banniere)
        assertEquals("acte_cession", vm.state.value.dossier!!.dossier.typeActe)
    }
}
