package feature.missions.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivaro.app.data.missions.NoeudMissionBuilder

/** A step of the mission being built: a field under the step's label holding [valeur]; each edit goes to [onChange]. */
@Composable
fun noeudMissionEditor(noeud: NoeudMissionBuilder, valeur: String, onChange: (String) -> Unit) =
    OutlinedTextField(valeur, onChange, Modifier.fillMaxWidth(), label = { Text(noeud.libelle) })
