/*
 * Renders the detail screen for a wallet card from the view model's UI state. Depending on that
 * state it shows a spinner, a prompt to order a card, or the card itself with its balance, its
 * limit and three actions. Remembered local state holds which dialog is open and the text typed
 * into the limit and delivery fields. The dialogs read that text and call the view model only on
 * confirm. Every action goes through the view model, and its new state flows back through uiState
 * to recompose this screen.
 */
package feature.wallet.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.theme.AppColors
import app.ui.components.AppScaffold
import app.theme.AppTypography
import app.ui.components.AppButtons
import brivaro.composeapp.generated.resources.Res
import feature.wallet.CarteMowiboViewModel

/** Détail de la carte : définir le plafond et commander une carte physique. */
data object CarteBrivaroScreen : Screen {
    /**
     * The whole screen is built here, and the two dialogs are declared after the scaffold so that
     * they sit on top of it. Both dialogs are driven by one nullable string, so at most one of
     * them is open at a time.
     */
    @Composable
    override fun Content() {
        // The navigator is used only by the back arrow, which pops this screen off the stack.
        val navigator = LocalNavigator.currentOrThrow
        // The view model is obtained through Voyager's Koin integration, so it belongs to this
        // screen entry rather than to one composition of it.
        val vm = koinScreenModel<CarteMowiboViewModel>()
        // Each new value from uiState triggers a recomposition. Because ui is a delegated property
        // it cannot be smart-cast, which is why the when below binds it to a local val.
        val ui by vm.uiState.collectAsState()

        // Modale ouverte : "plafond", "physique" ou null.
        var dialogPlafond by remember { mutableStateOf<String?>(null) }
        // The limit text is cleared each time the limit button is pressed, so the dialog always
        // opens empty.
        var plafond by remember { mutableStateOf("") }
        // The phone and street fields are never cleared in this file. Values typed in an earlier
        // opening of the delivery dialog are still there on the next opening, as long as this
        // composition lives.
        var telephone by remember { mutableStateOf("") }
        var rue by remember { mutableStateOf("") }
        // Starts empty, like the other delivery fields, and is sent as typed.
        var ville by remember { mutableStateOf("") }

        // The scaffold holds only the top bar and the scrolling content. The dialogs below are
        // outside it and depend on dialogPlafond alone.
        AppScaffold(
            topBar = {
                // Titre centré, retour à gauche.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Back simply pops the navigator; no state is saved or sent.
                    IconButton(onClick = { navigator.pop() }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(Res.string.back),
                            tint = AppColors.textPrimary,
                        )
                    }
                    Text(
                        text = stringResource(Res.string.carte_title),
                        style = AppTypography.titleMedium,
                        color = AppColors.textPrimary,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                    )
                }
            },
            containerColor = AppColors.background,
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This gap is applied in all three states, so the spinner, the prompt and the card
                // all start at the same height.
                Spacer(Modifier.height(24.dp))

