package immobilier

import com.brivaro.app.feature.immobilier.PublierBienState

/** The publication wizard's state, under the name the back action (glue `FilActionRunner` 23) reads. */
typealias EtapesUiState = PublierBienState
