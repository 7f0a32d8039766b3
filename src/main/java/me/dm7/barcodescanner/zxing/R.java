package me.dm7.barcodescanner.zxing;

public final class R {
    private R() {}

    public static final class attr {
        public static final int borderAlpha = 0x7f040050;
        public static final int borderColor = 0x7f040051;
        public static final int borderLength = 0x7f040052;
        public static final int borderWidth = 0x7f040053;
        public static final int cornerRadius = 0x7f0400d2;
        public static final int finderOffset = 0x7f040123;
        public static final int laserColor = 0x7f04018e;
        public static final int laserEnabled = 0x7f04018f;
        public static final int maskColor = 0x7f0401f4;
        public static final int roundedCorner = 0x7f040267;
        public static final int shouldScaleToFill = 0x7f040279;
        public static final int squaredFinder = 0x7f040291;

        private attr() {}
    }

    public static final class color {
        public static final int viewfinder_border = 0x7f06025b;
        public static final int viewfinder_laser = 0x7f06025c;
        public static final int viewfinder_mask = 0x7f06025d;

        private color() {}
    }

    public static final class integer {
        public static final int viewfinder_border_length = 0x7f0b0013;
        public static final int viewfinder_border_width = 0x7f0b0014;

        private integer() {}
    }

    public static final class styleable {
        public static final int BarcodeScannerView_borderAlpha = 0;
        public static final int BarcodeScannerView_borderColor = 1;
        public static final int BarcodeScannerView_borderLength = 2;
        public static final int BarcodeScannerView_borderWidth = 3;
        public static final int BarcodeScannerView_cornerRadius = 4;
        public static final int BarcodeScannerView_finderOffset = 5;
        public static final int BarcodeScannerView_laserColor = 6;
        public static final int BarcodeScannerView_laserEnabled = 7;
        public static final int BarcodeScannerView_maskColor = 8;
        public static final int BarcodeScannerView_roundedCorner = 9;
        public static final int BarcodeScannerView_shouldScaleToFill = 10;
        public static final int BarcodeScannerView_squaredFinder = 11;

        public static final int[] BarcodeScannerView = {
            0x7f040050, 0x7f040051, 0x7f040052, 0x7f040053, 0x7f0400d2,
            0x7f040123, 0x7f04018e, 0x7f04018f, 0x7f0401f4, 0x7f040267,
            0x7f040279, 0x7f040291
        };

        private styleable() {}
    }
}
