/*
 * Runs one action on the secret-code screen chosen by kind: starting ListItem in the lifecycle
 * scope, setting or clearing the loading flag, resuming with or without stored MRZ lines, or
 * validating. Every case returns Unit, and the coroutine cases return before their work finishes.
 */
package app.ui.screens

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.brivaro.id.ActiviteCodeSecret
import com.brivaro.id.ActivitePuce
import kotlinx.coroutines.launch
import java.util.ArrayList

/** Action sans argument ; [kind] choisit le cas appliqué à l'écran du code secret. */
class SecretCodeAction(
    private val secret: ActiviteCodeSecret,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> secret.lifecycleScope.launch {
                ListItem(secret).run()
            }
            1 -> run {
                secret.loading.value = true
            }
            2 -> run {
                secret.loading.value = true
            }
            3 -> run {
                // Only the first stored MRZ entry is used; a null or empty entry takes the else
                // branch.
                val lignes = CredentialStore.readMrzLines(secret).firstOrNull()
                if (!lignes.isNullOrEmpty()) {
                    // With lines present, ActivitePuce is opened through the screen's launcher
                    // with the sans_depot flag and the lines as extras.
                    secret.lanceur.launch(
                        Intent(secret, ActivitePuce::class.java)
                            .putExtra("sans_depot", true)
                            .putStringArrayListExtra(
                                "lignes_mrz",
                                ArrayList(lignes),
                            ),
                        null,
                    )
                } else {
                    // Pas de lignes MRZ enregistrées : reprise sans données.
                    secret.lifecycleScope.launch {
                        ResumeSecretCodeJob(null, secret).run()
                    }
                }
            }
            4 -> secret.validate()
            else -> run {
                secret.loading.value = false
                secret.pendingValue.value = null
            }
        }
        return Unit
    }
}
