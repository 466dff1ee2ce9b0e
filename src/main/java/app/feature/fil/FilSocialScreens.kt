/*
 * Renders the social feed screen with Compose. EcranFilSocial collects FilSocialViewModel's state
 * and builds one LazyColumn holding the story row, the tabs and one CartePublication per
 * publication. Three local UI variables decide whether the new-post dialog, the delete
 * confirmation or the story viewer is drawn. The cards pass deletes, likes, follows and comment
 * actions back to the view model. SectionCommentaires draws a per-publication CommentairesState
 * that carries paging, errors and the draft. VisionneuseStories steps through one author's stories
 * on a five-second timer and reports each one as seen unless the viewer is its author.
 */
@file:JvmName("FilSocialScreens")

package app.feature.fil

import app.navigation.screens.FilScreen
import app.theme.AppColors
import app.ui.components.AuthorAvatar
import app.ui.components.AvatarSize
import app.ui.components.ClickableCard
import app.ui.components.FormTextField
import app.ui.components.Scaffold
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.fil.CommentaireDuFil
import com.brivaro.app.domain.fil.GroupeStoriesDuFil
import com.brivaro.app.domain.fil.PublicationDuFil
import com.brivaro.app.domain.fil.VisibiliteFil
import com.brivaro.app.domain.fil.tempsRelatifFil
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import app.ui.compat.item
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Group
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Fil social : publications, rangée de stories, commentaires par publication,
 * dialogue de nouvelle publication et visionneuse de stories.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("ecranFilSocial")
