package com.brivaro.app.feature.marketplace

/** The Marché's model under the name the glue gives it. */
typealias MarketplaceViewModel = marketplace.MarketplaceViewModel
