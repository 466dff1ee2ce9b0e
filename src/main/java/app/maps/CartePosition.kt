package app.maps

import app.location.rememberEtatPosition
import app.theme.LocalReduireAnimations
import app.theme.couleursApp
import app.ui.components.MapIconButton
import location.LocationStatus
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CenterFocusStrong
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** Taille de l'icône « pin ». */
public val pinSize = 52.dp

/**
 * Sélecteur de position sur carte avec UI overlay (carte, pin central, boutons, barre de recherche, GPS).
 *
 * @param source Lieu déjà placé (null si aucun)
 * @param onChange Callback appelé à chaque changement de position du lieu
 * @param modifier Modificateur principal
 * @param rappel Si fourni, affiche une carte-rappel sous la barre de recherche
 * @param onRappelClick Action transmise aux gestes sur la carte
 * @param contenuBas Panneau posé en bas
 */
@Composable
public fun CartePosition(
    source: SearchInput?,
    onChange: (GeoPoint) -> Unit,
    modifier: Modifier,
    rappel: String?,
    onRappelClick: () -> Unit,
    contenuBas: @Composable ColumnScope.() -> Unit
): Unit {
    // The controller is remembered with no key, so it is built once from the first source. A later
    // change of source does not rebuild it.
    val ctrl = remember { CartePositionController(source) }
    val etatPosition = rememberEtatPosition()
    var texteRecherche by remember { mutableStateOf("") }
    // The map and effect callbacks read onChange through this holder, so they always call the
    // latest lambda passed by the caller without restarting the effect or recreating the
    // callbacks.
    val onChangeActuel = rememberUpdatedState(onChange)
    val rappelAction = rememberUpdatedState(onRappelClick)

    // Centre automatiquement sur la position GPS dès qu'elle apparaît.
    LaunchedEffect(
        etatPosition.position,
        etatPosition.statut,
        ctrl.localisationActive.value
    ) {
        val position = etatPosition.position
        // The effect restarts whenever the position, the status or the location toggle changes. It
        // moves the camera only when all three agree: a position exists, it is localised, and
        // location is active.
        if (position != null && etatPosition.localisee && ctrl.localisationActive.value) {
            val point = GeoPoint(position.latitude, position.longitude)
            ctrl.allerA(point)
            // The caller is notified after the controller has moved, so both see the same point.
            onChangeActuel.value.invoke(point)
        }
    }

    val centrePin = ctrl.centre
    val zoomInitial = ctrl.zoomInitial
    // Position GPS affichée sur la carte seulement lorsqu'elle est connue et localisée.
    val positionGps = etatPosition.position
        ?.takeIf { etatPosition.localisee }
        ?.let { GeoPoint(it.latitude, it.longitude) }

    // A tap runs the reminder action first, then notifies the caller, then places the point in the
    // controller.
    val toucheCarte: (GeoPoint) -> Unit = { point ->
        rappelAction.value.invoke()
        onChangeActuel.value.invoke(point)
        ctrl.placer(point)
    }
    // This is called when the camera comes to rest. The new centre becomes the chosen position, so
    // panning the map moves the place as well.
    val onCameraMoved: (GeoPoint, Double) -> Unit = { centre, zoom ->
        ctrl.deplacer(centre, zoom)
        onChangeActuel.value.invoke(centre)
    }
    // A drag start both marks the controller as moving, which raises the pin, and fires the
    // reminder action.
    val onDeplacementDebut: () -> Unit = {
        ctrl.debutDeplacement()
        rappelAction.value.invoke()
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        OuvrirCarteTemplate(
            modifier = Modifier.fillMaxSize(),
            center = centrePin,
            zoomLevel = zoomInitial,
            userLocation = positionGps,
            onMapClick = toucheCarte,
            onCameraIdle = onCameraMoved,
            onCameraMoveStarted = onDeplacementDebut,
            controller = ctrl.mapController.value
        )

        // Pin central au centre de l'écran.
        EpingleCentrale(visible = source != null, hop = ctrl.hop.value)

        // Contenu superposé (recherche + rappels + boutons + panneau).
        Column(
            modifier = Modifier.fillMaxSize().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            VerreCarte(
                modifier = Modifier.fillMaxWidth(),
                contenu = {
                    SearchBarTemplate(
                        modifier = Modifier.fillMaxWidth(),
                        texte = texteRecherche,
                        onChange = { texteRecherche = it },
                        onLieuChoisi = { lieu ->
                            ctrl.allerA(lieu)
                            onChangeActuel.value.invoke(lieu)
                        }
                    )
                }
            )

            // Rappel contextuel optionnel sous la barre de recherche.
            rappel?.let { texte -> RappelCarte(texte) }

            // État de la localisation demandée par l'utilisateur.
            if (ctrl.localisationActive.value) {
                val estEnRecherche = etatPosition.statut == LocationStatus.EN_COURS
                // While a fix is in progress, a fixed text replaces the status message. Otherwise
                // a null message hides the whole card below.
                val message = if (estEnRecherche) "Localisation…"
                else etatPosition.message()
                message?.let { texteMessage ->
                    VerreCarte(
                        contenu = {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                if (estEnRecherche) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(14.dp),
                                        strokeWidth = 2.dp,
                                        color = couleursApp().primaire
                                    )
                                } else {
                                    Icon(
                                        imageVector = Icons.Default.MyLocation,
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp),
                                        tint = couleursApp().primaire
                                    )
                                }
                                Text(
                                    text = texteMessage,
                                    color = couleursApp().primaire,
                                    maxLines = 1
                                )
                            }
                        }
                    )
                }
            }

            // Occupe la zone entre la recherche et le panneau du bas.
            Row(
                modifier = Modifier.weight(1f).fillMaxWidth()
            ) {
                // Boutons d'action superposés à droite.
                Spacer(Modifier.weight(1f))
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    MapIconButton(
                        imageVector = Icons.Default.MyLocation,
                        contentDescription = "Ma position : je suis sur place",
                        onClick = { ctrl.centrerSurPosition(etatPosition) },
                        containerColor = couleursApp().primaire
                    )
                    MapIconButton(
                        imageVector = Icons.Default.Add,
                        contentDescription = "Zoomer",
                        onClick = { ctrl.zoomer(step = 1f) }
                    )
                    MapIconButton(
                        imageVector = Icons.Default.Remove,
                        contentDescription = "Dézoomer",
                        onClick = { ctrl.zoomer(step = -1f) }
                    )
                    // Recentring needs a place that has already been set, so the button is shown
                    // only when there is a source.
                    if (source != null) {
                        MapIconButton(
                            imageVector = Icons.Default.CenterFocusStrong,
                            contentDescription = "Centrer sur le lieu placé",
                            onClick = { ctrl.allerA(source) }
                        )
                    }
                }
            }

            // The weighted Row above takes all the free height, which pushes this panel to the
            // bottom of the overlay.
            contenuBas()
        }
    }
}

