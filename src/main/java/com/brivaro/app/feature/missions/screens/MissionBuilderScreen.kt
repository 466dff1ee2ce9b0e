package com.brivaro.app.feature.missions.screens

/** A builder mission's dossier and an offer's page under the names the glue gives them. */
typealias MissionBuilderScreen = app.navigation.screens.MissionsDossierScreen
typealias MissionsOffreApercuScreen = feature.missions.screens.MissionsOffreDetailScreen
