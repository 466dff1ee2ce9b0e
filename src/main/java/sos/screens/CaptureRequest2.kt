package sos.screens

/** An alert type chosen on the SOS page, raised as it is. */
data class CaptureRequest2(val type: String)