/**
 * Pin central : icône fixe dont la pointe est ancrée au centre de l'écran.
 * Il se soulève pendant un glissement ([hop]) et affiche une indication
 * au-dessus de lui tant que le lieu n'est pas placé ou pendant le glissement.
 */
@Composable
public fun EpingleCentrale(
    visible: Boolean,
    hop: Boolean,
    modifier: Modifier = Modifier
): Unit {
    // When animations are reduced, the lift jumps straight to its target instead of taking 180 ms.
    val reduire = LocalReduireAnimations.current
    // The pin is lifted by 12 dp during a drag and rests at 0 dp otherwise.
    val levee by animateDpAsState(
        targetValue = if (hop) 12.dp else 0.dp,
        animationSpec = if (reduire) snap() else tween(durationMillis = 180),
        label = "epingle"
    )
    // The shadow, the pin and the label all start from the screen centre, and each is moved only
    // by its own offset.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Léger halo ombré sous la pointe (ancrée au centre).
        Box(
            modifier = Modifier.size(12.dp, 5.dp)
                .clip(CircleShape)
                .background(couleursApp().texte.copy(alpha = 0.28f))
        )
        // Le pin est décalé vers le haut de sorte que sa pointe touche le centre de l'écran ;
        // il monte encore pendant un glissement.
        Icon(
            imageVector = Icons.Default.Place,
            contentDescription = null,
            modifier = Modifier.size(pinSize).offset(y = -(pinSize * 0.42f) - levee),
            tint = if (!visible && !hop) couleursApp().primaire.copy(alpha = 0.55f) else couleursApp().primaire
        )
        // Libellé posé juste au-dessus du pin et bougeant avec lui ; rien au repos une fois le lieu placé.
        val rappel = when {
            // The drag hint wins over visible, so it also shows while an already placed location
            // is being moved.
            hop -> "Relâchez pour placer ici"
            visible -> null
            else -> "Touchez la carte pour placer le lieu"
        }
        // The label sits 22 dp above the pin's full height, which is 74 dp above the centre with a
        // 52 dp pin. During a drag it moves 12 dp further, to 86 dp, so it stays above the raised
        // pin.
        rappel?.let { enonce ->
            VerreCarte(
                modifier = Modifier
                    .offset(y = -(22.dp + pinSize) - levee),
                shape = RoundedCornerShape(50),
                contenu = {
                    Text(
                        text = enonce,
                        color = couleursApp().texte,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            )
        }
    }
}

/** Carte-pastille discrète affichant un rappel. */
@Composable
public fun RappelCarte(texte: String): Unit {
    VerreCarte(
        shape = RoundedCornerShape(50),
        contenu = {
            Text(
                text = texte,
                color = couleursApp().texte,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    )
}

// -------- UI "verre dépoli" réutilisée par les cartes superposées ----------

/** Carte translucide aux coins arrondis, posée sur la carte. */
@Composable
public fun VerreCarte(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(18.dp),
    contenu: @Composable () -> Unit
): Unit {
    // The shadow is applied before clip so the clip does not cut it off. The border is drawn last
    // so it stays on top of the translucent background.
    Box(
        modifier = modifier
            .shadow(elevation = 6.dp, shape = shape)
            .clip(shape)
            .background(couleursApp().surface.copy(alpha = 0.94f))
            .border(1.dp, couleursApp().bordure, shape),
        contentAlignment = Alignment.TopStart
    ) { contenu() }
}

/** The place picker's pieces as the compiled lambdas call them. */
object CartePosition {
    /** The chosen place's name under the map. */
    @JvmStatic @Composable
    fun PositionLabel(text: String) = Text(text, color = couleursApp().texte, maxLines = 1, overflow = TextOverflow.Ellipsis)

    /** [VerreCarte] under the name the compiled merged lambdas call. */
    @Composable
    @JvmStatic
    fun glassCard(modifier: Modifier = Modifier, shape: RoundedCornerShape = RoundedCornerShape(18.dp), content: @Composable () -> Any?) =
        VerreCarte(modifier, shape) { content() }
}
