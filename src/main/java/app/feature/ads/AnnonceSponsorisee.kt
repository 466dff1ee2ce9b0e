/*
 * Renders a sponsored ad from an AnnonceAffichable in two layouts, a wide card with a 16:9 image
 * and a square grid cell, plus the label and options menu they both overlay on the image. Each
 * layout wraps itself in suivreImpression, which measures on every layout pass how much of the
 * element lies within the window and records a display through AdRepository once assezVisible
 * accepts that fraction. A tap on the image or on the text records a click with the ad's token,
 * then calls onOuvrir. The options menu talks to AdsApiClient to show why the ad appears or to
 * hide its advertiser, and calls onMasquee only when the hiding message is dismissed.
 */
package app.feature.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.brivaro.app.domain.ads.AnnonceAffichable
import com.brivaro.app.domain.ads.assezVisible
import com.brivaro.app.domain.ads.mentionAffichee
import app.ads.api.AdRepository
import app.ads.api.AdsApiClient
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.components.FenetreInformation
import app.ui.components.MenuItem
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Une annonce sponsorisée rendue en **carte** : image au format 16:9, mention, options et texte.
 */
@Composable
fun CarteAnnonceSponsorisee(
    affichable: AnnonceAffichable,
    onOuvrir: () -> Unit,
    onMasquee: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same repository instance serves the click handlers below and, separately, the impression
    // tracking inside suivreImpression.
    val api = koinInject<AdRepository>()
    // Tracking is placed before clip and border, so the measured bounds are those of the whole
    // card, image and text together.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .suivreImpression(affichable.jeton)
            .clip(AppShapes.medium)
            .background(AppColors.palette().surface)
            .border(1.dp, AppColors.palette().outline, AppShapes.medium),
    ) {
        // L'image (ou son cadre neutre) cliquable.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .background(AppColors.palette().surfaceVariant)
                .clickable(
                    onClickLabel = affichable.libelleAction ?: "Ouvrir l'annonce",
                    role = Role.Button,
                ) {
                    // The click is recorded under the same token as the impression, before the
                    // caller's onOuvrir runs; the text block below repeats this, so a tap on
                    // either area counts the same.
                    api.enregistrerClic(affichable.jeton)
                    onOuvrir()
                },
        ) {
            // With no image URL, only the surfaceVariant background shows; aspectRatio still fixes
            // the 16:9 frame, so the card keeps its height either way.
            if (affichable.imageUrl != null) {
                AsyncImage(
                    model = affichable.imageUrl,
                    contentDescription = affichable.titre,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            // La mention reste toujours visible sur l'image.
            MentionSponsorisee(
                modifier = Modifier.align(Alignment.TopStart).padding(10.dp),
                mention = affichable.mention,
            )
            // Declared after the image in the Box, so it draws above it; surImage = true gives the
            // button a translucent round backdrop that stays visible over any picture.
            OptionsAnnonce(
                jeton = affichable.jeton,
                annonceur = affichable.annonceur,
                onMasquee = onMasquee,
                modifier = Modifier.align(Alignment.TopEnd).padding(6.dp),
                surImage = true,
            )
        }

        // Le texte, cliquable lui aussi.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClickLabel = affichable.libelleAction ?: "Ouvrir l'annonce",
                    role = Role.Button,
                ) {
                    api.enregistrerClic(affichable.jeton)
                    onOuvrir()
                }
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // This line uses the raw mention, not the mentionAffichee form shown on the image; for
            // example, mention "Sponsored" and advertiser "Acme" give "Sponsored · Acme".
            Text(
                text = "${affichable.mention} · ${affichable.annonceur}",
                color = AppColors.palette().textTertiary,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = affichable.titre,
                color = AppColors.palette().textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // A blank body is skipped entirely, so no empty Text takes up a 4dp gap in the spaced
            // column.
            if (affichable.texte.isNotBlank()) {
                Text(
                    text = affichable.texte,
                    color = AppColors.palette().textSecondary,
                    fontSize = 14.sp,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The label is styled as a filled button but is plain Text; the tap is handled by the
            // column's clickable around it.
            affichable.libelleAction?.let { libelle ->
                Spacer(Modifier.height(6.dp))
                Text(
                    text = libelle,
                    color = AppColors.palette().onAccent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .clip(AppShapes.small)
                        .background(AppColors.palette().accent)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        }
    }
}

/** The cell in the compiled form the mixed lists' item renderer calls ([modifier] null: the default). */
fun CelluleAnnonceSponsorisee(annonce: AnnonceAffichable, onOuvrir: () -> Unit, onMasquee: () -> Unit, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.ui.compat.composeIn(composer, changed) { CelluleAnnonceSponsorisee(annonce, onOuvrir, onMasquee, modifier ?: Modifier) }

/**
 * La même annonce en **cellule** carrée, pour une grille.
 */
@Composable
fun CelluleAnnonceSponsorisee(
    annonce: AnnonceAffichable,
    onOuvrir: () -> Unit,
    onMasquee: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same click and impression wiring as the card; only the layout and styling differ.
    val api = koinInject<AdRepository>()
    // Unlike the card, there is no fillMaxWidth, so the width comes from the caller's modifier or
    // the grid's constraints; the border is the accent colour at 35% opacity.
    Column(
        modifier = modifier
            .suivreImpression(annonce.jeton)
            .clip(AppShapes.small)
            .background(AppColors.palette().surface)
            .border(1.dp, AppColors.palette().accent.copy(alpha = 0.35f), AppShapes.small),
    ) {
        // The click label embeds the title (e.g. "Ouvrir l'annonce Summer sale") rather than
        // falling back on libelleAction as the card does.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(AppColors.palette().surfaceVariant)
                .clickable(onClickLabel = "Ouvrir l'annonce ${annonce.titre}", role = Role.Button) {
                    api.enregistrerClic(annonce.jeton)
                    onOuvrir()
                },
        ) {
            if (annonce.imageUrl != null) {
                AsyncImage(
                    model = annonce.imageUrl,
                    contentDescription = annonce.titre,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            MentionSponsorisee(
                modifier = Modifier.align(Alignment.TopStart).padding(6.dp),
                mention = annonce.mention,
            )
            // A smaller 2dp inset than the card's 6dp, to fit the tighter square corner.
            OptionsAnnonce(
                jeton = annonce.jeton,
                annonceur = annonce.annonceur,
                onMasquee = onMasquee,
                modifier = Modifier.align(Alignment.TopEnd).padding(2.dp),
                surImage = true,
            )
        }
        // This column does not fill the width, so its clickable area covers only the space its
        // content and padding take up.
        Column(
            modifier = Modifier
                .clickable(onClickLabel = "Ouvrir l'annonce ${annonce.titre}", role = Role.Button) {
                    api.enregistrerClic(annonce.jeton)
                    onOuvrir()
                }
                .padding(10.dp),
        ) {
            Text(
                text = annonce.titre,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
                color = AppColors.palette().textPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = "${annonce.mention} · ${annonce.annonceur}",
                color = AppColors.palette().textTertiary,
                fontSize = 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // In the cell the action is accent-coloured text with no background, so it takes less
            // room than the card's filled label.
            annonce.libelleAction?.let { libelle ->
                Text(
                    text = libelle,
                    color = AppColors.palette().accent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
        }
    }
}

/**
 * La mention de sponsoring, sur un fond d'accent pour rester lisible sur n'importe quelle image.
 */
@Composable
fun MentionSponsorisee(mention: String, modifier: Modifier = Modifier) {
    // Kept on one line with a solid accent background, so the text stays readable whatever image
    // lies beneath it.
    Text(
        text = mentionAffichee(mention),
        color = AppColors.palette().onAccent,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.3.sp,
        maxLines = 1,
        modifier = modifier
            .clip(AppShapes.small)
            .background(AppColors.palette().accent)
            .padding(horizontal = 8.dp, vertical = 3.dp),
    )
}

/**
 * Le menu d'options d'une annonce : "Pourquoi cette annonce ?" et le masquage de l'annonceur,
 * chacun suivi d'une fenêtre d'information.
 */
@Composable
fun OptionsAnnonce(
    jeton: String,
    annonceur: String,
    onMasquee: () -> Unit,
    modifier: Modifier = Modifier,
    surImage: Boolean = false,
) {
    // Uses AdsApiClient rather than the AdRepository that the other composables use, because the
    // calls below return data to show.
    val api = koinInject<AdsApiClient>()
    val portee = rememberCoroutineScope()
    // Three independent states: the menu's open flag, the fetched reasons, and the hiding message;
    // a non-null reasons or message value is what opens its window.
    var menuDeploye by remember { mutableStateOf(false) }
    var raisonsAffichees by remember { mutableStateOf<RaisonsAnnonce?>(null) }
    var messageMasquage by remember { mutableStateOf<String?>(null) }

    Box(modifier = modifier) {
        // The button is a fixed 36dp target; the circle at 85% surface opacity is added only when
        // surImage is true.
        IconButton(
            onClick = { menuDeploye = true },
            modifier = Modifier
                .size(36.dp)
                .then(
                    if (surImage) Modifier
                        .clip(CircleShape)
                        .background(AppColors.palette().surface.copy(alpha = 0.85f))
                    else Modifier,
                ),
        ) {
            Text("⋯", color = AppColors.palette().textPrimary, fontSize = 18.sp)
        }

        // Anchored to the surrounding Box, so it opens next to the button wherever the caller
        // placed it.
        DropdownMenu(
            expanded = menuDeploye,
            onDismissRequest = { menuDeploye = false },
        ) {
            MenuItem(
                libelle = "Pourquoi cette annonce ?",
                onClick = {
                    menuDeploye = false
                    portee.launch {
                        // Each menu item closes the menu first, then works in a scope remembered
                        // by this composable; that scope is cancelled if the composable leaves
                        // composition before the call returns.
                        raisonsAffichees = api.pourquoiCetteAnnonce(jeton)
                    }
                },
            )
            MenuItem(
                libelle = "Ne plus voir cet annonceur",
                onClick = {
                    menuDeploye = false
                    portee.launch {
                        val message =
                            try {
                                // Three outcomes are possible: a successful Result gives the
                                // confirmation that names the advertiser, a failed Result gives
                                // the "not recorded" text, and a thrown exception gives the
                                // network message.
                                api.masquerAnnonceur(jeton)
                                    .fold(
                                        onSuccess = { "C'est entendu. Vous ne verrez plus les annonces de « $annonceur »." },
                                        onFailure = { "Votre choix n'a pas pu être enregistré pour l'instant." },
                                    )
                            } catch (_: Exception) {
                                "Le réseau a fait défaut. Merci de réessayer."
                            }
                        // onMasquee runs once the message is read (it removes the card that holds
                        // this window), whatever the outcome, including on failure.
                        messageMasquage = message
                    }
                },
            )
        }
    }

    // Rendered outside the Box so the window does not depend on the menu's layout; dismissing it
    // only clears the reasons.
    raisonsAffichees?.let { raisons ->
        FenetreInformation(
            onDismissRequest = { raisonsAffichees = null },
            titre = "Pourquoi cette annonce ?",
        ) {
            Text(
                text = raisons.explication,
                color = AppColors.palette().textSecondary,
                fontSize = 14.sp,
            )
        }
    }

    // Dismissing clears the message first, then calls onMasquee, so the caller removes the ad only
    // after the user has closed this window.
    messageMasquage?.let { message ->
        FenetreInformation(
            onDismissRequest = { messageMasquage = null; onMasquee() },
            titre = "Masquer cet annonceur",
        ) {
            Text(
                text = message,
                color = AppColors.palette().textSecondary,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Suit l'impression d'une annonce : la part visible de l'élément est mesurée à chaque
 * positionnement, et l'affichage n'est enregistré qu'une fois le seuil de [assezVisible] franchi.
 */
@Composable
fun Modifier.suivreImpression(jeton: String): Modifier {
    // Each modified element resolves the repository for itself; the displays it records carry the
    // given token.
    val api = koinInject<AdRepository>()

    // Part visible de l'élément, remise à zéro pour chaque nouveau jeton.
    val visibilite = remember(jeton) { mutableFloatStateOf(0f) }
    // Derived on every recomposition from the latest fraction; only its boolean result is passed
    // to the effect, not the raw fraction.
    val assezVisible = assezVisible(visibilite.floatValue)

    // Keyed on the token and the boolean, so the effect runs again whenever either changes, and it
    // records a display only in a run where the boolean is true.
    LaunchedEffect(jeton, assezVisible) {
        if (assezVisible) {
            api.enregistrerAffichage(jeton)
        }
    }

    // The callback fires after each placement, including while scrolling, and writing the state
    // triggers the recomposition that reevaluates assezVisible.
    return this.onGloballyPositioned { coordonnees ->
        val hauteur = coordonnees.size.height
        // Visible fraction is the height of the window-clipped bounds divided by the full height;
        // for example, 150 of 200 px on screen gives 0.75. A zero height yields 0 rather than
        // dividing by zero.
        visibilite.floatValue =
            if (hauteur > 0) coordonnees.boundsInWindow().height / hauteur else 0f
    }
}
