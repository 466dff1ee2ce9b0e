@file:JvmMultifileClass
@file:JvmName("AgricultureScreensKt")

package agriculture.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton

// A part of the AgricultureScreensKt facade: the form of a harvest put on sale. Its variety, price
// per kg and quantity in kg (a comma reads as the decimal point) and whether it is organic; sent
// once price and quantity are positive.
@Composable
fun RecolteForm(loading: Boolean, onSubmit: (String, Double, Long, Boolean) -> Unit) {
    var variete by remember { mutableStateOf("") }
    var prix by remember { mutableStateOf("") }
    var quantite by remember { mutableStateOf("") }
    var bio by remember { mutableStateOf(false) }
    val prixKg = prix.replace(',', '.').toDoubleOrNull()?.takeIf { it > 0 }
    val quantiteKg = quantite.toLongOrNull()?.takeIf { it > 0 }
    FormTextField(variete, { variete = it }, label = "Variété")
    FormTextField(prix, { prix = it }, label = "Prix par kg", keyboardType = KeyboardType.Decimal)
    FormTextField(quantite, { quantite = it }, label = "Quantité (kg)", keyboardType = KeyboardType.Number)
    Row { Text("Bio"); Switch(bio, { bio = it }) }
    PrimaryButton(
        text = "Mettre en vente", loading = loading, enabled = prixKg != null && quantiteKg != null && !loading,
        onClick = { onSubmit(variete.trim(), prixKg!!, quantiteKg!!, bio) },
    )
}
