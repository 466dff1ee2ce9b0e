package candidature

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compat.composeIn
import app.ui.components.TextButton
import dialog.DialogModel

/** The text of an application's dialog. */
object CandidatureDialogTextLambda {
    /** The dialog's title over its message; with [avecTitre] false, the message alone. */
    @Composable @JvmStatic
    fun DialogText(avecTitre: Boolean, dialogue: DialogModel) = Column {
        if (avecTitre) Text(dialogue.titre, style = MaterialTheme.typography.titleMedium)
        Text(dialogue.message)
    }

    /** A dialog's text button, [label], in the compiled form a restart lambda calls; inert unless [enabled]. */
    @JvmStatic
    fun DialogText(changed: Int, onClick: () -> Unit, composer: Composer, modifier: Modifier, label: String, enabled: Boolean) =
        composeIn(composer, 0) { TextButton(label, onClick, modifier, enabled) }
}
