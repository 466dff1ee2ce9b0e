/*
 * Renders one of thirty small pieces of Compose UI, chosen by a fixed integer given at
 * construction, and wires every clickable element to the navigator the instance holds. Callers
 * invoke it as a three-argument function with a scope, a Composer and a change mask; invoke hands
 * the composer to composeIn, whose block calls Content with the scope. Content branches on
 * screenIndex: indices 0 to 18 build their UI inline, 19 to 28 each delegate to one private
 * helper, and any other value falls to a default icon button. Every click handler is created
 * inside remember keyed on the navigator, so the same handler object is reused across
 * recompositions until the navigator instance changes.
 */
package agriculture.screens

import agriculture.navigation.AgricultureNavigatorAction
import aide.screens.ActionButtonKt
import aide.screens.AlertCards
import aide.screens.AlertKind2
import aide.screens.ArticleBlocks
import aide.screens.FareCard
import aide.screens.ListHolder
import aide.screens.MessageLevel
import aide.screens.NavigationAction
import aide.screens.NavigatorAction
import app.dortalin.lotissements.LotissementNavigatorAction
import app.dortalin.screens.DortalinNavigatorAction
import app.dortalin.screens.HeaderAction
import app.dortalin.screens.TerrainsTopBarContent
import app.immobilier.screens.MesBiensTopBarContent
import app.immobilier.screens.NavigateLambda
import app.reader.BookNavigationAction
import app.reader.BooksTopBarContent
import app.reader.SectionHeader
import app.theme.AppIcons
import app.ui.components.AppButtons
import emploi.screens.EmploiHomeTopBarContent
import emploi.screens.EmploisTopBarContent
import feature.wallet.dashboard.DashboardComposables
import feature.wallet.dashboard.DashboardNavigatorAction
import feature.wallet.screens.WalletNavigatorAction
import marketplace.screens.AbonnementsTopBarContent
import cafe.adriel.voyager.navigator.Navigator
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.runtime.remember

/**
 * Scoped slot content shared by several screens; [screenIndex] selects which screen's content is shown.
 */
