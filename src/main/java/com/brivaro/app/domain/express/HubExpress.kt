package com.brivaro.app.domain.express

/** Un hub de dépôt ou de retrait d'une combinaison express : les hubs de la logistique. */
typealias HubExpress = com.brivaro.app.data.repositories.HubLogistics
