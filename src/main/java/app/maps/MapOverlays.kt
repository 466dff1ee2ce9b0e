/*
 * Keeps the overlay state of one MapLibre map and turns app data into GeoJSON for its sources.
 * Callers store lists, a pose or a selection in the fields, then call an update method. That
 * method builds features and replaces the whole content of the matching source. Marker images are
 * drawn once as bitmaps and added to the loaded style under a key built from their appearance.
 * loadStyle drops every source reference and poiStyle, so updates do nothing until other code
 * assigns them again for the new style.
 */
package app.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb

import kotlin.jvm.functions.Function1

import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon

import app.connection.ConnectionConfigurer
import app.math.ColorContrast
import app.navigation2.ZoneBounds
import android.content.Context
import epargne.ui.EpargneSemanticsLambda
import factories.ServiceFactory

/**
 * Each source field refers to a source of the style that is currently loaded. The methods here
 * either return early or skip setGeoJson while a field is null, so an update made before the
 * sources are assigned draws nothing.
 */
class MapOverlays {
    var mapView: MapView? = null
    @JvmField var map: MapLibreMap? = null
    var poiSource: GeoJsonSource? = null
    var routeSource: GeoJsonSource? = null
    var pinSource: GeoJsonSource? = null
    var vehicleSource: GeoJsonSource? = null
    var defaultStyle: ostiumStyleOptions? = null
    var poiStyle: ostiumStyleOptions? = null
    /**
     * The style last asked of loadStyle; applyWatermarkStyle compares against it so the same style
     * is not loaded again.
     */
    var targetStyle: MapStyle? = null
    /**
     * Incremented on every loadStyle before setStyle runs, so each load hands its callback a
     * larger number than the load before it.
     */
    var styleGeneration: Int = 0
    var pois: List<POIMarker>? = null
    @JvmField var routes: List<CandidaturesContentLambda>? = null
    @JvmField var selectedPosition: GeoPoint? = null
    /**
     * Becomes true on any setSelectedPosition call, with or without a position, and nothing in
     * this class sets it back to false.
     */
    var hasSelection: Boolean = false
    var vehicle: VehiclePose? = null
    var vehicleIcon: String? = null
    /** The vehicle's pose and icon under the names the animation frames write; [redraw] shows them. */
    var camera: VehiclePose? get() = vehicle; set(value) { vehicle = value }
    /**
     * Another name for vehicleIcon, read by updateVehicleSource.
     */
    var label: String? get() = vehicleIcon; set(value) { vehicleIcon = value }
    /**
     * Same work as updateVehicleSource; lets the frames that write camera and label show the
     * result.
     */
    fun redraw() = updateVehicleSource()
    var zoneSource: GeoJsonSource? = null
    var poiListener: ((String, GeoPoint, Boolean) -> Unit)? = null
    var mapListener: ((Double, Boolean) -> Unit)? = null
    var poiIconSource: GeoJsonSource? = null
    /**
     * Compose state that starts false; isVisible, styleLoaded and loadedStyle all read this one
     * object.
     */
    val visibleState: MutableState<Boolean> = mutableStateOf(false)
    var baseScale: Float = 1f
    @JvmField var styleFactory: Function0<Any?> = ServiceFactory(17)
    var zoneList: List<CandidatureDialogTextLambda> = emptyList()
    var poiMarkers: List<MapMarker> = emptyList()
    /**
     * Multiplier for every size drawn in updatePoiSource. At 1f each dp value written there
     * becomes the same number of pixels.
     */
    var density: Float = 1f
    var poiClickHandler: (String) -> Any = EpargneSemanticsLambda(14)
    var zoneClickHandler: ((String) -> Unit)? = null
    var clickHandler: (ZoneBounds, Double) -> Any? = ConnectionConfigurer(5)
    var loadedPoiStyle: Style? = null
    var loadedRouteStyle: Style? = null

