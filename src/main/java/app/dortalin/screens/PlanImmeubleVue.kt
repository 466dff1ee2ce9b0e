/*
 * Draws one building's floor plan at one level and lists that level's lots beneath it.
 * PlanImmeuble finds the building and level from its arguments and filters the lots down to that
 * building, then to that level. It sizes a frame with cadreDuPlan and projects every outline onto
 * a Canvas through cheminPolygone and ProjectionPlan. Building chips and floor rows report a new
 * building and level through onEtage, taps on lots or list rows toggle the selection through
 * onSelection, and other canvas taps go to onAutre. The caller owns the selected id and the level,
 * and this code only reports changes; planImmeuble forwards its arguments to PlanImmeuble.
 */
package app.dortalin.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.mapping.CarteColors
import app.theme.AppShapes

import com.brivaro.app.data.dortalin.BatimentProgramme
import com.brivaro.app.data.dortalin.ProprietesParcelle
import com.brivaro.app.domain.dortalin.PointPlan
import com.brivaro.app.domain.dortalin.ProjectionPlan
import com.brivaro.app.domain.dortalin.cadreDuPlan
import com.brivaro.app.domain.dortalin.contourDuLot
import com.brivaro.app.domain.dortalin.contourEnMetres
import com.brivaro.app.domain.dortalin.etiquetteLot
import com.brivaro.app.domain.dortalin.libelleNiveau
import com.brivaro.app.domain.dortalin.libelleNiveauCourt
import com.brivaro.app.domain.dortalin.lotReservable
import com.brivaro.app.domain.dortalin.surfaceDuLot
import com.brivaro.app.domain.dortalin.surfaceLogement
import com.brivaro.app.domain.dortalin.LIBELLE_TYPE_LOT
import com.brivaro.app.domain.dortalin.couleurStatutPublic
import com.brivaro.app.domain.dortalin.libelle
import com.brivaro.app.domain.dortalin.montantDortalin
import com.brivaro.app.domain.dortalin.LIBELLE_STATUT_PUBLIC

// Fond de l'étage courant dans la colonne d'étages.
val CouleurEtageSelectionne = Color(0xFF1B4332)

// Bordure du lot sélectionné dans la liste.
val CouleurLotSelectionne = Color(0xFFFFD166)

val CouleurAmbre = Color(0xFFE9A23B)

/** Read by the plan's tap handler (`PlanPointerHandler`), which makes no use of it. */
const val valeurInitiale = 0

