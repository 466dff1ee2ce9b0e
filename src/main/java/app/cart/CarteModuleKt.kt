/*
 * Builds a map screen whose layers come from map modules and from caller-supplied extra layers,
 * all driven by one CarteModuleEtat that CarteModule creates once and passes down. The top chip
 * row toggles layers. Family rows and the filter sheet write filter values back into that state.
 * The body shows either the interactive map or a list of the active zones. A bottom area shows
 * either a swipeable card for the current selection or a banner with load errors and warnings.
 * Active layers and the last camera position are kept across recreation through rememberSaveable,
 * and each change to them is pushed into or read back from the state holder in LaunchedEffect
 * blocks.
 */
@file:JvmName("CarteModuleKt")

package app.cart

import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Directions
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocalTaxi
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.annonces.SuiviAnnonces
import app.apparence.rememberStyleCarte
import app.carte.CarteInteractive
import app.carte.Coordonnees
import app.commun.dateDuJour
import app.commun.rememberEtatLocalisation
import app.depot.DepotCarteModule
import app.design.contenuFlottant
import app.design.fondCarte
import app.design.fondFlottant
import app.encarts.BoutonInfosAnnonce
import app.encarts.MentionAnnonce
import app.encarts.impressionAnnonce
import app.localisation.AutorisationLocalisation
import app.systeme.BarreEtat
import app.theme.FormePastille
import app.theme.FormeVignette
import app.theme.IconesCore
import app.theme.couleurs
import app.ui.arrondi
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import coil3.compose.AsyncImage
import com.brivaro.app.data.cartemodule.FiltreCarteModule
import com.brivaro.app.data.cartemodule.ModuleCarteInfo
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.data.cartemodule.RegroupementCarte
import com.brivaro.app.domain.ads.AnnonceDeCarte
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import org.koin.compose.koinInject

/** Pictogramme dessiné à partir d'un tracé SVG, ou null si le tracé est absent ou illisible. */
@Composable
fun rememberPictogramme(nom: String?): ImageVector? {
    // The result is remembered per distinct nom, so the path string is parsed only on first use
    // and again only when the string changes, not on every recomposition.
    return remember(nom) {
        // A null or blank trace yields null, so callers can fall back with the elvis operator, for
        // example to iconForType in the layer chips.
        if (nom == null || nom.isBlank()) null
        else runCatching {
            // The 24 by 24 viewport matches the 24dp default size, so path coordinates are read in
            // a 0 to 24 box. The path is stroked only, never filled, and the black stroke is
            // recoloured by the tint that Icon applies.
            ImageVector.Builder(
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).addPath(
                pathData = PathParser().parsePathString(nom).toNodes(),
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.9f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
            ).build()
        }.getOrNull()
    }
}

/**
 * Falls back to the Place icon for any unrecognised type, including the empty string that
 * FicheObjet passes when the module info is missing.
 */
fun iconForType(type: String): ImageVector = when (type) {
    "parcelle"  -> IconesCore.LandPlot
    "maison"    -> Icons.Filled.Home
    "evenement" -> Icons.Filled.Event
    else        -> Icons.Filled.Place
}

/** Types de filtre que le panneau de filtres sait afficher. */
val typesFiltresGeres = setOf("choix", "booleen", "date")

/** Un filtre `date` n'est proposé que s'il offre au moins un jour. */
fun estFiltreGere(filtre: FiltreCarteModule): Boolean =
    filtre.type in typesFiltresGeres && !(filtre.type == "date" && (filtre.joursProposes ?: 0) <= 0)

/**
 * Le premier filtre `choix` dont les valeurs couvrent toutes les familles du module,
 * et qui peut donc s'afficher en rangée de familles.
 */
fun findChoixFiltre(moduleCarte: ModuleCarteInfo): FiltreCarteModule? =
    moduleCarte.filtres.firstOrNull { f ->
        f.type == "choix" && moduleCarte.genres.isNotEmpty() &&
            moduleCarte.genres.all { g -> f.valeurs.any { v -> v.valeur == g.valeur } }
    }

/** [findChoixFiltre] as `MapUtils` calls it. */
@JvmName("choixFiltreDe")
fun ModuleCarteInfo.findChoixFiltre(): FiltreCarteModule? = findChoixFiltre(this)

