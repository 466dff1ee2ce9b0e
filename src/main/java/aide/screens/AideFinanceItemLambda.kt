package aide.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Lazy list item of the finance help screens; [index] selects which item is shown. */
class AideFinanceItemLambda(private val index: Int) : @Composable LazyItemScope.() -> Unit {
    /**
     * The receiver of the implemented function type becomes the first parameter of invoke, so the
     * LazyItemScope arrives as an argument. No branch reads it.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Any index not matched below falls through to the telsatia "how it works" section. That
        // covers 29, negatives and values above 28, so an out-of-range index still renders that
        // section instead of failing.
        when (index) {
            0 -> FinanceCallout(
                CalloutType.SUCCES,
                "Pas d'intérêt",
                "Le loyer est un prix de location, pas un remboursement avec intérêt. La différence entre le total des loyers et le prix d'achat correspond au service de mise à disposition et de gestion du risque par Finova."
            )
            // Items 1, 9, 18 and 27 each pass two pairs to aideFinanceItemLambda. Each pair
            // couples a label string with the screen object beside it, so changing a label without
            // its screen, or the reverse, breaks that pairing.
            1 -> aideFinanceItemLambda(Pair("Murabaha", FinanceMurabahaScreen.instance), Pair("Musharaka", MusharakaScreen.instance))
            2 -> FinanceHeader(
                "Partenariat Musharaka",
                "Finova et vous investissez ensemble dans un projet. Les profits sont partagés selon un ratio défini à l'avance."
            )
            // Section bodies come from AideFinanceSectionContents. Only the title string is
            // defined here.
            3 -> FinanceSection("Comment fonctionne la Musharaka ?", AideFinanceSectionContents.musharakaHowItWorksContent)
            4 -> FinanceSection("Exemple concret", AideFinanceSectionContents.concreteExampleContent)
            5 -> FinanceSection("Comment démarrer un partenariat Musharaka", AideFinanceSectionContents.musharakaStartContent)
            // The example figures must stay consistent with the stated ratio: a 2 000 000 GNF loss
            // at a 50 % share gives 1 000 000 GNF.
            6 -> FinanceCallout(
                CalloutType.AVERTISSEMENT,
                "Partage des pertes",
                "Les pertes sont aussi partagées selon le ratio d'investissement. Si le projet perd 2 000 000 GNF et que vous avez investi 50 %, votre perte sera de 1 000 000 GNF. Investissez uniquement ce que vous pouvez vous permettre de risquer."
            )
            7 -> FinanceCallout(
                CalloutType.INFO,
                "Types de Musharaka",
                "Finova propose deux variantes : la Musharaka permanente (partenariat à durée indéterminée) et la Musharaka dégressive (Finova revend progressivement ses parts, jusqu'à ce que vous soyez seul propriétaire)."
            )
            8 -> FinanceCallout(
                CalloutType.ASTUCE,
                "Maximiser vos chances",
                "Un business plan détaillé avec des projections réalistes augmente significativement vos chances d'approbation. Finova évalue votre historique, votre score de confiance et la viabilité du projet."
            )
            9 -> aideFinanceItemLambda(Pair("Ijara", FinanceIjaraScreen.instance), Pair("Qard Hasan", QardHasanScreen.instance))
            10 -> FinanceHeader(
                "Prêt solidaire Qard Hasan",
                "Prêt gratuit sans aucune marge ni intérêt. Un acte de solidarité réservé aux situations de nécessité."
            )
            11 -> FinanceSection("Les 3 principes de la finance Finova", AideFinanceSectionContents.financePrinciplesContent)
            12 -> FinanceSection("Qu'est-ce que le Qard Hasan ?", AideFinanceSectionContents.qardHasanWhatIsContent)
            13 -> FinanceSection("Conditions d'éligibilité", AideFinanceSectionContents.eligibilityContent)
            14 -> FinanceSection("Comment demander un Qard Hasan", AideFinanceSectionContents.qardHasanRequestContent)
            15 -> FinanceCallout(
                CalloutType.INFO,
                "Zéro frais, zéro marge",
                "Le Qard Hasan est un acte de solidarité. Vous remboursez exactement le montant emprunté, pas un franc de plus. Finova ne prélève aucune commission, aucun frais de dossier, aucune marge."
            )
            16 -> FinanceCallout(
                CalloutType.SUCCES,
                "Renforce votre score",
                "Un Qard Hasan remboursé dans les temps améliore significativement votre score de confiance, ce qui vous donne accès à des montants plus élevés pour les autres produits financiers."
            )
            17 -> FinanceCallout(
                CalloutType.AVERTISSEMENT,
                "Remboursement obligatoire",
                "Même s'il s'agit d'un prêt solidaire, le remboursement est obligatoire. Un retard ou un défaut de paiement impactera votre score de confiance et votre accès aux services financiers Finova."
            )
            18 -> aideFinanceItemLambda(Pair("Musharaka", MusharakaScreen.instance), Pair("Épargne", FinanceEpargneScreen.instance))
            19 -> FinanceHeader(
                "Objectifs d'épargne",
                "Créez des objectifs personnalisés et épargnez automatiquement pour atteindre vos projets de vie."
            )
            20 -> FinanceHeader(
                "Financement Murabaha",
                "Finova achète le bien pour vous et vous le revend avec une marge fixe transparente. Pas d'intérêt, pas de surprise."
            )
            21 -> FinanceSection("Pourquoi épargner avec Finova ?", AideFinanceSectionContents.whySavingsContent)
            22 -> FinanceSection("Types d'objectifs populaires", AideFinanceSectionContents.popularGoalTypesContent)
            23 -> FinanceSection("Comment créer un objectif d'épargne", AideFinanceSectionContents.createGoalContent)
            // The yearly figure assumes 52 weekly transfers: 50 000 × 52 = 2 600 000 GNF. Changing
            // either amount requires recomputing the other.
            24 -> FinanceCallout(
                CalloutType.ASTUCE,
                "Conseil pratique",
                "Définir un virement automatique hebdomadaire est le meilleur moyen d'atteindre vos objectifs. Même un petit montant chaque semaine s'accumule rapidement. Par exemple, 50 000 GNF par semaine deviennent 2 600 000 GNF en un an."
            )
            25 -> FinanceCallout(
                CalloutType.INFO,
                "Votre argent reste accessible",
                "Votre épargne n'est pas bloquée. Vous pouvez retirer à tout moment si vous en avez besoin. Cependant, nous vous encourageons à respecter vos objectifs pour atteindre vos projets."
            )
            26 -> FinanceCallout(
                CalloutType.SUCCES,
                "Aucun frais d'épargne",
                "Finova ne prélève aucun frais sur votre épargne. Le montant que vous épargnez est le montant que vous retrouvez intégralement."
            )
            27 -> aideFinanceItemLambda(Pair("Qard Hasan", QardHasanScreen.instance), Pair("Telsatia", AideFinanceTelsatiaScreen))
            28 -> FinanceHeader(
                "Telsatia numérique",
                "Groupe d'épargne rotative. Chaque membre cotise régulièrement et chacun reçoit la cagnotte à tour de rôle."
            )
            else -> FinanceSection("Comment fonctionne la telsatia ?", AideFinanceSectionContents.telsatiaHowItWorksContent)
        }
    }

    /**
     * There is one shared instance per index from 0 to 29. Each field name is tied to its branch
     * only by the number passed in. Inserting or reordering branches changes what every later
     * field shows unless these numbers are updated to match.
     */
    companion object {
        /**
         * Exposes the instance to Java callers as a static field, without a getter.
         */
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

        @JvmField
        val telsatiaHowItWorksTitle = AideFinanceItemLambda(29)
    }
}