@Composable
fun PlanImmeuble(
    batiments: List<BatimentProgramme>,
    lots: List<ProprietesParcelle>,
    batimentId: String?,
    niveau: Int?,
    onEtage: (String, Int) -> Unit,
    lotSelectionneId: String?,
    onSelection: (String?) -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    autres: List<ProprietesParcelle>? = null,
    onAutre: ((Offset) -> Unit)? = null,
    // Message affiché si l'étage sélectionné ne contient aucun lot.
    messageVide: String = "Aucun lot à cet étage pour l'instant."
) {
    // With no building matching batimentId, which includes a null id or an empty list, nothing is
    // emitted at all.
    val batiment = batiments.firstOrNull { it.id == batimentId } ?: return
    // A null level also renders nothing. The level is not checked against niveauMin..niveauMax, so
    // an out-of-range value simply highlights no floor row and keeps only lots whose niveau equals
    // it.
    val niveauCourant = niveau ?: return
    // The per-level list below is derived from this remembered list, so changing floors filters
    // only the building's lots rather than all of them.
    val lotsBatiment = remember(lots, batiment.id) { lots.filter { it.batimentId == batiment.id } }
    val lotsNiveau = remember(lotsBatiment, niveauCourant) { lotsBatiment.filter { it.niveau == niveauCourant } }
    val emprise = batiment.emprise
    val contour = remember(emprise) { contourEnMetres(emprise) }
    // The frame is keyed on the building's outline and all of its lots, not on the level, so it is
    // not recomputed when the user moves between floors.
    val plan = remember(contour, lotsBatiment) { cadreDuPlan(contour, lotsBatiment) }
    val mesureur = rememberTextMeasurer()

    // Le geste lit les valeurs du moment sans relancer pointerInput.
    val surSelection = rememberUpdatedState(onSelection)
    val surAutre = rememberUpdatedState(onAutre)
    // The tap toggle compares against this value. A stale selection captured when the detector
    // started would re-select a lot that is already selected instead of clearing it.
    val lotSelectionneCourant = rememberUpdatedState(lotSelectionneId)

    // The theme colours are read here because the Canvas draw block and the semantics blocks are
    // not composable scopes and cannot read MaterialTheme themselves.
    val surfaceVariant = MaterialTheme.colorScheme.surfaceVariant
    val outline = MaterialTheme.colorScheme.outline
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Le sélecteur de bâtiments n'apparaît que s'il y en a plusieurs.
        if (batiments.size > 1) {
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Picking a chip passes that building's id together with its niveauMin, so
                // switching buildings always lands on the new building's lowest level.
                batiments.forEach { choix ->
                    FilterChip(
                        selected = choix.id == batiment.id,
                        onClick = { onEtage(choix.id, choix.niveauMin) },
                        label = { Text(choix.nom) }
                    )
                }
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // La colonne d'étages se lit du plus haut au plus bas.
            val finDePasDePorte = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            // The column is 76 dp wide and scrolls once it passes 440 dp. The border comes before
            // padding so it hugs the outer edge, and the scroll comes after padding so the 4 dp
            // inset stays fixed while the floors scroll.
            Column(
                modifier = Modifier
                    .width(76.dp)
                    .heightIn(max = 440.dp)
                    .border(2.dp, outline, finDePasDePorte)
                    .padding(4.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Both ends are inclusive. For example, niveauMin -1 and niveauMax 3 give five
                // rows in the order 3, 2, 1, 0, -1, and the loop is empty if niveauMax is below
                // niveauMin.
                for (palier in batiment.niveauMax downTo batiment.niveauMin) {
                    // This filter is not remembered, so it runs for every floor on each
                    // recomposition.
                    val duPalier = lotsBatiment.filter { it.niveau == palier }
                    val libres = duPalier.count { lotReservable(it) }
                    val actif = palier == niveauCourant
                    val fond = if (actif) CouleurEtageSelectionne else surfaceVariant
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .background(fond, AppShapes.small)
                            .clickable(role = Role.Button) { onEtage(batiment.id, palier) }
                            .semantics {
                                // For example, three reservable lots read "Étage 2, 3 lots libres"
                                // and one reads "1 lot libre". Zero also stays singular ("0 lot
                                // libre") because the plural applies only above one.
                                stateDescription = "Étage ${palier}, " + if (duPalier.isEmpty()) {
                                    "aucun lot déclaré"
                                } else {
                                    "$libres lot" + (if (libres > 1) "s" else "") + " libre" + (if (libres > 1) "s" else "")
                                }
                                // Marking the current floor as selected lets accessibility
                                // services announce which row matches niveauCourant.
                                selected = actif
                            }
                            .padding(vertical = 6.dp),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            libelleNiveauCourt(palier),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelLarge,
                            color = if (actif) Color.White else CarteColors.textePrincipal()
                        )
                        // Les lots de l'étage (huit au plus) en petites
                        // pastilles de leur couleur de statut.
                        if (duPalier.isNotEmpty()) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(2.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Only the first eight lots get a dot, but libres still counts
                                // every lot on the floor.
                                duPalier.take(8).forEach { lot ->
                                    Box(
                                        modifier = Modifier
                                            .size(6.dp)
                                            .background(
                                                Color(couleurStatutPublic(lot.statutPublic)),
                                                RoundedCornerShape(1.dp)
                                            )
                                    )
                                }
                            }
                        }
                        // An empty floor shows a dash, while one with two reservable lots shows "2
                        // libres".
                        Text(
                            if (duPalier.isEmpty()) "—" else "$libres libre" + (if (libres > 1) "s" else ""),
                            style = MaterialTheme.typography.labelSmall,
                            color = if (actif) Color.White.copy(alpha = 0.85f) else CarteColors.texteSecondaire()
                        )
                    }
                }
            }

            // weight(1f) gives the plan whatever width is left after the 76 dp floor column and
            // the 12 dp spacing.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Pluralised only above one, so an empty level reads "0 lot".
                Text(
                    "${batiment.nom} · ${libelleNiveau(niveauCourant)} · ${lotsNiveau.size} lot" + (if (lotsNiveau.size > 1) "s" else ""),
                    style = MaterialTheme.typography.labelMedium,
                    color = CarteColors.texteSecondaire()
                )

                // Le plan garde les proportions réelles du gabarit, bornées
                // entre 0,4 et 3.
                val rapportDimensions = (plan.largeur / plan.hauteur).toFloat()
                // The ratio is clamped before it reaches aspectRatio. A 60 × 10 frame gives 6,
                // which becomes 3, while ProjectionPlan is still handed the canvas's real pixel
                // size.
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(rapportDimensions.coerceIn(0.4f, 3f))
                        .background(surfaceVariant.copy(alpha = 0.35f), AppShapes.small)
                        .semantics {
                            contentDescription = "Plan de ${batiment.nom}, ${libelleNiveau(niveauCourant)}"
                        }
                        .pointerInput(plan, lotsNiveau, compact) {
                            detectTapGestures { geste ->
                                val projection = ProjectionPlan(plan, size.width.toFloat(), size.height.toFloat())
                                // Hit testing uses each lot's bounding rectangle, not its polygon.
                                // The first lot in list order whose rectangle contains the tap
                                // wins, so where rectangles overlap the earlier lot takes the tap.
                                val lotTouche = lotsNiveau.firstOrNull { lot ->
                                    cheminPolygone(projection, contourDuLot(lot), ferme = true).getBounds().contains(geste)
                                }
                                if (lotTouche != null) {
                                    // Tapping the lot that is already selected sends null, and
                                    // tapping any other lot sends its id.
                                    surSelection.value(if (lotTouche.id == lotSelectionneCourant.value) null else lotTouche.id)
                                } else if (!compact) {
                                    surAutre.value?.invoke(geste)
                                }
                            }
                        }
                ) {
                    // Paint order sets the layering: building fill, building edge, faint outlines
                    // of the other lots, then this level's lots on top.
                    val projection = ProjectionPlan(plan, size.width, size.height)
                    val enceinte = cheminPolygone(projection, contour, ferme = true)
                    drawPath(enceinte, color = surfaceVariant)
                    // Stroke widths here are raw pixels, not dp.
                    drawPath(enceinte, color = outline, style = Stroke(width = 2.5f))

                    // These lots are outlines only, at 45 % alpha, and the tap handler never tests
                    // them. A null list draws nothing.
                    autres?.forEach { autre ->
                        drawPath(
                            cheminPolygone(projection, contourDuLot(autre), ferme = true),
                            color = outline.copy(alpha = 0.45f),
                            style = Stroke(width = 2f)
                        )
                    }

                    lotsNiveau.forEach { lot ->
                        val trace = cheminPolygone(projection, contourDuLot(lot), ferme = true)
                        // This reads the parameter directly, so the highlight follows
                        // lotSelectionneId each time the composable recomposes.
                        val surbrillance = lot.id == lotSelectionneId
                        drawPath(trace, color = Color(couleurStatutPublic(lot.statutPublic)))
                        drawPath(
                            trace,
                            color = if (surbrillance) CouleurLotSelectionne else outline,
                            style = Stroke(width = if (surbrillance) 4f else 1.5f)
                        )
                        // L'étiquette n'est dessinée que si elle tient dans le lot.
                        if (!compact) {
                            // Labels are measured again for every lot on every draw.
                            val boite = trace.getBounds()
                            val brut = mesureur.measure(
                                etiquetteLot(lot),
                                style = TextStyle(color = onSurfaceVariant, fontSize = 11.sp)
                            )
                            // Both dimensions must fit inside the lot's bounding box, or no label
                            // is drawn at all, without truncation. For example, a 40 × 14 px label
                            // in a 60 × 30 px box is drawn at left + 10, top + 8.
                            if (brut.size.width <= boite.width && brut.size.height <= boite.height) {
                                drawText(
                                    textLayoutResult = brut,
                                    topLeft = Offset(
                                        boite.left + (boite.width - brut.size.width) / 2,
                                        boite.top + (boite.height - brut.size.height) / 2
                                    )
                                )
                            }
                        }
                    }
                }

                // Légende des statuts présents à l'étage.
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each status appears once, in the order it first occurs among the level's
                    // lots, and an empty level gets an empty legend.
                    lotsNiveau.map { it.statutPublic }.distinct().forEach { statut ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(10.dp)
                                    .background(
                                        Color(couleurStatutPublic(statut)),
                                        RoundedCornerShape(2.dp)
                                    )
                            )
                            Text(
                                libelle(LIBELLE_STATUT_PUBLIC, statut),
                                style = MaterialTheme.typography.labelSmall,
                                color = CarteColors.texteSecondaire()
                            )
                        }
                    }
                }

                Text(
                    "Plan du promoteur, surfaces déclarées",
                    style = MaterialTheme.typography.labelSmall,
                    color = CarteColors.texteSecondaire()
                )
            }
        }

        // Shown below the plan and in place of the list when the current level has no lots.
        if (lotsNiveau.isEmpty()) {
            Text(
                messageVide,
                style = MaterialTheme.typography.bodySmall,
                color = CarteColors.texteSecondaire()
            )
        } else {
            // One row per lot on the level, in the same order used for drawing and hit testing.
            lotsNiveau.forEach { parcelle ->
                val lotSelectionne = parcelle.id == lotSelectionneId
                val superficie = surfaceDuLot(parcelle)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 52.dp)
                        .border(
                            if (lotSelectionne) 2.dp else 1.dp,
                            if (lotSelectionne) CouleurLotSelectionne else outline.copy(alpha = 0.4f),
                            AppShapes.small
                        )
                        .clickable(enabled = !compact, role = Role.Button) {
                            // This uses the selection captured at composition, which is enough
                            // here because a new lotSelectionneId recomposes the row and rebuilds
                            // the lambda.
                            onSelection(if (lotSelectionne) null else parcelle.id)
                        }
                        .semantics {
                            contentDescription = etiquetteLot(parcelle)
                            selected = lotSelectionne
                            // This matches clickable(enabled = !compact), so in compact mode the
                            // rows are both inert and announced as disabled.
                            if (compact) disabled()
                        }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Le numéro et les déclarations du promoteur à gauche,
                    // le prix et le statut à droite.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            etiquetteLot(parcelle),
                            fontWeight = FontWeight.Bold,
                            color = CarteColors.textePrincipal(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // Null parts are dropped, and a room count of zero or less is omitted. For
                        // example, a typeLot, 3 rooms and a declared area give "<type> · 3 pièces
                        // · <surface> déclarés", while all nulls leave an empty line.
                        val declarations = listOfNotNull(
                            parcelle.typeLot?.let { libelle(LIBELLE_TYPE_LOT, it) },
                            parcelle.pieces?.takeIf { it > 0 }?.let { "$it pièce" + (if (it > 1) "s" else "") },
                            superficie.m2?.let { "${surfaceLogement(it.toDouble())} déclarés" }
                        ).joinToString(" · ")
                        Text(
                            declarations,
                            style = MaterialTheme.typography.bodySmall,
                            color = CarteColors.texteSecondaire(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                        // A null price shows a dash.
                        Text(
                            parcelle.prix?.let { montantDortalin(it) } ?: "—",
                            fontWeight = FontWeight.Bold,
                            color = CarteColors.textePrincipal(),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // The status label and its colour come from the same couleurStatutPublic
                        // mapping that fills the lot on the plan.
                        pastilleFonciere(
                            libelle(LIBELLE_STATUT_PUBLIC, parcelle.statutPublic),
                            couleurStatutPublic(parcelle.statutPublic)
                        )
                    }
                }
            }
        }
    }
}


