/*
 * Builds the client's "today" tab. It defines the client navigation tabs and the four quick
 * actions, and it composes cards for money, the current ride, orders, savings and unread messages.
 * Each section arrives as its own state: loading, loaded or failed. EnCours handles each section
 * separately: loaded data with something pending shows a card, a failure shows a retry banner
 * wired to the shared onRetry, and loading waits for one shared placeholder. Sections and
 * WalletCard first convert FieldChange values into SectionState through the generic section()
 * extension. Card clicks here lead to onNavigate with a target Screen, or to onRetry.
 */
@file:JvmName("AujourdhuiClientScreenKt")

package app.feature.aujourdhui

import app.assistant.Request2.Companion.formatThousands
import app.cart.SuperCarteScreen
import app.navigation.screens.CommandesScreen
import app.navigation.screens.EpargneScreen
import app.navigation.screens.ExplorerScreen
import app.navigation.screens.MessagesScreen
import app.navigation.screens.PaiementSansContactScreen
import app.navigation.screens.QrScannerScreen
import cafe.adriel.voyager.core.screen.Screen
import app.navigation.screens.SuiviCourseScreen
import app.navigation.screens.WalletReceiveScreen
import app.navigation.screens.WalletScreen
import app.navigation.screens.WalletSendScreen
import app.navigation2.NavItem
import app.ui.carte.ActionCarte
import app.ui.carte.Bandeau
import app.ui.carte.CarteIntelligente
import app.ui.carte.FormatDate
import app.ui.carte.GlassSection
import app.ui.carte.LibelleCentre
import app.ui.carte.TonBandeau
import app.theme.appColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.ArrowOutward
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.Contactless
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.outlined.QrCode
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material.icons.outlined.Savings
import androidx.compose.material.icons.outlined.ShoppingBag
import androidx.compose.material.icons.outlined.WbSunny
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brivaro.app.data.repositories.Notification
import com.brivaro.app.data.repositories.ObjectifEpargne
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.domain.transport.StatutCourse
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

/*
 * Écran principal client (tab "Aujourd'hui").
 *
 * Hub de tâches sur 2 niveaux :
 *  - Niveau 1 : bandeau de 4 actions (Envoyer / Recevoir / Payer par QR / Sans contact).
 *  - Niveau 2 : cartes pour les flux longs (argent, course, épargne, messages).
 */

/** Onglets de la navigation client : icône contour puis icône pleine. */
val ongletsClient = listOf(
    NavItem("aujourdhui", "Aujourd'hui", Icons.Outlined.WbSunny, Icons.Filled.WbSunny, AujourdhuiScreen),
    NavItem("explorer", "Explorer", Icons.Outlined.Explore, Icons.Filled.Explore, ExplorerScreen),
    NavItem("carte", "Carte", Icons.Outlined.Map, Icons.Filled.Map, SuperCarteScreen),
    NavItem("argent", "Argent", Icons.Outlined.AccountBalanceWallet, Icons.Filled.AccountBalanceWallet, WalletScreen.instance),
    NavItem("messages", "Messages", Icons.Outlined.Chat, Icons.Filled.Chat, MessagesScreen)
)

/** Accès rapides du bandeau de niveau 1. */
val gestesRapides = listOf(
    TabItem("Envoyer", Icons.AutoMirrored.Outlined.Send, WalletSendScreen.instance),
    TabItem("Recevoir", Icons.Outlined.QrCode, WalletReceiveScreen.instance),
    TabItem("Payer", Icons.Outlined.QrCodeScanner, QrScannerScreen.INSTANCE),
    TabItem("Sans contact", Icons.Outlined.Contactless, PaiementSansContactScreen.INSTANCE)
)

