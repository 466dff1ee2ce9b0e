package app.ui.composables

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.screens.MrzFields
import com.brivaro.id.R

/**
 * The scanner's recap of a document (`ActiviteScanner.recapituler`, restarted by `RecapLambda`):
 * the MRZ's fields, the two sides' photos, the chip when the device can read it, then
 * [onValider] or [onReprendre]. [numero] is what the scanner hands it beside them; no file tells
 * what it shows, so it isn't drawn.
 */
object RecapScreen {
    @Composable
    @JvmStatic
    fun Content(
        champs: MrzFields?,
        recto: ByteArray?,
        verso: ByteArray?,
        nfc: Boolean?,
        @Suppress("UNUSED_PARAMETER") numero: Int,
        onValider: () -> Unit,
        onReprendre: () -> Unit,
    ) = Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        champs?.let { ParcelleScreen.Content(it) }
        PhotoLue(recto)
        PhotoLue(verso)
        if (nfc == true) Text(stringResource(R.string.scanner_issues_nfc))
        Button(onClick = onValider, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.code_valider)) }
        OutlinedButton(onClick = onReprendre, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.identite_camera_reessayer)) }
    }
}

/** A photo of the document, when its bytes decode. */
@Composable
internal fun PhotoLue(octets: ByteArray?) {
    val image = remember(octets) { octets?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.asImageBitmap() } ?: return
    Image(image, contentDescription = null, modifier = Modifier.fillMaxWidth().heightIn(max = 240.dp))
}