class ScreenContentLambda2(
    private val navigator: Navigator, private val screenIndex: Int
) : Function3<Any, Composer, Int, Unit> {
    /** In the compiled form the Java bars and the help lists call it in. */
    override fun invoke(scope: Any, composer: Composer, changed: Int) = composeIn(composer, 0) { Content(scope) }

    /**
     * Builds the UI of exactly one branch. Because screenIndex is a constructor value, a given
     * instance renders the same branch on every recomposition; only the remembered handlers can be
     * rebuilt, and only when navigator differs from the value they were keyed on.
     */
    @Composable
    private fun Content(scope: Any) {
        // Each index from 0 to 28 has its own branch. Any other value, such as -1 or 29, takes the
        // else branch, so a wrong index shows that branch's icon button rather than failing.
        when (screenIndex) {
            // A text button whose click runs an AgricultureNavigatorAction built with 27.
            // remember(nav) returns the same action object on later recompositions, so the button
            // keeps a stable onClick; a new action is built only if navigator is replaced. The
            // label content comes from AutoDebitOptions.content.
            0 -> {
                val nav = navigator
                val onClick = remember(nav) { AgricultureNavigatorAction(nav, 27) }
                val content = AutoDebitOptions.content
                TextButton(onClick = onClick, content = content)
            }
            // Warning-level alert card with a title, a body and a link label, all passed
            // positionally, so their order decides which slot each string fills. The link's
            // handler is the remembered NavigateOnClick built with 5.
            1 -> {
                val alertKind2 = AlertKind2.AVERTISSEMENT
                val nav = navigator
                val item = remember(nav) { NavigateOnClick(nav, 5) }
                AlertCards.AlertCard(
                    alertKind2,
                    "Code OTP non reçu ?",
                    "Si vous ne recevez pas le code OTP, vérifiez que votre numéro est correct et attendez 60 secondes avant de renvoyer. Si le problème persiste, consultez notre guide OTP non reçu.",
                    "Guide : OTP non reçu",
                    item
                )
            }
            // Article layout: two sections filled from ListHolder lists, three callouts at the
            // Danger, Info and Astuce levels, then a related header and three links. The blocks
            // are emitted in call order, so moving a call moves that block in the article.
            2 -> {
                ArticleBlocks.Section(
                    "Types de blocage", ListHolder.compteBloqueTypes
                )
                ArticleBlocks.Section(
                    "Comment débloquer votre compte", ListHolder.compteBloqueSteps
                )
                ArticleBlocks.Callout(
                    MessageLevel.Danger,
                    "Ne partagez pas vos identifiants",
                    "Si quelqu'un vous contacte en prétendant pouvoir débloquer votre compte moyennant un paiement ou vos identifiants, c'est une arnaque. Seul le " + "support officiel Lumexa peut intervenir."
                )
                ArticleBlocks.Callout(
                    MessageLevel.Info,
                    "Fonds protégés",
                    "Même si votre compte est bloqué, vos fonds sont en sécurité. Aucune transaction ne peut être effectuée pendant le blocage. Votre solde sera intact " + "au déblocage."
                )
                ArticleBlocks.Callout(
                    MessageLevel.Astuce,
                    "Prévention",
                    "Pour éviter les blocages, activez la biométrie et ne partagez jamais votre mot de passe ou votre PIN. Si vous changez de téléphone, mettez à jour " + "votre appareil de confiance dans les paramètres."
                )
                ArticleBlocks.RelatedHeader()
                // Each related link makes its own remember call, so each call site caches its own
                // NavigateOnClick (16, 17 and 18 here). Sharing one remembered value would send
                // every link to the same target.
                val nav = navigator
                val onClick = remember(nav) { NavigateOnClick(nav, 16) }
                ArticleBlocks.RelatedLink(
                    "Impossible de se connecter", onClick
                )
                val nav2 = navigator
                val onClick2 = remember(nav2) { NavigateOnClick(nav2, 17) }
                ArticleBlocks.RelatedLink(
                    "Protéger votre compte", onClick2
                )
                val nav3 = navigator
                val onClick3 = remember(nav3) { NavigateOnClick(nav3, 18) }
                ArticleBlocks.RelatedLink(
                    "Reconnaître les arnaques", onClick3
                )
            }
            // Same article shape as branch 2 for connection problems: two sections, an
            // Avertissement and an Astuce callout, then two links built with 20 and 21.
            3 -> {
                ArticleBlocks.Section(
                    "Causes possibles", ListHolder.connexionCauses
                )
                ArticleBlocks.Section(
                    "Solutions pas à pas", ListHolder.connexionSolutions
                )
                ArticleBlocks.Callout(
                    MessageLevel.Avertissement,
                    "Compte bloqué ?",
                    "Après 5 tentatives échouées, votre compte est temporairement bloqué pour des raisons de sécurité. Consultez notre guide pour le débloquer."
                )
                ArticleBlocks.Callout(
                    MessageLevel.Astuce,
                    "Connexion rapide",
                    "Si vous utilisez Lumexa régulièrement, activez la biométrie (empreinte ou Face ID) pour vous connecter plus rapidement sans saisir de mot de passe."
                )
                ArticleBlocks.RelatedHeader()
                val nav = navigator
                val onClick = remember(nav) { NavigateOnClick(nav, 20) }
                ArticleBlocks.RelatedLink(
                    "Compte bloqué — comment le débloquer", onClick
                )
                val nav2 = navigator
                val onClick2 = remember(nav2) { NavigateOnClick(nav2, 21) }
                ArticleBlocks.RelatedLink(
                    "Code OTP non reçu", onClick2
                )
            }
            // Same article shape for OTP problems: two sections, three callouts (Avertissement,
            // Info, Astuce), then two links built with 23 and 24.
            4 -> {
                ArticleBlocks.Section(
                    "Causes possibles", ListHolder.otpCauses
                )
                ArticleBlocks.Section(
                    "Solutions pas à pas", ListHolder.otpSolutions
                )
                ArticleBlocks.Callout(
                    MessageLevel.Avertissement,
                    "Limite d'envois",
                    "Pour des raisons de sécurité, vous ne pouvez demander que 5 codes OTP par heure. Si vous atteignez cette limite, attendez 1 heure avant de réessayer."
                )
                ArticleBlocks.Callout(
                    MessageLevel.Info,
                    "Code expiré",
                    "Chaque code OTP est valable 10 minutes. Si vous saisissez un code après ce délai, il sera refusé. Demandez un nouveau code."
                )
                ArticleBlocks.Callout(
                    MessageLevel.Astuce,
                    "Alternative : USSD",
                    "Si les SMS ne fonctionnent pas du tout sur votre téléphone, vous pouvez utiliser le service USSD (*123#) pour accéder à votre compte Lumexa."
                )
                ArticleBlocks.RelatedHeader()
                val nav = navigator
                val onClick = remember(nav) { NavigateOnClick(nav, 23) }
                ArticleBlocks.RelatedLink(
                    "Impossible de se connecter", onClick
                )
                val nav2 = navigator
                val onClick2 = remember(nav2) { NavigateOnClick(nav2, 24) }
                ArticleBlocks.RelatedLink(
                    "Utiliser Lumexa sans smartphone (USSD)", onClick2
                )
            }
            // Same article shape for failed payments: two sections, an Info and an Astuce callout,
            // then two links built with 26 and 27.
            5 -> {
                ArticleBlocks.Section(
                    "Causes possibles", ListHolder.paiementCauses
                )
                ArticleBlocks.Section(
                    "Solutions pas à pas", ListHolder.paiementSolutions
                )
                ArticleBlocks.Callout(
                    MessageLevel.Info,
                    "Montant débité mais non reçu ?",
                    "Si le montant a été débité de votre portefeuille mais que le destinataire ne l'a pas reçu, ne vous inquiétez pas. Contactez le support avec la " + "référence de transaction — le montant sera remboursé ou renvoyé."
                )
                ArticleBlocks.Callout(
                    MessageLevel.Astuce,
                    "Éviter les échecs",
                    "Pour les gros montants, assurez-vous d'être connecté en Wi-Fi et d'avoir complété votre vérification KYC au niveau 2 minimum."
                )
                ArticleBlocks.RelatedHeader()
                val nav = navigator
                val onClick = remember(nav) { NavigateOnClick(nav, 26) }
                ArticleBlocks.RelatedLink(
                    "Limites et frais par niveau KYC", onClick
                )
                val nav2 = navigator
                val onClick2 = remember(nav2) { NavigateOnClick(nav2, 27) }
                ArticleBlocks.RelatedLink(
                    "Ajouter de l'argent à votre portefeuille", onClick2
                )
            }
            // Unlike the LinkButton branches, which receive the action object directly,
            // PrimaryButton gets a wrapper lambda that calls onClick(). The remembered
            // NavigationAction must therefore be callable with no arguments. The wrapper is new on
            // each composition, while the action it calls stays cached. fullWidth is passed by
            // name.
            6 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigationAction(nav, 1) }
                AppButtons.PrimaryButton(
                    "Ouvrir le convertisseur", { onClick() }, fullWidth = true
                )
            }
            // LinkButton takes the remembered NavigationAction itself as its click handler. Branch
            // 8 has the same shape, built with 3 instead of 2.
            7 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigationAction(nav, 2) }
                ActionButtonKt.LinkButton(
                    "Transferts diaspora", onClick
                )
            }
            8 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigationAction(nav, 3) }
                ActionButtonKt.LinkButton(
                    "Limites et frais de transaction", onClick
                )
            }
            // Same wrapper-lambda pattern as branch 6, here with a NavigationAction built with 5.
            9 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigationAction(nav, 5) }
                AppButtons.PrimaryButton(
                    "Envoyer de l'argent", { onClick() }, fullWidth = true
                )
            }
            // Builds label-to-action pairs with the to function and collects them into a list for
            // FareCard.RelatedLinks. The list order is the order RelatedLinks receives. Each
            // NavigationAction has its own remember slot and its own integer, 14 and 15 here.
            10 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigationAction(nav, 14) }
                val pair = "Envoyer de l'argent" to onClick
                val nav2 = navigator
                val onClick2 = remember(nav2) { NavigationAction(nav2, 15) }
                val links = listOf(
                    pair,
                    "Limites et frais" to onClick2
                )
                FareCard.RelatedLinks(
                    links
                )
            }
            // Three related links instead of two, with NavigationActions built with 16, 17 and 18
            // in list order.
            11 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigationAction(nav, 16) }
                val pair = "Limites et frais" to onClick
                val nav2 = navigator
                val onClick2 = remember(nav2) { NavigationAction(nav2, 17) }
                val pair2 = "Sécurité du portefeuille" to onClick2
                val nav3 = navigator
                val onClick3 = remember(nav3) { NavigationAction(nav3, 18) }
                val links = listOf(
                    pair,
                    pair2,
                    "Paiement échoué" to onClick3
                )
                FareCard.RelatedLinks(
                    links
                )
            }
            // Two related links using 19 and 20. Branches 13 and 14 repeat this shape with 21 and
            // 22, then 23 and 24.
            12 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigationAction(nav, 19) }
                val pair = "Vérification d'identité (KYC)" to onClick
                val nav2 = navigator
                val onClick2 = remember(nav2) { NavigationAction(nav2, 20) }
                val links = listOf(
                    pair,
                    "Sécurité du portefeuille" to onClick2
                )
                FareCard.RelatedLinks(
                    links
                )
            }
            13 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigationAction(nav, 21) }
                val pair = "Ajouter de l'argent" to onClick
                val nav2 = navigator
                val onClick2 = remember(nav2) { NavigationAction(nav2, 22) }
                val links = listOf(
                    pair,
                    "Limites et frais" to onClick2
                )
                FareCard.RelatedLinks(
                    links
                )
            }
            14 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigationAction(nav, 23) }
                val pair = "Limites et frais" to onClick
                val nav2 = navigator
                val onClick2 = remember(nav2) { NavigationAction(nav2, 24) }
                val links = listOf(
                    pair,
                    "Sécurité du portefeuille" to onClick2
                )
                FareCard.RelatedLinks(
                    links
                )
            }
            // Three related links using 27, 28 and 29, in the order the pairs are listed.
            15 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigationAction(nav, 27) }
                val pair = "Vérification d'identité (KYC)" to onClick
                val nav2 = navigator
                val onClick2 = remember(nav2) { NavigationAction(nav2, 28) }
                val pair2 = "Compte bloqué" to onClick2
                val nav3 = navigator
                val onClick3 = remember(nav3) { NavigationAction(nav3, 29) }
                val links = listOf(
                    pair,
                    pair2,
                    "Guide complet de sécurité" to onClick3
                )
                FareCard.RelatedLinks(
                    links
                )
            }
            // Branches 16 to 18 and the helpers for 19 and 20 use NavigatorAction instead of
            // NavigationAction, built here with 5. Branch 17 uses 6 with the same LinkButton
            // shape.
            16 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigatorAction(nav, 5) }
                ActionButtonKt.LinkButton(
                    "Signaler un problème", onClick
                )
            }
            17 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigatorAction(nav, 6) }
                ActionButtonKt.LinkButton(
                    "Protéger votre compte", onClick
                )
            }
            // Primary full-width button, wrapped in a lambda like branches 6 and 9, calling a
            // NavigatorAction built with 11.
            18 -> {
                val nav = navigator
                val onClick = remember(nav) { NavigatorAction(nav, 11) }
                AppButtons.PrimaryButton(
                    "Ouvrir le formulaire de signalement", { onClick() }, fullWidth = true
                )
            }
            // Branches 19 to 28 each delegate to one private helper below. Each helper reads
            // navigator from the instance itself, so nothing is passed in.
            19 -> {
                scamGuideLink()
            }
            20 -> {
                sosLink()
            }
            21 -> {
                walletActions()
            }
            22 -> {
                emploiHomeActions()
            }
            23 -> {
                emploisActions()
            }
            24 -> {
                lotissementActions()
            }
            25 -> {
                terrainsActions()
            }
            26 -> {
                mesBiensActions()
            }
            27 -> {
                booksActions()
            }
            28 -> {
                booksNewSection()
            }
            else -> {
                // Fallback for every index outside 0 to 28: an icon button whose content comes
                // from AbonnementsTopBarContent and whose click runs a BookNavigationAction built
                // with 29.
                val nav = navigator
                val onClick = remember(nav) { BookNavigationAction(nav, 29) }
                val content = AbonnementsTopBarContent.content
                IconButton(onClick = onClick, content = content)
            }
        }
    }

    /**
     * Link button for branch 19, with a NavigatorAction built with 12. It continues the
     * NavigatorAction integers used by branches 16 to 18 (5, 6, 11).
     */
    @Composable
    private fun scamGuideLink() {
        val nav = navigator
        val onClick = remember(nav) { NavigatorAction(nav, 12) }
        ActionButtonKt.LinkButton(
            "Reconnaître les arnaques", onClick
        )
    }

    /**
     * Link button for branch 20, with a NavigatorAction built with 13, remembered against
     * navigator like the others.
     */
    @Composable
    private fun sosLink() {
        val nav = navigator
        val onClick = remember(nav) { NavigatorAction(nav, 13) }
        ActionButtonKt.LinkButton(
            "SOS Urgence", onClick
        )
    }

    /**
     * Branch 21. Builds nine handlers, all keyed on the same navigator: five
     * WalletNavigatorActions (25 to 29) and four DashboardNavigatorActions (0 to 3). QuickActions
     * receives them positionally, so the order of the arguments decides which quick action gets
     * which handler; swapping two would silently rewire those buttons. If navigator changes, all
     * nine are rebuilt together.
     */
    @Composable
    private fun walletActions() {
        val nav = navigator
        val onClick = remember(nav) { WalletNavigatorAction(nav, 25) }
        val onClick2 = remember(nav) { WalletNavigatorAction(nav, 26) }
        val onClick3 = remember(nav) { WalletNavigatorAction(nav, 27) }
        val onClick4 = remember(nav) { WalletNavigatorAction(nav, 28) }
        val onClick5 = remember(nav) { WalletNavigatorAction(nav, 29) }
        val onClick6 = remember(nav) { DashboardNavigatorAction(nav, 0) }
        val onClick7 = remember(nav) { DashboardNavigatorAction(nav, 1) }
        val onClick8 = remember(nav) { DashboardNavigatorAction(nav, 2) }
        val onClick9 = remember(nav) { DashboardNavigatorAction(nav, 3) }
        DashboardComposables.QuickActions(
            onClick, onClick2, onClick3, onClick4, onClick5, onClick6, onClick7, onClick8, onClick9
        )
    }

    /**
     * Branch 22. Icon button with EmploiHomeTopBarContent content and a DashboardNavigatorAction
     * built with 15, so it shares an action class with the wallet quick actions but uses a
     * different integer.
     */
    @Composable
    private fun emploiHomeActions() {
        val nav = navigator
        val onClick = remember(nav) { DashboardNavigatorAction(nav, 15) }
        val content = EmploiHomeTopBarContent.content
        IconButton(onClick = onClick, content = content)
    }

    /**
     * Branch 23. Same shape as emploiHomeActions, with EmploisTopBarContent content and a
     * DashboardNavigatorAction built with 20.
     */
    @Composable
    private fun emploisActions() {
        val nav = navigator
        val onClick = remember(nav) { DashboardNavigatorAction(nav, 20) }
        val content = EmploisTopBarContent.content
        IconButton(onClick = onClick, content = content)
    }

    /**
     * Branch 24. Reads the icon through AppIcons.reservationsIcon.value during composition, then
     * passes the icon, a label, a LotissementNavigatorAction built with 21 and a trailing 0
     * positionally to HeaderAction.
     */
    @Composable
    private fun lotissementActions() {
        val icon = AppIcons.reservationsIcon.value
        val nav = navigator
        val onClick = remember(nav) { LotissementNavigatorAction(nav, 21) }
        HeaderAction(icon, "Mes réservations", onClick, 0)
    }

    /**
     * Branch 25. Text button like branch 0, with label content from TerrainsTopBarContent and a
     * DortalinNavigatorAction built with 4.
     */
    @Composable
    private fun terrainsActions() {
        val nav = navigator
        val onClick = remember(nav) { DortalinNavigatorAction(nav, 4) }
        val content = TerrainsTopBarContent.content
        TextButton(onClick = onClick, content = content)
    }

    /**
     * Branch 26. Icon button with MesBiensTopBarContent content whose click runs a NavigateLambda
     * built with 5.
     */
    @Composable
    private fun mesBiensActions() {
        val nav = navigator
        val onClick = remember(nav) { NavigateLambda(nav, 5) }
        val content = MesBiensTopBarContent.content
        IconButton(onClick = onClick, content = content)
    }

    /**
     * Branch 27. Icon button with BooksTopBarContent content and a BookNavigationAction built with
     * 0. BookNavigationAction is built with 0 here, 1 in booksNewSection and 29 in the else
     * branch.
     */
    @Composable
    private fun booksActions() {
        val nav = navigator
        val onClick = remember(nav) { BookNavigationAction(nav, 0) }
        val content = BooksTopBarContent.content
        IconButton(onClick = onClick, content = content)
    }

    /**
     * Branch 28. Section header whose title, action label and handler are passed by name, so their
     * order does not matter. The action runs a remembered BookNavigationAction built with 1.
     */
    @Composable
    private fun booksNewSection() {
        val nav = navigator
        val onClick = remember(nav) { BookNavigationAction(nav, 1) }
        SectionHeader(
            title = "Nouveautés", actionLabel = "Tout voir", onAction = onClick
        )
    }
}
