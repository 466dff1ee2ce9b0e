package app.maps

import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.math.ColorContrast
import app.theme.AppColors
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression.get
import org.maplibre.android.style.layers.CircleLayer
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory.circleColor
import org.maplibre.android.style.layers.PropertyFactory.circleRadius
import org.maplibre.android.style.layers.PropertyFactory.fillColor
import org.maplibre.android.style.layers.PropertyFactory.fillOpacity
import org.maplibre.android.style.layers.PropertyFactory.iconAllowOverlap
import org.maplibre.android.style.layers.PropertyFactory.iconImage
import org.maplibre.android.style.layers.PropertyFactory.iconRotate
import org.maplibre.android.style.layers.PropertyFactory.lineColor
import org.maplibre.android.style.layers.PropertyFactory.lineOpacity
import org.maplibre.android.style.layers.PropertyFactory.lineWidth
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource

/** A route line on the map: its points, colour (ARGB), width and whether it is the chosen one. */
data class CandidaturesContentLambda(
    val points: List<GeoPoint>,
    val color: Long,
    val width: Float = 4f,
    val selected: Boolean = false,
)

/** A zone drawn as a filled polygon (at least three points), with its colour and opacity. */
data class CandidatureDialogTextLambda(
    val id: String,
    val points: List<GeoPoint>,
    val color: Long,
    val opacity: Float = 0.3f,
    val height: Double? = null,
    val label: String? = null,
    val priority: Int = 0,
)

/**
 * A drawn marker: a pin when [text] is empty, a text pill otherwise, a counter bubble when
 * [badge] is set (a cluster); [icon] is a glyph drawn in it.
 */
data class MapMarker(
    val id: String,
    val lat: Double,
    val lon: Double,
    val text: String = "",
    val badge: Int? = null,
    val fillColor: Long,
    val borderColor: Long = 0xFFFFFFFFL,
    val highlighted: Boolean = false,
    val icon: String? = null,
    val label: String? = null,
) {
    /**
     * The form `MapUtils.buildMapItems` builds: [couleur] fills the pin, [compteur] is a sector's count,
     * [trace] its pictogram, [currentLabel] the title under it. The widget takes the text colour
     * from the fill ([textColor] is the same contrast).
     */
    constructor(
        id: String, latitude: Double, longitude: Double, label: String, couleur: Long, textColor: Long,
        compteur: Int? = null, estSelectionne: Boolean, trace: String?, currentLabel: String? = null,
    ) : this(id, latitude, longitude, label, compteur, couleur, highlighted = estSelectionne, icon = trace, label = currentLabel)
}

/** The map's tile style and the colours its markers and routes are drawn with. */
class ostiumStyleOptions(
    val style: MapStyle,
    val primaryColor: Color,
    val secondaryColor: Color,
    val shadowColor: Color,
) {
    /** The map's ground colour and a text colour readable on it (the map's credit chip). */
    val backgroundColor get() = Color(style.backgroundColor)
    val textColor get() = if (style.isDark) Color.White else Color(0xFF1F2937)
}

/** The style [style] (or the theme's light or dark map) in the app's current palette. */
@Composable
fun rememberWatermarkStyle(style: MapStyle?): ostiumStyleOptions {
    val palette = AppColors.current()
    return remember(style, palette) {
        ColorContrast.mapStyleFor(palette, style ?: if (palette.isDark) MapStyle.DARK else MapStyle.LIGHT)
    }
}

/** A marker's icon: a glyph (a letter or an emoji) drawn in the marker's text colour. */
object DialogContentLambda {
    fun findIcon(icon: String?): String? = icon?.takeIf { it.isNotBlank() }

    fun drawIcon(canvas: Canvas, icon: String?, cx: Float, cy: Float, size: Float, color: Int) {
        val glyph = findIcon(icon) ?: return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color; textSize = size * 0.8f }
        val fm = paint.fontMetrics
        canvas.drawText(glyph, cx - paint.measureText(glyph) / 2f, cy - (fm.ascent + fm.descent) / 2f, paint)
    }
}

/** The part of a route the camera frames, with the room the screen's bars take above and below. */
class EmpriseOverlay(
    @JvmField val points: List<GeoPoint>,
    @JvmField val topPadding: Int = 0,
    @JvmField val bottomPadding: Int = 0,
    @JvmField val zoom: Double = 16.0,
) {
    /**
     * A framing of the land plan: request number [demande] of zone [zone] (each request is a new
     * frame), [topPadding] dp under the screen's header, and [marge] dp more above and below.
     */
    constructor(points: List<GeoPoint>, demande: Int, topPadding: Int, zone: Int, marge: Int) :
        this(points, topPadding + marge, marge)
}

object FeedTab {
    /** `#rrggbb` of an ARGB colour, alpha left out (0xFF1F7A4D gives "#1f7a4d"). */
    fun toHexColor(argb: Long): String = "#" + (argb and 0xFFFFFFL).toString(16).padStart(6, '0')
}

/** [RepereColors] from Compose colours (the compiled class holds their packed values). */
fun RepereColors(fond: Color, texte: Color, contour: Color) =
    RepereColors(fond.value.toLong(), texte.value.toLong(), contour.value.toLong())

/**
 * Called when the style of load number [generation] is ready: a style loaded meanwhile wins. Adds
 * the app's sources and layers to the style, then draws what the map already holds on them.
 */
class StyleLoadedCallback(private val generation: Int, private val state: MapOverlays) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        if (generation != state.styleGeneration) return
        fun source(id: String) = GeoJsonSource(id).also { style.addSource(it) }
        state.zoneSource = source("brivaro-zones")
        state.routeSource = source("brivaro-routes")
        state.poiSource = source("brivaro-poi")
        state.poiIconSource = source("brivaro-modules")
        state.pinSource = source("brivaro-pin")
        state.vehicleSource = source("brivaro-vehicle")
        style.addLayer(FillLayer("brivaro-zones-layer", "brivaro-zones").withProperties(fillColor(get("couleur")), fillOpacity(get("opacite"))))
        style.addLayer(LineLayer("brivaro-routes-layer", "brivaro-routes")
            .withProperties(lineColor(get("color")), lineWidth(get("width")), lineOpacity(get("opacity"))))
        style.addLayer(CircleLayer("brivaro-poi-individual", "brivaro-poi").withProperties(circleColor(get("couleur")), circleRadius(7f)))
        style.addLayer(SymbolLayer("brivaro-modules-layer", "brivaro-modules").withProperties(iconImage(get("image")), iconAllowOverlap(true)))
        style.addLayer(CircleLayer("brivaro-pin-layer", "brivaro-pin").withProperties(circleColor("#e11d48"), circleRadius(8f)))
        style.addLayer(SymbolLayer("brivaro-vehicle-layer", "brivaro-vehicle")
            .withProperties(iconImage(get("icone")), iconRotate(get("cap")), iconAllowOverlap(true)))
        state.poiStyle = state.defaultStyle
        state.loadedPoiStyle = style; state.loadedRouteStyle = style
        state.visibleState.value = true
        state.pois?.let { state.setPois(it) {} }
        state.routes?.let { state.setRoutes(it) }
        if (state.hasSelection) state.setSelectedPosition(state.selectedPosition)
        state.updatePoiSource(); state.updateZoneSource(); state.updateVehicleSource()
    }
}
