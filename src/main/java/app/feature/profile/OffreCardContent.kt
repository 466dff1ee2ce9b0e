package app.feature.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivaro.app.domain.auth.Session

/** The security screen's rows, under the names their compiled restart lambdas call. */
object OffreCardContent {
    /** Face sign-in: its state, checked when it is on. */
    @Composable @JvmStatic @JvmName("FaceIdRow")
    fun FaceIdRow(icon: ImageVector, label: String, enabled: Boolean, iconColor: Color, textColor: Color, mutedColor: Color) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null, tint = iconColor)
            Text(label, color = textColor, modifier = Modifier.weight(1f).padding(start = 12.dp))
            if (enabled) Icon(Icons.Filled.CheckCircle, null, tint = mutedColor)
        }
    }

    /** One open session: the device, its last activity, "this device" or the way to end it. */
    @Composable @JvmStatic @JvmName("SessionItem")
    fun SessionItem(session: Session, iconColor: Color, currentColor: Color, revokeColor: Color, textColor: Color, mutedColor: Color, onRevoke: () -> Any?) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Devices, null, tint = iconColor)
            Column(Modifier.weight(1f).padding(start = 12.dp)) {
                Text(session.appareil ?: "Appareil inconnu", color = textColor)
                session.derniereActivite?.let { Text(it, color = mutedColor, fontSize = 12.sp) }
            }
            if (session.courante) Text("Cet appareil", color = currentColor, fontSize = 12.sp)
            else TextButton(onClick = { onRevoke() }) { Text("Déconnecter", color = revokeColor) }
        }
    }

    /** A secret field (password, PIN) under its [label]. */
    @Composable @JvmStatic @JvmName("PasswordField")
    fun PasswordField(label: String, value: String, onValueChange: (String) -> Any, focusColor: Color, textColor: Color, mutedColor: Color) {
        OutlinedTextField(
            value = value, onValueChange = { onValueChange(it) }, label = { Text(label) }, singleLine = true,
            visualTransformation = PasswordVisualTransformation(), modifier = Modifier.fillMaxWidth(),
            colors = OutlinedTextFieldDefaults.colors(focusedTextColor = textColor, unfocusedTextColor = textColor,
                focusedBorderColor = focusColor, unfocusedBorderColor = mutedColor),
        )
    }

    /** The section's submit button, in [color], off while [enabled] is false. */
    @Composable @JvmStatic @JvmName("SubmitButton")
    fun SubmitButton(label: String, color: Color, enabled: Boolean, onClick: () -> Unit) {
        Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(containerColor = color)) {
            Text(label)
        }
    }
}

/** A security section's heading. */
@Composable
fun SectionHeader(title: String, color: Color) =
    Text(title, color = color, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
