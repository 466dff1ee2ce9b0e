package app.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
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
        Text(stringResource(R.string.scanner_lecture, fields.prenoms, fields.nom, fields.numeroDocument))
        Text(stringResource(R.string.identite_naissance, fields.naissance))
        Text(stringResource(R.string.identite_validite, fields.expiration))
    }
}
