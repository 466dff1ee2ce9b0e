package app.auth.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Libellé du bouton texte qui affiche ou masque le mot de passe.
 * kind 0 : écran de connexion ("Masquer"/"Afficher", 12 sp) ;
 * sinon : champ mot de passe de la sécurité du profil ("Masquer"/"Voir", 11 sp).
 */
@Composable
fun RowScope.PasswordVisibilityToggle(
    kind: Int,
    color: Color,
    passwordVisible: MutableState<Boolean>
) {
    // Every kind other than 0 gets the profile-security variant, so passing 1 or any other value
    // shows "Voir" at 11 sp.
    when (kind) {
        0 -> Text(
            text = if (passwordVisible.value) "Masquer" else "Afficher",
            color = color,
            fontSize = 12.sp
        )
        else -> Text(
            text = if (passwordVisible.value) "Masquer" else "Voir",
            color = color,
            fontSize = 11.sp
        )
    }
}
