package com.github.renrenor;

/**
 * Resource ids referenced from this package.
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886170;

        private string() {
        }
    }
}
