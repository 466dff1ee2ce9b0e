/*
 * Wraps a protocol type string as a ProtocolSpec with data-class equality.
 */
package app.ui.screens

data class Protocole(val type: String) : ProtocolSpec
