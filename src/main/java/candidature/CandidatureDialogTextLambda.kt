package candidature

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dialog.DialogModel

/** The text of an application's dialog. */
object CandidatureDialogTextLambda {
    /** The dialog's title over its message; with [avecTitre] false, the message alone. */
    @Composable @JvmStatic
    fun DialogText(avecTitre: Boolean, dialogue: DialogModel) = Column {
        if (avecTitre) Text(dialogue.titre, style = MaterialTheme.typography.titleMedium)
        Text(dialogue.message)
    }
}
