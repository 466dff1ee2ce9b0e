/*
 * Draws one help card, or one whole help page, picked by a fixed integer index, so a single class
 * covers thirty cases. Each instance is built once in the companion object with its index. Compose
 * calls invoke with a scope, the current Composer and a change bitmask, and invoke routes the
 * index through a when to one branch. Every branch goes through the private traced helper, which
 * decides whether the group can be skipped and otherwise wraps the drawing calls in a trace event.
 * The class holds no mutable state, only the index set at construction.
 */
package aide.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/** Content bodies of the help screens, the one drawn being chosen by [index]; the Java holders read its instances by these names. */
class AideComposableLambdas(val index: Int) : Function3<Any, Composer, Int, Unit> {
    /**
     * scope is never read. changed is passed on unchanged to traced, where both the skip test and
     * the trace event use it. Each branch hands composer to the card function it calls, along with
     * a fixed integer as that call's own change argument.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // Indices 0 to 28 each have their own branch. Index 29, and any negative or larger index,
        // falls to the else branch and draws the withdrawal-fee warning banner, so
        // AideComposableLambdas(29) and AideComposableLambdas(100) draw the same thing.
        when (index) {
            // The integer key and the info string only reach traceEventStart. Each branch has its
            // own pair, so a trace shows which card was drawn.
            0 -> traced(composer, changed, -250032605, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideFinanceScreensKt.lambda-64.<anonymous> (AideFinanceScreens.kt:1134)") {
                AideFinanceCard.questionCard("Exemple concret", AideComposableLambdas2.telsatiaTerms, composer, 54)
            }
            // The title and the content object are separate arguments, so the pairing is set only
            // here. This title goes with telsatiaSectionContent, and the next branch pairs a
            // different title with telsatiaParticipationContent.
            1 -> traced(composer, changed, 511848706, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideFinanceScreensKt.lambda-66.<anonymous> (AideFinanceScreens.kt:1146)") {
                AideFinanceCard.questionCard("Comment participer à une telsatia", AideComposableLambdas2.telsatiaSectionContent, composer, 54)
            }
            2 -> traced(composer, changed, 1273730017, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideFinanceScreensKt.lambda-68.<anonymous> (AideFinanceScreens.kt:1151)") {
                AideFinanceCard.questionCard("Ordre de distribution", AideComposableLambdas2.telsatiaParticipationContent, composer, 54)
            }
            // A notice card takes a kind, a title and a body text. Here the text is written inline
            // in the call, so changing the wording means editing this call.
            3 -> traced(composer, changed, 2035611328, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideFinanceScreensKt.lambda-69.<anonymous> (AideFinanceScreens.kt:1156)") {
                AideFinanceCard.noticeCard(
                    NoticeKind.AVERTISSEMENT,
                    "Solde suffisant requis",
                    "Le montant de la cotisation est bloqué automatiquement dans votre portefeuille avant chaque échéance. Assurez-vous d'avoir le solde suffisant pour éviter un prélèvement échoué. Deux échecs consécutifs entraînent l'exclusion du groupe.",
                    composer,
                    438,
                )
            }
            // Branches follow the text order of their info strings, not screen order, so lambda-7
            // lands after lambda-69. The matching Murabaha example card is index 8.
            4 -> traced(composer, changed, -282619386, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideFinanceScreensKt.lambda-7.<anonymous> (AideFinanceScreens.kt:581)") {
                AideFinanceCard.questionCard("Comment fonctionne la Murabaha ?", AideComposableLambdas2.murabahaDescription, composer, 54)
            }
            // Same shape as index 3, with the info kind instead of the warning kind.
            5 -> traced(composer, changed, -1497474657, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideFinanceScreensKt.lambda-70.<anonymous> (AideFinanceScreens.kt:1163)") {
                AideFinanceCard.noticeCard(
                    NoticeKind.INFO,
                    "Garantie Zembria",
                    "Zembria garantit les paiements : si un membre ne paie pas à temps, Zembria avance la somme pour que le bénéficiaire du tour reçoive l'intégralité de la cagnotte. Le membre défaillant devra régulariser sa situation.",
                    composer,
                    438,
                )
            }
            // Same shape again, with the tip kind.
            6 -> traced(composer, changed, -735593346, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideFinanceScreensKt.lambda-71.<anonymous> (AideFinanceScreens.kt:1170)") {
                AideFinanceCard.noticeCard(
                    NoticeKind.ASTUCE,
                    "Commencer petit",
                    "Si c'est votre première telsatia, commencez par un petit groupe (5 membres) avec une cotisation modeste. Vous pourrez augmenter progressivement avec l'expérience.",
                    composer,
                    438,
                )
            }
            // tabs receives two label and content pairs. The savings screen instance goes first
            // and the finance tab instance second, so swapping the Pair arguments swaps which one
            // comes first.
            7 -> traced(composer, changed, 26287965, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideFinanceScreensKt.lambda-72.<anonymous> (AideFinanceScreens.kt:1177)") {
                AideFinanceCard.tabs(Pair("Épargne", FinanceEpargneScreen.instance), Pair("Finance", FinanceTab.instance), composer, 54)
            }
            8 -> traced(composer, changed, 1860864775, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideFinanceScreensKt.lambda-9.<anonymous> (AideFinanceScreens.kt:588)") {
                // Same title as index 0, but the content lambda is the Murabaha example, not the
                // telsatia one.
                AideFinanceCard.questionCard("Exemple concret", AideComposableLambdas2.murabahaTerms, composer, 54)
            }
            // From here the info strings name the market and messages screens. Indices 9, 11 and
            // 13 each draw one stepCard and differ only in the step object they pass.
            9 -> traced(composer, changed, -635810757, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideMarcheMessagesScreensKt.lambda-11.<anonymous> (AideMarcheMessagesScreens.kt:994)") {
                AideScaffold.stepCard(AideScaffold.stepIntro, composer, 0)
            }
            // Index 10 is the only branch that draws a whole page. It draws an intro card, then
            // four section cards, then three hint cards, and they appear in the order they are
            // called here.
            10 -> traced(composer, changed, -947435002, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideMarcheMessagesScreensKt.lambda-14.<anonymous> (AideMarcheMessagesScreens.kt:970)") {
                AideScaffold.introCard(
                    "Comprendre le chiffrement",
                    "Comment Zembria Connect protège vos conversations avec un chiffrement de bout en bout. La messagerie de l’application ne l’est pas encore.",
                    composer,
                    54,
                )
                // Each section pairs a literal title with a content object from AideComposables,
                // passed by reference for sectionCard to draw.
                AideScaffold.sectionCard("En termes simples", AideComposables.chiffrementSectionPrincipale, composer, 54)
                AideScaffold.sectionCard("Comment ça fonctionne, étape par étape", AideComposables.marcheSectionChiffrement, composer, 54)
                AideScaffold.sectionCard("Ce qui est protégé", AideComposables.marcheDetailHeader, composer, 54)
                AideScaffold.sectionCard("Ce que Zembria peut et ne peut pas voir", AideComposables.marcheSectionLivraison, composer, 54)
                // The three hints run info, tip, warning. Each call has the same shape as
                // noticeCard and bannerCard: a kind, a title and an inline body text.
                AideScaffold.hintCard(
                    HintKind.INFO,
                    "Clés sur votre appareil uniquement",
                    "Les clés de chiffrement sont stockées uniquement sur votre appareil, pas sur nos serveurs. C’est ce qui garantit que personne d’autre que vous ne peut déchiffrer vos messages.",
                    composer,
                    438,
                )
                AideScaffold.hintCard(
                    HintKind.ASTUCE,
                    "Changement d’appareil",
                    "Si vous changez d’appareil, vos anciens messages restent sur l’ancien appareil pour des raisons de sécurité. Les nouvelles conversations fonctionneront normalement sur le nouveau téléphone avec de nouvelles clés générées automatiquement.",
                    composer,
                    438,
                )
                AideScaffold.hintCard(
                    HintKind.AVERTISSEMENT,
                    "Protégez votre téléphone",
                    "Le chiffrement protège vos messages en transit, mais si quelqu’un accède physiquement à votre téléphone déverrouillé, il peut lire vos conversations. Utilisez toujours un code PIN, l’empreinte digitale ou Face ID pour verrouiller votre appareil.",
                    composer,
                    438,
                )
            }
            // Same as index 9, but it passes stepLocal.
            11 -> traced(composer, changed, -1760139415, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideMarcheMessagesScreensKt.lambda-2.<anonymous> (AideMarcheMessagesScreens.kt:619)") {
                AideScaffold.stepCard(AideScaffold.stepLocal, composer, 0)
            }
            // A single literal paragraph drawn by textBlock. Index 14 is built the same way, with
            // a different text.
            12 -> traced(composer, changed, 784634438, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideMarcheMessagesScreensKt.lambda-5.<anonymous> (AideMarcheMessagesScreens.kt:729)") {
                AideScaffold.textBlock(
                    "L’achat groupé permet de négocier des prix de gros sur des produits du quotidien. Un vendeur propose un produit avec des paliers de prix : plus le groupe grandit, plus le prix unitaire baisse. C’est le principe du commerce en gros rendu accessible à tous. Les achats groupés portent souvent sur l’alimentation en gros, le matériel scolaire, les produits d’hygiène ou l’électronique.",
                    composer,
                    6,
                )
            }
            // Same as index 9, but it passes stepSummary.
            13 -> traced(composer, changed, 1229240014, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideMarcheMessagesScreensKt.lambda-7.<anonymous> (AideMarcheMessagesScreens.kt:768)") {
                AideScaffold.stepCard(AideScaffold.stepSummary, composer, 0)
            }
            14 -> traced(composer, changed, -1069185413, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AideMarcheMessagesScreensKt.lambda-8.<anonymous> (AideMarcheMessagesScreens.kt:870)") {
                AideScaffold.textBlock(
                    "Imaginez que chaque message est placé dans un coffre-fort dont seuls vous et votre correspondant avez la clé. Quand vous envoyez un message, il est verrouillé sur votre téléphone et ne peut être déverrouillé que sur celui de votre correspondant. Même si quelqu’un intercepte le message en route, il ne verra que du contenu illisible.",
                    composer,
                    6,
                )
            }
            // From here the info strings name the wallet screens, and drawing goes through
            // FareCard. summary and row each take one fare object, bannerCard takes a level, a
            // title and a text, and heading takes only a title.
            15 -> traced(composer, changed, -984059541, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-1.<anonymous> (AidePortefeuilleScreens.kt:557)") {
                FareCard.summary(FareCard.fareLocal, composer, 0)
            }
            // Indices 16, 17, 20, 21, 22, 25 and 26 are all single row calls and differ only in
            // the fare object.
            16 -> traced(composer, changed, 211977935, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-11.<anonymous> (AidePortefeuilleScreens.kt:843)") {
                FareCard.row(FareCard.fareGroup, composer, 0)
            }
            17 -> traced(composer, changed, 1361810222, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-13.<anonymous> (AidePortefeuilleScreens.kt:848)") {
                FareCard.row(FareCard.fareSecure, composer, 0)
            }
            // The only banner that uses the success level.
            18 -> traced(composer, changed, 1099254506, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-15.<anonymous> (AidePortefeuilleScreens.kt:852)") {
                FareCard.bannerCard(
                    BannerLevel.SUCCES,
                    "Transfert instantané",
                    "Le destinataire reçoit l'argent instantanément sur son portefeuille Korvalo. Il est notifié par une notification push et le montant apparaît immédiatement dans son solde.",
                    composer,
                    438,
                )
            }
            19 -> traced(composer, changed, -2045880503, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-16.<anonymous> (AidePortefeuilleScreens.kt:861)") {
                FareCard.bannerCard(
                    BannerLevel.AVERTISSEMENT,
                    "Vérifiez avant de confirmer",
                    "Vérifiez toujours le numéro du destinataire avant de confirmer. Les transferts sont irréversibles une fois confirmés. En cas d'erreur, contactez immédiatement le support Zembria.",
                    composer,
                    438,
                )
            }
            // The rows at indices 20 to 22 pass fareMerchant, fareSend and fareQr in that order.
            20 -> traced(composer, changed, -1450330410, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-17.<anonymous> (AidePortefeuilleScreens.kt:958)") {
                FareCard.row(FareCard.fareMerchant, composer, 0)
            }
            21 -> traced(composer, changed, 416946047, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-19.<anonymous> (AidePortefeuilleScreens.kt:963)") {
                FareCard.row(FareCard.fareSend, composer, 0)
            }
            22 -> traced(composer, changed, 1566778334, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-21.<anonymous> (AidePortefeuilleScreens.kt:968)") {
                FareCard.row(FareCard.fareQr, composer, 0)
            }
            23 -> traced(composer, changed, 1304222618, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-23.<anonymous> (AidePortefeuilleScreens.kt:972)") {
                FareCard.bannerCard(
                    BannerLevel.ASTUCE,
                    "Le plus rapide",
                    "Le paiement QR est le moyen le plus rapide. Le marchand reçoit une confirmation instantanée avec un son et une notification visuelle sur son terminal Zembria.",
                    composer,
                    438,
                )
            }
            // Banner at the info level. Index 27 uses the same level with different text.
            24 -> traced(composer, changed, -1840912391, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-24.<anonymous> (AidePortefeuilleScreens.kt:981)") {
                FareCard.bannerCard(
                    BannerLevel.INFO,
                    "Zéro frais pour l'acheteur",
                    "Le paiement marchand est entièrement gratuit pour vous. Seul le marchand paie une commission sur chaque transaction.",
                    composer,
                    438,
                )
            }
            // The last two rows, indices 25 and 26, pass fareWithdraw and then fareFee.
            25 -> traced(composer, changed, -1008451420, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-25.<anonymous> (AidePortefeuilleScreens.kt:1071)") {
                FareCard.row(FareCard.fareWithdraw, composer, 0)
            }
            26 -> traced(composer, changed, -1181969395, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-27.<anonymous> (AidePortefeuilleScreens.kt:1077)") {
                FareCard.row(FareCard.fareFee, composer, 0)
            }
            27 -> traced(composer, changed, 2122959049, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-29.<anonymous> (AidePortefeuilleScreens.kt:1080)") {
                FareCard.bannerCard(
                    BannerLevel.INFO,
                    "Délai de traitement",
                    "Le retrait vers Orange Money ou MTN est généralement traité en moins de 5 minutes. En cas de forte affluence sur le réseau de l'opérateur, le délai peut aller jusqu'à 30 minutes.",
                    composer,
                    438,
                )
            }
            // Index 28 comes after 27 only because its info string, lambda-3, sorts after
            // lambda-29. It draws the Guides heading, not a fare.
            28 -> traced(composer, changed, 1679446949, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-3.<anonymous> (AidePortefeuilleScreens.kt:560)") {
                FareCard.heading("Guides", composer, 6)
            }
            else -> traced(composer, changed, 1886341224, "com.zembria.app.feature.aide.screens.ComposableSingletons\$AidePortefeuilleScreensKt.lambda-30.<anonymous> (AidePortefeuilleScreens.kt:1089)") {
                // Reached for index 29 and for every index with no branch of its own. The 1.5%
                // figure is plain text and is not computed anywhere here.
                FareCard.bannerCard(
                    BannerLevel.AVERTISSEMENT,
                    "Frais de retrait",
                    "Des frais de 1,5% s'appliquent sur les retraits vers mobile money. Le retrait via agent Zembria est soumis aux mêmes frais. Le montant exact est toujours affiché avant confirmation.",
                    composer,
                    438,
                )
            }
        }
    }

    // Skips the group when nothing changed, otherwise draws the body inside a trace event.
    private inline fun traced(composer: Composer, changed: Int, key: Int, info: String, body: () -> Unit) {
        // changed and 0x11 keeps bits 0 and 4. The group is skipped only when the result is
        // exactly 16 and the composer reports skipping. With changed = 16 the mask gives 16, so a
        // skipping composer jumps to the group end. With changed = 17 it gives 17, and with
        // changed = 0 it gives 0, so body runs in both cases.
        if ((changed and 0x11) == 16 && composer.skipping) {
            // Jumps the composer to the end of the current group instead of running body, so none
            // of the branch's card calls are made.
            composer.skipToGroupEnd()
        } else {
            // Tracing is checked before the start event and again before the end event, each time
            // on its own.
            if (isTraceInProgress()) {
                // The -1 argument is passed as is, next to the branch's key, the changed mask and
                // the info string.
                traceEventStart(key, changed, -1, info)
            }
            // body is an inline lambda, so its card calls run directly inside invoke, in the
            // composer's current group.
            body()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        /**
         * Index 0 draws the telsatia "Exemple concret" card.
         */
        @JvmField val financeExempleConcret: AideComposableLambdas = AideComposableLambdas(0)

