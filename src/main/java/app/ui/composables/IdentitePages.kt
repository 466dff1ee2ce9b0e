/*
 * Pages of the identity app built from plain Material pieces. Each page only shows the values
 * passed in and hands every action to a callback, so the caller owns the state; only the shares
 * page keeps two values of its own. Where both are given, the error text wins over the message.
 * Pages that take enCours disable some action buttons while it is true, but never the Retour,
 * Annuler or step buttons. The shares and company pages read JSON objects, where optString gives
 * empty text for a missing key.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.carte.ActionInvoker
import app.ui.screens.SignatureCallback
import app.ui.screens.SignatureState
import com.brivaro.id.ActiviteSignature
import org.json.JSONObject
import partage.PartageItem

// The identity app's Compose pages, drawn by the glue `aide.screens.ComposeLambda` 9–12.

/** « Mes applications »: each service I let log me in, with « Retirer »; the last message or refusal. */
@Composable
fun ApplicationsContent(liens: List<String>, message: String?, erreur: String?, onRetirer: (String) -> Unit, onRetour: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        (erreur ?: message)?.let { Text(it) }
        // An empty list shows this line, and the Retour button below is still drawn.
        if (liens.isEmpty()) Text("Aucune application.")
        liens.forEach { lien ->
            Row {
                Text(lien, Modifier.weight(1f).padding(top = 12.dp))
                // Retirer hands back the row's own string, so the caller removes the link by its
                // text.
                TextButton(onClick = { onRetirer(lien) }) { Text("Retirer") }
            }
        }
        TextButton(onClick = onRetour) { Text("Retour") }
    }
}

/**
 * « Mes partages »: the data I may share ([EtatPartages.champs]) to tick, the share set up in
 * short ([resume]), my secret code and « Partager »; the shares made, each with « Révoquer » and its link
 * sent on (glue [ActionInvoker] 15).
 */
@Composable
fun PartagesContent(
    etat: EtatPartages, resume: String, message: String?, enCours: Boolean,
    onSaisir: (PartagesState) -> Unit, onCreer: (String) -> Unit, onRevoquer: (String) -> Unit, onRetour: () -> Unit,
) {
    // The selection and duration live only here; remember keeps them across recompositions, but
    // they reset when the page leaves composition. Duration starts at 60 and nothing on this page
    // changes it.
    var partage by remember { mutableStateOf(PartagesState(emptySet(), 60)) }
    // The typed code leaves the page only through onCreer, when Partager is tapped.
    var code by remember { mutableStateOf("") }
    Column(Modifier.padding(16.dp)) {
        message?.let { Text(it) }
        for (champ in etat.champs) {
            // champs must hold PartageItem values, or this cast throws.
            val id = (champ as PartageItem).id
            Row {
                // Ticking adds the id and unticking removes it; the new state is stored first and
                // then passed to onSaisir, so the caller sees what the page now holds. Example:
                // selection {a}, tick b gives {a, b}.
                Checkbox(checked = id in partage.selection, onCheckedChange = {
                    partage = partage.copy(selection = if (it) partage.selection + id else partage.selection - id)
                    onSaisir(partage)
                })
                // The label comes from CredentialStore.CHAMPS, or the raw id when the map has no
                // entry for it.
                Text(app.ui.screens.CredentialStore.CHAMPS[id] ?: id, Modifier.padding(top = 12.dp))
            }
        }
        // resume comes from the caller, so it reflects only what onSaisir has reported.
        Text(resume)
        OutlinedTextField(value = code, onValueChange = { code = it }, label = { Text("Code secret") })
        // Partager needs no work in progress, a non-empty code and at least one ticked field.
        // Example: code "1234" with nothing ticked keeps it disabled.
        Button(onClick = { onCreer(code) }, enabled = !enCours && code.isNotEmpty() && partage.selection.isNotEmpty()) { Text("Partager") }
        for (fait in etat.partages) {
            val p = fait as JSONObject
            Row {
                // Shown as "code · expireLe"; a missing key shows as empty text on its side of the
                // dot.
                Text(p.optString("code") + " · " + p.optString("expireLe"), Modifier.weight(1f).padding(top = 12.dp))
                // Revocation passes the share's id, read with getString, which throws
                // JSONException when id is absent.
                TextButton(onClick = { onRevoquer(p.getString("id")) }, enabled = !enCours) { Text("Révoquer") }
                // ActionInvoker gets action 15, the current context and the pair (verificationUrl,
                // code); its bound invoke is the click handler.
                TextButton(onClick = ActionInvoker(15, LocalContext.current, p.optString("verificationUrl") to p.optString("code"))::invoke) { Text(stringResource(com.brivaro.id.R.string.partages_partager_lien)) }
            }
        }
        TextButton(onClick = onRetour) { Text("Retour") }
    }
}

