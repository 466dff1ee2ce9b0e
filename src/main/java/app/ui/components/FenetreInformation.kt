package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** An information window with a title, its content and one "OK" button that closes it. */
@Composable
fun FenetreInformation(onDismissRequest: () -> Unit, titre: String, contenu: @Composable () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(titre) },
        text = { Column { contenu() } },
        confirmButton = { TextButton(onClick = onDismissRequest) { Text("OK") } },
    )
}

/** One entry of a drop-down menu. */
@Composable
fun MenuItem(libelle: String, onClick: () -> Unit) {
    DropdownMenuItem(text = { Text(libelle) }, onClick = onClick)
}
