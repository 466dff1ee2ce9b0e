/*
 * Holds the screen state and starts two independent coroutines on creation. One runs
 * FinanceClientHolder with this view model; the other fetches templates and writes them into state
 * on success.
 */
package app.presentation

import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.ApiClient3
import com.brivaro.app.data.repositories.templatesRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CommunicationViewModel(
	val communicationRepository: ApiClient3,
) : ScreenModel {
	val state = MutableStateFlow(AdditionalFields(null, emptyList(), emptyList(), null, false, false, null))

	init {
		screenModelScope.launch {
			FinanceClientHolder(this@CommunicationViewModel)()
		}

		screenModelScope.launch {
			// Only a SuccessResult changes state; any other result is ignored, so templates keep
			// whatever value they already had.
			when (val result = safeApiCall { templatesRequest(communicationRepository) }) {
				is SuccessResult -> state.update { it.copy(templates = result.data) }
				else -> {}
			}
		}
	}
}