        /**
         * Draws index 1, the participation question card.
         */
        @JvmField val financeParticiperTelsatia: AideComposableLambdas = AideComposableLambdas(1)

        /**
         * Draws index 2, the distribution-order question card.
         */
        @JvmField val financeOrdreDistribution: AideComposableLambdas = AideComposableLambdas(2)

        /**
         * Draws index 3, the balance warning notice.
         */
        @JvmField val financeSoldeSuffisant: AideComposableLambdas = AideComposableLambdas(3)

        /**
         * Draws index 4, the Murabaha question card.
         */
        @JvmField val financeFonctionnementMurabaha: AideComposableLambdas = AideComposableLambdas(4)

        /**
         * Draws index 5, the payment-guarantee info notice.
         */
        @JvmField val financeGarantiePaiements: AideComposableLambdas = AideComposableLambdas(5)

        /**
         * Draws index 6, the start-small tip notice.
         */
        @JvmField val financeCommencerPetit: AideComposableLambdas = AideComposableLambdas(6)

        /**
         * Draws index 7, the two tabs, not a savings card.
         */
        @JvmField val financeEpargne: AideComposableLambdas = AideComposableLambdas(7)

        /**
         * Draws index 8, the Murabaha example card.
         */
        @JvmField val financeExempleConcretAlt: AideComposableLambdas = AideComposableLambdas(8)

