/*
 * Renders the bodies of help-screen sections in Compose, choosing one fixed block of content by an
 * integer index. Each of the thirty shared instances in the companion object carries one index
 * from 0 to 29. A caller invokes an instance as a three-argument function, and invoke hands the
 * Composer it receives to composeIn, which runs Content. Content then branches on the index: lower
 * indexes use the AideGuideSections helpers, and indexes 15 and up use the Comp helpers. Any index
 * without its own branch shows the missions text in the final else branch.
 */
package aide.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import app.navigation.screens.AideCarteScreen
import app.navigation.screens.AideMarcheScreen
import app.navigation.screens.AidePortefeuillePayerMarchandScreen
import app.navigation.screens.AideSecuriteScreen
import app.navigation.screens.AideServicesMissionsScreen

/** Composable lambda bodies of the help screens, chosen by [index]. */
class AideSecuriteLambdas(val index: Int) : Function3<Any?, Any?, Any?, Unit> {
    companion object {
        @JvmField val securityItemsSection = AideSecuriteLambdas(0)
        @JvmField val devisesTitle = AideSecuriteLambdas(1)
        @JvmField val securityRowsSection = AideSecuriteLambdas(2)
        @JvmField val convertTitle = AideSecuriteLambdas(3)
        @JvmField val securityStringsSection = AideSecuriteLambdas(4)
        @JvmField val securityListSection = AideSecuriteLambdas(5)
        @JvmField val exchangeRateTitle = AideSecuriteLambdas(6)
        @JvmField val subWalletsTip = AideSecuriteLambdas(7)
        @JvmField val guaranteedRateTip = AideSecuriteLambdas(8)
        @JvmField val relatedArticlesTitle = AideSecuriteLambdas(9)
        @JvmField val dataProtectionTitle = AideSecuriteLambdas(10)
        @JvmField val moreInfoTitle = AideSecuriteLambdas(11)
        @JvmField val compromisedAccountTip = AideSecuriteLambdas(12)
        @JvmField val fraudReportText = AideSecuriteLambdas(13)
        @JvmField val securityFooterSection = AideSecuriteLambdas(14)
        @JvmField val serviceAideSection = AideSecuriteLambdas(15)
        @JvmField val sosWarningText = AideSecuriteLambdas(16)
        @JvmField val serviceAideFooterSection = AideSecuriteLambdas(17)
        @JvmField val emergencySection = AideSecuriteLambdas(18)
        @JvmField val emergencyPageContent = AideSecuriteLambdas(19)
        @JvmField val deliveryInfoSection = AideSecuriteLambdas(20)
        @JvmField val missionsSection = AideSecuriteLambdas(21)
        @JvmField val deliveryPageContent = AideSecuriteLambdas(22)
        @JvmField val jobPostingText = AideSecuriteLambdas(23)
        @JvmField val jobApplyPageContent = AideSecuriteLambdas(24)
        @JvmField val serviceSectionB = AideSecuriteLambdas(25)
        @JvmField val serviceSectionC = AideSecuriteLambdas(26)
        @JvmField val eventsPageContent = AideSecuriteLambdas(27)
        @JvmField val eventsSectionD = AideSecuriteLambdas(28)
        /**
         * Index 29 has no branch of its own in Content, so this instance shows the else-branch
         * missions text.
         */
        @JvmField val missionsPageContent = AideSecuriteLambdas(29)
    }