/** Rangée défilante des familles d'un [ModuleCarteInfo], précédée de la puce « Toutes ». */
@Composable
fun RangeeFamilles(
    carte: ModuleCarteInfo,
    valeurFiltre: String?,
    SelectionnerValeur: (String?) -> Unit,
) {
    // One scroll state is shared by horizontalScroll and the edge-fade drawing, so the fade always
    // reflects the current scroll position.
    val defilement = rememberScrollState()
    // Offscreen compositing makes the DstIn mask act only on this row's own pixels. Without it,
    // the transparent gradient stops would also erase the map drawn underneath. Because
    // drawWithContent comes before horizontalScroll, the mask stays fixed to the visible viewport
    // rather than scrolling with the chips.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent {
                // The chips are drawn first, then the gradient is drawn as a DstIn mask, which
                // keeps existing pixels only where the gradient is opaque. When the row sits at
                // its start, canScrollBackward is false, so the left stop is black and the first
                // chip is fully visible. If more chips remain to the right, the right stop is
                // transparent and the last tenth of the width fades out.
                drawContent()
                // Fondu des bords tant que la rangée peut encore défiler de ce côté.
                drawRect(
                    brush = Brush.horizontalGradient(
                        0f to if (defilement.canScrollBackward) Color.Transparent else Color.Black,
                        0.1f to Color.Black,
                        0.9f to Color.Black,
                        1f to if (defilement.canScrollForward) Color.Transparent else Color.Black,
                    ),
                    blendMode = BlendMode.DstIn,
                )
            }
            .horizontalScroll(defilement),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The module's own colour tints the all-families chip. When parseCouleur cannot read it, a
        // fixed fallback constant is used, the same constant the family chips fall back to.
        val couleurModule = parseCouleur(carte.couleur) ?: 0xFFE8EDF2L
        // This chip counts as selected exactly when no family value is set, and tapping it always
        // sends null, which clears the family filter.
        PuceFamille(
            label = "Toutes",
            couleur = couleurModule,
            icone = null,
            selection = valeurFiltre == null,
            SelectionnerValeur = { SelectionnerValeur(null) },
        )
        // Each family chip toggles. Tapping the chip whose value is already selected sends null,
        // and tapping any other chip sends that chip's value. For example, with valeurFiltre "a",
        // tapping the chip for "a" clears the filter, while tapping the chip for "b" selects "b".
        carte.genres.forEach { g ->
            PuceFamille(
                label = g.libelle,
                couleur = parseCouleur(g.couleur) ?: 0xFFE8EDF2L,
                icone = rememberPictogramme(g.trace),
                selection = valeurFiltre == g.valeur,
                SelectionnerValeur = { SelectionnerValeur(if (valeurFiltre == g.valeur) null else g.valeur) },
            )
        }
    }
}

