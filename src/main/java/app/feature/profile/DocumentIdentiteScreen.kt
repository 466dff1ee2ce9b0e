package app.feature.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * The sending of one identity document ([typeKey]: passeport, carte_nationale, permis_conduire),
 * opened from IdentiteScreen. Its capture step and upload call are not in the sources: the screen
 * holds its top bar and the chosen type.
 */
class DocumentIdentiteScreen(private val typeKey: String) : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val label = when (typeKey) {
            "passeport" -> "Passeport"
            "carte_nationale" -> "Carte Nationale"
            "permis_conduire" -> "Permis de conduire"
            else -> typeKey
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(label) },
                    navigationIcon = { IconButton(onClick = { navigator.pop() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Retour") } },
                )
            },
        ) { padding -> Text("Document : $label", Modifier.padding(padding).padding(24.dp)) }
    }
}
