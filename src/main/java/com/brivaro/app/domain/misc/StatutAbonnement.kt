package com.brivaro.app.domain.misc

import com.brivaro.app.data.repositories.PlanAbonnement

/** The plan an [Abonnement] names: the Business plans catalogue's. */
typealias Plan = PlanAbonnement

/** État d'un [Abonnement]; one begins as a trial. */
enum class StatutAbonnement { ESSAI }
