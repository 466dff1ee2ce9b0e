package com.brivaro.id

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.ui.screens.ApiClient
import app.ui.screens.LoadControlesAction
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The checks of my ID ([app.ui.screens.LoadControlesAction] through [client]). Its views and steps
 * are in glue (`app.ui.carte.ActionInvoker`, `evralin.screens.ScreenActionLambda`) and in
 * `app.ui.screens.ControleResultListener`, not yet in the build.
 */
class ActiviteControle : AppCompatActivity() {
    lateinit var client: ApiClient
    /** Shown while a step of the check runs (glue carte `ActionInvoker` 11, [app.ui.screens.ControleTask]). */
    lateinit var attente: View

    /** The document chosen for the check, with its sides, chip (null: unknown) and whether it has formats. */
    var documentType: String? = null
    var faces = 2
    var hasChip: Boolean? = null
    var hasFormats = false

    /** My checks as `/moi/controles` lists them, newest first. */
    val controles = mutableStateOf<List<JSONObject>>(emptyList())
    val erreur = mutableStateOf<String?>(null)

    /** Reads my checks again, once a document is set up. */
    fun refresh() {
        lifecycleScope.launch { charger() }
    }

    suspend fun charger() {
        withContext(Dispatchers.IO) { LoadControlesAction(this@ActiviteControle).invoke(this) }
            .onSuccess { r -> val l = r.getJSONArray("controles"); controles.value = List(l.length()) { l.getJSONObject(it) }; erreur.value = null }
            .onFailure { erreur.value = it.message }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        attente = ProgressBar(this).apply { visibility = View.GONE }
        setContentView(FrameLayout(this).apply { addView(attente, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)) })
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
