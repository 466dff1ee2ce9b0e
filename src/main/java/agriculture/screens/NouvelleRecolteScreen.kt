/*
 * Builds the form screen for publishing a new harvest. Text fields, quality chips and an organic
 * switch write into local Compose state, and each recomposition parses that state again to decide
 * whether the Publier button is enabled. Clicking it passes the parsed values to
 * NouvelleRecolteScreenModel.publish, and the model's stateFlow drives what follows. While envoi
 * is true a spinner shows and the button is disabled. A non-null publiee makes the screen push
 * RecolteDetailScreen for the new id and then call publieeOuverte. The model is the only state
 * shared beyond this composable.
 */
package agriculture.screens

import app.agriculture.NouvelleRecolteScreenModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.agriculture.QUALITES_RECOLTE
import kotlin.math.abs
import kotlin.math.roundToLong
import app.theme.appColors
import validation.validDFrancais

// ============================================================
// Nouvelle récolte
// ============================================================

object NouvelleRecolteScreen : Screen {
    /**
     * Runs on every recomposition, so the parsing and validation below are recomputed from the
     * current field strings whenever any of them or the model state changes; nothing is cached
     * between passes.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // koinScreenModel ties the model to this screen's lifetime in the navigator, and
        // collectAsState turns its stateFlow into Compose state, so changes to envoi and publiee
        // recompose the screen.
        val model = koinScreenModel<NouvelleRecolteScreenModel>()
        val state by model.stateFlow.collectAsState()

        // Formulaire local
        var pid by remember { mutableStateOf<String?>(null) }
        // The form values are held with remember rather than rememberSaveable, so they last only
        // as long as this composition.
        var variete by remember { mutableStateOf("") }
        var prix by remember { mutableStateOf("") }
        var quantite by remember { mutableStateOf("") }
        // Quality starts at the code "standard". A chip below shows as selected only when its code
        // equals this value, and clicking a chip replaces the value, so a single code is always
        // sent.
        var qual by remember { mutableStateOf("standard") }
        var bio by remember { mutableStateOf(false) }
        var dateRecolte by remember { mutableStateOf("") }
        var dateDisponibilite by remember { mutableStateOf("") }
        var com by remember { mutableStateOf("") }

        // Une fois la récolte publiée, ouvrir sa fiche
        LaunchedEffect(state.publiee) {
            // The copy into a local val lets the compiler smart-cast, since state is a delegated
            // property. Keyed on publiee, so it runs again only when that value changes, and a
            // null value pushes nothing; once pushed, publiee is cleared.
            val publiee = state.publiee
            if (publiee != null) {
                navigator.push(RecolteDetailScreen(publiee.id))
                model.publieeOuverte()
            }
        }

        // Prix strictement positif, au plus deux décimales
        val prixValue = prix.replace(',', '.').toDoubleOrNull()
        // A comma is accepted as the decimal separator. The cents check multiplies by 100 and
        // compares with the rounded value within 1e-6, which absorbs binary rounding: "12,50"
        // gives 1250.0, rounds to 1250, difference 0, valid; "1.234" gives 123.4 against 123,
        // difference 0.4, invalid. "0" and "-3" fail the positivity test, and unparsable text
        // gives null, which the elvis turns into false.
        val validTicketPrix = prixValue
            ?.let { it > 0.0 && abs((it * 100).roundToLong() - it * 100.0) < 1e-6 }
            ?: false

        // Quantité entière strictement positive
        val quantiteValue = quantite.trim().toLongOrNull()
        // The text is trimmed before parsing, so " 40 " is accepted as 40. "12.5" is not a Long
        // and yields null, so it is invalid, and "0" fails the positivity test.
        val validResta = quantiteValue?.let { it > 0L } ?: false

        // Each date must pass validDFrancais on its own; no ordering between the harvest date and
        // the availability date is checked here.
        val validDate = validDFrancais(dateRecolte) && validDFrancais(dateDisponibilite)

        // Gates the Publier button. It needs a product, a valid price, a valid quantity, valid
        // dates and no request in flight, so a second tap cannot resend the form while envoi is
        // true. pid is null whenever the product field is blank, because its onValueChange maps
        // blank input to null; input made only of spaces therefore clears the field. Since the
        // button is enabled only here, pid, prixValue and quantiteValue are non-null whenever
        // publish runs from the click.
        val canSave = pid != null && validTicketPrix && validResta && validDate && !state.envoi

        val colors = appColors()
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Nouvelle récolte") },
                    navigationIcon = {
                        IconButton(onClick = { navigator.pop() }) {
                            Icon(Icons.Default.ArrowBack, "Retour")
                        }
                    },
                )
            },
            containerColor = colors.background,
        ) { innerPadding ->
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 18.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(18.dp),
            ) {
                // ── Produit ────────────────────────────────────────
                OutlinedTextField(
                    value = pid ?: "",
                    onValueChange = { pid = it.ifBlank { null } },
                    label = { Text("Produit") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )

                // Free text with no validation; it goes to publish exactly as typed, even empty,
                // and so does the note field below.
                OutlinedTextField(
                    value = variete,
                    onValueChange = { variete = it },
                    label = { Text("Variété") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )

                // ── Prix ───────────────────────────────────────────
                OutlinedTextField(
                    value = prix,
                    onValueChange = { prix = it },
                    label = { Text("Prix par kg") },
                    singleLine = true,
                    isError = prix.isNotEmpty() && !validTicketPrix,
                    modifier = Modifier.fillMaxWidth(),
                )

                // ── Quantité ───────────────────────────────────────
                OutlinedTextField(
                    value = quantite,
                    onValueChange = { quantite = it },
                    label = { Text("Quantité disponible") },
                    singleLine = true,
                    isError = quantite.isNotEmpty() && !validResta,
                    modifier = Modifier.fillMaxWidth(),
                )

                // ── Qualité ────────────────────────────────────────
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each QUALITES_RECOLTE entry is destructured as a pair: the first element is
                    // the code that gets stored and sent, the second is only displayed.
                    QUALITES_RECOLTE.forEach { (code, libelle) ->
                        FilterChip(
                            selected = qual == code,
                            onClick = { qual = code },
                            label = { Text(libelle) },
                        )
                    }
                }

                // ── Agriculture biologique ─────────────────────────
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // bio is sent as a plain boolean; the text beside the switch only mirrors its
                    // current value.
                    Switch(
                        checked = bio,
                        onCheckedChange = { bio = it },
                    )
                    Spacer(Modifier.width(12.dp))
                    Text(
                        if (bio) {
                            "Produit bio"
                        } else {
                            "Conventionnel"
                        },
                    )
                }

                // ── Dates ──────────────────────────────────────────
                OutlinedTextField(
                    value = dateRecolte,
                    onValueChange = { dateRecolte = it },
                    label = { Text("Date de récolte") },
                    placeholder = { Text("JJ/MM/AAAA") },
                    singleLine = true,
                    isError = dateRecolte.isNotEmpty() && !validDFrancais(dateRecolte),
                    modifier = Modifier.fillMaxWidth(),
                )

                // Like the other checked fields, this one is flagged as an error only once
                // something is typed, so an untouched field does not show red.
                OutlinedTextField(
                    value = dateDisponibilite,
                    onValueChange = { dateDisponibilite = it },
                    label = { Text("Date de disponibilité") },
                    placeholder = { Text("JJ/MM/AAAA") },
                    singleLine = true,
                    isError = dateDisponibilite.isNotEmpty() && !validDFrancais(dateDisponibilite),
                    modifier = Modifier.fillMaxWidth(),
                )

                // ── Note ───────────────────────────────────────────
                OutlinedTextField(
                    value = com,
                    onValueChange = { com = it },
                    label = { Text("Note (visible acheteur)") },
                    maxLines = 3,
                    modifier = Modifier.fillMaxWidth(),
                )

                // ── Publication ────────────────────────────────────
                Button(
                    onClick = {
                        model.publish(
                            pid,
                            variete,
                            prixValue,
                            quantiteValue,
                            qual,
                            bio,
                            dateRecolte,
                            dateDisponibilite,
                            com,
                        )
                    },
                    enabled = canSave,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The spinner sits inside the button for as long as envoi stays true, and
                    // canSave keeps the button disabled during that time.
                    if (state.envoi) {
                        CircularProgressIndicator(
                            Modifier.size(18.dp),
                            strokeWidth = 2.dp,
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    Text("Publier")
                }
            }
        }
    }
}
