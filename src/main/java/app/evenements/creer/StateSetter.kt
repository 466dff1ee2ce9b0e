/*
 * Serves as a value-change callback for many inputs that share a MutableState<Any?>, choosing its
 * behaviour from the numeric kind fixed at construction. Each call casts its argument to the type
 * its branch expects, may filter or limit it, writes it into state and returns Unit. Kind 6 is the
 * exception: it returns a Boolean and writes nothing. A wrong argument type makes the cast throw.
 */
package app.evenements.creer

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import app.maps.GeoPoint
import app.timer.TimerState
import app.timer.TimerStatus
import app.ui.composables.ActionEvent
import app.ui.composables.ActionOption
import com.brivaro.app.domain.fil.GroupeStoriesDuFil

// Value-change callback writing into [state]; [kind] selects the filtering applied first.
class StateSetter(val kind: Int, val state: MutableState<Any?>) : (Any?) -> Any? {
    /**
     * The cast happens first in each branch, so a mismatched argument throws before state is
     * touched and the old value stays.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            // Plain store with no limit. Kinds 8, 16 to 22 and 26 to 28 do the same, and 17 also
            // accepts null.
            0 -> {
                val text = obj as String
                state.value = text
                return Unit
            }
            // Truncates rather than rejects, so a 150-character paste keeps its first 100
            // characters.
            1 -> {
                val text2 = obj as String
                state.value = text2.take(100)
                return Unit
            }
            // Keeps only digits, then the first 12. For example, "+33 6 12-34" becomes "33612",
            // and a 15-digit input is cut to 12. Character.isDigit also accepts non-ASCII digits.
            2 -> {
                val text3 = obj as String
                val mutableState = state
                val sb = StringBuilder()
                for (i in 0 until text3.length) {
                    val charAt = text3[i]
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt)
                    }
                }
                mutableState.value = sb.toString().take(12)
                return Unit
            }
            // Uses the same digit filter as kind 2 but caps at 7 digits, so "12a3456789" becomes
            // "1234567".
            3 -> {
                val text4 = obj as String
                val mutableState2 = state
                val sb2 = StringBuilder()
                for (i2 in 0 until text4.length) {
                    val charAt2 = text4[i2]
                    if (Character.isDigit(charAt2)) {
                        sb2.append(charAt2)
                    }
                }
                mutableState2.value = sb2.toString().take(7)
                return Unit
            }
            4 -> {
                val text5 = obj as String
                state.value = text5.take(2000)
                return Unit
            }
            5 -> {
                // The object branches (5, 23 and 25) store the cast reference directly.
                val groupeStoriesDuFil = obj as GroupeStoriesDuFil
                state.value = groupeStoriesDuFil
                return Unit
            }
            // Returns false only when the new sheet value is Hidden and the TimerState held in
            // state has status Active, and true otherwise. State must hold a TimerState when the
            // value is Hidden, or that cast throws.
            6 -> {
                val modalBottomSheetValue = obj as ModalBottomSheetValue
                return modalBottomSheetValue != ModalBottomSheetValue.Hidden || (state.value as TimerState).status != TimerStatus.Active
            }
            // Accept-or-ignore: the whole string is stored only if every character is a digit.
            // "12a" leaves the old value in place, while an empty string is stored because the
            // loop ends at once.
            7 -> {
                val text6 = obj as String
                var i3 = 0
                while (true) {
                    if (i3 >= text6.length) {
                        state.value = text6
                        break
                    } else if (!Character.isDigit(text6[i3])) {
                        break
                    } else {
                        i3++
                    }
                }
                return Unit
            }
            8 -> {
                val text7 = obj as String
                state.value = text7
                return Unit
            }
            // Kinds 9 and 11 store the Float as given.
            9 -> {
                state.value = obj as Float
                return Unit
            }
            // Applies the same all-digit accept-or-ignore check as kind 7.
            10 -> {
                val text8 = obj as String
                var i4 = 0
                while (true) {
                    if (i4 >= text8.length) {
                        state.value = text8
                        break
                    } else if (!Character.isDigit(text8[i4])) {
                        break
                    } else {
                        i4++
                    }
                }
                return Unit
            }
            11 -> {
                state.value = obj as Float
                return Unit
            }
            12 -> {
                state.value = obj as Boolean
                return Unit
            }
            // Truncates to 1000 characters; kinds 4 and 14 cut at 2000.
            13 -> {
                val text9 = obj as String
                state.value = text9.take(1000)
                return Unit
            }
            14 -> {
                val text10 = obj as String
                state.value = text10.take(2000)
                return Unit
            }
            15 -> {
                // The argument is only checked to be a GeoPoint, and state is then set to null
                // whatever point arrives.
                obj as GeoPoint
                state.value = null
                return Unit
            }
            16 -> {
                val text11 = obj as String
                state.value = text11
                return Unit
            }
            17 -> {
                // This is the only branch whose cast accepts null, so a null argument clears the
                // state.
                val text12 = obj as String?
                state.value = text12
                return Unit
            }
            18 -> {
                val text13 = obj as String
                state.value = text13
                return Unit
            }
            19 -> {
                val text14 = obj as String
                state.value = text14
                return Unit
            }
            20 -> {
                val text15 = obj as String
                state.value = text15
                return Unit
            }
            21 -> {
                val text16 = obj as String
                state.value = text16
                return Unit
            }
            22 -> {
                val text17 = obj as String
                state.value = text17
                return Unit
            }
            23 -> {
                val actionOption = obj as ActionOption
                state.value = actionOption
                return Unit
            }
            // Applies the all-digit check of kind 7 plus a nine-character limit. "123456789" is
            // stored, but "1234567890" or "12 3" leaves the old value instead of being cut.
            24 -> {
                val text18 = obj as String
                var i5 = 0
                while (true) {
                    if (i5 >= text18.length) {
                        if (text18.length <= 9) {
                            state.value = text18
                        }
                        break
                    } else if (!Character.isDigit(text18[i5])) {
                        break
                    } else {
                        i5++
                    }
                }
                return Unit
            }
            25 -> {
                val actionEvent = obj as ActionEvent
                state.value = actionEvent
                return Unit
            }
            26 -> {
                val text19 = obj as String
                state.value = text19
                return Unit
            }
            27 -> {
                val text20 = obj as String
                state.value = text20
                return Unit
            }
            28 -> {
                val text21 = obj as String
                state.value = text21
                return Unit
            }
            else -> {
                // Every other kind, including negative ones, lands here. Strings of up to 200
                // characters are stored whole, and longer ones are dropped rather than cut, so a
                // 201-character paste keeps the previous value.
                val text22 = obj as String
                if (text22.length <= 200) {
                    state.value = text22
                }
                return Unit
            }
        }
    }
}
