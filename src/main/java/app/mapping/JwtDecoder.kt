/*
 * Reads claims from a JWT's payload without checking its signature. parseJwtPayload splits the
 * token, base64url-decodes the middle segment and scans the JSON text with regexes, and getClaim
 * returns one claim as a string. Any failure along the way yields null rather than an exception.
 */
package app.mapping

/**
 * Décodeur leger de JWT pour extraire les claims.
 * On decode le payload uniquement (pas de verification de signature cote client).
 */
internal object JwtDecoder {
    fun base64UrlDecode(input: String): String {
        var s = input.replace('-', '+').replace('_', '/')
        // Restores the padding that base64url omits: a 10-character segment gets "==", and a
        // 12-character one gets none.
        s += "=".repeat((4 - s.length % 4) % 4)
        return String(android.util.Base64.decode(s, android.util.Base64.DEFAULT))
    }

    fun parseJwtPayload(jwt: String): Map<String, Any?>? {
        return try {
            val parts = jwt.split(".")
            if (parts.size != 3) return null
            val payloadJson = base64UrlDecode(parts[1])
            // Parsing JSON minimaliste sans dependance
            parseJsonObject(payloadJson)
        } catch (_: Exception) {
            null
        }
    }

    fun getClaim(jwt: String, claim: String): String? {
        val map = parseJwtPayload(jwt) ?: return null
        return map[claim]?.toString()
    }

    private fun parseJsonObject(json: String): Map<String, Any?>? {
        return try {
            val result = mutableMapOf<String, Any?>()
            val content = json.trim().let {
                if (it.startsWith("{") && it.endsWith("}")) it.substring(1, it.length - 1)
                else return null
            }
            // Keys must be word characters, and string values may not contain quotes. The regexes
            // scan the whole body, so pairs inside nested objects are collected too.
            val stringPattern = Regex("""\"(\w+)\"\s*:\s*\"([^\"]*)\"""")
            val numberPattern = Regex("""\"(\w+)\"\s*:\s*(-?\d+(?:\.\d+)?)""")
            val boolPattern = Regex("""\"(\w+)\"\s*:\s*(true|false)""")
            stringPattern.findAll(content).forEach { result[it.groupValues[1]] = it.groupValues[2] }
            numberPattern.findAll(content).forEach {
                // Integers stay Long and decimals become Double, so "42" gives 42L and "1.5" gives
                // 1.5.
                result[it.groupValues[1]] = it.groupValues[2].toLongOrNull() ?: it.groupValues[2].toDoubleOrNull() ?: it.groupValues[2]
            }
            boolPattern.findAll(content).forEach {
                result[it.groupValues[1]] = it.groupValues[2].toBoolean()
            }
            result
        } catch (_: Exception) {
            null
        }
    }
}
