/*
 * Provides Compose building blocks for parcel reservations: a clickable reservation card,
 * label/value rows, tinted badges, a boundary disclaimer and a map plan. PlanDortalin reads the
 * zone geometry into contour point lists and builds the plan with planSurCarte. It merges in the
 * in-progress drawing from traceEnCours and passes everything to MapLibreView together with a
 * framing state. Map taps reach onChoisir only when no drawing callback is set.
 */
@file:JvmName("LotissementsScreens")

package app.dortalin.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.maps.EmpriseOverlay
import app.maps.GeoPoint
import app.maps.MapLibreView
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.components.ClickableCard

import com.brivaro.app.data.dortalin.CollectionGalrarel
import com.brivaro.app.data.dortalin.MultiPolygoneGeo
import com.brivaro.app.data.dortalin.ParcelleFonciere
import com.brivaro.app.data.dortalin.PointGrille
import com.brivaro.app.data.dortalin.ReservationParcelle
import com.brivaro.app.domain.dortalin.planSurCarte
import com.brivaro.app.domain.dortalin.traceEnCours

/**
 * Shows a reservation as one tappable card; a tap anywhere on it calls onClick, while the choice
 * and secondary actions are passed through to the card's content.
 */
@Composable
@JvmName("carteReservationParcelle")
fun CarteReservationParcelle(
    parcelle: ReservationParcelle,
    parcelleComparee : ReservationParcelle,
    estSelectionnee: Boolean,
    onClick: () -> Unit,
    onChoisir: (ReservationParcelle) -> Unit,
    onSecondaire: () -> Unit,
    onTertiaire: () -> Unit,

    ) {
    ClickableCard(
        onClick = onClick
    ) {
        // Arguments are positional, so this order (selection flag, compared parcel, then the
        // parcel) must stay in step with FinanceClientHolder's parameter list.
        FinanceClientHolder(estSelectionnee,parcelleComparee, parcelle, onChoisir, onSecondaire, onTertiaire)

    }

}
@Composable
fun LigneFonciere(libelle: String, valeur: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the label take the width left after the value is measured, so the value
        // sits at the right edge and a long label wraps instead of squeezing it.
        Text(
            text = libelle,
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.current().textSecondary,
            modifier = Modifier.weight(1f)

        )
        Text(
            text = valeur,
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.current().textPrimary,
            fontWeight = FontWeight.Medium
        )
    }
}
@Composable
fun MentionLimites(modifier: Modifier) {
    // The caller places the label through modifier; background comes before padding, so the dark
    // pill also covers the padding and keeps the white text readable over map tiles.
    Text(
        text = "Limites commerciales, non cadastrales",
        style = MaterialTheme.typography.labelSmall,
        color = Color.White,
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.42f), AppShapes.circle)
            .padding(horizontal = 10.dp, vertical = 4.dp)
    )
}
/** Libellé coloré sur un fond teinté de la même couleur. */

@Composable
@JvmName("pastilleFonciere")
fun PastilleFonciere(texte: String, couleur: Long) {
    // Color(Long) reads couleur as 0xAARRGGBB, and copy(alpha = 0.18f) replaces its alpha, so any
    // alpha in couleur only affects the text, not the background.
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .background(Color(couleur).copy(alpha = 0.18f), RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = texte,
            color = Color(couleur),
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.SemiBold
        )
    }
}
/**
 * Coordinate pairs are read as c[1] first and c[0] second when building GeoPoint. Points with
 * fewer than two values are skipped, and polygons without a ring are dropped.
 */
