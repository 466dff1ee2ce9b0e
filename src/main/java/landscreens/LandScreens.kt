package landscreens

/** A land project's page and the same page opened on one of its lots, under the names the plan's taps use. */
typealias ProjectScreen = app.dortalin.screens.LotissementScreen
typealias LotScreen = app.dortalin.screens.LotissementScreen
