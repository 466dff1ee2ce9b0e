package app.navigation.screens

/** A parcel's page (status, payments, tracking) by its id, under the name the parcel lists open it by. */
typealias ColisLogisticsScreen = logistics.screens.LogisticsColisDetailScreen