fun EcranFilSocial(screen: FilScreen, onglet: FeedTab) {
    // currentOrThrow throws when no Voyager Navigator is provided, so this screen must be shown
    // inside one.
    val navigator = LocalNavigator.currentOrThrow
    // The view model is scoped to this screen through Koin, so it and its state outlive
    // recompositions for as long as the screen lives.
    val viewModel = screen.koinScreenModel<FilSocialViewModel>()
    // Both the State object and its delegated value are kept: etat is handed to FilOnglets and
    // EmptyFeedItem so they can read it themselves, while state is read directly in this function.
    val etat = viewModel.stateHolder.collectAsState()
    val state by etat

    // Keyed on Unit, so the tab is chosen once when the screen enters composition; a later
    // recomposition with a different onglet does not rerun it.
    LaunchedEffect(Unit) { viewModel.choisirOnglet(onglet) }

    // Plain remember state, so all three values reset when this composable leaves composition.
    var brouillonVisible by remember { mutableStateOf(false) }
    // Non-null means the delete confirmation is showing for that publication; null hides it.
    var publicationASupprimer by remember { mutableStateOf<PublicationDuFil?>(null) }
    // Non-null means the story viewer is open on that group; clearing it to null is the only way
    // the viewer is removed.
    var groupeStoriesOuvert by remember { mutableStateOf<GroupeStoriesDuFil?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Fil social") },
                navigationIcon = {
                    if (navigator.canPop) {
                        // The back arrow is drawn only when the navigator has a screen to pop.
                        IconButton(onClick = { navigator.pop() }) {
                            Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Retour")
                        }
                    }
                },
                actions = {
                    IconButton(onClick = { viewModel.rafraichir() }, enabled = !state.chargement) {
                        // The refresh button is disabled while state.chargement is true, so a
                        // second refresh cannot start during a load.
                        Icon(Icons.Outlined.Refresh, contentDescription = "Rafraîchir")
                    }
                },
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { brouillonVisible = true }) {
                // The FAB only sets the flag; the dialog itself is composed after the Scaffold, at
                // the end of this function.
                Icon(Icons.Filled.Add, contentDescription = "Nouvelle publication")
            }
        },
        containerColor = AppColors.couleurs().fond,
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The stories sit in the first lazy item, so they scroll away with the feed rather
            // than staying pinned.
            item {
                RangeeStories(
                    groupes = state.stories,
                    utilisateurId = state.utilisateurId,
                    onOuvrir = { groupeStoriesOuvert = it },
                )
            }
            // The tabs receive the State object rather than a snapshot, so they read the latest
            // value themselves.
            item { FilOnglets(viewModel, etat) }
            // Keying by id keeps each card's remembered values, such as its frozen time, attached
            // to the same publication when the list changes; two publications with the same id
            // would make LazyColumn throw.
            items(state.publications, key = { it.id }) { publication ->
                CartePublication(
                    publication = publication,
                    state = state,
                    viewModel = viewModel,
                    commentairesOuverts = publication.id in state.commentairesOuverts,
                    onSupprimer = { publicationASupprimer = publication },
                )
            }
            // The empty message needs the current feed to be marked loaded, so nothing flashes
            // during the first load while the list is still empty.
            if (state.currentFeed().chargee && state.publications.isEmpty()) item(content = EmptyFeedItem(viewModel, etat))
        }
    }

    if (brouillonVisible) {
        // The dialog stays open after Publier until the view model invokes the callback passed to
        // publier; only that callback sets brouillonVisible back to false.
        DialogueNouvellePublication(
            envoiEnCours = state.envoiPublication,
            erreur = state.erreurPublication,
            onPublier = { contenu, visibilite ->
                viewModel.publier(contenu, visibilite) { brouillonVisible = false }
            },
            onDismiss = {
                if (!state.envoiPublication) {
                    // Dismissal is ignored while a send is running; otherwise the stored error is
                    // cleared first, so reopening the dialog does not show an old message.
                    viewModel.effacerErreurPublication()
                    brouillonVisible = false
                }
            },
        )
    }

    // Copying the delegated var into a local val allows a smart cast to non-null that the lambdas
    // below can use; delegated properties cannot be smart cast.
    val aSupprimer = publicationASupprimer
    if (aSupprimer != null) {
        // Confirm deletes by id and then clears the selection; cancelling or tapping outside only
        // clears it, and either way the dialog disappears.
        AlertDialog(
            onDismissRequest = { publicationASupprimer = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.supprimerPublication(aSupprimer.id)
                        publicationASupprimer = null
                    },
                ) { Text("Supprimer") }
            },
            dismissButton = {
                TextButton(onClick = { publicationASupprimer = null }) { Text("Annuler") }
            },
            title = { Text("Supprimer la publication ?") },
            text = { Text("Cette publication sera définitivement supprimée.") },
        )
    }

    // The same local copy lets the group be used as non-null inside the viewer's callbacks.
    val groupe = groupeStoriesOuvert
    if (groupe != null) {
        // estMoi is true when state.estAuteur accepts the group's author id, and the viewer then
        // skips marking stories as seen.
        VisionneuseStories(
            groupe = groupe,
            estMoi = state.estAuteur(groupe.auteur.id),
            onStoryVue = { viewModel.marquerStoryVue(it) },
            onFermer = { groupeStoriesOuvert = null },
        )
    }
}

@Composable
@JvmName("filSocialContent")
fun FilSocialContent(screen: FilScreen) {
    // This entry point always opens the feed on the MonFil tab.
    EcranFilSocial(screen = screen, onglet = FeedTab.MonFil)
}

