/*
 * Renders one entry of the finance help screens inside a lazy list, choosing it by a fixed integer
 * index. Each branch calls one of four AideFinanceCard builders: levelItem for a typed callout,
 * tabs for two label and screen pairs, infoItem for a title and text, and questionItem for a title
 * with a body lambda taken from AideComposableLambdas2. composeIn receives the Composer and the
 * changed flags and runs the when block with them. The companion builds 30 shared instances, for
 * indexes 0 to 29, and callers use those fields. The index is fixed at construction, so a given
 * instance shows the same entry every time it is composed.
 */
package aide.screens

import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

/** Lazy list item of the finance help screens; [index] selects which item is shown. */
class AideFinanceItemLambda(private val index: Int) : Function3<Any, Composer, Int, Unit> {
    /**
     * The LazyItemScope arrives as the first argument. No branch reads it.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // Any index not matched below falls through to the telsatia "how it works" section. That
        // covers 29, negatives and values above 28, so an out-of-range index still renders that
        // section instead of failing.
        composeIn(composer, changed) { when (index) {
            // Each levelItem call passes the CalloutType first, then a title string, then a body
            // string, and that order holds in every levelItem branch below.
            0 -> AideFinanceCard.levelItem(
                CalloutType.SUCCES,
                "Pas d'intérêt",
                "Le loyer est un prix de location, pas un remboursement avec intérêt. La différence entre le total des loyers et le prix d'achat correspond au service de mise à disposition et de gestion du risque par Finova."
            )
            // Items 1, 9, 18 and 27 each pass two pairs to AideFinanceCard.tabs. Each pair
            // couples a label string with the screen object beside it, so changing a label without
            // its screen, or the reverse, breaks that pairing.
            1 -> AideFinanceCard.tabs(Pair("Murabaha", FinanceMurabahaScreen.instance), Pair("Musharaka", MusharakaScreen.instance))
            // infoItem receives only a title and a text, with no CalloutType. Indexes 2, 10, 19,
            // 20 and 28 use it.
            2 -> AideFinanceCard.infoItem(
                "Partenariat Musharaka",
                "Finova et vous investissez ensemble dans un projet. Les profits sont partagés selon un ratio défini à l'avance."
            )
            // Section bodies come from AideComposableLambdas2 (the lambda before each). Only the
            // title string is defined here.
            3 -> AideFinanceCard.questionItem("Comment fonctionne la Musharaka ?", AideComposableLambdas2.musharakaDescription)
            // Indexes 3 to 5 continue the Musharaka group that the partnership info at 2 opens,
            // and each passes its own lambda field.
            4 -> AideFinanceCard.questionItem("Exemple concret", AideComposableLambdas2.musharakaTerms)
            5 -> AideFinanceCard.questionItem("Comment démarrer un partenariat Musharaka", AideComposableLambdas2.musharakaSectionContent)
            // The loss example in this text must stay consistent: a 2 000 000 GNF loss at a 50 %
            // share gives 1 000 000 GNF. If one figure is edited, the others have to be recomputed
            // by hand, because nothing here derives them.
            6 -> AideFinanceCard.levelItem(
                CalloutType.AVERTISSEMENT,
                "Partage des pertes",
                "Les pertes sont aussi partagées selon le ratio d'investissement. Si le projet perd 2 000 000 GNF et que vous avez investi 50 %, votre perte sera de 1 000 000 GNF. Investissez uniquement ce que vous pouvez vous permettre de risquer."
            )
            7 -> AideFinanceCard.levelItem(
                CalloutType.INFO,
                "Types de Musharaka",
                "Finova propose deux variantes : la Musharaka permanente (partenariat à durée indéterminée) et la Musharaka dégressive (Finova revend progressivement ses parts, jusqu'à ce que vous soyez seul propriétaire)."
            )
            8 -> AideFinanceCard.levelItem(
                CalloutType.ASTUCE,
                "Maximiser vos chances",
                "Un business plan détaillé avec des projections réalistes augmente significativement vos chances d'approbation. Finova évalue votre historique, votre score de confiance et la viabilité du projet."
            )
            // Unlike index 1, this tab pair points to the Ijara and Qard Hasan screens, and the
            // instances are read from each screen's instance field.
            9 -> AideFinanceCard.tabs(Pair("Ijara", FinanceIjaraScreen.instance), Pair("Qard Hasan", QardHasanScreen.instance))
            10 -> AideFinanceCard.infoItem(
                "Prêt solidaire Qard Hasan",
                "Prêt gratuit sans aucune marge ni intérêt. Un acte de solidarité réservé aux situations de nécessité."
            )
            // Index 11 is a general principles question placed between the Qard Hasan info at 10
            // and the Qard Hasan questions at 12 to 14. Its position is fixed by the index, not by
            // the topic.
            11 -> AideFinanceCard.questionItem("Les 3 principes de la finance Finova", AideComposableLambdas2.financeOverviewDescription)
            12 -> AideFinanceCard.questionItem("Qu'est-ce que le Qard Hasan ?", AideComposableLambdas2.qardHasanDescription)
            13 -> AideFinanceCard.questionItem("Conditions d'éligibilité", AideComposableLambdas2.qardHasanSectionContent)
            14 -> AideFinanceCard.questionItem("Comment demander un Qard Hasan", AideComposableLambdas2.qardHasanEligibilityContent)
            // Indexes 15 to 17 are three Qard Hasan callouts in the order INFO, SUCCES,
            // AVERTISSEMENT. Moving one means swapping both its branch number and the matching
            // companion field.
            15 -> AideFinanceCard.levelItem(
                CalloutType.INFO,
                "Zéro frais, zéro marge",
                "Le Qard Hasan est un acte de solidarité. Vous remboursez exactement le montant emprunté, pas un franc de plus. Finova ne prélève aucune commission, aucun frais de dossier, aucune marge."
            )
            16 -> AideFinanceCard.levelItem(
                CalloutType.SUCCES,
                "Renforce votre score",
                "Un Qard Hasan remboursé dans les temps améliore significativement votre score de confiance, ce qui vous donne accès à des montants plus élevés pour les autres produits financiers."
            )
            17 -> AideFinanceCard.levelItem(
                CalloutType.AVERTISSEMENT,
                "Remboursement obligatoire",
                "Même s'il s'agit d'un prêt solidaire, le remboursement est obligatoire. Un retard ou un défaut de paiement impactera votre score de confiance et votre accès aux services financiers Finova."
            )
            // MusharakaScreen.instance appears here and at index 1, so the same screen object can
            // be the target of two different tab rows.
            18 -> AideFinanceCard.tabs(Pair("Musharaka", MusharakaScreen.instance), Pair("Épargne", FinanceEpargneScreen.instance))
            19 -> AideFinanceCard.infoItem(
                "Objectifs d'épargne",
                "Créez des objectifs personnalisés et épargnez automatiquement pour atteindre vos projets de vie."
            )
            20 -> AideFinanceCard.infoItem(
                "Financement Murabaha",
                "Finova achète le bien pour vous et vous le revend avec une marge fixe transparente. Pas d'intérêt, pas de surprise."
            )
            // Indexes 21 to 23 are the savings questions that follow the savings info at 19.
            21 -> AideFinanceCard.questionItem("Pourquoi épargner avec Finova ?", AideComposableLambdas2.savingsDescription)
            22 -> AideFinanceCard.questionItem("Types d'objectifs populaires", AideComposableLambdas2.savingsSectionContent)
            23 -> AideFinanceCard.questionItem("Comment créer un objectif d'épargne", AideComposableLambdas2.savingsGoalTypesContent)
            // The weekly example assumes 52 weeks: 50 000 GNF × 52 = 2 600 000 GNF. Any change to
            // the weekly amount must update the yearly total in the same string.
            24 -> AideFinanceCard.levelItem(
                CalloutType.ASTUCE,
                "Conseil pratique",
                "Définir un virement automatique hebdomadaire est le meilleur moyen d'atteindre vos objectifs. Même un petit montant chaque semaine s'accumule rapidement. Par exemple, 50 000 GNF par semaine deviennent 2 600 000 GNF en un an."
            )
            25 -> AideFinanceCard.levelItem(
                CalloutType.INFO,
                "Votre argent reste accessible",
                "Votre épargne n'est pas bloquée. Vous pouvez retirer à tout moment si vous en avez besoin. Cependant, nous vous encourageons à respecter vos objectifs pour atteindre vos projets."
            )
            26 -> AideFinanceCard.levelItem(
                CalloutType.SUCCES,
                "Aucun frais d'épargne",
                "Finova ne prélève aucun frais sur votre épargne. Le montant que vous épargnez est le montant que vous retrouvez intégralement."
            )
            // The Telsatia tab passes AideFinanceTelsatiaScreen itself rather than an instance
            // field as the other tab branches do.
            27 -> AideFinanceCard.tabs(Pair("Qard Hasan", QardHasanScreen.instance), Pair("Telsatia", AideFinanceTelsatiaScreen))
            // Index 28 is the last explicit branch. Every larger value, including the companion's
            // 29, goes to the else branch.
            28 -> AideFinanceCard.infoItem(
                "Telsatia numérique",
                "Groupe d'épargne rotative. Chaque membre cotise régulièrement et chacun reçoit la cagnotte à tour de rôle."
            )
            else -> AideFinanceCard.questionItem("Comment fonctionne la telsatia ?", AideComposableLambdas2.telsatiaDescription)
        } }
    }

    /**
     * Each field wraps the index that matches its position in the when. Renumbering a branch
     * without updating the field that uses that number makes the field render a different entry
     * than its name suggests.
     */
    companion object {
        @JvmField
        val noInterestInfo = AideFinanceItemLambda(0)

        @JvmField
        val shariaFinancingTypes = AideFinanceItemLambda(1)

        @JvmField
        val musharakaPartnershipInfo = AideFinanceItemLambda(2)

        @JvmField
        val musharakaHowItWorksTitle = AideFinanceItemLambda(3)

        @JvmField
        val concreteExampleTitle = AideFinanceItemLambda(4)

        @JvmField
        val musharakaStartTitle = AideFinanceItemLambda(5)

        @JvmField
        val lossSharingWarning = AideFinanceItemLambda(6)

        @JvmField
        val musharakaTypesInfo = AideFinanceItemLambda(7)

        @JvmField
        val maximizeChancesTip = AideFinanceItemLambda(8)

        @JvmField
        val ijaraQardHasanTypes = AideFinanceItemLambda(9)

        @JvmField
        val qardHasanLoanInfo = AideFinanceItemLambda(10)

        @JvmField
        val financePrinciplesTitle = AideFinanceItemLambda(11)

        @JvmField
        val qardHasanWhatIsTitle = AideFinanceItemLambda(12)

        @JvmField
        val eligibilityTitle = AideFinanceItemLambda(13)

        @JvmField
        val qardHasanRequestTitle = AideFinanceItemLambda(14)

        @JvmField
        val zeroFeesInfo = AideFinanceItemLambda(15)

        @JvmField
        val buildScoreInfo = AideFinanceItemLambda(16)

        @JvmField
        val mandatoryRepaymentWarning = AideFinanceItemLambda(17)

        @JvmField
        val musharakaSavingsTypes = AideFinanceItemLambda(18)

        @JvmField
        val savingsGoalsInfo = AideFinanceItemLambda(19)

        @JvmField
        val murabahaFinancingInfo = AideFinanceItemLambda(20)

        @JvmField
        val whySavingsTitle = AideFinanceItemLambda(21)

        @JvmField
        val popularGoalTypesTitle = AideFinanceItemLambda(22)

        @JvmField
        val createGoalTitle = AideFinanceItemLambda(23)

        @JvmField
        val practicalTipSavings = AideFinanceItemLambda(24)

        @JvmField
        val accessibleSavingsInfo = AideFinanceItemLambda(25)

        @JvmField
        val noSavingsFeesInfo = AideFinanceItemLambda(26)

        @JvmField
        val qardHasanTelsatiaTypes = AideFinanceItemLambda(27)

        @JvmField
        val telsatiaInfo = AideFinanceItemLambda(28)

        /**
         * Index 29 has no branch of its own and reaches the telsatia question only through the
         * else fallback.
         */
        @JvmField
        val telsatiaHowItWorksTitle = AideFinanceItemLambda(29)
    }
}
