package com.brivaro.app.domain.transport

/** A ride the user follows on the tracking screen: looking for a driver, accepted or under way (as a ride's tap opens it). */
fun courseASuivre(statut: StatutCourse): Boolean =
    statut == StatutCourse.RECHERCHE || statut == StatutCourse.ACCEPTEE || statut == StatutCourse.EN_COURS
