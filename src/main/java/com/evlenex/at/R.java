package com.evlenex.at;

public final class R {
    public static final class anim {
        public static final int quite_translate_alpha_anim=0x7f040000;
        public static final int translate_alpha_anim=0x7f040001;
    }
    public static final class array {
        public static final int num=0x7f060000;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int backgroundTransparent=0x7f010002;
        public static final int textColor=0x7f010001;
    }
    public static final class color {
        public static final int background=0x7f070009;
        public static final int gray=0x7f070006;
        public static final int qianzhise=0x7f070008;
        public static final int solid_black=0x7f070005;
        public static final int solid_blue=0x7f070001;
        public static final int solid_green=0x7f070002;
        public static final int solid_red=0x7f070000;
        public static final int solid_white=0x7f070004;
        public static final int solid_yellow=0x7f070003;
        public static final int zhise=0x7f070007;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background1=0x7f020001;
        public static final int background2=0x7f020002;
        public static final int background3=0x7f020003;
        public static final int background4=0x7f020004;
        public static final int background5=0x7f020005;
        public static final int banner=0x7f020006;
        public static final int banner_button=0x7f020007;
        public static final int banner_button_press=0x7f020008;
        public static final int blue=0x7f020029;
        public static final int button_selector=0x7f020009;
        public static final int clock=0x7f02000a;
        public static final int clock_press=0x7f02000b;
        public static final int cog=0x7f02000c;
        public static final int cog_press=0x7f02000d;
        public static final int cogselector=0x7f02000e;
        public static final int first=0x7f02000f;
        public static final int first_press=0x7f020010;
        public static final int firstselector=0x7f020011;
        public static final int green=0x7f02002a;
        public static final int icon=0x7f020012;
        public static final int last=0x7f020013;
        public static final int last_press=0x7f020014;
        public static final int lastselector=0x7f020015;
        public static final int panel_picture_frame_bg_focus_blue=0x7f020016;
        public static final int pause=0x7f020017;
        public static final int pause_press=0x7f020018;
        public static final int pauseselector=0x7f020019;
        public static final int play=0x7f02001a;
        public static final int play_press=0x7f02001b;
        public static final int playselector=0x7f02001c;
        public static final int progress_horizontal=0x7f02001d;
        public static final int red=0x7f020028;
        public static final int redo=0x7f02001e;
        public static final int reload=0x7f02001f;
        public static final int screen_background_black=0x7f02002c;
        public static final int seek_thumb_normal=0x7f020020;
        public static final int seek_thumb_pressed=0x7f020021;
        public static final int seek_thumb_selected=0x7f020022;
        public static final int swith=0x7f020023;
        public static final int thumb=0x7f020024;
        public static final int timeselector=0x7f020025;
        public static final int toggle=0x7f020026;
        public static final int trackback=0x7f020027;
        public static final int transparent_background=0x7f02002d;
        public static final int yellow=0x7f02002b;
    }
    public static final class id {
        public static final int ad=0x7f0a0014;
        public static final int framelayout=0x7f0a0003;
        public static final int gallery=0x7f0a0004;
        public static final int image=0x7f0a0000;
        public static final int list=0x7f0a0002;
        public static final int mylist=0x7f0a000e;
        public static final int passbtn=0x7f0a0010;
        public static final int pausebtn=0x7f0a0012;
        public static final int playbtn=0x7f0a0011;
        public static final int rel=0x7f0a0005;
        public static final int relative2=0x7f0a0006;
        public static final int relative3=0x7f0a000a;
        public static final int seekbar=0x7f0a000f;
        public static final int set_image=0x7f0a0015;
        public static final int set_play_list=0x7f0a0019;
        public static final int set_text=0x7f0a0016;
        public static final int setbtn=0x7f0a0009;
        public static final int settext=0x7f0a000c;
        public static final int spinner=0x7f0a0007;
        public static final int spinner_image=0x7f0a0017;
        public static final int spinner_text=0x7f0a0018;
        public static final int startbutton=0x7f0a001a;
        public static final int stopbtn=0x7f0a0013;
        public static final int text=0x7f0a000d;
        public static final int timebtn=0x7f0a0008;
        public static final int timepicker=0x7f0a001b;
        public static final int timestopbtn=0x7f0a001c;
        public static final int timetext=0x7f0a000b;
        public static final int timetext2=0x7f0a001d;
        public static final int widget28=0x7f0a0001;
    }
    public static final class layout {
        public static final int image=0x7f030000;
        public static final int list=0x7f030001;
        public static final int main=0x7f030002;
        public static final int my_setplay_itmes=0x7f030003;
        public static final int my_spinner_itmes=0x7f030004;
        public static final int setplay=0x7f030005;
        public static final int settime=0x7f030006;
    }
    public static final class raw {
        public static final int z1=0x7f050000;
        public static final int z2=0x7f050001;
        public static final int z3=0x7f050002;
        public static final int z4=0x7f050003;
        public static final int z5=0x7f050004;
    }
    public static final class string {
        public static final int about=0x7f080002;
        public static final int app_name=0x7f080001;
        public static final int hello=0x7f080000;
        public static final int help=0x7f080004;
        public static final int marquee=0x7f080003;
    }
    public static final class style {
        public static final int DialogWindowTitle=0x7f090000;
        public static final int ListDialogWindowTitle=0x7f090002;
        public static final int SeekBar=0x7f090003;
        public static final int myDialogWindowTitle=0x7f090001;
        public static final int myThemes_dialog=0x7f090004;
        public static final int myThemes_listdialog=0x7f090005;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #net_youmi_android_AdView_backgroundColor com.evlenex.at:backgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #net_youmi_android_AdView_textColor com.evlenex.at:textColor}</code></td><td></td></tr>
           <tr><td><code>{@link #net_youmi_android_AdView_backgroundTransparent com.evlenex.at:backgroundTransparent}</code></td><td></td></tr>
           </table>
           @see #net_youmi_android_AdView_backgroundColor
           @see #net_youmi_android_AdView_backgroundTransparent
           @see #net_youmi_android_AdView_textColor
         */
        public static final int[] net_youmi_android_AdView={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.evlenex.at.R.attr#backgroundColor}
          attribute's value can be found in the {@link #net_youmi_android_AdView} array.

          @attr name com.evlenex.at:backgroundColor
        */
        public static final int net_youmi_android_AdView_backgroundColor=0;
        /**
          <p>This symbol is the offset where the {@link com.evlenex.at.R.attr#backgroundTransparent}
          attribute's value can be found in the {@link #net_youmi_android_AdView} array.

          @attr name com.evlenex.at:backgroundTransparent
        */
        public static final int net_youmi_android_AdView_backgroundTransparent=2;
        /**
          <p>This symbol is the offset where the {@link com.evlenex.at.R.attr#textColor}
          attribute's value can be found in the {@link #net_youmi_android_AdView} array.

          @attr name com.evlenex.at:textColor
        */
        public static final int net_youmi_android_AdView_textColor=1;
    };
}
