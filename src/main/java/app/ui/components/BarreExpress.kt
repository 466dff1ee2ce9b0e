package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemePalette

/** The Express screens' top bar: [titre] and the back arrow, on the [colors]' surface. */
@Composable
fun BarreExpress(titre: String, onBack: () -> Unit, colors: ThemePalette) = AppTopBar(title = titre, onBack = onBack, containerColor = colors.surface)

/** The loading spinner of the Express screens. */
@Composable
fun Chargement(modifier: Modifier = Modifier) = LoadingIndicator(modifier)
