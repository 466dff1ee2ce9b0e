package marketscreen

/** The product a page is opened on. */
data class ProductArgs(val productId: String)
