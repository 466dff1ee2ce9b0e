/*
 * Parses decimal strings into UInt or ULong and returns null instead of throwing. An optional
 * leading '+' is allowed, but any other non-digit or an overflow gives null.
 */
package app.math

internal fun String.parseUIntOrNull(): UInt? {
    checkRadix(10)

    val length = this.length
    if (length == 0) return null

    var index = 0
    val firstChar = this[0]

    // '+' and '-' sort below '0'. A lone sign or any such char other than '+' gives null, so "-1"
    // returns null.
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        index = 1
    }

    var start = 0u
    // UInt.MAX_VALUE / 36; tightened to the exact bound for radix 10 once exceeded
    var limit = 119304647u

    for (i in index until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        // Once start passes the first limit, the limit becomes 429496729. Passing that limit too
        // would overflow the multiply, so the parse returns null.
        if (start > limit) {
            if (limit != 119304647u) return null
            limit = UInt.MAX_VALUE / 10u

            if (start > limit) return null
        }

        val offset = start * 10u
        start = offset + digit.toUInt()
        // A sum below offset means the digit wrapped. For "4294967296", 4294967290 + 6 wraps to 0,
        // so the result is null.
        if (start < offset) return null
    }

    return start
}

internal fun String.parseULong(): ULong? {
    checkRadix(10)

    val length = this.length
    if (length == 0) return null

    var start = 0
    val firstChar = this[0]

    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        start = 1
    }

    var current = 0uL
    // ULong.MAX_VALUE / 36; tightened to the exact bound for radix 10 once exceeded
    var radix = 512409557603043100uL

    for (i in start until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        // Uses the same two-stage bound with ULong.MAX_VALUE / 10 as the final limit.
        if (current > radix) {
            if (radix != 512409557603043100uL) return null
            radix = ULong.MAX_VALUE / 10uL

            if (current > radix) return null
        }

        val offset = current * 10uL
        current = offset + digit.toUInt()
        if (current < offset) return null
    }

    return current
}
