package com.brivaro.id

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payment.ReferenceRouter
import app.ui.composables.ThemedSurface
import app.ui.screens.Parcours
import app.ui.screens.ParcoursCharge
import app.ui.screens.ParcoursErreur
import app.ui.screens.ThemeSetup
import org.json.JSONObject

/**
 * The steps a service asks of me (extra `parcours`: its `etapes` and the `constatId` the face step
 * reports to), each a button that opens it by name (glue `app.payment.ReferenceRouter` 8, which holds
 * its gestures). [state] is a [ParcoursCharge], or a [ParcoursErreur], whose message the page shows.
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
        val ouvrir = ReferenceRouter(1, this, ActiviteParcours::class.java, "ouvrir", "ouvrir(Ljava/lang/String;)V", 0, 8)
        setContent {
            ThemedSurface {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.section_parcours))
                    when (val s = state.value) {
                        is ParcoursCharge -> s.parcours.etapes.forEach { e -> OutlinedButton(onClick = { ouvrir(e) }) { Text(e) } }
                        is ParcoursErreur -> Text(s.message)
                    }
                }
            }
        }
    }
}
