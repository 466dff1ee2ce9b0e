/*
 * Turns one incoming value into what a wrapped callback expects, picking one of 27 conversions by
 * an integer code. Most kinds cast the input to String, then filter it or wrap it: digits only,
 * uppercase, TextSaisi, Saisi.Texte, or a ValueUpdater or BienFieldUpdater carrying a fixed code.
 * They call the callback and return Unit. Kind 0 instead returns a copied form, and kind 6 returns
 * the PreviewView it built. Any other kind throws IllegalArgumentException.
 */
package app.transport.interurbain

import android.content.Context
import androidx.camera.view.PreviewView
import app.assistant.ValueUpdater
import app.immobilier.screens.BienFieldUpdater
import app.payment.TextSaisi
import com.brivaro.app.domain.immobilier.Saisi
import com.brivaro.app.domain.transport.PreferencesTrajet

// Several single-argument callbacks sharing one class; [kind] selects which one runs.
class InputMappingFunction(
    val callback: Function1<Any?, Any?>,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The casts are not checked against kind, so a value of the wrong type for the chosen kind
     * throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val formulaire = o as FormulaireTrajet
            // The callback gets the current preferences and must return a PreferencesTrajet; every
            // other field of the form is kept by copy.
            formulaire.copy(preferences = callback(formulaire.preferences) as PreferencesTrajet)
        }
        1 -> {
            // Example: "06 12-34 56 789 0" keeps its digits "061234567890" and is cut to
            // "061234567".
            val chiffres = (o as String).filter { it.isDigit() }.take(9)
            callback(chiffres)
            Unit
        }
        2 -> {
            // Uppercasing comes before truncation, so the callback never receives more than 40
            // characters.
            val nettoye = (o as String).uppercase().take(40)
            callback(nettoye)
            Unit
        }
        3 -> {
            val s = o as String
            // Only purely numeric input is forwarded.
            if (s.all { it.isDigit() }) {
                // all is true for an empty string, so clearing the field still forwards "", while
                // "12a" is dropped without any call.
                callback(s)
            }
            Unit
        }
        4 -> {
            callback(o as String)
            Unit
        }
        5 -> {
            callback(TextSaisi(o as String))
            Unit
        }
        6 -> {
            // A new view is built on each call from the Context passed in, and the callback sees
            // it before it is returned.
            val view = PreviewView(o as Context, null)
            view.scaleType = PreviewView.ScaleType.FILL_CENTER
            callback(view)
            view
        }
        7 -> {
            // "42" gives 42, while "4x" or null gives null.
            callback((o as String?)?.toIntOrNull())
            Unit
        }
        8 -> {
            // Kinds 8 to 16 differ only in the code given to ValueUpdater, and only kind 16
            // accepts null text.
            callback(ValueUpdater(o as String, 24))
            Unit
        }
        9 -> {
            callback(ValueUpdater(o as String, 22))
            Unit
        }
        10 -> {
            callback(ValueUpdater(o as String, 26))
            Unit
        }
        11 -> {
            callback(ValueUpdater(o as String, 23))
            Unit
        }
        12 -> {
            callback(ValueUpdater(o as String, 25))
            Unit
        }
        13 -> {
            callback(ValueUpdater(o as String, 21))
            Unit
        }
        14 -> {
            callback(ValueUpdater(o as String, 28))
            Unit
        }
        15 -> {
            callback(ValueUpdater(o as String, 29))
            Unit
        }
        16 -> {
            callback(ValueUpdater(o as String?, 27))
            Unit
        }
        17 -> {
            // The BienFieldUpdater codes do not follow kind order: kind 21 passes 4 and kind 22
            // passes 3.
            callback(BienFieldUpdater(o as String, 0))
            Unit
        }
        18 -> {
            callback(BienFieldUpdater(o as String, 1))
            Unit
        }
        19 -> {
            callback(BienFieldUpdater(o as String, 2))
            Unit
        }
        20 -> {
            // Example: "12 34 ab 56" keeps digits and spaces, giving "12 34  56", cut to 18
            // characters.
            val concatene = (o as String).filter { it.isDigit() || it == ' ' }.take(18)
            callback(concatene)
            Unit
        }
        21 -> {
            callback(BienFieldUpdater(o as String, 4))
            Unit
        }
        22 -> {
            callback(BienFieldUpdater(o as String, 3))
            Unit
        }
        23 -> {
            callback(BienFieldUpdater(o as String, 5))
            Unit
        }
        24 -> {
            callback(Saisi.Texte(o as String))
            Unit
        }
        25 -> {
            callback(BienFieldUpdater(o as String, 16))
            Unit
        }
        26 -> {
            // The input is passed on as it is, with no cast, so null and any type go through.
            callback(o)
            Unit
        }
        else -> throw IllegalArgumentException("InputMappingFunction kind $kind")
    }
}