/** Cartes des flux en cours : course, commandes, épargne et messages non lus. */
@Composable
fun EnCours(
    etat: AujourdhuiUiState,
    onNavigate: (Screen) -> Unit,
    onRetry: () -> Unit
) {
    // The property is copied into a local so the when branches and the final all-empty check can
    // smart-cast it to SectionLoaded or SectionFailed and read its data or message.
    val course = etat.course
    when (course) {
        is SectionLoaded -> {
            // Null data means there is no ride to show. No card is drawn, and this null is one of
            // the four conditions the "nothing in progress" check below requires.
            val enCours = course.data
            if (enCours != null) {
                // The same lambda serves both the action button and the click on the whole card,
                // so both open SuiviCourseScreen for this ride's id.
                val suivre = { onNavigate(SuiviCourseScreen(enCours.id)) }
                // The when is used as a value with no else branch, so every StatutCourse value
                // needs its own subtitle here. A finished or cancelled ride still gets a card as
                // long as the data is non-null.
                val sousTitre = when (enCours.statut) {
                    StatutCourse.RECHERCHE -> "Recherche d'un chauffeur"
                    StatutCourse.ACCEPTEE -> "Chauffeur en route"
                    StatutCourse.EN_COURS -> "Course en cours"
                    StatutCourse.TERMINEE -> "Course terminée"
                    StatutCourse.ANNULEE -> "Course annulée"
                }
                CarteIntelligente(
                    actions = listOf(ActionCarte(suivre, Icons.Outlined.ArrowOutward, "Suivre la course")),
                    titre = "Course",
                    icone = Icons.Outlined.DirectionsCar,
                    sousTitre = sousTitre,
                    onClick = suivre,
                    libelleClic = "Suivre la course"
                ) { ContenuCourse(enCours) }
            }
        }
        is SectionFailed -> Panne("votre course", course.message, onRetry)
        // A loading section draws nothing in place. The single waiting card further down covers
        // every section that is still loading.
        SectionLoading -> {}
    }

    val commandes = etat.commandes
    when (commandes) {
        is SectionLoaded -> {
            // Only a positive count shows the card. A count of zero is what the empty-state check
            // tests for.
            if (commandes.data.enCours > 0) {
                val voir = { onNavigate(CommandesScreen) }
                // The subtitle picks singular or plural from this count: 1 gives "1 commande en
                // cours" and 3 gives "3 commandes en cours". Zero never reaches this line because
                // of the check above.
                val nombre = commandes.data.enCours
                CarteIntelligente(
                    actions = listOf(ActionCarte(voir, Icons.Outlined.ArrowOutward, "Voir mes commandes")),
                    titre = "Marché",
                    icone = Icons.Outlined.ShoppingBag,
                    sousTitre = if (nombre == 1) "1 commande en cours" else "$nombre commandes en cours",
                    onClick = voir,
                    libelleClic = "Voir mes commandes"
                ) { ContenuCommandes(commandes.data) }
            }
        }
        is SectionFailed -> Panne("vos commandes", commandes.message, onRetry)
        SectionLoading -> {}
    }

    val objectifs = etat.objectifs
    when (objectifs) {
        is SectionLoaded -> {
            // An empty goal list hides the card entirely rather than showing an empty one.
            if (objectifs.data.isNotEmpty()) {
                val voir = { onNavigate(EpargneScreen) }
                val nombre = objectifs.data.size
                // The card body holds one LigneObjectif row per goal, in list order. The
                // subtitle's count is the size of that same list.
                CarteIntelligente(
                    actions = listOf(ActionCarte(voir, Icons.Outlined.ArrowOutward, "Voir mon épargne")),
                    titre = "Épargne",
                    icone = Icons.Outlined.Savings,
                    sousTitre = if (nombre == 1) "1 objectif d'épargne actif" else "$nombre objectifs d'épargne actifs",
                    onClick = voir,
                    libelleClic = "Voir mon épargne"
                ) { objectifs.data.forEach { LigneObjectif(it) } }
            }
        }
        is SectionFailed -> Panne("votre épargne", objectifs.message, onRetry)
        SectionLoading -> {}
    }

    val messages = etat.messagesNonLus
    when (messages) {
        is SectionLoaded -> {
            // Unread messages appear as a banner rather than a card. Its "Lire" action opens
            // MessagesScreen, and a count of zero shows nothing.
            if (messages.data > 0) {
                val nombre = messages.data
                // Arguments are positional here: the title, then null for the second-line text
                // (the slot Panne fills with the failure reason), then the icon.
                Bandeau(
                    if (nombre == 1) "1 message non lu" else "$nombre messages non lus",
                    null,
                    Icons.Outlined.Chat,
                    ton = TonBandeau.SIGNATURE,
                    libelleAction = "Lire",
                    onAction = { onNavigate(MessagesScreen) }
                )
            }
        }
        is SectionFailed -> Panne("vos messages", messages.message, onRetry)
        SectionLoading -> {}
    }

    // Une seule carte d'attente tant qu'au moins une section charge.
    if (listOf(course, commandes, objectifs, messages).any { it is SectionLoading }) {
        // This check runs after all four sections have drawn. Loaded cards and failure banners
        // therefore stay visible above the waiting card, and several loading sections still
        // produce only one.
        GlassSection { ChargementEnCours() }
    }

    // The empty state needs all four sections loaded and every one of them empty. A single loading
    // or failed section suppresses it. The money section is not part of this check.
    if (course is SectionLoaded && commandes is SectionLoaded && objectifs is SectionLoaded &&
        messages is SectionLoaded && course.data == null && commandes.data.enCours == 0 &&
        objectifs.data.isEmpty() && messages.data == 0
    ) {
        GlassSection { RienEnCours() }
    }
}

