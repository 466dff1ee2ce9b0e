/*
 * One callable class serves three unrelated roles, chosen by kind when it is built. Kind 0 handles
 * a text field change, kind 1 fills a lazy list with a header, an empty state and item rows, and
 * any other kind builds a Google Pay button view. Each public constructor fixes the kind and packs
 * its arguments into the untyped fields text, first and second. invoke casts those fields back for
 * its branch, so an argument of the wrong type throws ClassCastException only when invoke runs.
 */
package app.ui.form

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import app.math.FocusMover
import app.math.IndexRanges
import app.cart.CarteViewModel
import app.cart.EmptyStateLambda
import app.cart.ListHeaderLambda
import app.airtime.ItemContentFactory
import app.transport.interurbain.MappingLambda
import carte.screen.ItemTypeFactory
import evralin.sos.ItemContentLambda
import paymentsheet.ui.ButtonSizeSource
import paymentsheet.ui.ButtonThemeSource
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton
import dynamite.DynamiteLoadException
import dynamite.DynamiteLoader
import wallet.PayButtonCreatorProxy
import wrapper.ObjectWrapper

class ContentLambda : Function1<Any?, Any?> {

    /**
     * kind picks the branch in invoke, and the real types of text, first and second for each kind
     * are those of the matching public constructor.
     */
    val kind: Int
    val index: Int
    val text: Any?
    val first: Any?
    val second: Any?

    private constructor(
        kind: Int,
        index: Int,
        text: Any?,
        first: Any?,
        second: Any?,
    ) {
        this.kind = kind
        this.index = index
        this.text = text
        this.first = first
        this.second = second
    }

    /**
     * Kind 0: text is the field's current text, first the shared input holder and second the focus
     * manager; index is the input slot to update.
     */
    constructor(text: String, context: ComposeContext, index: Int, focusManager: FocusManager) : this(0, index, text, context, focusManager)

    /**
     * Kind 2: first and second are the size and theme sources, index becomes the value invoke
     * reads back as radius, and text is the payment methods string, which may be null.
     */
    constructor(size: ButtonSizeSource, theme: ButtonThemeSource, index: Int, text: String?) : this(2, index, text, size, theme)

