package app.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.screens.ApplicationsLoadCoroutine
import com.brivaro.id.ActiviteApplications
import kotlinx.coroutines.launch

/** The identity app's page of the services I let log me in ([ActiviteApplications]). */
object ApplicationsContent {
    /**
     * Each service by name, with its gesture: « Retirer » withdraws its access, « Signer » signs it
     * again (one gesture at a time); then what the last gesture did.
     */
    @Composable @JvmStatic
    fun Applications() {
        val activite = LocalContext.current as ActiviteApplications
        val scope = rememberCoroutineScope()
        LaunchedEffect(activite) { activite.reload() }
        Column {
            activite.applications.value.forEach { application ->
                val id = application.optString("id")
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(application.optString("service"), Modifier.weight(1f))
                    OutlinedButton(
                        onClick = { activite.busyId.value = id; scope.launch { ApplicationsLoadCoroutine(activite, id).load() } },
                        enabled = activite.busyId.value == null,
                    ) { Text(if (application.optBoolean("retire")) "Signer" else "Retirer") }
                }
            }
            activite.message.value?.let { Text(it) }
        }
    }

    /** The page under the name the compiled lambda `LambdaSingletons.applicationsLambda` calls. */
    @Composable @JvmStatic
    fun show() = Applications()

    /**
     * The same page drawn from what it is handed (the glue `app.airtime.ComposableContentRenderer` 13):
     * [titre], each of [applications] by its service with « Retirer » ([onRetirer] with it), then
     * [message] if any, and « Retour » ([onRetour]).
     */
    @Composable @JvmStatic
    fun applicationsContent(applications: List<*>, titre: String, message: String?, onRetirer: (Any?) -> Unit, onRetour: () -> Unit) = Column {
        Text(titre)
        applications.forEach { application ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text((application as? org.json.JSONObject)?.optString("service") ?: application.toString(), Modifier.weight(1f))
                OutlinedButton(onClick = { onRetirer(application) }) { Text("Retirer") }
            }
        }
        message?.let { Text(it) }
        OutlinedButton(onClick = onRetour) { Text("Retour") }
    }
}
