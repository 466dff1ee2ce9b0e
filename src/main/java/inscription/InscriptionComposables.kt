package inscription

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui.compat.composeIn
import app.ui.components.PrimaryButton
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** The registration steps' full-width button « [label] » that runs [onClick]. */
fun InscriptionButton(changed: Int, onClick: () -> Unit, composer: Composer, label: String) =
    composeIn(composer, changed) { PrimaryButton(label, onClick, fullWidth = true) }

/** The registration steps' full-width button « [label] », active when [enabled], its spinner while [loading]. */
fun primaryButton(changed: Int, onClick: () -> Unit, composer: Composer, label: String, enabled: Boolean, loading: Boolean) =
    composeIn(composer, changed) { PrimaryButton(label, onClick, isLoading = loading, enabled = enabled, fullWidth = true) }

/** A registration step's title. */
@Composable
fun InscriptionTitle(text: String) = Text(text, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)

/** A section numbered [numero]: « numero. [title] », [subtitle] under it when given, then [content] (restarted by `SectionLambda` 0). */
@Composable
fun titledSection(title: String, subtitle: String = "", numero: Int, content: @Composable () -> Any?) = Column {
    Text("$numero. $title", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
    if (subtitle.isNotEmpty()) Text(subtitle, style = MaterialTheme.typography.bodySmall)
    content()
}

/** A registration choice: [title] with [value] on the right, [subtitle] below; a tap runs [onClick]. */
@Composable
fun inscriptionRow(title: String, subtitle: String, value: String, onClick: () -> Unit) =
    app.airtime.FinanceTab.financeRow(title, subtitle, value, onClick)

/**
 * A registration field: [value] after [prefix], [label] above it, [placeholder] while empty; the
 * keyboard's done key runs [onDone].
 */
@Composable
@JvmName("inputField")
fun inputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    maxLines: Int = 1,
    singleLine: Boolean = true,
    prefix: String? = null,
    enabled: Boolean = true,
    onDone: (() -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) = OutlinedTextField(
    value, onValueChange, modifier.fillMaxWidth(), enabled = enabled,
    label = { Text(label) }, placeholder = placeholder?.let { { Text(it) } }, prefix = prefix?.let { { Text(it) } },
    trailingIcon = trailingIcon, singleLine = singleLine, maxLines = if (singleLine) 1 else maxLines,
    keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = if (onDone != null) ImeAction.Done else ImeAction.Default),
    keyboardActions = KeyboardActions(onDone = onDone?.let { done -> { done() } }),
)

/** The divisions to choose from: a tap hands one to [onSelect]; « Annuler » runs [onDismiss] (the glue `DispatchComposable` 14). */
@Composable
fun Options(options: List<DivisionSelection>, onSelect: (DivisionSelection) -> Unit, onDismiss: () -> Unit) = Column {
    options.forEach { option ->
        Text(option.division.id, Modifier.fillMaxWidth().clickable { onSelect(option) }.padding(vertical = 12.dp))
    }
    TextButton(onDismiss) { Text("Annuler") }
}

/** The division field [picker]: its label and its choice; a tap runs [onOpen], except while a call runs (the glue `DispatchComposable` 15). */
@Composable
fun Picker(state: DivisionPickerState, picker: DivisionPicker, onOpen: () -> Unit) = Column(
    Modifier.fillMaxWidth().clickable(enabled = !state.enCours, onClick = onOpen).padding(vertical = 8.dp),
) {
    Text(picker.libelle, style = MaterialTheme.typography.labelMedium)
    Text(picker.choix?.id ?: "Choisir", style = MaterialTheme.typography.bodyLarge)
}

/** A division field read-only: its label and the division chosen; under it the error when [showError] and none is chosen. */
@Composable
fun divisionPicker(state: DivisionPickerState, picker: DivisionPicker, showError: Boolean) = Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
    Text(picker.libelle, style = MaterialTheme.typography.labelMedium)
    Text(picker.choix?.let { it.libelle ?: it.id } ?: "Choisir", style = MaterialTheme.typography.bodyLarge)
    if (showError && picker.choix == null) Text(state.erreur ?: "Choisissez une division.", color = app.theme.AppColors.current().erreur)
}

/** The division search field « [libelle] »: what is typed, a tap runs [onOpen] (not while a call runs), « Effacer » [onClear]. */
@Composable
fun divisionPicker(state: DivisionPickerState, libelle: String, onOpen: () -> Unit, onClear: () -> Unit) = Column(
    Modifier.fillMaxWidth().clickable(enabled = !state.enCours, onClick = onOpen).padding(vertical = 8.dp),
) {
    Text(libelle, style = MaterialTheme.typography.labelMedium)
    Text(state.search.ifEmpty { "Choisir" }, style = MaterialTheme.typography.bodyLarge)
    if (state.search.isNotEmpty()) TextButton(onClear) { Text("Effacer") }
}

/** A step's error (the server's or the rules'), when there is one. */
@Composable
fun errorBanner(message: String?) {
    if (message != null) Text(message, color = app.theme.AppColors.current().error)
}

/** The sign-up screen's top (`ScreenContentLambda` 1): the step header with its way back, but on the welcome. */
@Composable
fun inscriptionHeader(state: InscriptionState, viewModel: InscriptionModel) {
    if (state.etape != InscriptionStep.BIENVENUE) {
        InscriptionStepHeader(state.etape, state.regles?.otpObligatoire ?: false, !state.enCours, viewModel::goBack)
    }
}

/** The sign-up screen's body (`ScreenContentLambda` 0): the current step once the rules are loaded, as `InscriptionScreen` draws it. */
@Composable
fun inscriptionContent(state: InscriptionState, viewModel: InscriptionModel) {
    if (state.regles == null) return
    val navigator = LocalNavigator.currentOrThrow
    val etat = androidx.compose.runtime.rememberUpdatedState(state)
    val config = app.navigation2.LocalAppConfig.current
    val otpEnabled = otp.currentOtpReader() != null
    androidx.compose.animation.AnimatedContent(state.etape, label = "etape-inscription") { etape ->
        StepContentLambda(viewModel, navigator, otpEnabled, config, etat)(this, etape)
    }
}

/** The sign-up screen's bottom (`ScreenContentLambda` 2) until the rules are loaded: their error with a retry, else the loader. */
@Composable
fun inscriptionFooter(state: InscriptionState, viewModel: InscriptionModel) {
    if (state.regles != null) return
    val erreur = state.erreur
    if (erreur != null) InscriptionReglesError(erreur, viewModel::chargerRegles) else app.intro.DividerLine()
}
