/*
 * Renders fixed help-screen content chosen by an integer id. Each instance stores its id at
 * construction. invoke hands the Composer to composeIn with a block that calls Content, and
 * Content picks one branch of a single when on that id. The companion object creates thirty shared
 * instances, numbered 0 to 29, so callers refer to a named field instead of building new ones.
 * Branches call into AideComponents and AideSectionComponents, passing either French literal text
 * or lists those objects expose, and no call order is needed beyond the Compose call itself.
 */
package aide.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import app.navigation.screens.AideImmobilierScreen
import app.navigation.screens.RideRouteTarget

/** Corps des lambdas composables des écrans d'aide, choisi selon [id]. */
@Suppress("unused")
class AideComposableSingletons(@JvmField val id: Int) : Function3<Any?, Composer, Int, Unit> {
    /** In the compiled form the Java holders' `ComposableLambda`s call it in. */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeIn(composer, 0) { Content(scope) }

    /**
     * Receives scope from invoke, but the body never reads it, so what is emitted depends on id
     * alone.
     */
    @Composable
    fun Content(scope: Any?) {
        // Branches 0 to 28 match exact ids, and every other value (29, a negative number, or
        // anything above 29) reaches the trailing else and shows the multi-currency intro text.
        // Adding a screen therefore needs both a new branch and a companion field with a fresh id;
        // otherwise the new instance renders the else text.
        when (id) {
            // The five steps go as one list, so their order here is the order StepList receives
            // them in.
            0 -> AideComponents.StepList(listOf(
                "Positionnez-vous à l’endroit souhaité sur la carte",
                "Appuyez longuement pour créer un point, puis « Enregistrer comme Smart Address »",
                "Ajoutez une description humaine (repères visuels, bâtiments proches)",
                "Un code numérique unique est généré automatiquement",
                "Partagez votre Smart Address par lien, QR code ou SMS",
            ))
            // Id 1 emits several components in sequence: three root sections, two notice cards,
            // then related links, in the order of these calls.
            1 -> {
                AideComponents.SectionAideRacine("Navigation et recherche", kind = AideSubsectionKind.navigation)
                AideComponents.SectionAideRacine("Smart Address — Adresse intelligente", kind = AideSubsectionKind.smartAddress)
                AideComponents.SectionAideRacine("Créer votre Smart Address", kind = AideSubsectionKind.createSmartAddress)
                AideComponents.NoticeCard(
                    level = AideNoticeKind.INFO,
                    title = "Carte 100 % propriétaire",
                    message = "Veltrano Atlas fonctionne avec des données cartographiques hébergées sur nos propres serveurs. Aucune donnée n’est envoyée à des services tiers.",
                )
                AideComponents.NoticeCard(
                    level = AideNoticeKind.ASTUCE,
                    title = "Mode hors ligne",
                    message = "Téléchargez une zone de la carte pour l’utiliser sans connexion. Idéal pour les zones avec une couverture réseau limitée.",
                )
                // Each pair joins a link label with a navigation target. RideRouteTarget is passed
                // as the object itself, while the housing screen is passed through its INSTANCE
                // field.
                AideComponents.RelatedLinks(listOf(
                    "Commander une course avec la carte" to RideRouteTarget,
                    "Trouver un logement sur la carte" to AideImmobilierScreen.INSTANCE,
                ))
            }
            // Ids 2 and 3 both use ItemList and differ only in which AideComponents list they
            // pass. Id 4 pairs a header and a body also held in AideComponents.
            2 -> AideComponents.ItemList(AideComponents.primaryItems)
            3 -> AideComponents.ItemList(AideComponents.secondaryItems)
            4 -> AideComponents.DetailCard(AideComponents.detailHeader, AideComponents.detailBody)
            // Ids 5, 7, 14, 17, 19, 23, 24 and 25 all use SectionAideSecurite. Only 23 passes a
            // second positional argument as a subtitle; the others name topicKey and leave the
            // middle parameter at its default.
            5 -> AideSectionComponents.SectionAideSecurite("Comment signaler", topicKey = SecurityTopicKey.howToReport)
            6 -> {
                // Emits one GuideCard per entry of reportTypes, in list order, so an empty list
                // produces nothing for this id.
                for (guide in AideSectionComponents.reportTypes) AideSectionComponents.GuideCard(guide)
            }
            7 -> AideSectionComponents.SectionAideSecurite("Types de signalements", topicKey = SecurityTopicKey.reportTypes)
            8 -> AideSectionComponents.NoticeCard(
                NoticeLevel.Info,
                "Confidentialité",
                "Votre identité en tant que signaleur est protégée. La personne signalée ne saura pas qui a effectué le signalement.",
            )
            9 -> AideSectionComponents.NoticeCard(
                NoticeLevel.Avertissement,
                "Urgence immédiate",
                "Si vous êtes en danger physique, appelez les secours en priorité. Le bouton SOS de Veltrano est aussi disponible pour alerter vos proches.",
            )
            10 -> AideSectionComponents.LinkSectionTitle("Articles liés")
            11 -> AideSectionComponents.IntroText(
                "Apprenez à identifier les tentatives de fraude courantes et à protéger votre argent et vos données personnelles.",
            )
            12 -> AideSectionComponents.NoticeCard(
                NoticeLevel.Danger,
                "Règle d'or",
                "Veltrano ne vous demandera JAMAIS votre PIN, votre mot de passe ou votre code OTP par téléphone, SMS ou message. Si quelqu'un le fait, c'est une arnaque.",
            )
            13 -> {
                for (guide in AideSectionComponents.scamTypes) AideSectionComponents.GuideCard(guide)
            }
            14 -> AideSectionComponents.SectionAideSecurite("Types d'arnaques courantes", topicKey = SecurityTopicKey.scamTypes)
            15 -> {
                // accountProtectionTips already holds GuideItem values, so they go to BulletItem
                // directly, whereas ids 16 and 18 wrap plain strings first.
                for (guide in AideSectionComponents.accountProtectionTips) AideSectionComponents.BulletItem(guide)
            }
            16 -> {
                // Each string is wrapped as GuideItem(null, text), and the theme's error colour is
                // passed as a second argument. Id 18 makes the same wrap without a colour, so its
                // bullets use BulletItem's default.
                for (text in AideSectionComponents.warningSignals) {
                    AideSectionComponents.BulletItem(GuideItem(null, text), MaterialTheme.colorScheme.error)
                }
            }
            17 -> AideSectionComponents.SectionAideSecurite("Signaux d'alerte", topicKey = SecurityTopicKey.warningSignals)
            18 -> {
                for (text in AideSectionComponents.victimSteps) AideSectionComponents.BulletItem(GuideItem(null, text))
            }
            19 -> AideSectionComponents.SectionAideSecurite("Que faire si vous êtes victime", topicKey = SecurityTopicKey.victimSteps)
            20 -> AideSectionComponents.NoticeCard(
                NoticeLevel.Astuce,
                "En cas de doute",
                "Si vous avez un doute sur un message ou un appel, ne répondez pas. Contactez directement le support Veltrano via l'application pour vérifier.",
            )
            21 -> AideSectionComponents.LinkSectionTitle("Articles liés")
            22 -> AideSectionComponents.OptionList(AideSectionComponents.sendMoneyOptions)
            23 -> AideSectionComponents.SectionAideSecurite("Envoyer de l'argent EUR → GNF / XOF", "Transferts rapides depuis l'Europe vers l'Afrique de l'Ouest", SecurityTopicKey.sendMoney)
            24 -> AideSectionComponents.SectionAideSecurite("Protéger votre compte", topicKey = SecurityTopicKey.protectAccount)
            25 -> AideSectionComponents.SectionAideSecurite("Investir depuis l'étranger", topicKey = SecurityTopicKey.investAbroad)
            // Ids 26 and 27 pass NoticeCard arguments positionally as level, title and message,
            // the same order ids 8, 9, 12 and 20 use across separate lines.
            26 -> AideSectionComponents.NoticeCard(NoticeLevel.Info, "Frais compétitifs", "Les frais de transfert Veltrano sont parmi les plus bas du marché. Aucun frais caché. Le taux de change affiché est le taux réel appliqué.")
            27 -> AideSectionComponents.NoticeCard(NoticeLevel.Astuce, "Transfert programmé", "Configurez un transfert automatique mensuel pour envoyer de l'argent à vos proches chaque mois sans y penser. Idéal pour le soutien familial régulier.")
            // Ids 10, 21 and 28 all use LinkSectionTitle, and 10 and 21 pass identical text, so
            // editing one of those two strings does not change the other.
            28 -> AideSectionComponents.LinkSectionTitle("En savoir plus")
            else -> AideSectionComponents.IntroText("Gérez plusieurs devises dans un seul portefeuille. Convertissez entre EUR, GNF et XOF avec des taux transparents.")
        }
    }

