/*
 * Shows the roles a user can apply for, each paired with the candidature they already have for
 * that role. When the screen enters composition, it asks the screen model to load the role catalog
 * and the candidatures. It then draws five fixed role cards from the collected state. The
 * chauffeur and livreur cards get a NavigatorActionLambda built from the navigator and a number.
 * Every other card opens a dialog with its role type filled in, and sending the dialog calls
 * postCandidature. Whether the dialog is open and which role is selected are local remembered
 * values that the cards and the dialog share.
 */
package app.feature.profile

import app.presentation.IdentiteRepository
import app.theme.AppColors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DeliveryDining
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Store
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * A Voyager screen with no constructor parameters, so everything it shows comes from the screen
 * model's state and the fixed card list built in Content.
 */
class IdentiteRoleScreen : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // currentOrThrow throws when no Navigator is in the composition, so this screen must be
        // pushed inside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        // These palette values are read from AppColors.current() on each composition and passed to
        // the cards and dialog, so a palette change shows up on the next recomposition.
        val background = AppColors.current().background
        val primary = AppColors.current().primary
        val accent = AppColors.current().accent
        val success = AppColors.current().success
        val textSecondary = AppColors.current().textSecondary
        val border = AppColors.current().border

        // koinScreenModel ties the model to this screen's navigator entry, so recomposition keeps
        // the same instance and the state it has already loaded.
        val screenModel: IdentiteRepository = koinScreenModel<IdentiteRepository>()
        // collectAsState subscribes to the model's state flow, and each emission recomposes the
        // cards and the empty-state card.
        val uiState by screenModel.state.collectAsState()

        // Keyed on Unit, this runs once when the screen enters composition, not on every
        // recomposition; the catalog load is started before the candidatures load.
        LaunchedEffect(Unit) {
            screenModel.loadRoleCatalog()
            screenModel.loadCandidatures()
        }

        // remember keeps both values across recompositions only; an empty selectedRole keeps the
        // dialog's send button disabled.
        var dialogOpen by remember { mutableStateOf(false) }
        var selectedRole by remember { mutableStateOf("") }

        // The list order is the on-screen card order, and each type string is the key looked up in
        // candidaturesByRole, so it must match the role values on candidatures.
        val roleCards = listOf(
            RoleCardModel(
                type = "chauffeur",
                icon = Icons.Default.DirectionsCar,
                title = "Chauffeur",
                description = "Transport de personnes",
                color = AppColors.current().border
            ),
            RoleCardModel(
                type = "livreur",
                icon = Icons.Default.DeliveryDining,
                title = "Livreur",
                description = "Livraison de commandes",
                color = success
            ),
            RoleCardModel(
                type = "vendeur",
                icon = Icons.Default.Store,
                title = "Vendeur",
                description = "Vente sur la marketplace",
                color = AppColors.current().border
            ),
            RoleCardModel(
                type = "prestataire",
                icon = Icons.Default.Work,
                title = "Prestataire",
                description = "Services a domicile",
                color = AppColors.current().border
            ),
            RoleCardModel(
                type = "agent",
                icon = Icons.Default.SupportAgent,
                title = "Agent",
                description = "Representation Brivaro",
                color = AppColors.current().highlight
            )
        )

        // One candidature per role, keyed by role type
        val candidaturesByRole =
            uiState.candidatures.groupBy { it.role }.mapValues { (_, items) -> items.first() }

        // The top bar's back button pops this screen off the navigator stack.
        Scaffold(
            topBar = {
                TopAppBar(
                    navigationIcon = {
                        IconButton(onClick = { navigator.pop() }) {
                            Icon(Icons.Default.ArrowBack, "Retour")
                        }
                    },
                    title = {
                        Text("Mes roles", fontWeight = FontWeight.SemiBold)
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = AppColors.current().background,
                        titleContentColor = AppColors.current().border
                    )
                )
            },
            containerColor = background
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 20.dp)
            ) {
                Text(
                    text = "Roles disponibles",
                    color = textSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(vertical = 12.dp)
                )

                // weight(1f) gives the scrolling list the height left below the header, so all
                // five cards and the empty-state card scroll together.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The lookup yields null for a role with no candidature. When several
                    // candidatures share a role, groupBy keeps list order, so the first one wins.
                    roleCards.forEach { role ->
                        val candidature = candidaturesByRole[role.type]
                        // Each card gets the candidature found for its type, or null, so the card
                        // decides for itself how to show an existing application.
                        RoleCard(
                            role = role,
                            candidature = candidature,
                            primary = primary,
                            accent = accent,
                            textSecondary = textSecondary,
                            // Driving and delivering declare a vehicle too: their own candidature forms.
                            onApply = when (role.type) {
                                "chauffeur" -> NavigatorActionLambda(navigator, 8)
                                "livreur" -> NavigatorActionLambda(navigator, 12)
                                else -> { {
                                    // For example, tapping the vendeur card sets selectedRole to
                                    // "vendeur" and opens the dialog with that text already in the
                                    // field.
                                    selectedRole = role.type
                                    dialogOpen = true
                                } }
                            }
                        )
                    }

                    // This card appears only when the candidatures list is empty, including before
                    // the load has produced any, and it sits after the cards in the same scroll.
                    if (uiState.candidatures.isEmpty()) {
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(14.dp),
                            colors = CardDefaults.cardColors(containerColor = AppColors.current().background)
                        ) {
                            Column(
                                modifier = Modifier.padding(16.dp),
                                verticalArrangement = Arrangement.spacedBy(6.dp)
                            ) {
                                Text(
                                    text = "Aucune candidature",
                                    color = border,
                                    fontWeight = FontWeight.SemiBold
                                )
                                Text(
                                    text = "Choisissez un role ci-dessus pour candidater.",
                                    color = textSecondary,
                                    fontSize = 13.sp
                                )
                            }
                        }
                    }
                }
            }
        }

        // The dialog is drawn outside the Scaffold, so it is driven only by dialogOpen and not by
        // the layout above.
        if (dialogOpen) {
            // Dismissing only closes the dialog and leaves selectedRole as it was, but the next
            // card tap overwrites it anyway. Confirming posts whatever the field holds, which the
            // user may have edited from the prefilled type. It then clears the text and closes the
            // dialog, so a second tap cannot post again until the dialog is reopened.
            AlertDialog(
                onDismissRequest = { dialogOpen = false },
                confirmButton = {
                    TextButton(
                        enabled = selectedRole.isNotBlank(),
                        onClick = {
                            screenModel.postCandidature(selectedRole)
                            selectedRole = ""
                            dialogOpen = false
                        }
                    ) {
                        // The label turns grey under the same blank check that disables the
                        // button, so a blank field shows a disabled "Envoyer".
                        Text(
                            "Envoyer",
                            color = if (selectedRole.isBlank()) {
                                AppColors.current().textDisabled
                            } else {
                                accent
                            }
                        )
                    }
                },
                dismissButton = {
                    TextButton(onClick = { dialogOpen = false }) {
                        // Cancelling closes the dialog without posting anything.
                        Text("Annuler")
                    }
                },
                title = { Text("Postuler", color = textSecondary) },
                text = {
                    OutlinedTextField(
                        value = selectedRole,
                        onValueChange = { selectedRole = it },
                        label = { Text("Role souhaite") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                containerColor = AppColors.current().primary,
                titleContentColor = AppColors.current().textSecondary
            )
        }
    }
}
