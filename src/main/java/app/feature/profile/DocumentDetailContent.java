/*
 * Re-invokes the DocumentDetailContent composable with a captured document and four colour values,
 * for use as the callback a Compose scope runs to restart that call.
 */
package app.feature.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivaro.app.data.repositories.DocumentDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DocumentDetailContent implements Function2 {
    public final int changedFlags;
    public final DocumentDetail document;
    public final long primaryColor;
    public final long secondaryColor;
    public final long surfaceColor;
    public final long tertiaryColor;

    /**
     * Colours arrive in the order primary, secondary, tertiary, surface, and invoke passes them on
     * in that same order.
     */
    public DocumentDetailContent(DocumentDetail documentDetail, long j, long j2, long j3, long j4, int i) {
        this.document = documentDetail;
        this.primaryColor = j;
        this.secondaryColor = j2;
        this.tertiaryColor = j3;
        this.surfaceColor = j4;
        this.changedFlags = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 1 in the saved flags before updateChangedFlags forces the call to run again;
        // the int that invoke receives is unboxed but not used.
        DocumentDetailScreenKt.DocumentDetailContent(this.document, this.primaryColor, this.secondaryColor, this.tertiaryColor, this.surfaceColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
