package com.brivaro.app.core.crypto

/** One byte as two lowercase hex digits, unsigned: -1 gives "ff". */
fun formatByte(octet: Byte?): String = "%02x".format(octet)
