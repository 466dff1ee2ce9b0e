package com.brivaro.app.feature.marketplace.screens

/** A shop's page and an order's page under the names the glue gives them. */
typealias BoutiqueRoute = marketplace.screens.MarketplaceDetailScreen
typealias CommandeRef = marketplace.screens.CommandeDetailScreen
