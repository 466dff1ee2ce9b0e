/*
 * Shows the user's identity verification status and, until it is approved, offers three document
 * types to submit. The screen model supplies the current verification as observable state; its
 * statut string ("approuve", "rejete", "en_attente", or anything else, including no verification
 * at all) picks the badge colour and icon, the status banner, and whether the document choices
 * appear. Picking a document type pushes a DocumentIdentiteScreen for that type onto the Voyager
 * navigator, and the back arrow pops this screen.
 */
package app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.GppBad
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.presentation.IdentiteViewModel
import app.theme.AppColors
import app.theme.AppShapes
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * A Voyager Screen with no constructor state, so everything it shows comes from the screen model
 * on each composition.
 */
class IdentiteScreen : Screen {

    /**
     * TopAppBar is marked experimental in Material3, so the opt-in is needed for it to compile
     * without an error.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // currentOrThrow throws if this screen is composed outside a Navigator, so it must be
        // shown through Voyager navigation.
        val navigator = LocalNavigator.currentOrThrow
        val containerColor = AppColors.current().containerColor
        val titleColor = AppColors.current().titleColor
        val subtitleColor = AppColors.current().subtitleColor
        val accentColor = AppColors.current().accentColor
        val iconColor = AppColors.current().iconColor
        val borderColor = AppColors.current().borderColor
        val cardColor = AppColors.current().cardColor

        // koinScreenModel resolves the view model through Koin and ties it to this screen's
        // lifecycle, so it survives recomposition and is shared by every read below.
        val repo: IdentiteViewModel = koinScreenModel()
        // Collected as Compose state, so each new value emitted by the model recomposes the badge,
        // banner and card list from the same snapshot; a null value means there is no verification
        // yet.
        val verificationIdentite by repo.verificationIdentite.collectAsState()

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Identité vérifiée", fontWeight = FontWeight.Bold) },
                    navigationIcon = {
                        IconButton(onClick = { navigator.pop() }) {
                            Icon(Icons.Default.ArrowBack, null)
                        }
                    }
                )
            },
            containerColor = containerColor
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // Adds to the 24dp gaps from spacedBy, so the badge sits 56dp below the top
                // padding.
                Spacer(Modifier.height(32.dp))
                // Background tint follows statut: "approuve" gives success at 15% alpha, "rejete"
                // gives error at 15%, "en_attente" gives the accent at 15%, and null or any other
                // value falls back to the icon colour at 10%.
                Box(
                    modifier = Modifier
                        .size(100.dp)
                        .background(
                            when (verificationIdentite?.statut) {
                                "approuve" -> AppColors.current().success.copy(alpha = 0.15f)
                                "rejete" -> AppColors.current().error.copy(alpha = 0.15f)
                                "en_attente" -> accentColor.copy(alpha = 0.15f)
                                else -> iconColor.copy(alpha = 0.1f)
                            },
                            AppShapes.extraLarge
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Icon and tint use the same statut mapping as the background above, so a new
                    // status value has to be added to all three when blocks to keep the badge
                    // consistent.
                    Icon(
                        imageVector = when (verificationIdentite?.statut) {
                            "approuve" -> Icons.Default.VerifiedUser
                            "rejete" -> Icons.Default.GppBad
                            "en_attente" -> Icons.Default.HourglassEmpty
                            else -> Icons.Default.Security
                        },
                        contentDescription = null,
                        tint = when (verificationIdentite?.statut) {
                            "approuve" -> AppColors.current().success
                            "rejete" -> AppColors.current().error
                            "en_attente" -> accentColor
                            else -> iconColor
                        },
                        modifier = Modifier.size(52.dp)
                    )
                }
                Text(
                    text = "Identité vérifiée",
                    color = titleColor,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // Shown in every state, unlike the instruction line that follows.
                Text(
                    text = "Nous garantissons l'authenticité de vos informations d'identité.",
                    color = subtitleColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                )
                // Read once and reused by both gated sections below; null when there is no
                // verification object, which counts as not approved.
                val statut = verificationIdentite?.statut
                // The instruction is hidden only for "approuve", so a rejected, pending or missing
                // verification still asks the user to choose a document.
                if (statut != "approuve") {
                    Text(
                        text = "Choisissez le type de pièce que vous souhaitez envoyer pour vérifier votre identité.",
                        color = titleColor,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                }
                // The banner appears only when a verification exists; an unrecognised statut falls
                // into the empty else branch and draws nothing.
                verificationIdentite?.let {
                    when (it.statut) {
                        "approuve" -> Box(
                            modifier = Modifier
                                .background(AppColors.current().success.copy(alpha = 0.15f), AppShapes.medium)
                                .border(1.dp, AppColors.current().success.copy(alpha = 0.6f), AppShapes.medium)
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Fully qualified but resolves to the same Row imported at the top of
                            // the file.
                            androidx.compose.foundation.layout.Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                Icon(Icons.Default.VerifiedUser, null, tint = AppColors.current().success, modifier = Modifier.size(18.dp))
                                Text("Identité vérifiée ✓", color = AppColors.current().success, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                        "en_attente" -> Box(
                            modifier = Modifier
                                .background(accentColor.copy(alpha = 0.15f), AppShapes.medium)
                                .border(1.dp, accentColor.copy(alpha = 0.6f), AppShapes.medium)
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                            contentAlignment = Alignment.CenterStart
                        ) { Text("En attente de vérification...", color = accentColor, fontSize = 13.sp) }
                        "rejete" -> Box(
                            modifier = Modifier
                                .background(AppColors.current().error.copy(alpha = 0.15f), AppShapes.medium)
                                .border(1.dp, AppColors.current().error.copy(alpha = 0.6f), AppShapes.medium)
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                            contentAlignment = Alignment.CenterStart
                        ) { Text("Document rejeté — veuillez soumettre un nouveau document", color = AppColors.current().error, fontSize = 13.sp) }
                        else -> {}
                    }
                }
                // Example: statut "rejete" or null shows the three cards with approved false,
                // "en_attente" shows them with approved true, and "approuve" skips this whole
                // block, including the info row.
                if (statut != "approuve") {
                    // True only while the verification is pending; the same value is passed to
                    // every card.
                    val approved = statut == "en_attente"
                    // Each Triple holds the type key sent to the next screen, the label shown on
                    // the card, and its icon, and the cards are drawn in this list order.
                    listOf(
                        Triple("passeport", "Passeport", Icons.Default.Badge),
                        Triple("carte_nationale", "Carte Nationale", Icons.Default.CreditCard),
                        Triple("permis_conduire", "Permis de conduire", Icons.Default.DirectionsCar)
                    ).forEach { (typeKey, typeLabel, icon) ->
                        IdentityTypeCard(
                            cardColor = cardColor,
                            accentColor = accentColor,
                            borderColor = borderColor,
                            titleColor = titleColor,
                            subtitleColor = subtitleColor,
                            typeLabel = typeLabel,
                            typeKey = typeKey,
                            icon = icon,
                            approved = approved,
                            onTypeSelected = {
                                if (typeKey != null) {
                                    // Passes the type key, not the label, so the next screen
                                    // receives "passeport", "carte_nationale" or
                                    // "permis_conduire".
                                    navigator.push(DocumentIdentiteScreen(typeKey))
                                }
                            }
                        )
                    }
                    // Together with the column spacing, this widens the gap between the last card
                    // and the info row.
                    Spacer(Modifier.height(8.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // Decorative only, with no content description, since the text beside it
                        // carries the message.
                        Icon(Icons.Default.Info, null, tint = subtitleColor, modifier = Modifier.size(14.dp))
                        Text(
                            "Votre document est traité de façon sécurisée et n'est pas conservé",
                            color = subtitleColor,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    }
}
