package com.brivaro.app.domain.express

/** An Express delivery (`GET /express/livraisons/{id}`) under the name the glue gives it. */
typealias LivraisonExpress = com.brivaro.app.data.repositories.LivraisonExpress
