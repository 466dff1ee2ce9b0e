package app.feature.immobilier

import com.brivaro.app.feature.immobilier.PublierBienViewModel

/** The publication wizard's model (its steps, place included), under the name its glue actions give it. */
typealias EtapeLocalisationState = PublierBienViewModel

/** The wizard's state, as its glue content reads it (`ContentLambda` 1, 3: the place on the map, [PublierBienState.location]). */
typealias CandidaturesParams2 = com.brivaro.app.feature.immobilier.PublierBienState