        /**
         * Names here are paired with drawings only through the index argument. This one draws the
         * stepIntro step card, and the next one draws the whole encryption page.
         */
        @JvmField val marcheSectionChiffrement: AideComposableLambdas = AideComposableLambdas(9)

        /**
         * Draws index 10, the full encryption page with intro, sections and hints.
         */
        @JvmField val marcheMessagesChiffrement: AideComposableLambdas = AideComposableLambdas(10)

        /**
         * Draws index 11, the stepLocal step card.
         */
        @JvmField val marcheSectionAchatGroupe: AideComposableLambdas = AideComposableLambdas(11)

        /**
         * Draws index 12, the group-buying paragraph.
         */
        @JvmField val marcheSectionCles: AideComposableLambdas = AideComposableLambdas(12)

        /**
         * Draws index 13, the stepSummary step card.
         */
        @JvmField val marcheSectionSecurite: AideComposableLambdas = AideComposableLambdas(13)

        /**
         * Draws index 14, the safe-box paragraph about message locking.
         */
        @JvmField val portefeuilleSectionPrincipale: AideComposableLambdas = AideComposableLambdas(14)

        /**
         * Draws index 15, FareCard.summary with fareLocal.
         */
        @JvmField val portefeuilleSectionTransfert: AideComposableLambdas = AideComposableLambdas(15)

