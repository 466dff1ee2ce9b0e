/*
 * Renders the community screens: a list of communities with a creation dialog, and a detail screen
 * with Discussion, Produits and Membres tabs. Both entry points observe the state flow of a
 * CommunauteFicheViewModel screen model obtained through Koin. They forward joining, publishing,
 * liking, opening comments, commenting and creating to that model. The private composables below
 * only draw that state and hand clicks back through callbacks. Loads are started from
 * LaunchedEffect blocks, so data arrives after the first frame and each section must first render
 * its null or empty state. Typed text sits in remembered local state and is cleared only when the
 * view model invokes the completion callback it was given.
 */
@file:JvmName("FenveriaScreens")

package app.fenveria.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.navigation.AppScreen
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import app.ui.components.Scaffold
import app.ui.components.TextButton
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.fenveria.CommentaireCommunaute
import com.brivaro.app.domain.fenveria.CommunauteResume
import com.brivaro.app.domain.fenveria.MembreCommunaute
import com.brivaro.app.domain.fenveria.ProduitCommunaute
import com.brivaro.app.domain.fenveria.PublicationCommunaute
import com.brivaro.app.domain.fenveria.tempsRelatifCommunaute
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Uses the singular for 0 and 1 and the plural above 1: 0 gives "0 membre", 1 gives "1 membre" and
 * 3 gives "3 membres".
 */
fun memberCountLabel(count: Int): String =
    "$count ${if (count > 1) "membres" else "membre"}"

/**
 * Draws the join or leave control; the same onClick serves both, so the caller works out which
 * action it means from the current membership. While isLoading is true the button shows progress
 * and is disabled, which blocks a second tap during a pending request.
 */
@Composable
private fun membershipButton(
    member: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    // Members see a label and a compact leave button on one row; the weight lets the label take
    // the remaining width and pushes the button to the end.
    if (member) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Vous êtes membre",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.weight(1f)
            )
            TextButton(
                text = "Quitter",
                onClick = onClick,
                isLoading = isLoading,
                isEnabled = !isLoading
            )
        }
    } else {
        PrimaryButton(
            text = "Rejoindre",
            onClick = onClick,
            isLoading = isLoading,
            isEnabled = !isLoading,
            isFullWidth = true
        )
    }
}

/**
 * Card for one entry of the community list: tapping the card body runs onClick, while the
 * membership button inside runs onMembershipClick.
 */
@Composable
private fun communityCard(
    resume: CommunauteResume,
    isLoading: Boolean,
    onClick: () -> Unit,
    onMembershipClick: () -> Unit
) {
    ClickableCard(onClick = onClick) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                resume.nom,
                color = AppColors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                memberCountLabel(resume.nombreMembres),
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.labelMedium
            )
            membershipButton(resume.isMember, isLoading, onMembershipClick)
        }
    }
}

/**
 * Detail screen for one community, keyed by communauteId. It loads the community, then shows a
 * header, a row of three tabs and the selected tab's content, all inside one vertical scroll.
 */
