/*
 * Renders one of several small pieces of UI, picked by a fixed index, and each piece reads a
 * different screen state from one shared State holder. The object also works as a three-argument
 * function, so it can be passed where a slot lambda taking a scope, a composer and changed flags
 * is expected. That entry passes the composer and flags to composeIn, whose block calls the
 * composable invoke with the non-null scope. The composable invoke casts state.value to the type
 * its branch expects, so whoever builds an instance must pair the index with the state's value
 * type.
 */
package evralin.screens

import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ui.compat.composeIn
import androidx.compose.ui.unit.sp
import app.carte.CarteState as ItineraireState
import app.carte.components.drawItinerary
import app.feature.immobilier.ImmobilierUiState as ImmobilierState
import marketplace.MarketplaceState
import app.messaging.components.TypingIndicator
import app.messaging.screen.ChatState
import app.presentation.DiasporaUiState
import feature.viewmodels.EscrowUiState
import app.presentation.EvenementCreerState
import app.presentation.ParrainageState
import app.presentation.EvraLinBridgeState as EvraLinState
import app.presentation.SosSignalerState
import app.reader.ListItem as BibliothequeState
import app.theme.AppColors
import com.brivaro.app.feature.wallet.WalletUiState as WalletDashboardState
import com.brivaro.app.data.carte.Itinerary
import com.brivaro.app.domain.wallet.Wallet
import feature.wallet.screens.BottomSheetContent

/* Shared body of several small composable lambdas; [index] selects which one is drawn from [state]. */
class LazyItemContent(val state: State<*>, val index: Int) : (Any?, Any?, Any?) -> Any? {
    /** The same content as compiled code composes a slot lambda: its scope, the composer, the changed flags. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        composeIn(composer as Composer, (changed as Number).toInt()) { this(scope!!) }

    /**
     * Reads state.value during composition, so a new value in the State re-runs this body. The
     * scope is only forwarded: index 11 passes the Badge content scope on to the nested index-10
     * instance.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (index) {
            // When a branch's message is null it still draws a Text, just with an empty string,
            // rather than skipping it.
            0 -> {
                val message: String? = (state.value as EvraLinState).message
                Text(text = message ?: "", color = AppColors.get().textPrimary, style = MaterialTheme.typography.bodySmall)
            }

            1 -> {
                val message: String? = (state.value as SosSignalerState).message
                Text(text = message ?: "", color = AppColors.get().textPrimary, style = MaterialTheme.typography.bodySmall)
            }

            2 -> {
                // The !! makes a non-null itinerary a precondition; with null this branch throws
                // NullPointerException before drawItinerary runs.
                val itinerary: Itinerary = (state.value as ItineraireState).itinerary!!
                drawItinerary(itinerary)
            }

            3 -> {
                val message: String? = (state.value as DiasporaUiState).message
                Text(text = message ?: "", color = AppColors.get().textPrimary, style = MaterialTheme.typography.bodySmall)
            }

            4 -> {
                Text(text = if ((state.value as EscrowUiState).isOpening) "Ouverture en cours..." else "Ouvrir le litige")
            }

            5 -> {
                // Day and month usage are plain Long values, while both limits come through the
                // wallet and are null when wallet is null.
                val dayUsed: Long = (state.value as WalletDashboardState).dayUsed
                val wallet: Wallet? = (state.value as WalletDashboardState).wallet
                val monthUsed: Long = (state.value as WalletDashboardState).monthUsed
                val wallet2: Wallet? = (state.value as WalletDashboardState).wallet
                BottomSheetContent.showLimits(dayUsed, wallet?.limiteJournaliere, monthUsed, wallet2?.limiteMensuelle)
            }

            6 -> {
                val message: String? = (state.value as EvenementCreerState).message
                Text(text = message ?: "", color = AppColors.get().textPrimary, style = MaterialTheme.typography.bodySmall)
            }

            7 -> {
                Text(text = if ((state.value as ImmobilierState).isLoading) "Chargement…" else "Voir plus de biens")
            }

            8 -> {
                // statusMessage is joined to the fixed sentence with one leading space, so an
                // empty statusMessage leaves the text starting with that space.
                Text(text = (state.value as BibliothequeState).statusMessage + " Vos livres téléchargés restent lisibles.", color = AppColors.get().textSecondary, fontSize = 13.sp)
            }

            9 -> {
                val message: String? = (state.value as MarketplaceState).message
                Text(text = message ?: "", color = AppColors.get().textPrimary, style = MaterialTheme.typography.bodySmall)
            }

            10 -> {
                Text(text = (state.value as MarketplaceState).count().toString(), color = AppColors.get().onPrimary, fontSize = 10.sp)
            }

            11 -> {
                // With a count() of 0 nothing is drawn; with a count() of 3 a primary-colored
                // badge holds "3", drawn by branch 10.
                if ((state.value as MarketplaceState).count() > 0) {
                    Badge(containerColor = AppColors.get().primary) {
                        // Calls a second instance on the same state with index 10, so the badge
                        // count text and its onPrimary color are defined in one branch.
                        LazyItemContent(state, 10)(this)
                    }
                }
            }

            12 -> {
                // Typing users whose nom is null are dropped, so two typers with one name missing
                // give a one-element list.
                TypingIndicator((state.value as ChatState).typingUsers.mapNotNull { it.nom })
            }

            else -> {
                // Every index outside 0..12, negatives included, ends up here and expects a
                // ParrainageState.
                Text(text = if ((state.value as ParrainageState).isSending) "Envoi..." else "Envoyer")
            }
        }
    }
}
