/*
 * Wraps many unrelated zero-argument operations in one function object. The constructor fixes a
 * target and a kind, and each call picks a case by kind and runs it on the target. The result
 * depends on the case: a property value, a newly opened object or Unit, so a caller must know what
 * its kind yields. Only the two constructor values are kept, so calling twice repeats the
 * operation.
 */
package app.ui.screens

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import app.feature.immobilier.DemandesVisiteViewModel
import app.feature.immobilier.RelanceViewModel
import app.feature.immobilier.SejoursViewModel
import app.feature.subscription.SubscriptionViewModel
import app.feature.trips.TripSearchJob
import app.feature.trips.TripSearchModel
import app.ui.composables.ActionButtonState
import app.ui.composables.ActionCardState
import app.ui.composables.ActionRowState
import app.ui.selection.SelectionHolder
import cafe.adriel.voyager.core.model.screenModelScope
import coil3.ImageLoader
import coil3.network.ktor3.asNetworkClient
import com.brivaro.app.MainActivity
import com.brivaro.app.core.auth.AuthManager
import com.brivaro.app.core.di.extractToken
import com.brivaro.app.data.achatgroupe.CampagneAchatGroupe
import com.brivaro.id.ActiviteAdresse
import com.brivaro.id.ActiviteResidence
import com.brivaro.id.ActiviteSection
import io.ktor.client.HttpClient
import io.ktor.http.content.OutgoingContent
import java.io.File
import java.io.RandomAccessFile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Action sans argument ; [kind] choisit le cas appliqué à [target]. */
class DispatchAction(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    /**
     * Each kind casts target to one fixed type, and a target of any other type throws
     * ClassCastException. Any kind not listed falls through to the MainActivity case.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> run {
            val cible = target as ActiviteResidence
            cible.startActivity(Intent(cible, ActiviteAdresse::class.java))
        }
        1 -> (target as ActiviteSection).finish()
        // Reads the loader's disk cache property and returns it without changing the loader.
        4 -> (target as ImageLoader).diskCache
        5 -> (target as HttpClient).asNetworkClient()
        6 -> extractToken(target as AuthManager)
        // Kinds 7 to 9 run the callback only for its effect and return Unit, not its result.
        7 -> {
            (target as ActionButtonState).onClick.invoke()
            Unit
        }
        8 -> {
            (target as ActionCardState).onClick.invoke()
            Unit
        }
        9 -> {
            (target as ActionRowState).onClick.invoke()
            Unit
        }
        12 -> (target as RelanceViewModel).state.update {
            it.copy(banniere = "")
        }
        14 -> (target as DemandesVisiteViewModel).refresh()
        // Returns a new MutableState each call, true when the map has any of the three keys; e.g.
        // a map holding only quartier gives true and an empty map gives false.
        15 -> mutableStateOf(
            listOf("ville", "quartier", "adresse").any { (target as Map<*, *>).containsKey(it) },
        )
        16 -> (target as SejoursViewModel).setDialogVisible(false)
        20 -> (target as SelectionHolder).select(null)
        21 -> {
            @Suppress("UNCHECKED_CAST")
            (target as ManagedActivityResultLauncher<Array<String>, *>).launch(
                arrayOf("application/zip", "application/octet-stream", "application/orchessia-ebx+zip", "*/*"),
                null,
            )
            Unit
        }
        // Calls readFrom again on each invocation and returns the channel it gives.
        22 -> (target as OutgoingContent.ReadChannelContent).readFrom()
        // Opens the file read-only and returns the open handle, which the caller is left to close.
        23 -> RandomAccessFile(target as File, "r")
        // Forces the lazy value to initialize on first access and returns it.
        24 -> (target as Lazy<*>).value
        25 -> {
            val modele = target as TripSearchModel
            // The search runs in the model's scope and this case returns Unit at once.
            modele.screenModelScope.launch {
                TripSearchJob(modele).run()
            }
            Unit
        }
        26 -> (target as CampagneAchatGroupe).avancement
        // Clears the pending action and the message together in one atomic state update.
        27 -> (target as SubscriptionViewModel).state.update {
            it.copy(pendingAction = null, message = null)
        }
        28 -> {
            (target as Ref.BooleanRef).element = true
            Unit
        }
        else -> (target as MainActivity).reportFullyDrawn()
    }
}
