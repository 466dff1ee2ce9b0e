package com.brivaro.app.data.atis

import kotlinx.serialization.Serializable

/** A skill in demand on the market (`/atis/analytics/skills-demand`). */
@Serializable
data class CompetenceDemandee(val nom: String)
