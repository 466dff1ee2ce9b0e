package feature.missions

/** The missions home's model under the name [feature.missions.screens.MissionsBuilderScreen] gives it. */
typealias MissionBuilderViewModel = app.presentation.MissionsViewModel
