/*
 * One callback class serves many screens, with an integer mode fixed at construction. For each
 * mode it casts the argument to the expected type, then writes a derived value and a companion
 * flag or message into two Compose states. A wrong argument type throws ClassCastException at the
 * cast.
 */
package app.ui.screenmodel

import androidx.compose.runtime.MutableState
import app.maps.GeoPoint
import app.maps.MapStyle
import com.brivaro.app.data.repositories.TransfertDiaspora
import com.brivaro.app.domain.fenvanor.RechargeMobileMoneyResultat
import com.brivaro.app.domain.wallet.normaliserMidSaisi
import location.LocationStatus

// Lambda partagée : selon `kind`, écrit la valeur reçue dans deux `MutableState`.
internal class StateSetterLambda(
    private val valueState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val r = p1 as RechargeMobileMoneyResultat
                valueState.value = "Recharge initiée (réf. ${r.providerRef}) — confirmez sur votre téléphone."
                errorState.value = ""
            }
            // Mode 1 only checks that the argument is a GeoPoint, then clears the value and sets
            // the second state to false.
            1 -> { @Suppress("UNUSED_VARIABLE") val g = p1 as GeoPoint; valueState.value = null; errorState.value = false }
            2 -> { valueState.value = p1 as MapStyle; errorState.value = false }
            3 -> { valueState.value = p1 as String; errorState.value = true }
            4 -> { valueState.value = null; errorState.value = p1 as String }
            5 -> { valueState.value = p1 as TransfertDiaspora; errorState.value = null }
            6 -> { valueState.value = normaliserMidSaisi(p1 as String); errorState.value = null }
            7 -> {
                val t = p1 as String
                // Text starting with +224 is cut to 13 characters, so +22461234567890 becomes
                // +224612345678. Empty text resets the value to the bare prefix, and any other
                // text leaves the value unchanged.
                if (t.startsWith("+224")) valueState.value = t.take(13) else if (t.isEmpty()) valueState.value = "+224"
                errorState.value = null
            }
            8 -> { valueState.value = false; errorState.value = p1 as String }
            9 -> { valueState.value = p1 as String; errorState.value = false }
            11 -> {
                val r = p1 as Map<*, *>
                // A missing or non-true entry counts as denied, so the result is true if either
                // the fine or the coarse permission is granted.
                val fine = r["android.permission.ACCESS_FINE_LOCATION"] == true || r["android.permission.ACCESS_COARSE_LOCATION"] == true
                valueState.value = fine
                errorState.value = if (fine) LocationStatus.EN_COURS else LocationStatus.REFUSEE
            }
            12 -> { valueState.value = p1 as String; errorState.value = "" }
            // Modes 13 and 14, and any unlisted mode such as 10, store the string and clear the
            // second state.
            13 -> { valueState.value = p1 as String; errorState.value = null }
            14 -> { valueState.value = p1 as String; errorState.value = null }
            else -> { valueState.value = p1 as String; errorState.value = null }
        }
    }
}
