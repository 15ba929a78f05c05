package com.talvania.masterplumber.free;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_yes=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int completion_bonus=0x7f050002;
        public static final int highscore_moves=0x7f050007;
        public static final int highscore_timed=0x7f050006;
        public static final int mode_bonus=0x7f050004;
        public static final int mode_title=0x7f050003;
        public static final int previous_score=0x7f050001;
        public static final int score=0x7f050005;
        public static final int status=0x7f050000;
        public static final int webView=0x7f050008;
    }
    public static final class layout {
        public static final int dialog_lose=0x7f030000;
        public static final int dialog_save=0x7f030001;
        public static final int dialog_win=0x7f030002;
        public static final int highscores=0x7f030003;
        public static final int rules=0x7f030004;
        public static final int settings=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int highscores_title=0x7f040003;
        public static final int rules_title=0x7f040000;
        public static final int settings_title=0x7f040002;
    }
}
