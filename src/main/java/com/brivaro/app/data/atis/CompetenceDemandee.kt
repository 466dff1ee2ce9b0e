package com.brivaro.app.data.atis

import kotlinx.serialization.Serializable

/** A skill in demand on the market (`/atis/analytics/skills-demand`) and the open offers asking for it. */
@Serializable
data class CompetenceDemandee(val nom: String, val offres: Int = 0)
