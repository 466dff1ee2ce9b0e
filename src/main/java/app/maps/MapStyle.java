/*
 * Two map styles, DARK and LIGHT. Each pairs a style URL with a dark flag and six colour values
 * stored as longs: fond, terre, eau, bati, rue and repliLieu. getPalette returns the first five in
 * that order; repliLieu is kept apart and returned only by getFallbackColor.
 */
package app.maps;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.List;

public enum MapStyle {
    DARK("https://maps.example/tiles/style/dark.json", true,
            4278322442L, 4280495164L, 4278786090L, 4281021509L, 4282139733L, 4283416459L),
    LIGHT("https://maps.example/tiles/style/light.json", false,
            4291548367L, 4294046962L, 4291091688L, 4293060836L, 4294967295L, 4280250186L);

    private static final EnumEntries $ENTRIES;
    private final String url;
    private final boolean sombre;
    private final long fond;
    private final long terre;
    private final long eau;
    private final long bati;
    private final long rue;
    private final long repliLieu;

    MapStyle(String url, boolean sombre, long fond, long terre, long eau, long bati, long rue, long repliLieu) {
        this.url = url;
        this.sombre = sombre;
        this.fond = fond;
        this.terre = terre;
        this.eau = eau;
        this.bati = bati;
        this.rue = rue;
        this.repliLieu = repliLieu;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Returns the fond colour, which is also the first palette entry.
     */
    public final long getBackgroundColor() {
        return fond;
    }

    public final long getFallbackColor() {
        return repliLieu;
    }

    public final boolean isDark() {
        return sombre;
    }

    /**
     * Builds a new five-element list on each call, in the order fond, terre, eau, bati, rue;
     * repliLieu is not included.
     */
    public final List<Long> getPalette() {
        return CollectionsKt.listOf(new Long[]{fond, terre, eau, bati, rue});
    }

    static {
        MapStyle[] entries = MapStyle.values();
        $ENTRIES = EnumEntriesKt.enumEntries(entries);
    }
}
