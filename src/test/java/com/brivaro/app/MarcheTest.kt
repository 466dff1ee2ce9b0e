/*
 * Runs the app's marketplace, restaurant, subscription, negotiation, group-buying, agriculture and
 * library flows from start to finish against the backend that BackendRule serves, either through
 * the Compose UI or by calling the app's own API clients resolved from Koin. Each test first calls
 * signedIn, which creates the user on that backend and logs in through AuthStore, so later calls
 * carry that session; tests with two parties sign the acting user in last. Navigation helpers
 * start from the home screen and reach one screen, while shows, defile and until poll until some
 * text appears or a condition holds. Assertions then read the backend's state, such as wallet
 * balances, stock and orders, or check the HTTP status that the status helper returns.
 */
package com.brivaro.app

import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import android.net.Uri
import android.content.Intent
import android.app.Activity
import abonnement.api.removeArticleFromAbonnement
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.espresso.Espresso
import app.agriculture.api.AgricultureClient
import app.agriculture.api.fetchProducteurProfil
import app.data.LibrairieRepository
import app.reader.LivresStore
import com.brivaro.app.data.livres.sendProgressionLambda
import com.brivaro.app.data.livres.sendWorksheetReponseLambda
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import app.agriculture.api.fetchRecoltesProducteur
import com.brivaro.app.data.agriculture.DemandeAchatRecolte
import app.marketplace.network.AccepterOffreCall
import app.marketplace.network.ConfirmerReceptionCall
import app.marketplace.network.FetchBoutiqueCall
import app.marketplace.network.FetchEncheresInverseesCall
import app.marketplace.network.FetchRetoursCall
import app.marketplace.network.MarketplaceApi
import app.marketplace.network.SubmitDevisCommandeCall
import app.marketplace.network.UpdatePanierArticleCall
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import org.robolectric.annotation.Config
import com.brivaro.app.testing.openHome
import com.brivaro.app.testing.placeDevice
import app.ui.components.CurrencyFormatter
import com.brivaro.app.domain.common.Currency
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.assertCountEquals
import negociationapi.NatifClient
import app.navigation.screens.MarcheCommandeRetourScreen
import marketplace.screens.MarketplaceDetailScreen
import marketplace.MarketplaceViewModel
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performClick
import app.network.ApiException
import app.network.ErrorResult
import app.network.SuccessResult
import com.brivaro.app.data.achatgroupe.GroupBuyingClient
import com.brivaro.app.data.achatgroupe.joinCampaign
import com.brivaro.app.data.agriculture.PublicationRecolte
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openScreen
import com.brivaro.app.testing.openHome
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasSetTextAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import app.agriculture.MarcheAgricoleScreenModel
import com.brivaro.app.testing.awaitState
import io.ktor.client.plugins.api.createClientPlugin
import kotlinx.coroutines.CompletableDeferred

