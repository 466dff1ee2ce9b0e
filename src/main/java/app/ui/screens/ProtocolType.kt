package app.ui.screens

/** The chip's access protocol step, under the name the chip page's progress reads it by. */
typealias ProtocolType = wallet.ProtocolType