@Composable
@JvmName("planDortalin")
fun PlanDortalin(
    galrarel: CollectionGalrarel,
    geo: MultiPolygoneGeo?,
    cleDortalin: String,
    onChoisir: (ParcelleFonciere) -> Unit,
    cleCadrage: String,
    modifier: Modifier,
    dessin: List<GeoPoint>?,
    onDessin: ((GeoPoint) -> Unit)?,
    montrerGrille: List<PointGrille>,
    parcelleDePastille: (String) -> ParcelleFonciere?,
    taillePx: Int,
    idSelection: Int,
    zoneId: Int,
    afficherMentions: Boolean,
) {
    // géométrie de la zone (anneau extérieur de chaque polygone) → contours réels
    val contours = remember(geo) {
        (geo?.coordinates ?: emptyList()).mapNotNull { poly ->
            poly.firstOrNull()?.mapNotNull { c ->
                if (c.size >= 2) GeoPoint(c[1].toDouble(), c[0].toDouble()) else null
            }
        }
    }
    // plan à afficher, recalculé seulement quand ses données changent
    val plan = remember(galrarel, contours, cleDortalin,montrerGrille ) { planSurCarte(galrarel, contours, cleDortalin,montrerGrille) }
    // A null drawing gives an empty trace; its first part is appended to the route segments and
    // its second part to the markers below.
    val trace = remember(dessin) { traceEnCours(dessin ?: emptyList()) }
    // An empty extent means there is no framing, and the map falls back to GeoPoint.DEFAULT at
    // zoom 12.
    val pasEmpriseValide = plan.emprise.isEmpty()

    // compteur de recadrage transmis à la carte, remis à zéro quand la clé de cadrage change
    val compteurCadrer = remember(cleCadrage) { mutableIntStateOf(0) }
    // Runs again only when idSelection changes; 0 means no selection. Going from 0 to 5 bumps the
    // counter from 0 to 1, and returning to 0 bumps nothing.
    androidx.compose.runtime.LaunchedEffect(idSelection) {
        if (idSelection != 0) compteurCadrer.intValue++
    }
    // taille reçue en pixels, convertie en dp pour le cadrage
    val tailleDp = with(LocalDensity.current) { taillePx.toDp() }.value.toInt()
    // état de cadrage stable entre deux recompositions consécutives pour piloter MapLibreView
    val cadrage = remember(compteurCadrer.intValue, pasEmpriseValide, cleCadrage, zoneId, tailleDp, plan.emprise) {
        // Because the counter is a key, each bump builds a new EmpriseOverlay, so the map reframes
        // even when the extent is unchanged. The size is given in dp; for example, 1050 px at
        // density 2.625 becomes 400.
        if (pasEmpriseValide) null
        else EmpriseOverlay(plan.emprise, compteurCadrer.intValue, tailleDp, zoneId, 8)


    }

    // While onDessin is set, the map is in drawing mode: card and parcel clicks are ignored so a
    // tap only adds a point. Parcel clicks are resolved by id in galrarel; ids not found are
    // dropped.
    androidx.compose.foundation.layout.Box(modifier) {
        // centrée sur l'emprise quand elle existe (zoom 16), sinon sur le point par défaut (zoom 12)
        MapLibreView(
            center = plan.emprise.firstOrNull() ?: GeoPoint.DEFAULT,
            zoom = if (pasEmpriseValide) 12.0 else 16.0,
            routeSegments = plan.contours + trace.first,
            reperes = plan.pastilles + trace.second,
            surfaces = plan.surfaces,
            route = cadrage,
            index = taillePx,
            onPoiClick = remember(onDessin, parcelleDePastille, onChoisir) {
                { id: String -> if (onDessin == null) parcelleDePastille(id)?.let(onChoisir) }
            },

            onParcelleClick = remember(onDessin, onChoisir, galrarel) {
                { id: String -> if (onDessin == null) galrarel.features.firstOrNull { it.id == id }?.let(onChoisir) }
            },


            modifier = Modifier.fillMaxSize(),
        )
        // Drawn after the map so it sits on top, in the top-left corner with an 8 dp inset.
        if (afficherMentions) MentionLimites(Modifier.align(androidx.compose.ui.Alignment.TopStart).padding(8.dp))
    }
}
