package cards

/** A card chosen as payment method, with its network. */
class CardPaymentMethod(val brand: CardBrand)

enum class CardBrand { Unknown }
