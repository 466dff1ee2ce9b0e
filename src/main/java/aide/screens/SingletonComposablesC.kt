/*
 * Renders the fixed bodies of the wallet help screens and the root help screens. Each instance
 * holds an integer id, and invoking it with a Composer runs the one branch of a when that matches
 * that id. Every branch calls layout helpers from AideSectionHelpers or AideComponents with fixed
 * French text, the composer and fixed trailing integers. Some branches also hand screen objects to
 * linkCards. The companion object builds thirty shared instances, ids 0 through 29, once. Nothing
 * is stored between calls, and the output depends only on id.
 */
package aide.screens

import androidx.compose.runtime.Composer
import app.navigation.screens.AideAssistantIaScreen
import app.navigation.screens.AideCarteScreen
import app.navigation.screens.AidePortefeuilleLimitesFraisScreen
import app.navigation.screens.AidePortefeuillePayerMarchandScreen
import app.navigation.screens.AideSecuriteScreen
import app.navigation.screens.AideServicesExpressScreen
import app.navigation.screens.AideServicesSosScreen
import app.navigation.screens.AideUssdScreen

/** Singleton composable bodies of the wallet and root help screens, selected by [id]. */
class SingletonComposablesC(
    val id: Int,
) : Function3<Any, Composer, Int, Unit> {
    /**
     * Implements Function3 so an instance can be passed wherever a three-argument composable
     * lambda is expected. Of the three arguments only composer is forwarded. The branch is fixed
     * by id at construction, so repeated invocations of one instance emit the same calls.
     */
    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int,
    ) {
        // Ids 0 to 28 each have their own branch. Id 29, and any other value such as -1 or 100,
        // falls to else and renders the sectionFallback block. A new body needs both a fresh id
        // here and a companion field; otherwise it shows the fallback.
        when (id) {
            // The 30-minute expiry and the instant refund exist only as wording in the description
            // string. Nothing in this class measures time or moves funds, so a change to that rule
            // must be copied into this text by hand.
            0 ->
                AideSectionHelpers.tipCard(
                    level = aide.screens.TipLevel.ASTUCE,
                    title = "Code de retrait agent",
                    description = "Le code de retrait agent expire après 30 minutes. Si vous ne pouvez pas vous rendre chez l'agent à temps, annulez le retrait et recommencez plus tard. Les fonds seront recrédités instantanément.",
                    composer,
                    438,
                )
            // Each helper gets its own fixed trailing integer: sectionTitle calls here pass 6 and
            // tipCard calls pass 438.
            1 -> AideSectionHelpers.sectionTitle("Limites par niveau de vérification", composer, 6)
            2 ->
                AideSectionHelpers.tipCard(
                    level = aide.screens.TipLevel.ASTUCE,
                    title = "Augmentez vos limites",
                    description = "Augmentez votre niveau KYC pour bénéficier de limites plus élevées. Passez au niveau L1 en quelques minutes en vérifiant votre pièce d'identité.",
                    composer,
                    438,
                )
            // The GNF basis and the XOF/EUR equivalence are stated in text only; no conversion or
            // rate lookup happens here.
            3 ->
                AideSectionHelpers.tipCard(
                    level = aide.screens.TipLevel.INFO,
                    title = "Devise de référence",
                    description = "Les limites sont exprimées en Franc Guinéen (GNF). Pour les comptes en XOF ou EUR, des limites équivalentes s'appliquent selon le taux de change en vigueur.",
                    composer,
                    438,
                )
            // Ids 1 and 4 are the two section headers of this group; they render only a title and
            // no body.
            4 -> AideSectionHelpers.sectionTitle("Mécanismes de protection", composer, 6)
            // Passes the shared sectionAgents object rather than building its own content, so the
            // text for this branch lives on AideSectionHelpers.
            5 -> AideSectionHelpers.subsection(AideSectionHelpers.sectionAgents, composer, 0)
            6 -> AideSectionHelpers.subsection(AideSectionHelpers.sectionProtection, composer, 0)
            // The biometrics content is drawn with subsectionPanel, unlike ids 5, 6, 11, 12 and
            // 15, which use subsection.
            7 -> AideSectionHelpers.subsectionPanel(AideSectionHelpers.sectionBiometrics, composer, 0)
            // The tip cards in this file use four levels: ASTUCE, INFO, AVERTISSEMENT and DANGER.
            // Apart from title and description, the level is the only argument that changes
            // between tipCard calls.
            8 ->
                AideSectionHelpers.tipCard(
                    level = aide.screens.TipLevel.AVERTISSEMENT,
                    title = "Ne partagez JAMAIS votre PIN",
                    description = "Kalivo ne vous demandera jamais votre PIN par téléphone, message, email ou tout autre canal. Si quelqu'un vous demande votre PIN en se faisant passer pour Kalivo, c'est une tentative de fraude. Signalez-la immédiatement.",
                    composer,
                    438,
                )
            // The three attempts and the 15-minute block are display text only; this class
            // implements no lockout, so the figures must be edited here if the rule changes.
            9 ->
                AideSectionHelpers.tipCard(
                    level = aide.screens.TipLevel.DANGER,
                    title = "Blocage automatique",
                    description = "Après 3 tentatives échouées de saisie du PIN, votre portefeuille est automatiquement bloqué pendant 15 minutes. Cette mesure protège votre compte en cas de tentative d'accès non autorisée. Si votre portefeuille reste bloqué, contactez le support.",
                    composer,
                    438,
                )
            10 ->
                AideSectionHelpers.tipCard(
                    level = aide.screens.TipLevel.ASTUCE,
                    title = "Biométrie recommandée",
                    description = "Activez la biométrie (empreinte ou Face ID) dans Profil > Sécurité. C'est plus rapide que le PIN et plus difficile à compromettre.",
                    composer,
                    438,
                )
            11 -> AideSectionHelpers.subsection(AideSectionHelpers.sectionLimits, composer, 0)
            12 -> AideSectionHelpers.subsection(AideSectionHelpers.sectionRecharge, composer, 0)
            // The 1 to 2% range is a fixed string and is not computed from any fee data.
            13 ->
                AideSectionHelpers.tipCard(
                    level = aide.screens.TipLevel.AVERTISSEMENT,
                    title = "Frais de recharge",
                    description = "Des frais de 1 à 2% peuvent s'appliquer selon votre opérateur mobile money. Les frais exacts sont affichés avant la confirmation de chaque transaction.",
                    composer,
                    438,
                )
            // Points users to the Carte tab in words only; this card has no navigation target,
            // unlike the linkCards calls further down.
            14 ->
                AideSectionHelpers.tipCard(
                    level = aide.screens.TipLevel.ASTUCE,
                    title = "Agents Kalivo",
                    description = "Vous pouvez aussi recharger votre portefeuille via un agent Kalivo près de chez vous. Rendez-vous dans l'onglet Carte pour trouver l'agent le plus proche.",
                    composer,
                    438,
                )
            15 -> AideSectionHelpers.subsection(AideSectionHelpers.sectionFees, composer, 0)
            // Multi-call branches emit their helpers into the composition in source order:
            // subsection items first, then notice cards, then link cards. Moving these lines
            // changes that order.
            16 -> {
                // Items that have a description pass 438 and 0 as trailing integers. Compare id
                // 20, where items with a null description pass 390 and 2.
                aide.screens.AideComponents.subsectionItem(title = "Transport urbain", description = "Course à la demande dans votre ville", kind = aide.screens.AideSubsectionKind.urbanTransport, composer, 438, 0)
                aide.screens.AideComponents.subsectionItem(title = "Transport interurbain", description = "Voyagez entre les villes en toute sérénité", kind = aide.screens.AideSubsectionKind.intercityTransport, composer, 438, 0)
                aide.screens.AideComponents.subsectionItem(title = "Les quatre gammes de véhicule", description = "Un seul nom par gamme, de l’écran jusqu’à la facturation", kind = aide.screens.AideSubsectionKind.vehicleRanges, composer, 438, 0)
                aide.screens.AideComponents.noticeCard(aide.screens.AideNoticeKind.INFO, "Tarification transparente", "Le prix est calculé par le serveur en fonction de la distance mesurée et du trafic, pour les quatre gammes à la fois. Vous voyez le tarif estimé avant de confirmer. Aucun supplément caché.", composer, 438)
                aide.screens.AideComponents.noticeCard(aide.screens.AideNoticeKind.ASTUCE, "Astuce : partagez votre trajet", "Appuyez sur « Partager ma position » pour envoyer votre itinéraire en temps réel à un proche par la messagerie Kalivo. Pratique pour votre sécurité.", composer, 438)
                aide.screens.AideComponents.noticeCard(aide.screens.AideNoticeKind.AVERTISSEMENT, "Zone de couverture", "Le service est actuellement disponible à Conakry et ses environs. Les trajets interurbains couvrent les axes principaux vers Kindia, Mamou, Labé, Kankan et N’Zérékoré.", composer, 438)
                // Each Pair joins a label to a screen object, and the list order is the order
                // handed to linkCards. The same AideCarteScreen.instance target appears again in
                // ids 20 and 22.
                aide.screens.AideComponents.linkCards(listOf(Pair("Kalivo Maps — navigation et Smart Address", AideCarteScreen.instance), Pair("Payer avec votre portefeuille", AidePortefeuillePayerMarchandScreen.INSTANCE)), composer, 6)
            }
            // Branches 17, 18, 21, 24 and 27, and the else branch, delegate a whole section to
            // sectionBlock. Each passes a shared section object from AideComponents and 0 as the
            // trailing integer.
            17 -> aide.screens.AideComponents.sectionBlock(aide.screens.AideComponents.sectionTransport, composer, 0)
            18 -> aide.screens.AideComponents.sectionBlock(aide.screens.AideComponents.sectionVehicles, composer, 0)
            // The escrow stages listed here (lease signature, key handover, inventory) are wording
            // only; no escrow state is tracked in this class.
            19 -> aide.screens.AideComponents.escrowNotice("Toutes les transactions immobilières sur Kalivo passent par un système d’escrow (compte séquestre). L’argent n’est libéré au vendeur ou propriétaire qu’après validation de chaque étape : signature du bail, remise des clés, état des lieux. Cela protège à la fois le locataire et le propriétaire.", composer, 6)
            20 -> {
                aide.screens.AideComponents.subsectionItem(title = "Chercher un logement", description = "Location longue durée ou achat immobilier", kind = aide.screens.AideSubsectionKind.findHousing, composer, 438, 0)
                aide.screens.AideComponents.subsectionItem(title = "Kalivo Stay — Courte durée", description = "Hébergements meublés pour quelques nuits", kind = aide.screens.AideSubsectionKind.shortStay, composer, 438, 0)
                // With a null description the trailing pair becomes 390 and 2. A line copied from
                // the described items above without changing that pair would pass different values
                // to the helper.
                aide.screens.AideComponents.subsectionItem(title = "Estimation IA", description = null, kind = aide.screens.AideSubsectionKind.aiEstimate, composer, 390, 2)
                aide.screens.AideComponents.subsectionItem(title = "Transactions sécurisées", description = null, kind = aide.screens.AideSubsectionKind.securedTransactions, composer, 390, 2)
                aide.screens.AideComponents.noticeCard(aide.screens.AideNoticeKind.SUCCES, "Dossier numérique", "Votre dossier de candidature est stocké de manière sécurisée. Vous pouvez le réutiliser pour plusieurs annonces sans tout re-saisir.", composer, 438)
                aide.screens.AideComponents.noticeCard(aide.screens.AideNoticeKind.ASTUCE, "Alertes personnalisées", "Activez les alertes pour être notifié dès qu’un bien correspondant à vos critères est publié. Vous serez parmi les premiers à postuler.", composer, 438)
                aide.screens.AideComponents.linkCards(listOf(Pair("Kalivo Maps — localiser un bien sur la carte", AideCarteScreen.instance), Pair("Limites et frais de transaction", AidePortefeuilleLimitesFraisScreen.INSTANCE)), composer, 6)
            }
            21 -> aide.screens.AideComponents.sectionBlock(aide.screens.AideComponents.sectionImmobilier, composer, 0)
            22 -> {
                aide.screens.AideComponents.subsectionItem(title = "Téléconsultation", description = "Consultez un médecin sans vous déplacer", kind = aide.screens.AideSubsectionKind.teleconsultation, composer, 438, 0)
                aide.screens.AideComponents.subsectionItem(title = "Trouver une pharmacie", description = null, kind = aide.screens.AideSubsectionKind.findPharmacy, composer, 390, 2)
                aide.screens.AideComponents.subsectionItem(title = "Carnet médical numérique", description = null, kind = aide.screens.AideSubsectionKind.medicalRecord, composer, 390, 2)
                aide.screens.AideComponents.noticeCard(aide.screens.AideNoticeKind.INFO, "Confidentialité garantie", "Toutes les consultations et données médicales sont protégées par un chiffrement de bout en bout. Aucun tiers n’a accès à vos informations de santé.", composer, 438)
                aide.screens.AideComponents.noticeCard(aide.screens.AideNoticeKind.AVERTISSEMENT, "Urgences médicales", "En cas d’urgence vitale, appelez directement les secours. Le bouton SOS de Kalivo permet aussi d’alerter vos contacts d’urgence et de partager votre position.", composer, 438)
                aide.screens.AideComponents.linkCards(listOf(Pair("Kalivo Maps — trouver une pharmacie", AideCarteScreen.instance), Pair("SOS Urgence — alerter vos proches", AideServicesSosScreen.INSTANCE), Pair("Kalivo Express — livraison de médicaments", AideServicesExpressScreen.INSTANCE)), composer, 6)
            }
            23 -> {
                // Builds one subsection item for each entry of faqItems, in list order. Each item
                // gets a new FaqItemLambda(item, 0) as its kind and 384, 2 as trailing integers.
                // If the list is empty, only the notice card and the footer below appear.
                aide.screens.AideComponents.faqItems.forEach { item -> aide.screens.AideComponents.subsectionItem(title = item.title, description = null, kind = aide.screens.FaqItemLambda(item, 0), composer, 384, 2) }
                aide.screens.AideComponents.noticeCard(aide.screens.AideNoticeKind.INFO, "Question non listée ?", "Si vous ne trouvez pas la réponse ici, utilisez la barre de recherche du centre d’aide ou contactez le support Kalivo. Nous répondons sous 24 heures.", composer, 438)
                // The footer comes after the notice card and closes the FAQ body after every item.
                aide.screens.AideComponents.faqFooter(composer, 0)
            }
            24 -> aide.screens.AideComponents.sectionBlock(aide.screens.AideComponents.sectionTelemedicine, composer, 0)
            // The six capabilities are passed as one list, so adding or removing a string changes
            // the bullet count without touching any other branch.
            25 ->
                aide.screens.AideComponents.bulletList(
                    listOf(
                        "Consulter le solde et l’historique des transactions",
                        "Effectuer des transferts d’argent (avec confirmation)",
                        "Rechercher des produits sur le marché",
                        "Commander une course ou une livraison",
                        "Répondre à vos questions sur les fonctionnalités Kalivo",
                        "Convertir des devises et afficher les taux de change",
                    ),
                    composer,
                    6,
                )
            26 -> {
                aide.screens.AideComponents.subsectionItem(title = "Comment utiliser l’assistant", description = null, kind = aide.screens.AideSubsectionKind.assistantUsage, composer, 390, 2)
                aide.screens.AideComponents.subsectionItem(title = "Exemples de questions", description = null, kind = aide.screens.AideSubsectionKind.sampleQuestions, composer, 390, 2)
                aide.screens.AideComponents.subsectionItem(title = "Capacités de l’assistant", description = null, kind = aide.screens.AideSubsectionKind.assistantCapabilities, composer, 390, 2)
                aide.screens.AideComponents.noticeCard(aide.screens.AideNoticeKind.INFO, "Contrôle humain", "L’assistant vous demande toujours confirmation avant d’effectuer une action financière (transfert, paiement, conversion). Vous gardez le contrôle total.", composer, 438)
                aide.screens.AideComponents.noticeCard(aide.screens.AideNoticeKind.ASTUCE, "Amélioration continue", "Plus vous utilisez l’assistant, plus il apprend vos préférences et s’adapte à votre façon de parler. Il ne partage jamais vos données personnelles.", composer, 438)
                aide.screens.AideComponents.linkCards(listOf(Pair("Utiliser Kalivo sans smartphone (USSD et vocal)", AideUssdScreen), Pair("Sécurité et confidentialité", AideSecuriteScreen.INSTANCE)), composer, 6)
            }
            27 -> aide.screens.AideComponents.sectionBlock(aide.screens.AideComponents.sectionUssd, composer, 0)
            28 -> {
                // Only the first USSD item has a description; the other three pass null together
                // with the 390, 2 trailing pair.
                aide.screens.AideComponents.subsectionItem(title = "Codes USSD", description = "Fonctionne sans internet, sur tout type de téléphone", kind = aide.screens.AideSubsectionKind.ussdCodes, composer, 438, 0)
                aide.screens.AideComponents.subsectionItem(title = "Raccourcis USSD rapides", description = null, kind = aide.screens.AideSubsectionKind.ussdShortcuts, composer, 390, 2)
                aide.screens.AideComponents.subsectionItem(title = "Dialogues vocaux", description = null, kind = aide.screens.AideSubsectionKind.voiceDialogs, composer, 390, 2)
                aide.screens.AideComponents.subsectionItem(title = "Agents terrain Kalivo", description = null, kind = aide.screens.AideSubsectionKind.fieldAgents, composer, 390, 2)
                // DANGER is used for a notice card only here. The other notice cards use INFO,
                // ASTUCE, SUCCES or AVERTISSEMENT.
                aide.screens.AideComponents.noticeCard(aide.screens.AideNoticeKind.DANGER, "Sécurité USSD", "Ne partagez jamais votre code PIN avec qui que ce soit, même par téléphone. Kalivo ne vous demandera jamais votre PIN par appel ou SMS.", composer, 438)
                aide.screens.AideComponents.noticeCard(aide.screens.AideNoticeKind.INFO, "Compatibilité", "Le service USSD fonctionne sur tous les téléphones (smartphones et téléphones basiques) avec une carte SIM active. Aucune connexion internet requise.", composer, 438)
                aide.screens.AideComponents.linkCards(listOf(Pair("Assistant IA Kalivo — commandes vocales", AideAssistantIaScreen.instance), Pair("Protéger votre compte", AideSecuriteScreen.INSTANCE)), composer, 6)
            }
            else -> aide.screens.AideComponents.sectionBlock(aide.screens.AideComponents.sectionFallback, composer, 0)
        }
        return
    }

    /**
     * Holds one instance for each id from 0 to 29, with no id repeated. Each instance is created
     * once when the companion is initialized, so every use of a field yields the same object and
     * reference comparisons between uses hold.
     */
    companion object {
        @JvmField
        val withdrawCodeTip = SingletonComposablesC(0)

        @JvmField
        val limitsHeader = SingletonComposablesC(1)

        @JvmField
        val limitsTip = SingletonComposablesC(2)

        @JvmField
        val currencyTip = SingletonComposablesC(3)

        @JvmField
        val protectionHeader = SingletonComposablesC(4)

        /**
         * Id 5 renders the sectionAgents subsection.
         */
        @JvmField
        val portefeuilleSectionP = SingletonComposablesC(5)

        /**
         * Id 6 renders the sectionProtection subsection.
         */
        @JvmField
        val portefeuilleSectionB = SingletonComposablesC(6)

        /**
         * Id 7 renders sectionBiometrics through subsectionPanel.
         */
        @JvmField
        val portefeuilleSectionQ = SingletonComposablesC(7)

        @JvmField
        val neverSharePinTip = SingletonComposablesC(8)

        @JvmField
        val autoBlockTip = SingletonComposablesC(9)

        @JvmField
        val biometricsTip = SingletonComposablesC(10)

        /**
         * Id 11 renders the sectionLimits subsection.
         */
        @JvmField
        val portefeuilleSectionC = SingletonComposablesC(11)

        /**
         * Id 12 renders the sectionRecharge subsection.
         */
        @JvmField
        val portefeuilleSectionD = SingletonComposablesC(12)

        @JvmField
        val feesTip = SingletonComposablesC(13)

        @JvmField
        val agentsTip = SingletonComposablesC(14)

        /**
         * Id 15 renders the sectionFees subsection.
         */
        @JvmField
        val portefeuilleSectionE = SingletonComposablesC(15)

        /**
         * Id 16 selects the transport page body: three subsection items, three notice cards and
         * two link cards.
         */
        @JvmField
        val racinePageMain = SingletonComposablesC(16)

        /**
         * Id 17 renders the sectionTransport block alone.
         */
        @JvmField
        val racineTransportItems = SingletonComposablesC(17)

        /**
         * Id 18 renders the sectionVehicles block.
         */
        @JvmField
        val racineSectionK = SingletonComposablesC(18)

        @JvmField
        val racineEscrowTip = SingletonComposablesC(19)

        /**
         * Id 20 selects the housing body: four subsection items, two notice cards and two link
         * cards.
         */
        @JvmField
        val racinePageItems = SingletonComposablesC(20)

        /**
         * Id 21 renders the sectionImmobilier block.
         */
        @JvmField
        val racineSectionL = SingletonComposablesC(21)

        /**
         * Id 22 selects the health body: three subsection items, two notice cards and three link
         * cards.
         */
        @JvmField
        val racineHealthPage = SingletonComposablesC(22)

        @JvmField
        val racineFaqList = SingletonComposablesC(23)

        /**
         * Id 24 renders the sectionTelemedicine block.
         */
        @JvmField
        val racineSectionInfo = SingletonComposablesC(24)

        /**
         * Id 25 renders only the bulleted list of assistant capabilities.
         */
        @JvmField
        val racineAssistantPage = SingletonComposablesC(25)

        /**
         * Id 26 selects the assistant body: three subsection items, two notice cards and two link
         * cards.
         */
        @JvmField
        val racineSectionO = SingletonComposablesC(26)

        /**
         * Id 27 renders the sectionUssd block.
         */
        @JvmField
        val racineUssdPage = SingletonComposablesC(27)

        /**
         * Id 28 selects the USSD body: four subsection items, two notice cards and two link cards.
         */
        @JvmField
        val racineSectionP = SingletonComposablesC(28)

        /**
         * Id 29 has no branch of its own, so invoking this instance renders the sectionFallback
         * block through else.
         */
        @JvmField
        val racineSectionQ = SingletonComposablesC(29)
    }
}