    /**
     * Kind 1: text is the item list, first the view model and second the item content callback
     * handed on to ItemContentLambda.
     */
    constructor(items: ArrayList<Any?>, index: Int, viewModel: CarteViewModel, content: Function2<*, *, *>) : this(1, index, items, viewModel, content)

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val value = o as TextFieldValue
                // When both the current text and the new value are non-blank, the first character
                // of the new value is dropped. For example, current "4" and new value "45" store
                // "5". A blank current text stores the new value as typed.
                val content = if (!(text as String).isBlank() && !(value).text.isBlank()
                ) value.text.substring(1) else (value).text
                // Focus moves forward once for each value in the range built from 0 and the result
                // of inputs.update, so an empty range leaves focus where it is.
                IndexRanges.range(
                    0,
                    (first as ComposeContext).inputs.update(index, content)
                ).iterator()
                    .forEach { _: Int ->
                        FocusMover.moveFocus(
                            (second as FocusManager),
                            FocusDirection.Next
                        )
                    }
                return Unit
            }

            1 -> {
                val scope = o as LazyListScope
                val items = text as ArrayList<Any?>
                val viewModel = first as CarteViewModel
                // Rows are added in a fixed order: a header, then an empty-state row only when the
                // list is empty, then one row per item. The item rows get their keys and content
                // types from the two factories.
                scope.item(
                    null, null, composableLambdaInstance(
                        -1480701450, true, ListHeaderLambda(
                            items, index
                        )
                    )
                )
                if (items.isEmpty()) {
                    scope.item(
                        null, null, composableLambdaInstance(
                            -410771653, true, EmptyStateLambda(
                                viewModel
                            )
                        )
                    )
                }
                scope.items(
                    items.size,
                    ItemContentFactory(MappingLambda(15), 29, items),
                    ItemTypeFactory(items, 1),
                    composableLambdaInstance(
                        -632812321, true, ItemContentLambda(
                            items, viewModel, second as Function2<*, *, *>, 1
                        )
                    )
                )
                return Unit
            }

            else -> {
                val context = o as Context
                // view stays null unless the dynamite creator returns a button view.
                var view: View? = null
                val button = PayButton(
                    context,
                    null
                )
                val builder = ButtonOptions.I0()
                // Size, theme, index, the enable flag and the payment methods are first set on a
                // fresh ButtonOptions from the builder.
                val sizeValue = (first as ButtonSizeSource).toOptionValue()
                val options = builder.b as ButtonOptions
                options.b = sizeValue
                val themeValue = (second as ButtonThemeSource).toOptionValue()
                options.a = themeValue
                options.c = index
                options.e = true
                val paymentMethods = text as String?
                options.d = paymentMethods
                // Copies the configured values into the button's own options.
                val buttonBuilder = button.b
                // A zero size or theme is not copied, so the button keeps the value it already had
                // for that setting.
                if (themeValue != 0) {
                    (buttonBuilder.b as ButtonOptions).a = themeValue
                }
                val configuredSize = options.b
                if (configuredSize != 0) {
                    (buttonBuilder.b as ButtonOptions).b = configuredSize
                }
                // e was set to true just above, so this branch always runs and always copies the
                // radius.
                if (options.e) {
                    val radius = options.c
                    val target = buttonBuilder.b as ButtonOptions
                    target.c = radius
                    target.e = true
                }
                if (paymentMethods != null) {
                    (buttonBuilder.b as ButtonOptions).d = paymentMethods
                }
                // In edit mode, used by layout previews, no services are queried and the options
                // go straight to button.a.
                if (!button.isInEditMode) {
                    button.removeAllViews()
                    val buttonOptions = buttonBuilder.b as ButtonOptions
                    // isGooglePlayServicesAvailable returns 0 when usable services are installed.
                    // Any other result, such as services older than the given minimum version,
                    // sends the options to button.a and logs that the latest view could not be
                    // made.
                    if (GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(button.context, 232100000) != 0
                    ) {
                        button.a(buttonOptions)
                        Log.e(
                            "PayButton",
                            "Failed to create latest buttonView: Google Play Services version is outdated."
                        )
                    } else if (TextUtils.isEmpty(buttonOptions.d)) {
                        Log.e("PayButton", "Failed to create buttonView: allowedPaymentMethods cannot be empty.")
                    } else {
                        val buttonContext = Preconditions.checkNotNull(button.context)
                        // Loads the wallet module that provides the actual button view.
                        val loader = try {
                            DynamiteLoader.load(
                                buttonContext,
                                DynamiteLoader.LOAD_POLICY,
                                "com.google.android.gms.wallet_dynamite"
                            )
                        } catch (e: DynamiteLoadException) {
                            throw IllegalStateException(e)
                        }
                        try {
                            val binder =
                                loader.instantiate("com.google.android.gms.wallet.dynamite.PayButtonCreatorChimeraImpl")
                            val creator = if (binder == null) {
                                null
                            } else {
                                val localInterface =
                                    binder.queryLocalInterface("com.google.android.gms.wallet.button.IPayButtonCreator")
                                if (localInterface is PayButtonCreatorProxy) {
                                    localInterface
                                } else {
                                    PayButtonCreatorProxy(
                                        binder,
                                        "com.google.android.gms.wallet.button.IPayButtonCreator", 3
                                    )
                                }
                            }
                            if (creator != null) {
                                // The module context and the button's context are passed together
                                // in one ObjectWrapper, and the returned handle is unwrapped to a
                                // View.
                                val contexts = arrayOf(loader.moduleContext, buttonContext)
                                view = ObjectWrapper.unwrap(
                                    creator.newPayButton(ObjectWrapper(contexts), buttonOptions)
                                ) as View?
                            } else {
                                Log.e("PayButtonProxy", "Failed to get the actual PayButtonCreatorChimeraImpl.")
                            }
                        } catch (e: RemoteException) {
                            Log.e("PayButtonProxy", "Failed to create PayButton using dynamite package", e)
                        } catch (e: DynamiteLoadException) {
                            Log.e("PayButtonProxy", "Failed to create PayButton using dynamite package", e)
                        }
                        // The new view, or null after a logged failure, is stored on the button.
                        // Only a non-null view is added as a child and given the button as its
                        // click listener.
                        button.c = view
                        if (view == null) {
                            Log.e("PayButton", "Failed to create buttonView")
                        } else {
                            button.addView(view)
                            button.c.setOnClickListener(button)
                        }
                    }
                } else {
                    button.a(buttonBuilder.b as ButtonOptions)
                }
                // The PayButton is returned on every path that does not throw, whether or not it
                // holds a created view.
                return button
            }
        }
    }
}
