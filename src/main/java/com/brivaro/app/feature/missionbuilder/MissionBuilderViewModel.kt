package com.brivaro.app.feature.missionbuilder

/** The missions model under the name the glue gives it (its builder dossiers: `loadDossier`). */
typealias MissionBuilderViewModel = app.presentation.MissionsViewModel
