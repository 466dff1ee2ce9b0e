package app.theme;

import app.navigation2.IconResId;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.compose.ui.graphics.vector.ImageVector;


/**
 * The IconResId arguments do not follow the field numbering. icon1 uses 15, icon2 to icon6 use 24
 * to 28, and icon7 to icon14 use 16 to 23.
 */
public abstract class AppIcons {
    public static final Lazy icon1 = LazyKt.lazy(new IconResId(15));
    public static final Lazy icon2 = LazyKt.lazy(new IconResId(24));
    public static final Lazy icon3 = LazyKt.lazy(new IconResId(25));
    public static final Lazy icon4 = LazyKt.lazy(new IconResId(26));
    public static final Lazy icon5 = LazyKt.lazy(new IconResId(27));
    public static final Lazy icon6 = LazyKt.lazy(new IconResId(28));
    public static final Lazy icon7 = LazyKt.lazy(new IconResId(16));
    public static final Lazy icon8 = LazyKt.lazy(new IconResId(17));
    public static final Lazy icon9 = LazyKt.lazy(new IconResId(18));
    public static final Lazy icon10 = LazyKt.lazy(new IconResId(19));
    public static final Lazy icon11 = LazyKt.lazy(new IconResId(20));
    public static final Lazy icon12 = LazyKt.lazy(new IconResId(21));
    public static final Lazy icon13 = LazyKt.lazy(new IconResId(22));
    public static final Lazy icon14 = LazyKt.lazy(new IconResId(23));
    /** The « Mes réservations » action of the lots' top bar (ScreenContentLambda2); its art is in no file. */
    public static final Lazy<ImageVector> reservationsIcon = LazyKt.lazy(new IconResId(29));
    /** The parcel pages' icons (ParcelleComposables, LotissementsComposables); their art is in no file. */
    public static final Lazy parcelleIcon = LazyKt.lazy(new IconResId(30));
    public static final Lazy lotissementsIcon = LazyKt.lazy(new IconResId(31));
    /** The back chevron of the dispute page's top bar (LitigeDetailScreen): Material's left arrow. */
    public static final ImageVector ChevronLeft =
            androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt.getKeyboardArrowLeft(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE);

    /**
     * The cast assumes icon2 yields an ImageVector. Any other value throws ClassCastException
     * here.
     */
    public static ImageVector getIcon() {
        return (ImageVector) icon2.getValue();
    }

    /** {@link #getIcon()} under the name the parcel page's icon lambda calls. */
    public static ImageVector icon() {
        return getIcon();
    }
}
