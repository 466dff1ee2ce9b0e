package com.brivaro.app.domain.livres

/** The catalogue's filter: a category, or null for every book (`ReaderState.categorie`). */
typealias FiltreLivres = String?
