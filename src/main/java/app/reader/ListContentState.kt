package app.reader

import com.brivaro.app.feature.livres.CopieHorsLigne

/** The reader's list: the books kept on this device. */
data class ListContentState(val threads: List<CopieHorsLigne> = emptyList())
