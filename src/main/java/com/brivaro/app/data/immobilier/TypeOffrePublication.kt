package com.brivaro.app.data.immobilier

/** A publication's offer type (`TYPES_OFFRE`: sale, rent): its key and label. */
typealias TypeOffrePublication = com.brivaro.app.domain.immobilier.ChoixImmo
