package payments

import androidx.compose.runtime.Composable
import app.ui.components.OutlineButton

/** The button that opens the saved payment methods. */
@Composable
fun show(onClick: () -> Unit) = OutlineButton(text = "Moyens de paiement enregistrés", onClick = onClick, fullWidth = true)
