/*
 * Renders the profile security screen as one vertically scrolling column with four sections:
 * password change, wallet PIN change, face recognition, and active sessions. All typed text and
 * expand/collapse flags live in MutableState objects passed in from outside, so the caller owns
 * them. Progress flags, errors, the PIN check result and the session list are read from uiState.
 * User actions are handed to small action objects built inside remember, so each keeps the same
 * instance across recompositions. The PIN part is a two-step flow: confirm the current PIN, then
 * pick a new one, with the first step skipped for accounts that have no PIN.
 */
package app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Pin
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.flow.AuthState
import app.auth.flow.AuthViewModel
import app.auth.screens.AuthSubmitAction
import app.auth.screens.ForgotPasswordAction
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.TextButton
import app.ui.composables.PinChangeAction
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.auth.Session
import serialization.ActionHandler

/**
 * Holds every color, state holder and collaborator the screen needs, with nothing computed here.
 * The same MutableState instances are read for display and passed to the action objects, so both
 * sides see one value.
 */
class SecurityContent(
    val sectionColor: Color,
    val backgroundColor: Color,
    val viewModel: AuthViewModel,
    val passwordExpanded: MutableState<Boolean>,
    val iconColor: Color,
    val textColor: Color,
    val errorColor: Color,
    val successColor: Color,
    val currentPassword: MutableState<String>,
    val newPassword: MutableState<String>,
    val confirmPassword: MutableState<String>,
    val uiState: State<AuthState>,
    val pinExpanded: MutableState<Boolean>,
    val currentPin: MutableState<String>,
    val newPin: MutableState<String>,
    val navigator: Navigator,
    val faceIdEnabled: MutableState<Boolean>
) {
    /**
     * Operator invoke lets a caller draw the screen with content(padding). The padding from the
     * enclosing scaffold is applied before scrolling, and a fixed 16dp inset is applied inside it.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            SectionHeader("Mot de passe", sectionColor)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor, AppShapes.small)
            ) {
                Column {
                    // Read once per composition; reading State.value here subscribes this scope,
                    // so flipping passwordExpanded recomposes the section.
                    val shouldShowPasswordSection: Boolean = passwordExpanded.value
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = remember(viewModel) { ForgotPasswordAction(1, viewModel, passwordExpanded) })
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            Icons.Filled.Lock,
                            null,
                            modifier = Modifier.size(20.dp),
                            tint = iconColor
                        )
                        Spacer(Modifier.width(12.dp))
                        Text(
                            "Changer le mot de passe",
                            modifier = Modifier.weight(1f),
                            color = textColor,
                            fontSize = 15.sp
                        )
                        // The arrow follows the same flag as the body below: up while the fields
                        // are shown, down while collapsed.
                        Icon(
                            if (shouldShowPasswordSection) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                            null,
                            tint = sectionColor
                        )
                    }
                    // The three fields, messages and button are composed only while expanded.
                    // Their text stays in the caller's state objects even when collapsed.
                    if (shouldShowPasswordSection) {
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            OffreCardContent.PasswordField(
                                "Mot de passe actuel",
                                currentPassword.value,
                                remember { StateTextSetter(2, currentPassword) },
                                iconColor,
                                textColor,
                                sectionColor
                            )
                            OffreCardContent.PasswordField(
                                "Nouveau mot de passe",
                                newPassword.value,
                                remember { StateTextSetter(3, newPassword) },
                                iconColor,
                                textColor,
                                sectionColor
                            )
                            OffreCardContent.PasswordField(
                                "Confirmer nouveau",
                                confirmPassword.value,
                                remember { StateTextSetter(4, confirmPassword) },
                                iconColor,
                                textColor,
                                sectionColor
                            )
                            // Shown only when passwordError is non-null. It can appear together
                            // with the success line below if both are set.
                            uiState.value.passwordError?.let { error ->
                                Text(error, color = errorColor, fontSize = 12.sp)
                            }
                            if (uiState.value.passwordChanged) {
                                Text(
                                    "Mot de passe mis a jour",
                                    color = successColor,
                                    fontSize = 12.sp
                                )
                            }
                            // The label switches to the progress text while isChangingPassword is
                            // true, and the same flag disables the button below.
                            val passwordUpdateLabel: String = if (uiState.value.isChangingPassword) {
                                "Mise a jour..."
                            } else {
                                "Mettre a jour"
                            }
                            OffreCardContent.SubmitButton(
                                passwordUpdateLabel,
                                iconColor,
                                !uiState.value.isChangingPassword && !newPassword.value.isBlank() && newPassword.value == confirmPassword.value,
                                remember(viewModel) { AuthSubmitAction(1, viewModel, currentPassword, newPassword) }
                            )
                        }
                    }
                }
            }
            SectionHeader("PIN Wallet", sectionColor)
            // Same pattern as the password section: one read of the flag drives both the arrow and
            // whether the panel below is composed.
            val isPinExpanded: Boolean = pinExpanded.value
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor, AppShapes.small)
                    .clickable(onClick = remember(viewModel) { ForgotPasswordAction(2, viewModel, pinExpanded) })
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Filled.Pin,
                    null,
                    modifier = Modifier.size(20.dp),
                    tint = iconColor
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    "Changer le code PIN (6 chiffres)",
                    modifier = Modifier.weight(1f),
                    color = textColor,
                    fontSize = 15.sp
                )
                Icon(
                    if (isPinExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    null,
                    tint = sectionColor
                )
            }
            if (isPinExpanded) {
                // Accounts without a PIN skip the verification step and go straight to choosing one.
                val pinAlreadyVerified: Boolean =
                    uiState.value.hasNoPin || (uiState.value.pinVerification?.valide == true)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundColor, AppShapes.small)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // First step, shown until the check passes. It ends with return@Column, so
                    // only one step is ever composed at a time.
                    if (!pinAlreadyVerified) {
                        OffreCardContent.PasswordField(
                            "PIN actuel",
                            currentPin.value,
                            remember { StateTextSetter(5, currentPin) },
                            iconColor,
                            textColor,
                            sectionColor
                        )
                        // A non-null pinVerification here means a check came back without passing.
                        // The view model's message is shown, with a fixed fallback text when
                        // message is null.
                        if (uiState.value.pinVerification != null && !pinAlreadyVerified) {
                            Text(
                                uiState.value.pinVerification?.message ?: "PIN incorrect",
                                color = errorColor,
                                fontSize = 12.sp
                            )
                        }
                        val pinVerifyLabel: String =
                            if (uiState.value.isVerifyingPin) "V\u00e9rification..." else "V\u00e9rifier mon PIN"
                        OffreCardContent.SubmitButton(
                            pinVerifyLabel,
                            iconColor,
                            !uiState.value.isVerifyingPin && currentPin.value.length >= 4,
                            remember(viewModel) { ForgotPasswordAction(3, viewModel, currentPin) }
                        )
                        // Leaves the Column lambda early so the new-PIN field and its button are
                        // not composed before the check passes.
                        return@Column
                    }
                    // Second step. The heading tells apart a first-time PIN (hasNoPin) from a PIN
                    // that has just been verified.
                    Text(
                        if (uiState.value.hasNoPin) "Aucun code PIN sur ce compte : choisissez-en un" else "PIN v\u00e9rifi\u00e9",
                        color = successColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    OffreCardContent.PasswordField(
                        "Nouveau PIN",
                        newPin.value,
                        remember { StateTextSetter(1, newPin) },
                        iconColor,
                        textColor,
                        sectionColor
                    )
                    // Change errors and success are separate flags from the verification result
                    // above, so they only appear in this second step.
                    uiState.value.pinError?.let { pinError ->
                        Text(pinError, color = errorColor, fontSize = 12.sp)
                    }
                    if (uiState.value.pinChanged) {
                        Text("PIN mis a jour", color = successColor, fontSize = 12.sp)
                    }
                    val pinUpdateLabel: String =
                        if (uiState.value.isChangingPin) "Mise a jour..." else "Mettre a jour le PIN"
                    val hasNoPin: Boolean = uiState.value.hasNoPin
                    OffreCardContent.SubmitButton(
                        pinUpdateLabel,
                        iconColor,
                        !uiState.value.isChangingPin && newPin.value.length == 6,
                        remember(viewModel, hasNoPin) { PinChangeAction(viewModel, hasNoPin, currentPin, newPin, 2) }
                    )
                }
            }
            SectionHeader("Authentification avancee", sectionColor)
            Column(
                modifier = Modifier
                    .background(backgroundColor, AppShapes.small)
            ) {
                // One read decides both the row's label and whether the setup button is shown.
                val isFaceIdEnabled: Boolean = faceIdEnabled.value
                OffreCardContent.FaceIdRow(
                    Icons.Filled.Fingerprint,
                    if (isFaceIdEnabled) "Activee sur ce compte" else "Non activee",
                    isFaceIdEnabled,
                    iconColor,
                    textColor,
                    sectionColor
                )
                // The setup link appears only while the feature is off, so once faceIdEnabled is
                // true there is no entry point here.
                if (!isFaceIdEnabled) {
                    TextButton(
                        "Configurer la reconnaissance faciale",
                        onClick = remember(navigator) { NavigationAction(navigator, 5) },
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                }
            }
            SectionHeader("Sessions actives", sectionColor)
            // Takes one snapshot of the state, so all three branches below test the same loading
            // flag and list.
            val authState: AuthState = uiState.value
            // The spinner replaces the list only when nothing is loaded yet. A reload with
            // sessions already present keeps showing the current list.
            if (authState.sessionsLoading && authState.sessions.isEmpty()) {
                LoadingIndicator("Chargement des sessions...")
            } else if (authState.sessions.isEmpty()) {
                EmptyState(Icons.Filled.Devices, "Aucune session active")
            } else {
                Column(
                    modifier = Modifier
                        .background(backgroundColor, AppShapes.small)
                ) {
                    // Each row gets its own handler keyed on viewModel and that session, so when
                    // the list changes each handler stays tied to its own session.
                    authState.sessions.forEachIndexed { index: Int, session: Session ->
                        OffreCardContent.SessionItem(
                            session,
                            iconColor,
                            successColor,
                            errorColor,
                            textColor,
                            sectionColor,
                            remember(viewModel, session) { ActionHandler(12, viewModel, session) }
                        )
                        // Draws a divider after every row except the last. Three sessions give
                        // dividers after rows 0 and 1 only.
                        if (index < authState.sessions.size - 1) {
                            Divider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = AppColors.current().divider
                            )
                        }
                    }
                }
            }
            // Extra empty space at the end of the scroll, added on top of the 16dp spacing between
            // items.
            Spacer(Modifier.height(24.dp))
        }
    }
}
