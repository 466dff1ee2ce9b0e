package lotissementsapi

/** The land client (projects on sale, galrarel collection) under the name the subdivisions' Koin module gives it. */
typealias ApiClient = app.network.ApiClient
