package app.transport.screen

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.transport.TransportClient
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.domain.transport.PointCourse
import com.brivaro.app.domain.transport.TypeVehicule
import com.brivaro.app.domain.transport.fusionnerApresGeste
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import transport.TransportEvent
import app.network.ApiResult2
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import app.math.errorMessage
import com.brivaro.app.data.transport.ActiveCourseCall
import com.brivaro.app.data.transport.ListCoursesCall

/**
 * Pilote de l'UI transport et de la boucle de la course.
 */
class TransportScreenModel(
    internal val transportRepository: TransportClient,
) : ScreenModel {

    /**
     * Positional arguments must follow RideTrackingState's constructor order. The screen starts
     * with no courses, no flags set and VOITURE as the vehicle type.
     */
    internal val state = MutableStateFlow(
        RideTrackingState(
            emptyList(), null, null, null, false, false, false, null, null, TypeVehicule.VOITURE, null,
        ),
    )
    val uiState: StateFlow<RideTrackingState> = state.asStateFlow()

    /** Départ et destination de la dernière estimation, que la commande reprend. */
    internal var trajetDemande: Pair<PointCourse, PointCourse>? = null

    init {
        loadInitialData()
        // Loads page 1 and starts observing actions as soon as the model is created.
        screenModelScope.launch { observeActions() }
    }

    fun loadInitialData() {
        screenModelScope.launch { refreshCourses(1) }
    }

    /** Relit la page [page] des courses et la course active ; un échec garde les précédentes. */
    private suspend fun refreshCourses(page: Int) {
        val courses = safeApiCall { ListCoursesCall(transportRepository, page)() }
        val active = safeApiCall { ActiveCourseCall(transportRepository)() }
        state.update {
            it.copy(
                recentCourses = (courses as? SuccessResult)?.data ?: it.recentCourses,
                activeCourse = if (active is SuccessResult) active.data else it.activeCourse,
                error = courses.errorMessage() ?: active.errorMessage(),
            )
        }
    }

    private fun observeActions() {}

    /** Les gestes de l'écran de suivi ; la conversation avec le chauffeur relève de la messagerie. */
    fun onEvent(event: TransportEvent) {
        when (event) {
            is TransportEvent.SelectCourse -> screenModelScope.launch { loadCourse(event.courseId) }
            is TransportEvent.AnnulerCourse -> launchAction {
                transportRepository.annulerCourse(event.courseId) to "Course annulée : le montant bloqué vous est rendu."
            }
            is TransportEvent.AlerterCourse -> launchAction { transportRepository.alerterCourse(event.courseId) to "Alerte envoyée." }
            is TransportEvent.NoterCourse -> launchAction {
                transportRepository.noterCourse(event.courseId, event.note, event.commentaire) to "Merci pour votre note."
            }
            is TransportEvent.DemarrerCorrespondance -> Unit
        }
    }

    /** Lance une action sur la course, sauf si une autre est déjà en cours d'envoi. */
    fun launchAction(action: suspend () -> Pair<ApiResult2<*>, String>) {
        // Drops the call while an action is pending. The flag is set before the coroutine
        // is launched.
        if (state.value.isSubmitting) return
        // Clears the last error and note so stale feedback is not shown during the new action.
        state.update { it.copy(isSubmitting = true, error = null, note = null) }
        screenModelScope.launch {
            val (result, feedback) = action()
            handleActionResult(result, feedback)
        }
    }

    fun execute(action: suspend () -> Pair<ApiResult2<*>, String>) = launchAction(action)

    /** Commande la course de [depart] à [destination], avec le code promo [codePromo] (glue `ScreenBuilderLambda` 1). */
    suspend fun commander(depart: PointCourse, destination: PointCourse, codePromo: String) {
        trajetDemande = depart to destination
        loadCourseQuote(depart, destination, codePromo)
    }

    private fun handleActionResult(result: ApiResult2<*>, feedback: String) {
        // Every branch must reset isSubmitting, or all later actions are ignored.
        when (result) {
            is SuccessResult -> state.update {
                // Only a SuccessResult whose data is a Course fits this cast. The result is merged
                // with the course already held.
                it.copy(
                    course = fusionnerApresGeste(it.course, result.data as Course),
                    isSubmitting = false,
                    note = feedback,
                )
            }
            is ErrorResult -> state.update {
                it.copy(isSubmitting = false, error = result.message)
            }
            is NetworkError -> state.update {
                // This does not say the action failed, only that the course state decides.
                it.copy(
                    isSubmitting = false,
                    error = "Erreur réseau — rien n'a changé tant que la course ne l'affiche pas.",
                )
            }
        }
    }
}