/** [TitreSection] under the name that `AujourdhuiContent` and the compiled lambdas call. */
@Composable
fun SectionTitle(text: String) = TitreSection(text)

/**
 * Section heading in the theme's titleLarge style, inset 4dp at the start and 6dp at the top.
 */
@Composable
fun TitreSection(texte: String) {
    Text(
        text = texte,
        color = appColors().texte,
        style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.padding(start = 4.dp, top = 6.dp)
    )
}

@Composable
fun Geste(
    action: TabItem,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The descendants are merged under one content description, the action title, and the icon
    // below passes a null description, so accessibility services announce the button once. Padding
    // comes after clickable, so the vertical padding is part of the touch area.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) { contentDescription = action.titre }
            .clickable(onClick = onClick).padding(vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // A 48dp circle filled with the accent color at 16% opacity, with a centred 22dp icon in
        // full accent color.
        Box(
            modifier = Modifier.size(48.dp).background(appColors().accent.copy(alpha = 0.16f), CircleShape),
            contentAlignment = Alignment.Center
        ) { Icon(action.icone, null, Modifier.size(22.dp), appColors().accent) }
        // The label can wrap to two lines, so longer titles such as "Sans contact" are not cut off
        // after one line.
        LibelleCentre(action.titre, MaterialTheme.typography.labelMedium, appColors().accent, maxLignes = 2)
    }
}

@Composable
fun MonArgent(
    portefeuille: SectionState<*>,
    onRetry: () -> Unit,
    onNavigate: (Screen) -> Unit
) {
    // The card is drawn whatever the section state is. The state, onRetry and onNavigate are
    // passed unchanged to ContenuArgent, while the card's own action opens the wallet screen.
    val ouvrir = { onNavigate(WalletScreen.instance) }
    // Unlike the other cards, this one uses a gradient background between the theme's two gradient
    // colors, accent-colored content, and the non-compact layout.
    CarteIntelligente(
        actions = listOf(ActionCarte(ouvrir, Icons.Outlined.ArrowOutward, "Ouvrir mon portefeuille")),
        titre = "Mon argent",
        icone = Icons.Outlined.AccountBalanceWallet,
        fond = Brush.linearGradient(listOf(appColors().degradeDebut, appColors().degradeFin)),
        couleurContenu = appColors().accent,
        couleurSecondaire = appColors().accent.copy(alpha = 0.8f),
        compact = false
    ) { ContenuArgent(portefeuille, onRetry, onNavigate) }
}

/**
 * One notification row: title and message on the left, and a short timestamp on the right. The now
 * parameter lets the caller supply the reference instant for "today" and "yesterday".
 */
