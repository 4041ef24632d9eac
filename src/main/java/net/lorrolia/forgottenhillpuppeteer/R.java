package net.lorrolia.forgottenhillpuppeteer;

public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        public static int ic_launcher_background = 0x7f040015;
        public static int icon = 0x7f040016;
        public static int ouya_icon = 0x7f040023;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f080000;
        public static int ic_launcher_foreground = 0x7f080001;
        public static int ic_launcher_round = 0x7f080002;
    }
}
