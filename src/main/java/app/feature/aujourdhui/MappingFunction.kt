/*
 * Maps one argument to a result chosen by a fixed integer kind, so one class can serve as many
 * small lambdas. Depending on the kind, it reads an id or name from a data object, sets semantics
 * on a Compose node, configures a JSON builder, builds a step transition or sets a layer's alpha.
 * The kind is set at construction, and invoke branches on it once per call, with no other state.
 */
package app.feature.aujourdhui


import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading

import inscription.DivisionSelection
import inscription.InscriptionStep
import app.feature.inscription.SlideOffset
import app.ui.state.ContentVisibility


import com.brivaro.app.data.atis.CompetenceDemandee
import com.brivaro.app.data.atis.OffreReverse
import com.brivaro.app.data.atis.PredictionTalent
import com.brivaro.app.data.atis.TalentSkill
import com.brivaro.app.data.messaging.NonLusResponse
import com.brivaro.app.domain.swap.OffreEspeces
import com.brivaro.app.domain.swap.Swap
import com.stripe.android.model.CardBrand

import kotlinx.serialization.json.JsonBuilder

/**
 * Fonction à un argument dont le comportement est choisi par [kind] : lecture d'identifiants,
 * sémantique, fabriques de ViewModel, transitions et combinaison de flux de champs.
 */
internal class MappingFunction(
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each kind casts obj to the type it expects, so passing the wrong type throws
     * ClassCastException. Kinds that only cause side effects return Unit. Kinds 5, 6, 19 and 22–28
     * (Stripe internals, README) are dropped and take the last branch.
     */
    override operator fun invoke(obj: Any?): Any? {
        // One Unit value is shared by every side-effect-only branch, so each of them returns the
        // same result.
        val unit: Unit = Unit
        val other: Any? = when (kind) {
            0 -> (obj as NonLusResponse).total
            1 -> {
                // The cast is the whole step: a non-Swap argument throws, and a Swap yields Unit.
                obj as Swap
                unit
            }
            2 -> {
                val semanticsPropertyReceiver = obj as SemanticsPropertyReceiver
                semanticsPropertyReceiver.heading()
                unit
            }
            3 -> (obj as Swap).id
            4 -> (obj as OffreEspeces).id
            7 -> {
                val builder = obj as JsonBuilder
                // Lets decoding skip JSON fields that the target classes do not declare, instead
                // of failing on them.
                builder.ignoreUnknownKeys = true
                unit
            }
            8 -> {
                val fn = obj as AnimatedContentTransitionScope<InscriptionStep>
                // Direction comes from enum order: moving from the step with ordinal 1 to ordinal
                // 2 gives forward true, while going back from 2 to 1, or staying on the same step,
                // gives false.
                val forward = fn.targetState.ordinal > fn.initialState.ordinal
                // SlideOffset gets the direction plus 0 for the entering side and 1 for the
                // leaving side; each side also fades, and togetherWith runs both animations at
                // once.
                slideInHorizontally(initialOffsetX = SlideOffset(forward, 0)).plus(fadeIn()) togetherWith
                    slideOutHorizontally(targetOffsetX = SlideOffset(forward, 1)).plus(fadeOut())
            }
            9 -> {
                obj as String
                unit
            }
            10 -> (obj as DivisionSelection).division.id
            11 -> (obj as TalentSkill).id
            12 -> (obj as CompetenceDemandee).nom
            13 -> (obj as PredictionTalent).id
            14 -> (obj as OffreReverse).id
            15 -> {
                val semanticsPropertyReceiver = obj as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = "Activer le recrutement inversé"
                unit
            }
            16 -> { val semanticsPropertyReceiver3 = obj as SemanticsPropertyReceiver
                semanticsPropertyReceiver3.contentDescription = "Voir ma carrière"
                unit }
            17 -> { val semanticsPropertyReceiver4 = obj as SemanticsPropertyReceiver
                semanticsPropertyReceiver4.contentDescription = "Recrutement inversé"
                unit }
            18 -> { val semanticsPropertyReceiver5 = obj as SemanticsPropertyReceiver
                semanticsPropertyReceiver5.contentDescription = "Décliner"
                unit }
            20 -> { val graphicsLayerScope = obj as GraphicsLayerScope
                // Reads the shared hidden flag on each layer update; alpha 0 makes the content
                // invisible but it keeps its layout space.
                graphicsLayerScope.alpha = if (ContentVisibility.hidden.value) 0f else 1f
                unit }
            21 -> (obj as CardBrand).code
            else -> { obj as String
                unit }
        }
        return other
    }
}