/** Marché, achat groupé and agriculture jobs through the app's Koin clients, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class MarcheTest {
    /**
     * Exposes the backend whose maps (wallet.soldes, marche.produits, marche.ventes…) the tests
     * fill before acting and read afterwards to check what the app sent.
     */
    @get:Rule val server = BackendRule()
    /**
     * Compose rule used for every UI step; helpers reach its activity by casting it to
     * AndroidComposeTestRule when a test needs the Android activity.
     */
    @get:Rule val compose = createComposeRule()

    /**
     * Resolved from Koin on each access rather than stored in a field, so the client comes from
     * the Koin context that is current while the test body runs.
     */
    private val marche: MarketplaceApi get() = GlobalContext.get().get()
    private val agriculture: AgricultureClient get() = GlobalContext.get().get()

    /** Signs a user in through the app's AuthStore; its id on the stand-in. */
    private fun signedIn(phone: String = "+224620000006"): String = runBlocking {
        // The password given here is the one login uses on the next line, and the PIN "1234" is
        // the one every payment step in the tests types; a wrong PIN in those tests is "0000".
        server.backend.auth.createUser(phone, "motdepasse", "1234", "Mariama", "Bah")
        (GlobalContext.get().get<AuthStore>().login(phone, "motdepasse") as SuccessResult).data.user.id
    }

    /**
     * Runs the suspend block to completion, requires it to throw ApiException, and returns that
     * exception's HTTP status; the test fails if the block succeeds or throws anything else.
     */
    private fun status(block: suspend () -> Unit) = assertThrows(ApiException::class.java) { runBlocking { block() } }.status

    @Test
    fun marketTileListsProductsWithTheListAds_searchNarrowsThem() {
        signedIn()
        tuile("Marché")
        // Waits for a product the list loads by default, so the search below is known to act on a
        // populated list.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Huile de palme 5 L").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Rechercher un produit").performTextInput("ciment")
        // No product matches: the list keeps its sponsored cards.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Ciment à prix de gros").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Aucun produit.").assertIsDisplayed()
        // The default product is gone, so the search really narrowed the list rather than the
        // sponsored cards simply showing next to it.
        assertEquals(0, compose.onAllNodesWithText("Huile de palme 5 L").fetchSemanticsNodes().size)
    }

    @Test
    fun aProductOfTheListOpensItsPage() {
        signedIn()
        tuile("Marché")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Huile de palme 5 L").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Huile de palme 5 L").performClick()
        // The product's page (MarcheProductScreen): its name as the title and above its price; the list's search is gone.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Huile de palme 5 L").fetchSemanticsNodes().size == 2 }
        assertEquals(0, compose.onAllNodesWithText("Rechercher un produit").fetchSemanticsNodes().size)
        // 90 matches this product's unit price; the cart test further down pays 360 000 for 4 of
        // it, which is 90 000 each.
        compose.onNodeWithText("90", substring = true).assertIsDisplayed()
    }

    @Test
    fun aProductsShopPage() {
        signedIn()
        produit("Riz local 25 kg")
        compose.onNodeWithText("Voir la boutique").performScrollTo().performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Épicerie Kaloum").fetchSemanticsNodes().isNotEmpty() }
        // An unknown shop id on the same client returns 404 instead of an empty shop.
        assertEquals(404, status { FetchBoutiqueCall(marche, "b9")() })
    }

    @Test
    fun reverseAuctions_acceptAnOffer() {
        signedIn()
        tuile("Marché")
        compose.onNodeWithText("Enchères").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Ciment 50 sacs").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Accepter l'offre de Dépôt Sow").performClick()
        // Polls the backend until the tapped offer is recorded as accepted, because the click only
        // starts an asynchronous call.
        compose.waitUntil(5_000) { server.backend.marche.encheres.getValue("e1").acceptee != null }
        // Offer o2 is the one from the shop whose button was tapped, so the id confirms that the
        // right offer was chosen.
        assertEquals("o2", server.backend.marche.encheres.getValue("e1").acceptee)
        // Once the auction is taken, the other seller's accept button leaves the screen.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Accepter l'offre de Quincaillerie Bah").fetchSemanticsNodes().isEmpty() }
        // The auction is taken: a second acceptance is refused.
        assertEquals(409, status { AccepterOffreCall(marche, "e1", "o1")() })
        // With e1 accepted, this category's listing returns only e2.
        assertEquals(listOf("e2"), runBlocking { FetchEncheresInverseesCall(marche, "energie")() }.map { it.id })
    }

    @Test
    fun cartBecomesAQuote_stockBoundsTheQuantity() = runBlocking {
        val user = signedIn()
        server.backend.marche.ajouterAuPanier(user, "p1", 1)
        server.backend.marche.ajouterAuPanier(user, "p3", 1)
        // Adding p1 a second time returns the cart, and its first entry is the existing p1 line,
        // as the two-line result checked below confirms.
        val riz = server.backend.marche.ajouterAuPanier(user, "p1", 1).first()

        // Sets the line's quantity to an absolute 3 rather than adding to it: p1 goes from 2 to 3.
        val panier = UpdatePanierArticleCall(marche, riz.id, 3)()
        assertEquals(listOf("p1" to 3, "p3" to 1), panier.map { it.produitId to it.quantite })
        // 11 is more than p1's stock; the receipt test below ends with 8 after selling 2, so the
        // stock starts at 10 and 11 gets 409.
        assertEquals(409, status { UpdatePanierArticleCall(marche, riz.id, 11)() })

        // The blank last argument is passed on purpose: the quote must still succeed with it.
        val devis = SubmitDevisCommandeCall(marche, panier, 9.53, -13.68, "Kaloum, rue KA-020", "standard", "  ")()
        // The subtotal is 3 × 250 000 for p1 plus 60 000 for one p3, which is 810 000; these
        // prices come back in the other tests.
        assertEquals(3 * 250_000L + 60_000L, devis.sousTotal)
        // Delivery is expected to come to 30 000, twice 15 000, for this two-line cart.
        assertEquals(2 * 15_000L, devis.fraisLivraison)
        // The total is exactly the subtotal, delivery and commission added together, with no other
        // term.
        assertEquals(devis.sousTotal + devis.fraisLivraison + devis.commission, devis.total)
    }

    /**
     * From the home's « Marché » tile: a product into the cart by its name (the quantity stops at
     * the stock); the address typed and the device's position give the quote; paid with the PIN into
     * escrow (a wrong PIN is refused).
     */
    @Test @Config(qualifiers = "h1000dp")
    fun aProductIntoTheCartByName_thenOrderedWithThePinIntoEscrow() {
        val user = signedIn()
        // One million is enough for the 360 000 order, so only a wrong PIN can make the payment
        // fail.
        server.backend.wallet.deposer(user, 1_000_000)
        produit("Huile de palme 5 L")
        // The quantity stops at the 4 in stock.
        repeat(5) { compose.onNodeWithText("+").performScrollTo().performClick() }
        // Five taps ask for 6 (starting from 1), but the counter stops at the 4 in stock.
        shows("Quantité : 4")
        compose.onNodeWithText("Ajouter au panier").performScrollTo().performClick()
        // The cart line shows the stock-bounded quantity of 4, not the 6 asked for.
        shows("Huile de palme 5 L × 4")
        // Without the delivery position there is no quote to pay.
        compose.onNodeWithText("Commander").assertIsNotEnabled()
        compose.onNode(hasText("Adresse de livraison") and hasSetTextAction()).performTextInput("Kaloum, rue KA-020")
        // Sets the device location that « Utiliser ma position » reads on the next step.
        placeDevice(9.53, -13.68)
        compose.onNodeWithText("Utiliser ma position").performScrollTo().performClick()
        // 4 × 90 000 = 360 000, formatted the same way the app formats GNF amounts.
        shows("Sous-total : " + CurrencyFormatter.format(360_000L, Currency.GNF))
        compose.onNodeWithText("Commander").performScrollTo().performClick()
        compose.onNode(hasText("Code PIN") and hasSetTextAction()).performTextInput("0000")
        compose.onNodeWithText("Confirmer").performClick()
        shows("Code PIN incorrect.")
        // A refused PIN takes nothing from the wallet.
        assertEquals(1_000_000L, server.backend.wallet.soldes[user])
        // The field keeps the wrong PIN, so it is cleared before the right one is typed.
        compose.onNode(hasText("Code PIN") and hasSetTextAction()).performTextClearance()
        compose.onNode(hasText("Code PIN") and hasSetTextAction()).performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        // A paid order empties the cart.
        shows("Votre panier est vide.")
        // The price leaves the buyer's wallet once the PIN is accepted, and the 4 units sold use
        // up all of p2's stock.
        assertEquals(1_000_000L - 360_000, server.backend.wallet.soldes[user])
        assertEquals(0, server.backend.marche.produits.getValue("p2").stock)
    }

    /**
     * From the start: the « Aujourd'hui » tab's Marché card counts the order in progress and opens
     * the orders (the user's only); the order's page confirms the receipt with the PIN.
     */
    @Test @Config(qualifiers = "h1000dp")
    fun confirmingReceiptReleasesTheEscrowToTheSeller() {
        // Signed in first, so the session that remains belongs to the buyer signed in on the next
        // line.
        val vendeur = signedIn("+224620000009")
        val acheteur = signedIn()
        // The buyer pays 2 × 250 000 = 500 000 for its order below, leaving the 100 000 asserted
        // at the end.
        server.backend.wallet.deposer(acheteur, 600_000)
        // The seller's 60 000 pays for its own p3 order placed on the next line (one p3 at 60
        // 000), so the seller's final balance is the payout alone.
        server.backend.wallet.deposer(vendeur, 60_000)
        // An order in the opposite direction, so the buyer's order list has one order it placed
        // and one it sold; only one must show as in progress.
        server.backend.marche.commander(vendeur, acheteur, mapOf("p3" to 1), "Ratoma")
        val commande = server.backend.marche.commander(acheteur, vendeur, mapOf("p1" to 2), "Kaloum, rue KA-020")
        mesCommandes()
        // Exactly one paid order is listed, so the one the user only sold is not in the user's
        // orders.
        assertEquals(1, compose.onAllNodesWithText("payee", substring = true).fetchSemanticsNodes().size)
        compose.onNodeWithText("payee", substring = true).performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Confirmer la réception").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Kaloum, rue KA-020").assertIsDisplayed()
        compose.onNodeWithText("Confirmer la réception").performClick()
        compose.onNodeWithText("J'ai reçu la commande").performClick()
        compose.onNodeWithText("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        // The seller receives 490 000 of the 500 000 paid: its balance goes from 0 (after its own
        // order) to 490 000.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Versé au vendeur : 490 000 GNF").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf(100_000L, 490_000L), listOf(acheteur, vendeur).map { server.backend.wallet.soldes[it] })
        // p1's stock drops from 10 to 8, the two units ordered.
        assertEquals(8, server.backend.marche.produits.getValue("p1").stock)
        // The escrow is released once: a second confirmation is refused.
        assertEquals(409, status { ConfirmerReceptionCall(marche, commande.id, "1234")() })
    }

    /** From the start: the « Carte » tab's restaurant pin opens its card; a dish within today's portions and its supplements, one at most; the quote counts the one picked; paid with the PIN. */
    @Test @Config(qualifiers = "h1000dp")
    fun orderAMealWithItsOptionsWithinTodaysPortions_payWithThePin() {
        val user = signedIn()
        // 200 000 covers the 55 000 total worked out below.
        server.backend.wallet.deposer(user, 200_000)
        openChezFantaFromTheMap()
        shows("Poulet braisé")
        // The dish has not been prepared yet today, which the card states next to it.
        compose.onNodeWithText("Pas encore préparé aujourd’hui").assertIsDisplayed()
        compose.onNodeWithText("Poulet braisé").performClick()
        // Two taps bring the quantity to 3, one more than the 2 portions left, so adding is
        // refused with the message checked below.
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("Ajouter").performClick()
        shows("Il ne reste que 2 portions de Poulet braisé.")
        // Closes the refused dish's dialog, so the next dish starts from the card.
        compose.onNodeWithText("Fermer").performClick()

        // The egg and the chili: the supplements take one choice at most, as the dialog says.
        compose.onNodeWithText("Riz gras").performClick()
        // The group's bound as the dialog states it: 0 to 1 choice.
        shows("De 0 à 1 choix")
        compose.onNodeWithText("Œuf (+${CurrencyFormatter.format(5_000, Currency.GNF)})").assertIsDisplayed()
        // The group's boxes, in its order: Piment, Œuf.
        val coches = compose.onAllNodes(isToggleable() and hasAnySibling(hasText("Piment")))
        // Ticking both boxes breaks the limit of one choice; the add below must be refused.
        coches[0].performClick()
        coches[1].performClick()
        compose.onNodeWithText("Ajouter").performClick()
        shows("« Suppléments » n’accepte qu’un seul choix.")
        // Unticks the chili, leaving only the egg, so the second add goes through.
        coches[0].performClick()
        compose.onNodeWithText("Ajouter").performClick()
        shows("Riz gras × 1")
        // The message's snackbar leaves after its 4 s, uncovering the bottom of the page.
        compose.mainClock.advanceTimeBy(5_000)

        // Delivered at the device's position: the quote counts the egg (35 000 + 5 000, and 15 000 of delivery).
        placeDevice(9.53, -13.68)
        compose.onNodeWithText("Utiliser ma position").performScrollTo().performClick()
        compose.onNode(hasText("Adresse de livraison") and hasSetTextAction()).performTextInput("Kaloum, rue KA-014")
        // 35 000 for the dish, 5 000 for the egg and 15 000 of delivery make 55 000.
        shows("Total : ${CurrencyFormatter.format(55_000, Currency.GNF)}")
        compose.onNodeWithText("Payer").performScrollTo().performClick()
        shows("Code PIN")
        compose.onNodeWithText("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        // Polls the backend because the payment goes through asynchronously after Confirmer; the
        // wallet is checked only once the order exists.
        compose.waitUntil(10_000) { server.backend.marche.commandesRestaurant.isNotEmpty() }
        // Only the quoted 55 000 leaves the wallet.
        assertEquals(200_000L - 55_000, server.backend.wallet.soldes[user])
    }

    /** From the start: the « Carte » tab's restaurant pin, then its dishes. */
    private fun openChezFantaFromTheMap() {
        // Starts from the home screen, then switches to the map tab.
        compose.openHome()
        compose.tape("Carte")
        // The map shows one restaurant, so the pin looked up by content description is the only
        // one.
        shows("Restaurants · 1")
        // Triggers the pin's click action directly through semantics rather than with a touch at
        // its position.
        compose.onNodeWithContentDescription("Chez Fanta").performSemanticsAction(SemanticsActions.OnClick)
        shows("Restaurants")
        compose.tape("Restaurants")
    }

    /** From the start: a dish added with the chili, then again with the egg, keeps a line for each; the quote counts one egg (2 × 35 000 + 5 000, and 15 000 of delivery). */
    @Test @Config(qualifiers = "h1000dp")
    fun aDishAddedAgainWithOtherOptions_keepsTheFirstOnesOnItsOwnLine() {
        signedIn()
        openChezFantaFromTheMap()
        // Pass 0 ticks the first box of the options group and pass 1 the second, each followed by
        // its own add.
        for (choix in 0..1) {
            // Each pass waits for the card again, because adding returns to the order view.
            shows("Riz gras")
            compose.onNodeWithText("Riz gras").performClick()
            compose.onAllNodes(isToggleable() and hasAnySibling(hasText("Piment")))[choix].performClick()
            compose.onNodeWithText("Ajouter").performClick()
            shows("Votre commande")
        }
        // Two separate lines of quantity 1, not one line of 2: different options keep the lines
        // apart.
        compose.onAllNodesWithText("Riz gras × 1").assertCountEquals(2)
        placeDevice(9.53, -13.68)
        compose.onNodeWithText("Utiliser ma position").performScrollTo().performClick()
        compose.onNode(hasText("Adresse de livraison") and hasSetTextAction()).performTextInput("Kaloum, rue KA-014")
        // 2 × 35 000 + 5 000 for the one egg + 15 000 delivery = 90 000.
        shows("Total : ${CurrencyFormatter.format(90_000, Currency.GNF)}")
    }

    @Test
    fun returnsNeedASession() = runBlocking {
        // Called before any sign-in, the returns endpoint answers 401.
        assertEquals(401, status { FetchRetoursCall(marche, 1)() })
        signedIn()
        // Once signed in, the same call succeeds and reports no returns.
        assertEquals(0, FetchRetoursCall(marche, 1)().total)
    }

    @Test
    fun anOrdersReturnLinkShowsItsLatestRequest_refusedWithItsReason() {
        val vendeur = signedIn("+224620000009")
        // The buyer signs in last, so the notification and the return page are viewed as the
        // buyer.
        val acheteur = signedIn()
        server.backend.wallet.deposer(acheteur, 600_000)
        val commande = server.backend.marche.commander(acheteur, vendeur, mapOf("p3" to 1), "Madina")
        // Two requests on the same order; r2 is the later one, refused with a reason, and the page
        // must show it rather than r1.
        server.backend.marche.retours[commande.id] = mutableListOf(
            buildJsonObject { put("id", "r1"); put("raison", "Abîmé"); put("categorie", "qualite"); put("statut", "rembourse"); put("date_demande", "2026-11-02") },
            buildJsonObject { put("id", "r2"); put("raison", "Erreur"); put("categorie", "autre"); put("statut", "refuse"); put("date_demande", "2026-12-01"); put("motif_refus", "Article entamé") },
        )
        // The order's return link, tapped in the notifications from the bell.
        server.backend.notifications.notify(acheteur, "marche", "Votre retour", "Votre demande a été traitée.", "/marche/commande/retour/${commande.id}")
        // Opens the app after the notification exists, so the bell's unread count already includes
        // it.
        compose.openScreen()
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Notifications, 1 non lues")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Notifications, 1 non lues").performClick()
        compose.tape("Votre retour")
        // The refused request's status, reason and request date show, which identifies r2 as the
        // one displayed.
        shows("Statut: Refuse")
        compose.onNodeWithText("Motif refus: Article entamé").assertIsDisplayed()
        compose.onNodeWithText("Demandé le: 2026-12-01").assertIsDisplayed()
    }

    @Test @Config(qualifiers = "h1000dp")
    fun restockPredictions_postponePauseResumeRemove() {
        val user = signedIn()
        // The basket holds p1 once and p3 twice; the returned object is the backend's own, so its
        // article list is read after the UI removes p1.
        val panier = server.backend.marche.creerAbonnement(user, 7, mapOf("p1" to 1, "p3" to 2))
        homeTile("Abonnements")
        // One « Reporter » button per article: p1 and p3.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Reporter").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("Reporter")[0].performClick()
        // After the postpone the test expects p1's next date to be 14 days from today, computed
        // from the test's own clock.
        val dans14 = java.time.LocalDate.now().plusDays(14).toString()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Riz local 25 kg · Normal ($dans14)").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Mettre en pause").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Reprendre").fetchSemanticsNodes().isNotEmpty() }
        // While paused, no article can be postponed.
        compose.onAllNodesWithText("Reporter").assertCountEquals(0)
        compose.onNodeWithText("Reprendre").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Mettre en pause").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Retirer Riz local 25 kg").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Retirer Riz local 25 kg").fetchSemanticsNodes().isEmpty() }
        // The backend basket keeps only p3 after p1's removal.
        assertEquals(listOf("p3"), panier.articles.map { it.produitId })
        val client = GlobalContext.get().get<abonnement.api.ApiClient>()
        // Removing an article id that is not in the basket answers 404.
        assertEquals(404, status { client.removeArticleFromAbonnement(panier.id, "a999") })
    }

    /** From the home's « Abonnements » tile: a new basket from the cart, its city, day, label and the device's position. */
    @Test @Config(qualifiers = "h1000dp")
    fun aNewBasketFromTheSubscriptionsTile_theCartBecomesARecurringBasket() {
        val user = signedIn()
        // Two units of p3 in the cart make a single cart line, which is the « 1 » on the create
        // button.
        server.backend.marche.ajouterAuPanier(user, "p3", 2)
        homeTile("Abonnements")
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Nouvel abonnement").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Nouvel abonnement").performClick()
        shows("Nouveau panier")
        compose.onNode(hasText("Ville") and hasSetTextAction()).performTextInput("Conakry")
        compose.onNode(hasText("Date de livraison *") and hasSetTextAction()).performTextInput("31")
        compose.onNode(hasText("Libellé *") and hasSetTextAction()).performTextInput("Oignons du mois")
        // The button counts the cart's articles; it waits for the delivery position.
        shows("1")
        // The position isn't set yet, so the button is off.
        compose.onNodeWithText("1").assertIsNotEnabled()
        placeDevice(9.53, -13.68)
        compose.onNodeWithText("Utiliser ma position").performScrollTo().performClick()
        shows("Position enregistrée ✓")
        // The 31st is past the month's bounds that the page gives: the button stays off until a day within them.
        compose.onNodeWithText("Jour du mois valide (mois) : 1–28").assertIsDisplayed()
        // Still off after the position is saved, because day 31 is outside 1–28.
        compose.onNodeWithText("1").assertIsNotEnabled()
        // Replaces 31 with 5, which is inside the bounds, and the button turns on.
        compose.onNode(hasText("Date de livraison *") and hasSetTextAction()).performTextReplacement("5")
        compose.onNodeWithText("1").performScrollTo().performClick()
        // The basket created opens under the label typed: the cart's onions every month.
        shows("Oignons 10 kg × 2")
        compose.onNodeWithText("Oignons du mois").assertIsDisplayed()
        val panier = server.backend.marche.abonnements.values.single { it.userId == user }
        // The basket is created with a 30-day frequency and the typed label; the list below shows
        // it as monthly.
        assertEquals(listOf(30, "Oignons du mois"), listOf(panier.frequenceJours, panier.nom))
        compose.onNodeWithContentDescription("Retour").performClick()
        // Back on the list, the basket shows one article and its delivery day, the 5th.
        shows("1 article(s) pour le 5")
        shows("Mensuel · Conakry")
    }

    /** From the start, signed in: the « Aujourd'hui » tab's Marché card, « Voir mes commandes »: the user's orders. */
    private fun mesCommandes() {
        compose.openScreen()
        compose.tape("Aujourd'hui")
        // The card waits for the user's orders to load, hence the longer timeout.
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("Voir mes commandes").fetchSemanticsNodes().isNotEmpty() }
        // The card counts the one order in progress, which confirms the data behind it before the
        // tap.
        shows("1 commande en cours")
        compose.onNodeWithContentDescription("Voir mes commandes").performScrollTo().performClick()
        // The screen is ready once a paid order appears in the list.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("payee", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The app from its start, signed in, on the home's tile [label]. */
    private fun homeTile(label: String) {
        compose.openHome()
        compose.tape(label)
    }

    @Test
    fun joinAGroupBuyingCampaignWithThePin() {
        val user = signedIn()
        // Opens the home tile, whose list includes the campaign.
        homeTile("Achat groupé")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Sacs de riz 50 kg").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sacs de riz 50 kg").performClick()
        compose.onNodeWithText("Code PIN").performTextInput("0000")
        compose.onNodeWithText("Confirmer").performClick()
        // A wrong PIN is refused in the dialog, which stays open for another try.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Code PIN incorrect.").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Code PIN").performTextClearance()
        compose.onNodeWithText("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Vous participez à « Sacs de riz 50 kg ».").fetchSemanticsNodes().isNotEmpty() }
        // After the right PIN the backend's campaign has exactly this user as member.
        assertEquals(setOf(user), server.backend.marche.campagnes.getValue("c1").membres)
        // A second join of the same campaign is refused.
        val client = GlobalContext.get().get<GroupBuyingClient>()
        // The same campaign joined again through the client gets 409.
        assertEquals(409, status { client.joinCampaign("c1", "1234") })
    }

    @Test
    fun aProducerPublishesAHarvestAndItsPageOpens() {
        val user = signedIn()
        // Posting through the client before the user is a producer returns 403 as an ErrorResult,
        // not an exception.
        val publication = PublicationRecolte("mais", "Jaune", 4_000.0, 500, "premium", true, "2026-12-01", "2026-12-20", "")
        assertEquals(403, (runBlocking { agriculture.postRecolte(publication) } as ErrorResult).code)
        // Registers the user as a producer directly on the backend, so the form below is allowed
        // to publish.
        server.backend.marche.producteurs += user
        espaceProducteur()
        compose.tape("Publier une récolte")
        compose.onNodeWithText("Produit").performTextInput("mais")
        compose.onNodeWithText("Prix par kg").performTextInput("4000")
        compose.onNodeWithText("Quantité disponible").performTextInput("500")
        // 31/02 is an impossible day, so the form stays unpublishable until it is replaced.
        compose.onNodeWithText("Date de récolte").performTextInput("31/02/2026")
        compose.onNodeWithText("Date de disponibilité").performTextInput("20/12/2026")
        // 31 February is no date: nothing can be published.
        compose.onNodeWithText("Publier").performScrollTo().assertIsNotEnabled()
        // Finds the field by the text typed into it, since its label no longer identifies it once
        // filled.
        compose.onNodeWithText("31/02/2026").performTextClearance()
        compose.onNodeWithText("Date de récolte").performTextInput("01/12/2026")
        compose.onNodeWithText("Publier").performScrollTo().performClick()
        shows("500 kg disponibles")
        shows("Récoltée le 01/12/2026 · À vendre avant le 20/12/2026")
        // The market price for this product is the one harvest just published at 4 000 per kg.
        assertEquals(listOf(4_000.0), (runBlocking { agriculture.fetchPrixMarche("mais", null) } as SuccessResult).data.map { it.prix })
        // « Retour » leaves the page for the form, which doesn't open it again.
        compose.onNodeWithContentDescription("Retour").performClick()
        shows("Nouvelle récolte")
        // Waits for recomposition to settle before checking that the harvest page is gone.
        compose.waitForIdle()
        // The form does not reopen the published page, so the page's text is absent.
        compose.onNodeWithText("500 kg disponibles").assertDoesNotExist()
    }

    @Test
    fun sellerAcceptsTheBuyersOfferWithThePin() {
        // The buyer signs in first and the seller last, so the screen is the seller's.
        val acheteur = signedIn("+224620000010")
        val vendeur = signedIn()
        // The negotiation opens with an asking price of 500 000 and a buyer's offer of 400 000;
        // the returned object is the backend's own and is read again after the UI acts.
        val n = server.backend.marche.ouvrirNegociation(acheteur, vendeur, "produit", "p1", 500_000, 400_000)
        homeTile("Négociation")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Dernière offre : 400 000 GNF").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Accepter").performClick()
        compose.onNodeWithText("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        // The deal closes at the buyer's 400 000 once the PIN is accepted.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Prix convenu : 400 000 GNF").fetchSemanticsNodes().isNotEmpty() }
        // The status is read on the backend's own negotiation object.
        assertEquals("deal", n.statut)
        // A closed negotiation takes no more answers.
        assertEquals(409, status { GlobalContext.get().get<NatifClient>().repondre(n.id, false, null) })
    }

    /** The seller answers the buyer's offer with a counter-offer: it is the buyer's turn, the seller can't accept any more. */
    @Test
    fun aCounterOfferPassesTheTurnToTheOtherParty() {
        val acheteur = signedIn("+224620000010")
        val vendeur = signedIn()
        // Same setup as the acceptance test: the seller is the session, facing an offer of 400
        // 000.
        val n = server.backend.marche.ouvrirNegociation(acheteur, vendeur, "produit", "p1", 500_000, 400_000)
        homeTile("Négociation")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Dernière offre : 400 000 GNF").fetchSemanticsNodes().isNotEmpty() }
        // The amount is typed with a space between thousands, as it is displayed.
        compose.onNodeWithText("Contre-offre").performTextInput("450 000")
        compose.onNodeWithText("Proposer").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Dernière offre : 450 000 GNF").fetchSemanticsNodes().isNotEmpty() }
        // After the counter-offer the seller has no accept button, because it is the buyer's turn.
        compose.onNodeWithText("Accepter").assertDoesNotExist()
        // The last offer is recorded as the seller's 450 000 and the negotiation stays open.
        assertEquals(vendeur to 450_000L, n.offres.last())
        assertEquals("in_progress", n.statut)
    }

    /** The seller refuses the buyer's offer: the negotiation ends without a deal. */
    @Test
    fun refusingTheOfferEndsTheNegotiation() {
        val acheteur = signedIn("+224620000010")
        val vendeur = signedIn()
        // An offer of 300 000 against an asking price of 500 000.
        val n = server.backend.marche.ouvrirNegociation(acheteur, vendeur, "produit", "p1", 500_000, 300_000)
        homeTile("Négociation")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Dernière offre : 300 000 GNF").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Refuser").performClick()
        // The card shows the asking price with the refused state once the refusal is recorded.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Prix demandé : 500 000 GNF · Refusée").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("rejected", n.statut)
    }

    @Test
    fun theHubListsTheHarvestsOfItsSearch_itsPriceThere_andTheInputs() {
        val producteur = signedIn("+224620000007")
        // Two harvests by the same producer; riz at 4 000 and mais at 6 000 set the market prices
        // checked below.
        publiee(producteur, "riz", 4_000.0, 100)
        publiee(producteur, "mais", 6_000.0, 50)
        tuile("Agriculture")
        // With no search, mais is listed.
        defile("mais")
        fun chercher(produit: String) {
            // Scrolls the hub's list back to the search field, because earlier steps may have
            // scrolled it out of view.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Rechercher un produit"))
            compose.onNodeWithText("Rechercher un produit").performTextReplacement(produit)
            // The search runs on the keyboard's action, not on every keystroke.
            compose.onNodeWithText("Rechercher un produit").performImeAction()
        }
        chercher("manioc")
        // No harvest matches this product, so the empty message shows.
        defile("Aucune récolte en vente")
        chercher("riz")
        defile("riz")
        // Searching for riz hides mais.
        assertEquals(0, compose.onAllNodesWithText("mais").fetchSemanticsNodes().size)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Météo · Conakry"))
        // With the search on riz, the weather card's market price is riz's 4 000.
        shows("Prix du marché : 4000 GNF/kg")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Prix du marché"))
        compose.onNodeWithText("Prix du marché").performClick()
        // The market price page lists riz's price in the app's grouped format.
        defile("4 000 GNF")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Intrants"))
        compose.onNodeWithText("Intrants").performClick()
        // The inputs page lists its seed entry.
        defile("Semences de riz NERICA")
    }

    /** The hub model's search setter searches the product; the region filter stays unset. */
    @Test
    fun theHubModelsSearchSetterSearchesTheProduct() {
        val producteur = signedIn("+224620000007")
        publiee(producteur, "riz", 4_000.0, 100)
        publiee(producteur, "mais", 6_000.0, 50)
        // The screen model is built on the Koin client directly, with no UI.
        val model = MarcheAgricoleScreenModel(agriculture)
        model.setRecherche("riz")
        // Waits for the model to finish loading, then checks that the search is set, the region
        // stays null and only riz is listed.
        val etat = model.stateFlow.awaitState { !it.chargement }
        assertEquals(Triple("riz", null, listOf("riz")), Triple(etat.recherche, etat.region, etat.recoltes.map { it.produit }))
    }

    /** A region then « Toutes » picked quickly: the region's load, answered last, doesn't replace the list of all regions. */
    @Test
    fun theHubKeepsTheListOfTheLastFilterPicked() {
        val producteur = signedIn("+224620000007")
        publiee(producteur, "riz", 4_000.0, 100)
        // Held open until the test completes it, so the Kindia request stays pending for as long
        // as the test needs.
        val reponse = CompletableDeferred<Unit>()
        // A copy of the app's HTTP client whose plugin suspends any request with region=Kindia
        // until the deferred completes; other requests pass straight through.
        val lent = agriculture.httpClient.config {
            install(createClientPlugin("lent") { onRequest { request, _ -> if (request.url.parameters["region"] == "Kindia") reponse.await() } })
        }
        // A model on the slowed client, so its Kindia load answers after the later « all regions »
        // load.
        val model = MarcheAgricoleScreenModel(AgricultureClient(lent))
        model.selectionnerRegion("Kindia")
        // Runs the main looper once so the Kindia load starts and blocks before the filter is
        // cleared.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        model.selectionnerRegion(null)
        // Waits for the all-regions load to finish while the Kindia request is still held.
        model.stateFlow.awaitState { !it.chargement }
        // Releases the Kindia request, which now answers after the later load.
        reponse.complete(Unit)
        // Gives the late answer about a second (50 × 20 ms) on the main looper to arrive and be
        // handled.
        repeat(50) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The list is still the all-regions one and loading is over: the late Kindia result did
        // not replace it.
        assertEquals(listOf("riz") to false, model.stateFlow.value.recoltes.map { it.produit } to model.stateFlow.value.chargement)
    }

    @Test
    fun theHubShowsTheRegionsWeatherWithItsAlerts_andTheMarketPrice() {
        val producteur = signedIn("+224620000007")
        publiee(producteur, "riz", 4_000.0, 100)
        publiee(producteur, "mais", 6_000.0, 50)
        tuile("Agriculture")
        // Each line is scrolled to once it is there: the harvests that load above the card push it down.
        defile("29 °C · Nuageux · pluie 12 mm")
        // With both harvests listed and no search, the price matches the mean of the two published
        // prices, 4 000 and 6 000.
        defile("Prix du marché : 5000 GNF/kg")
        defile("N'Zérékoré")
        // Selecting another region reloads the weather card with that region's values and alert.
        compose.onNodeWithText("N'Zérékoré").performClick()
        defile("26 °C · Pluvieux · pluie 75 mm")
        defile("Fortes pluies : protégez les récoltes stockées.")
    }

    @Test
    fun aHarvestOfTheHubOpens_buyKilosWithThePin_paidIntoEscrow() {
        // Registered as a producer by publiee: 100 kg of riz at 5 000 per kg.
        val producteur = signedIn("+224620000007")
        publiee(producteur, "riz", 5_000.0, 100)
        // The buyer signs in last, so the UI runs as the buyer.
        val acheteur = signedIn()
        server.backend.wallet.deposer(acheteur, 150_000)
        tuile("Agriculture")
        defile("riz")
        compose.onNodeWithText("riz").performClick()
        shows("100 kg disponibles")
        compose.onNodeWithText("+").performScrollTo().performClick()
        // Two taps take the quantity from 1 to 3 kg, which the buy button then shows.
        compose.onNodeWithText("+").performClick()
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("Acheter 3 kg").performScrollTo().performClick()
        shows("Code PIN")
        compose.onNodeWithText("Code PIN").performTextInput("0000")
        compose.onNodeWithText("Confirmer").performClick()
        shows("Code PIN incorrect.")
        // The toggle is set again before the retry, after the wrong-PIN attempt.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("Acheter 3 kg").performScrollTo().performClick()
        compose.onNodeWithText("Code PIN").performTextInput("1234")
        compose.onNodeWithText("Confirmer").performClick()
        // The stock drops from 100 to 97 kg after the buy.
        shows("97 kg disponibles")
        // The price waits in escrow until the producer validates the order.
        assertEquals(listOf(135_000L, 15_000L, null), listOf(acheteur, "sequestre", producteur).map { server.backend.wallet.soldes[it] })
    }

    @Test
    fun aUserRegistersAsProducerFromTheProducerSpace() {
        val user = signedIn()
        // A user who isn't yet a producer lands on the registration form in the producer space.
        espaceProducteur()
        shows("S'inscrire comme producteur")
        compose.onNodeWithText("Nom de l'exploitation").performTextInput("Ferme Bah")
        compose.onNodeWithText("Kindia").performClick()
        compose.onNodeWithText("S'inscrire comme producteur").performScrollTo().performClick()
        shows("Bienvenue, Ferme Bah !")
        shows("Aucune récolte publiée")
        // Registration adds this user, and no one else, to the backend's producers.
        assertEquals(setOf(user), server.backend.marche.producteurs)
        // The profile that the client reads back has the region picked in the form.
        assertEquals("Kindia", runBlocking { agriculture.fetchProducteurProfil() }.region)
    }

    /** A producer's 300 kg harvest, a 50 kg order on it paid by another user; the producer's space open; the producer's id. */
    private fun producerSpaceWithAnOrder(produit: String = "manioc"): String {
        // A separate phone number so the producer and the buyer signed in on the next lines are
        // two accounts.
        val producteur = signedIn("+224620000008")
        val recolte = publiee(producteur, produit, 2_000.0, 300)
        // The buyer's 100 000 is exactly 50 kg × 2 000; signing in here makes the buyer the
        // session for the purchase below.
        server.backend.wallet.deposer(signedIn(), 100_000)
        // Buys through the client with the buyer's session, paying 100 000 into escrow.
        runBlocking { agriculture.acheterRecolte(recolte.id, DemandeAchatRecolte(50.0, "retrait", null, "1234")) }
        // Logs back in as the producer, so the producer space opens with the producer's session.
        runBlocking { GlobalContext.get().get<AuthStore>().login("+224620000008", "motdepasse") }
        espaceProducteur()
        return producteur
    }

    @Test
    fun refusingAnOrderRefundsTheBuyerAndPutsTheKilosBackOnSale() {
        producerSpaceWithAnOrder()
        shows("Commandes (1)")
        compose.onNodeWithText("Commandes (1)").performClick()
        compose.onNodeWithText("Refuser").performScrollTo().performClick()
        shows("Commande refusée.")
        // The refund brings the buyer's balance back to the full 100 000.
        assertEquals(100_000L, server.backend.wallet.soldes[server.backend.marche.ventes.single().acheteurId])
        // The 50 kg return to sale, so the harvest again has all 300 kg.
        assertEquals(300.0, runBlocking { agriculture.fetchRecoltesProducteur() }.single().disponibleKg, 0.0)
        // A refused order can't be accepted afterwards.
        assertEquals(409, (runBlocking { agriculture.changerStatutCommande(server.backend.marche.ventes.single().id, "ACCEPTEE") } as ErrorResult).code)
    }

    @Test @Config(qualifiers = "h1000dp")
    fun myFarmValidatesAnOrderAndAddsAnInput_retourAndSystemBackLeaveIt() {
        // A different product from the default, for this test's harvest.
        val producteur = producerSpaceWithAnOrder("sorgho")
        shows("Mon exploitation")
        compose.onNodeWithText("Mon exploitation").performClick()
        shows("Valider")
        compose.onNodeWithText("Valider").performClick()
        shows("📦 Aucune commande.")
        // Validation pays the producer the 100 000 held in escrow.
        assertEquals(100_000L, server.backend.wallet.soldes[producteur])
        compose.onNodeWithText("Mon exploitation").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Ajouter un intrant"))
        compose.onNodeWithText("Ajouter un intrant").performClick()
        shows("Urée 46 %")
        compose.onNodeWithText("Urée 46 %").performClick()
        // Back on the farm once the input is recorded.
        shows("Commandes")
        // The client lists exactly the one input recorded.
        assertEquals(listOf("Urée 46 %"), (runBlocking { agriculture.fetchMesIntrants() } as SuccessResult).data.map { it.nom })
        // An input already on the farm can't be added twice.
        compose.onNodeWithText("Mon exploitation").performClick()
        defile("Ajouter un intrant")
        compose.onNodeWithText("Ajouter un intrant").performClick()
        shows("Urée 46 %")
        // Polls until the input already on the farm is shown disabled, since the list may draw
        // before the farm's inputs load.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Urée 46 %").assertIsNotEnabled() }.isSuccess }
        compose.onNodeWithContentDescription("Retour").performClick()
        shows("Commandes")
        // The harvest still on sale shows under « Mes récoltes du moment », its market price (same name) still on the tall screen.
        compose.onNodeWithText("Mon exploitation").performClick()
        defile("Mes récoltes du moment")
        // A swipe moves the list so that the add-harvest entry below the section comes into view.
        compose.onNode(hasScrollAction()).performTouchInput { swipeUp() }
        shows("Ajouter une récolte")
        // « Retour » after the profitability page leaves the farm for the producer space, and so does system back.
        defile("Surveiller la rentabilité d'une culture")
        compose.onNodeWithText("Surveiller la rentabilité d'une culture").performClick()
        shows("Rentabilité")
        compose.onNodeWithContentDescription("Retour").performClick()
        shows("Commandes")
        // « Retour » from the farm lands on the producer space.
        compose.onNodeWithContentDescription("Retour").performClick()
        shows("Espace producteur")
        compose.onNodeWithText("Mon exploitation").performClick()
        shows("Commandes")
        // System back from the farm also lands on the producer space.
        Espresso.pressBack()
        shows("Espace producteur")
    }

    @Test @Config(qualifiers = "h1000dp")
    fun libraryFiltersByCategoryAndSearch() {
        signedIn()
        tuile("Kaveli Books")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Économie").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Économie").performClick()
        // Each filter reloads the list: waited for until it holds the filtered books only.
        compose.waitUntil(5_000) {
            // Both conditions together: the other category's book is gone and the economics book
            // is present, so a list still showing the old books cannot pass.
            compose.onAllNodesWithText("Contes du Fouta").fetchSemanticsNodes().isEmpty() && compose.onAllNodesWithText("Gérer sa boutique").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Gérer sa boutique").assertIsDisplayed()
        compose.onNodeWithText("Toutes").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Contes du Fouta").fetchSemanticsNodes().isNotEmpty() }
        // The search runs across all categories after « Toutes » is picked.
        compose.onNodeWithText("Rechercher un livre").performTextInput("sylla")
        compose.waitUntil(5_000) {
            // The search drops the economics book and keeps the agronomy one.
            compose.onAllNodesWithText("Gérer sa boutique").fetchSemanticsNodes().isEmpty() && compose.onAllNodesWithText("Bases de l'agronomie").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Bases de l'agronomie").assertIsDisplayed()
    }

    /** « Importer » picks a file on the device: a book descriptor opens its book's page, another file is refused. */
    @Test
    fun importingABookFileOpensItsPage_anotherFileIsRefused() {
        signedIn()
        tuile("Kaveli Books")
        // The activity is needed to register content and to answer the file picker.
        val activity = (compose as AndroidComposeTestRule<*, *>).activity
        fun choisir(contenu: String) {
            // The URI depends on the content's length, so the two files chosen below get different
            // URIs.
            val uri = Uri.parse("content://documents/livre-${contenu.length}")
            // Serves the given text whenever the app opens this URI.
            shadowOf(activity.contentResolver).registerInputStream(uri, contenu.byteInputStream())
            compose.onNodeWithText("Importer").performClick()
            compose.runOnIdle {
                // Answers the picker the app just started with RESULT_OK and this URI, as a picked
                // file would; runOnIdle makes sure the click has launched it.
                shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
            }
        }
        // Plain text is not a book descriptor, so the import is refused with its message.
        choisir("une liste de courses")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Ce fichier n'est pas un livre Kaveli.").fetchSemanticsNodes().isNotEmpty() }
        // A descriptor naming a known book's slug opens that book's page.
        choisir("""{"slug": "contes-du-fouta"}""")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Douze contes recueillis dans les villages du Fouta-Djalon.").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aBookOpensItsPage() {
        signedIn()
        tuile("Kaveli Books")
        defile("Contes du Fouta")
        compose.onNodeWithText("Contes du Fouta").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Douze contes recueillis dans les villages du Fouta-Djalon.").fetchSemanticsNodes().isNotEmpty() }
        // An unknown book id returns 404 as an ErrorResult from the repository.
        assertEquals(404, (runBlocking { GlobalContext.get().get<LibrairieRepository>().fiche("inconnu") } as ErrorResult).code)
    }

    @Test
    fun readerSendsProgressAndWorksheetAnswers() = runBlocking {
        val user = signedIn()
        val librairie = GlobalContext.get().get<LibrairieRepository>()
        // Sends chapter -2 and 150 percent; they arrive as chapter 0 and 100, as the assertion
        // below checks.
        sendProgressionLambda(librairie, "livre1", -2, 150)
        sendWorksheetReponseLambda(librairie, "ws1", "termine", "Facile", buildJsonObject { put("q1", "b") })

        // Progress is stored per user and book, under the key "user/book".
        assertEquals("""{"chapter":0,"offset":0,"pourcentage":100}""", server.backend.marche.progressions["$user/livre1"].toString())
        // The worksheet's data keeps the answer b for q1.
        assertEquals("b", server.backend.marche.reponsesExercices["$user/ws1"]!!["data"]!!.jsonObject["q1"]!!.jsonPrimitive.content)
    }

    @Test
    fun anOwnedBookOpensInTheReader_settingsAreKept_itsCopyIsDownloaded() {
        val user = signedIn()
        // Marks book l1 as owned by this user, so « Lire » opens the reader and not the refusal.
        server.backend.marche.possedes += "$user/l1"
        lire("Contes du Fouta")
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Sommaire").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Sommaire").performClick()
        shows("Chapitre 1 · Contes du Fouta")
        compose.onNodeWithContentDescription("Réglages de lecture").performClick()
        // One tap on A+ gives a text size of 20.
        compose.onNodeWithText("A+").performScrollTo().performClick()
        shows("Taille · 20")
        // The reader's settings are kept in the app's "preferences" SharedPreferences file.
        val prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0)
        // Polls until the stored settings JSON holds size 20, since they are written
        // asynchronously.
        until { prefs.getString("LISEUSE_REGLAGES", null)?.contains("\"taille\":20") == true }
        compose.onNodeWithText("Télécharger pour hors ligne").performScrollTo().performClick()
        shows("Livre disponible hors ligne.")
        // The offline copy saved on the device has version 1.
        assertEquals("1", GlobalContext.get().get<LivresStore>().copie("l1")?.version)
    }

    @Test
    fun aBookTheUserDoesNotOwnIsRefused() {
        signedIn()
        // This user owns no book, so opening this one is refused.
        lire("Gérer sa boutique")
        shows("Ce livre n'est pas dans votre bibliothèque.")
    }

    /** Lets the screen model's coroutines run on the main looper until [done]. */
    /** A harvest put on sale by [producteur] (registered as a producer), through the app's client. */
    private fun publiee(producteur: String, produit: String, prix: Double, kg: Long) = runBlocking {
        // Registers the user as a producer first, since posting a harvest is refused with 403
        // otherwise.
        server.backend.marche.producteurs += producteur
        (agriculture.postRecolte(PublicationRecolte(produit, "", prix, kg, "standard", false, "", "", "")) as SuccessResult).data
    }

    /** Signed in, from the start: the « Explorer » tab, then its tile [nom]. */
    private fun tuile(nom: String) {
        // Waits for a scrollable list before scrolling it to the tile, since the home may still be
        // loading.
        compose.openHome()
        compose.waitUntil(5_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // Scrolls the first scrollable container to the tile, because tiles further down are not
        // composed until scrolled to.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(nom))
        // Takes the first node with the name in case the name appears more than once.
        compose.onAllNodesWithText(nom).onFirst().performClick()
    }

    /** From the start, the Kaveli Books tile, the book [titre]'s page, then « Lire ». */
    private fun lire(titre: String) {
        tuile("Kaveli Books")
        // Scrolls the library list to the title before tapping it.
        defile(titre)
        compose.onNodeWithText(titre).performClick()
        // Waits for the book page's « Lire » button before scrolling to it.
        shows("Lire")
        compose.onNodeWithText("Lire").performScrollTo().performClick()
    }

    /** From the start, the Agriculture tile, then its top bar's « Espace producteur ». */
    private fun espaceProducteur() {
        tuile("Agriculture")
        // The top bar's entry, so no scrolling is needed.
        compose.onNodeWithText("Espace producteur").performClick()
    }

    /** From the start, the Marché's product [nom]: its page. */
    private fun produit(nom: String) {
        tuile("Marché")
        // Scrolls to the product before tapping it, as the list is lazy.
        defile(nom)
        compose.onNodeWithText(nom).performClick()
        // Waits until the product page's add button is composed and in view.
        defile("Ajouter au panier")
    }

    /** Waits for [text] in the screen's lazy list, scrolled to. */
    private fun defile(text: String) = compose.waitUntil(10_000) {
        // Retries the scroll until it succeeds, which happens once the text exists; text-input
        // fields are excluded so that a search box holding the same text doesn't match.
        runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text) and !hasSetTextAction()) }.isSuccess
    }

    /**
     * Waits up to 10 s for any node with exactly this text, without scrolling to it.
     */
    private fun shows(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Alternates main-looper runs with 20 ms sleeps, 200 times (about 4 s plus looper time), and
     * throws once no pass has met the condition.
     */
    private fun until(done: () -> Boolean) {
        repeat(200) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            // Checked after each idle, so work that the looper has just run can satisfy it at
            // once.
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
