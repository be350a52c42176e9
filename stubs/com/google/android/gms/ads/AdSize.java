// Stand-in for Google Mobile Ads (see MobileAds): a banner's size in dp.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** Sized by its content: the width and height are markers, not dp. */
    public static final AdSize FLUID = new AdSize(-3, -4);

    private final int width;
    private final int height;
    private boolean fluid;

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

    /** The banner takes its container's width, its height staying as given. */
    public void setFluid() {
        fluid = true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSize && ((AdSize) other).width == width && ((AdSize) other).height == height
                && ((AdSize) other).fluid == fluid;
    }

    @Override
    public int hashCode() {
        return (width * 31 + height) * 2 + (fluid ? 1 : 0);
    }

    @Override
    public String toString() {
        return width + "x" + height + (fluid ? "_fluid" : "");
    }
}
