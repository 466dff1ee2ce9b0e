/*
 * Builds the registration form from one immutable state object. Every field shows a value from
 * InscriptionFormState and reports each edit through its own callback, so the caller must copy the
 * state with the new value for the typing to show. A separate entry point draws only a full-width
 * submit button through composeIn, for callers that hold a Composer directly.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import app.ui.components.PrimaryButton
import com.brivaro.id.R

/** The registration form's fields as typed (`InscriptionContentLambda`): [genre] "F" or "M" once picked, [erreur] and [envoiEnCours] the sending's. */
data class InscriptionFormState(
    val prenom: String, val nom: String, val telephone: String, val dateNaissance: String,
    val genre: String?, val motDePasse: String, val erreur: String?, val envoiEnCours: Boolean,
)

/** The registration form's submit button « [label] », full width, that runs [onSubmit]. */
object InscriptionFormContent {
    /**
     * Runs the button under the given composer, with the caller's changed flags passed through
     * unchanged.
     */
    @JvmStatic
    fun FormContent(changed: Int, onSubmit: () -> Unit, composer: Composer, label: String) =
        composeIn(composer, changed) { PrimaryButton(label, onSubmit, fullWidth = true) }

    /**
     * The identity app's registration form: each field with its setter, the birth date by its picker
     * ([onNaissance]), « Créer mon compte » ([onEnvoyer]) and « J’ai déjà un compte » ([onConnexion]).
     */
    @Composable @JvmStatic
    fun show(
        etat: InscriptionFormState, onPrenom: (String) -> Unit, onNom: (String) -> Unit, onTelephone: (String) -> Unit,
        onNaissance: () -> Unit, onGenre: (String) -> Unit, onMotDePasse: (String) -> Unit, onEnvoyer: () -> Unit, onConnexion: () -> Unit,
    ) = Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        OutlinedTextField(etat.prenom, onPrenom, label = { Text(stringResource(R.string.inscription_prenom)) })
        OutlinedTextField(etat.nom, onNom, label = { Text(stringResource(R.string.inscription_nom)) })
        OutlinedTextField(etat.telephone, onTelephone, label = { Text(stringResource(R.string.inscription_telephone)) })
        // The birth date is never typed: tapping runs onNaissance, and the button shows the date
        // once it is set, or the placeholder label while dateNaissance is empty.
        OutlinedButton(onClick = onNaissance) { Text(etat.dateNaissance.ifEmpty { stringResource(R.string.inscription_naissance) }) }
        Row {
            // There are two chips, F and M. A chip is selected only when genre equals its letter,
            // so a null genre leaves both off, and a tap passes that letter to onGenre.
            listOf("F" to R.string.inscription_femme, "M" to R.string.inscription_homme).forEach { (g, libelle) ->
                FilterChip(etat.genre == g, { onGenre(g) }, label = { Text(stringResource(libelle)) })
            }
        }
        // PasswordVisualTransformation masks only the display; onMotDePasse still receives the
        // plain text.
        OutlinedTextField(etat.motDePasse, onMotDePasse, label = { Text(stringResource(R.string.identifiant_mot_de_passe)) }, visualTransformation = PasswordVisualTransformation())
        // The sending's error, when there is one, shows above the submit button.
        etat.erreur?.let { Text(it) }
        // Disabled while envoiEnCours, so a second tap cannot start another sending before the
        // first ends.
        Button(onClick = onEnvoyer, enabled = !etat.envoiEnCours) { Text(stringResource(R.string.section_inscription)) }
        TextButton(onClick = onConnexion) { Text(stringResource(R.string.inscription_deja_compte)) }
    }
}
