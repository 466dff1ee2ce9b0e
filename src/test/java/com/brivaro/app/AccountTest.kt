package com.brivaro.app

import android.os.Looper
import android.util.Base64
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.flow.AuthViewModel
import com.brivaro.app.data.auth.verifyOtp
import com.brivaro.app.data.auth.sendOtp
import app.auth.flow.loginByCode
import app.auth.flow.deviceRecognition
import app.auth.flow.loadList
import app.face.FaceService
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import com.brivaro.app.testing.openHome
import inscription.InscriptionModel
import inscription.InscriptionStep
import app.network.SuccessResult
import com.brivaro.app.core.auth.AuthManager
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.auth.deleteSession
import com.brivaro.app.data.auth.enrollFace
import com.brivaro.app.data.auth.fetchCurrentUser
import com.brivaro.app.data.auth.registerKeys
import com.brivaro.app.data.auth.requestChallenge
import app.network.ErrorResult
import app.network.ApiException
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openProfile
import com.brivaro.app.testing.openScreen
import androidx.compose.ui.test.performScrollTo
import androidx.core.view.children
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Account: the jobs through AuthViewModel and the face screens, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class AccountTest {
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
    private val phone = "+224620000002"
    private val face = byteArrayOf(1, 2, 3, 4, 5)

    private fun signedIn() = runBlocking {
        server.backend.auth.createUser(phone, "motdepasse", "1234", "Awa", "Camara")
        (koin<AuthStore>().login(phone, "motdepasse") as SuccessResult).data
    }

    private fun field(label: String) = compose.onNode(hasText(label) and hasSetTextAction())
    private fun shows(text: String) = await { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun await(condition: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** The start asks isLoggedIn: no token, a valid one (user loaded), a stale one (dropped). */
    @Test
    fun isLoggedInChecksTheStoredSessionWithTheServer() = runBlocking {
        val vm = koin<AuthViewModel>()
        assertFalse(vm.isLoggedIn())
        val login = signedIn()
        assertTrue(vm.isLoggedIn())
        assertEquals("Awa", vm.state.value.user?.prenom)
        koin<AuthManager>().storeTokens("${login.accessToken}x", null)
        assertFalse(koin<AuthViewModel>().isLoggedIn())
        assertNull(koin<AuthManager>().readAccessToken())
    }

    /** Sign-in by SMS code (`loginByCode`): refused until the phone's code is checked, then signed in once. */
    @Test
    fun loginByCode_aCheckedSmsCodeSignsThePhoneInOnce() = runBlocking {
        server.backend.auth.createUser(phone, "motdepasse", "1234", "Awa", "Camara")
        val vm = koin<AuthViewModel>()
        vm.loginByCode(phone)
        assertFalse(vm.state.value.isAuthenticated)
        assertEquals("Identifiant ou mot de passe incorrect.", vm.state.value.error)

        val store = koin<AuthStore>()
        store.sendOtp(phone, "")
        store.verifyOtp(phone, server.backend.auth.smsCodes.getValue(phone), "1234")
        vm.loginByCode(phone)
        assertTrue(vm.state.value.isAuthenticated)
        assertEquals("Awa", vm.state.value.user?.prenom)
        assertEquals(vm.state.value.user?.id, store.currentUserId())

        koin<AuthManager>().closeTokens()
        vm.loginByCode(phone)
        assertNull(koin<AuthManager>().readAccessToken())
    }

    /** From the profile's security page, « Configurer la reconnaissance faciale »: the face taken by the camera is enrolled, and the page says so. */
    @Test @Config(qualifiers = "h1500dp")
    fun enrolMyFace() {
        signedIn()
        koin<FaceService>().present(face)
        compose.openProfile()
        shows("Sécurité")
        compose.onNodeWithText("Sécurité").performScrollTo().performClick()
        shows("Configurer la reconnaissance faciale")
        compose.onNodeWithText("Configurer la reconnaissance faciale").performScrollTo().performClick()
        shows("Enregistrer votre visage")
        compose.onNodeWithText("Enregistrer mon visage").performClick()
        shows("Activee sur ce compte")
        assertTrue(server.backend.auth.accounts.values.single().faceHashes.isNotEmpty())
    }

    /** From the login's « Connexion par visage »: an unknown face is refused with the server's text; the enrolled one signs in and opens the main screen. */
    @Test @Config(qualifiers = "h1000dp")
    fun faceLogin() {
        signedIn()
        runBlocking { koin<AuthStore>().enrollFace(Base64.encodeToString(face, Base64.NO_WRAP)) }
        koin<AuthManager>().closeTokens()
        val faces = koin<FaceService>()
        faces.present(byteArrayOf(9, 9))
        compose.openScreen()
        shows("Connexion par visage")
        compose.onNodeWithText("Connexion par visage").performClick()
        shows("Prendre la photo")
        compose.onNodeWithText("Prendre la photo").performClick()
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("Visage non reconnu.")).fetchSemanticsNodes().isNotEmpty() }
        assertNull(koin<AuthManager>().readAccessToken())

        faces.present(face)
        compose.onNodeWithText("Prendre la photo").performClick()
        await { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Mon profil")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(server.backend.auth.accounts.values.single().id, koin<AuthStore>().currentUserId())
    }

    /**
     * A wrong password is refused on the login; « Code PIN oublié ? »: the SMS code is sent and
     * the code form opens for the number typed: a wrong code is refused, the right one sets the new
     * PIN and a new login shows, without the earlier error.
     */
    @Test @Config(qualifiers = "h1000dp")
    fun forgotPinFromTheLogin() {
        server.backend.auth.createUser(phone, "motdepasse", "1234", "Awa", "Camara")
        compose.openScreen()
        shows("Code PIN oublié ?")
        field("Téléphone").performTextInput(phone)
        field("Mot de passe").performTextInput("oublie")
        compose.onNodeWithText("Se connecter").performClick()
        shows("Identifiant ou mot de passe incorrect.")
        compose.onNodeWithText("Code PIN oublié ?").performClick()
        shows("J'ai déjà un code")
        compose.onNode(hasSetTextAction()).performTextInput(phone)
        compose.onNodeWithText("Envoyer le code").performClick()
        shows("Réinitialiser")
        val code = server.backend.auth.smsCodes.getValue(phone)
        field("Code reçu par SMS").performTextInput(if (code == "000000") "111111" else "000000")
        field("Nouveau code PIN").performTextInput("654321")
        field("Confirmer le code PIN").performTextInput("654321")
        compose.onNodeWithText("Réinitialiser").performClick()
        shows("Code SMS incorrect.")
        field("Code reçu par SMS").performTextClearance()
        field("Code reçu par SMS").performTextInput(code)
        compose.onNodeWithText("Réinitialiser").performClick()
        shows("Connexion")
        compose.onNodeWithText("Identifiant ou mot de passe incorrect.").assertDoesNotExist()
        assertTrue(server.backend.auth.pinOk(server.backend.auth.accounts.values.single(), "654321"))
    }

    /** Change the password (the current one is checked), list the open sessions, revoke one. */
    @Test
    fun securityPasswordAndSessions() = runBlocking {
        val first = signedIn()
        val store = koin<AuthStore>()
        store.login(phone, "motdepasse")
        val vm = koin<AuthViewModel>()
        vm.changePassword("mauvais", "nouveau1")
        await { !vm.state.value.isChangingPassword && vm.state.value.passwordError != null }
        vm.changePassword("motdepasse", "nouveau1")
        await { vm.state.value.passwordChanged }
        assertTrue(store.login(phone, "nouveau1") is SuccessResult)

        vm.loadList()
        val sessions = vm.state.value.sessions
        assertEquals(3, sessions.size)
        assertEquals(1, sessions.count { it.courante })
        store.deleteSession(sessions.first { !it.courante }.id)
        vm.loadList()
        assertEquals(2, vm.state.value.sessions.size)
        assertTrue(first.accessToken.isNotEmpty())
    }

    /** The PIN, as the security page's « Mettre à jour le PIN » sends it: a wrong current PIN is refused, the right one sets the new PIN. */
    @Test
    fun changeThePin() {
        signedIn()
        val account = server.backend.auth.accounts.values.single()
        val vm = koin<AuthViewModel>()
        app.ui.composables.PinChangeAction(vm, false, mutableStateOf("9999"), mutableStateOf("654321"), 2)()
        await { !vm.state.value.isChangingPin && vm.state.value.pinError != null }
        assertFalse(server.backend.auth.pinOk(account, "654321"))
        app.ui.composables.PinChangeAction(vm, false, mutableStateOf("1234"), mutableStateOf("654321"), 2)()
        await { vm.state.value.pinChanged }
        assertTrue(server.backend.auth.pinOk(account, "654321"))
    }

    /** Home tile « Orvana Identity »: the status from the server; after a rejected document the user chooses a new one, scrolled to on a small screen. */
    @Test
    fun identityStatusAndDocumentChoice() {
        signedIn()
        server.backend.auth.accounts.values.single().documents += backend.AuthRoutes.Document("d1", "carte_nationale", "rejete")
        compose.openHome()
        compose.waitUntil(5_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Orvana Identity"))
        compose.onNodeWithText("Orvana Identity").performClick()
        shows("Document rejeté — veuillez soumettre un nouveau document")
        // The types scroll into reach on a small screen.
        compose.onNodeWithText("Permis de conduire").performScrollTo().performClick()
        compose.onNodeWithText("Document : Permis de conduire").assertExists()
    }

    /**
     * The hub's « Ma carte d'identité numérique » opens the NFC card's page: none yet, its reads listed;
     * « Générer » issues the card (a second is refused with the server's text), « Révoquer » revokes it.
     */
    @Test @Config(qualifiers = "h1500dp")
    fun nfcCardFromTheVerificationHub() {
        signedIn()
        server.backend.auth.accounts.values.single().lecturesNfc += kotlinx.serialization.json.buildJsonObject { put("id", "l1"); put("lecteur", "Pharmacie Madina") }
        openVerificationHub()
        shows("Ma carte d'identité numérique")
        compose.onNodeWithText("Ma carte d'identité numérique").performScrollTo().performClick()
        shows("Aucune carte NFC")
        shows("Pharmacie Madina")
        compose.onNodeWithText("Générer").performClick()
        await { compose.onAllNodes(hasText(": active", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Générer").performClick()
        shows("Une carte NFC active existe déjà.")
        compose.onNodeWithText("Révoquer").performClick()
        await { compose.onAllNodes(hasText(": revoquee", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(kotlinx.serialization.json.JsonPrimitive("revoquee"), server.backend.auth.accounts.values.single().carteNfc?.get("statut"))
    }

    /** The hub's cards « Vérifier mon identité », « Partager mon identité » and « Mes documents » open the identity app's pages. */
    @Test @Config(qualifiers = "h1500dp")
    fun hubCardsOpenTheIdentityAppsPages() {
        signedIn()
        openVerificationHub()
        listOf("Vérifier mon identité" to com.brivaro.id.ActiviteEid::class, "Partager mon identité" to com.brivaro.id.ActivitePartages::class,
            "Mes documents" to com.brivaro.id.ActiviteDocuments::class).forEach { (carte, page) ->
            shows(carte)
            compose.onNodeWithText(carte).performScrollTo().performClick()
            assertEquals(page.java.name, startedPage())
        }
    }

    /** The class of the activity the app starts next, waited for. */
    private fun startedPage(): String {
        var intent: android.content.Intent? = null
        await { intent = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity; intent != null }
        return intent!!.component!!.className
    }

    /** This phone's key is enrolled (challenge signed), then signs in; a wrong signature is refused. */
    @Test
    fun deviceKeyEnrolThenLogin() = runBlocking {
        signedIn()
        val store = koin<AuthStore>()
        val keys = java.security.KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        fun sign(text: String) = Base64.encodeToString(
            java.security.Signature.getInstance("SHA256withECDSA").run { initSign(keys.private); update(text.encodeToByteArray()); sign() },
            Base64.NO_WRAP,
        )
        val defi = store.requestChallenge(Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP))
        store.registerKeys(defi.did, defi.challenge, sign(defi.challenge), "Mon téléphone")
        koin<AuthManager>().closeTokens()

        val refused = store.requestChallenge(defi.did)
        assertEquals(401, (store.loginWithKey(refused.did, refused.challenge, sign("autre")) as ErrorResult).code)
        val next = store.requestChallenge(defi.did)
        assertTrue(store.loginWithKey(next.did, next.challenge, sign(next.challenge)) is SuccessResult)
        assertEquals(server.backend.auth.accounts.values.single().id, store.currentUserId())
    }

    /**
     * From the login, « Créer un compte »: number, SMS code, identity (too young refused),
     * password, PIN twice (a mismatch restarts) → welcome; « Commencer » opens the app signed in.
     */
    @Test @Config(qualifiers = "h1000dp")
    fun createAnAccountFromTheLogin() {
        compose.openScreen()
        shows("Créer un compte")
        compose.onNodeWithText("Créer un compte").performClick()
        shows("Numéro de téléphone (+224)")
        field("Numéro de téléphone (+224)").performTextInput("620 00 00 02")
        compose.onNodeWithText("Continuer").performClick()
        shows("Code à 6 chiffres")
        field("Code à 6 chiffres").performTextInput(server.backend.auth.smsCodes.getValue(phone))
        compose.onNodeWithText("Vérifier").performClick()
        shows("Ton identité")
        field("Prénom").performTextInput("Mariama")
        field("Nom").performTextInput("Diallo")
        field("Date de naissance").performTextInput(java.time.LocalDate.now().minusYears(18).plusDays(1).toString())
        compose.onNodeWithText("Femme").performClick()
        compose.onNodeWithText("Continuer").performClick()
        shows("Il faut avoir au moins 18 ans.")
        field("Date de naissance").performTextClearance()
        field("Date de naissance").performTextInput("2000-01-31")
        compose.onNodeWithText("Continuer").performClick()
        shows("Ton mot de passe")
        field("Mot de passe").performTextInput("motdepasse1")
        compose.onNodeWithText("Continuer").performClick()
        shows("Choisis ton code PIN")
        "246810246811".forEach { compose.onNodeWithText(it.toString()).performClick() }
        shows("Les deux codes ne correspondent pas. Recommence.")
        "246810246810".forEach { compose.onNodeWithText(it.toString()).performClick() }
        shows("Commencer")
        compose.onNodeWithText("Commencer").performClick()
        await { koin<AuthManager>().readAccessToken() != null }
        assertEquals("Mariama", runBlocking { koin<AuthStore>().fetchCurrentUser().prenom })
        assertTrue(runBlocking { koin<AuthStore>().login(phone, "motdepasse1") } is SuccessResult)
    }

    /** A number that already has an account gets no SMS code and stays on the number step. */
    @Test
    fun signUpRefusesAKnownNumber() {
        server.backend.auth.createUser(phone, "motdepasse", "1234", "Awa", "Camara")
        val model = koin<InscriptionModel>()
        model.saisirTelephone("620000002")
        model.continuerNumero()
        await { model.etat.value.erreur != null }
        assertEquals("Ce numéro a déjà un compte : connecte-toi.", model.etat.value.erreur)
        assertEquals(InscriptionStep.NUMERO, model.etat.value.etape)
        assertNull(server.backend.auth.smsCodes[phone])
    }

    /** The account creation's code step: a wrong SMS code is refused with the server's text and the step stays; « Renvoyer le code » sends one that passes. */
    @Test
    fun signUpWrongCodeThenResend() {
        val model = koin<InscriptionModel>()
        await { model.etat.value.regles != null }
        model.saisirTelephone("620000002")
        model.continuerNumero()
        await { model.etat.value.etape == InscriptionStep.CODE }
        val first = server.backend.auth.smsCodes.getValue(phone)
        model.saisirCode(if (first == "111111") "222222" else "111111")
        model.verifierCode()
        await { model.etat.value.erreur != null }
        assertEquals("Code SMS incorrect.", model.etat.value.erreur)
        assertEquals(InscriptionStep.CODE, model.etat.value.etape)
        server.backend.auth.smsCodes.remove(phone)
        model.renvoyerCode()
        await { server.backend.auth.smsCodes[phone] != null && !model.etat.value.enCours }
        model.saisirCode(server.backend.auth.smsCodes.getValue(phone))
        model.verifierCode()
        await { model.etat.value.etape == InscriptionStep.IDENTITE }
    }

    /** The trust score computed on the device from the identity status: an approved document gives 86. */
    @Test @Config(qualifiers = "h1000dp")
    fun trustScore() {
        signedIn()
        server.backend.auth.accounts.values.single().documents += backend.AuthRoutes.Document("d1", "passeport", "approuve")
        compose.openProfile()
        shows("Score de confiance FITS")
        compose.onNodeWithText("Score de confiance FITS").performScrollTo().performClick()
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("86")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Très bon").assertExists()
    }

    /** No candidature, then one for "vendeur" sent from its card, listed as pending; a second is refused. */
    @Test @Config(qualifiers = "h1000dp")
    fun applyForARole() {
        signedIn()
        compose.openProfile()
        shows("Changer de role")
        compose.onNodeWithText("Changer de role").performScrollTo().performClick()
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("Aucune candidature")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Vendeur").performClick()
        compose.onNodeWithText("Envoyer").performClick()
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("En cours")).fetchSemanticsNodes().isNotEmpty() }
        val candidatures = server.backend.auth.accounts.values.single().candidatures
        assertEquals("vendeur", candidatures.single()["role"]?.let { (it as kotlinx.serialization.json.JsonPrimitive).content })
        val again = runCatching { runBlocking { com.brivaro.app.data.repositories.IdentiteRoleCall(koin(), "vendeur", emptyMap(), emptyList())() } }
        assertEquals(409, (again.exceptionOrNull() as ApiException).status)
    }

    /** The « Aujourd'hui » tab's « Mon profil » shows the user and the identity status; its appearance selector sets the theme; its menu opens the roles screen. */
    @Test @Config(qualifiers = "h1500dp")
    fun profileAndMenu() {
        signedIn()
        compose.openProfile()
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("FITS")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Awa Camara").assertExists()
        compose.onNodeWithContentDescription("Apparence", substring = true).performClick()
        compose.onNodeWithText("Sombre").performClick()
        compose.waitForIdle()
        assertEquals(app.theme.ThemeMode.SOMBRE, koin<app.preferences.SessionStore>().themeStyle.value)
        compose.onNodeWithText("Changer de role").performScrollTo().performClick()
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("Aucune candidature")).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * The profile's « Se déconnecter » ends the server's session and opens the login; there a
     * wrong password is refused, the right one opens the main screen again, whose profile loads.
     */
    @Test @Config(qualifiers = "h1500dp")
    fun logoutFromTheProfile() {
        val ancien = signedIn().accessToken
        compose.openProfile()
        shows("Awa Camara")
        compose.onNodeWithText("Se déconnecter").performScrollTo().performClick()
        shows("Code PIN oublié ?")
        assertNull(koin<AuthManager>().readAccessToken())
        koin<AuthManager>().storeTokens(ancien, null)
        assertFalse(runBlocking { koin<AuthViewModel>().isLoggedIn() })
        field("Téléphone").performTextInput(phone)
        field("Mot de passe").performTextInput("mauvais")
        compose.onNodeWithText("Se connecter").performClick()
        shows("Identifiant ou mot de passe incorrect.")
        field("Mot de passe").performTextClearance()
        field("Mot de passe").performTextInput("motdepasse")
        compose.onNodeWithText("Se connecter").performClick()
        await { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Mon profil")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(server.backend.auth.accounts.values.single().id, koin<AuthStore>().currentUserId())
        // After a new sign-in: the profile loads as on a fresh start.
        compose.onNodeWithContentDescription("Mon profil").performClick()
        shows("Awa Camara")
    }

    /** The hub shows the level (identity verified: the company step opens the identity app's company page) and a third party's request; consent is sent. */
    @Test @Config(qualifiers = "h1500dp")
    fun verificationHubConsent() {
        signedIn()
        val account = server.backend.auth.accounts.values.single()
        account.documents += backend.AuthRoutes.Document("d1", "passeport", "approuve")
        account.demandes += kotlinx.serialization.json.buildJsonObject {
            put("id", kotlinx.serialization.json.JsonPrimitive("v1")); put("demandeur", kotlinx.serialization.json.JsonPrimitive("Banque Kaloum"))
        }
        openVerificationHub()
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("Banque Kaloum")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Les sociétés que vous représentez", substring = true).assertExists()
        compose.onNodeWithText("Vérifier mon entreprise").performClick()
        assertEquals(com.brivaro.id.ActiviteSociete::class.java.name, startedPage())
        compose.onNodeWithText("J'accepte").performClick()
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("Continuer pour Banque Kaloum")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(kotlinx.serialization.json.JsonPrimitive(true), account.demandes.single()["consentementDonne"])
    }

    /**
     * The hub's « Tout Exemplia ID » gives a passage code; the identity
     * app's entry attaches this device with it (a wrong code refused), then opens its session.
     */
    @Test @Config(qualifiers = "h1500dp")
    fun verificationPassageCode() {
        java.security.Security.insertProviderAt(stubs.keystore.AndroidKeyStoreStandIn(), 1)
        app.ui.screens.ApiClient.session = null
        try {
            signedIn()
            compose.openProfile()
            shows("Vérification d'identité")
            compose.onNodeWithText("Vérification d'identité").performScrollTo().performClick()
            await { compose.onAllNodes(hasText("Tout Exemplia ID") and androidx.compose.ui.test.isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Tout Exemplia ID").performScrollTo().performClick()
            await { server.backend.auth.accounts.values.single().codePassage != null }
            val code = server.backend.auth.accounts.values.single().codePassage!!
            shows("Code de passage : $code")
            koin<android.content.Context>().getSharedPreferences("brivaro-id-local", 0).edit().putBoolean("intro_vue", true).commit()
            androidx.test.core.app.ActivityScenario.launch(com.brivaro.id.ActivitePrincipale::class.java).use { entree ->
                field("Téléphone du compte").performTextInput(phone)
                field("Code de passage").performTextInput("000000")
                compose.onNodeWithText("Rattacher cet appareil").performClick()
                shows("Code de passage invalide.")
                field("Code de passage").performTextClearance(); field("Code de passage").performTextInput(code)
                compose.onNodeWithText("Rattacher cet appareil").performClick()
                shows("Ouvrir ma session")
                compose.onNodeWithText("Ouvrir ma session").performClick()
                entree.onActivity { a -> await { a.connecte.value } }
                assertNull(server.backend.auth.accounts.values.single().codePassage)
            }
        } finally {
            java.security.Security.removeProvider("AndroidKeyStore")
            stubs.keystore.AndroidKeyStoreStandIn.keys.clear()
        }
    }

    /** The referral page's screen model from Koin: my referral code, the same each time; the stats count the referees and the confirmed ones' bonus. */
    @Test
    fun referralCodeAndStats() = runBlocking {
        signedIn()
        fun filleul(statut: String) = kotlinx.serialization.json.buildJsonObject {
            put("id", kotlinx.serialization.json.JsonPrimitive(statut)); put("statut", kotlinx.serialization.json.JsonPrimitive(statut))
            put("bonus_parrain", kotlinx.serialization.json.JsonPrimitive(5000))
        }
        server.backend.auth.accounts.values.single().filleuls += listOf(filleul("confirme"), filleul("en_attente"))
        val service = koin<app.presentation.ParrainageService>()
        await { service.state.value.statistiques != null }
        val state = service.state.value
        assertEquals(state.code, com.brivaro.app.data.repositories.ParrainageCodeCall(koin())().code)
        val stats = state.statistiques!!
        assertEquals(Triple(2, 1, 5000L), Triple(stats.totalFilleuls, stats.filleulsActifs, stats.bonusTotal))
    }

    /** The referral page, from a notification's link `brivaro://profil/parrainage`: the invite dialog sends my code by SMS to the number typed. */
    @Test
    fun inviteAFriendByPhone() {
        val me = signedIn()
        server.backend.notifications.notify(me.user.id, "parrainage", "Invitez vos proches", "Gagnez un bonus par filleul.", "brivaro://profil/parrainage")
        compose.openScreen()
        await { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Notifications, 1 non lues")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Notifications, 1 non lues").performClick()
        shows("Invitez vos proches")
        compose.onNodeWithText("Invitez vos proches").performClick()
        val code = (runBlocking { com.brivaro.app.data.repositories.ParrainageCodeCall(koin())() }).code
        shows(code!!)
        compose.onNodeWithText("Inviter").performClick()
        shows("Inviter un ami")
        field("Numéro de téléphone").performTextInput("+224620000099")
        compose.onNodeWithText("Envoyer").performClick()
        val sms = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals("smsto:+224620000099", sms.data.toString())
        assertTrue(sms.getStringExtra("sms_body")!!.endsWith(code))
    }

    /** The profile menu's « À propos » shows the app's name and installed version under its bar. */
    @Test @Config(qualifiers = "h1000dp")
    fun aboutTheApp() {
        signedIn()
        compose.openProfile()
        shows("À propos")
        compose.onNodeWithText("À propos").performScrollTo().performClick()
        shows("Version 1.0")
        compose.onNodeWithText("À propos").assertExists()
        compose.onNodeWithContentDescription("Retour").performClick()
        shows("Mes documents")
    }

    /**
     * The security page, from the profile menu: the open sessions are listed; the PIN
     * section checks the current PIN first: a wrong one is refused, the right one opens the new PIN.
     */
    @Test @Config(qualifiers = "h1500dp")
    fun securityPageFromTheProfile() {
        signedIn()
        compose.openProfile()
        shows("Sécurité")
        compose.onNodeWithText("Sécurité").performScrollTo().performClick()
        shows("Cet appareil")
        compose.onNodeWithText("Changer le code PIN (6 chiffres)").performClick()
        field("PIN actuel").performTextInput("9999")
        compose.onNodeWithText("Vérifier mon PIN").performClick()
        await { compose.onAllNodes(hasText("PIN incorrect", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        field("PIN actuel").performTextClearance()
        field("PIN actuel").performTextInput("1234")
        compose.onNodeWithText("Vérifier mon PIN").performClick()
        shows("PIN vérifié")
        field("Nouveau PIN").assertExists()
    }

    /** The settings, from the profile menu: its logout ends the session and the app's start opens the login. */
    @Test @Config(qualifiers = "h1500dp")
    fun settingsLogout() {
        signedIn()
        compose.openProfile()
        shows("Paramètres")
        compose.onNodeWithText("Paramètres").performScrollTo().performClick()
        shows("Publicité")
        compose.onNodeWithText("Se déconnecter").performClick()
        shows("Code PIN oublié ?")
        assertNull(koin<AuthManager>().readAccessToken())
    }

    /** The settings' « Modifier le profil »: unchanged, nothing is sent; a new name and e-mail are saved on the account. */
    @Test @Config(qualifiers = "h1500dp")
    fun editMyProfile() {
        signedIn()
        compose.openProfile()
        shows("Paramètres")
        compose.onNodeWithText("Paramètres").performScrollTo().performClick()
        shows("Modifier le profil")
        compose.onNodeWithText("Modifier le profil").performClick()
        shows("Camara")
        compose.onNodeWithText("Enregistrer").performClick()
        shows("Aucune modification à enregistrer.")
        field("Nom").performTextClearance()
        field("Nom").performTextInput("Diallo")
        field("E-mail").performTextInput("awa@exemple.gn")
        compose.onNodeWithText("Enregistrer").performClick()
        shows("Profil mis à jour.")
        val account = server.backend.auth.accounts.values.single()
        assertEquals(Triple("Awa", "Diallo", "awa@exemple.gn"), Triple(account.prenom, account.nom, account.email))
    }

    /** The profile edit's refusal: an e-mail that already signs another account in is refused; the server's message shows, the save ends, nothing changes. */
    @Test
    fun editProfileRefusedKeepsTheProfile() = runBlocking {
        server.backend.auth.createUser("+224620000077", "motdepasse", null).email = "pris@exemple.gn"
        signedIn()
        val model = koin<app.feature.profile.model.ProfilDisplay>()
        model.charger()
        model.enregistrer(changes.ProfilChanges.modifications(model.state.value.profil!!, "Awa", "Camara", "", "pris@exemple.gn"))
        assertEquals("Cet e-mail est déjà utilisé.", model.state.value.message)
        assertFalse(model.state.value.saving)
        assertNull(server.backend.auth.accounts.values.single { it.telephone == phone }.email)
    }

    /** My documents: the profile menu opens the documents sent, with their state. */
    @Test @Config(qualifiers = "h1000dp")
    fun myDocuments() {
        signedIn()
        server.backend.auth.accounts.values.single().documents += backend.AuthRoutes.Document("d1", "passeport", "approuve")
        compose.openProfile()
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("Mes documents")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Mes documents").performScrollTo().performClick()
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("Statut : approuve")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("passeport").assertExists()
    }

    /**
     * From the starts: a did the server doesn't know, kept for the app, is refused
     * with its text as the app starts signed in. The identity app's entry, « Me connecter avec mon
     * mot de passe », attaches this phone's key; the app started signed in enrols that did for the
     * account; signed out, the login's « Entrer avec ce téléphone » signs in with the key.
     */
    @Test @Config(qualifiers = "h1000dp")
    fun enrolTheIdentityDidThenEnterWithThePhone() {
        java.security.Security.insertProviderAt(stubs.keystore.AndroidKeyStoreStandIn(), 1)
        app.ui.screens.ApiClient.session = null
        val context = koin<android.content.Context>()
        fun startTheApp(block: () -> Unit) {
            // Each start with none of the last one's screen models (Voyager keeps them for the whole JVM), as openScreen does.
            cafe.adriel.voyager.core.model.ScreenModelStore.onDispose(object : cafe.adriel.voyager.core.screen.Screen {
                override val key = ""
                @androidx.compose.runtime.Composable override fun Content() = Unit
            })
            app.intro.IntroState.startupHandled.value = false
            androidx.test.core.app.ActivityScenario.launch(MainActivity::class.java).use { await { app.intro.IntroState.startupHandled.value }; block() }
        }
        try {
            signedIn()
            context.getSharedPreferences("brivaro_app_cle", 0).edit().putString("did_enrole", "did:brivaro:id:inconnu").commit()
            startTheApp { await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Clé publique illisible." } }

            context.getSharedPreferences("brivaro-id-local", 0).edit().putBoolean("intro_vue", true).commit()
            var ouverture: android.content.Intent? = null
            androidx.test.core.app.ActivityScenario.launch(com.brivaro.id.ActivitePrincipale::class.java).use { entree ->
                shows("Me connecter avec mon mot de passe")
                compose.onNodeWithText("Me connecter avec mon mot de passe").performScrollTo().performClick()
                entree.onActivity { ouverture = shadowOf(it).nextStartedActivity }
            }
            val page = org.robolectric.Robolectric.buildActivity(com.brivaro.id.ActiviteIdentifiant::class.java, ouverture).setup()
            val identifiant = page.get()
            identifiant.tel.setText(phone)
            identifiant.mdp.setText("motdepasse")
            (identifiant.tel.parent as android.view.ViewGroup).children.filterIsInstance<android.widget.Button>().single().performClick()
            await { identifiant.isFinishing }
            page.destroy()
            val did = app.ui.screens.CredentialStore.forContext(context).deviceId!!

            val account = server.backend.auth.accounts.values.single()
            startTheApp { await { server.backend.auth.deviceKeys[did]?.accountId == account.id } }

            koin<AuthManager>().closeTokens()
            shadowOf(context.getSystemService(android.app.KeyguardManager::class.java)).setIsDeviceSecure(true)
            compose.openScreen()
            shows("Entrer avec ce téléphone")
            compose.onNodeWithText("Entrer avec ce téléphone").performClick()
            await { org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null }
            org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            shows("Mon argent")
            assertEquals(account.id, koin<AuthStore>().currentUserId())
        } finally {
            java.security.Security.removeProvider("AndroidKeyStore")
            stubs.keystore.AndroidKeyStoreStandIn.keys.clear()
            app.ui.screens.ApiClient.session = null
        }
    }

    /**
     * From the login's « Entrer avec ce téléphone »: the biometric prompt confirms; a phone
     * with no enrolled key is told to use its password; once its key is enrolled, it signs in and
     * the main screen opens.
     */
    @Test @Config(qualifiers = "h1000dp")
    fun deviceKeyLoginFromTheLogin() {
        java.security.Security.insertProviderAt(stubs.keystore.AndroidKeyStoreStandIn(), 1)
        try {
            signedIn()
            val store = koin<AuthStore>()
            val keys = app.ui.screens.CredentialStore.forContext(koin())
            val defi = runBlocking { store.requestChallenge(keys.publicKeyBase64) }
            runBlocking { store.registerKeys(defi.did, defi.challenge, keys.signBase64(defi.challenge.encodeToByteArray()), "Mon téléphone") }
            koin<AuthManager>().closeTokens()
            shadowOf(koin<android.content.Context>().getSystemService(android.app.KeyguardManager::class.java)).setIsDeviceSecure(true)
            compose.openScreen()
            fun confirmWithBiometrics() {
                shows("Entrer avec ce téléphone")
                compose.onNodeWithText("Entrer avec ce téléphone").performClick()
                await { org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null }
                org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            }
            confirmWithBiometrics()
            shows("Ce téléphone n'est plus reconnu pour entrer dans ton compte : entre avec ton mot de passe.")
            keys.deviceId = defi.did
            confirmWithBiometrics()
            shows("Mon argent")
            assertEquals(server.backend.auth.accounts.values.single().id, store.currentUserId())
        } finally {
            java.security.Security.removeProvider("AndroidKeyStore")
            stubs.keystore.AndroidKeyStoreStandIn.keys.clear()
        }
    }

    /** The verification hub's rules: below level 2 the company step asks for the identity first (the identity app's eID page opens); a consent the server refuses shows its text. */
    @Test @Config(qualifiers = "h1500dp")
    fun verificationHubLevelAndRefusedConsent() {
        signedIn()
        val account = server.backend.auth.accounts.values.single()
        account.demandes += kotlinx.serialization.json.buildJsonObject {
            put("id", kotlinx.serialization.json.JsonPrimitive("v1")); put("demandeur", kotlinx.serialization.json.JsonPrimitive("Banque Kaloum"))
        }
        openVerificationHub()
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("Banque Kaloum")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Votre identité d'abord", substring = true).assertExists()
        compose.onNodeWithText("Vérifier mon entreprise").performClick()
        assertEquals(com.brivaro.id.ActiviteEid::class.java.name, startedPage())
        account.demandes.clear()
        compose.onNodeWithText("J'accepte").performClick()
        await { compose.onAllNodes(androidx.compose.ui.test.hasText("Demande introuvable.")).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Signed in, from the start: the profile menu's « Vérification d'identité » (the hub), once loaded (its cards enabled). */
    private fun openVerificationHub() {
        compose.openProfile()
        shows("Vérification d'identité")
        compose.onNodeWithText("Vérification d'identité").performScrollTo().performClick()
        await { compose.onAllNodes(hasText("Tout Exemplia ID") and androidx.compose.ui.test.isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Signed in, from the start: the « Explorer » tab's search box opens the global search. */
    private fun openHomeSearch() {
        compose.openHome()
        shows("Rechercher une boutique, un produit, un logement")
        compose.onNodeWithText("Rechercher une boutique, un produit, un logement").performClick()
    }

    /** The home's box finds a shop by its name, as « Boutique »; a tap opens the shop's page; a name no shop holds finds nothing. */
    @Test @Config(qualifiers = "h1000dp")
    fun homeSearchFindsAShop() {
        signedIn()
        openHomeSearch()
        compose.onNode(hasSetTextAction()).performTextInput("Quincaillerie")
        shows("Aucun résultat")
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("épicerie")
        shows("Épicerie Kaloum")
        compose.onNodeWithText("Boutique").assertExists()
        compose.onNodeWithText("Épicerie Kaloum").performClick()
        await { compose.onAllNodes(hasText("Épicerie Kaloum")).fetchSemanticsNodes().size == 2 }
        compose.onNode(hasSetTextAction()).assertDoesNotExist()
    }

    /** The global search's listings: a listing whose title holds the text is a « Logement » hit; a tap opens its page. */
    @Test @Config(qualifiers = "h1000dp")
    fun globalSearchFindsAListing() {
        val owner = server.backend.auth.createUser("+224620000088", "motdepasse", "1234", "Fatou", "Diallo").id
        server.backend.immobilier.biens["b1"] = kotlinx.serialization.json.buildJsonObject {
            put("id", "b1"); put("proprietaire_id", owner); put("titre", "Villa avec piscine"); put("prix", 850_000_000)
            put("type_bien", "villa"); put("type_offre", "vente"); put("ville", "Conakry"); put("quartier", "Kipé")
            put("statut", "disponible"); put("annonce_en_ligne", true)
        }
        signedIn()
        openHomeSearch()
        compose.onNode(hasSetTextAction()).performTextInput("piscine")
        shows("Villa avec piscine")
        compose.onNodeWithText("Logement").assertExists()
        compose.onNodeWithText("Villa avec piscine").performClick()
        shows("Visiter")
    }
}
