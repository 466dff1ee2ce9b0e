package missionroutes

/** The missions' pages and list keys under the names the glue gives them (`LambdaDispatcher` 16, 18, 19, else). */
typealias MissionEtapesScreen = feature.missions.screens.MissionDetailScreen
typealias CandidaturesScreen = feature.missions.screens.MissionsOffreDetailScreen
typealias ListKeys = keys.IndexedKeys