@Composable
fun CartePublication(
    publication: PublicationDuFil,
    state: FilSocialState,
    viewModel: FilSocialViewModel,
    commentairesOuverts: Boolean,
    onSupprimer: () -> Unit,
) {
    // estAuteur picks what the header's right side shows: the delete button for the author, and
    // otherwise the follow button when state.canFollow allows it.
    val estAuteur = state.estAuteur(publication.auteurId)
    // gestesEnCours is one shared set that holds publication, author and comment ids; a
    // publication id in it disables this card's delete and like buttons.
    val enCours = publication.id in state.gestesEnCours
    // The comment state is read even while the section is closed, so it is ready the moment the
    // section opens.
    val commentaires = state.stateOf(publication.id)
    // Figé à la première composition : les temps relatifs restent stables.
    val maintenant = remember { Clock.System.now() }
    ClickableCard {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // This header row shows the avatar, then the name with visibility and time, then the
            // action button.
            Row(verticalAlignment = Alignment.CenterVertically) {
                AuthorAvatar(
                    url = publication.auteurAvatar,
                    name = publication.auteurNom,
                    fallbackName = publication.auteurPrenom,
                    size = AvatarSize.SMALL,
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) makes this column take the leftover width, which keeps the delete or
                // follow button at the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        publication.nomAuteur,
                        style = MaterialTheme.typography.labelLarge,
                        color = AppColors.couleurs().texte,
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The icon is decorative (contentDescription null) and comes from the same
                        // iconeVisibilite mapping the new-post dialog uses.
                        Icon(
                            imageVector = iconeVisibilite(publication.visibilite),
                            contentDescription = null,
                            tint = AppColors.couleurs().texteSecondaire,
                            modifier = Modifier.size(14.dp),
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            tempsRelatifFil(publication.creeLe, maintenant),
                            style = MaterialTheme.typography.labelSmall,
                            color = AppColors.couleurs().texteSecondaire,
                        )
                    }
                }
                // Only the author sees the delete button; the others may follow the author
                // (`PublicationActionRunner` 0) once the members followed are known.
                if (estAuteur) {
                    // The button is disabled while a gesture on this publication is running, so a
                    // delete cannot be sent twice.
                    IconButton(onClick = onSupprimer, enabled = !enCours) {
                        Icon(Icons.Outlined.Delete, contentDescription = "Supprimer la publication")
                    }
                } else if (state.canFollow) {
                    // The follow button is disabled by the author's id, not the publication's, so
                    // one pending follow disables it on every card by that author; the label comes
                    // from state.suivis.
                    TextButton(onClick = { PublicationActionRunner(viewModel, publication, 0)() }, enabled = publication.auteurId !in state.gestesEnCours) {
                        Text(if (publication.auteurId in state.suivis) "Suivi" else "Suivre")
                    }
                }
            }

            // The content is drawn as-is, with no truncation.
            Text(
                text = publication.contenu,
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.couleurs().texte,
            )

            Row(verticalAlignment = Alignment.CenterVertically) {
                // A like given or taken back (`PublicationActionRunner` 1).
                TextButton(onClick = { PublicationActionRunner(viewModel, publication, 1)() }, enabled = !enCours, content = LikeButtonContent(publication))
                // The card keeps no open/closed state of its own; it only asks the view model to
                // toggle this id in state.commentairesOuverts.
                TextButton(onClick = { viewModel.basculerCommentaires(publication.id) }) {
                    Text(if (commentairesOuverts) "Masquer les commentaires" else "Commentaires")
                }
            }

            if (commentairesOuverts) {
                // The card's frozen instant is passed down, so comment times and the post time are
                // measured from the same moment.
                SectionCommentaires(publication.id, commentaires, state, viewModel, maintenant)
            }
        }
    }
}

/**
 * A publication's card as the feed's item renderer calls it (compiled form): [onSupprimer] marks it for
 * deletion; its comments show as the state has them open. [decouvrir] (the Découvrir tab) changes nothing drawn.
 */
