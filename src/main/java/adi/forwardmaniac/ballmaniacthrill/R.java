package adi.forwardmaniac.ballmaniacthrill;

/**
 * Automatic file. DO NOT MODIFY
 * 
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int airplain = 0x7f020000;
        public static final int background = 0x7f020001;
        public static final int background0 = 0x7f020002;
        public static final int background1 = 0x7f020003;
        public static final int background2 = 0x7f020004;
        public static final int background3 = 0x7f020005;
        public static final int background4 = 0x7f020006;
        public static final int background5 = 0x7f020007;
        public static final int backgroundmain = 0x7f020008;
        public static final int ball = 0x7f020009;
        public static final int ball0 = 0x7f02000a;
        public static final int ball1 = 0x7f02000b;
        public static final int ball2 = 0x7f02000c;
        public static final int bomb0 = 0x7f02000d;
        public static final int btn = 0x7f02000e;
        public static final int game = 0x7f02000f;
        public static final int game2 = 0x7f020010;
        public static final int ic_launcher = 0x7f020011;
        public static final int jumperice = 0x7f020012;
        public static final int jumpermud = 0x7f020013;
        public static final int jumpermud0 = 0x7f020014;
        public static final int levelcomplete = 0x7f020015;
        public static final int mud0 = 0x7f020016;
        public static final int mud1 = 0x7f020017;
        public static final int over = 0x7f020018;
        public static final int play = 0x7f020019;
        public static final int play1 = 0x7f02001a;
        public static final int present0 = 0x7f02001b;
        public static final int present1 = 0x7f02001c;
        public static final int present2 = 0x7f02001d;
        public static final int screen = 0x7f02001e;
        public static final int snowman = 0x7f02001f;
        public static final int star = 0x7f020020;
    }
    public static final class id {
        public static final int adView = 0x7f08001e;
        public static final int imageView0 = 0x7f080002;
        public static final int imageView10 = 0x7f080014;
        public static final int imageView11 = 0x7f080016;
        public static final int imageView12 = 0x7f080018;
        public static final int imageView13 = 0x7f08001a;
        public static final int imageView14 = 0x7f08001c;
        public static final int imageView2 = 0x7f080004;
        public static final int imageView3 = 0x7f080006;
        public static final int imageView4 = 0x7f080008;
        public static final int imageView5 = 0x7f08000a;
        public static final int imageView6 = 0x7f08000c;
        public static final int imageView7 = 0x7f08000e;
        public static final int imageView8 = 0x7f080010;
        public static final int imageView9 = 0x7f080012;
        public static final int imageViewplay = 0x7f080000;
        public static final int menu_settings = 0x7f08001f;
        public static final int txt0 = 0x7f080003;
        public static final int txt1 = 0x7f080001;
        public static final int txt10 = 0x7f080015;
        public static final int txt11 = 0x7f080017;
        public static final int txt12 = 0x7f080019;
        public static final int txt13 = 0x7f08001b;
        public static final int txt14 = 0x7f08001d;
        public static final int txt2 = 0x7f080005;
        public static final int txt3 = 0x7f080007;
        public static final int txt4 = 0x7f080009;
        public static final int txt5 = 0x7f08000b;
        public static final int txt6 = 0x7f08000d;
        public static final int txt7 = 0x7f08000f;
        public static final int txt8 = 0x7f080011;
        public static final int txt9 = 0x7f080013;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
    }
    public static final class menu {
        public static final int activity_main = 0x7f070000;
    }
    public static final class raw {
        public static final int blow = 0x7f040000;
        public static final int button1 = 0x7f040001;
        public static final int gameover = 0x7f040002;
        public static final int hit1 = 0x7f040003;
        public static final int levelcomplete = 0x7f040004;
        public static final int newball = 0x7f040005;
        public static final int present = 0x7f040006;
        public static final int wee1 = 0x7f040007;
        public static final int wee2 = 0x7f040008;
    }
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int hello_world = 0x7f050001;
        public static final int menu_settings = 0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
    }
}
