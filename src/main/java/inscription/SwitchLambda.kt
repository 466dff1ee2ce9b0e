/*
 * Packs many small one-argument lambdas into one class, where each instance holds a boolean and an
 * integer type. invoke casts its argument to the type that case expects and applies the boolean to
 * it. The cases cover slide offsets, data-class copies with one boolean field replaced, semantics
 * labels, layer alpha and a step-change transition. Case 14 creates new instances of types 15 and
 * 16 to serve as slide offset functions.
 */
package inscription

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import app.transfer.TransferUiState
import com.brivaro.app.domain.immobilier.EtapePublication
import com.brivaro.app.domain.transport.PreferencesTrajet
import paymentsheet.ui.PaymentSheetUiState
import state.ContentState

/** Lambdas capturing a single boolean; [type] selects which one is run. */
class SwitchLambda(val switch: Boolean, val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (type) {
        // Returns a third of the input, negated when switch is false, so 300 gives 100 when true
        // and -100 when false. Type 1 flips the sign rule.
        0 -> (p1 as Int).let { if (!switch) -it else it } / 3
        1 -> (p1 as Int).let { if (switch) -it else it } / 3
        // copy() keeping every other field as it is
        2 -> (p1 as PreferencesTrajet).let { it.copy(it.component1(), it.component2(), switch, it.component4(), it.component5()) }
        3 -> (p1 as PreferencesTrajet).let { it.copy(it.component1(), it.component2(), it.component3(), switch, it.component5()) }
        4 -> (p1 as PreferencesTrajet).let { it.copy(it.component1(), switch, it.component3(), it.component4(), it.component5()) }
        5 -> (p1 as PreferencesTrajet).let { it.copy(switch, it.component2(), it.component3(), it.component4(), it.component5()) }
        6 -> (p1 as PreferencesTrajet).let { it.copy(it.component1(), it.component2(), it.component3(), it.component4(), switch) }
        // Returns the value true in place of the state when switch is set, and otherwise returns
        // the state unchanged.
        7 -> (p1 as ContentState).let { if (switch) true else it }
        8 -> { p1 as SemanticsPropertyReceiver; p1.contentDescription = if (switch) "Masquer le solde" else "Afficher le solde"; Unit }
        // A null state passes through as null.
        9 -> (p1 as PaymentSheetUiState?)?.let { PaymentSheetUiState.withFlag(it, switch) }
        10 -> (p1 as TransferUiState).let {
            it.copy(
                it.component1(), it.component2(), it.component3(), it.component4(), it.component5(), switch,
                it.component7(), it.component8(), it.component9(), it.component10(), it.component11(),
                it.component12(), it.component13()
            )
        }
        11 -> { p1 as SemanticsPropertyReceiver; p1.contentDescription = if (switch) "Replier le panneau" else "Déplier le panneau"; Unit }
        12 -> { p1 as GraphicsLayerScope; p1.alpha = if (switch) 1f else .45f; Unit }
        // Only a false switch hides the node from accessibility services, and true leaves it
        // untouched.
        13 -> { p1 as SemanticsPropertyReceiver; if (!switch) p1.invisibleToUser(); Unit }
        14 -> {
            val stepDirection = p1 as AnimatedContentTransitionScope<EtapePublication>
            when {
                // A true switch swaps content with no animation at all.
                switch -> EnterTransition.None togetherWith ExitTransition.None
                else -> {
                    // The direction comes from enum ordinals: moving from ordinal 1 to 2 is
                    // forward. In that case, entering content slides in from +width/4 and old
                    // content leaves toward -width/4, and going back mirrors both.
                    val forward = stepDirection.targetState.ordinal > stepDirection.initialState.ordinal
                    (slideInHorizontally(tween(320), SwitchLambda(forward, 15) as (Int) -> Int) +
                        fadeIn(tween(320)) togetherWith
                        slideOutHorizontally(tween(220), SwitchLambda(forward, 16) as (Int) -> Int) +
                        fadeOut(tween(220)))
                }
            }
        }
        // Same sign rule as type 0 but a quarter, so width 400 gives 100 when true and -100 when
        // false.
        15 -> (p1 as Int).let { if (!switch) -it else it } / 4
        16 -> (p1 as Int).let { if (switch) -it else it } / 4
        else -> throw IllegalArgumentException("SwitchLambda type $type")
    }
}