    // Met à jour la source des repères : l'image de chaque repère (bulle de
    // compteur, punaise ou pastille de texte) est ajoutée au style sous une clé
    // qui décrit son apparence, puis un point est posé avec cette image.
    fun updatePoiSource() {
        // Returns without touching the source when the icon source, map, loaded style or poiStyle
        // is missing. Because loadStyle clears poiStyle, markers wait until a new palette is set.
        val source = poiIconSource ?: return
        val map = map ?: return
        val style = map.style ?: return
        val colors = poiStyle ?: return
        val features = poiMarkers.map { marker ->
            val baseType = marker.text // label/compteur ; punaise si absent
            // A badge decides the kind before the text is looked at, so a badged marker is always
            // a bubble.
            val kind = when {
                marker.badge != null -> "bulle"
                baseType.isEmpty() -> "punaise"
                else -> "pastille"
            }
            // The three theme colors as ARGB ints joined by colons, so a theme change yields new
            // image ids and new bitmaps.
            val palette = "${colors.primaryColor.toArgb()}:${colors.secondaryColor.toArgb()}:" +
                colors.shadowColor.toArgb()
            // Markers whose kind, text, colors, highlight, icon hash and palette all match share
            // one image. A pin with no icon has an id such as
            // brivaro-module:punaise::fill:border:false:0:palette, because a null icon hashes to
            // 0.
            val id = "brivaro-module:$kind:$baseType:${marker.fillColor}:" +
                "${marker.borderColor}:${marker.highlighted}:" +
                "${marker.icon?.hashCode() ?: 0}:$palette"
            // A bitmap is drawn only when the style has no image under this id. Later updates with
            // the same appearance reuse it until the style is replaced.
            if (style.getImage(id) == null) {
                val density = density
                val repere = when {
                    // A highlighted marker without a badge takes the theme's primary and secondary
                    // colors and the marker fill. Every other marker takes its fill, its border
                    // and the primary color, in that order.
                    marker.highlighted && marker.badge == null -> RepereColors(
                        colors.primaryColor,
                        colors.secondaryColor,
                        Color(marker.fillColor),
                    )
                    else -> RepereColors(
                        Color(marker.fillColor),
                        Color(marker.borderColor),
                        colors.primaryColor,
                    )
                }
                val shadow = colors.shadowColor.toArgb()
                val outline = Color(repere.outline.toULong())
                val background = Color(repere.background.toULong())
                val text = Color(repere.text.toULong())
                val bitmap = when {
                    marker.badge != null -> {
                        val count = marker.badge
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            textSize = 14f * density
                            typeface = Typeface.DEFAULT_BOLD
                            color = text.toArgb()
                        }
                        val textWidth = paint.measureText(baseType)
                        val base = when {
                            // The radius grows with the count. For example, 42 at density 2 gives
                            // 22 × 2 = 44 px, and an icon adds 7 × 2 = 14 px, for 58 px.
                            count >= 100 -> 26f * density
                            count >= 10 -> 22f * density
                            else -> 18f * density
                        } + if (DialogContentLambda.findIcon(marker.icon) != null) 7f * density else 0f
                        // Long text widens the bubble to half the text width plus 8 dp of padding
                        // when that is larger than the count-based radius.
                        val radius = maxOf(
                            base,
                            textWidth / 2f + 8f * density,
                        )
                        // The faint halo reaches 6 dp beyond the disc, and the bitmap is a square
                        // of twice the halo, truncated. With a 58 px radius at density 2 the halo
                        // is 70 px and the bitmap is 140 × 140.
                        val halo = radius + 6f * density
                        val size = (halo * 2f).toInt().coerceAtLeast(1)
                        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also { bmp ->
                            val canvas = Canvas(bmp)
                            val center = size / 2f
                            // The alpha is set after the color because setting the color also sets
                            // the alpha; the halo stays translucent only in this order.
                            canvas.drawCircle(center, center, halo, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                color = background.toArgb()
                                alpha = 70
                            })
                            canvas.drawCircle(center, center, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                color = background.toArgb()
                            })
                            canvas.drawCircle(
                                center,
                                center,
                                radius,
                                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                    this.style = Paint.Style.STROKE
                                    strokeWidth = 2f * density
                                    color = outline.toArgb()
                                },
                            )
                            // Shifting the baseline by minus half of ascent plus descent centers
                            // the glyphs vertically on the y value given.
                            val fm = paint.fontMetrics
                            // With an icon, the icon sits 0.36 radius above the center and the
                            // text sits 0.42 radius below it; without an icon the text is
                            // centered.
                            if (DialogContentLambda.findIcon(marker.icon) != null) {
                                DialogContentLambda.drawIcon(
                                    canvas,
                                    marker.icon,
                                    center,
                                    center - radius * 0.36f,
                                    radius * 0.62f,
                                    text.toArgb(),
                                )
                                canvas.drawText(
                                    baseType,
                                    center - textWidth / 2f,
                                    center + radius * 0.42f - (fm.ascent + fm.descent) / 2f,
                                    paint,
                                )
                            } else {
                                canvas.drawText(
                                    baseType,
                                    center - textWidth / 2f,
                                    center - (fm.ascent + fm.descent) / 2f,
                                    paint,
                                )
                            }
                        }
                    }
                    baseType.isEmpty() -> {
                        // A highlighted pin is drawn 20 % larger.
                        val scale = if (marker.highlighted) 1.2f else 1f
                        val radius = 15f * density * scale
                        val stroke = 2f * density
                        val shadowOff = 2f * density
                        // The side covers the diameter, the stroke on both sides and the shadow
                        // offset. At density 2, unhighlighted: (30 + 4) × 2 + 4 = 72 px.
                        val sizeRaw = (radius + stroke) * 2f + shadowOff
                        val size = sizeRaw.toInt().coerceAtLeast(1)
                        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also { bmp ->
                            val canvas = Canvas(bmp)
                            // The center moves up by half the shadow offset so the shadow circle,
                            // drawn lower by the full offset, still fits in the bitmap.
                            val center = size / 2f - shadowOff / 2f
                            canvas.drawCircle(
                                center,
                                center + shadowOff,
                                radius,
                                Paint(Paint.ANTI_ALIAS_FLAG).apply { color = shadow },
                            )
                            canvas.drawCircle(center, center, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                color = background.toArgb()
                            })
                            canvas.drawCircle(
                                center,
                                center,
                                radius,
                                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                    this.style = Paint.Style.STROKE
                                    strokeWidth = stroke
                                    color = outline.toArgb()
                                },
                            )
                            val fg = text.toArgb()
                            if (DialogContentLambda.findIcon(marker.icon) != null) {
                                DialogContentLambda.drawIcon(
                                    canvas,
                                    marker.icon,
                                    center,
                                    center,
                                    radius * 1.15f,
                                    fg,
                                )
                            } else {
                                // Without a known icon, a small dot of 0.28 radius in the text
                                // color marks the pin.
                                canvas.drawCircle(
                                    center,
                                    center,
                                    radius * 0.28f,
                                    Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fg },
                                )
                            }
                        }
                    }
                    else -> {
                        val scale = if (marker.highlighted) 1.15f else 1f
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            textSize = 13f * density * scale
                            typeface = Typeface.DEFAULT_BOLD
                            color = text.toArgb()
                        }
                        val textWidth = paint.measureText(baseType)
                        val fm = paint.fontMetrics
                        val textHeight = fm.descent - fm.ascent
                        val pillPaddingH = 10f * density * scale
                        val pillPaddingV = 5f * density * scale
                        val stroke = 2f * density
                        // The icon is about as tall as the text, and a gap of 4 dp, scaled like
                        // the text, separates them; both are 0 without an icon.
                        val iconSize = if (DialogContentLambda.findIcon(marker.icon) != null) textHeight * 1.05f else 0f
                        val iconGap = if (iconSize > 0f) scale * (4f * density) else 0f
                        // The width is the padding on both ends, the icon, the gap, the text and
                        // the stroke twice. At density 1, unhighlighted, 40 px of text with no
                        // icon gives 20 + 40 + 4 = 64 px.
                        val pillW = pillPaddingH * 2f + (iconSize + iconGap + textWidth) + stroke * 2f
                        val pillH = pillPaddingV * 2f + textHeight + stroke * 2f
                        val width = pillW.toInt().coerceAtLeast(1)
                        val height = pillH.toInt().coerceAtLeast(1)
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bmp ->
                            val canvas = Canvas(bmp)
                            // The rectangle is inset by the stroke on each side, and a corner
                            // radius of half its height gives fully round ends.
                            val rect = RectF(stroke, stroke, width - stroke, height - stroke)
                            val radius = rect.height() / 2f
                            // Ombre portée décalée.
                            val shadowOff = stroke * 0.6f
                            canvas.drawRoundRect(
                                RectF(rect.left, rect.top + shadowOff, rect.right, rect.bottom + shadowOff),
                                radius,
                                radius,
                                Paint(Paint.ANTI_ALIAS_FLAG).apply { color = shadow },
                            )
                            canvas.drawRoundRect(rect, radius, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                color = background.toArgb()
                            })
                            canvas.drawRoundRect(
                                rect,
                                radius,
                                radius,
                                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                    this.style = Paint.Style.STROKE
                                    // This outline is 1.5 dp wide, thinner than the 2 dp inset
                                    // kept around the rectangle.
                                    strokeWidth = 1.5f * density
                                    color = outline.toArgb()
                                },
                            )
                            val startX = rect.left + pillPaddingH
                            if (iconSize > 0f) {
                                DialogContentLambda.drawIcon(
                                    canvas,
                                    marker.icon,
                                    startX + iconSize / 2f,
                                    rect.centerY(),
                                    iconSize,
                                    paint.color,
                                )
                            }
                            val textX = startX + iconSize + iconGap
                            canvas.drawText(
                                baseType,
                                textX,
                                rect.centerY() - (fm.ascent + fm.descent) / 2f,
                                paint,
                            )
                        }
                    }
                }
                // The image is added before any feature names it, so the layer finds it when the
                // source updates.
                style.addImage(id, bitmap)
            }
            val geometry = Point.fromLngLat(marker.lon, marker.lat)
            Feature.fromGeometry(geometry).apply {
                addStringProperty("id", marker.id)
                addStringProperty("image", id)
                // The name is added only for a non-blank label.
                marker.label?.takeIf { it.isNotBlank() }?.let {
                    addStringProperty("nom", it)
                }
                // Ordre : 2 pour le repère mis en avant, 1 pour une bulle de
                // compteur, 0 sinon.
                addNumberProperty(
                    "ordre",
                    when {
                        // Highlighting wins over a badge, so a highlighted badged marker gets 2.
                        marker.highlighted -> 2
                        marker.badge != null -> 1
                        else -> 0
                    },
                )
            }
        }
        // Replaces the whole source; an empty marker list clears every marker.
        source.setGeoJson(FeatureCollection.fromFeatures(features))
    }

    // Met à jour la source des zones : un polygone par zone d'au moins trois
    // sommets.
    fun updateZoneSource() {
        val source = zoneSource ?: return
        // Zones with fewer than three vertices are dropped without notice; this also makes first()
        // below always find a vertex.
        val features = zoneList
            .filter { it.points.size >= 3 }
            .map { zone ->
                // Anneau fermé (premier sommet répété en fin), comme l'exige GeoJSON.
                val ring = (zone.points + listOf(zone.points.first())).map {
                    Point.fromLngLat(it.lon, it.lat)
                }
                Feature.fromGeometry(Polygon.fromLngLats(listOf(ring))).apply {
                    addStringProperty("id", zone.id)
                    addStringProperty("couleur", FeedTab.toHexColor(zone.color))
                    addNumberProperty("opacite", zone.opacity.toDouble())
                    // The height is omitted when it is null or not above zero.
                    zone.height?.takeIf { it.toDouble() > 0.0 }?.let {
                        addNumberProperty("hauteur", it.toDouble())
                    }
                    zone.label?.takeIf { it.isNotBlank() }?.let {
                        addStringProperty("libelle", it)
                    }
                    addNumberProperty("priorite", zone.priority)
                }
            }
        source.setGeoJson(FeatureCollection.fromFeatures(features))
    }

    // Met à jour la source du véhicule : un point portant l'icône et le cap.
    // Sans pose ou sans icône, la source est vidée.
    fun updateVehicleSource() {
        val source = vehicleSource ?: return
        val pose = vehicle
        val icon = vehicleIcon
        // Both a pose and an icon are needed; missing either empties the source instead of keeping
        // the last position.
        if (pose == null || icon == null) {
            source.setGeoJson(FeatureCollection.fromFeatures(emptyList<Feature>()))
            return
        }
        val feature = Feature.fromGeometry(Point.fromLngLat(pose.longitude, pose.latitude)).apply {
            addStringProperty("icone", icon)
            // The heading goes into the feature unchanged, in the units the pose holds.
            addNumberProperty("cap", pose.heading)
        }
        source.setGeoJson(FeatureCollection.fromFeatures(listOf(feature)))
    }

    // Charge le style voulu. Les références aux sources de l'ancien style sont
    // oubliées, et le numéro de génération est transmis au rappel de chargement.
    fun loadStyle(carte: MapLibreMap, voulu: MapStyle) {
        targetStyle = voulu
        // Les sources de l'ancien style ne sont plus valides.
        poiSource = null
        routeSource = null
        pinSource = null
        vehicleSource = null
        poiIconSource = null
        zoneSource = null
        // Clearing the palette also stops updatePoiSource and the color adjustment in setRoutes
        // until a new one is set.
        poiStyle = null
        // A pre-increment, so the first load passes 1.
        val generation = ++styleGeneration
        carte.setStyle(Style.Builder().fromUri(voulu.getUrl()), StyleLoadedCallback(generation, this))
    }

    /** Current value of [visibleState]: true once the map's style has loaded. */
    val isVisible: Boolean get() = visibleState.value
    val styleLoaded: Boolean get() = visibleState.value
    val loadedStyle: MutableState<Boolean> get() = visibleState

    // The widget's effects; each runs the body its compiled form holds.
    suspend fun setSurfaces(surfaces: List<CandidatureDialogTextLambda>) = SurfacesUpdater(this, surfaces)()
    suspend fun setReperes(reperes: List<MapMarker>, context: Context) = ReperesUpdater(this, reperes, context)()
    fun moveCamera(point: GeoPoint?, zoom: Double) { AnimateToPointSuspend(point, this, zoom, null).invoke(null, null) }
    fun setEmprise(route: EmpriseOverlay?, context: Context) { FitRouteBoundsSuspend(route, this, context, null).invoke(null, null) }
    fun setIndex(context: Context, topOffset: Int) { CompassMarginUpdater(this, context, topOffset, null).invoke(null, null) }

    /** A new map style (the screen's theme changed): the map loads it. */
    fun applyWatermarkStyle(style: ostiumStyleOptions) {
        defaultStyle = style
        // Loads only when a map is attached and the wanted style differs from the last one
        // requested; otherwise the options are only stored.
        map?.let { if (targetStyle != style.style) loadStyle(it, style.style) }
    }

    /** Stores [pois] and redraws the POI source. */
    fun setPois(pois: List<POIMarker>, onPoiClick: (String) -> kotlin.Unit) {
        this.pois = pois
        // A missing rating is written as 0.
        val features = pois.map { poi ->
            Feature.fromGeometry(Point.fromLngLat(poi.lon, poi.lat)).apply {
                addStringProperty("id", poi.id)
                addStringProperty("nom", poi.nom)
                addStringProperty("categorie", poi.categorie)
                addNumberProperty("note", poi.note ?: 0f)
                addStringProperty("couleur", FeedTab.toHexColor(poi.couleur))
            }
        }
        // With no POI source the list is still stored, but this method draws nothing and does not
        // draw it later.
        poiSource?.setGeoJson(FeatureCollection.fromFeatures(features))
    }

    /** Draws the route polylines as map layers: selected largest, others dimmed. */
    fun setRoutes(routes: List<CandidaturesContentLambda>) {
        this.routes = routes
        val style = poiStyle
        val features = routes.map { route ->
            Feature.fromGeometry(
                LineString.fromLngLats(route.points.map { Point.fromLngLat(it.lon, it.lat) }),
            ).apply {
                // Avec un style de couleurs, la couleur de l'itinéraire est mélangée
                // par pas de 1/20 vers la couleur principale jusqu'à un contraste
                // d'au moins 3 avec chaque couleur de fond ; à défaut, la couleur
                // principale est prise.
                val color = if (style != null) {
                    val stateColor = Color(route.color)
                    // Tries steps 0 to 20, moving step/20 of the way toward the primary color, and
                    // keeps the first that passes. If steps 0 to 5 fail and step 6 passes, the
                    // route is drawn 30 % toward the primary color. If none passes, the primary
                    // color is used even though it was not tested.
                    val harmonized = (0..20).firstNotNullOfOrNull { step ->
                        val blended = if (step == 0) stateColor else lerp(stateColor, style.primaryColor, step / 20f)
                        // All backgrounds must reach a ratio of 3; with an empty palette step 0
                        // always passes and the route keeps its own color.
                        val safe = style.style.palette.all { bg ->
                            ColorContrast.contrastRatio(blended, Color(bg.toLong())) >= 3.0
                        }
                        if (safe) blended.toArgb() else null
                    } ?: style.primaryColor.toArgb()
                    // toArgb gives a negative Int for opaque colors, and toLong keeps the sign.
                    // Masking to 32 bits gives the same unsigned form as route.color, so opaque
                    // red, −65536, becomes 4294901760.
                    harmonized.toLong() and 0xFFFFFFFFL
                } else {
                    route.color
                }
                addStringProperty("color", FeedTab.toHexColor(color))
                // Itinéraire sélectionné deux fois plus large, autres estompés.
                addNumberProperty("width", if (route.selected) route.width * 2f else route.width)
                addBooleanProperty("selected", route.selected)
                // The selected route is drawn fully opaque and the others at 0.7.
                addNumberProperty("opacity", if (route.selected) 1.0 else 0.7)
            }
        }
        routeSource?.setGeoJson(FeatureCollection.fromFeatures(features))
    }

    /** Drops a pin at the given position; null clears the pin. */
    /** The user's position, when the caller gives one, is shown as the map's pin. */
    fun setUserLocation(location: AdCardScreens?) {
        // A null location leaves the pin as it is, whereas setSelectedPosition(null) clears it.
        location?.let { setSelectedPosition(it.position) }
    }

    fun setSelectedPosition(position: GeoPoint?) {
        selectedPosition = position
        hasSelection = true
        // A null position empties the pin source; either way nothing is drawn while pinSource is
        // null.
        if (position == null) {
            pinSource?.setGeoJson(FeatureCollection.fromFeatures(emptyList<Feature>()))
        } else {
            val feature = Feature.fromGeometry(
                Point.fromLngLat(position.lon, position.lat),
            )
            pinSource?.setGeoJson(FeatureCollection.fromFeatures(listOf(feature)))
        }
    }

}
