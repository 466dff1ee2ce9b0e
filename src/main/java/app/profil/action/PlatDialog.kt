package app.profil.action

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.immobilier.screens.GangTopBar
import app.theme.AppColors
import app.theme.appColors
import app.ui.components.AppScaffold
import app.ui.components.BrivaroButtons
import app.ui.components.FormTextField
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import logistics.screens.ScreenActionLambda

/**
 * The page where a payment code or link is typed ([app.navigation.screens.PayerScreen]): « Continuer »
 * routes it (glue kind 10: a sale's or counter's page, a payment link) or shows why it is refused.
 */
object PlatDialog {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val saisie = remember { mutableStateOf("") }
        val erreur = remember { mutableStateOf<String?>(null) }
        AppScaffold(
            topBar = { GangTopBar(onClose = { navigator.pop() }) },
            containerColor = appColors().background,
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                FormTextField(value = saisie.value, onValueChange = { saisie.value = it; erreur.value = null },
                    label = "Code ou lien de paiement")
                erreur.value?.let { Text(it, color = AppColors.palette().error, style = MaterialTheme.typography.bodySmall) }
                BrivaroButtons.PrimaryButton("Continuer", ScreenActionLambda(navigator, saisie, erreur, 10),
                    enabled = saisie.value.isNotBlank(), fillMaxWidth = true)
            }
        }
    }
}