@Composable
fun communityDetailContent(screen: AppScreen, communauteId: String) {
    val navigator = LocalNavigator.currentOrThrow
    // Scoped to the given screen, so the view model and its state survive recomposition for as
    // long as that screen stays on the navigator.
    val viewModel = screen.koinScreenModel<CommunauteFicheViewModel>()
    val state by viewModel.state.collectAsState()
    // Draft of a new publication; it survives tab switches because it is remembered here rather
    // than inside the Discussion tab.
    var nouvellePublication by remember { mutableStateOf("") }

    // Keyed by the id, so charger runs once for this community and again only if a different id is
    // composed here.
    LaunchedEffect(communauteId) {
        viewModel.charger(communauteId)
    }

    // Null until the load completes, so at first the top bar title is empty and the header is
    // skipped.
    val communaute = state.communaute
    Scaffold(
        topBar = {
            AppTopBar(title = communaute?.nom ?: "", onBack = { navigator.pop() })
        },
        containerColor = AppColors.background
    ) { padding ->
        var onglet by remember { mutableStateOf(0) }
        // The selected tab index (0 Discussion, 1 Produits, 2 Membres) is remembered in the
        // content lambda, so it stays put across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            if (communaute != null) {
                // The header's button toggles membership for this community; state.adhesionEnCours
                // drives its loading and disabled look.
                communityHeader(communaute, state.adhesionEnCours) {
                    viewModel.basculerAdhesion(communauteId)
                }
            }
            TabRow(selectedTabIndex = onglet) {
                Tab(selected = onglet == 0, onClick = { onglet = 0 }, text = { Text("Discussion") })
                Tab(selected = onglet == 1, onClick = { onglet = 1 }, text = { Text("Produits") })
                Tab(selected = onglet == 2, onClick = { onglet = 2 }, text = { Text("Membres") })
            }
            // Any index other than 0 and 1 falls to the members tab, the only other index the
            // TabRow can set.
            when (onglet) {
                // Only members may write: canParticipate is true only when the loaded community
                // reports isMember, and false while it is still null. The draft is cleared through
                // the callback passed to publier, not right after the call, so the text stays
                // until the view model calls back.
                0 -> discussion(
                    state = state,
                    canParticipate = communaute?.isMember == true,
                    text = nouvellePublication,
                    onText = { nouvellePublication = it },
                    onClick = {
                        viewModel.publier(communauteId, nouvellePublication) { nouvellePublication = "" }
                    },
                    onLike = { viewModel.aimer(it) },
                    onToggle = { viewModel.basculerCommentaires(it) },
                    onComment = { publication, texte, onDone -> viewModel.commenter(publication, texte, onDone) }
                )
                // Products use the screen-wide chargement flag to choose between a loading
                // indicator and nothing while their list is null.
                1 -> productsTab(state.produits, state.chargement)
                else -> {
                    // The members load while their tab is open and the list is not (after joining or leaving, it is read again).
                    LaunchedEffect(state.membres == null) { if (state.membres == null) ChargerMembresAction(viewModel, communauteId, null)(this) }
                    // The effect's key flips when membres becomes null again, which restarts it;
                    // the inner check stops a load from running when the key changes to false.
                    membersTab(state.membres, state.chargement)
                }
            }
        }
    }
}

/**
 * Header card for the detail screen, with the same content as a list card but a larger title;
 * ClickableCard is called here without an onClick.
 */
@Composable
fun communityHeader(resume: CommunauteResume, isLoading: Boolean, onMembershipClick: () -> Unit) {
    ClickableCard {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                resume.nom,
                color = AppColors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                memberCountLabel(resume.nombreMembres),
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.labelMedium
            )
            membershipButton(resume.isMember, isLoading, onMembershipClick)
        }
    }
}

/**
 * Four cases in order: not loaded and loading shows a spinner, not loaded and idle shows nothing,
 * loaded but empty shows a placeholder, otherwise one card per member. The role line appears only
 * when displayRole is non-empty.
 */
