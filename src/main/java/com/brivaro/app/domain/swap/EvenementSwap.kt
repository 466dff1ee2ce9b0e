package com.brivaro.app.domain.swap

import kotlinx.serialization.Serializable

/** One event of a swap's history (the "evenements" reply); no caller reads a field. */
@Serializable
class EvenementSwap
