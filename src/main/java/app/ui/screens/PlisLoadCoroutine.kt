package app.ui.screens

import androidx.compose.runtime.MutableState
import com.brivaro.id.ActivitePlis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Charge les plis sur Dispatchers.IO, puis met à jour la liste ou le message d'erreur.
internal class PlisLoadCoroutine(
    private val activity: ActivitePlis,
    private val enCours: MutableState<Boolean>,
    private val plis: MutableState<List<Map<String, Any?>>?>,
    private val erreur: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    /** The form the mail page's compiled lambdas build, launched as a coroutine block. */
    @Suppress("UNCHECKED_CAST")
    constructor(activity: ActivitePlis, enCours: MutableState<Boolean>, plis: MutableState<*>, erreur: MutableState<*>, continuation: Any?) :
        this(activity, enCours, plis as MutableState<List<Map<String, Any?>>?>, erreur as MutableState<String?>)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {

        val result = withContext(Dispatchers.IO, PlisRequest(activity))
        // enCours is cleared before either outcome, so loading stops on failure as well.
        enCours.value = false
        result.onSuccess { plis.value = it }
        // Each load sets only one of plis or erreur; the other keeps its previous value.
        result.exceptionOrNull()?.let { e -> erreur.value = LaunchedEffectBlock.messageFor(activity, e, null) }
    }
}
