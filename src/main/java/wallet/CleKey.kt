package wallet

/** My card [carteId] as minted for this device: [clePublique] is the device key it was minted for. */
data class CleKey(val carteId: String, val clePublique: String)
