// Stand-in for the Google Mobile Ads SDK's AdSize (the SDK is not served here): a width and height in
// dp; "BANNER" or "WIDTHxHEIGHT" in a layout.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;
    /** An anchored adaptive banner. */
    public boolean anchored;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics()));
    }

    /**
     * Accepts only BANNER or WIDTHxHEIGHT, while the SDK's layout attribute also takes names such
     * as LARGE_BANNER and MEDIUM_RECTANGLE.
     */
    static AdSize parse(String value) {
        if ("BANNER".equals(value)) {
            return BANNER;
        }
        String[] parts = value.split("x");
        if (parts.length != 2) {
            throw new IllegalArgumentException("Invalid ad size: " + value);
        }
        return new AdSize(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
    }
}
