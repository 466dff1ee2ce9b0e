package app.feature.immobilier

import com.brivaro.app.feature.immobilier.PublierBienViewModel

/** The publication wizard's model (its steps, place included), under the name its glue actions give it. */
typealias EtapeLocalisationState = PublierBienViewModel
