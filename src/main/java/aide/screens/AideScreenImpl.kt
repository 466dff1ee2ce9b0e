/*
 * Builds the help centre's home screen from two fixed lists of guides. Each guide holds a title, a
 * description, an icon and a destination screen, and the lists are built once with the object.
 * Content takes the Voyager navigator from the composition and lays out a scrolling column: a
 * troubleshooting heading with its cards, a guides heading with its cards, then a support button.
 * Every card is drawn by GuideCard, which pushes the guide's screen onto that navigator when
 * tapped, and the button pushes the reports list. Content must be composed under a Voyager
 * Navigator.
 */
package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.HealthAndSafety
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.Work
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.Sms
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.navigation.screens.AideAssistantIaScreen
import app.navigation.screens.AideCarteScreen
import app.navigation.screens.AideFaqScreen
import app.navigation.screens.AideFinanceScreen
import app.navigation.screens.AideImmobilierScreen
import app.navigation.screens.AideMessagesScreen
import app.navigation.screens.AidePortefeuilleLimitesFraisScreen
import app.navigation.screens.AidePortefeuilleScreen
import app.navigation.screens.AideSanteScreen
import app.navigation.screens.AideSecuriteScreen
import app.navigation.screens.AideServicesScreen
import app.navigation.screens.AideSignalementsListScreen
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.SectionTitle
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import topbar.NavigatorTopBar

/**
 * The help centre's home: the troubleshooting guides, then the topic guides (with the titles and
 * subtitles their pages hold; none where the page holds none), each opening its page, then the way
 * to support.
 */
object AideScreenImpl {
    /**
     * The four troubleshooting entries, shown in list order under the first heading. The last
     * entry opens the security report page, even though it sits in this group.
     */
    private val depannage = listOf(
        GuideAide("Impossible de se connecter", "Vous n'arrivez pas à accéder à votre compte Kestrana ? Suivez ces étapes pour résoudre le problème.", Icons.Filled.Lock, AideDepannageConnexionScreenImpl.INSTANCE),
        GuideAide("Code OTP non reçu", "Vous n'avez pas reçu le code de vérification par SMS ? Voici les solutions pour résoudre ce problème.", Icons.Filled.Sms, AideDepannageOtpNonRecuScreenImpl.INSTANCE),
        GuideAide("Compte bloqué", "Votre compte Kestrana est bloqué ou suspendu ? Voici comment le débloquer selon la situation.", Icons.Filled.Block, AideDepannageCompteBloqueScreenImpl.INSTANCE),
        GuideAide("Signaler un problème", "Signalez une fraude, un abus, un contenu illicite ou tout comportement suspect sur Velora. Votre signalement est traité en toute confidentialité.", Icons.Filled.Report, AideSecuriteSignalerScreenImpl.INSTANCE),
    )

