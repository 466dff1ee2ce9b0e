package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import app.ui.screens.Parcours
import app.ui.screens.ParcoursCharge
import app.ui.screens.ParcoursErreur
import app.ui.screens.ThemeSetup
import org.json.JSONObject

/**
 * The steps a service asks of me (extra `parcours`: its `etapes` and the `constatId` the face step
 * reports to), each opened by name (glue `app.payment.ReferenceRouter` 8, which holds its gestures;
 * its Compose content is in no file). [state] is a [ParcoursCharge], or a [ParcoursErreur].
 */
class ActiviteParcours : AppCompatActivity() {
    val state = mutableStateOf<Any?>(null)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        state.value = runCatching { JSONObject(intent.getStringExtra("parcours")!!) }.fold({ p ->
            val etapes = p.optJSONArray("etapes")
            ParcoursCharge(Parcours(List(etapes?.length() ?: 0) { etapes!!.getString(it) }, p.optString("constatId").ifEmpty { null }))
        }, { ParcoursErreur("Ce service n’a pas transmis ses étapes.") })
    }
}
