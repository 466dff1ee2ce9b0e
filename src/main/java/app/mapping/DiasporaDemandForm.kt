package app.mapping

import androidx.compose.runtime.Composable
import wallet.ConfirmationSheets

/**
 * The PIN confirmation of a payment (the app's sheet, [ConfirmationSheets.ConfirmationSheet]) under
 * the names the savings screens give it: [onConfirm] (or [onPay]) gets the PIN typed.
 */
@Composable
fun DiasporaDemandForm(
    title: String,
    summary: String,
    inProgress: Boolean,
    errorMessage: String?,
    onPay: ((String) -> Unit)? = null,
    onCancel: () -> Unit,
    onConfirm: ((String) -> Unit)? = null,
) = ConfirmationSheets.ConfirmationSheet(title, summary, inProgress, errorMessage, { pin -> (onConfirm ?: onPay)?.invoke(pin) }, onCancel)

/** The same sheet under the names the plans screen gives it. */
@Composable
fun DiasporaDemandForm(title: String, subtitle: String, isScreen: Boolean, error: String?, onDismiss: () -> Unit, onAction: (String) -> Unit) =
    ConfirmationSheets.ConfirmationSheet(title, subtitle, isScreen, error, onAction, onDismiss)

/** The same sheet under the names the finance detail screen gives it. */
@Composable
fun DiasporaDemandForm(title: String, estimation: CharSequence, isLoading: Boolean, errorMessage: String?, onDismiss: () -> Unit, onSubmit: (String) -> Unit) =
    ConfirmationSheets.ConfirmationSheet(title, estimation.toString(), isLoading, errorMessage, onSubmit, onDismiss)

/** The same sheet under the names the diaspora send screen gives it (no fee summary until the simulation returns). */
@Composable
@JvmName("DiasporaDemandFormEnvoi")
fun DiasporaDemandForm(destinataireNom: String, resumeFrais: String?, loading: Boolean, erreur: String?, onDismiss: () -> Unit, onSubmit: (String) -> Unit) =
    ConfirmationSheets.ConfirmationSheet(destinataireNom, resumeFrais.orEmpty(), loading, erreur, onSubmit, onDismiss)