    /**
     * Thirty instances with ids 0 to 29: one for each numbered branch of Content, plus 29, which
     * is served by the else case. Each field is built once, when the companion is initialised, and
     * then shared by every caller.
     */
    companion object {
        @JvmField val smartAddressSteps = AideComposableSingletons(0)
        @JvmField val aideRacinePage = AideComposableSingletons(1)
        @JvmField val racineFaqSection = AideComposableSingletons(2)
        @JvmField val racineSectionAlternate = AideComposableSingletons(3)
        @JvmField val racineSectionCard = AideComposableSingletons(4)
        @JvmField val securityReportItem = AideComposableSingletons(5)
        @JvmField val securityReportList = AideComposableSingletons(6)
        @JvmField val securityReportTypesHeader = AideComposableSingletons(7)
        @JvmField val securityPrivacyCard = AideComposableSingletons(8)
        @JvmField val securityEmergencyCard = AideComposableSingletons(9)
        @JvmField val securityRelatedArticlesItem = AideComposableSingletons(10)
        @JvmField val securityFraudIntroText = AideComposableSingletons(11)
        @JvmField val securityGoldenRuleCard = AideComposableSingletons(12)
        @JvmField val securityScamList = AideComposableSingletons(13)
        @JvmField val securityScamHeader = AideComposableSingletons(14)
        @JvmField val securityAlertList = AideComposableSingletons(15)
        @JvmField val securityErrorList = AideComposableSingletons(16)
        @JvmField val securityAlertHeader = AideComposableSingletons(17)
        @JvmField val securityWarningList = AideComposableSingletons(18)
        @JvmField val securityVictimHeader = AideComposableSingletons(19)
        @JvmField val securityDoubtCard = AideComposableSingletons(20)
        @JvmField val securityRelatedArticlesFooter = AideComposableSingletons(21)
        @JvmField val securityRecipientSection = AideComposableSingletons(22)
        @JvmField val securityTransferIntro = AideComposableSingletons(23)
        @JvmField val securityProtectAccountHeader = AideComposableSingletons(24)
        @JvmField val securityInvestAbroadHeader = AideComposableSingletons(25)
        @JvmField val securityFeesCard = AideComposableSingletons(26)
        @JvmField val securityScheduledTransferCard = AideComposableSingletons(27)
        @JvmField val securityLearnMoreItem = AideComposableSingletons(28)
        /**
         * Id 29 has no branch of its own and shows the else text, so changing that fallback also
         * changes what this field renders.
         */
        @JvmField val securityMultiCurrencyText = AideComposableSingletons(29)
    }
}
