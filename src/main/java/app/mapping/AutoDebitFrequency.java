/*
 * Implements a Firebase ObjectEncoder that sets up four chained field descriptors in its static
 * initializer. Its encode method never writes output, because every call ends in an exception.
 */
package app.mapping;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class AutoDebitFrequency implements ObjectEncoder {

    public static final AutoDebitFrequency INSTANCE = new AutoDebitFrequency();

    static {
        // Each call tags the current descriptor and starts the builder for the next field name.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        FieldDescriptor.Builder builder2 = checkbalance.tagAndStartNext(1, Request.DEFAULT, builder, "isColdCall");
        FieldDescriptor.Builder builder3 = checkbalance.tagAndStartNext(2, Request.DEFAULT, builder2, "imageInfo");
        FieldDescriptor.Builder builder4 = checkbalance.tagAndStartNext(3, Request.DEFAULT, builder3, "detectorOptions");
        // The last builder, for detectorOptions, is finished with tag 4 instead of starting
        // another name.
        checkbalance.buildWithTag(4, Request.DEFAULT, builder4);
    }

    @Override
    public final void encode(Object obj, Object contextObj) {
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) contextObj;
            // Throwing a null reference raises NullPointerException, so a null object fails before
            // anything is encoded.
            throw null;
        }
        // Any non-null object is rejected here with ClassCastException.
        throw new ClassCastException();
    }
}
