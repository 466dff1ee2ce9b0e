package app.feature.fil

import app.network.SuccessResult
import com.brivaro.app.domain.fil.PublicationDuFil
import fil.api.filGetPublication
import kotlinx.coroutines.flow.update

// Fetches the publication again, clears its pending gesture and applies the result or the error.
suspend fun FilSocialViewModel.refreshPublication(publication: PublicationDuFil) {
    val result = repository.filGetPublication(publication.id)
    state.update { s ->
        val debut = s.copy(gestesEnCours = s.gestesEnCours - publication.id)
        when (result) {
            is SuccessResult -> debut.updatePublication(publication.id) { result.data }
            else -> debut.copy(erreurGeste = erreurFil(result))
        }
    }
}
