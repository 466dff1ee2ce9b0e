package plis

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.ui.compat.composeIn
import app.ui.screens.PlisLoadCoroutine
import com.brivaro.id.ActivitePlis
import com.brivaro.id.R
import kotlinx.coroutines.launch

/**
 * My mail page (`ComposeContentLambda` kind 19's content, built as kind 2): a wait, the plis that
 * services delivered to me (newest first, as the page's effect loads them), or the failure with a
 * retry; a pli opens to its sender, subject and date. The page's two flags and its other value,
 * which no file reads, are taken as passed.
 */
class PlisActions(
    @Suppress("UNUSED_PARAMETER") drapeau: MutableState<Boolean>,
    private val erreur: MutableState<Any?>,
    private val activity: ActivitePlis,
    @Suppress("UNUSED_PARAMETER") valeur: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") drapeau2: MutableState<Boolean>,
    private val enCours: MutableState<Boolean>,
    private val plis: MutableState<List<Any?>>,
    private val ouvert: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer, changed) { Page() }

    /** Loads the plis again: the wait shows and the failure clears first. */
    private fun recharger() {
        enCours.value = true
        erreur.value = null
        activity.lifecycleScope.launch(block = PlisLoadCoroutine(activity, enCours, plis, erreur, null))
    }

    @Composable
    private fun Page() {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.section_plis))
            val pli = ouvert.value as Map<*, *>?
            when {
                pli != null -> {
                    BackHandler { ouvert.value = null }
                    Text(pli["objet"]?.toString().orEmpty())
                    Text(pli["expediteur"]?.toString().orEmpty())
                    pli["date"]?.let { Text(it.toString()) }
                    TextButton(onClick = { ouvert.value = null }) { Text(stringResource(R.string.partage_bouton_retour)) }
                }
                enCours.value -> CircularProgressIndicator()
                erreur.value != null -> {
                    Text(erreur.value.toString())
                    Button(onClick = ::recharger) { Text(stringResource(R.string.section_reessayer)) }
                }
                plis.value.isEmpty() -> Text(stringResource(R.string.section_vide))
                else -> plis.value.forEach { p ->
                    val e = p as Map<*, *>
                    OutlinedButton(onClick = { ouvert.value = e }) { Text(e["objet"]?.toString().orEmpty()) }
                    Text(e["expediteur"]?.toString().orEmpty())
                }
            }
        }
    }
}
