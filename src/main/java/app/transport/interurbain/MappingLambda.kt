/*
 * Bundles many unrelated one-argument transformations into a single (Any?) -> Any? class, with the
 * constructor's kind choosing which one invoke runs. Each branch casts the argument to the type it
 * expects, so a caller must pair each kind with a matching argument, or the cast throws
 * ClassCastException. The branches cover text labels, integer sort keys, identifier extraction,
 * semantics and graphics-layer setup that return Unit, lazy sequences, and screens built from a
 * string id. Any kind not listed falls to the else branch.
 */
package app.transport.interurbain

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import app.cart.LieuScreen
import com.stripe.android.uicore.forms.FormFieldEntry
import app.immobilier.screens.BienDetailScreen
import app.immobilier.screens.SejourFicheScreen
import app.navigation.screens.EvenementDetailScreen
import app.navigation.screens.ItemDetailScreen
import app.restaurant.screen.RestaurantScreen
import com.brivaro.app.data.carte.EtapeItineraire
import com.brivaro.app.data.cartemodule.ModuleCarteInfo
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.data.cartemodule.RegroupementCarte
import com.brivaro.app.data.cartemodule.ZoneModule
import com.brivaro.app.domain.transport.ArretTrajet
import com.brivaro.app.domain.transport.Course
import kotlin.reflect.KClass
import marketplace.screens.MarketplaceDetailScreen
import org.koin.ext.getFullName

/** Lambdas de transformation regroupées : [kind] choisit celle qui s'applique. */
class MappingLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            val arret = p1 as ArretTrajet
            // Builds "ville (lieu)", or just the city when lieu is null or blank, matching the
            // stops row of the detail sheet.
            arret.ville + (arret.lieu?.takeIf { l -> l.isNotBlank() }?.let { l -> " ($l)" } ?: "")
        }
        2 -> p1 as Int
        // Kinds 3, 4, 16 and 18 negate their argument, so 5 becomes -5 and ascending order by the
        // result is descending order by the input; Int.MIN_VALUE negates to itself.
        3 -> -(p1 as Int)
        4 -> -(p1 as Int)
        5 -> run {
            val etape = p1 as EtapeItineraire
            // distanceMetres is appended directly after the instruction, with no separator.
            etape.instruction + etape.distanceMetres
        }
        6 -> (p1 as Course).id
        7 -> run {
            // Kinds 7, 8 and 9 are identical: an entry's value when isComplete is true, otherwise
            // null.
            val f = p1 as FormFieldEntry
            if (f.isComplete) f else null
        }?.value
        8 -> run {
            val f = p1 as FormFieldEntry
            if (f.isComplete) f else null
        }?.value
        9 -> run {
            val f = p1 as FormFieldEntry
            if (f.isComplete) f else null
        }?.value
        // Kinds 11 and 12 set a fixed testTag on the semantics receiver and return Unit.
        11 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "LinkLogoIcon"
            Unit
        }
        12 -> {
            (p1 as SemanticsPropertyReceiver).testTag = "CircularProgressIndicator"
            Unit
        }
        13 -> (p1 as KClass<*>).getFullName()
        // Offscreen compositing renders the layer into its own buffer before it is drawn.
        14 -> {
            (p1 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
            Unit
        }
        // Joins module key and object id with "|", so cle "bus" and id "42" give "bus|42".
        15 -> run {
            val pair = p1 as Pair<*, *>
            val m = pair.first as ModuleCarteInfo
            val o = pair.second as ObjetCarteModule
            "${m.cle}|${o.id}"
        }
        16 -> -(p1 as Int)
        17 -> (p1 as ObjetCarteModule).id
        18 -> -(p1 as Int)
        19 -> p1 as Int
        // Kinds 20 and 21 return lazy Sequences: a group's objets, or the annonces of the map
        // entry's ZoneModule value.
        20 -> (p1 as RegroupementCarte).objets.asSequence()
        21 -> run {
            val e = p1 as Map.Entry<*, *>
            (e.value as ZoneModule).annonces.asSequence()
        }
        22 -> (p1 as ObjetCarteModule).annonce?.jeton
        // Kinds 23–28 and the else branch each build a screen from a String id. SejourFicheScreen
        // gets fixed extra arguments: null, null, 1, null, null and an empty list.
        23 -> BienDetailScreen(p1 as String)
        24 -> SejourFicheScreen(p1 as String, null, null, 1, null, null, emptyList())
        25 -> EvenementDetailScreen(p1 as String)
        26 -> LieuScreen(p1 as String)
        27 -> MarketplaceDetailScreen(p1 as String)
        28 -> RestaurantScreen(p1 as String)
        else -> ItemDetailScreen(p1 as String)
    }
}
