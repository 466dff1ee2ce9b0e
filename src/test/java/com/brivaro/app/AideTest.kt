package com.brivaro.app

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.SuccessResult
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.testing.BackendRule
import com.brivaro.app.testing.openProfile
import com.brivaro.app.core.auth.AuthManager
import io.ktor.client.HttpClient
import aide.screens.mesSignalements
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Help centre jobs from the start: the profile's « Centre d'aide » (AideScreen), against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class AideTest {
    @get:Rule val server = BackendRule()
    @get:Rule val compose = createComposeRule()

    private fun signedIn() = runBlocking {
        server.backend.auth.createUser("+224620000017", "motdepasse", "1234", "Awa", "Camara")
        GlobalContext.get().get<AuthStore>().login("+224620000017", "motdepasse") as SuccessResult
    }

    /** Signed in, from the start: the profile's « Centre d'aide » (the help centre, `AideScreen`). */
    private fun openAide() {
        signedIn()
        compose.openProfile()
        shows("Centre d'aide")
        compose.onNodeWithText("Centre d'aide").performScrollTo().performClick()
        shows("Centre d’aide")
    }

    /** The node of [text] in the page's scrolling list, scrolled to once the list holds it. */
    private fun scrollTo(text: String): androidx.compose.ui.test.SemanticsNodeInteraction {
        compose.waitUntil(10_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
        return compose.onNodeWithText(text)
    }

    private fun shows(text: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    /** The help centre lists the troubleshooting guides; each opens its page, and back returns. */
    @Test
    fun openATroubleshootingGuideAndComeBack() {
        openAide()
        compose.onNodeWithText("Centre d’aide").assertExists()
        compose.onNodeWithText("Code OTP non reçu").performClick()
        shows("Vous n'avez pas reçu le code de vérification par SMS ? Voici les solutions pour résoudre ce problème.")
        compose.onNodeWithText("Dépannage").assertExists()
        compose.onNodeWithContentDescription("Retour").performClick()
        shows("Compte bloqué")
        compose.onNodeWithText("Compte bloqué").performClick()
        shows("Votre compte Kestrana est bloqué ou suspendu ? Voici comment le débloquer selon la situation.")
    }

    /** A troubleshooting page shows its article; its related link opens the sign-in guide's article. */
    @Test
    fun troubleshootingArticleLinksItsRelatedGuide() {
        openAide()
        compose.onNodeWithText("Compte bloqué").performClick()
        shows("Fonds protégés")
        compose.onNodeWithText("Impossible de se connecter").performScrollTo().performClick()
        shows("Compte bloqué ?")
        compose.onNodeWithText("Connexion rapide").assertExists()
    }

    /** The home lists the topic guides; the health guide opens, and its « Carnet médical numérique » opens its body. */
    @Test
    fun openATopicGuideAndOneOfItsSubjects() {
        openAide()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Nuvelia Santé"))
        compose.onNodeWithText("Nuvelia Santé").performClick()
        shows("Carnet médical numérique")
        compose.onNodeWithText("Carnet médical numérique").performScrollTo().performClick()
        shows("Votre carnet médical regroupe l’ensemble de vos données de santé : ordonnances, résultats d’analyses, historique de consultations, vaccins et allergies connues.")
    }

    /**
     * The Islamic-finance guide lists its products; the Murabaha page shows each question with
     * its answer (the texts AideHelpComposables holds) and the worked example's rows.
     */
    @Test
    fun islamicFinanceGuideShowsAProductPageWithItsAnswers() {
        openAide()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Finance islamique"))
        compose.onNodeWithText("Finance islamique").performClick()
        shows("Financement Murabaha")
        compose.onNodeWithText("Financement Murabaha").performClick()
        shows("Comment fonctionne la Murabaha ?")
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("La Murabaha est un contrat de vente avec marge", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Montant total à rembourser"))
        compose.onNodeWithText("2 200 000 GNF").assertExists()
    }

    /**
     * The wallet guide lists its six topics; « Retirer de l'argent » opens its page, whose
     * « Limites et frais » opens the limits guide.
     */
    @Test
    fun walletGuideOpensWithdrawalThenItsRelatedGuide() {
        openAide()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Fadjia"))
        compose.onNodeWithText("Fadjia").performClick()
        shows("Ajouter de l'argent")
        scrollTo("Retirer de l'argent").performClick()
        shows("Retirez vos fonds vers votre compte mobile money ou en espèces via un agent Kelvaro.")
        scrollTo("Limites et frais").performClick()
        shows("Limites et frais de transaction")
    }

    /** The add-money page's « Paiement échoué » opens its article, whose related link opens the limits guide. */
    @Test
    fun failedPaymentArticleFromTheAddMoneyPage() {
        openAide()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Fadjia"))
        compose.onNodeWithText("Fadjia").performClick()
        shows("Ajouter de l'argent")
        compose.onNodeWithText("Ajouter de l'argent").performClick()
        scrollTo("Paiement échoué").performClick()
        shows("Montant débité mais non reçu ?")
        compose.onNodeWithText("Limites et frais par niveau KYC").performScrollTo().performClick()
        shows("Limites et frais de transaction")
    }

    /** « Premiers pas » links its guides; « Créer un compte » opens under its own bar, and back returns. */
    @Test
    fun gettingStartedLinksItsGuides() {
        openAide()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Premiers pas"))
        compose.onNodeWithText("Premiers pas").performClick()
        scrollTo("Créer un compte").performClick()
        scrollTo("Ajouter de l'argent à votre portefeuille")
        compose.onNodeWithContentDescription("Retour").performClick()
        scrollTo("Mode hors ligne")
    }

    /** From the maps guide, « Commander une course avec la carte » opens the home's transport tile. */
    @Test
    fun jumpFromAGuideToItsFeatureScreen() {
        openAide()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Vantelo Maps"))
        compose.onNodeWithText("Vantelo Maps").performClick()
        shows("Commander une course avec la carte")
        compose.onNodeWithText("Commander une course avec la carte").performScrollTo().performClick()
        shows("Voir les prix")
    }

    /** The diaspora guide's « Envoyer de l'argent » opens the diaspora transfer screen. */
    @Test
    fun diasporaGuideOpensTheDiasporaTransfer() {
        openAide()
        scrollTo("Diaspora").performClick()
        scrollTo("Envoyer de l'argent").performClick()
        shows("Envoyer via un agent")
    }

    /** The diaspora guide's « Multi-devise » opens the multi-currency guide, whose « Ouvrir le convertisseur » opens the points' conversion. */
    @Test
    fun multiCurrencyGuideOpensTheConverter() {
        openAide()
        scrollTo("Diaspora").performClick()
        scrollTo("Multi-devise").performClick()
        scrollTo("Ouvrir le convertisseur").performClick()
        shows("Convertir en solde")
    }

    /** The secure-messaging guide shows its pieces; « Comprendre le chiffrement » opens the encryption page. */
    @Test
    fun messagingGuideOpensTheEncryptionPage() {
        openAide()
        scrollTo("Messagerie sécurisée").performClick()
        shows("Imaginez que chaque message est placé dans un coffre-fort", substring = true)
        compose.onNodeWithText("Comprendre le chiffrement").performScrollTo().performClick()
        shows("En termes simples")
    }

    /**
     * From a guide, write to support: the reports list, « Signaler un problème », its page's
     * « Ouvrir le formulaire de signalement » (the SOS report): a user is reported, the server keeps
     * the report, and back on the list it shows.
     */
    @Test
    fun reportAProblemThenSeeItInMyReports() {
        openAide()
        compose.onNodeWithText("Impossible de se connecter").performClick()
        shows("Écrire au support")
        compose.onNodeWithText("Écrire au support").performScrollTo().performClick()
        shows("Aucun signalement")
        compose.onNodeWithText("Signaler un problème").performClick()
        scrollTo("Ouvrir le formulaire de signalement").performClick()
        shows("Signaler un utilisateur")
        compose.onNodeWithText("Signaler un utilisateur").performClick()
        compose.onNodeWithText("fraude").performClick()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Envoyer"))
        compose.onNode(hasText("Détails") and hasSetTextAction()).performTextInput("Un inconnu m'a demandé mon code PIN.")
        compose.onNodeWithText("Envoyer").performClick()
        shows("Signalement envoyé")
        compose.onNodeWithText("Terminé").performClick()
        compose.onNodeWithContentDescription("Retour").performClick()
        shows("Un inconnu m'a demandé mon code PIN.")
        val stored = runBlocking { GlobalContext.get().get<HttpClient>().mesSignalements() }
        assertEquals(listOf("fraude" to "Un inconnu m'a demandé mon code PIN."), stored.map { it.raison to it.description })
    }

    /** From the FAQ: its footer (« Écrire au support » and the support address) opens the user's reports. */
    @Test
    fun faqFooterWritesToSupport() {
        openAide()
        scrollTo("Questions fréquentes").performClick()
        shows("support@vantelo.example")
        compose.onNodeWithText("Écrire au support").performScrollTo().performClick()
        shows("Aucun signalement")
    }

    /** Without a session (closed once the help centre is open) the server refuses the list, and the page says so with a retry. */
    @Test
    fun myReportsWithoutASessionShowTheRefusal() {
        openAide()
        GlobalContext.get().get<AuthManager>().closeTokens()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Écrire au support"))
        compose.onNodeWithText("Écrire au support").performClick()
        shows("Authentification requise.")
        compose.onNodeWithText("Réessayer").assertExists()
    }
}
