package app.ui.components

import androidx.compose.runtime.Composable

/** The accent buttons of the inspection forms: the app's secondary and primary buttons under the names they call. */
@Composable
fun AccentOutlineButton(texte: String, onClick: () -> Unit, enCours: Boolean = false, active: Boolean = true, pleineLargeur: Boolean = false) =
    SecondaryButton(texte, onClick, enabled = active, loading = enCours, pleineLargeur = pleineLargeur)

@Composable
fun AccentPillButton(texte: String, onClick: () -> Unit, enCours: Boolean = false, active: Boolean = true) =
    PrimaryButton(texte, onClick, enabled = active, loading = enCours)
