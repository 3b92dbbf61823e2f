/*
 * Bundles five display settings for an ad view into one immutable value. createStyle is the public
 * entry point, and AdStyle keeps the values in public final fields that cannot change after
 * creation.
 */
package unnamed;

/** The colours an ad view is drawn in. */
public final class AdStyleFactory {
    private AdStyleFactory() {
    }

    /**
     * Stores the arguments in order with no checks. AdStyle's constructor is package-private, so
     * code outside this package can get a style only through this method.
     */
    public static AdStyle createStyle(int backgroundColor, int titleColor, int buttonColor, int buttonTextColor, boolean showClose) {
        return new AdStyle(backgroundColor, titleColor, buttonColor, buttonTextColor, showClose);
    }

    public static final class AdStyle {
        public final int backgroundColor;
        public final int titleColor;
        public final int buttonColor;
        public final int buttonTextColor;
        public final boolean showClose;

        AdStyle(int backgroundColor, int titleColor, int buttonColor, int buttonTextColor, boolean showClose) {
            this.backgroundColor = backgroundColor;
            this.titleColor = titleColor;
            this.buttonColor = buttonColor;
            this.buttonTextColor = buttonTextColor;
            this.showClose = showClose;
        }
    }
}