    /**
     * Only p2 is used, and it must be the current Composer; p1 and p3 are ignored. If p2 is null
     * or not a Composer, the cast throws before anything is composed. The 0 and the Content lambda
     * are passed to composeIn as they stand.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = composeIn(p2 as Composer, 0) { Content() }

    /**
     * Emits the composables for this instance's index. It keeps no state of its own, so every
     * recomposition with the same index emits the same calls.
     */
    @Composable
    fun Content() {
        // Only 0 through 28 have their own branches. Every other value, including 29, negatives
        // and anything above 29, falls through to else.
        when (index) {
            // Emits one GuideItem for each entry of SECURITY_ITEMS, in list order. If the list is
            // empty, nothing is drawn.
            0 -> {
                for (item in AideGuideSections.SECURITY_ITEMS) {
                    AideGuideSections.GuideItem(item)
                }
            }
            // Indexes 1, 3, 6 and 10 share one pattern. Each passes a literal heading to
            // SectionAideSecurite together with a content object taken from AideSecuriteSections.
            1 -> {
                AideGuideSections.SectionAideSecurite("Devises disponibles", content = AideSecuriteSections.devisesContent)
            }
            // Indexes 2 and 14 both call GuideSteps. Only the row list differs: DEVISES_ROWS here,
            // SECURITY_BUTTONS at index 14.
            2 -> {
                AideGuideSections.GuideSteps(AideGuideSections.DEVISES_ROWS)
            }
            3 -> {
                AideGuideSections.SectionAideSecurite("Convertir vos devises", content = AideSecuriteSections.convertContent)
            }
            // Indexes 4 and 5 wrap each string in a BulletText whose first argument is null, then
            // draw it as a BulletLine. They differ only in the source list, CONVERT_STEPS or
            // CONVERT_BULLETS.
            4 -> {
                for (text in AideGuideSections.CONVERT_STEPS) {
                    AideGuideSections.BulletLine(BulletText(null, text))
                }
            }
            5 -> {
                for (text in AideGuideSections.CONVERT_BULLETS) {
                    AideGuideSections.BulletLine(BulletText(null, text))
                }
            }
            6 -> {
                AideGuideSections.SectionAideSecurite("Taux de change et frais", content = AideSecuriteSections.exchangeRateContent)
            }
            // The NoticeCard calls at indexes 7, 8 and 12 use the levels Astuce, Info and Danger.
            // Each call takes a level, a title and a body text.
            7 -> {
                AideGuideSections.NoticeCard(NoticeLevel.Astuce, "Sous-portefeuilles", "Votre portefeuille Pocketa gère automatiquement des sous-portefeuilles pour chaque devise. Vous voyez le solde de chaque devise en un coup d'oeil sur l'écran d'accueil.")
            }
            8 -> {
                AideGuideSections.NoticeCard(NoticeLevel.Info, "Taux garanti 30 secondes", "Lorsque vous lancez une conversion, le taux affiché est garanti pendant 30 secondes. Passé ce délai, un nouveau taux est recalculé.")
            }
            // Indexes 9 and 11 make the same RelatedArticles call and differ only in the heading
            // string.
            9 -> {
                AideGuideSections.RelatedArticles("Articles liés")
            }
            10 -> {
                AideGuideSections.SectionAideSecurite("Comment Velora protège vos données", content = AideSecuriteSections.dataProtectionContent)
            }
            11 -> {
                AideGuideSections.RelatedArticles("Aller plus loin")
            }
            12 -> {
                AideGuideSections.NoticeCard(NoticeLevel.Danger, "Compte compromis ?", "Si vous pensez que quelqu'un a accédé à votre compte, changez immédiatement votre mot de passe et votre PIN dans les paramètres, puis contactez le support Velora.")
            }
            13 -> {
                AideGuideSections.ReportHint("Signalez une fraude, un abus, un contenu illicite ou tout comportement suspect sur Velora. Votre signalement est traité en toute confidentialité.")
            }
            14 -> {
                AideGuideSections.GuideSteps(AideGuideSections.SECURITY_BUTTONS)
            }
            // From index 15 on, content comes from the Comp helpers rather than AideGuideSections.
            // Here the branches 15, 17, 18, 20, 21, 25, 26 and 28 each pass a single Comp section
            // constant.
            15 -> {
                Comp.Section(Comp.SERVICE_AIDE_SERVICES)
            }
            16 -> {
                Comp.Warning("Avant d’utiliser le bouton SOS, ajoutez vos contacts d’urgence dans les paramètres de votre compte. Vous pouvez ajouter jusqu’à 5 personnes de confiance. Elles recevront automatiquement l’alerte avec votre position.")
            }
            17 -> {
                Comp.Section(Comp.SERVICE_AIDE_EXTRA)
            }
            18 -> {
                Comp.Section(Comp.SERVICE_AIDE_EMERGENCY)
            }
            // Emits two step cards framed by tip cards, then a related-articles list. The calls
            // run in the order written, and that order is the sequence in which the parent
            // receives them.
            19 -> {
                Comp.TipCard(TipKind.DANGER, "Urgence vitale", "En cas de danger immédiat pour votre vie, appelez les secours directement. Le bouton SOS de Velora est un complément, pas un remplacement des services d’urgence.")
                Comp.StepCard("Configurer vos contacts d’urgence", AideServicesIcons.emergencyContacts)
                Comp.StepCard("Déclencher une alerte SOS", AideServicesIcons.sosAlert)
                Comp.StepCard("Signaler un incident", AideServicesIcons.incidentReport)
                Comp.TipCard(TipKind.ASTUCE, "Geste de secours", "Vous pouvez activer le SOS en secouant votre téléphone 3 fois, même écran verrouillé. Activez cette option dans Paramètres > Sécurité > SOS par secousse.")
                // Each RelatedArticle pairs a screen object with its label. AideCarteScreen is
                // reached through instance, while the other screens here use INSTANCE.
                Comp.RelatedArticles(listOf(
                    RelatedArticle(AideSecuriteScreen.INSTANCE, "Protéger votre compte"),
                    RelatedArticle(AideCarteScreen.instance, "Velora Maps — partager votre position")
                ))
            }
            20 -> {
                Comp.Section(Comp.SERVICE_AIDE_DELIVERY)
            }
            21 -> {
                Comp.Section(Comp.SERVICE_AIDE_MISSIONS)
            }
            22 -> {
                // Same layout as index 19: step cards first, then tips of different kinds, then
                // related articles.
                Comp.StepCard("Envoyer un colis", AideServicesIcons.sendParcel)
                Comp.StepCard("Devenir livreur Velora", AideServicesIcons.becomeCourier)
                Comp.TipCard(TipKind.INFO, "Tarification", "Le tarif dépend de la distance, du poids et du type de livraison (standard ou express). Vous voyez le prix avant de confirmer, sans surprise.")
                Comp.TipCard(TipKind.SUCCES, "Livraison assurée", "Chaque colis est couvert par la garantie Velora. En cas de perte ou de dommage, vous êtes remboursé intégralement.")
                Comp.TipCard(TipKind.ASTUCE, "Livraison depuis le marché", "Quand vous achetez sur le marché Velora, la livraison Express est proposée automatiquement. Pas besoin de créer une commande séparée.")
                Comp.RelatedArticles(listOf(
                    RelatedArticle(AideCarteScreen.instance, "Velora Maps — Smart Address pour la livraison"),
                    RelatedArticle(AideMarcheScreen.INSTANCE, "Acheter sur le marché Velora")
                ))
            }
            // Index 23 holds only the recruitment warning text. The fuller job-apply layout is
            // built at index 24.
            23 -> {
                Comp.Warning("Les entreprises et particuliers peuvent publier des offres d’emploi gratuitement. Créez votre annonce en quelques minutes : titre, description, compétences requises, localisation et rémunération. Les candidatures arrivent directement dans votre espace recruteur.")
            }
            24 -> {
                // Two step cards and two tips are followed by a related-articles list that has a
                // single entry.
                Comp.StepCard("Comment postuler", AideServicesIcons.howToApply)
                Comp.StepCard("Pour les recruteurs", AideServicesIcons.forRecruiters)
                Comp.TipCard(TipKind.ASTUCE, "Alertes emploi", "Activez les alertes pour recevoir une notification dès qu’une offre correspondant à vos compétences est publiée dans votre ville.")
                Comp.TipCard(TipKind.INFO, "Données confidentielles", "Votre profil candidat n’est visible que par les recruteurs des offres auxquelles vous postulez. Vos informations personnelles restent protégées.")
                Comp.RelatedArticles(
                    listOf(RelatedArticle(AideServicesMissionsScreen.INSTANCE, "Missions — gagner de l’expérience"))
                )
            }
            25 -> {
                Comp.Section(Comp.SERVICE_AIDE_B)
            }
            26 -> {
                Comp.Section(Comp.SERVICE_AIDE_C)
            }
            27 -> {
                // Index 27 follows the same step-cards, tips and related-articles sequence as
                // indexes 19, 22 and 24.
                Comp.StepCard("Découvrir et participer", AideServicesIcons.discoverEvents)
                Comp.StepCard("Organiser un événement", AideServicesIcons.organizeEvent)
                Comp.TipCard(TipKind.ASTUCE, "Rappels automatiques", "Vous recevez un rappel 24 heures et 1 heure avant chaque événement auquel vous êtes inscrit. Vous ne manquerez plus rien.")
                Comp.TipCard(TipKind.INFO, "Remboursement", "En cas d’annulation par l’organisateur, le montant du billet est remboursé automatiquement sur votre portefeuille Pocketa.")
                Comp.RelatedArticles(listOf(
                    RelatedArticle(AideCarteScreen.instance, "Localiser un événement sur Velora Maps"),
                    RelatedArticle(AidePortefeuillePayerMarchandScreen.INSTANCE, "Payer avec votre portefeuille")
                ))
            }
            28 -> {
                Comp.Section(Comp.SERVICE_AIDE_D)
            }
            else -> {
                // This branch is what index 29 shows, and it also catches any index that has no
                // branch of its own. It writes three label-and-text pairs through
                // Comp.LabeledText.
                Comp.LabeledText("Missions quotidiennes", "Renouvelées chaque jour. Exemples : envoyer un message, consulter le marché, partager votre Smart Address.")
                Comp.LabeledText("Missions de progression", "Objectifs à long terme liés à votre utilisation : 10 transferts, 5 achats, compléter le KYC niveau 2.")
                Comp.LabeledText("Défis communautaires", "Missions collectives avec toute la communauté Velora. Exemple : 10 000 transferts collectifs pour débloquer un bonus pour tous.")
            }
        }
    }
}
