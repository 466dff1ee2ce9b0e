/*
 * Parcelable settings for an address input screen, holding appearance, an optional preset address,
 * country sets, labels, an optional Places key and billing address.
 */
package address.input

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import paymentsheet.Appearance
import paymentsheet.BillingAddress

/**
 * Parcelize generates the Parcelable code from these constructor properties, and the LinkedHashSet
 * fields keep their countries in insertion order.
 */
@Parcelize
data class AddressConfiguration(
    val appearance: Appearance,
    val address: Guard?,
    val allowedCountries: LinkedHashSet<String>,
    val buttonTitle: String?,
    val additionalFields: OfferSlice?,
    val title: String?,
    val googlePlacesApiKey: String?,
    val autocompleteCountries: LinkedHashSet<String>,
    val billingAddress: BillingAddress?,
) : Parcelable {
}