@Composable
private fun membersTab(members: List<MembreCommunaute>?, isRefreshing: Boolean) {
    if (members == null && isRefreshing) {
        LoadingIndicator(message = "Chargement des membres…")
    } else if (members == null) {
        // Nothing to show until the list has been loaded
    } else if (members.isEmpty()) {
        EmptyState(icon = Icons.Outlined.Groups, title = "Aucun membre visible")
    } else {
        for (membre in members) {
            ClickableCard {
                Column {
                    Text(membre.displayName, fontWeight = FontWeight.SemiBold)
                    if (membre.displayRole.isNotEmpty()) {
                        Text(membre.displayRole, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
                    }
                }
            }
        }
    }
}

/**
 * Same four-way choice as membersTab, applied to the community's products; each product card shows
 * only its name.
 */
@Composable
private fun productsTab(produits: List<ProduitCommunaute>?, isRefreshing: Boolean) {
    if (produits == null && isRefreshing) {
        LoadingIndicator(message = "Chargement des produits…")
    } else if (produits == null) {
        // Nothing to show until the list has been loaded
    } else if (produits.isEmpty()) {
        EmptyState(
            icon = Icons.Outlined.Storefront,
            title = "Aucun produit dans cette communauté",
            description = "Les produits partagés dans les discussions apparaîtront ici."
        )
    } else {
        for (produit in produits) {
            ClickableCard {
                Column {
                    Text(produit.nom, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

// MARK: - Discussion

@Composable
private fun discussion(
    state: CommentState,
    canParticipate: Boolean,
    text: String,
    onText: (String) -> Unit,
    onClick: () -> Unit,
    onLike: (PublicationCommunaute) -> Unit,
    onToggle: (PublicationCommunaute) -> Unit,
    onComment: (PublicationCommunaute, String, () -> Unit) -> Unit
) {
    // Non-members get a hint instead of the composer, and the same flag also hides the comment
    // input on every card.
    if (canParticipate) {
        ClickableCard {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                FormTextField(value = text, onValueChange = onText, placeholder = "Partager avec la communauté…")
                // state.sansRestriction acts as the in-flight flag here: while it is true the
                // button shows progress and is disabled. The button is also disabled for blank or
                // whitespace-only text.
                PrimaryButton(
                    text = "Publier",
                    onClick = onClick,
                    isLoading = state.sansRestriction,
                    isEnabled = text.isNotBlank() && !state.sansRestriction
                )
            }
        }
    } else {
        Text(
            "Rejoignez la communauté pour publier et commenter.",
            color = AppColors.textSecondary,
            style = MaterialTheme.typography.bodySmall
        )
    }
    // Any error message in the state appears between the composer and the list, whichever action
    // produced it.
    state.erreur?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    if (state.discussions.isEmpty()) {
        EmptyState(icon = Icons.Outlined.Forum, title = "Aucune discussion pour le moment", description = if (canParticipate) "Soyez le premier à publier !" else null)
    } else {
        // One timestamp is taken per distinct discussions list, so every card and comment measures
        // relative time from the same instant. Those labels do not advance until the list changes.
        val now = remember(state.discussions) { Clock.System.now() }
        for (publication in state.discussions) {
            // Only the card whose id equals state.moi is treated as opened and receives
            // state.commentaires. Every other card gets null and draws no comments section.
            publicationCard(
                publication = publication,
                now = now,
                isLiked = state.likes.contains(publication.id),
                isMine = state.moi == publication.id,
                commentaires = if (state.moi == publication.id) state.commentaires else null,
                isExpanded = canParticipate,
                sansRestriction = state.sansRestriction,
                onLike = { onLike(publication) },
                onToggle = { onToggle(publication) },
                onComment = { texte, onDone -> onComment(publication, texte, onDone) }
            )
        }
    }
}

/**
 * Card for one publication: author and relative time, then the content, then a like button and a
 * button that toggles its comments. The comments section is added below only when isMine is true.
 */
@Composable
private fun publicationCard(
    publication: PublicationCommunaute,
    now: Instant,
    isLiked: Boolean,
    isMine: Boolean,
    commentaires: List<CommentaireCommunaute>?,
    isExpanded: Boolean,
    sansRestriction: Boolean,
    onLike: () -> Unit,
    onToggle: () -> Unit,
    onComment: (String, () -> Unit) -> Unit
) {
    ClickableCard {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row {
                Text(
                    publication.auteur,
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium
                )
                // When tempsRelatifCommunaute returns an empty string, the separator and time are
                // left out rather than showing a lone dot.
                val temps = tempsRelatifCommunaute(publication.dateCreation, now)
                if (temps.isNotEmpty()) {
                    Text(" · $temps", color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
                }
            }
            Text(publication.contenu, color = AppColors.textPrimary)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A filled heart marks a publication whose id is in state.likes; neither icon has
                // a content description.
                IconButton(onClick = onLike) {
                    Icon(
                        if (isLiked) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                        contentDescription = null
                    )
                }
                IconButton(onClick = onToggle) {
                    Icon(Icons.Outlined.ChatBubbleOutline, contentDescription = null)
                }
            }
            // Comments are only shown for the publication that was opened
            if (isMine) {
                comments(commentaires, now, isExpanded, sansRestriction, onComment)
            }
        }
    }
}

/**
 * Comment thread under the opened publication. A null list means the comments have not arrived and
 * shows a loading indicator; an empty list shows a short notice.
 */
@Composable
private fun comments(
    comments: List<CommentaireCommunaute>?,
    now: Instant,
    isExpanded: Boolean,
    isLoading: Boolean,
    onSend: (String, () -> Unit) -> Unit
) {
    // The draft comment belongs to this composition of the section, so it is dropped when the
    // publication is closed and the section leaves composition.
    var text by remember { mutableStateOf("") }
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (comments == null) {
            LoadingIndicator(message = "Chargement des commentaires…")
        } else if (comments.isEmpty()) {
            Text("Aucun commentaire.", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        } else {
            for (commentaire in comments) {
                Column {
                    Row {
                        Text(
                            commentaire.auteur,
                            color = AppColors.textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelMedium
                        )
                        val temps = tempsRelatifCommunaute(commentaire.dateCreation, now)
                        if (temps.isNotEmpty()) {
                            Text(" · $temps", color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
                        }
                    }
                    Text(commentaire.contenu, color = AppColors.textPrimary, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        // The input row appears only for members, as passed down from canParticipate.
        if (isExpanded) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                FormTextField(
                    value = text,
                    onValueChange = { text = it },
                    placeholder = "Écrire un commentaire…",
                    modifier = Modifier.weight(1f)
                )
                // The draft is sent with a callback that clears it, so the field empties only when
                // the receiver calls back. Sending is blocked for blank text and while isLoading
                // is true.
                IconButton(onClick = { onSend(text) { text = "" } }, enabled = !text.isBlank() && !isLoading) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Envoyer")
                }
            }
        }
    }
}

// MARK: - Dialog

@Composable
private fun creationDialog(
    isLoading: Boolean,
    error: String?,
    onDismiss: () -> Unit,
    onCreate: (String, String, String?) -> Unit
) {
    // The three fields live in this composable, so closing the dialog removes them from
    // composition and the next opening starts empty.
    var nom by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    var avatarUrl by remember { mutableStateOf<String?>(null) }

    // The name is measured after trimming, so "  A  " (length 1) is rejected while "AB" passes;
    // names over 100 characters are also rejected.
    val isValid = nom.trim().length in 2..100

    // While isLoading is true, outside taps and back presses do nothing and the cancel button is
    // disabled, so the dialog's own controls cannot close it mid-request. Name and description are
    // trimmed before onCreate; the image URL is passed as entered.
    AlertDialog(
        onDismissRequest = { if (!isLoading) onDismiss() },
        confirmButton = {
            PrimaryButton(
                text = "Créer",
                onClick = { onCreate(nom.trim(), description.trim(), avatarUrl) },
                isLoading = isLoading,
                isEnabled = isValid && !isLoading
            )
        },
        dismissButton = { TextButton(text = "Annuler", onClick = onDismiss, isEnabled = !isLoading) },
        title = { Text("Nouvelle communauté") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                FormTextField(value = nom, onValueChange = { nom = it }, placeholder = "Nom")
                FormTextField(value = description, onValueChange = { description = it }, placeholder = "Description")
                // Clearing the field or typing only spaces stores null, so onCreate receives null
                // rather than a blank URL.
                FormTextField(
                    value = avatarUrl.orEmpty(),
                    onValueChange = { avatarUrl = it.ifBlank { null } },
                    placeholder = "Image (URL)"
                )
                if (error != null) {
                    Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    )
}

/** Communautés: the communities, largest first; join one from its card, open it, create one. */
object FenveriaContent {
    /**
     * Loads the list once on first composition and draws the communities from the shared state.
     * Tapping a card pushes its detail screen, and the plus button opens the creation dialog.
     */
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The screen model is looked up on the navigator's top item at composition time rather
        // than on a screen passed in.
        val viewModel = navigator.lastItem.koinScreenModel<CommunauteFicheViewModel>()
        val state by viewModel.state.collectAsState()
        var creation by remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { viewModel.chargerListe() }
        Scaffold(
            topBar = {
                AppTopBar(title = "Communautés", onBack = { navigator.pop() }, actions = {
                    IconButton(onClick = { creation = true }) { Icon(Icons.Filled.Add, contentDescription = "Nouvelle communauté") }
                })
            },
            containerColor = AppColors.background
        ) { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The spinner appears only while loading with nothing yet to show. Once loading
                // ends with an empty list, the placeholder shows state.erreur if present,
                // otherwise the default title.
                if (state.chargement && state.communautes.isEmpty()) {
                    LoadingIndicator(message = "Chargement des communautés…")
                } else if (state.communautes.isEmpty()) {
                    EmptyState(icon = Icons.Outlined.Groups, title = state.erreur ?: "Aucune communauté pour le moment")
                }
                for (c in state.communautes) {
                    // A single adhesionEnCours flag goes to every card, so all membership buttons
                    // show loading and are disabled while any toggle is pending.
                    communityCard(c, state.adhesionEnCours, onClick = { navigator.push(CommunauteDetailScreen(c.id)) }) {
                        viewModel.basculerAdhesion(c.id)
                    }
                }
            }
        }
        // The dialog closes only when creer invokes its completion callback, so it stays open with
        // its fields until then. It shows state.erreur and uses state.sansRestriction as its
        // loading flag.
        if (creation) {
            creationDialog(state.sansRestriction, state.erreur, onDismiss = { creation = false }) { nom, description, image ->
                viewModel.creer(nom, description, image) { creation = false }
            }
        }
    }
}