fun cartePublication(publication: PublicationDuFil, state: FilSocialState, viewModel: FeedViewModel, decouvrir: Boolean, onSupprimer: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.ui.compat.composeIn(composer, changed) { CartePublication(publication, state, viewModel, publication.id in state.commentairesOuverts, onSupprimer) }

@Composable
fun DialogueNouvellePublication(
    envoiEnCours: Boolean,
    erreur: String?,
    onPublier: (String, VisibiliteFil) -> Unit,
    onDismiss: () -> Unit,
) {
    // These values live only while the dialog is composed; because the screen removes the dialog
    // on close, each reopening starts empty with Contacts selected.
    var contenu by remember { mutableStateOf("") }
    var visibilite by remember { mutableStateOf(VisibiliteFil.Contacts) }
    // For example, "   " is blank and gives false, 2000 characters give true, and 2001 give false.
    val peutPublier = contenu.isNotBlank() && contenu.length <= 2000

    // onDismissRequest goes to the caller's onDismiss, which in EcranFilSocial refuses to close
    // while envoiPublication is true.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onPublier(contenu, visibilite) },
                enabled = !envoiEnCours && peutPublier,
            ) { Text("Publier") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !envoiEnCours) {
                // Cancel is disabled during a send, just as the caller's dismiss handler refuses
                // to close then.
                Text("Annuler")
            }
        },
        title = { Text("Nouvelle publication") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The error comes from the caller's state and shows above the field until the
                // caller clears it.
                if (erreur != null) {
                    Text(
                        erreur,
                        color = AppColors.couleurs().erreur,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // Input past 2000 characters is not blocked here; it only disables Publier and
                // turns the counter red.
                FormTextField(
                    value = contenu,
                    onValueChange = { contenu = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = "Votre publication",
                    enabled = !envoiEnCours,
                )
                // For example, 2001 characters show "2001 / 2000" in the error colour.
                Text(
                    text = "${contenu.length} / 2000",
                    style = MaterialTheme.typography.labelSmall,
                    color = if (contenu.length > 2000) AppColors.couleurs().erreur else AppColors.couleurs().texteSecondaire,
                )
                Text(
                    "Visibilité",
                    style = MaterialTheme.typography.labelLarge,
                    color = AppColors.couleurs().texte,
                )
                // There is one row per enum entry, in declaration order, and both the whole row
                // and its radio button select the entry.
                VisibiliteFil.entries.forEach { v ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = !envoiEnCours) { visibilite = v },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(
                            selected = visibilite == v,
                            onClick = { visibilite = v },
                            enabled = !envoiEnCours,
                        )
                        // The icon matches the one shown later in the card header for that
                        // visibility.
                        Icon(iconeVisibilite(v), contentDescription = null)
                        Spacer(Modifier.width(8.dp))
                        Text(
                            when (v) {
                                VisibiliteFil.Public -> "Public"
                                VisibiliteFil.Contacts -> "Contacts"
                                VisibiliteFil.Prive -> "Privé"
                            },
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        },
    )
}

@Composable
fun SectionCommentaires(
    publicationId: String,
    commentaires: CommentairesState,
    state: FilSocialState,
    viewModel: FilSocialViewModel,
    maintenant: Instant,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // These values are read once per composition so that the branches below all work from the
        // same snapshot.
        val pagesChargees = commentaires.pagesChargees
        val chargement = commentaires.chargement
        val erreur = commentaires.erreur
        val liste = commentaires.commentaires

        // The three status lines only show while the list is empty, and the order matters: loading
        // comes first, then error, then "no comments", which also needs at least one loaded page,
        // so a section that has loaded nothing yet shows none of them.
        if (chargement && liste.isEmpty()) {
            Text(
                "Chargement des commentaires\u2026",
                color = AppColors.couleurs().texteSecondaire,
                style = MaterialTheme.typography.bodySmall,
            )
        } else if (erreur != null && liste.isEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    erreur,
                    modifier = Modifier.weight(1f),
                    color = AppColors.couleurs().erreur,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Retry reruns the first load with chargerCommentaires, not
                // chargerPlusDeCommentaires.
                TextButton(onClick = { viewModel.chargerCommentaires(publicationId) }) {
                    Text("Réessayer")
                }
            }
        } else if (pagesChargees > 0 && liste.isEmpty()) {
            Text(
                "Aucun commentaire pour l'instant.",
                color = AppColors.couleurs().texteSecondaire,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Comments are drawn in the order the state holds them.
        liste.forEach { commentaire ->
            LigneCommentaire(publicationId, commentaire, state, viewModel, maintenant)
        }

        // Pagination : au moins une page chargée et d'autres restantes.
        if (1 <= pagesChargees && pagesChargees < commentaires.totalPages) {
            // For example, 1 of 3 pages loaded shows the button, 3 of 3 hides it, and 0 loaded
            // hides it too; the button is disabled and relabelled while a load is running.
            TextButton(
                onClick = { viewModel.chargerPlusDeCommentaires(publicationId) },
                enabled = !chargement,
            ) {
                Text(if (commentaires.chargement) "Chargement\u2026" else "Voir plus de commentaires")
            }
        }

        // Once comments are shown, an error moves below them, so the loaded comments stay visible.
        if (erreur != null && liste.isNotEmpty()) {
            Text(
                erreur,
                color = AppColors.couleurs().erreur,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            val envoi = commentaires.envoiEnCours
            // The field keeps no local state; every keystroke goes through
            // modifierBrouillonCommentaire, and the text shown is whatever
            // CommentairesState.brouillon holds.
            FormTextField(
                value = commentaires.brouillon,
                onValueChange = { viewModel.modifierBrouillonCommentaire(publicationId, it) },
                modifier = Modifier.weight(1f),
                placeholder = "\u00c9crire un commentaire\u2026",
                singleLine = false,
                maxLines = 4,
                enabled = !envoi,
            )
            val brouillon = commentaires.brouillon
            // Sending is enabled only when the draft is not blank and no send is running for this
            // publication.
            IconButton(
                onClick = { viewModel.envoyerCommentaire(publicationId) },
                enabled = brouillon.isNotBlank() && !envoi,
            ) {
                // While sending, a small spinner replaces the send icon inside the same button.
                if (commentaires.envoiEnCours) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Icon(Icons.AutoMirrored.Outlined.Send, contentDescription = "Envoyer le commentaire")
                }
            }
        }

        val brouillon = commentaires.brouillon
        // The counter only appears above 450 characters and is shown against 500; for example, 480
        // characters give "480 / 500". Nothing here stops longer input.
        if (brouillon.length > 450) {
            Text(
                "${brouillon.length} / 500",
                color = AppColors.couleurs().texteSecondaire,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

@Composable
fun LigneCommentaire(
    publicationId: String,
    commentaire: CommentaireDuFil,
    state: FilSocialState,
    viewModel: FilSocialViewModel,
    maintenant: Instant,
) {
    // Top alignment keeps the avatar level with the first line when a comment wraps across several
    // lines.
    Row(verticalAlignment = Alignment.Top) {
        AuthorAvatar(
            url = commentaire.auteurAvatar,
            name = commentaire.auteurNom,
            fallbackName = commentaire.auteurPrenom,
            size = AvatarSize.SMALL,
        )
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the text column the leftover width, so the like and delete buttons stay
        // at the right.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                commentaire.nomAuteur,
                color = AppColors.couleurs().texte,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                commentaire.contenu,
                color = AppColors.couleurs().texte,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                tempsRelatifFil(commentaire.creeLe, maintenant),
                color = AppColors.couleurs().texteSecondaire,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // A like on the comment, given or taken back (glue `ClickAction` 28).
        TextButton(onClick = { app.form.ClickAction(viewModel, publicationId, commentaire, 28)() }, enabled = commentaire.id !in state.gestesEnCours) {
            // Both the heart and its content description follow estAime, and the button is
            // disabled while this comment's id is in gestesEnCours.
            Icon(if (commentaire.estAime) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder, if (commentaire.estAime) "Ne plus aimer" else "Aimer")
            Text(commentaire.nombreLikes.toString())
        }
        // The delete button shows only when state.estAuteur accepts the comment's author id, and
        // it is disabled by the same comment-id check as the like button.
        if (state.estAuteur(commentaire.auteurId)) {
            IconButton(
                onClick = { viewModel.supprimerCommentaire(publicationId, commentaire) },
                enabled = commentaire.id !in state.gestesEnCours,
            ) {
                Icon(Icons.Outlined.Delete, contentDescription = "Supprimer le commentaire")
            }
        }
    }
}

@Composable
fun RangeeStories(
    groupes: List<GroupeStoriesDuFil>,
    utilisateurId: String,
    onOuvrir: (GroupeStoriesDuFil) -> Unit,
) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Groups are keyed by author id, so each author may appear only once; a duplicate author
        // id would make LazyRow throw.
        items(groupes, key = { it.auteur.id }) { groupe ->
            Column(
                modifier = Modifier.clickable { onOuvrir(groupe) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AuthorAvatar(
                    url = groupe.auteur.avatar,
                    name = groupe.auteur.nom,
                    fallbackName = groupe.auteur.prenom,
                    size = AvatarSize.SMALL,
                )
                // The current user's own group is labelled "Vous"; every other group shows the
                // author's first name.
                Text(
                    if (groupe.auteur.id == utilisateurId) "Vous" else groupe.auteur.prenom,
                    style = MaterialTheme.typography.labelSmall,
                    color = AppColors.couleurs().texte,
                )
            }
        }
    }
}

@Composable
fun VisionneuseStories(
    groupe: GroupeStoriesDuFil,
    estMoi: Boolean,
    onStoryVue: (String) -> Unit,
    onFermer: () -> Unit,
) {
    // Keying remember on the author id makes opening a different author's group start again at
    // index 0.
    var index by remember(groupe.auteur.id) { mutableIntStateOf(0) }
    // getOrNull gives null for an empty group or an index past the end instead of throwing.
    val story = groupe.stories.getOrNull(index)
    if (story == null) {
        // Plus de story à afficher : la visionneuse se ferme.
        LaunchedEffect(groupe.auteur.id) { onFermer() }
        return
    }

    val uriHandler = LocalUriHandler.current
    // Frozen at the viewer's first composition, so every story's relative time is measured from
    // the same instant.
    val maintenant = remember { Clock.System.now() }
    // This advances or closes. For example, with 3 stories, index 0 and 1 step forward, and index
    // 2 calls onFermer.
    val suivante: () -> Unit = {
        if (index + 1 < groupe.stories.size) index++ else onFermer()
    }

    // Keyed on story.id, so every new story restarts the effect: it marks the story seen (unless
    // it is the user's own), waits, then advances. A tap that changes the story cancels the
    // pending delay, and the timer starts again from five seconds.
    LaunchedEffect(story.id) {
        if (!estMoi) onStoryVue(story.id)
        // Avance automatique vers la story suivante.
        delay(5_000)
        suivante()
    }

    // Tapping outside the dialog or pressing back closes the viewer through onFermer.
    Dialog(onDismissRequest = onFermer) {
        Surface(shape = MaterialTheme.shapes.large, color = AppColors.couleurs().fond) {
            // A tap anywhere on the card advances like the timer does; the close button and link
            // button take their own clicks.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = suivante)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The counter is 1-based; for example, index 0 of 3 stories shows "1 / 3".
                    Text(
                        "${index + 1} / ${groupe.stories.size}",
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.labelSmall,
                        color = AppColors.couleurs().texteSecondaire,
                    )
                    Text(
                        tempsRelatifFil(story.creeLe, maintenant),
                        style = MaterialTheme.typography.labelSmall,
                        color = AppColors.couleurs().texteSecondaire,
                    )
                    IconButton(onClick = onFermer) {
                        Icon(Icons.Outlined.Close, contentDescription = "Fermer")
                    }
                }
                Text(
                    story.contenu,
                    style = MaterialTheme.typography.bodyLarge,
                    color = AppColors.couleurs().texte,
                )
                // The link button is drawn only when lien is non-null, and it hands the string to
                // the platform's URI handler.
                story.lien?.let { lien ->
                    TextButton(onClick = { uriHandler.openUri(lien) }) { Text("Ouvrir le lien") }
                }
                // This label shows only when estMoi is true, the same flag that stops onStoryVue
                // from being called.
                if (estMoi) {
                    Text(
                        "Votre story",
                        style = MaterialTheme.typography.labelSmall,
                        color = AppColors.couleurs().texteSecondaire,
                    )
                }
            }
        }
    }
}

/**
 * The when has no else branch, so adding a VisibiliteFil entry fails to compile until an icon is
 * mapped here; the card header and the new-post dialog both use this mapping.
 */
fun iconeVisibilite(visibilite: VisibiliteFil): ImageVector =
    when (visibilite) {
        VisibiliteFil.Public -> Icons.Outlined.Public
        VisibiliteFil.Contacts -> Icons.Outlined.Group
        VisibiliteFil.Prive -> Icons.Outlined.Lock
    }
