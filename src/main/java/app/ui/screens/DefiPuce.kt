package app.ui.screens

/** A challenge of the service for one reading of my ID's chip: its [id], and the [nonce] the chip is to sign. */
class DefiPuce(val id: String, val nonce: ByteArray)

/** A portrait the service decoded (`POST /moi/puce/portrait`): [pixels] row by row, [components] bytes a pixel. */
class PortraitRendu(val width: Int, val height: Int, val pixels: ByteArray, val components: Int)