/** Une pastille de famille, pleine de sa teinte quand elle est choisie. */
@Composable
fun PuceFamille(
    label: String,
    couleur: Long,
    icone: ImageVector?,
    selection: Boolean,
    SelectionnerValeur: () -> Unit,
) {
    // couleur is a packed ARGB Long, as returned by parseCouleur or taken from the fallback, and
    // is turned into a Compose colour once for both fill and border.
    val teinte = Color(couleur)
    // A selected chip is filled and outlined with its own tint, while an unselected one uses a
    // nearly opaque surface and the neutral border. selectable with Role.Tab exposes the selected
    // state to accessibility services, which a plain clickable would not.
    Row(
        modifier = Modifier
            .clip(FormePastille)
            .background(if (selection) teinte else couleurs().surface.copy(alpha = 0.92f))
            .border(1.dp, if (selection) teinte else couleurs().bordure, FormePastille)
            .selectable(selected = selection, role = Role.Tab, onClick = SelectionnerValeur)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // On a filled chip the foreground colour comes from couleurContraste so that it stays
        // legible on the tint. Unselected chips use the theme text colour.
        val contenu = if (selection) Color(couleurContraste(couleur)) else couleurs().texte
        // When there is a pictogram, it takes the tint while unselected and the contrast colour
        // while selected. Without one, a 9dp dot stands in for it with a slightly wider gap, 6dp
        // instead of 5dp.
        if (icone != null) {
            Icon(icone, null, modifier = Modifier.size(15.dp), tint = if (selection) contenu else teinte)
            Spacer(Modifier.width(5.dp))
        } else {
            Box(Modifier.size(9.dp).clip(CircleShape).background(if (selection) contenu else teinte))
            Spacer(Modifier.width(6.dp))
        }
        // The label is limited to one line, and since no overflow is set, longer labels are
        // clipped rather than ellipsised.
        Text(
            label,
            color = contenu,
            fontSize = 12.5.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
    }
}

/** Puce d'un calque de la carte, avec son compteur quand la zone est chargée. */
@Composable
@JvmName("PastilleCouche") // the name its compiled callers give it (IconButtonComposable)
fun PastilleCouche(
    label: String,
    icone: ImageVector,
    couleur: Color,
    compteur: Int?,
    selection: Boolean,
    SelectionnerValeur: () -> Unit,
) {
    // Unlike PuceFamille, selection here changes only the border, the dot and the background
    // alpha, never the fill colour. It uses clickable rather than selectable, so no selected state
    // is exposed to accessibility.
    Row(
        modifier = Modifier
            .clip(FormePastille)
            .background(if (selection) couleurs().surface else couleurs().surface.copy(alpha = 0.7f))
            .border(1.5.dp, if (selection) couleur else couleurs().bordure, FormePastille)
            .clickable(onClick = SelectionnerValeur)
            .padding(horizontal = 12.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot carries the layer colour only while the layer is active, and the discreet grey
        // otherwise, so it works as an on/off indicator.
        Box(
            Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(if (selection) couleur else couleurs().texteDiscret),
        )
        Spacer(Modifier.width(6.dp))
        Icon(
            icone,
            null,
            modifier = Modifier.size(15.dp),
            tint = if (selection) couleurs().texte else couleurs().texteDiscret,
        )
        Spacer(Modifier.width(4.dp))
        // The counter is appended after a middle dot only when it is known. Label "Maisons" with
        // compteur 12 renders as "Maisons · 12", while a null compteur leaves the label alone,
        // which is the case until the zone has loaded.
        val signe = compteur?.let { " \u00b7 $it" } ?: ""
        Text(
            "$label$signe",
            color = if (selection) couleurs().texte else couleurs().texteDiscret,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * A chip with a fixed "Filtres" label. Only the icon and the click handler vary, and CarteModule
 * uses it to open the filter sheet.
 */
@Composable
fun PastilleAction(
    icone: ImageVector,
    SelectionnerValeur: () -> Unit,
) {
    // It uses the same shape, border width and padding as an unselected PastilleCouche, so it
    // lines up at the end of the layer row.
    Row(
        modifier = Modifier
            .clip(FormePastille)
            .background(couleurs().surface)
            .border(1.dp, couleurs().bordure, FormePastille)
            .clickable(onClick = SelectionnerValeur)
            .padding(horizontal = 12.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icone, null, modifier = Modifier.size(15.dp), tint = couleurs().texte)
        Spacer(Modifier.width(4.dp))
        Text("Filtres", color = couleurs().texte, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * The opt-in is needed because the filter panel is shown in a Material 3 ModalBottomSheet, which
 * is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CarteModule(
    cles: List<String>,
    modifier: Modifier,
    filtresFixes: Map<String, Map<String, String>>,
    verrouillerFiltres: Boolean = false,
    demarrerEnListe: Boolean = false,
    couchesSupplementaires: List<CoucheSupplementaire> = emptyList(),
    centreInitial: Coordonnees = Coordonnees.PAR_DEFAUT,
    zoomInitial: Double = 12.0,
    entete: (@Composable () -> Unit)?,
    focus: FocusCarte? = null,
    onCameraArretee: ((Coordonnees, Double) -> Unit)? = null,
    onFocusTraite: (() -> Unit)? = null,
) {
    // currentOrThrow fails if no Voyager navigator is provided above this composable, so
    // CarteModule must be hosted inside one. The navigator is used to open object and layer
    // screens.
    val navigator = LocalNavigator.currentOrThrow
    // The repository is taken from Koin and handed only to the state holder.
    val depot = koinInject<DepotCarteModule>()
    // This scope is cancelled when CarteModule leaves composition. It is given to the state holder
    // and also used here to launch catalogue reloads from the banner.
    val scope = rememberCoroutineScope()
    // Couches actives mémorisées, une clé par ligne.
    var couchesMemorisees by rememberSaveable { mutableStateOf("") }
    // The state holder is built once, with no remember keys, so later changes to depot or scope do
    // not rebuild it. The saved layers are split on newlines with empty entries dropped: "" gives
    // an empty set, and "a\nb" gives {a, b}.
    val etat = remember {
        CarteModuleEtat(depot, scope, couchesMemorisees.split('\n').filter { it.isNotEmpty() }.toSet())
    }
    // Each time the state exposes a new set of layers to remember, it is written back as a
    // newline-joined string so it survives recreation. Layer keys therefore must not contain a
    // newline.
    LaunchedEffect(etat.couchesAMemoriser) {
        couchesMemorisees = etat.couchesAMemoriser.joinToString("\n")
    }
    val style = rememberStyleCarte()
    // The status bar icons follow the map style's dark flag, so they stay readable over the map.
    BarreEtat(style.sombre)
    val localisation = rememberEtatLocalisation()
    // This stays false until the user taps the locate button. It gates both automatic recentring
    // on position updates and the display of location messages.
    var localisationDemandee by remember { mutableStateOf(false) }
    var filtresOuverts by remember { mutableStateOf(false) }
    // The measured header height in pixels is used for the list's top padding, the veil height and
    // the map's top margin. It is 0 until the first measurement.
    var hauteurEntete by remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    // The initial load starts once, on first composition, and is not restarted by recompositions.
    LaunchedEffect(Unit) { etat.charger() }
    // Caméra conservée à travers les recréations : [latitude, longitude, zoom].
    var camera by rememberSaveable { mutableStateOf(DoubleArray(0)) }
    // The saved camera is used only when it holds exactly three values (latitude, longitude,
    // zoom), otherwise the caller's centre and zoom apply. A saved [9.5, -13.7, 14.0] restarts at
    // (9.5, -13.7) with zoom 14. These remember blocks have no keys, so only the first composition
    // reads the array.
    val centreDepart = remember { if (camera.size == 3) Coordonnees(camera[0], camera[1]) else centreInitial }
    val zoomDepart = remember { if (camera.size == 3) camera[2] else zoomInitial }
    // A non-null focus is handed to the state holder, and the saved camera is cleared so that a
    // later recreation does not restore the old view over it. The caller is then told the focus
    // has been handled. Because the effect is keyed on focus, the same value is not applied twice.
    LaunchedEffect(focus) {
        if (focus != null) {
            etat.focaliser(focus)
            camera = DoubleArray(0)
            onFocusTraite?.invoke()
        }
    }
    // An empty key list means showing every module in the catalogue. The value changes as the
    // catalogue loads, which reruns the configuration effect below.
    val clesAffichees = cles.ifEmpty { etat.catalogue.map { it.cle } }
    // configurer runs again whenever any of these four inputs changes by equality, including when
    // clesAffichees changes after the catalogue loads.
    LaunchedEffect(clesAffichees, filtresFixes, verrouillerFiltres, demarrerEnListe) {
        etat.configurer(clesAffichees, filtresFixes, verrouillerFiltres, demarrerEnListe)
    }
    // The key list, not the layer objects, drives this effect, so a layer whose total or label
    // changes without a key change is not re-registered. Markers still see such changes through
    // the remember block below.
    LaunchedEffect(couchesSupplementaires.map { it.cle }) {
        etat.definirCouchesSupplementaires(couchesSupplementaires)
    }
    // The map recentres on a new position fix only after the user asked for their location. After
    // a tap that triggered a permission request, the first position to arrive centres the map.
    LaunchedEffect(localisation.position, localisation.autorisation) {
        val position = localisation.position
        if (localisationDemandee && position != null) {
            etat.centrerSur(Coordonnees(position.latitude, position.longitude))
        }
    }
    // Markers are rebuilt only when one of these six inputs changes by equality, not on every
    // recomposition of the screen.
    val marqueurs = remember(
        etat.zones,
        couchesSupplementaires,
        etat.couchesActives,
        etat.catalogue,
        etat.selection,
        etat.valeursFiltres,
    ) {
        construireMarqueurs(
            etat.zones,
            couchesSupplementaires,
            etat.couchesActives,
            etat.catalogue,
            etat.selection,
            etat.valeursFiltres,
        )
    }
    // The open action is remembered per navigator so it keeps a stable identity. Objects whose
    // target resolves to no screen through ecranCible are ignored.
    val ouvrirObjet: (ObjetCarteModule) -> Unit = remember(navigator) {
        { objet ->
            ecranCible(objet.cible)?.let { navigator.push(it) }
        }
    }
    val suivi = koinInject<SuiviAnnonces>()
    // Visible objects are computed only once the map has reported its bounds. Before the first
    // emprise arrives the list is empty.
    val objetsVisibles = remember(etat.zones, etat.couchesActives, etat.emprise) {
        etat.emprise?.let { objetsDansEmprise(etat.zones, etat.couchesActives, it) } ?: emptyList()
    }
    // Views are reported again whenever the visible set changes, and also on every switch between
    // list and map mode.
    LaunchedEffect(objetsVisibles, etat.modeListe) {
        suivi.signalerVues(objetsVisibles)
    }
    // Children are stacked in order: map or list, veil, header column, side buttons, then the
    // bottom panel, so each later one draws above the earlier ones.
    Box(modifier.fillMaxSize().background(fondCarte)) {
        // List mode replaces the map entirely. The header height is converted from pixels to dp so
        // the first row starts just below the floating header.
        if (etat.modeListe) {
            ListeDeLaZone(
                etat,
                { info, objet -> etat.selectionnerObjet(info, objet) },
                Modifier.fillMaxSize().padding(top = with(density) { hauteurEntete.toDp() }),
            )
        } else {
            // The user's position is passed only when location is available. When the camera
            // stops, its position is saved as [latitude, longitude, zoom] for restoration, then
            // forwarded to the state holder and finally to the caller's optional callback, in that
            // order.
            CarteInteractive(
                modifier = Modifier.fillMaxSize(),
                centreInitial = centreDepart,
                zoomInitial = zoomDepart,
                positionUtilisateur = localisation.position
                    ?.takeIf { localisation.estDisponible }
                    ?.let { Coordonnees(it.latitude, it.longitude) },
                onClicMarqueur = { id -> etat.selectionner(id) },
                marqueurs = marqueurs,
                onEmpriseChangee = { emprise -> etat.surEmprise(emprise) },
                onCameraArretee = { centre, zoom ->
                    camera = doubleArrayOf(centre.latitude, centre.longitude, zoom)
                    etat.surCameraArretee(centre, zoom)
                    onCameraArretee?.invoke(centre, zoom)
                },
                demandeCadrage = etat.demandeCadrage,
                margeHautPx = hauteurEntete,
            )
        }
        // The veil exists only over the map and matches the measured header height, fading from
        // the style's veil colour to transparent so the chips stay readable over busy map tiles.
        if (!etat.modeListe) {
            // Voile dégradé derrière l'en-tête flottant.
            Box(
                Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(with(density) { hauteurEntete.toDp() })
                    .background(Brush.verticalGradient(listOf(style.voile, Color.Transparent))),
            )
        }
        // onSizeChanged comes before statusBarsPadding and padding, so the height it reports
        // includes the status-bar inset and the padding, which is the full band the header covers.
        Column(
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .onSizeChanged { hauteurEntete = it.height }
                .statusBarsPadding()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The caller's optional header sits above the layer chips, followed by a 10dp gap only
            // when it is present.
            if (entete != null) {
                entete()
                Spacer(Modifier.height(10.dp))
            }
            // This row gets the same offscreen DstIn edge fade as RangeeFamilles, with its own
            // scroll state.
            val defilement = rememberScrollState()
            Row(
                Modifier
                    .fillMaxWidth()
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                    .drawWithContent {
                        drawContent()
                        // Fondu des bords tant que la rangée peut encore défiler de ce côté.
                        drawRect(
                            brush = Brush.horizontalGradient(
                                0f to if (defilement.canScrollBackward) Color.Transparent else Color.Black,
                                0.1f to Color.Black,
                                0.9f to Color.Black,
                                1f to if (defilement.canScrollForward) Color.Transparent else Color.Black,
                            ),
                            blendMode = BlendMode.DstIn,
                        )
                    }
                    .horizontalScroll(defilement),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // There is one chip per displayed module. The icon comes from the module's path
                // trace, with a fallback to its type icon. The counter is shown only while the
                // module's load state is ZoneChargee, so loading or failed zones show none.
                etat.modulesAffiches.forEach { info ->
                    PastilleCouche(
                        label = info.libelle,
                        icone = rememberPictogramme(info.trace) ?: iconForType(info.icone),
                        couleur = Color(couleurModule(info.cle, etat.catalogue)),
                        compteur = (etat.etatsChargement[info.cle] as? ZoneChargee)?.zone?.total,
                        selection = info.cle in etat.couchesActives,
                        SelectionnerValeur = { etat.basculerCouche(info.cle) },
                    )
                }
                // Extra layers come after the modules and share the same active-layer set and
                // toggle, so their keys must not collide with module keys.
                couchesSupplementaires.forEach { couche ->
                    PastilleCouche(
                        label = couche.libelle,
                        icone = couche.icone,
                        couleur = couche.couleur,
                        compteur = couche.total,
                        selection = couche.cle in etat.couchesActives,
                        SelectionnerValeur = { etat.basculerCouche(couche.cle) },
                    )
                }
                // The filter chip appears only if at least one displayed module has a filter that
                // estFiltreGere accepts. A date filter offering zero days, for example, does not
                // count.
                if (etat.modulesAffiches.any { info -> info.filtres.any { estFiltreGere(it) } }) {
                    PastilleAction(Icons.Filled.FilterList, { filtresOuverts = true })
                }
            }
            // Family rows appear only for active modules that have families and a choice filter
            // covering all of them. The current value is read from the values map indexed first by
            // module key, then by filter key.
            etat.modulesAffiches
                .filter { it.cle in etat.couchesActives && it.genres.isNotEmpty() }
                .forEach { info ->
                    val filtre = findChoixFiltre(info)
                    if (filtre != null) {
                        Spacer(Modifier.height(8.dp))
                        RangeeFamilles(
                            info,
                            etat.valeursFiltres[info.cle]?.get(filtre.cle),
                            { valeur -> etat.choisirValeurFiltre(info, filtre, valeur) },
                        )
                    }
                }
            // The search-this-area button shows only when the state proposes it and the map is
            // visible. It slides in from above by its own height, since the offset is minus its
            // height.
            AnimatedVisibility(
                visible = etat.rechercheProposee && !etat.modeListe,
                enter = fadeIn() + slideInVertically { -it },
                exit = fadeOut() + slideOutVertically { -it },
            ) {
                FilledTonalButton(onClick = { etat.rechercherDansZone() }) {
                    Icon(Icons.Filled.Refresh, contentDescription = null)
                }
            }
        }
        // The vertical stack of round buttons is centred on the right edge, independently of the
        // header and bottom panel.
        Column(
            Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The locate button exists only in map mode. A tap marks location as requested, then
            // centres immediately on a known position, or otherwise asks for one. In that case the
            // position effect above centres the map when the fix arrives.
            if (!etat.modeListe) {
                SmallFloatingActionButton(
                    onClick = {
                        localisationDemandee = true
                        val position = localisation.position
                        if (position != null) {
                            etat.centrerSur(Coordonnees(position.latitude, position.longitude))
                        } else {
                            localisation.demander()
                        }
                    },
                    containerColor = fondFlottant,
                    contentColor = contenuFlottant,
                ) {
                    Icon(Icons.Filled.MyLocation, contentDescription = null)
                }
            }
            // The icon shows the mode a tap switches to: a place pin while in list mode, a list
            // while on the map.
            SmallFloatingActionButton(
                onClick = { etat.basculerModeListe() },
                containerColor = fondFlottant,
                contentColor = contenuFlottant,
            ) {
                Icon(
                    if (etat.modeListe) Icons.Filled.Place else Icons.AutoMirrored.Filled.ViewList,
                    contentDescription = null,
                )
            }
        }
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(12.dp),
        ) {
            // The raw selection is decoded into a SelectionCarte and stays null when nothing is
            // selected.
            val selectionCourante = etat.selection?.let { decoderSelection(it) }
            AnimatedVisibility(
                visible = selectionCourante != null && !etat.modeListe,
                enter = slideInVertically { it } + fadeIn(),
                exit = slideOutVertically { it } + fadeOut(),
            ) {
                // The null check is repeated inside the animated content so that selectionCourante
                // can be used as non-null for the card.
                if (selectionCourante != null) {
                    FicheGlissante(
                        selection = selectionCourante,
                        etat = etat,
                        couches = couchesSupplementaires,
                        onFermer = { etat.deselectionner() },
                        onOuvrir = ouvrirObjet,
                        onOuvrirCouche = { couche -> couche.ecran?.let { navigator.push(it) } },
                        onItineraire = { objet -> etat.ouvrirItineraire(objet) },
                        onCourse = { objet -> etat.commanderCourse(objet) },
                        onInfosAnnonce = { annonce -> etat.afficherInfosAnnonce(annonce) },
                    )
                }
            }
            // The zone banner replaces the card when nothing is selected on the map. A location
            // message is passed only after the user asked for location, or when permission has
            // been refused.
            if (selectionCourante == null && !etat.modeListe) {
                val message = if (localisationDemandee || localisation.autorisation == AutorisationLocalisation.REFUSEE) {
                    localisation.message
                } else {
                    null
                }
                // The banner's catalogue retry runs recharger in the composable's scope, while
                // zone errors use the banner's own per-zone retry.
                BandeauZone(etat, message, { scope.launch { etat.recharger() } })
            }
        }
    }
    // The sheet is declared outside the main Box so it overlays the whole screen, and dismissing
    // it only clears the flag.
    if (filtresOuverts) {
        ModalBottomSheet(
            onDismissRequest = { filtresOuverts = false },
            containerColor = fondFlottant,
        ) {
            FeuilleFiltres(etat)
        }
    }
}

/**
 * Lays out an optional back button, the title pill and caller actions. weight with fill false lets
 * the pill shrink to its text, but ellipsise when the actions leave too little room.
 */
@Composable
fun EnteteCarteFlottant(
    titre: String,
    onRetour: (() -> Unit)?,
    actions: @Composable RowScope.() -> Unit = {},
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (onRetour != null) {
            SmallFloatingActionButton(
                onClick = onRetour,
                containerColor = couleurs().surface,
                contentColor = couleurs().texte,
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
        Text(
            titre,
            Modifier
                .weight(1f, fill = false)
                .clip(FormePastille)
                .background(couleurs().surface)
                .padding(horizontal = 14.dp, vertical = 9.dp),
            color = couleurs().texte,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Caller actions are placed after the title, inside the same RowScope, so they can use
        // weight or alignment themselves.
        actions()
    }
}

@Composable
fun FeuilleFiltres(etat: CarteModuleEtat) {
    // Today's date in the device time zone is captured once when the sheet is composed and is not
    // refreshed while it stays open.
    val aujourdhui = remember { dateDuJour(TimeZone.currentSystemDefault()) }
    LazyColumn(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(bottom = 32.dp),
    ) {
        // filtresDuPanneau adds the filter rows as items of this lazy list, using the state holder
        // and the captured date.
        filtresDuPanneau(etat, aujourdhui)
    }
}

/** Erreurs de chargement et avertissements de la zone ; rien n'est affiché s'il n'y a rien à dire. */
@Composable
fun BandeauZone(etat: CarteModuleEtat, message: String?, onReessayer: () -> Unit) {
    // Only active modules are considered, so errors or truncation in hidden layers never reach the
    // banner.
    val actifs = etat.modulesAffiches.filter { it.cle in etat.couchesActives }
    // Each active module whose load state is ZoneEnErreur is paired with its error message, so the
    // module label can prefix it.
    val erreurs = actifs.mapNotNull { info ->
        (etat.etatsChargement[info.cle] as? ZoneEnErreur)?.let { info to it.message }
    }
    // Truncation is flagged if any loaded active zone reports that it was cut short, prompting the
    // user to zoom in.
    val tronquee = actifs.any { info ->
        (etat.etatsChargement[info.cle] as? ZoneChargee)?.zone?.tronque == true
    }
    // The catalogue counts as unavailable only when loading it failed and nothing is loaded. An
    // error alongside an existing catalogue is not shown.
    val catalogueIndisponible = etat.erreurCatalogue != null && etat.catalogue.isEmpty()
    // With nothing to report, the banner renders nothing at all, so no empty pill is drawn over
    // the map.
    if (!catalogueIndisponible && erreurs.isEmpty() && !tronquee && message == null) return
    Column(
        Modifier
            .fillMaxWidth()
            .clip(FormePastille)
            .background(couleurs().surface.copy(alpha = 0.96f))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // A catalogue failure retries through the caller-provided action, while each zone error
        // row retries all zones through rechargerZones.
        if (catalogueIndisponible) {
            LigneErreur("La carte est indisponible : ${etat.erreurCatalogue}", onReessayer)
        }
        erreurs.forEach { (info, erreur) ->
            LigneErreur("${info.libelle} : $erreur", { etat.rechargerZones() })
        }
        if (tronquee) {
            Text(
                "Zone tr\u00e8s charg\u00e9e : rapprochez-vous pour tout voir.",
                color = couleurs().texteSecondaire,
                fontSize = 13.sp,
            )
        }
        if (message != null) {
            Text(message, color = couleurs().texteSecondaire, fontSize = 12.sp)
        }
    }
}

/** [LigneErreur] as its restart lambda calls it, with the composer between the retry and the message. */
fun LigneErreur(changed: Int, onReessayer: () -> Unit, composer: Composer, message: String) =
    composeIn(composer, changed) { LigneErreur(message, onReessayer) }

@Composable
fun LigneErreur(message: String, onReessayer: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            message,
            Modifier.weight(1f),
            color = couleurs().texteSecondaire,
            fontSize = 13.sp,
        )
        TextButton(onClick = onReessayer) {
            Icon(Icons.Filled.Refresh, contentDescription = null)
        }
    }
}

/** Fiche de l'élément sélectionné sur la carte ; un glissement vers le bas la ferme. */
@Composable
fun FicheGlissante(
    selection: SelectionCarte,
    etat: CarteModuleEtat,
    couches: List<CoucheSupplementaire>,
    onFermer: () -> Unit,
    onOuvrir: (ObjetCarteModule) -> Unit,
    onOuvrirCouche: (CoucheSupplementaire) -> Unit,
    onItineraire: (ObjetCarteModule) -> Unit,
    onCourse: (ObjetCarteModule) -> Unit,
    onInfosAnnonce: (AnnonceDeCarte) -> Unit,
) {
    // The accumulated drag distance is reset whenever a different selection is shown, because it
    // is remembered per selection.
    var glissement by remember(selection) { mutableStateOf(0f) }
    // Module info may be null, for example for an extra layer whose key is not in the catalogue.
    // The child cards handle the missing info.
    val info = etat.catalogue.firstOrNull { it.cle == selection.cle }
    val couleur = Color(couleurModule(selection.cle, etat.catalogue))
    // The gesture detector restarts for each new selection because pointerInput is keyed on it.
    // Drag deltas are summed, and downward deltas are positive. At drag end, any net downward
    // movement closes the card: +30 then -10 leaves 20 and closes, while a net -5 keeps the card
    // open. The sum resets after each drag.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(FormePastille)
            .background(couleurs().surface)
            .border(1.dp, couleur.copy(alpha = 0.5f), FormePastille)
            .pointerInput(selection) {
                detectVerticalDragGestures(
                    onDragEnd = {
                        if (glissement > 0f) onFermer()
                        glissement = 0f
                    },
                    onVerticalDrag = { _, delta -> glissement += delta },
                )
            }
            .padding(14.dp),
    ) {
        // The drag handle and the close button overlap in one Box, the handle centred at the top
        // and the button in the top-right corner.
        Box(Modifier.fillMaxWidth()) {
            Box(
                Modifier
                    .align(Alignment.TopCenter)
                    .size(36.dp, 4.dp)
                    .clip(CircleShape)
                    .background(couleurs().bordure),
            )
            IconButton(
                onClick = onFermer,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(28.dp),
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
        when (selection) {
            is ObjetSelectionne -> {
                // The selected object is looked up in the current zones, so after a reload that
                // dropped it, a short notice replaces the card.
                val objet = trouverObjet(etat.zones, selection)
                if (objet != null) {
                    FicheObjet(objet, info, couleur, onOuvrir, onItineraire, onCourse, onInfosAnnonce)
                } else {
                    Text("Cette offre n\u2019est plus dans la zone.", color = couleurs().texteSecondaire)
                }
            }
            is SecteurSelectionne -> {
                // When the grouping is no longer in the zones, the sector case renders nothing
                // beyond the handle row.
                val regroupement = trouverRegroupement(etat.zones, selection)
                if (regroupement != null) {
                    FicheSecteur(
                        regroupement,
                        info,
                        couleur,
                        { objet -> etat.ouvrirObjetDuSecteur(selection, objet) },
                    )
                }
            }
            is CoucheSelectionnee -> {
                // An extra layer draws its own card through its Fiche, receiving the open-layer
                // action.
                couches.firstOrNull { it.cle == selection.cle }?.Fiche(onOuvrirCouche)
            }
        }
    }
}

@Composable
@JvmName("FicheObjet") // the name its compiled callers give it (CarteModuleComposable)
fun FicheObjet(
    objet: ObjetCarteModule,
    info: ModuleCarteInfo?,
    couleur: Color,
    onOuvrir: (ObjetCarteModule) -> Unit,
    onItineraire: (ObjetCarteModule) -> Unit,
    onCourse: (ObjetCarteModule) -> Unit,
    onInfosAnnonce: (AnnonceDeCarte) -> Unit,
) {
    val suivi = koinInject<SuiviAnnonces>()
    // Sponsored objects get a header row with the ad label, the advertiser and an info button
    // before the main content.
    val annonce = objet.annonce
    if (annonce != null) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            MentionAnnonce(annonce.mention)
            Spacer(Modifier.width(8.dp))
            Text(
                "Par ${annonce.annonceur}",
                Modifier.weight(1f),
                color = couleurs().texteDiscret,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            BoutonInfosAnnonce(annonce.jeton, annonce.annonceur, { onInfosAnnonce(annonce) })
        }
        Spacer(Modifier.height(6.dp))
    }
    Row(verticalAlignment = Alignment.Top) {
        // The 84dp thumbnail shows the cropped photo when there is one, otherwise the module's
        // type icon in the module colour.
        Box(
            Modifier
                .size(84.dp)
                .clip(FormeVignette)
                .background(couleurs().surfaceVariante),
            contentAlignment = Alignment.Center,
        ) {
            if (objet.photo != null) {
                AsyncImage(
                    objet.photo,
                    objet.titre,
                    Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Icon(iconForType(info?.icone ?: ""), null, Modifier.size(34.dp), tint = couleur)
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(
                objet.titre,
                color = couleurs().texte,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // Blank ad text is treated as absent, so no empty line is reserved.
            val texte = annonce?.texte?.takeUnless { it.isBlank() }
            if (texte != null) {
                Text(
                    texte,
                    color = couleurs().texteSecondaire,
                    fontSize = 13.sp,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            val sousTitre = objet.sousTitre
            if (sousTitre != null) {
                Text(
                    sousTitre,
                    color = couleurs().texteSecondaire,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Date, price and subtitle lines are each shown only when their formatter or field
            // yields a value.
            val date = libelleDate(objet.debut)
            if (date != null) {
                Text(date, color = couleurs().texteSecondaire, fontSize = 12.sp)
            }
            val prix = libellePrix(objet.prix, objet.gratuit, objet.devise, objet.prixUnite)
            if (prix != null) {
                Spacer(Modifier.height(4.dp))
                Text(prix, color = couleur, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(2.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Place, null, Modifier.size(13.dp), tint = couleurs().texteDiscret)
                Spacer(Modifier.width(3.dp))
                Text(
                    libelleLieu(objet),
                    color = couleurs().texteDiscret,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
    Spacer(Modifier.height(12.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
        val cible = objet.cible
        // The open button needs both a screen for the object's target and module info, since the
        // module label becomes the button text.
        if (ecranCible(cible) != null && info != null) {
            // For sponsored objects a click is reported to the ad tracker before navigating, both
            // here and for directions.
            Button(
                onClick = {
                    annonce?.let { suivi.signalerClic(it) }
                    onOuvrir(objet)
                },
                modifier = Modifier.weight(1f),
                shape = FormeVignette,
                colors = ButtonDefaults.buttonColors(containerColor = couleurs().accent),
            ) {
                Text(info.libelle, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // Directions and ride buttons appear only for objects with an exact position. The ride
        // button does not report an ad click.
        if (objet.estExacte) {
            BoutonRondFiche(
                Icons.Filled.Directions,
                "Itin\u00e9raire",
                {
                    annonce?.let { suivi.signalerClic(it) }
                    onItineraire(objet)
                },
            )
            BoutonRondFiche(Icons.Filled.LocalTaxi, "Commander une course", { onCourse(objet) })
        }
    }
}

/** [BoutonRondFiche] as its restart lambda (`IconRenderer` 0) calls it. */
fun BoutonRondFiche(@Suppress("UNUSED_PARAMETER") changed: Int, onClick: () -> Unit, composer: Composer, icone: ImageVector, description: String) =
    app.ui.compat.composeIn(composer, 0) { BoutonRondFiche(icone, description, onClick) }

/**
 * A 44dp circular outlined button with zero content padding, so the icon stays centred.
 * description becomes the icon's accessibility label.
 */
@Composable
fun BoutonRondFiche(icone: ImageVector, description: String, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.size(44.dp),
        shape = CircleShape,
        contentPadding = PaddingValues(0.dp),
    ) {
        Icon(icone, contentDescription = description)
    }
}

@Composable
fun FicheSecteur(
    regroupement: RegroupementCarte,
    info: ModuleCarteInfo?,
    couleur: Color,
    onChoisirObjet: (ObjetCarteModule) -> Unit,
) {
    // The starting price is formatted as paid, with no unit, and falls back to the "GNF" currency
    // code when the grouping has none. A prixMin of 50000 gives " · dès " followed by
    // libellePrix(50000.0, false, "GNF", null).
    val prixDepart = regroupement.prixMin?.let { prix ->
        " \u00b7 d\u00e8s " + libellePrix(prix.toDouble(), false, regroupement.devise ?: "GNF", null)
    } ?: ""
    Text(
        "${regroupement.nombre} offres dans ce secteur$prixDepart",
        color = couleurs().texte,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
    )
    // The precision explanation is shown only for modules whose precision is "quartier".
    val precision = info?.takeIf { it.precision == "quartier" }
    if (precision != null) {
        Text(precision.precisionExplication, color = couleurs().texteDiscret, fontSize = 12.sp)
    }
    Spacer(Modifier.height(8.dp))
    // The list is capped at 260dp so a large grouping scrolls inside the card instead of pushing
    // it off screen.
    LazyColumn(
        Modifier.heightIn(max = 260.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(regroupement.objets) { objet ->
            LigneObjet(objet, couleur, { onChoisirObjet(objet) })
        }
    }
    // The grouping may carry fewer objects than its count. With nombre 25 and 10 objects, the
    // footer reads "Et 15 autres".
    if (regroupement.objets.size < regroupement.nombre) {
        Text(
            "Et ${regroupement.nombre - regroupement.objets.size} autres : affinez les filtres.",
            color = couleurs().texteDiscret,
            fontSize = 12.sp,
        )
    }
}

@Composable
@JvmName("LigneObjet") // the name its compiled caller gives it (ParcelleComposable)
fun LigneObjet(objet: ObjetCarteModule, couleur: Color, onClick: () -> Unit) {
    val annonce = objet.annonce
    // The impression-tracking modifier is added only for sponsored objects. It is applied before
    // clipping, so it sees the full row bounds.
    val suiviImpression = annonce?.let { Modifier.impressionAnnonce(it.jeton) }
    Row(
        Modifier
            .fillMaxWidth()
            .then(suiviImpression ?: Modifier)
            .clip(FormeVignette)
            .background(couleurs().surfaceVariante)
            .clickable(onClick = onClick)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A thin stripe in the module colour marks which layer the row belongs to.
        Box(
            Modifier
                .size(4.dp, 40.dp)
                .arrondi(2)
                .background(couleur),
        )
        Spacer(Modifier.width(10.dp))
        // The photo and its trailing gap are both skipped when there is no photo, so the text
        // moves up against the stripe.
        if (objet.photo != null) {
            AsyncImage(
                objet.photo,
                null,
                Modifier
                    .size(48.dp)
                    .clip(FormeVignette),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(10.dp))
        }
        Column(Modifier.weight(1f)) {
            val annonceLigne = objet.annonce
            if (annonceLigne != null) {
                MentionAnnonce(annonceLigne.mention, Modifier.padding(bottom = 3.dp))
            }
            Text(
                objet.titre,
                color = couleurs().texte,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            val lieu = libelleLieu(objet)
            // The secondary line joins whichever of subtitle, date and place exist, treating an
            // empty place as absent so no stray separator remains. A subtitle "T3" with no date
            // and place "Centre" gives "T3 · Centre".
            Text(
                listOfNotNull(objet.sousTitre, libelleDate(objet.debut), lieu.ifEmpty { null })
                    .joinToString(" \u00b7 "),
                color = couleurs().texteSecondaire,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The short price appears only when libellePrixCourt returns a value, and a unit is
        // appended after a slash: unit "nuit" adds " /nuit".
        val prix = libellePrixCourt(objet.prix, objet.gratuit)
        if (prix != null) {
            Spacer(Modifier.width(8.dp))
            val unite = objet.prixUnite?.let { " /$it" } ?: ""
            Text(prix + unite, color = couleur, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/** Les objets des couches actives, en liste. */
@Composable
fun ListeDeLaZone(
    etat: CarteModuleEtat,
    onOuvrir: (ModuleCarteInfo, ObjetCarteModule) -> Unit,
    modifier: Modifier,
) {
    // Only active modules are listed, in the order the header shows them.
    val actifs = etat.modulesAffiches.filter { it.cle in etat.couchesActives }
    // For each module, its sponsored objects come first, then its regular ones, and each row is
    // paired with the module for its colour and open action. A module without a loaded zone
    // contributes nothing.
    val lignes = actifs.flatMap { info ->
        val zone = etat.zones[info.cle]
        (zone?.let { it.annonces + it.liste } ?: emptyList()).map { info to it }
    }
    // The total sums each active zone's reported total, counting a missing zone as 0.
    val total = actifs.sumOf { etat.zones[it.cle]?.total ?: 0 }
    LazyColumn(
        modifier,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(lignes) { (info, objet) ->
            LigneObjet(objet, Color(couleurModule(info.cle, etat.catalogue)), { onOuvrir(info, objet) })
        }
        // A footer appears when there are fewer rows than the total: a total of 120 with 50 rows
        // reads "Et 70 autres".
        if (lignes.size < total) {
            item {
                Text(
                    "Et ${total - lignes.size} autres : affinez les filtres.",
                    color = couleurs().texteDiscret,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
