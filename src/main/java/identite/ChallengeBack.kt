/*
 * Draws the secret-code page purely from states held by `ActiviteCodeSecret`. It reads and writes
 * those states and does no checking itself. Its two buttons run `SecretCodeAction` on the
 * activity, with kind 4 to validate and kind 3 to start over.
 */
package identite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import app.ui.screens.SecretCodeAction
import com.brivaro.id.ActiviteCodeSecret
import com.brivaro.id.R

/** The secret-code page (`ComposeContentLambda` kind 18): the code typed, then confirmed, and taken up again. */
class ChallengeBack(private val activity: ActiviteCodeSecret) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer, changed) { Page() }

    @Composable
    private fun Page() {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null `pendingValue` means the code is being typed for the first time. A stored
            // value means it is being typed again to confirm it.
            Text(stringResource(if (activity.pendingValue.value == null) R.string.code_saisir else R.string.code_confirmer))
            activity.codeLength.value?.let { Text(stringResource(R.string.code_pose, it)) }
            // Non-digits are dropped on every change, so typing or pasting "12a3" leaves "123" in
            // `saisie`.
            OutlinedTextField(activity.saisie.value, { activity.saisie.value = it.filter(Char::isDigit) }, Modifier.testTag("code"))
            activity.message.value?.let { Text(it) }
            // Validation is disabled while `loading` is set, so a second action can't start during
            // one already running. The start-over button stays enabled.
            Button(onClick = { SecretCodeAction(activity, 4)() }, enabled = !activity.loading.value) { Text(stringResource(R.string.code_valider)) }
            TextButton(onClick = { SecretCodeAction(activity, 3)() }) { Text(stringResource(R.string.code_reprendre)) }
        }
    }
}