                // Binding the state to a local val lets the Content branch read state.card and
                // state.erreur as the smart-cast subtype.
                when (val state = ui) {
                    // Nothing is interactive while loading; the branches below appear once the
                    // view model emits another state.
                    CarteBrivaroUiState.Loading -> AppCenteredSpinner()
                    is CarteBrivaroUiState.Inactive -> StateAction(
                        message = stringResource(Res.string.carte_empty),
                        actionLabel = stringResource(Res.string.carte_order),
                        onAction = { vm.commander() },
                        isError = true,
                    )
                    is CarteBrivaroUiState.Content -> Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Carte visuelle 360x216 (ratio 5:3).
                        Box(
                            modifier = Modifier
                                .size(width = 360.dp, height = 216.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(AppColors.surface),
                        ) {
                            // Crop scales the image to cover the whole 360 by 216 box, and the
                            // clip on the box trims the overflow to the rounded corners.
                            Image(
                                painter = painterResource(Res.drawable.brivaro_logo_text),
                                contentDescription = stringResource(Res.string.carte_title),
                                modifier = Modifier.matchParentSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                        Spacer(Modifier.height(24.dp))
                        Text(
                            text = stringResource(Res.string.carte_solde),
                            style = AppTypography.bodySmall,
                            color = AppColors.textSecondary,
                        )
                        // The balance is formatted with the region of the current locale, so the
                        // same amount may display differently on devices set to different regions.
                        Text(
                            text = formatPrice(state.card.balanceCentimes, Locale.current.region),
                            style = AppTypography.headlineSmall,
                            color = AppColors.textPrimary,
                        )
                        // The label and the formatted limit are joined with " : ". The limit goes
                        // through the same formatPrice call as the balance.
                        Text(
                            text = stringResource(Res.string.carte_plafond) + " : " + formatPrice(state.card.plafond, Locale.current.region),
                            style = AppTypography.bodySmall,
                            color = AppColors.textSecondary,
                        )
                        // The error line appears only when the state carries a message, placed
                        // between the amounts and the buttons.
                        state.erreur?.let { Text(it, style = AppTypography.bodySmall, color = AppColors.error) }
                        Spacer(Modifier.height(16.dp))
                        // The toggle sends the opposite of the current flag: an active card calls
                        // activerBloquer(false), and an inactive one calls activerBloquer(true).
                        OutlinedButton(
                            onClick = { vm.activerBloquer(!state.card.isActive) },
                            shape = RoundedCornerShape(12.dp),
                            modifier = Modifier.fillMaxWidth().height(48.dp),
                        ) {
                            // The label follows the same flag, so an active card shows the block
                            // label and a blocked card shows the unblock label.
                            Text(
                                stringResource(if (state.card.isActive) Res.string.carte_block else Res.string.carte_unblock),
                                style = AppTypography.labelLarge,
                            )
                        }
                        Spacer(Modifier.height(12.dp))
                        // The text is reset before the dialog key is set, so stale input never
                        // appears when the dialog opens.
                        OutlinedButton(
                            onClick = {
                                plafond = ""
                                dialogPlafond = "plafond"
                            },
                            shape = RoundedCornerShape(12.dp),
                            modifier = Modifier.fillMaxWidth().height(48.dp),
                        ) { Text(stringResource(Res.string.carte_plafond), style = AppTypography.labelLarge) }
                        Spacer(Modifier.height(12.dp))
                        // Unlike the limit button, this one opens the delivery dialog without
                        // touching the phone, street or city fields.
                        Button(
                            onClick = { dialogPlafond = "physique" },
                            colors = AppButtons.primary(),
                            shape = RoundedCornerShape(12.dp),
                            modifier = Modifier.fillMaxWidth().height(48.dp),
                        ) { Text(stringResource(Res.string.carte_order), style = AppTypography.labelLarge) }
                    }
                }
            }
        }

        // The limit dialog shows only while the key equals "plafond". Dismissing it or tapping
        // cancel sets the key back to null and sends nothing.
        if (dialogPlafond == "plafond") {
            // On confirm the dialog closes first, and then the text is parsed. "5000" calls
            // definirPlafond(5000), while "" or "12a" yields null and nothing is sent.
            AlertDialog(
                onDismissRequest = { dialogPlafond = null },
                confirmButton = {
                    Button(onClick = {
                        dialogPlafond = null
                        plafond.toLongOrNull()?.let { vm.definirPlafond(it) }
                    }) { Text(stringResource(Res.string.ok)) }
                },
                dismissButton = {
                    TextButton(onClick = { dialogPlafond = null }) { Text(stringResource(Res.string.annuler)) }
                },
                title = { Text(stringResource(Res.string.carte_plafond)) },
                text = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Whatever is typed is stored as is. Only the toLongOrNull step in the
                        // confirm button decides whether the value becomes a limit.
                        AppOutlinedTextField(
                            value = plafond,
                            onValueChange = { plafond = it },
                            label = stringResource(Res.string.carte_plafond),
                            singleLine = true,
                            keyboardOptions = AppKeyboard.numeric(),
                            leadingIcon = { Icon(Icons.Filled.Edit, null, tint = AppColors.textSecondary) },
                        )
                    }
                },
            )
        }
        // The delivery dialog shows only while the key equals "physique", and it shares the same
        // dismiss and cancel behaviour as the limit dialog.
        if (dialogPlafond == "physique") {
            // Confirm closes the dialog and passes the three strings as typed. Empty fields are
            // not checked here before commander is called.
            AlertDialog(
                onDismissRequest = { dialogPlafond = null },
                confirmButton = {
                    Button(onClick = {
                        dialogPlafond = null
                        vm.commander(telephone, rue, ville)
                    }) { Text(stringResource(Res.string.ok)) }
                },
                dismissButton = {
                    TextButton(onClick = { dialogPlafond = null }) { Text(stringResource(Res.string.annuler)) }
                },
                title = { Text(stringResource(Res.string.carte_physique)) },
                text = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Only the phone field sets a keyboard option. The street and city fields
                        // use the default.
                        AppOutlinedTextField(telephone, { telephone = it }, stringResource(Res.string.carte_livraison_telephone), singleLine = true, keyboardOptions = AppKeyboard.phone())
                        Spacer(Modifier.height(8.dp))
                        AppOutlinedTextField(rue, { rue = it }, stringResource(Res.string.carte_livraison_rue), singleLine = true)
                        Spacer(Modifier.height(8.dp))
                        // The city field follows the same pattern as the street field and writes
                        // straight into ville.
                        AppOutlinedTextField(ville, { ville = it }, stringResource(Res.string.carte_livraison_ville), singleLine = true)
                    }
                },
            )
        }
    }
}