@Composable
fun LigneActivite(
    notification: Notification,
    now: Instant
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text column all the width the timestamp does not need, so long titles
        // are cut with an ellipsis instead of pushing the time off the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            // An unread notification's title is SemiBold and a read one's is Medium.
            Text(
                text = notification.titre,
                color = appColors().texte,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = if (notification.lu) FontWeight.Medium else FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = notification.message,
                color = appColors().texteSecondaire,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        Spacer(Modifier.width(12.dp))
        // Heure si aujourd'hui, "hier", sinon jour et mois ; date ISO brute si illisible.
        val createdAt = notification.createdAt
        // The notification's time and now are both converted in this same zone, so the date
        // comparisons below compare calendar days as the user sees them.
        val zone = TimeZone.currentSystemDefault()
        // A string that does not parse as an Instant becomes null instead of throwing. Its first
        // ten characters are then shown as is, or the whole string if it is shorter.
        val cree = runCatching { Instant.parse(createdAt) }.getOrNull()
        val horodatage = if (cree == null) {
            createdAt.take(10)
        } else {
            val moment = cree.toLocalDateTime(zone)
            val aujourdhui = now.toLocalDateTime(zone).date
            val jour = moment.date
            // Same calendar day shows zero-padded hours and minutes, so 9:05 becomes "09:05". The
            // previous day shows "hier". Any other day shows the day of the month and a short
            // month name; month numbers 1 to 12 index moisCourts at 0 to 11, so March uses index
            // 2.
            if (jour == aujourdhui) {
                moment.hour.toString().padStart(2, '0') + ":" + moment.minute.toString().padStart(2, '0')
            } else if (jour == aujourdhui.minus(1, DateTimeUnit.DAY)) {
                "hier"
            } else {
                "${moment.dayOfMonth} ${FormatDate.moisCourts[moment.monthNumber - 1]}"
            }
        }
        // The timestamp keeps its natural width and uses the tertiary text color.
        Text(
            text = horodatage,
            color = appColors().texteTertiaire,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * One savings goal on a single line: its name on the left, and its amounts and progress on the
 * right.
 */
@Composable
fun LigneObjectif(epargne: ObjectifEpargne) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The name takes the remaining width and is cut with an ellipsis, so the amounts on the
        // right are always fully visible.
        Text(
            text = epargne.name,
            modifier = Modifier.weight(1f),
            color = appColors().texte,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.width(8.dp))
        // Shows the current amount, then the target amount (both passed through formatThousands),
        // then the currency. After a middle dot comes progressPercent followed by " %", so a value
        // of 40 ends the line with "· 40 %".
        Text(
            text = "${formatThousands(epargne.currentAmount)} / ${formatThousands(epargne.targetAmount)} ${epargne.devise} · ${epargne.progressPercent} %",
            color = appColors().texteSecondaire,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * The shared failure banner for every section. The section phrase completes the title, so "vos
 * commandes" gives "Impossible de lire vos commandes". The reason becomes the second line, and
 * "Réessayer" calls onRetry.
 */
@Composable
fun Panne(
    section: String,
    raison: String,
    onRetry: () -> Unit
) {
    val dangerIcon = Icons.Outlined.CloudOff
    Bandeau(
        "Impossible de lire $section",
        raison,
        dangerIcon,
        ton = TonBandeau.DANGER,
        libelleAction = "Réessayer",
        onAction = onRetry
    )
}

/** The failure banner under the name its restart lambda (`ComposableRenderer` 0) calls. */
@Composable
fun ErrorState(section: String, raison: String, onRetry: () -> Unit) = Panne(section, raison, onRetry)

/**
 * Gives AujourdhuiClientScreen the name that the first entry of ongletsClient uses.
 */
typealias AujourdhuiScreen = AujourdhuiClientScreen

/** The quick-access buttons under the names the « Mon argent » card and the glue give them. */
typealias QuickAction = TabItem

/**
 * A getter with no storage of its own; each read returns the gestesRapides list.
 */
val quickActions: List<TabItem> get() = gestesRapides

/**
 * Forwards to Geste with the same arguments, so both names render the same button.
 */
@Composable
fun QuickActionButton(item: TabItem, modifier: Modifier, onClick: () -> Unit) = Geste(item, modifier, onClick)

/** A section read by `AujourdhuiScreenModel` ([FieldChange]) as the cards read it ([SectionState]). */
@Suppress("UNCHECKED_CAST")
internal fun <T> FieldChange.section(): SectionState<T> = when (this) {
    // Loading maps to SectionLoading, a read value to SectionLoaded, and an unreachable source to
    // SectionFailed carrying its reason. The cast of the value to T is unchecked because of type
    // erasure, so a value of the wrong type only fails later, when a card reads its data.
    LoadingState -> SectionLoading
    is Lue -> SectionLoaded(valeur as T)
    is Injoignable -> SectionFailed(raison)
}

/** « Mon argent » on the section [argent] (the form `AujourdhuiContent` and the glue `DispatchComposable` 12 call). */
@Composable
internal fun WalletCard(argent: FieldChange, onRetry: () -> Unit, onNavigate: (Screen) -> Unit) =
    MonArgent(argent.section<Any?>(), onRetry, onNavigate)

/** The « En cours » cards of [etat] (the form `AujourdhuiContent` and the glue `DispatchComposable` 13 call). */
@Composable
internal fun Sections(etat: EtatAujourdhuiClient, onNavigate: (Screen) -> Unit, onRetry: () -> Unit) = EnCours(
    AujourdhuiUiState(etat.argent.section(), etat.course.section(), etat.commandes.section(), etat.epargne.section(), etat.messagesNonLus.section()),
    onNavigate, onRetry,
)
