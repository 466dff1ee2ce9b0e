/*
 * Returns the serializer held in AddressFieldConfiguration's cached delegate, cast to KSerializer.
 */
package app.ui.form;

import com.stripe.android.uicore.elements.AddressFieldConfiguration;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializer {

    public final KSerializer serializer() {
        return (KSerializer) AddressFieldConfiguration.$cachedSerializer$delegate.getValue();
    }
}
