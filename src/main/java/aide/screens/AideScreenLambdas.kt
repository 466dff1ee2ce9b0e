/*
 * Renders one fixed block of French help content per instance, with the block chosen by an integer
 * case index, and serves as a composable lambda that takes a scope, a Composer and change flags.
 * Each call to invoke runs a when over caseIndex inside composeIn, so the chosen block is emitted
 * through the composer it was given. Indices 0 to 8 build KYC, offline-mode and account-creation
 * headers and alert cards. Indices 9 to 16 render troubleshooting lists and buttons taken from
 * SettingsScreens, and 17 to 28 build Islamic-finance items with AideFinanceCard. The companion
 * holds one shared instance for each index from 0 to 28, and since caseIndex is a read-only val,
 * the same object can be invoked on every recomposition.
 */
package aide.screens

import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

/**
 * Content blocks of the help screens; [caseIndex] selects which block is rendered.
 */
class AideScreenLambdas(
    val caseIndex: Int,
) : Function3<Any, Composer, Int, Unit> {
    /**
     * The composer and changed values are handed to composeIn unchanged. All branching depends on
     * caseIndex alone, so a given instance emits the same block on every call.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // Exactly one branch runs per call. Values 0 to 27 match their own branch, and every other
        // value falls to else, including 28, negative numbers and anything above 28.
        composeIn(composer, changed) { when (caseIndex) {
            // Branches 0, 4 and 7 open a help topic with a screenHeader that has a title and a
            // body. Branch 1 sets a section title and has no body text.
            0 -> ListHolder.screenHeader(
                title = "Vérification d'identité (KYC)",
                body = "La vérification KYC (Know Your Customer) vous permet d'augmenter vos limites de transaction et d'accéder à toutes les fonctionnalités de Nuvira.",
            )
            1 -> ListHolder.sectionTitle(title = "Les 4 niveaux de vérification")
            // The alert cards in branches 2, 3, 5, 6 and 8 take their kind from AlertKind2 (INFO,
            // ASTUCE, SUCCES). The finance branches further down use the separate NoticeKind type
            // instead.
            2 -> ListHolder.alertCard(
                kind = AlertKind2.INFO,
                title = "Pourquoi la vérification KYC ?",
                text = "La vérification KYC protège votre compte contre les utilisations frauduleuses et augmente vos limites de transaction. C'est aussi une obligation réglementaire dans les pays où Nuvira opère.",
            )
            3 -> ListHolder.alertCard(
                kind = AlertKind2.ASTUCE,
                title = "Astuce",
                text = "Pour une vérification plus rapide, utilisez un document en bon état et prenez vos photos dans un lieu bien éclairé, sans reflets ni ombres.",
            )
            4 -> ListHolder.screenHeader(
                title = "Mode hors ligne",
                body = "Nuvira est conçu pour fonctionner même lorsque la connexion internet est instable ou indisponible. Voici ce que vous pouvez faire hors ligne.",
            )
            5 -> ListHolder.alertCard(
                kind = AlertKind2.ASTUCE,
                title = "Synchronisation automatique",
                text = "Vos actions hors ligne se synchronisent automatiquement dès que vous retrouvez une connexion internet. Les transferts préparés hors ligne sont envoyés dans l'ordre chronologique.",
            )
            6 -> ListHolder.alertCard(
                kind = AlertKind2.INFO,
                title = "Solde en cache",
                text = "Le solde affiché hors ligne correspond à la dernière valeur connue. Il sera mis à jour dès la reconnexion. Les transactions en attente sont indiquées par un indicateur visuel.",
            )
            7 -> ListHolder.screenHeader(
                title = "Créer votre compte Nuvira",
                body = "En quelques minutes, accédez à l'ensemble des services Nuvira : portefeuille, transferts, marché, messagerie et bien plus.",
            )
            8 -> ListHolder.alertCard(
                kind = AlertKind2.SUCCES,
                title = "Compte créé !",
                text = "Votre compte est prêt ! Vous pouvez maintenant explorer Nuvira, alimenter votre portefeuille et envoyer votre premier transfert.",
            )
            // Each item in the list is rendered in order by one depannageItem call. If the list is
            // empty, this branch emits nothing. The companion field with the same name is an
            // AideScreenLambdas(9) and is a different value from this SettingsScreens list.
            9 -> for (item in SettingsScreens.depannageFirstSectionItems) {
                SettingsScreens.depannageItem(item)
            }
            // Branches 10, 12, 14 and 16 alternate with the list branches, each rendering a single
            // section button from a matching SettingsScreens field. For example, index 12 reads
            // depannageThirdSectionButton.
            10 -> SettingsScreens.depannageSectionButton(SettingsScreens.depannageSecondSectionButton)
            // Branches 11 and 15 iterate plain text entries through depannageListItem, whereas 9
            // and 13 iterate items through depannageItem, so the two kinds of list are rendered
            // differently.
            11 -> for (text in SettingsScreens.depannageFirstListItems) {
                SettingsScreens.depannageListItem(text)
            }
            12 -> SettingsScreens.depannageSectionButton(SettingsScreens.depannageThirdSectionButton)
            13 -> for (item in SettingsScreens.depannageSecondSectionItems) {
                SettingsScreens.depannageItem(item)
            }
            14 -> SettingsScreens.depannageSectionButton(SettingsScreens.depannageFourthSectionButton)
            15 -> for (text in SettingsScreens.depannageThirdListItems) {
                SettingsScreens.depannageListItem(text)
            }
            16 -> SettingsScreens.depannageSectionButton(SettingsScreens.depannageFifthSectionButton)
            // From branch 17 onward all content goes through AideFinanceCard, which uses three
            // shapes: infoItem with a title and text, questionItem with a question and an answer
            // block, and levelItem with a NoticeKind status.
            17 -> AideFinanceCard.infoItem(
                title = "Finance islamique, épargne et tontines",
                text = "Tous les produits financiers Nuvira respectent les principes de la finance islamique. Zéro intérêt (riba), zéro spéculation (gharar), transparence totale sur les marges et les conditions.",
            )
            // The answer is not a string but another content block taken from
            // AideComposableLambdas2. Branches 24, 26 and 27 follow the same pattern with other
            // fields from that object.
            18 -> AideFinanceCard.questionItem(
                question = "Comment demander un financement Murabaha",
                answer = AideComposableLambdas2.murabahaSectionContent,
            )
            // Branches 19 to 21 describe Murabaha. Their status values go SUCCES, then ASTUCE,
            // then INFO, and each maps to one fixed text.
            19 -> AideFinanceCard.levelItem(
                status = NoticeKind.SUCCES,
                title = "Marge fixe garantie",
                text = "La marge est fixe et ne change PAS avec la durée. Que vous remboursiez en 3 mois ou en 12 mois, le montant total est strictement identique. C'est la différence fondamentale avec un crédit à intérêt.",
            )
            20 -> AideFinanceCard.levelItem(
                status = NoticeKind.ASTUCE,
                title = "Bon à savoir",
                text = "La marge fixe signifie que rembourser en 3 mois ou 12 mois coûte le même montant total. Choisissez la durée qui correspond le mieux à votre budget mensuel, sans craindre de payer plus cher.",
            )
            21 -> AideFinanceCard.levelItem(
                status = NoticeKind.INFO,
                title = "Conditions d'éligibilité",
                text = "Pour bénéficier d'un financement Murabaha, votre compte doit être vérifié (KYC niveau 2 minimum) et votre score de confiance doit être suffisant. Le montant maximum dépend de votre historique d'utilisation de Nuvira.",
            )
            // Each tab is a label paired with the instance to show for it, with "Finance" on the
            // left and "Ijara" on the right.
            22 -> AideFinanceCard.tabs(
                leftTab = "Finance" to FinanceTab.instance,
                rightTab = "Ijara" to FinanceIjaraScreen.instance,
            )
            23 -> AideFinanceCard.infoItem(
                title = "Location-vente Ijara",
                text = "Nuvira achète le bien et vous le loue. À la fin du contrat, le bien vous appartient en pleine propriété.",
            )
            24 -> AideFinanceCard.questionItem(
                question = "Comment fonctionne l'Ijara ?",
                answer = AideComposableLambdas2.ijaraDescription,
            )
            25 -> AideFinanceCard.levelItem(
                status = NoticeKind.INFO,
                title = "Conformité charia",
                text = "Tous les produits financiers Nuvira sont conformes à la charia. Aucun intérêt (riba) n'est appliqué. Les marges sont fixes, transparentes et connues à l'avance. Un comité de conformité valide chaque produit.",
            )
            26 -> AideFinanceCard.questionItem(
                question = "Exemple concret",
                answer = AideComposableLambdas2.ijaraTerms,
            )
            27 -> AideFinanceCard.questionItem(
                question = "Comment demander un financement Ijara",
                answer = AideComposableLambdas2.ijaraSectionContent,
            )
            else -> AideFinanceCard.levelItem(
                status = NoticeKind.INFO,
                title = "Qui est responsable du bien ?",
                text = "Pendant la durée de la location, Nuvira reste propriétaire. Les réparations liées à un vice caché ou un défaut de fabrication sont à la charge de Nuvira. L'entretien courant est à votre charge.",
            )
        } }
    }

    companion object {
        @JvmField val kycIdentityItem = AideScreenLambdas(0)
        @JvmField val kycLevelsHeader = AideScreenLambdas(1)
        @JvmField val kycWhyInfoItem = AideScreenLambdas(2)
        @JvmField val kycTipItem = AideScreenLambdas(3)
        @JvmField val offlineModeItem = AideScreenLambdas(4)
        @JvmField val offlineAutoSyncItem = AideScreenLambdas(5)
        @JvmField val offlineCachedBalanceItem = AideScreenLambdas(6)
        @JvmField val createAccountItem = AideScreenLambdas(7)
        @JvmField val accountCreatedItem = AideScreenLambdas(8)
        /**
         * The depannage names here match SettingsScreens members, but these are AideScreenLambdas
         * wrappers. For example, depannageSecondSectionButton is index 10, which renders
         * SettingsScreens.depannageSecondSectionButton.
         */
        @JvmField val depannageFirstSectionItems = AideScreenLambdas(9)
        @JvmField val depannageSecondSectionButton = AideScreenLambdas(10)
        @JvmField val depannageFirstListItems = AideScreenLambdas(11)
        @JvmField val depannageThirdSectionButton = AideScreenLambdas(12)
        @JvmField val depannageSecondSectionItems = AideScreenLambdas(13)
        @JvmField val depannageFourthSectionButton = AideScreenLambdas(14)
        @JvmField val depannageThirdListItems = AideScreenLambdas(15)
        @JvmField val depannageFifthSectionButton = AideScreenLambdas(16)
        @JvmField val financeIslamicItem = AideScreenLambdas(17)
        @JvmField val murabahaHowToItem = AideScreenLambdas(18)
        /**
         * Index 19 selects the levelItem with NoticeKind.SUCCES and the title "Marge fixe
         * garantie".
         */
        @JvmField val murabahaFixedMarginItem = AideScreenLambdas(19)
        @JvmField val murabahaGoodToKnowItem = AideScreenLambdas(20)
        @JvmField val murabahaEligibilityItem = AideScreenLambdas(21)
        @JvmField val financeTabsItem = AideScreenLambdas(22)
        @JvmField val ijaraLocationSaleItem = AideScreenLambdas(23)
        @JvmField val ijaraHowItWorksItem = AideScreenLambdas(24)
        @JvmField val financeShariaComplianceItem = AideScreenLambdas(25)
        @JvmField val financeConcreteExampleItem = AideScreenLambdas(26)
        @JvmField val ijaraFinancingHowToItem = AideScreenLambdas(27)
        /**
         * Index 28 has no branch of its own, so it reaches the liability text through the else
         * case. An instance built with 29 or -1 would render the same text.
         */
        @JvmField val ijaraLiabilityItem = AideScreenLambdas(28)
    }
}