/** The envelope's page: its text, « Signer » (the sheet opens), « Refuser » and « Annuler ». */
@Composable
fun SignatureContent(v: SignatureState, enCours: Boolean, message: String?, onSigner: () -> Unit, onRefuser: () -> Unit, onAnnuler: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        // The envelope's own text comes first, and the page's message below it.
        v.message?.let { Text(it) }
        message?.let { Text(it) }
        // Signer and Refuser lock while enCours, but Annuler stays available.
        Button(onClick = onSigner, enabled = !enCours) { Text("Signer") }
        TextButton(onClick = onRefuser, enabled = !enCours) { Text("Refuser") }
        TextButton(onClick = onAnnuler) { Text("Annuler") }
    }
}

/** The signing sheet: what is signed and « Je signe », which signs with this device's key. */
@Composable
fun FeuilleSignature(v: SignatureState, signature: ActiviteSignature) {
    Column(Modifier.padding(16.dp)) {
        v.message?.let { Text(it) }
        // Whether the button is enabled comes from the signature activity itself, not from a flag
        // passed in.
        Button(onClick = { signature.signer() }, enabled = !signature.enCours()) { Text("Je signe") }
    }
}

/**
 * My company's beneficial owners in three steps ([SignatureCallback.etape]): the list (each one
 * removed by [onChoisir] with its place), the new one's form, the declaration.
 */
@Composable
fun SocieteContent(
    etat: SignatureCallback, enCours: Boolean, message: String?, erreur: String?,
    onOuvrirDossier: () -> Unit, onChoisir: (Int) -> Unit, onDeposerPouvoir: () -> Unit, onActualiser: () -> Unit,
    onFormulaire: () -> Unit, onSaisir: (Any?) -> Unit, onPrecedent: () -> Unit, onSuivant: () -> Unit,
) {
    Column(Modifier.padding(16.dp)) {
        (erreur ?: message)?.let { Text(it) }
        // Step 0 lists the owners and 1 is the add form; any other value falls through to the
        // declaration.
        when (etat.etape) {
            0 -> {
                TextButton(onClick = onOuvrirDossier, enabled = !enCours) { Text("Ouvrir le dossier") }
                // onChoisir gets the row's index in beneficiaires, so the caller must look it up
                // in the same list order.
                etat.beneficiaires.forEachIndexed { i, b ->
                    Row {
                        Text(b.optString("nom"), Modifier.weight(1f).padding(top = 12.dp))
                        TextButton(onClick = { onChoisir(i) }, enabled = !enCours) { Text("Retirer") }
                    }
                }
            }
            1 -> {
                // The four labels map by position to saisie[0..3], so saisie needs at least four
                // entries. Each edit copies saisie, replaces entry i and hands the new list to
                // onSaisir. Example: typing in Téléphone changes index 1 only.
                listOf("Nom du bénéficiaire", "Téléphone", "Part du capital (%)", "Contrôle exercé").forEachIndexed { i, libelle ->
                    OutlinedTextField(value = etat.saisie[i], onValueChange = { t -> onSaisir(etat.saisie.toMutableList().also { it[i] = t }) }, label = { Text(libelle) })
                }
                Button(onClick = onFormulaire, enabled = !enCours) { Text("Ajouter") }
            }
            else -> {
                etat.declaresLe?.let { Text("Déclarés le $it") }
                // Declaring needs at least one owner in the list.
                Button(onClick = onDeposerPouvoir, enabled = !enCours && etat.beneficiaires.isNotEmpty()) { Text("Déclarer les bénéficiaires") }
            }
        }
        Row {
            // Précédent works only after step 0, and Suivant only below step 2; neither depends on
            // enCours.
            TextButton(onClick = onPrecedent, enabled = etat.etape > 0) { Text("Précédent") }
            TextButton(onClick = onActualiser, enabled = !enCours) { Text("Actualiser") }
            TextButton(onClick = onSuivant, enabled = etat.etape < 2) { Text("Suivant") }
        }
    }
}
