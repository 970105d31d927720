package com.example.quiez;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int animation = 2130771980;
        public static final int congratuolions = 2130771993;
        public static final int highscore = 2130771999;
        public static final int start = 2130772000;
        public static final int urscore = 2130772001;
    }

    public static final class array {
        private array() {}

        public static final int HKM_ALYOM = 2130903040;
        public static final int preloaded_fonts = 2130903041;
    }

    public static final class color {
        private color() {}

        public static final int colorAccent = 2131099697;
        public static final int colorPrimary = 2131099698;
        public static final int colorPrimaryDark = 2131099699;
        public static final int color_center = 2131099700;
        public static final int color_end = 2131099701;
        public static final int color_start = 2131099702;
        public static final int ic_launcher_background = 2131099737;
    }

    public static final class drawable {
        private drawable() {}

        public static final int animation = 2131230807;
        public static final int animationright = 2131230808;
        public static final int animationwrong = 2131230809;
        public static final int apps = 2131230810;
        public static final int button = 2131230821;
        public static final int cancel = 2131230822;
        public static final int check = 2131230823;
        public static final int close = 2131230824;
        public static final int custom_cancelskip = 2131230844;
        public static final int custom_skip = 2131230845;
        public static final int email = 2131230852;
        public static final int fiffty_fiffty = 2131230853;
        public static final int gradient_anamation = 2131230856;
        public static final int gradient_center = 2131230857;
        public static final int gradient_end = 2131230858;
        public static final int gradient_start = 2131230859;
        public static final int grean = 2131230860;
        public static final int ic_star_black_24dp = 2131231036;
        public static final int loop = 2131231046;
        public static final int newcolor = 2131231078;
        public static final int nostar = 2131231079;
        public static final int nostar_fiffty_fiffty = 2131231080;
        public static final int onclickbotton = 2131231093;
        public static final int playstore = 2131231094;
        public static final int red = 2131231095;
        public static final int shape3 = 2131231096;
        public static final int shape4 = 2131231097;
        public static final int share = 2131231098;
        public static final int skip = 2131231099;
        public static final int skipquz = 2131231100;
        public static final int skipquznormal = 2131231101;
        public static final int splashscreen = 2131231102;
        public static final int starr = 2131231103;
    }

    public static final class font {
        private font() {}

        public static final int aladin = 2131296256;
        public static final int habibi = 2131296257;
        public static final int harlon = 2131296258;
        public static final int mvboli = 2131296259;
        public static final int rosemary = 2131296260;
    }

    public static final class id {
        private id() {}

        public static final int TextView = 2131361802;
        public static final int adView = 2131361860;
        public static final int animation = 2131361871;
        public static final int bfifty = 2131361885;
        public static final int btn_four = 2131361897;
        public static final int btn_one = 2131361898;
        public static final int btn_three = 2131361899;
        public static final int btn_two = 2131361900;
        public static final int close = 2131361918;
        public static final int congrat = 2131361921;
        public static final int developed = 2131361944;
        public static final int email = 2131361965;
        public static final int high_score = 2131361989;
        public static final int highscore = 2131361990;
        public static final int img = 2131362002;
        public static final int linearbutton = 2131362020;
        public static final int loop = 2131362023;
        public static final int martinmark = 2131362024;
        public static final int morapps = 2131362032;
        public static final int name = 2131362089;
        public static final int newscor = 2131362094;
        public static final int questions = 2131362121;
        public static final int quition = 2131362122;
        public static final int record = 2131362125;
        public static final int root_layout = 2131362131;
        public static final int scor = 2131362136;
        public static final int scorr = 2131362137;
        public static final int sendemail = 2131362156;
        public static final int share = 2131362157;
        public static final int skip = 2131362165;
        public static final int star = 2131362185;
        public static final int star1 = 2131362186;
        public static final int star2 = 2131362187;
        public static final int start_button = 2131362191;
        public static final int timer = 2131362224;
        public static final int tv_question = 2131362240;
        public static final int welcome = 2131362256;
        public static final int wronge = 2131362263;
        public static final int wrongs = 2131362264;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_congratuoltionss = 2131558428;
        public static final int activity_game_over = 2131558429;
        public static final int activity_main = 2131558430;
        public static final int activity_quetions = 2131558431;
        public static final int activity_splash__screen = 2131558432;
    }

    public static final class menu {
        private menu() {}

        public static final int menufile = 2131623936;
        public static final int menufileloop = 2131623937;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;
    }

    public static final class raw {
        private raw() {}

        public static final int animat = 2131755008;
        public static final int animation = 2131755009;
        public static final int congratuoltion = 2131755010;
        public static final int right = 2131755011;
        public static final int shotext = 2131755012;
        public static final int story = 2131755013;
        public static final int storysound = 2131755014;
        public static final int tenerrors = 2131755015;
        public static final int wronge = 2131755016;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 2131886086;
        public static final int FullScreen = 2131886279;
        public static final int buttonstyle = 2131886605;
        public static final int imagestyle = 2131886606;
        public static final int styleone = 2131886607;
    }
}
