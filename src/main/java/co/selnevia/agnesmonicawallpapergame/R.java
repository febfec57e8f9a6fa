package co.selnevia.agnesmonicawallpapergame;

public final class R {
    public static final class array {
        public static final int sizeText=0x7f060000;
        public static final int sizeValues=0x7f060001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int biru=0x7f070006;
        public static final int clear=0x7f070004;
        public static final int faint_black=0x7f070001;
        public static final int faint_grey=0x7f070002;
        public static final int faint_white=0x7f070000;
        public static final int hitam=0x7f070003;
        public static final int putih=0x7f070005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int a10=0x7f020001;
        public static final int a11=0x7f020002;
        public static final int a12=0x7f020003;
        public static final int a13=0x7f020004;
        public static final int a14=0x7f020005;
        public static final int a15=0x7f020006;
        public static final int a16=0x7f020007;
        public static final int a17=0x7f020008;
        public static final int a18=0x7f020009;
        public static final int a19=0x7f02000a;
        public static final int a2=0x7f02000b;
        public static final int a20=0x7f02000c;
        public static final int a21=0x7f02000d;
        public static final int a22=0x7f02000e;
        public static final int a23=0x7f02000f;
        public static final int a24=0x7f020010;
        public static final int a25=0x7f020011;
        public static final int a3=0x7f020012;
        public static final int a4=0x7f020013;
        public static final int a5=0x7f020014;
        public static final int a6=0x7f020015;
        public static final int a7=0x7f020016;
        public static final int a8=0x7f020017;
        public static final int a9=0x7f020018;
        public static final int ic_launcher=0x7f020019;
        public static final int z_bg=0x7f02001a;
        public static final int z_cover=0x7f02001b;
        public static final int z_hint=0x7f02001c;
        public static final int z_kanan=0x7f02001d;
        public static final int z_kiri=0x7f02001e;
        public static final int z_level=0x7f02001f;
        public static final int z_line=0x7f020020;
        public static final int z_more=0x7f020021;
        public static final int z_more2=0x7f020022;
        public static final int z_play=0x7f020023;
        public static final int z_play2=0x7f020024;
        public static final int z_rate=0x7f020025;
        public static final int z_rate2=0x7f020026;
        public static final int z_refresh=0x7f020027;
        public static final int z_setting=0x7f020028;
        public static final int z_setting2=0x7f020029;
        public static final int z_wallpaper=0x7f02002a;
        public static final int z_wallpaper2=0x7f02002b;
        public static final int zz_more_selector=0x7f02002c;
        public static final int zz_play_selector=0x7f02002d;
        public static final int zz_rate_selector=0x7f02002e;
        public static final int zz_setting_selector=0x7f02002f;
        public static final int zz_wallpaper_selector=0x7f020030;
    }
    public static final class id {
        public static final int BtnRate=0x7f0b0005;
        public static final int RelativeLayout=0x7f0b0012;
        public static final int ad=0x7f0b0011;
        public static final int backImg=0x7f0b0004;
        public static final int btnHint=0x7f0b0015;
        public static final int btnMore=0x7f0b0008;
        public static final int btnNext=0x7f0b0016;
        public static final int btnPlay=0x7f0b0006;
        public static final int btnPrev=0x7f0b0013;
        public static final int btnSetting=0x7f0b0007;
        public static final int btnStart=0x7f0b0014;
        public static final int dialogButtonNEXT=0x7f0b000f;
        public static final int dialogButtonRATE=0x7f0b000d;
        public static final int dialogButtonWALLPAPER=0x7f0b000e;
        public static final int frameLayout1=0x7f0b0000;
        public static final int image=0x7f0b000b;
        public static final int linearLayout1=0x7f0b0009;
        public static final int linearLayout2=0x7f0b000a;
        public static final int linearLayout3=0x7f0b000c;
        public static final int linearLayout4=0x7f0b0010;
        public static final int ltMain=0x7f0b0003;
        public static final int progressBar12=0x7f0b0002;
        public static final int webview=0x7f0b0001;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int cover=0x7f030001;
        public static final int custom=0x7f030002;
        public static final int level=0x7f030003;
        public static final int main=0x7f030004;
    }
    public static final class raw {
        public static final int drag=0x7f050000;
        public static final int drop=0x7f050001;
        public static final int level=0x7f050002;
        public static final int win=0x7f050003;
    }
    public static final class string {
        public static final int admob_id=0x7f090001;
        public static final int app_name=0x7f090000;
        public static final int uri_app_rate=0x7f090002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
