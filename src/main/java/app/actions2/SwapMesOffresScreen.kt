/*
 * Lists the current user's swap offers and lets them delete the offers that are still pending. The
 * screen fetches the offers once, when it enters composition, through the injected repository. It
 * keeps the loading flag, the list and both error messages in remembered state that the fetch and
 * delete coroutines write to. A `when` turns that state into a spinner, an error, an empty
 * placeholder or the list, in that order of priority. Deleting goes through a confirmation dialog.
 * A successful delete removes the offer from the local list without fetching again.
 */
package app.actions2

import app.network.SuccessResult
import app.math.getUserMessage
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.swap.SwapRepository
import com.brivaro.app.domain.swap.MonOffreSwap
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Singleton Voyager screen with no constructor arguments, so every navigation to it uses the same
 * instance and all of its state lives in the composition.
 */
data object SwapMesOffresScreen : Screen {

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
    @Composable
    override fun Content() {
        // Throws if the screen is composed outside a Voyager navigator.
        val navigator = LocalNavigator.currentOrThrow
        // Resolves the repository from Koin each time Content is composed.
        val repository = koinInject<SwapRepository>()
        val scope = rememberCoroutineScope()

        // Starts as true so the first frame shows the spinner rather than the empty placeholder
        // before the fetch has run.
        val isLoading = remember { mutableStateOf(true) }
        // Null means nothing has loaded yet, which is distinct from an empty list returned by the
        // server, although the `when` below treats both the same way.
        val offers = remember { mutableStateOf<List<MonOffreSwap>?>(null) }
        val errorMessage = remember { mutableStateOf<String?>(null) }
        val deleteError = remember { mutableStateOf<String?>(null) }

        // The dialog's visibility depends on this offer being non-null. showDeleteConfirm is
        // written alongside it but is never read.
        var selectedOffer by remember { mutableStateOf<MonOffreSwap?>(null) }
        var showDeleteConfirm by remember { mutableStateOf(false) }

        // Shared loader. On success it replaces the list and clears the error. On failure it keeps
        // whatever list was there before and sets only the message. The spinner is cleared in both
        // cases.
        suspend fun fetchOffers() {
            isLoading.value = true
            val result = repository.getMySwapOffers()
            if (result is SuccessResult) {
                offers.value = result.data
                errorMessage.value = null
            } else {
                // Because the error branch is checked before the list branch, any failure here
                // hides the list even if earlier data is still held.
                errorMessage.value = result.getUserMessage()
            }
            isLoading.value = false
        }

        // The Unit key makes this run once each time the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { fetchOffers() }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Mes offres d'échange", fontWeight = FontWeight.Bold) },
                    navigationIcon = {
                        IconButton(onClick = { navigator.pop() }) {
                            Icon(Icons.AutoMirrored.Default.ArrowBack, "Retour")
                        }
                    }
                )
            },
            containerColor = MaterialTheme.colorScheme.background
        ) { padding ->
            when {
                // Branch order sets the priority: loading first, then the fetch error, then no
                // data, then the list.
                isLoading.value -> {
                    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }

                errorMessage.value != null -> {
                    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(errorMessage.value!!, Modifier.padding(24.dp), color = MaterialTheme.colorScheme.error)
                        }
                    }
                }

                // Covers both the null "never loaded" state and a successful empty result.
                // Deleting the last offer also lands here.
                offers.value.isNullOrEmpty() -> {
                    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Icon(Icons.Default.SwapHoriz, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.outline)
                            Spacer(Modifier.height(16.dp))
                            Text("Aucune offre d'échange.", style = MaterialTheme.typography.bodyLarge)
                        }
                    }
                }

                else -> {
                    // Renders the list. Here offers.value is non-null and non-empty, because the
                    // branch above already handled null and empty.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(padding),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Error from the last failed deletion
                        deleteError.value?.let { message ->
                            item { Text(message, color = MaterialTheme.colorScheme.error) }
                        }
                        // Item keys are offer ids, so they must be unique. Lazy lists reject
                        // duplicate keys, and stable keys keep item state attached to the right
                        // row after a deletion shifts the list.
                        items(offers.value!!, key = { it.id }) { offer ->
                            Card(
                                modifier = Modifier.fillMaxWidth(),
                                elevation = CardDefaults.cardElevation(2.dp),
                                onClick = { navigator.push(app.actions2.SwapDetailScreen(offer.id, "mes-offres")) }
                            ) {
                                Column(Modifier.padding(16.dp)) {
                                    // The image row appears if at least one of the two bikes has a
                                    // non-blank image URL. Both images are then drawn, even when
                                    // the other URL is blank or null.
                                    if (!offer.motoAProposer.imageUrl.isNullOrBlank() || !offer.motoDemandee.imageUrl.isNullOrBlank()) {
                                        Row(
                                            Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            MotoImage(url = offer.motoAProposer.imageUrl, modifier = Modifier.size(48.dp), cornerRadius = 8.dp)
                                            Icon(Icons.Default.SwapHoriz, null, Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary)
                                            MotoImage(url = offer.motoDemandee.imageUrl, modifier = Modifier.size(48.dp), cornerRadius = 8.dp)
                                        }
                                        Spacer(Modifier.height(12.dp))
                                    }
                                    Text(offer.titre, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
                                    // Summary line in the form "brand model → brand model", with
                                    // the offered bike first and the requested bike second.
                                    Text("${offer.motoAProposer.marque} ${offer.motoAProposer.modele} → ${offer.motoDemandee.marque} ${offer.motoDemandee.modele}", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                    Spacer(Modifier.height(8.dp))
                                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                        Column {
                                            Text("Valeur proposée", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                            Text("${fr.project.actions.fmtLong(offer.motoAProposer.prixAchat)} €", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.inversePrimary)
                                        }
                                        // The balancing payment column appears only for a strictly
                                        // positive amount. For example, a value of 0 or -500 makes
                                        // signum return 0 or -1, and the column is omitted.
                                        if (offer.soultePercue.signum() > 0) {
                                            Column(horizontalAlignment = Alignment.End) {
                                                Text("Soulte reçue", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                                Text("${fr.project.actions.fmtLong(offer.soultePercue)} €", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.tertiary)
                                            }
                                        }
                                    }

                                    // Bouton Supprimer — PENDING_MATCH et PENDING_CONFIRMATION
                                    if (offer.statut == "PENDING_MATCH" || offer.statut == "PENDING_CONFIRMATION") {
                                        Spacer(Modifier.height(8.dp))
                                        Row(
                                            Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // Selecting the offer is enough to open the
                                            // confirmation dialog below.
                                            OutlinedButton(
                                                onClick = {
                                                    selectedOffer = offer
                                                    showDeleteConfirm = true
                                                },
                                                colors = ButtonDefaults.outlinedButtonColors(
                                                    contentColor = MaterialTheme.colorScheme.error
                                                )
                                            ) {
                                                Icon(Icons.Default.Delete, "Supprimer", Modifier.size(16.dp))
                                                Spacer(Modifier.width(4.dp))
                                                Text("Supprimer", style = MaterialTheme.typography.labelMedium)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Trailing spacer so the last card is not flush with the bottom edge.
                        item { Spacer(Modifier.height(16.dp)) }
                    }
                }
            }
        }

        // Dialogue de confirmation suppression
        val offerToDelete = selectedOffer
        // Copying the delegated var into a local val allows the smart cast to non-null. It also
        // pins the offer captured by the coroutine, so resetting selectedOffer cannot change which
        // id is deleted.
        if (offerToDelete != null) {
            AlertDialog(
                onDismissRequest = {
                    showDeleteConfirm = false
                    selectedOffer = null
                },
                confirmButton = {
                    Button(
                        onClick = {
                            scope.launch {
                                // Runs in the composition's coroutine scope, which is cancelled if
                                // the screen leaves composition before the call finishes.
                                val result = repository.deleteSwapOffer(offerToDelete.id)
                                if (result is SuccessResult) {
                                    // Builds a new filtered list, so the state change triggers
                                    // recomposition. For example, deleting id 7 from ids [3, 7]
                                    // leaves [3], while deleting the only offer leaves an empty
                                    // list and shows the placeholder.
                                    offers.value = offers.value?.filter { it.id != offerToDelete.id }
                                    showDeleteConfirm = false
                                    selectedOffer = null
                                    // Clears any message left by an earlier failed delete.
                                    deleteError.value = null
                                } else {
                                    // On failure the dialog stays open, because selectedOffer is
                                    // unchanged. The message appears as the first item of the list
                                    // behind the dialog.
                                    deleteError.value = result.getUserMessage()
                                }
                            }
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                    ) { Text("Supprimer") }
                },
                dismissButton = {
                    OutlinedButton(onClick = {
                        showDeleteConfirm = false
                        selectedOffer = null
                    }) { Text("Annuler") }
                },
                title = { Text("Supprimer l'offre ?", fontWeight = FontWeight.Bold) },
                text = {
                    Text("Cette action est irréversible. L'offre sera définitivement supprimée.")
                }
            )
        }
    }
}
