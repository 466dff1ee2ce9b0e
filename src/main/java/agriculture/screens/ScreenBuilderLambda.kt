package agriculture.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import app.agriculture.RecolteDetailScreenModel
import app.cart.CarteViewModel
import app.cart.FiltreModuleChip
import app.cart.PaiementLigne
import app.commun.ErreurBanniere
import app.commun.MessageBanniere
import app.composants.BilletLigne
import app.immobilier.screens.SejourFormulaire
import app.evenements.TarifSelection
import app.evenements.creer.AucunBillet
import app.evenements.creer.BilletsTitre
import app.evenements.creer.EvenementDetails
import app.evenements.creer.EvenementHeaderContent
import app.evenements.creer.ReservationResume
import app.feature.ads.AdCallbacks
import app.feature.ads.PubliciteScreenModel
import app.feature.ads.PubliciteState
import app.feature.fil.ChargementFil
import app.feature.fil.FeedViewModel
import app.feature.fil.FilOnglets
import app.feature.fil.FilSocialState
import app.feature.fil.FilVide
import app.feature.fil.PiedFil
import app.feature.immobilier.SejourRechercheParams
import app.feature.immobilier.SejourRechercheState
import app.feature.offline.ActionsHorsLigne
import app.feature.offline.AucuneOperation
import app.feature.offline.EnTeteHorsLigne
import app.dortalin.screens.SelectionBatimentModel
import app.grille.GrilleState
import app.immobilier.screens.AucunSejour
import app.immobilier.screens.ChargementSejours
import app.immobilier.screens.InvitationRecherche
import app.immobilier.screens.NombreResultats
import app.listes.GrilleElement
import app.listes.PublicationCarte
import app.operations.OperationLigne
import app.paiement.PaiementActions
import app.paiement.PaiementScreenModel
import app.paiement.PaiementState
import app.galrarel.screen.ParcelleSelection
import app.galrarel.screen.ParcelleUiState
import app.immobilier.screens.SejourCarte
import app.immobilier.screens.ErreurSejours
import app.stories.StoriesRow
import app.theme.ThemePalette
import app.transport.screen.TransportScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.core.offline.OfflineOperationQueue
import com.brivaro.app.core.offline.OperationHorsLigne
import com.brivaro.app.data.cartemodule.FiltreCarteModule
import com.brivaro.app.data.cartemodule.ModuleCarteInfo
import com.brivaro.app.data.repositories.Evenement
import com.brivaro.app.domain.ads.melanger
import com.brivaro.app.domain.common.PointGeographique
import com.brivaro.app.domain.dortalin.PlanCote
import com.brivaro.app.domain.dortalin.echelleRonde
import com.brivaro.app.domain.dortalin.longueurCourte
import com.brivaro.app.domain.transport.PointCourse
import com.brivaro.app.domain.wallet.ContactCarnet
import com.brivaro.app.domain.wallet.DestinataireVirement
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * Callbacks and list/canvas builders shared by several screens; [kind] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class ScreenBuilderLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    /**
     * Builds the offline-operations list builder (kind 9) and stores the arguments in the slot
     * order that branch reads: scope in first, queue in second, ouvert in third, selection in
     * fourth and operations in fifth.
     */
    constructor(
        scope: CoroutineScope,
        ouvert: MutableState<*>,
        selection: MutableState<*>,
        operations: State<*>,
        queue: OfflineOperationQueue,
    ) : this(scope, queue, ouvert, selection, operations, 9)

    /**
     * Builds the feed list builder (kind 6): first holds the feed state, second the view model,
     * third the story selection, fourth the gesture flag and fifth the follow state; navigator is
     * not stored in any slot.
     */
    constructor(
        model: FeedViewModel,
        storySelection: MutableState<*>,
        gesteEnCours: MutableState<*>,
        suivi: MutableState<*>,
        etat: State<*>,
        navigator: Navigator,
    ) : this(first = etat, second = model, third = storySelection, fourth = gesteEnCours, fifth = suivi, kind = 6)

    /**
     * Builds the contact-picker callback (kind 3): first holds the displayed name, second the
     * contact sheet visibility, third the Mid/phone flag, fourth the Mid value and fifth the phone
     * number.
     */
    constructor(
        estMid: MutableState<*>,
        mid: MutableState<*>,
        numero: MutableState<*>,
        nom: MutableState<*>,
        carnetVisible: MutableState<*>,
    ) : this(first = nom, second = carnetVisible, third = estMid, fourth = mid, fifth = numero, kind = 3)

    /**
     * Builds the stay-search list builder (kind 10): first holds the search params, second the
     * date, third the criteria state, fourth the search state and fifth the navigator.
     */
    constructor(
        criteres: MutableState<*>,
        etat: State<*>,
        navigator: Navigator,
        model: SejourRechercheParams,
        date: LocalDate,
    ) : this(model, date, criteres, etat, navigator, 10)

    /**
     * Builds the event-booking list builder (kind 5): first holds the event, second the payment
     * state, third the ticket quantities map, fourth the confirmation state and fifth the
     * secret-visibility state.
     */
    constructor(
        evenement: Evenement,
        quantites: MutableState<*>,
        paiement: State<*>,
        confirmation: MutableState<*>,
        secretVisible: MutableState<*>,
    ) : this(first = evenement, second = paiement, third = quantites, fourth = confirmation, fifth = secretVisible, kind = 5)

    /**
     * Generic form that places state in the third slot, between second and fourth; every other
     * kind is created through this constructor or the primary one.
     */
    constructor(
        first: Any?,
        second: Any?,
        fourth: Any?,
        fifth: Any?,
        state: MutableState<*>,
        kind: Int,
    ) : this(first, second, state, fourth, fifth, kind)

    /**
     * Runs the branch selected by kind; arg is a secret string, a contact, an id, a LazyListScope,
     * a LazyGridScope or a DrawScope, depending on that branch.
     */
    override fun invoke(arg: Any?) {
        // Each branch casts the five slots to fixed types, so a slot that holds the wrong type for
        // its kind throws ClassCastException when the lambda runs, not when it is built.
        when (kind) {
            0 -> {
                val secret = arg as String
                (third as MutableState<Any?>).value = null
                val quantite = second as Int
                // livraisonActive derives the delivery flag from the toggle state; the address is
                // read even when delivery is off and is passed along unchanged.
                val livraison = livraisonActive(fourth as MutableState<Boolean>)
                val adresse = (fifth as MutableState<String>).value
                val model = first as RecolteDetailScreenModel
                val state = model.state
                val recolteId = state.value.recolteId
                // A purchase is launched only when a harvest id is loaded and no purchase is
                // already running, so a repeated confirm during achatEnCours does nothing.
                if (recolteId != null && !state.value.achatEnCours) {
                    // The purchase runs in the model's own scope, so it continues after this
                    // callback returns and ends with that model.
                    model.screenModelScope.launch {
                        model.acheter(recolteId, quantite, livraison, adresse, secret)
                    }
                }
            }

            1 -> {
                val secret = arg as String
                (third as MutableState<Boolean>).value = false
                val destination = (fourth as MutableState<PointGeographique?>).value
                // A ride needs a chosen destination and a known current position; if either is
                // null the call does nothing after closing the prompt.
                if (destination != null) {
                    val position = first as PointGeographique?
                    if (position != null) {
                        val depart = PointCourse(position.latitude, position.longitude, "Ma position")
                        val nomDestination = (fifth as MutableState<String>).value
                        val arrivee = PointCourse(
                            destination.latitude,
                            destination.longitude,
                            if (nomDestination.isBlank()) "Destination" else nomDestination,
                        )
                        val model = second as TransportScreenModel
                        model.screenModelScope.launch {
                            model.commander(depart, arrivee, secret)
                        }
                    }
                }
            }

            2 -> {
                val scope = arg as LazyListScope
                val filtres = first as List<FiltreCarteModule>
                val compteurs = second as Map<*, *>
                val carteModel = fourth as CarteViewModel
                val info = fifth as ModuleCarteInfo
                val selection = third as FiltreCarteModule
                // Adds one chip per filter in list order, all sharing the same counts map, current
                // selection and model; the items have no key, so they are tracked by position.
                scope.items(filtres) { filtre ->
                    FiltreModuleChip(filtre, compteurs, selection, carteModel, info)
                }
            }

            3 -> {
                val contact = arg as ContactCarnet
                val estMid = third as MutableState<Boolean>
                // The contact is converted to a transfer target, and only the matching field (Mid
                // or phone number) is overwritten, so the other field keeps its previous value.
                when (val destinataire = contact.versDestinataire()) {
                    is DestinataireVirement.Mid -> {
                        // Sets the Mid mode, stores the Mid and display name, then closes the
                        // contact sheet by setting the visibility to false.
                        estMid.value = true
                        (fourth as MutableState<String>).value = destinataire.mid
                        (first as MutableState<String>).value = contact.nomAffiche()
                        (second as MutableState<Boolean>).value = false
                    }

                    is DestinataireVirement.Telephone -> {
                        // Same steps as the Mid case but switches to phone mode and fills the
                        // number.
                        estMid.value = false
                        (fifth as MutableState<String>).value = destinataire.numero
                        (first as MutableState<String>).value = contact.nomAffiche()
                        (second as MutableState<Boolean>).value = false
                    }

                    // A contact with neither target leaves every state untouched, including the
                    // open sheet.
                    null -> {}
                }
            }

            4 -> {
                val secret = arg as String
                // The payment uses the current value of the text state at call time, the fixed
                // amount captured at creation and the id of the captured tariff selection.
                val value = (third as MutableState<String>).value
                val montant = second as Long
                val tarifId = (fifth as TarifSelection).id
                (first as PaiementScreenModel).payer(
                    value,
                    montant,
                    tarifId = tarifId,
                    secret = secret,
                )
            }

            5 -> {
                val scope = arg as LazyListScope
                val evenement = first as Evenement
                // The header and details are always added first, whether or not the event has
                // tickets.
                scope.item { EvenementHeaderContent(evenement) }
                scope.item { EvenementDetails(evenement) }
                if (evenement.billets.isNotEmpty()) {
                    scope.item { BilletsTitre() }
                    val billets = evenement.billets
                    val quantites = third as MutableState<Map<String, Int>>
                    // Ticket rows are keyed by ticket id, so ids must be unique within the event.
                    scope.items(billets, key = { it.id }) { billet ->
                        BilletLigne(quantites, billet)
                    }
                    // Total and amount are computed when the list is built from the current
                    // quantity map. Example: quantities {a: 2, b: 1} with prices a = 1500 and b =
                    // 800 give a total of 3 and an amount of 2 × 1500 + 1 × 800 = 3800.
                    val totalBillets = quantites.value.values.sum()
                    var montant = 0L
                    for ((id, quantite) in quantites.value) {
                        // An id in the map that matches no ticket adds 0 to the amount but still
                        // counts in the total above.
                        val billet = evenement.billets.firstOrNull { it.id == id }
                        montant += (billet?.prix ?: 0L) * quantite
                    }
                    // Takes the first entry with a positive quantity in the map's iteration order,
                    // or null when every quantity is zero or the map is empty.
                    val premierBilletId = quantites.value.entries.firstOrNull { it.value > 0 }?.key
                    val confirmation = fourth as MutableState<*>
                    val secretVisible = fifth as MutableState<*>
                    val paiement = second as State<*>
                    scope.item {
                        ReservationResume(
                            totalBillets,
                            premierBilletId,
                            evenement,
                            montant,
                            paiement,
                            quantites,
                            confirmation,
                            secretVisible,
                        )
                    }
                } else {
                    // Events without tickets show only the empty-ticket item after the header and
                    // details.
                    scope.item { AucunBillet() }
                }
            }

            6 -> {
                val scope = arg as LazyListScope
                val etat = first as State<FilSocialState>
                // Items use fixed string keys so Compose keeps their state when banners appear or
                // disappear above the publications.
                if (etat.value.stories.isNotEmpty()) {
                    val storySelection = third as MutableState<*>
                    scope.item(key = "stories") { StoriesRow(etat, storySelection) }
                }
                val model = second as FeedViewModel
                scope.item(key = "onglets") { FilOnglets(model, etat) }
                val message = etat.value.message
                if (message != null) {
                    scope.item(key = "message") { MessageBanniere(message) }
                }
                // The gesture error banner is hidden while the fourth flag is true and shown
                // otherwise.
                if (!(fourth as MutableState<Boolean>).value) {
                    val erreurGeste = etat.value.erreurGeste
                    if (erreurGeste != null) {
                        scope.item(key = "erreur-geste") { ErreurBanniere(erreurGeste) }
                    }
                }
                // Only the currently selected feed list is shown; its state picks exactly one of
                // loading, error, empty or the publication rows.
                val fil = etat.value.listeCourante()
                val publications = fil.publications
                // The full-screen loader, error and empty views are used only while there are no
                // publications; once some are loaded, loading and errors show through the footer
                // and the inline banner instead.
                if (fil.chargement && publications.isEmpty()) {
                    scope.item(key = "chargement") { ChargementFil() }
                } else {
                    val erreur = fil.erreur
                    if (erreur != null && publications.isEmpty()) {
                        scope.item(key = "erreur") { ErreurFil(fil, model) }
                    } else if (fil.termine && publications.isEmpty()) {
                        scope.item(key = "vide") { FilVide(model, etat) }
                    } else {
                        val suivi = fifth as MutableState<*>
                        // Publications are keyed by id, so the ids must be unique within the list.
                        scope.items(publications, key = { it.id }) { publication ->
                            PublicationCarte(publication, model, etat, suivi)
                        }
                        // An error with publications already shown keeps the rows and adds a
                        // banner below them, before the footer.
                        if (erreur != null) {
                            scope.item(key = "erreur-suite") { ErreurBanniere(erreur) }
                        }
                        scope.item(key = "pied") { PiedFil(fil, model) }
                    }
                }
            }

            7 -> {
                val id = arg as String
                // Reads the buildings of the current parcel state; batiments is null when no
                // building is loaded and is passed on as null.
                val immeuble = (fifth as State<ParcelleUiState>).value.immeuble
                val batiments = immeuble?.batiments
                (first as SelectionBatimentModel).selectionner(id, null, batiments, second as List<*>)
                (fourth as ParcelleSelection).selectionner(null)
                (third as MutableState<Boolean>).value = true
            }

            8 -> with(arg as DrawScope) {
                // Fits the polygon into the canvas minus a margin on each side; sommets must not
                // be empty, since minOf and points[0] throw on an empty list.
                val marge = 46.dp.toPx()
                val plan = first as PlanCote
                val minX = plan.sommets.minOf { it.x }
                val maxX = plan.sommets.maxOf { it.x }
                val minY = plan.sommets.minOf { it.y }
                val maxY = plan.sommets.maxOf { it.y }
                // The span is clamped to 0.01 so that a plan with every vertex on one vertical or
                // horizontal line does not divide by zero below.
                val largeur = (maxX - minX).coerceAtLeast(0.01)
                val hauteur = (maxY - minY).coerceAtLeast(0.01)
                // Uses the smaller of the two axis scales so the whole plan fits. Example at
                // density 1: a 400×300 canvas with a 46 px margin leaves 308×208, and a 20×10 plan
                // gives scales 15.4 and 20.8, so 15.4 is used.
                val echelle = min(
                    (size.width - marge * 2) / largeur,
                    (size.height - marge * 2) / hauteur,
                ).toFloat()
                // Centres the scaled plan. Continuing the example, it is drawn 308×154, so
                // decalageX = (400 − 308) / 2 = 46 and decalageY = (300 − 154) / 2 = 73.
                val decalageX = (size.width - largeur.toFloat() * echelle) / 2
                val decalageY = (size.height - hauteur.toFloat() * echelle) / 2
                // Plan coordinates have y pointing up, canvas y points down.
                val points = plan.sommets.map {
                    Offset(
                        (it.x - minX).toFloat() * echelle + decalageX,
                        size.height - decalageY - (it.y - minY).toFloat() * echelle,
                    )
                }
                // Joins the vertices in list order and closes back to the first, so sommets must
                // be in outline order.
                val path = Path()
                path.moveTo(points[0].x, points[0].y)
                for (point in points.drop(1)) {
                    path.lineTo(point.x, point.y)
                }
                path.close()
                val palette = second as ThemePalette
                // Fills with the primary colour at 12% opacity and then strokes the outline with
                // round joins on top.
                drawPath(path, palette.primaire.copy(alpha = 0.12f))
                drawPath(
                    path,
                    palette.primaire,
                    style = Stroke(width = 2.5.dp.toPx(), join = StrokeJoin.Round),
                )
                // Vertex markers are drawn after the path so they cover the line ends: a
                // surface-coloured disc with a primary ring.
                for (point in points) {
                    drawCircle(palette.surface, radius = 5.dp.toPx(), center = point)
                    drawCircle(
                        palette.primaire,
                        radius = 5.dp.toPx(),
                        center = point,
                        style = Stroke(width = 2.dp.toPx()),
                    )
                }
                // Uses the plain mean of the vertices, not the area centroid, as the point labels
                // are pushed away from.
                val centre = Offset(
                    points.map { it.x }.average().toFloat(),
                    points.map { it.y }.average().toFloat(),
                )
                val mesureur = third as TextMeasurer
                // Each side length is labelled just outside the middle of its edge.
                plan.cotes.forEachIndexed { index, longueur ->
                    val debut = points[index]
                    // Side i runs from vertex i to vertex i + 1, and the last side wraps back to
                    // vertex 0; cotes must not have more entries than there are vertices.
                    val fin = points[(index + 1) % points.size]
                    val milieu = Offset((fin.x + debut.x) / 2, (fin.y + debut.y) / 2)
                    val direction = milieu - centre
                    // Unit vector from the centre towards the edge midpoint; the divisor is
                    // clamped to 1 so a midpoint on the centre gives no push instead of a division
                    // by zero.
                    val normale = direction / direction.getDistance().coerceAtLeast(1f)
                    val texte = mesureur.measure(longueurCourte(longueur), style = fifth as TextStyle)
                    val largeurTexte = texte.size.width.toFloat()
                    val hauteurTexte = texte.size.height.toFloat()
                    val rembourrage = 6.dp.toPx()
                    val ecart = 10.dp.toPx()
                    // Pushes the label centre out by half its larger dimension plus the gap, then
                    // moves back half its size to get the top-left corner. Example: a 40×16 label
                    // with a 10 px gap is centred 30 px from the midpoint.
                    val coinTexte = milieu + normale * (max(largeurTexte, hauteurTexte) / 2 + ecart) -
                        Offset(largeurTexte / 2, hauteurTexte / 2)
                    // The background pill has rembourrage padding on each side horizontally and
                    // half of it above and below, so its height is text height plus rembourrage.
                    val coinFond = coinTexte - Offset(rembourrage, rembourrage / 2)
                    val hauteurFond = hauteurTexte + rembourrage
                    drawRoundRect(
                        palette.surface,
                        topLeft = coinFond,
                        size = Size(2 * rembourrage + largeurTexte, hauteurFond),
                        cornerRadius = CornerRadius(hauteurFond / 2),
                    )
                    drawText(texte, topLeft = coinTexte)
                }
                // Scale bar in the bottom-left corner.
                val echelleMetres = echelleRonde(largeur * 0.35)
                val yBarre = size.height - 16.dp.toPx()
                val xDebut = 16.dp.toPx()
                val epaisseur = 2.dp.toPx()
                val xFin = xDebut + echelleMetres * echelle
                // Draws the horizontal bar, then a tick at each end from 5 dp above to 1 dp below
                // it.
                drawLine(palette.contour, Offset(xDebut, yBarre), Offset(xFin, yBarre), strokeWidth = epaisseur)
                drawLine(
                    palette.contour,
                    Offset(xDebut, yBarre - 5.dp.toPx()),
                    Offset(xDebut, 1.dp.toPx() + yBarre),
                    strokeWidth = epaisseur,
                )
                drawLine(
                    palette.contour,
                    Offset(xFin, yBarre - 5.dp.toPx()),
                    Offset(xFin, 1.dp.toPx() + yBarre),
                    strokeWidth = epaisseur,
                )
                // The label sits 6 dp right of the bar end and is centred vertically on the bar.
                val libelle = mesureur.measure("$echelleMetres m", style = fourth as TextStyle)
                drawText(
                    libelle,
                    topLeft = Offset(6.dp.toPx() + xFin, yBarre - libelle.size.height / 2.0f),
                )
            }

            9 -> {
                val scope = arg as LazyListScope
                // The header and actions are always added; the empty message is added only when
                // there are no operations.
                scope.item { EnTeteHorsLigne() }
                val queue = second as OfflineOperationQueue
                val selection = fourth as MutableState<*>
                val coroutineScope = first as CoroutineScope
                val ouvert = third as MutableState<*>
                val operations = fifth as State<List<OperationHorsLigne>>
                scope.item { ActionsHorsLigne(coroutineScope, ouvert, selection, operations, queue) }
                if (operations.value.isEmpty()) {
                    scope.item { AucuneOperation() }
                }
                val liste = operations.value
                // Rows are keyed by operation id; with an empty list this adds nothing, so only
                // the empty message follows the actions.
                scope.items(liste, key = { it.id }) { operation ->
                    OperationLigne(operation, queue)
                }
            }

            10 -> {
                val scope = arg as LazyListScope
                val model = first as SejourRechercheParams
                val criteres = third as MutableState<*>
                val date = second as LocalDate
                val etat = fourth as State<SejourRechercheState>
                // The form is always first; the conditions below are checked in order, so loading
                // overrides an error and an error overrides the not-yet-searched and no-result
                // states.
                scope.item { SejourFormulaire(model, date, etat, criteres) }
                if (etat.value.chargement) {
                    scope.item { ChargementSejours() }
                } else if (etat.value.erreur != null) {
                    scope.item { ErreurSejours(model, date, etat) }
                } else if (!etat.value.recherche) {
                    scope.item { InvitationRecherche() }
                } else if (etat.value.resultats.isEmpty()) {
                    scope.item { AucunSejour() }
                } else {
                    scope.item { NombreResultats(etat) }
                    val resultats = etat.value.resultats
                    val navigator = fifth as Navigator
                    // The result count precedes the stay cards, which are keyed by stay id.
                    scope.items(resultats, key = { it.id }) { sejour ->
                        SejourCarte(sejour, navigator, etat)
                    }
                }
            }

            11 -> {
                val scope = arg as LazyGridScope
                // Combines the grid elements with the current ads through melanger; the result is
                // recomputed each time the grid content is built.
                val elements = melanger(
                    (first as State<GrilleState>).value.elements,
                    (second as State<PubliciteState>).value.publicites,
                )
                val model = fourth as PubliciteScreenModel
                val callbacks = fifth as AdCallbacks
                val navigator = third as Navigator
                // Compose requires keys to be unique within the grid, so ids must not clash
                // between grid elements and ads.
                scope.items(elements, key = { it.id }) { element ->
                    GrilleElement(element, navigator, model, callbacks)
                }
            }

            else -> {
                // Every kind not matched above, including negative values, builds the payment rows
                // from the lines of the payment state.
                val scope = arg as LazyListScope
                val lignes = (first as State<PaiementState>).value.lignes
                val actions = second as PaiementActions
                val selection = fourth as MutableState<*>
                val confirmation = fifth as MutableState<*>
                val montant = third as MutableState<*>
                // Each line is keyed by its id and gets the shared actions plus the amount,
                // selection and confirmation states.
                scope.items(lignes, key = { it.id }) { ligne ->
                    PaiementLigne(ligne, actions, montant, selection, confirmation)
                }
            }
        }
    }
}
