/*
 * Exercises the wallet features end to end against the backend that BackendRule provides.
 * Balances, operations, disputes, escrows, cards and diaspora transfers are seeded or read through
 * server.backend.wallet, while the app's clients, repositories and models come from Koin's global
 * context. server.signedIn creates and logs in the current user with a starting balance; other is
 * a second account that is paid or sent to, and logging in to it through AuthStore switches the
 * session until phone logs in again. Screen tests navigate with the helpers, then check both the
 * texts shown and the backend. The camera frame and the test key store outlive a test, so @After
 * and finally blocks reset them.
 */
package com.brivaro.app

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.network.AddContact
import app.data.network.FetchCards
import app.data.network.updatePhysicalCardAddress
import com.brivaro.app.core.platform.ServiceHceBrivaro
import com.brivaro.app.data.repositories.DiasporaRepository
import com.brivaro.app.data.repositories.EnvoyerDiasporaDemande
import com.brivaro.app.data.repositories.EnvoyerDiasporaRequest
import com.brivaro.app.data.repositories.MesTransfertsCall
import com.brivaro.app.data.repositories.BeneficiairesDiasporaCall
import com.brivaro.app.data.repositories.cancelTransfertDiaspora
import app.data.network.FetchRechargeStatus
import app.data.network.RechargeApi
import app.data.network.SubmitRechargeCode
import app.data.network.fetchQrPaiementGenere
import app.data.network.initiateRechargeRequest
import app.data.network.scanQrRequest
import app.network.ApiException
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import com.brivaro.app.domain.wallet.OperateurRecharge
import app.data.network.AirtimeClient
import com.brivaro.app.core.offline.EtatOperation
import com.brivaro.app.core.offline.OfflineOperationQueue
import com.brivaro.app.core.offline.OperationEnFile
import com.brivaro.app.core.auth.AuthManager
import app.data.network.WalletClient
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertThrows
import app.network.SuccessResult
import app.ui.components.formatMontant
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.domain.wallet.DestinataireVirement
import com.brivaro.app.feature.wallet.WalletUiState
import com.brivaro.app.feature.wallet.WalletViewModel
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.placeDevice
import com.brivaro.app.testing.awaitState
import com.brivaro.app.testing.openHome
import com.brivaro.app.testing.openScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubs.camera.DeviceCamera

