package app.payment

import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionActivity
import kotlin.jvm.internal.Lambda

// Supplies the activity's view model store (index 0) or its default creation extras.
class CvcViewModelSource(
  val activity: CvcRecollectionActivity,
  val index: Int,
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Index 0 gives the view model store, and every other index gives the creation extras.
   */
  override fun invoke(): Any = when (index) {
      0 -> activity.viewModelStore
      else -> activity.defaultViewModelCreationExtras
  }
}
