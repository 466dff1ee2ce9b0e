package app.immobilier.screens

import androidx.compose.runtime.Composable
import app.ui.components.AppTopBar

/** The code payment page's bar (`PayerCodeScreen`): its title and a close action. */
@Composable
fun GangTopBar(onClose: () -> Unit) = AppTopBar(title = "Payer un code", onBack = onClose)