    /**
     * Fourteen topic guides, shown in list order under the second heading. Entries given an empty
     * description show their title alone, because GuideCard skips the second line when it is
     * empty.
     */
    private val guides = listOf(
        GuideAide("Premiers pas", "", Icons.Filled.PlayCircle, AideDemarrerScreenImpl),
        GuideAide("Fadjia", "Votre portefeuille numérique pour envoyer, recevoir et payer en toute simplicité. Gérez votre argent depuis votre smartphone, partout en Afrique de l'Ouest.", Icons.Filled.AccountBalanceWallet, AidePortefeuilleScreen.INSTANCE),
        GuideAide("Questions fréquentes", "Retrouvez les réponses aux questions les plus posées par la communauté Kelvora, classées par thème.", Icons.Filled.QuestionAnswer, AideFaqScreen.INSTANCE),
        GuideAide("Sécurité", "", Icons.Filled.HealthAndSafety, AideSecuriteScreen.INSTANCE),
        GuideAide("Reconnaître les arnaques", "", Icons.Filled.Warning, AideSecuriteArnaquesScreen.instance),
        GuideAide("Limites et frais de transaction", "", Icons.Filled.Receipt, AidePortefeuilleLimitesFraisScreen.INSTANCE),
        GuideAide("Diaspora", "", Icons.Filled.Public, DiasporaScreen.instance),
        GuideAide("Vantelo Maps", "Carte interactive avec navigation, points d’intérêt et le système d’adresse intelligent Smart Address, conçu pour les réalités africaines.", Icons.Filled.Map, AideCarteScreen.instance),
        GuideAide("Kelvora Immo", "Trouvez un logement en location ou à l’achat, réservez un hébergement courte durée avec Kelvora Stay, ou estimez la valeur d’un bien grâce à l’estimation IA.", Icons.Filled.Home, AideImmobilierScreen.INSTANCE),
        GuideAide("Nuvelia Santé", "Consultez un médecin en ligne, trouvez une pharmacie proche et gérez votre carnet médical numérique, le tout depuis Nuvelia.", Icons.Filled.LocalHospital, AideSanteScreen.INSTANCE),
        GuideAide("Assistant IA Vantelo", "Votre assistant intelligent intégré à Vantelo. Posez des questions en français et laissez-le exécuter des actions pour vous, toujours avec votre confirmation.", Icons.Filled.SmartToy, AideAssistantIaScreen.instance),
        GuideAide("Finance islamique", "Tous les produits financiers Nuvira respectent les principes de la finance islamique. Zéro intérêt (riba), zéro spéculation (gharar), transparence totale sur les marges et les conditions.", Icons.Filled.AccountBalance, AideFinanceScreen.INSTANCE),
        GuideAide("Services", "Emploi, événements, missions, urgences et livraison. Tous les services du quotidien accessibles depuis Kelvaro.", Icons.Filled.Work, AideServicesScreen.INSTANCE),
        GuideAide("Messagerie sécurisée", "", Icons.Filled.Forum, AideMessagesScreen.INSTANCE),
    )

    /**
     * Only the two lists above are read; the screen keeps no state of its own beyond the
     * remembered top bar.
     */
    @Composable
    fun Content() {
        // currentOrThrow throws when no navigator is provided, so this screen cannot be shown
        // outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        // Keying remember on the navigator keeps one top bar across recompositions and builds a
        // new one only when the navigator changes. The number is passed to NavigatorTopBar as
        // given.
        val topBar = remember(navigator) { NavigatorTopBar(navigator, 22) }
        // The Scaffold's inner padding is applied to the list below, so the first rows start
        // beneath the top bar and are not drawn under it.
        Scaffold(topBar = { topBar.invoke(currentComposer, 0) }, containerColor = MaterialTheme.colorScheme.background) { padding ->
            LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Headings are single lazy items placed between the two groups, so the order of
                // these calls is the on-screen order.
                item { SectionTitle("Dépannage") }
                // Each guide becomes one lazy item. No key is given, so items are identified by
                // position, and reordering the list changes which slot holds which guide.
                items(depannage) { GuideCard(it, navigator) }
                item { SectionTitle("Guides") }
                items(guides) { GuideCard(it, navigator) }
                item {
                    // The support button comes last in the column. It pushes the reports list onto
                    // the same navigator the cards use.
                    AppButtons.PrimaryButton(
                        "Écrire au support", { navigator.push(AideSignalementsListScreen) }, fullWidth = true,
                        icon = { SupportAgentIconLambda.instance.invoke(currentComposer, 6) },
                    )
                }
            }
        }
    }

    /** A guide's card: its icon, title and subtitle; a tap opens its page. */
    @Composable
    fun GuideCard(guide: GuideAide, navigator: cafe.adriel.voyager.navigator.Navigator) {
        // A tap pushes the guide's target screen on top of this one, so going back returns here.
        Card(
            onClick = { navigator.push(guide.cible) },
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = AppColors.current().surface),
        ) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // The icon has no content description; the title text beside it carries the
                // meaning.
                Icon(guide.icone, null, tint = AppColors.current().accent)
                Spacer(Modifier.width(12.dp))
                androidx.compose.foundation.layout.Column {
                    Text(guide.titre, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
                    // With the description skipped, the row holds only the title, and vertical
                    // centring keeps it level with the icon.
                    if (guide.description.isNotEmpty()) Text(guide.description, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
                }
            }
        }
    }
}
