package app.theme;

import app.navigation2.IconResId;

import app.coroutines.LazyFactory;

import androidx.compose.ui.graphics.vector.ImageVector;

import app.util.LazyValue;

/**
 * The IconResId arguments do not follow the field numbering. icon1 uses 15, icon2 to icon6 use 24
 * to 28, and icon7 to icon14 use 16 to 23.
 */
public abstract class AppIcons {
    public static final LazyValue icon1 = LazyFactory.create(new IconResId(15));
    public static final LazyValue icon2 = LazyFactory.create(new IconResId(24));
    public static final LazyValue icon3 = LazyFactory.create(new IconResId(25));
    public static final LazyValue icon4 = LazyFactory.create(new IconResId(26));
    public static final LazyValue icon5 = LazyFactory.create(new IconResId(27));
    public static final LazyValue icon6 = LazyFactory.create(new IconResId(28));
    public static final LazyValue icon7 = LazyFactory.create(new IconResId(16));
    public static final LazyValue icon8 = LazyFactory.create(new IconResId(17));
    public static final LazyValue icon9 = LazyFactory.create(new IconResId(18));
    public static final LazyValue icon10 = LazyFactory.create(new IconResId(19));
    public static final LazyValue icon11 = LazyFactory.create(new IconResId(20));
    public static final LazyValue icon12 = LazyFactory.create(new IconResId(21));
    public static final LazyValue icon13 = LazyFactory.create(new IconResId(22));
    public static final LazyValue icon14 = LazyFactory.create(new IconResId(23));

    /**
     * The cast assumes icon2 yields an ImageVector. Any other value throws ClassCastException
     * here.
     */
    public static ImageVector getIcon() {
        return (ImageVector) icon2.getValue();
    }
}
