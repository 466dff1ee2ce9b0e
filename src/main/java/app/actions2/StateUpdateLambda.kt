/*
 * Routes values from UI callbacks into writes on one shared MutableState, with an integer kind
 * picking the branch. Most kinds cast the argument to String and then either copy it, strip it to
 * digits (often capped at six), or accept it only when it passes a check. Others store a fixed
 * value, a toggled Boolean, a layout center or a dp height. Kinds 28 and above return a negated
 * Boolean instead of writing, while every other kind returns Unit.
 */
package app.actions2

import android.content.res.Resources

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import app.intro.IntroState
import com.brivaro.app.domain.swap.EstimationSwap
import com.brivaro.app.domain.swap.Swap

/** Shared callback that updates [state]; [kind] selects how the received value is handled. */
class StateUpdateLambda(
    private val kind: Int,
    state: MutableState<*>,
) : (Any?) -> Any? {
    /**
     * The cast is erased at runtime, so nothing checks that a branch's value matches the state's
     * real type; a mismatch only shows up where the state is read.
     */
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    /**
     * Each branch starts by casting p1, so an argument of the wrong type throws ClassCastException
     * before the state is touched.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val text = p1 as String
                state.value = text
            }

            1 -> {
                val filtre = p1 as String
                // Keeps the digits in order and then only the first six, so "12-34 5678" becomes
                // "123456".
                state.value = buildString { for (char in filtre) if (char.isDigit()) append(char) }.take(6)
            }

            2 -> {
                // Only the argument's type is checked; the state gets the fixed "recap" whatever
                // the estimation holds.
                p1 as EstimationSwap
                state.value = "recap"
            }

            3 -> {
                val code = p1 as String
                state.value = buildString { for (char in code) if (char.isDigit()) append(char) }.take(6)
            }

            4 -> {
                p1 as Swap
                state.value = ""
            }

            5 -> {
                val text = p1 as String
                state.value = text
            }

            6 -> {
                p1 as Swap
                state.value = false
            }

            7 -> {
                val filtre = p1 as String
                state.value = buildString { for (char in filtre) if (char.isDigit()) append(char) }
            }

            8 -> {
                val code = p1 as String
                state.value = buildString { for (char in code) if (char.isDigit()) append(char) }.take(6)
            }

            9 -> {
                val filtre = p1 as String
                state.value = buildString { for (char in filtre) if (char.isDigit()) append(char) }
            }

            10 -> {
                val filtre = p1 as String
                state.value = buildString { for (char in filtre) if (char.isDigit()) append(char) }
            }

            11 -> {
                val filtre = p1 as String
                // Digits and dots both pass, with no limit on dots, so "1,5.0a" becomes "15.0" and
                // "1.2.3" stays as it is.
                state.value = buildString {
                    for (char in filtre) if (char.isDigit() || char == '.') append(char)
                }
            }

            12 -> {
                val text = p1 as String
                state.value = text
            }

            13 -> {
                val text = p1 as String
                state.value = text
            }

            14 -> {
                val text = p1 as String
                state.value = text
            }

            15 -> {
                val coordonnees = p1 as LayoutCoordinates
                val rect = coordonnees.boundsInRoot()
                // The center goes into this state, and the whole rectangle, in root coordinates,
                // is also written to IntroState.targetBounds.
                state.value = rect.center
                IntroState.targetBounds.value = rect
            }

            16 -> {
                val text = p1 as String
                // Input over 120 characters is dropped, which keeps the previous text rather than
                // storing a truncated one.
                if (text.length <= 120) state.value = text
            }

            17 -> {
                val tel = p1 as String
                state.value = tel
            }

            18 -> {
                val text = p1 as String
                state.value = text
            }

            19 -> {
                val code = p1 as String
                state.value = buildString { for (char in code) if (char.isDigit()) append(char) }.take(6)
            }

            20 -> {
                val code = p1 as String
                state.value = buildString { for (char in code) if (char.isDigit()) append(char) }.take(6)
            }

            21 -> {
                val code = p1 as String
                state.value = buildString { for (char in code) if (char.isDigit()) append(char) }.take(6)
            }

            22 -> {
                val clavier = p1 as IntSize
                // Converts the pixel height to dp with the system density; for example, 840 px at
                // density 2.625 gives 320.dp.
                state.value = (clavier.height / Resources.getSystem().displayMetrics.density).dp
            }

            23 -> {
                val montant = p1 as String
                // Accepts at most four digits, so "12a" or "12345" leave the state unchanged,
                // while an empty string is accepted.
                if (montant.length <= 4 && montant.all { it.isDigit() }) state.value = montant
            }

            24 -> {
                val text = p1 as String
                state.value = text
            }

            25 -> {
                val filtre = p1 as String
                // all is true for an empty string, so clearing the field stores "".
                if (filtre.all(Char::isDigit)) state.value = filtre
            }

            26 -> {
                p1 as Boolean
                // Toggles the stored Boolean whatever value arrives, so the state must already
                // hold a Boolean.
                state.value = !(state.value as Boolean)
            }

            27 -> {
                val filtre = p1 as String
                if (filtre.all(Char::isDigit)) state.value = filtre
            }

            28 -> {
                p1 as ModalBottomSheetValue
                // Returns the negation without writing it, so the state is read but left
                // unchanged.
                return !(state.value as Boolean)
            }

            else -> {
                // Any kind outside 0 to 28 behaves the same as kind 28.
                p1 as ModalBottomSheetValue
                return !(state.value as Boolean)
            }
        }
        return Unit
    }
}
