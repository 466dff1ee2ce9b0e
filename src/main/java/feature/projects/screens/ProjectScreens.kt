package feature.projects.screens

import cafe.adriel.voyager.core.screen.Screen
import feature.missions.screens.MissionsMesCandidaturesScreen

/** The missions header's shortcuts (`MissionsContent2`) under the names it gives them: my applications. */
val MyApplicationsScreen: Screen get() = MissionsMesCandidaturesScreen()

/** The provider registration. */
val BecomeProviderScreen: Screen get() = feature.missions.screens.BecomeProviderScreen()

/** « Projets encadrés »: the mission builder's page (`MissionsBuilderScreen`, which nothing else opens). */
val SupervisedProjectsScreen: Screen get() = feature.missions.screens.MissionsBuilderScreen()