/** Wallet jobs through the app's Koin and screens, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class WalletTest {
    /**
     * A backend per test instance; signedIn on it creates and logs in the user with a starting
     * balance and returns that user's id.
     */
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    /**
     * The current user's number, used to log back in after acting as other.
     */
    private val phone = "+224620000010"
    /**
     * A second account, present once signedIn has run: tests look it up by this number as
     * merchant, recipient or seller.
     */
    private val other = "+224620000020"


    /**
     * Asks Koin on each call; tests keep the model they got in a local.
     */
    private fun viewModel() = GlobalContext.get().get<WalletViewModel>()

    /** The app from its start, signed in, on the main screen's « Argent » tab: the wallet's dashboard. */
    private fun openWallet() {
        compose.openScreen()
        // The Role.Tab condition narrows the match to the tab itself, since "Argent" also labels
        // the home's row of tiles.
        val tab = hasText("Argent") and androidx.compose.ui.test.SemanticsMatcher.expectValue(
            androidx.compose.ui.semantics.SemanticsProperties.Role, androidx.compose.ui.semantics.Role.Tab)
        // The main screen appears only after start-up and sign-in, hence the ten-second wait.
        compose.waitUntil(10_000) { compose.onAllNodes(tab).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(tab).performClick()
        shows("Mon portefeuille")
    }

    /** The app from its start, signed in, on the home's tile [label] (Argent's row). */
    private fun homeTile(label: String) {
        compose.openHome()
        // hasClickAction skips texts that repeat the label without being the tile.
        val tile = hasText(label) and androidx.compose.ui.test.hasClickAction()
        compose.waitUntil(10_000) { compose.onAllNodes(tile).fetchSemanticsNodes().isNotEmpty() }
        // performScrollTo makes the tile reachable before the click.
        compose.onNode(tile).performScrollTo().performClick()
    }

    /** The app from its start, signed in: the home's « Acheter » chip, then its « QR Code » tile (the QR centre). */
    private fun openQrCentre() {
        compose.openHome()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Acheter").fetchSemanticsNodes().isNotEmpty() }
        // The first of the "Acheter" nodes is the chip.
        compose.onAllNodesWithText("Acheter")[0].performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("QR Code").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("QR Code").performScrollTo().performClick()
    }

    /** An entry of the diaspora hub, scrolled to once the hub's list is there. */
    private fun hubEntry(label: String) {
        // performScrollToNode throws while the list lacks the label, so runCatching turns each try
        // into a yes or no until the entries have loaded.
        compose.waitUntil(10_000) { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(label)) }.isSuccess }
        compose.onNodeWithText(label).performClick()
    }

    /** A dashboard's quick action, or an entry of its « Plus » sheet. */
    private fun walletAction(label: String, inSheet: Boolean = false) {
        openWallet()
        // Sheet entries exist only after "Plus" opens the sheet.
        if (inSheet) compose.onNodeWithText("Plus").performClick()
        shows(label)
        compose.onNodeWithText(label).performClick()
    }

    /**
     * Waits through awaitState and returns the first state that done accepts.
     */
    private fun WalletViewModel.await(done: (WalletUiState) -> Boolean) = state.awaitState(done)

    @Test
    fun theDashboardShowsTheBalanceAndRecentOperations() {
        // The starting balance also shows as a "Dépôt agent" operation in the recent list.
        server.signedIn(150_000)
        openWallet()
        shows(formatMontant(150_000L))
        shows("Dépôt agent")
    }

    @Test
    fun historyPagesUntilTheLastOperation() {
        val me = server.signedIn(0)
        // 25 deposits of 1 000 on a user who starts at 0 with no operation of his own.
        repeat(25) { server.backend.wallet.deposer(me, 1_000) }
        val vm = viewModel()
        vm.loadWallet()
        // The first load brings one page: 20 of the 25.
        assertEquals(20, vm.await { !it.isLoading && it.wallet != null }.transactions.size)
        vm.loadMoreTransactions()
        // The next page adds the remaining 5, after which hasMore is false.
        val s = vm.await { it.transactions.size == 25 }
        assertEquals(false, s.hasMore)
        // 25 × 1 000 = 25 000.
        assertEquals(25_000L, s.wallet?.solde)
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** A back camera, allowed, with a QR code of [text] held before it (before the page asks for the camera). */
    private fun showToCamera(text: String) {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Grants the camera permission and declares a camera feature before any page checks for
        // them.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true)
        // Encodes the text as a 240 × 240 QR bit matrix.
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240)
        // Row-major pixels: index i is column i % 240 of row i / 240, so i = 241 is column 1 of
        // row 1; set bits become black.
        val pixels = IntArray(240 * 240) { i -> if (matrix[i % 240, i / 240]) android.graphics.Color.BLACK else android.graphics.Color.WHITE }
        // The camera frames show this image from now on, until present(null).
        DeviceCamera.present(android.graphics.Bitmap.createBitmap(pixels, 240, 240, android.graphics.Bitmap.Config.ARGB_8888))
    }

    /**
     * present is called on the type, so what it holds outlives the test instance; clearing it
     * after each test keeps the next one from reading a leftover code.
     */
    @org.junit.After
    fun nothingBeforeTheCamera() = DeviceCamera.present(null)

    /**
     * Waits up to ten seconds for any node whose text contains [text], so a fragment of a longer
     * sentence counts.
     */
    private fun shows(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun historyScreenFiltersByKind() {
        server.signedIn(40_000)
        walletAction("Historique")
        shows("Tout")
        shows("Dépôt agent")
        shows("Envoyé")
        // A user with only the starting deposit has nothing under the sent filter.
        compose.onNodeWithText("Envoyé").performClick()
        shows("Aucune opération")
        // The deposit filter brings the starting operation back.
        compose.onNodeWithText("Dépôt").performClick()
        shows("Dépôt agent")
    }

    @Test
    fun openOneOperation() {
        val me = server.signedIn(40_000)
        // The starting balance's operation is the one credited to me.
        val op = server.backend.wallet.operations.first { it.credit == me }
        openWallet()
        shows("Dépôt agent")
        compose.onNodeWithText("Dépôt agent").performClick()
        // The detail page shows the operation's id as its reference.
        shows("Référence : ${op.id}")
        compose.onNodeWithText("Dépôt").assertExists()
    }

    /** « Aujourd'hui »'s « Payer » opens the pay page (`QrScannerScreen` → `WalletQRPayScreen`), whose camera reads the merchant's code. */
    @Test
    fun payAMerchantQrFromThePayPage_wrongPinRefused_thenPaid() {
        val me = server.signedIn(30_000)
        // The merchant is the other account.
        val merchant = server.backend.auth.accounts.values.first { it.telephone == other }
        // The code is issued under the signed-in account, so the merchant signs in to make it.
        runBlocking { koin<AuthStore>().login(other, "motdepasse") }
        // 12 000 with a reason padded with spaces; the returned qrCode is what the camera will
        // show.
        val code = runBlocking { fetchQrPaiementGenere(koin(), 12_000, " Facture 7 ") }.qrCode
        // Back to the payer before the app starts.
        runBlocking { koin<AuthStore>().login(phone, "motdepasse") }
        // Held up before the app opens, so the pay page's camera reads it as soon as it runs.
        showToCamera(code)
        compose.openScreen()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Aujourd'hui").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Aujourd'hui").performClick()
        shows("Payer")
        compose.onNodeWithText("Payer").performClick()
        shows("Ibrahima Diallo")
        // Takes the code away once the payee is shown, so the scanner does not read it again
        // during payment.
        DeviceCamera.present(null)
        shows(formatMontant(12_000L))
        compose.onNodeWithText("Payer").performClick()
        compose.onNodeWithText("Code PIN").performTextReplacement("9999")
        compose.onNodeWithText("Confirmer").performClick()
        shows("Code PIN incorrect.")
        // A wrong PIN moves nothing.
        assertEquals(30_000L, server.backend.wallet.soldes[me])
        compose.onNodeWithText("Code PIN").performTextReplacement("1234")
        compose.onNodeWithText("Confirmer").performClick()
        // Both the code field and the PIN field gone means the flow has left the pay page.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Code du QR").fetchSemanticsNodes().isEmpty() && compose.onAllNodesWithText("Code PIN").fetchSemanticsNodes().isEmpty() }
        // 30 000 − 12 000 = 18 000: this merchant payment carries no fee.
        assertEquals(18_000L, server.backend.wallet.soldes[me])
        // The merchant, at 0 before, receives the full 12 000.
        assertEquals(12_000L, server.backend.wallet.soldes[merchant.id])
    }

    @Test
    fun topUpByOperatorThenByVoucherCode() = runBlocking {
        val me = server.signedIn(0)
        val api = koin<RechargeApi>()
        // Starting an operator top-up returns the gateway number the money is to go to.
        val started = initiateRechargeRequest(api, 25_000, OperateurRecharge.ORANGE_MONEY, phone)
        assertEquals("+224620990001", started.numeroPasserelle)
        // The top-up stays pending until the backend confirms it.
        assertEquals("pending", FetchRechargeStatus(api, started.id)().statut)
        // Confirms the top-up on the backend, in the operator's place.
        server.backend.wallet.confirmerRecharge(started.id)
        assertEquals("credited", FetchRechargeStatus(api, started.id)().statut)

        // The voucher adds 5 000 to the 25 000 already credited.
        assertEquals(30_000L, SubmitRechargeCode(api, "BRV-RECH-5000")().nouveauSolde)
        // A used voucher is no longer found: 404.
        assertEquals(404, assertThrows(ApiException::class.java) { runBlocking { SubmitRechargeCode(api, "BRV-RECH-5000")() } }.status)
        // The refused second use added nothing.
        assertEquals(30_000L, server.backend.wallet.soldes[me])
    }

    @Test
    fun topUpScreenWaitsForTheOperatorThenTakesAVoucherCode() {
        val me = server.signedIn(0)
        walletAction("Recharger")
        shows("Orange Money")
        compose.onNodeWithText("Orange Money").performClick()
        compose.onNodeWithText("Montant à recharger").performTextReplacement("25000")
        compose.onNodeWithText("Numéro du compte mobile money").performTextReplacement(phone)
        compose.onNodeWithText("Continuer").performClick()
        // The screen shows the gateway number to pay.
        shows("au +224620990001")
        shows("En attente de la confirmation")
        // keys.single(): the one top-up started on screen.
        server.backend.wallet.confirmerRecharge(server.backend.wallet.recharges.keys.single())
        // The screen notices the confirmation without a tap, so it keeps reading the status.
        shows("Recharge reçue : +${formatMontant(25_000L)}")
        compose.onNodeWithText("Code de recharge").performClick()
        compose.onNodeWithText("Code prépayé").performTextReplacement("BRV-RECH-5000")
        compose.onNodeWithText("Valider le code").performClick()
        // 25 000 + 5 000 from the voucher.
        shows("Nouveau solde : ${formatMontant(30_000L)}")
        assertEquals(30_000L, server.backend.wallet.soldes[me])
    }

    /**
     * From the dashboard's « Envoyer »: a Brivaro address (MID) typed in the number's field turns
     * it into the MID field; a wrong PIN gives the server's message and moves nothing; once sent, the
     * page opened again starts on the form, not on the last success.
     */
    @Test
    fun sendToAMidWithTheQuoteAndPin_wrongPinRefused_thenSentOnce() {
        val me = server.signedIn(50_000)
        val ibrahima = server.backend.auth.accounts.values.first { it.telephone == other }
        // The recipient's MID as the backend derives it.
        val mid = server.backend.wallet.midOf(ibrahima)
        walletAction("Envoyer")
        compose.onNodeWithText("Téléphone du destinataire").performTextReplacement(mid)
        // Typing a MID into the number field turned it into the MID field.
        compose.onNodeWithText("Adresse Brivaro (MID)").assertExists()
        compose.onNodeWithText("Montant à envoyer").performTextReplacement("12000")
        // The button enables only once the form is complete; the wait covers the quote's reply.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Envoyer") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Envoyer").performClick()
        // 12 000 plus a fee of 120, that is 1 %, makes 12 120.
        shows("Total débité : ${formatMontant(12_120L)}")
        compose.onNodeWithText("Code PIN").performTextReplacement("9999")
        compose.onNodeWithText("Confirmer").performClick()
        shows("Code PIN incorrect.")
        // Unchanged after the wrong PIN.
        assertEquals(50_000L, server.backend.wallet.soldes[me])
        compose.onNodeWithText("Code PIN").performTextReplacement("1234")
        compose.onNodeWithText("Confirmer").performClick()
        shows("Transfert réussi")
        // 50 000 − 12 120 = 37 880 for me; the recipient gets 12 000, the fee staying with the
        // service.
        assertEquals(listOf(37_880L, 12_000L), listOf(server.backend.wallet.soldes[me], server.backend.wallet.soldes[ibrahima.id]))
        // "Retour" is a text button on the success page.
        compose.onNodeWithText("Retour").performClick()
        shows("Mon portefeuille")
        compose.onNodeWithText("Envoyer").performClick()
        shows("Montant à envoyer")
        // Opened again, the page starts on the form.
        compose.onNodeWithText("Transfert réussi").assertDoesNotExist()
    }

    /** Sending to a contact picked from the book, then another number typed: the receipt names the number typed, not the contact. */
    @Test
    fun aNumberTypedAfterPickingAContactIsNotCreditedToThatContact() {
        server.signedIn(50_000)
        // A third account, the one whose number is typed after picking the contact.
        server.backend.auth.createUser("+224620000030", "motdepasse", "4321", "Mariama", "Bah")
        // Puts the other account in my contact book through the app's call.
        runBlocking { AddContact(koin(), DestinataireVirement.Telephone(other), "Ibrahima")() }
        walletAction("Envoyer")
        compose.onNodeWithText("Carnet d'adresses").performClick()
        shows("Ibrahima")
        compose.onNodeWithText("Ibrahima").performClick()
        // Overwrites the number the picked contact filled in.
        compose.onNodeWithText("Téléphone du destinataire").performTextReplacement("+224620000030")
        compose.onNodeWithText("Montant à envoyer").performTextReplacement("12000")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Envoyer") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Envoyer").performClick()
        compose.onNodeWithText("Code PIN").performTextReplacement("1234")
        compose.onNodeWithText("Confirmer").performClick()
        shows("vers +224620000030 a été envoyé")
    }

    @Test
    fun beneficiaryBookFromTheDashboardSheet_addsListsAndRemovesAfterConfirmation() {
        val me = server.signedIn(0)
        walletAction("Mes bénéficiaires", inSheet = true)
        shows("Aucun bénéficiaire pour l'instant")
        compose.onNodeWithText("Ajouter un bénéficiaire").performClick()
        compose.onNodeWithText("Numéro de téléphone").performTextReplacement(other)
        // The name is padded with spaces and comes back trimmed in the confirmation.
        compose.onNodeWithText("Nom à afficher (facultatif)").performTextReplacement(" Ibrahima ")
        compose.onNodeWithText("Enregistrer").performClick()
        shows("Ibrahima est dans le carnet.")
        // One entry stored in my book on the backend.
        assertEquals(1, server.backend.wallet.carnets[me].orEmpty().size)
        shows("Retirer")
        compose.onNodeWithText("Retirer").performScrollTo().performClick()
        shows("Retirer Ibrahima ?")
        // The last "Retirer" is the confirmation dialog's; the first was the row's.
        compose.onAllNodesWithText("Retirer").onLast().performClick()
        shows("Bénéficiaire retiré.")
        shows("Aucun bénéficiaire pour l'instant")
        // Removed on the backend too.
        assertTrue(server.backend.wallet.carnets[me].orEmpty().isEmpty())
    }

    /**
     * Builds an offline payment settlement for the queue: the default body carries fields derived
     * from cle, jusqua at Long.MAX_VALUE never expires, and creeLe sets its place in the sending
     * order.
     */
    private fun reglement(cle: String, creeLe: Long, corps: String = """{"certificat":"c-$cle","paiement":"p-$cle"}""", jusqua: Long = Long.MAX_VALUE) =
        OperationEnFile(cle, "/api/v1/pay/hors-ligne/reglements", corps, "Paiement hors ligne", jusqua, creeLe)

    @Test
    fun offlineSettlementsFlushInOrder_refusedOnes4xx_retryStopsTheFlush() = runBlocking {
        server.signedIn(0)
        val queue = koin<OfflineOperationQueue>()
        // Saved before the first one; the flush below still sends by creeLe.
        queue.saveOperation(reglement("hl-second-0001", 2))
        queue.saveOperation(reglement("hl-first-00001", 1))
        // An empty body lacks the settlement's fields and is refused.
        queue.saveOperation(reglement("hl-badbody-001", 3, corps = "{}"))
        // A jusqua of 1 is long past, so this one counts as refused without settling.
        queue.saveOperation(reglement("hl-expired-001", 4, jusqua = 1))
        queue.saveOperation(reglement("hl-fourth-0001", 5))
        val r = queue.flushOperations()
        // Of five: creeLe 1, 2 and 5 acknowledged, the empty body and the expired one refused,
        // none left.
        assertEquals(listOf(3, 2, 0), listOf(r.acquittees, r.refusees, r.restantes))
        // Settled in creeLe order 1, 2, 5, whatever the save order.
        assertEquals(listOf("hl-first-00001", "hl-second-0001", "hl-fourth-0001"), server.backend.wallet.reglements.keys.toList())
        // A refused operation stays in the pending list, marked REFUSEE.
        assertEquals(EtatOperation.REFUSEE, queue.pending.value.first { it.cle == "hl-badbody-001" }.etat)

        // Signed out: 401 is retried later, and the later operation is not sent ahead of it.
        koin<AuthManager>().storeTokens("invalide", null)
        queue.saveOperation(reglement("hl-later-00001", 6))
        queue.saveOperation(reglement("hl-later-00002", 7))
        // The first later operation is tried once and kept; the second is not sent ahead of it.
        val retry = queue.flushOperations()
        assertEquals(2, retry.restantes)
        assertEquals(1, queue.pending.value.first { it.cle == "hl-later-00001" }.tentatives)
        assertEquals(0, queue.pending.value.first { it.cle == "hl-later-00002" }.tentatives)
        // Still only the three settlements from the first flush.
        assertEquals(3, server.backend.wallet.reglements.size)
    }

    /**
     * Runs on a 1000 dp tall screen.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun cashbackEarnedOnASendIsShownWithItsHistory() {
        server.signedIn(100_000)
        // Sends 50 000 of the 100 000 through the client; getOrThrow fails the test on a refusal.
        runBlocking { koin<WalletClient>().envoyer(DestinataireVirement.Telephone(other), 50_000, "Loyer", "1234").getOrThrow() }
        homeTile("Cashback")
        // A 50 000 send earns 50 points, worth 500.
        shows("50 points")
        shows("Valeur : ${formatMontant(500L)}")
        // The history line for the points earned.
        shows("+50 pts")
    }

    @Test
    fun pointsAreConvertedToBalanceOnTheConversionScreen() {
        val me = server.signedIn(100_000)
        runBlocking { koin<WalletClient>().envoyer(DestinataireVirement.Telephone(other), 50_000, "Loyer", "1234").getOrThrow() }
        walletAction("Convertir")
        shows("50 points")
        // Pressed through its click action.
        compose.onNodeWithText("Convertir en solde").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        // After converting, the points' value reads 0.
        shows("Valeur : ${formatMontant(0L)}")
        assertEquals(50_000L, server.backend.wallet.soldes[me])
    }

    /** Points converted elsewhere since the page was drawn: the conversion shows the server's refusal. */
    @Test
    fun aRefusedConversionShowsTheServersMessage() {
        server.signedIn(100_000)
        runBlocking { koin<WalletClient>().envoyer(DestinataireVirement.Telephone(other), 50_000, "Loyer", "1234").getOrThrow() }
        walletAction("Convertir")
        shows("50 points")
        // Redeems all 50 points through the client while the page still shows them.
        runBlocking { koin<app.data.network.CashbackClient>().redeemCashback(50)() }
        compose.onNodeWithText("Convertir en solde").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        // The page then shows the server's refusal.
        shows("Points insuffisants.")
    }

    /** The text of the first node that shows [part]. */
    private fun textWith(part: String): String {
        shows(part)
        // The first matching node; its Text parts joined give the whole string, such as the full
        // code starting "BRV-".
        return compose.onAllNodes(hasText(part, substring = true)).fetchSemanticsNodes().first()
            .config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString("")
    }

    /** « Recevoir » makes a code for the amount and reason typed (none for a zero amount); the payer who scans it is asked that amount. */
    @Test
    fun receiveScreenMakesACodeForTheAmountTyped() {
        server.signedIn(0)
        walletAction("Recevoir")
        // An amount of 0 means a free amount, for which no code can be generated.
        compose.onNodeWithText("Montant à recevoir (GNF)").performTextReplacement("0")
        shows("Montant libre")
        compose.onNodeWithText("Générer le code QR").assertIsNotEnabled()
        compose.onNodeWithText("Montant à recevoir (GNF)").performTextReplacement("25000")
        compose.onNodeWithText("Motif (facultatif)").performTextReplacement("Riz 25 kg")
        compose.onNodeWithText("Générer le code QR").performScrollTo().performClick()
        val code = textWith("BRV-")
        shows(formatMontant(25_000L))
        // « Copier le code » puts the code on the clipboard; « Partager » opens the share sheet with it.
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        compose.onNodeWithContentDescription("Copier le code").performClick()
        // runOnIdle lets the copy finish before the primary clip is read.
        compose.runOnIdle { assertEquals(code, app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()) }
        compose.onNodeWithText("Partager").performClick()
        // The share tap starts a chooser, which Robolectric records as the next started activity.
        val sheet = compose.runOnIdle { shadowOf(app).nextStartedActivity }
        assertEquals(android.content.Intent.ACTION_CHOOSER, sheet.action)
        // The chooser wraps the send intent in EXTRA_INTENT; this getParcelableExtra overload
        // takes the expected class.
        val send = sheet.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertEquals(listOf(android.content.Intent.ACTION_SEND, code), listOf(send.action, send.getStringExtra(android.content.Intent.EXTRA_TEXT)))
        // The other account scans the code to see what a payer is asked.
        runBlocking { koin<AuthStore>().login(other, "motdepasse") }
        val scanned = runBlocking { scanQrRequest(koin(), code) }
        // The payer sees me as beneficiary, with 25 000 and the reason typed.
        assertEquals(listOf("Awa Camara", 25_000L, "Riz 25 kg"), listOf(scanned.beneficiaire, scanned.montant, scanned.motif))
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun merchantCodeForAnAmountAndReasonFromTheQrCentre() {
        server.signedIn(0)
        openQrCentre()
        shows("Marchand")
        compose.onNodeWithText("Marchand").performClick()
        compose.onNodeWithText("Montant à recevoir (GNF)").performTextReplacement("12000")
        compose.onNodeWithText("Motif (facultatif)").performTextReplacement("Riz 25 kg")
        compose.onNodeWithText("Générer le code QR").performClick()
        val code = textWith("BRV-")
        runBlocking { koin<AuthStore>().login(other, "motdepasse") }
        val scanned = runBlocking { scanQrRequest(koin(), code) }
        assertEquals(listOf("Awa Camara", 12_000L, "Riz 25 kg"), listOf(scanned.beneficiaire, scanned.montant, scanned.motif))
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun myAirtimePurchasesAreListedOnTheAirtimeScreen() {
        server.signedIn(20_000)
        // Buys 10 000 of airtime for a number with PIN 1234.
        val cmd = runBlocking { koin<AirtimeClient>().sendAirtime("+224621234567", 10_000, "1234")() }
        // Confirms the purchase on the backend, so the screen lists it as confirmed.
        server.backend.wallet.confirmerAirtime(cmd.id)
        homeTile("Airtime")
        shows("Dernières recharges")
        // Each line reads number · amount · status.
        shows("${cmd.phoneDest} · ${formatMontant(10_000L)} · confirmed")
    }

    @Test
    fun buyAirtimeWithPin_statusIsPolled_historyLists() = runBlocking {
        val me = server.signedIn(20_000)
        val airtime = koin<AirtimeClient>()
        // The operator list gives "orange" the prefix "62"; numbers starting with it go to that
        // operator.
        assertTrue(airtime.airtimeOperators()().first { it.code == "orange" }.prefixes.contains("62"))
        // Wrong PIN: 403, nothing bought.
        assertEquals(403, assertThrows(ApiException::class.java) { runBlocking { airtime.sendAirtime("+224621234567", 10_000, "0000")() } }.status)
        val cmd = airtime.sendAirtime("+224621234567", 10_000, "1234")()
        // The operator comes from the number's prefix.
        assertEquals("orange", cmd.operateur)
        // "assigned" until the backend confirms.
        assertEquals("assigned", airtime.airtimeStatus(cmd.id)().statut)
        server.backend.wallet.confirmerAirtime(cmd.id)
        assertEquals("confirmed", airtime.airtimeStatus(cmd.id)().statut)
        // The history lists only this purchase.
        assertEquals(listOf(cmd.id), airtime.airtimeHistory(5)().map { it.id })
        // 10 000 plus a fee of 150: 20 000 − 10 150 = 9 850.
        assertEquals(20_000L - 10_000 - 150, server.backend.wallet.soldes[me])
    }

    /** From the home's « Airtime » tile: an amount out of the operator's limits is shown as such; two top-ups in a row, back to the form between them. */
    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun airtimeDetectsTheOperator_buysWithThePin_thenASecondTopUp() {
        val me = server.signedIn(40_000)
        homeTile("Airtime")
        // One top-up through the form: number, amount, waiting for the enabled button, then the
        // PIN.
        fun recharge(numero: String, montant: String) {
            compose.onNodeWithText("Numéro à recharger").performTextReplacement(numero)
            compose.onNodeWithText("Montant (GNF)").performTextReplacement(montant)
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Recharger") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Recharger").performScrollTo().performClick()
            compose.onNodeWithText("Code PIN").performTextReplacement("1234")
            compose.onNodeWithText("Confirmer").performScrollTo().performClick()
            shows("Recharge en cours")
        }
        // Spaces in the typed number do not stop the operator's detection.
        compose.onNodeWithText("Numéro à recharger").performTextReplacement("621 23 45 67")
        shows("Opérateur : Orange Guinée")
        // 500 lies outside the operator's limits, which the screen reports.
        compose.onNodeWithText("Montant (GNF)").performTextReplacement("500")
        shows("Montant entre")
        recharge("621 23 45 67", "10000")
        // Back to the form between the two top-ups.
        compose.onNodeWithContentDescription("Retour").performClick()
        recharge("664 11 22 33", "5000")
        // The second number's prefix gives another operator.
        shows("MTN Guinée")
        // Fees of 150 on 10 000 and 75 on 5 000, that is 1.5 %: 40 000 − 10 150 − 5 075 = 24 775.
        assertEquals(40_000L - 10_150 - 5_075, server.backend.wallet.soldes[me])
    }

    @Test
    fun disputesListFiltersByStatus() {
        val me = server.signedIn(0)
        // Builds a dispute as the backend stores it, with me as plaintiff.
        fun litige(id: String, statut: String, description: String) = kotlinx.serialization.json.Json.parseToJsonElement(
            """{"id":"$id","escrow_id":"e-$id","plaignant_id":"$me","defendeur_id":"x","categorie":"non_livraison","description":"$description","statut":"$statut","date_creation":"2026-01-01"}"""
        ) as kotlinx.serialization.json.JsonObject
        // One under mediation and one resolved.
        server.backend.wallet.litiges += listOf(litige("l1", "mediation_ia", "Colis jamais reçu"), litige("l2", "resolu", "Article abîmé"))
        walletAction("Litiges")
        shows("Colis jamais reçu")
        compose.onNodeWithText("Article abîmé").assertExists()
        // "Résolus" keeps only the resolved one.
        compose.onNodeWithText("Résolus").performClick()
        shows("Article abîmé")
        compose.onNodeWithText("Colis jamais reçu").assertDoesNotExist()
    }

    @Test
    fun openADisputeOnAnEscrowedPayment() {
        val me = server.signedIn(0)
        // An escrowed payment from me, still held, on which a dispute can be opened.
        server.backend.wallet.escrows += kotlinx.serialization.json.Json.parseToJsonElement(
            """{"id":"e1","buyer_id":"$me","seller_id":"s1","seller_name":"Boutique Kaloum","amount":45000,"status":"held","created_at":"2026-01-01"}"""
        ) as kotlinx.serialization.json.JsonObject
        walletAction("Litiges")
        shows("Nouveau")
        compose.onNodeWithText("Nouveau").performClick()
        shows("Boutique Kaloum")
        // Substring match: the row shows the seller's name among other text.
        compose.onNodeWithText("Boutique Kaloum", substring = true).performClick()
        compose.onNodeWithText("Non livré").performClick()
        compose.onNodeWithText("Décrivez le problème").performTextReplacement("Colis jamais livré")
        compose.onNodeWithText("Ouvrir le litige").performScrollTo().performClick()
        shows("Mes litiges")
        shows("Colis jamais livré")
        val litige = server.backend.wallet.litiges.single()
        // The dispute links the escrow, me, its seller and the category picked.
        assertEquals(listOf("e1", me, "s1", "non_livraison"), listOf("escrow_id", "plaignant_id", "defendeur_id", "categorie").map { (litige[it] as kotlinx.serialization.json.JsonPrimitive).content })
        // Opening the dispute marks the escrow "disputed"; the JSON value prints with its quotes.
        assertEquals("\"disputed\"", server.backend.wallet.escrows.single()["status"].toString())
    }

    /** Disputes under mediation, from the list: I accept the proposal the other party accepted (resolved), I refuse another one (arbitration). */
    @Test
    fun theMediationsProposalIsAcceptedOrRefusedOnTheDisputePage() {
        val me = server.signedIn(0)
        // A dispute under mediation with a proposal; accepteePar is spliced raw into the JSON
        // array, so it is a quoted id or nothing.
        fun litige(id: String, description: String, accepteePar: String) = kotlinx.serialization.json.Json.parseToJsonElement(
            """{"id":"$id","escrow_id":"e-$id","plaignant_id":"$me","defendeur_id":"x","categorie":"non_livraison","description":"$description","statut":"mediation_ia",""" +
                """"mediation_ia_proposition":"Partage : 20000 GNF à chaque partie","mediation_ia_acceptee_par":[$accepteePar],"escrow_amount":40000,"date_creation":"2026-01-01"}"""
        ) as kotlinx.serialization.json.JsonObject
        // The first is already accepted by "x", its defendant; the second by nobody.
        server.backend.wallet.litiges += listOf(litige("l1", "Colis jamais reçu", "\"x\""), litige("l2", "Article abîmé à la livraison", ""))
        fun statut(i: Int) = (server.backend.wallet.litiges[i]["statut"] as kotlinx.serialization.json.JsonPrimitive).content
        walletAction("Litiges")
        shows("Colis jamais reçu")
        compose.onNodeWithText("Colis jamais reçu").performClick()
        shows("Accepter la proposition")
        compose.onNodeWithText("Accepter la proposition").performScrollTo().performClick()
        shows("Proposition acceptée")
        // Both parties now accept, so the dispute is resolved.
        assertEquals("resolu", statut(0))
        compose.onNodeWithContentDescription("Retour").performClick()
        shows("Article abîmé à la livraison")
        compose.onNodeWithText("Article abîmé à la livraison").performClick()
        shows("Refuser la proposition")
        compose.onNodeWithText("Refuser la proposition").performScrollTo().performClick()
        shows("Proposition refusée : le litige passe en arbitrage")
        // A refusal sends the dispute to arbitration.
        assertEquals("arbitrage", statut(1))
    }

    /** On a dispute's page, « Déposer une photo » picks one on the device (it joins the proofs), then « Signer et soumettre » asks for mediation. */
    @Test
    fun disputePageFromTheListTakesAPhotoThenAsksForMediation() {
        val me = server.signedIn(0)
        server.backend.wallet.litiges += kotlinx.serialization.json.Json.parseToJsonElement(
            """{"id":"l1","escrow_id":"e1","plaignant_id":"$me","defendeur_id":"x","categorie":"non_livraison","description":"Colis jamais reçu","statut":"ouvert","escrow_amount":40000,"date_creation":"2026-01-01"}"""
        ) as kotlinx.serialization.json.JsonObject
        walletAction("Litiges")
        shows("Colis jamais reçu")
        compose.onNodeWithText("Colis jamais reçu").performClick()
        shows("Photos : 0")
        // Casts to the Android rule to reach its activity, whose content resolver and results the
        // picker goes through.
        val activity = (compose as androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>).activity
        fun choisir(nom: String, octets: ByteArray) {
            val uri = android.net.Uri.parse("content://media/$nom")
            // Registers the bytes served for that URI.
            shadowOf(activity.contentResolver).registerInputStream(uri, octets.inputStream())
            compose.onNodeWithText("Déposer une photo").performClick()
            // Answers the activity the tap started with RESULT_OK and the URI, as a picker would.
            compose.runOnIdle { shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri)) }
        }
        // Text content is refused.
        choisir("notes.txt", "pas une photo".toByteArray())
        shows("Seules les photos sont acceptées.")
        // Four bytes accepted as a photo.
        choisir("colis.jpg", byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0))
        shows("Photos : 1")
        // One photo stored on the backend, with its 4 bytes.
        assertEquals(listOf(4), server.backend.wallet.photosLitiges.values.map { it.size })
        compose.onNodeWithText("Signer et soumettre").performScrollTo().performClick()
        shows("Proposition de médiation : Partage : 20000 GNF à chaque partie")
        // Submitting moves the dispute to "mediation_ia" and shows the proposal.
        assertEquals("mediation_ia", server.backend.wallet.litiges.single()["statut"]!!.let { (it as kotlinx.serialization.json.JsonPrimitive).content })
    }

    @Test
    fun theBuyerReleasesThePaymentToTheSellerThenClosesTheDispute() {
        val me = server.signedIn(0)
        val seller = server.backend.auth.accounts.values.first { it.telephone == other }.id
        // An escrow of 40 000 already disputed, the seller being the other account.
        server.backend.wallet.escrows += kotlinx.serialization.json.Json.parseToJsonElement(
            """{"id":"e1","buyer_id":"$me","seller_id":"$seller","amount":40000,"status":"disputed","created_at":"2026-01-01"}"""
        ) as kotlinx.serialization.json.JsonObject
        server.backend.wallet.litiges += kotlinx.serialization.json.Json.parseToJsonElement(
            """{"id":"l1","escrow_id":"e1","plaignant_id":"$me","defendeur_id":"$seller","categorie":"non_livraison","description":"Colis jamais reçu","statut":"ouvert","escrow_amount":40000,"date_creation":"2026-01-01"}"""
        ) as kotlinx.serialization.json.JsonObject
        fun statut(l: kotlinx.serialization.json.JsonObject, k: String) = (l[k] as kotlinx.serialization.json.JsonPrimitive).content
        walletAction("Litiges")
        shows("Colis jamais reçu")
        compose.onNodeWithText("Colis jamais reçu").performClick()
        shows("Rembourser l'acheteur")
        compose.onNodeWithText("Rembourser l'acheteur").performScrollTo().performClick()
        // Refunding the buyer is refused in this state; the dispute stays open.
        shows("Action impossible sur ce litige.")
        assertEquals("ouvert", statut(server.backend.wallet.litiges.single(), "statut"))
        compose.onNodeWithText("Libérer le paiement au vendeur").performScrollTo().performClick()
        shows("Paiement libéré au vendeur")
        // The seller, at 0 before, now holds the 40 000.
        assertEquals(40_000L, server.backend.wallet.soldes[seller])
        assertEquals("released", statut(server.backend.wallet.escrows.single(), "status"))
        compose.onNodeWithText("Clôturer le litige").performScrollTo().performClick()
        shows("Litige clôturé")
        // Closed: "ferme".
        assertEquals("ferme", statut(server.backend.wallet.litiges.single(), "statut"))
    }

    @Test
    fun withdrawToMobileMoneyWithPin() {
        val me = server.signedIn(50_000)
        walletAction("Retirer", inSheet = true)
        shows("Montant à retirer")
        compose.onNodeWithText("Montant à retirer").performTextReplacement("20000")
        compose.onNodeWithText("Orange Money").performClick()
        compose.onNodeWithText("Numéro de réception").performTextReplacement("+224621112233")
        // 20 000 plus a 1 % fee of 200.
        shows("Total débité : ${formatMontant(20_200L)}")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Continuer") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Continuer").performScrollTo().performClick()
        shows("Confirmer le retrait")
        compose.onNodeWithText("Code PIN").performTextReplacement("1234")
        // Pressed through its click action.
        compose.onNodeWithText("Retirer").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        shows("Retrait effectué")
        // 50 000 − 20 200 = 29 800.
        assertEquals(29_800L, server.backend.wallet.soldes[me])
    }

    /** From « Recevoir »: my Brivaro address is shown, copied, and shared with the amount asked. */
    @Test
    fun myAddressIsCopiedAndSharedWithTheAmountAsked() {
        val me = server.signedIn(0)
        val mid = server.backend.wallet.midOf(server.backend.auth.accounts.getValue(me))
        walletAction("Recevoir")
        // Shown in groups of four joined by spaces: "ABCDEFGH" reads "ABCD EFGH".
        val affichage = mid.chunked(4).joinToString(" ")
        shows(affichage)
        compose.onNodeWithText("Montant à recevoir (GNF)").performTextReplacement("7500")
        compose.onNodeWithText("Copier mon identifiant").performClick()
        shows("Identifiant copié")
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // The clipboard gets the grouped form, not the bare MID.
        compose.runOnIdle { assertEquals(affichage, app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()) }
        compose.onNodeWithText("Partager mon identifiant").performClick()
        val send = compose.runOnIdle { shadowOf(app).nextStartedActivity }.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        // The message names the amount typed and the grouped address.
        assertEquals("Envoyez-moi ${formatMontant(7_500L)} sur Brivaro. Mon identifiant : $affichage", send.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }

    /** A person's code carries no amount; « Payer par QR » asks it, then pays it with the PIN. */
    @Test
    fun aCodeWithoutAmountIsPaidTheAmountTypedOnThePayPage() {
        val me = server.signedIn(30_000)
        val ibrahima = server.backend.auth.accounts.values.first { it.telephone == other }
        runBlocking { koin<AuthStore>().login(other, "motdepasse") }
        // The other account's profile code, which carries no amount.
        val code = runBlocking { app.data.network.fetchQrProfil(koin()) }.qrCode
        runBlocking { koin<AuthStore>().login(phone, "motdepasse") }
        walletAction("Payer par QR")
        compose.onNodeWithText("Code du QR").performTextReplacement(code)
        compose.onNodeWithText("Vérifier le code").performClick()
        shows("Ibrahima Diallo")
        compose.onNodeWithText("Montant (GNF)").performTextReplacement("4000")
        compose.onNodeWithText("Payer").performClick()
        shows(formatMontant(4_000L))
        compose.onNodeWithText("Code PIN").performTextReplacement("1234")
        compose.onNodeWithText("Confirmer").performClick()
        // Waits on the backend for the payee's credit.
        compose.waitUntil(10_000) { server.backend.wallet.soldes[ibrahima.id] == 4_000L }
        // 30 000 − 4 000 = 26 000, no fee.
        assertEquals(26_000L, server.backend.wallet.soldes[me])
    }

    /**
     * A send of 100 from FR to the other account, with the PIN given.
     */
    private fun envoiDiaspora(pin: String) = runBlocking {
        EnvoyerDiasporaRequest(koin<DiasporaRepository>())(
            EnvoyerDiasporaDemande(destinataireNom = "Ibrahima", destinataireTelephone = other, paysSource = "FR", montantSource = 100.0, pin = pin),
        )
    }

    @Test
    fun sendFromAbroadWithPin_listedInMyTransfers_cancelledOnce() = runBlocking {
        server.signedIn(0)
        // Wrong PIN: 403, nothing created.
        assertEquals(403, assertThrows(ApiException::class.java) { envoiDiaspora("0000") }.status)
        val tr = envoiDiaspora("1234")
        // 100 converts to 930 000 GNF.
        assertEquals(930_000L, tr.montantGnf)
        // A 1 % fee of 9 300 leaves 920 700 net.
        assertEquals(930_000L - 9_300L, tr.montantNetGnf)
        // Page 1 of size 20 lists only this transfer.
        assertEquals(listOf(tr.id), MesTransfertsCall(koin(), 1, 20)().map { it.id })
        assertEquals("annule", koin<DiasporaRepository>().cancelTransfertDiaspora(tr.id).statut)
        // A second cancellation is refused with 409.
        assertEquals(409, assertThrows(ApiException::class.java) { runBlocking { koin<DiasporaRepository>().cancelTransfertDiaspora(tr.id) } }.status)
    }

    /**
     * From the home's « Diaspora » tile and the hub's « Envoyer de l'argent »: the fee and the
     * currency of the country chosen, then of another one; the agent of that country, the recipient's
     * number; a wrong PIN gives the server's message; the confirmation names the agent.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun sendFromAbroadThroughTheCountrysAgent_feesFollowTheCountry_wrongPinRefused() {
        server.signedIn(0)
        homeTile("Diaspora")
        hubEntry("Envoyer de l'argent")
        compose.onNodeWithText("FR").performClick()
        compose.onNodeWithText("Montant").performTextReplacement("100")
        // The FR fee: 1 % of 930 000.
        shows("Frais de transfert : ${formatMontant(9_300L)}")
        shows("Montant : 100 EUR")
        compose.onNodeWithText("US").performClick()
        // US: 100 converts to 860 000 GNF, fee 8 600.
        shows("Frais de transfert : ${formatMontant(8_600L)}")
        shows("Montant : 100 USD")
        // Typed without the country prefix; the stored number is the other account's full one.
        compose.onNodeWithText("Téléphone du bénéficiaire").performScrollTo().performTextReplacement("620000020")
        compose.onNodeWithText("Envoyer via un agent").performScrollTo().performClick()
        compose.onNodeWithText("Code PIN").performTextReplacement("0000")
        compose.onNodeWithText("Confirmer").performClick()
        shows("Code PIN incorrect.")
        // Wrong PIN: no transfer stored.
        assertTrue(server.backend.wallet.transfertsDiaspora.isEmpty())
        compose.onNodeWithText("Code PIN").performTextReplacement("1234")
        compose.onNodeWithText("Confirmer").performClick()
        shows("Demande envoyée à Camara Money New York. Il vous contactera pour confirmer.")
        val tr = server.backend.wallet.transfertsDiaspora.single()
        // Stored with the last country chosen, the agent's customer id, the GNF amount and the
        // full number.
        assertEquals(listOf("US", "9002", "860000", other), listOf("pays_source", "agent_customer_id", "montant_gnf", "destinataire_telephone").map { (tr[it] as kotlinx.serialization.json.JsonPrimitive).content })
    }

    /** Where no agent takes the money (Belgium): it goes straight to the recipient's number, which the server asks for. */
    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun withNoAgentInTheCountryTheTransferGoesToTheNumber() {
        server.signedIn(0)
        homeTile("Diaspora")
        hubEntry("Envoyer de l'argent")
        compose.onNodeWithText("BE").performClick()
        compose.onNodeWithText("Montant").performTextReplacement("50")
        shows("Montant : 50 EUR")
        compose.onNodeWithText("Envoyer via un agent").performScrollTo().performClick()
        compose.onNodeWithText("Code PIN").performTextReplacement("1234")
        compose.onNodeWithText("Confirmer").performClick()
        // Without a number, the server's missing-field message shows as is.
        shows("Champ destinataire_telephone manquant.")
        compose.onNodeWithText("Téléphone du bénéficiaire").performScrollTo().performTextReplacement("620000020")
        compose.onNodeWithText("Envoyer via un agent").performScrollTo().performClick()
        compose.onNodeWithText("Code PIN").performTextReplacement("1234")
        compose.onNodeWithText("Confirmer").performClick()
        shows("Transfert initié")
        val tr = server.backend.wallet.transfertsDiaspora.single()
        // Without an agent the transfer is at once available to the recipient's number.
        assertEquals(listOf("disponible", other), listOf("statut", "destinataire_telephone").map { (tr[it] as kotlinx.serialization.json.JsonPrimitive).content })
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun myTransfersFromTheScreen_oneIsCancelled() {
        server.signedIn(0)
        envoiDiaspora("1234")
        homeTile("Diaspora")
        hubEntry("Mes transferts")
        shows("Disponible au retrait")
        compose.onNodeWithText("Ibrahima").performClick()
        compose.onNodeWithText("Annuler le transfert").performClick()
        shows("Annulé")
        // The JSON value prints with its quotes.
        assertEquals("\"annule\"", server.backend.wallet.transfertsDiaspora.single()["statut"].toString())
    }

    /** The home's « Diaspora » tile opens the hub: the service's state, my transfers, the menu. */
    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun diasporaHubShowsTheServiceAndMyTransfers_menuOpensThem() {
        server.signedIn(0)
        envoiDiaspora("1234")
        homeTile("Diaspora")
        shows("Envoi ouvert")
        shows("FR → GN")
        // The transfers load after the service: scroll once they are there.
        compose.waitUntil(5_000) { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Ibrahima")) }.isSuccess }
        // 930 000 − 9 300 = 920 700, with its status.
        shows(formatMontant(920_700L) + " · disponible")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Mes transferts"))
        compose.onNodeWithText("Mes transferts").performClick()
        shows("Disponible au retrait")
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun theRecipientSeesTheTransferReceived() {
        server.signedIn(0)
        envoiDiaspora("1234")
        // Switches to the recipient, the other account.
        runBlocking { koin<AuthStore>().login(other, "motdepasse") }
        homeTile("Diaspora")
        hubEntry("Transferts reçus")
        shows("Transfert depuis FR")
        // The net amount as received.
        shows("+" + formatMontant(920_700L))
    }

    /** From the Diaspora hub's « Agents de retrait »: a region's agents, then « Autour de moi » at the device's position. */
    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun cashOutAgentsByRegionOrNearMe() {
        server.signedIn(0)
        homeTile("Diaspora")
        hubEntry("Agents de retrait")
        shows("Agence Kaloum Centre")
        compose.onNodeWithText("Kankan").performClick()
        shows("Agence Kankan Grand Marché")
        // Places the device before "Autour de moi" asks for its position.
        placeDevice(9.51, -13.71)
        compose.onNodeWithText("Autour de moi").performClick()
        shows("Point Madina Marché")
        compose.onNodeWithText("Agence Kaloum Centre").assertExists()
        // Only agents near the position remain; the Kankan one is gone.
        compose.onNodeWithText("Agence Kankan Grand Marché").assertDoesNotExist()
    }

    /** The agents page offers a chip for each of the five regions, the last listed (Kindia) included. */
    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun cashOutAgentsInTheLastListedRegion() {
        server.signedIn(0)
        homeTile("Diaspora")
        hubEntry("Agents de retrait")
        shows("Agence Kaloum Centre")
        // The last region's chip is off screen until scrolled to.
        compose.onNodeWithText("Kindia").performScrollTo().performClick()
        shows("Aucun agent de retrait n'est encore inscrit dans la région de Kindia.")
    }

    /** From the hub's « Mes bénéficiaires »: a name left out is refused by the server; one added is listed, then removed. */
    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun diasporaBeneficiariesAddedListedAndRemoved() {
        val me = server.signedIn(0)
        homeTile("Diaspora")
        hubEntry("Mes bénéficiaires")
        shows("Gérez vos bénéficiaires")
        compose.onNodeWithText("Ajouter un bénéficiaire").performClick()
        compose.onNodeWithText("Téléphone").performTextReplacement("+224620000030")
        compose.onNodeWithText("Enregistrer").performClick()
        // No name given: the server's message.
        shows("Champ nom manquant.")
        compose.onNodeWithText("Ajouter un bénéficiaire").performClick()
        compose.onNodeWithText("Nom du bénéficiaire").performTextReplacement("Mariama")
        compose.onNodeWithText("Téléphone").performTextReplacement("+224620000030")
        compose.onNodeWithText("Enregistrer").performClick()
        shows("Mariama · +224620000030")
        compose.onNodeWithText("Supprimer").performClick()
        shows("Bénéficiaire supprimé.")
        shows("Gérez vos bénéficiaires")
        // The list read from the backend is empty afterwards.
        assertTrue(runBlocking { BeneficiairesDiasporaCall(koin<DiasporaRepository>())() }.isEmpty())
    }

    @Test
    fun cardPageCreatesTheCardSetsItsLimitBlocksItAndOrdersThePhysicalCard() {
        val me = server.signedIn(40_000)
        walletAction("Ma carte Brivaro", inSheet = true)
        shows("Vous n'avez pas encore de carte.")
        compose.onNodeWithText("Commander une carte").performClick()
        shows("Bloquer la carte")
        // The new card shows the wallet's 40 000 balance.
        shows(formatMontant(40_000L))
        // The default spending limit is 2 000 000.
        shows("Plafond de dépenses : " + formatMontant(2_000_000L))
        compose.onNodeWithText("Plafond de dépenses").performScrollTo().performClick()
        // The limit dialog's text field is the only one on screen at that point.
        compose.onNode(hasSetTextAction()).performTextReplacement("500000")
        compose.onNodeWithText("OK").performClick()
        shows("Plafond de dépenses : " + formatMontant(500_000L))
        compose.onNodeWithText("Bloquer la carte").performScrollTo().performClick()
        shows("Débloquer la carte")
        // Blocked: active reads false.
        assertEquals(false, runBlocking { FetchCards(koin())() }.single().active)
        val carte = runBlocking { FetchCards(koin())() }.single()
        // Orders the physical copy through the client with a delivery address.
        runBlocking { updatePhysicalCardAddress(koin(), carte.id, "Rue KA-020", "Conakry", "GN") }
        // The address is stored under "livraison".
        assertTrue(server.backend.wallet.cartes[me]!!.single().containsKey("livraison"))
        // The limit set on screen reached the backend as 500 000.
        assertEquals("500000", server.backend.wallet.cartes[me]!!.single()["plafond"].toString())
    }

    /** The card gone from the server since the page was drawn: ordering its physical copy shows the refusal. */
    @Test
    fun aRefusedPhysicalCardOrderShowsTheServersMessage() {
        cardDrawnThenGoneFromTheServer()
        compose.onNodeWithText("Commander une carte").performScrollTo().performClick()
        // The street and the city go into the second and third text fields.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("Rue KA-020")
        compose.onAllNodes(hasSetTextAction())[2].performTextReplacement("Conakry")
        compose.onNodeWithText("OK").performClick()
        shows("Carte introuvable.")
    }

    /** The card page drawn with a new card, then the card removed on the server. */
    private fun cardDrawnThenGoneFromTheServer() {
        val me = server.signedIn(40_000)
        walletAction("Ma carte Brivaro", inSheet = true)
        shows("Vous n'avez pas encore de carte.")
        compose.onNodeWithText("Commander une carte").performClick()
        shows("Bloquer la carte")
        // Empties my card list on the backend while the page still shows the card.
        server.backend.wallet.cartes[me]!!.clear()
    }

    /** The card gone from the server since the page was drawn: blocking it shows the refusal. */
    @Test
    fun aRefusedCardBlockShowsTheServersMessage() {
        cardDrawnThenGoneFromTheServer()
        compose.onNodeWithText("Bloquer la carte").performScrollTo().performClick()
        shows("Carte introuvable.")
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun qrCentreScansAMerchantCodePaysWithPinThenListsIt() {
        val me = server.signedIn(30_000)
        runBlocking { koin<AuthStore>().login(other, "motdepasse") }
        // A merchant code for 12 000, issued under the other account's session.
        val code = runBlocking { fetchQrPaiementGenere(koin(), 12_000, "Facture 9") }.qrCode
        runBlocking { koin<AuthStore>().login(phone, "motdepasse") }
        // Held up before the centre opens, so its camera reads it on start.
        showToCamera(code)
        openQrCentre()
        shows("Solde : " + formatMontant(30_000L))
        shows("Payer Ibrahima Diallo")
        // The code is taken away once the payee is shown.
        DeviceCamera.present(null)
        compose.onNodeWithText("Code PIN").performTextReplacement("1234")
        compose.onNodeWithText("Payer").performClick()
        shows("Paiement effectué : " + formatMontant(12_000L))
        // 30 000 − 12 000, no fee.
        assertEquals(18_000L, server.backend.wallet.soldes[me])
        compose.onNodeWithText("Historique").performClick()
        // The history tab lists the payment.
        shows("Payé " + formatMontant(12_000L))
    }

    /** The QR centre's camera reads a code nobody issued: the service's word shows, and the scanner stays. */
    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun theQrCentreCameraReadsAnUnknownCode() {
        server.signedIn(30_000)
        showToCamera("BRV-INCONNU-208")
        openQrCentre()
        shows("QR code inconnu.")
        // The manual code field stays, so the scanner page is still shown.
        compose.onNodeWithText("Code du QR").assertExists()
    }

    @Test
    fun hceServiceIsDeclaredAndGivesTheTokenOnlyWhileItIsValid() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // Lists the services the manifest declares for HostApduService's interface.
        val declared = app.packageManager.queryIntentServices(android.content.Intent(android.nfc.cardemulation.HostApduService.SERVICE_INTERFACE), 0)
        assertTrue(declared.any { it.serviceInfo.name == ServiceHceBrivaro::class.java.name })
        // setupService creates the service through its lifecycle.
        val hce = org.robolectric.Robolectric.setupService(ServiceHceBrivaro::class.java)
        val select = byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, 0x08) + ServiceHceBrivaro.AID
        val get = byteArrayOf(0x80.toByte(), 0xCA.toByte(), 0x00, 0x00, 0x00)
        fun hex(b: ByteArray) = b.joinToString("") { "%02X".format(it) }
        // No token yet: the select answers "6985".
        assertEquals("6985", hex(hce.processCommandApdu(select, null)))
        // Token and expiry are set on the type, so any instance of the service sees them.
        ServiceHceBrivaro.activeToken = "JETON-42"
        ServiceHceBrivaro.activeTokenExpiry = System.currentTimeMillis() + 60_000
        assertEquals("9000", hex(hce.processCommandApdu(select, null)))
        // The get answers the token's bytes followed by "9000".
        assertEquals(hex("JETON-42".toByteArray()) + "9000", hex(hce.processCommandApdu(get, null)))
        ServiceHceBrivaro.activeTokenExpiry = System.currentTimeMillis() - 1
        // Once expired, the get answers "6985".
        assertEquals("6985", hex(hce.processCommandApdu(get, null)))
        // The expired token is also cleared.
        assertNull(ServiceHceBrivaro.activeToken)
    }

    /** A counter's code (a code dispatch opens `PayerCodeScreen`): the amount typed opens a sale, whose page pays it once with the PIN. */
    @Test
    fun payACounterCode_wrongPinRefused_thenPaidOnce() {
        val me = server.signedIn(50_000)
        val merchant = server.backend.auth.accounts.values.first { it.telephone == other }
        // Registers the counter code "CPT-77" for the merchant, under a shop name.
        server.backend.wallet.comptoirs["CPT-77"] = merchant.id to "Boutique Kaloum"
        walletAction("Payer un code", inSheet = true)
        compose.onNodeWithText("Code ou lien de paiement").performTextReplacement("CPT-77")
        compose.onNodeWithText("Continuer").performClick()
        shows("Montant à payer")
        compose.onNodeWithText("Montant (GNF)").performTextReplacement("7000")
        compose.onNodeWithText("Continuer").performClick()
        shows("à Boutique Kaloum")
        shows(formatMontant(7_000L))
        compose.onNodeWithText("Continuer vers le paiement").performClick()
        shows("Code PIN")
        compose.onNodeWithText("Code PIN").performTextReplacement("9999")
        compose.onNodeWithText("Payer").performClick()
        shows("Code PIN incorrect.")
        assertEquals(50_000L, server.backend.wallet.soldes[me])
        compose.onNodeWithText("Code PIN").performTextReplacement("1234")
        compose.onNodeWithText("Payer").performClick()
        shows("Paiement effectué")
        // 50 000 − 7 000 = 43 000.
        assertEquals(43_000L, server.backend.wallet.soldes[me])
        assertEquals(7_000L, server.backend.wallet.soldes[merchant.id])
        val vente = server.backend.wallet.ventes.values.single()
        // Pays the same sale's code again through the repository.
        val encore = runBlocking { koin<com.brivaro.app.data.pay.PayRepository>().payer(vente.code, "1234") }
        // Refused as already paid; nothing more debited.
        assertEquals("Ce code a déjà été payé.", (encore as app.network.ErrorResult).message)
        assertEquals(43_000L, server.backend.wallet.soldes[me])
    }

    /**
     * The wallet's « Payer sans réseau » opens the offline wallet: a reserve set aside with the
     * PIN (a wrong one refused), a payment signed from it shown as a QR code, and its settlement,
     * queued on the phone, pays the merchant from the reserve once the queue is flushed.
     */
    @Test
    fun offlineReserveWithPin_signedPaymentShownThenSettledFromTheReserve() {
        // Inserts the test key store provider first, so the offline wallet's key operations go
        // through it.
        java.security.Security.insertProviderAt(stubs.keystore.AndroidKeyStoreStandIn(), 1)
        try {
            val me = server.signedIn(100_000)
            val merchant = server.backend.auth.accounts.values.first { it.telephone == other }
            walletAction("Payer sans réseau")
            shows("Aucune réserve.")
            compose.onNodeWithText("Montant à mettre de côté (GNF)").performTextReplacement("20000")
            compose.onNodeWithText("Mettre de côté").performClick()
            compose.onNodeWithText("Code PIN").performTextReplacement("9999")
            compose.onNodeWithText("Confirmer").performClick()
            shows("Code PIN incorrect.")
            assertEquals(100_000L, server.backend.wallet.soldes[me])
            compose.onNodeWithText("Code PIN").performTextReplacement("1234")
            compose.onNodeWithText("Confirmer").performClick()
            shows("20 000 GNF disponibles")
            // The reserve leaves the balance: 100 000 − 20 000.
            assertEquals(80_000L, server.backend.wallet.soldes[me])

            compose.onNodeWithText("Payer hors ligne").performScrollTo().performClick()
            compose.onNodeWithText("Numéro du commerçant").performTextReplacement(other)
            compose.onNodeWithText("Montant (GNF)").performTextReplacement("25000")
            compose.onNodeWithText("Signer le paiement").performScrollTo().performClick()
            // 25 000 exceeds the 20 000 reserve and is refused before signing.
            shows("Le montant doit être couvert par votre réserve")
            compose.onNodeWithText("Montant (GNF)").performTextReplacement("5000")
            compose.onNodeWithText("Signer le paiement").performScrollTo().performClick()
            shows("Montrez ce code au commerçant")
            compose.onNodeWithText("Terminé").performScrollTo().performClick()
            // 20 000 − 5 000 stays on the phone.
            shows("15 000 GNF disponibles")

            // Settles the queued payment with the backend.
            val r = runBlocking { koin<OfflineOperationQueue>().flushOperations() }
            assertEquals(1, r.acquittees)
            assertEquals(5_000L, server.backend.wallet.soldes[merchant.id])
            // The server's reserve is down to 15 000 too.
            assertEquals(15_000L, server.backend.wallet.reservesHorsLigne.single().restant)
        } finally {
            // Removes the provider by name and clears its keys so later tests start without them.
            java.security.Security.removeProvider("AndroidKeyStore")
            stubs.keystore.AndroidKeyStoreStandIn.keys.clear()
        }
    }

    /**
     * The offline wallet's rules: a reservation replayed with its key debits once; a payment the reserve doesn't
     * cover is refused; once settled down to nothing, the server no longer holds the reserve and the
     * phone forgets it.
     */
    @Test
    fun reservationOncePerKey_uncoveredPaymentRefused_emptyReserveForgottenAtSync() = runBlocking {
        java.security.Security.insertProviderAt(stubs.keystore.AndroidKeyStoreStandIn(), 1)
        try {
            val me = server.signedIn(50_000)
            val argent = koin<com.brivaro.app.data.argent.ArgentRemote>()
            val wallet = koin<com.brivaro.app.data.argent.OfflineWallet>()
            val queue = koin<OfflineOperationQueue>()
            // The same key twice gives no error either time and debits once.
            assertNull(wallet.mettreDeCote(argent, 10_000, "1234", "cle-reserve-1"))
            assertNull(wallet.mettreDeCote(argent, 10_000, "1234", "cle-reserve-1"))
            // 50 000 − 10 000 = 40 000.
            assertEquals(40_000L, server.backend.wallet.soldes[me])
            // Pays the whole reserve.
            assertTrue(wallet.payer(10_000, other, queue).isSuccess)
            // Even 1 more is not covered.
            assertTrue(wallet.payer(1, other, queue).isFailure)
            assertEquals(0L, wallet.reserveCourante()?.restant)
            assertEquals(1, queue.flushOperations().acquittees)
            // Syncing with a server that no longer holds the empty reserve drops the phone's copy.
            wallet.synchroniser(argent)
            assertNull(wallet.reserveCourante())
        } finally {
            java.security.Security.removeProvider("AndroidKeyStore")
            stubs.keystore.AndroidKeyStoreStandIn.keys.clear()
        }
    }

    /** The counter code's refusals from the code entry: a code of other signs there, a code no counter nor sale holds on its page. */
    @Test
    fun aMalformedCodeIsRefused_anUnknownOneCannotBePaid() {
        server.signedIn(10_000)
        walletAction("Payer un code", inSheet = true)
        // A space and "!" are refused on the phone.
        compose.onNodeWithText("Code ou lien de paiement").performTextReplacement("CPT 77!")
        compose.onNodeWithText("Continuer").performClick()
        shows("Code invalide : lettres, chiffres et tirets seulement.")
        // Well formed but held by nothing.
        compose.onNodeWithText("Code ou lien de paiement").performTextReplacement("INCONNU-1")
        compose.onNodeWithText("Continuer").performClick()
        shows("Paiement impossible")
        shows("Ce code ne correspond à aucun comptoir ni paiement.")
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    fun contactlessPage_givesMyCodeToTheReaderUntilStopped() {
        server.signedIn(0)
        // « Aujourd'hui », its quick action « Sans contact ».
        compose.openScreen()
        shows("Aujourd'hui")
        compose.onNodeWithText("Aujourd'hui").performClick()
        shows("Sans contact")
        // The first "Sans contact" is the quick action.
        compose.onAllNodesWithText("Sans contact")[0].performClick()
        compose.onNodeWithText("Activer").performClick()
        shows("Approchez le téléphone du terminal")
        // A new instance made directly; the token set on the type by the page is visible to it.
        val service = com.brivaro.app.core.platform.ServiceHceBrivaro()
        val select = byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, 0x08) + com.brivaro.app.core.platform.ServiceHceBrivaro.AID
        val getToken = byteArrayOf(0x80.toByte(), 0xCA.toByte(), 0x00, 0x00)
        assertEquals("9000", service.processCommandApdu(select, null).joinToString("") { "%02X".format(it) })
        val answer = service.processCommandApdu(getToken, null)
        // The token is the answer without its two trailing status bytes.
        val token = String(answer.copyOf(answer.size - 2))
        // The reader gets the code the server issued for me.
        assertTrue(token.startsWith("BRV-"))
        compose.onNodeWithText("Arrêter").performClick()
        shows("Activer")
        // After stopping, the get answers "6985".
        assertEquals("6985", service.processCommandApdu(getToken, null).joinToString("") { "%02X".format(it) })
    }
}
