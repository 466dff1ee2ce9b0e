/*
 * Shows the fields read from a document's machine-readable zone, and a screen for checking a
 * reading. The check screen reuses the field block and adds the raw lines, the decoded photo and
 * extra text, then offers validate and retake. Every piece except the header and the two buttons
 * is skipped when its value is null.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.screens.MrzFields
import com.brivaro.id.R

/** The fields the scanner read on a document's MRZ (`ActiviteScanner.montrerLesChamps`, `ChampsComposable`). */
object ParcelleScreen {
    @Composable
    @JvmStatic
    fun Content(fields: MrzFields) = Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // One formatted string holds the given names, surname and document number, in the
        // placeholder order of scanner_lecture.
        Text(stringResource(R.string.scanner_lecture, fields.prenoms, fields.nom, fields.numeroDocument))
        Text(stringResource(R.string.identite_naissance, fields.naissance))
        Text(stringResource(R.string.identite_validite, fields.expiration))
    }

    /**
     * The check of a reading (`ActiviteScanner.verifierLaLecture`, restarted by
     * `ScannerVerificationLambda`): the fields and lines read, the photo and its text, whether the
     * lines pass the checks, then [onValider] or [onReprendre].
     */
    @Composable
    @JvmStatic
    fun show(
        fields: MrzFields?,
        lignes: List<String>?,
        image: ByteArray?,
        texte: String?,
        valide: Boolean,
        onValider: () -> Unit,
        onReprendre: () -> Unit,
    ) = Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The header depends only on valide: one message when the lines pass the checks, another
        // when they don't.
        Text(stringResource(if (valide) R.string.identite_signee else R.string.identite_document_non_confirme))
        fields?.let { Content(it) }
        // The lines are joined by newlines in a monospace font, so their characters line up column
        // by column.
        lignes?.let { Text(it.joinToString("\n"), fontFamily = FontFamily.Monospace) }
        // PhotoLue draws nothing when the bytes are null or don't decode.
        PhotoLue(image)
        texte?.let { Text(it) }
        Button(onClick = onValider, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.code_valider)) }
        OutlinedButton(onClick = onReprendre, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.identite_camera_reessayer)) }
    }
}