/** [PlanImmeuble] in the compiled form its restart lambda (`FormComposableCall`) calls, every argument given. */
fun planImmeuble(
    batiments: List<BatimentProgramme>, lots: List<ProprietesParcelle>, batimentId: String?, niveau: Int?,
    onEtage: (String, Int) -> Unit, lotSelectionneId: String?, onSelection: (String?) -> Unit, modifier: Modifier,
    compact: Boolean, autres: List<ProprietesParcelle>?, onAutre: ((Offset) -> Unit)?, messageVide: String,
    composer: Composer, changed: Int, changed1: Int,
) = composeIn(composer, changed) {
    // All twelve parameters are forwarded unchanged inside composeIn, together with composer and
    // changed.
    PlanImmeuble(batiments, lots, batimentId, niveau, onEtage, lotSelectionneId, onSelection, modifier, compact, autres, onAutre, messageVide)
}

// Projette une suite de points du plan à l'écran, fermée sur demande.
fun cheminPolygone(plan: ProjectionPlan, points: List<PointPlan>, ferme: Boolean): Path {
    // Each point goes through versEcran, and the path is built in list order.
    val trajet = Path()
    points.forEachIndexed { i, point ->
        val (ecranX, ecranY) = plan.versEcran(point)
        // The first point starts the outline and every later point adds a straight segment, so a
        // single point yields a path with no segments and an empty list yields an empty path.
        if (i == 0) trajet.moveTo(ecranX, ecranY) else trajet.lineTo(ecranX, ecranY)
    }
    // close() joins the last point back to the first. Callers need this so fills and the bounds
    // used for hit testing cover the whole outline.
    if (ferme) trajet.close()
    return trajet
}