        /**
         * Draws index 16, the fareGroup row.
         */
        @JvmField val portefeuilleSectionVerification: AideComposableLambdas = AideComposableLambdas(16)

        /**
         * Draws index 17, the fareSecure row.
         */
        @JvmField val portefeuilleSectionSolde: AideComposableLambdas = AideComposableLambdas(17)

        /**
         * Draws index 18, the instant-transfer success banner.
         */
        @JvmField val portefeuilleSectionRetrait: AideComposableLambdas = AideComposableLambdas(18)

        /**
         * Draws index 19, the check-before-confirming warning banner.
         */
        @JvmField val portefeuilleSectionGuides: AideComposableLambdas = AideComposableLambdas(19)

        /**
         * Draws index 20, the fareMerchant row.
         */
        @JvmField val portefeuilleSectionFrais: AideComposableLambdas = AideComposableLambdas(20)

        /**
         * Draws index 21, the fareSend row.
         */
        @JvmField val portefeuilleSectionQr: AideComposableLambdas = AideComposableLambdas(21)

        /**
         * Draws index 22, the fareQr row.
         */
        @JvmField val portefeuilleSectionMarchand: AideComposableLambdas = AideComposableLambdas(22)

        /**
         * Draws index 23, the fastest-payment tip banner.
         */
        @JvmField val portefeuilleSectionDelai: AideComposableLambdas = AideComposableLambdas(23)

        /**
         * Draws index 24, the no-fee info banner.
         */
        @JvmField val portefeuilleSectionAvertissement: AideComposableLambdas = AideComposableLambdas(24)

        /**
         * Draws index 25, the fareWithdraw row.
         */
        @JvmField val portefeuilleSectionCommission: AideComposableLambdas = AideComposableLambdas(25)

        /**
         * Draws index 26, the fareFee row.
         */
        @JvmField val portefeuilleSectionTransfertInstantane: AideComposableLambdas = AideComposableLambdas(26)

        /**
         * Draws index 27, the processing-time info banner.
         */
        @JvmField val portefeuilleSectionVerificationAlt: AideComposableLambdas = AideComposableLambdas(27)

        /**
         * Draws index 28, the Guides heading.
         */
        @JvmField val portefeuilleSectionGuidesAlt: AideComposableLambdas = AideComposableLambdas(28)

        /**
         * Index 29 has no branch of its own, so this draws the else branch, the withdrawal-fee
         * warning banner.
         */
        @JvmField val portefeuilleSectionFraisRetrait: AideComposableLambdas = AideComposableLambdas(29)
    }
}
