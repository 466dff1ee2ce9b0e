package app.composants

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ClickableCard
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.ui.components.TextLinkButton

/** Les composants partagés ([app.ui.components]) sous les noms de l'écran futuriste. */
@Composable
fun BoutonPrincipal(texte: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    PrimaryButton(texte, onClick, modifier, enabled = enabled)

@Composable
fun BoutonTexte(texte: String, onClick: () -> Unit) = TextLinkButton(texte, onClick)

@Composable
fun Carte(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) =
    ClickableCard(modifier, onClick, content = content)

@Composable
fun ChampSaisie(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, placeholder: String? = null) =
    FormTextField(value, onValueChange, modifier, placeholder = placeholder)
