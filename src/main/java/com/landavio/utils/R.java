package com.landavio.utils;

/** Helper class to supply R values not provided by the local project.
 */
public final class R {
    public static final class attr {
    }

    public static final class string {

    	public static final int more_apps_url = 2131034113;
    	public static final int amazon_more_apps_url = 2131034112;
    	public static final int rate_app_url = 2131034114;
        public static final int app_name = 2131034115;
        
        public static final int admob_id = 2131034116;
        public static final int mopub_id = 2131034117;
        public static final int shortcut_activity_class_name = 2131034118;
        public static final int shortcut_dialog_message = 2131034119;
        public static final int ad_network = 2131034120;
        
        //adnetwork
        public static final int MOPUB_AD_NETWORK = 2131034125;
        public static final int MOBCLIX_AD_NETWORK = 2131034124;
        public static final int ADMOB_AD_NETWORK = 2131034123;
        public static final int LANDAVIO_AD_NETWORK = 2131034126;
        public static final int NO_AD_NETWORK = 2131034122;
        
        public static final int landavio_ad_url = 2131034121;
    	public static final int shortcut_question = 2131034127;
    	public static final int new_line = 2131034128;
    	
    	public static final int more = 2131034129;
    	public static final int share = 2131034130;
    	public static final int exit = 2131034131;
    	public static final int back = 2131034132;
    	public static final int more_apps = 2131034133;
    	public static final int rate_app = 2131034134;
    	public static final int screen1 = 2131034135;
    	public static final int screen2 = 2131034136;
    	public static final int btn_ok_text = 2131034137;
    	public static final int btn_yes_text = 2131034138;
    	public static final int btn_no_text = 2131034139;
    	
    	public static final int loading = 2131034140;
    	
    	public static final int flurry_id = 2131034141;
    	//share values
    	public static final int share_via = 2131034142;
    	public static final int share_body = 2131034143;
    	public static final int title_welcome = 2131034144;
    	public static final int error = 2131034145;
    	public static final int market_not_found = 2131034146;
    	public static final int share_desc = 2131034147;
    	public static final int header_icon_desc = 2131034148;
    	public static final int button_sound_desc = 2131034149;
    	public static final int tab_easy_spec_name = 2131034150;
    	public static final int tab_easy_label = 2131034151;
    	public static final int tab_pro_spec_name = 2131034152;
    	public static final int tab_pro_label = 2131034153;
    }

    public static final class drawable {
        public static final int bkgrnd=0x7f020000;
        public static final int body_bg=0x7f020001;
        public static final int button1=0x7f020002;
        public static final int button2=0x7f020003;
        public static final int button3=0x7f020004;
        public static final int button4=0x7f020005;
        public static final int button5=0x7f020006;
        public static final int button6=0x7f020007;
        public static final int button7=0x7f020008;
        public static final int button8=0x7f020009;
        public static final int button9=0x7f02000a;
        public static final int clicked=0x7f02000b;
        public static final int close=0x7f02000c;
        public static final int close_button_normal=0x7f02000d;
        public static final int close_button_pressed=0x7f02000e;
        public static final int default_video_poster=0x7f02000f;
        public static final int dialog_bg=0x7f020010;
        public static final int dialog_btn=0x7f020011;
        public static final int header_bg=0x7f020012;
        public static final int header_share_btn=0x7f020013;
        public static final int ic_header=0x7f020014;
        public static final int ic_share_off=0x7f020016;
        public static final int ic_share_on=0x7f020017;
    	public static final int icon=0x7f020018;
        public static final int ic_launcher=0x7f020015;
        public static final int laugh1=0x7f020019;
        public static final int laugh2=0x7f02001a;
        public static final int laugh3=0x7f02001b;
        public static final int laugh4=0x7f02001c;
        public static final int laugh5=0x7f02001d;
        public static final int laugh6=0x7f02001e;
        public static final int laugh7=0x7f02001f;
        public static final int laugh8=0x7f020020;
        public static final int laugh9=0x7f020021;
        public static final int leftarrow=0x7f020022;
        public static final int progress_bg=0x7f020023;
        public static final int refresh=0x7f020024;
        public static final int rightarrow=0x7f020025;
        public static final int tab_easy_active=0x7f020026;
        public static final int tab_easy_inactive=0x7f020027;
        public static final int tab_image_easy=0x7f020028;
        public static final int tab_image_pro=0x7f020029;
        public static final int tab_pro_active=0x7f02002a;
        public static final int tab_pro_inactive=0x7f02002b;
        public static final int unleftarrow=0x7f02002c;
        public static final int unrightarrow=0x7f02002d;
    }
    
    public static final class menu {
        public static final int menu=0x7f0c0000;
        public static final int menu_two_screens=0x7f0c0001;
    }
    
    public static final class style {
        public static final int dialogLabelsTextStyle=0x7f0a0000;
        public static final int buttonTextStyle=0x7f0a0001;
        public static final int labelsTextStyle=0x7f0a0002;
        public static final int titleTextStyle=0x7f0a0003;
    }
    
    public static final class layout {
        public static final int header=0x7f030002;
        public static final int progress_dialog=0x7f03000c;
        public static final int soundbutton=0x7f03000e;
        public static final int yes_no_message_box=0x7f030012;
        public static final int menu3_message_box=0x7f030006;
        public static final int message_box=0x7f030007;
        public static final int mobclix_ad_view=0x7f030008;
        public static final int mopub_ad_view=0x7f030009;
        public static final int mraid_browser=0x7f03000a;
        public static final int landavio_ad_view=0x7f03000d;
        public static final int tabs=0x7f030010;
        public static final int pro_body=0x7f03000b;
        public static final int soundbutton_mopub=0x7f03000f;
        public static final int easy_body=0x7f030001;
        public static final int header_buttons_ext=0x7f030004;
        public static final int admob_ad_view=0x7f030000;
        public static final int header_separator=0x7f030005;
        public static final int header_buttons=0x7f030003;
        public static final int video_loading_progress=0x7f030011;
    }

    public static final class dimen {
        public static final int dialogLabelsTextStyle_textSize=0x7f08000d;
        public static final int header_buttons_margin=0x7f080007;
        public static final int titleTextStyle_textSize=0x7f08000b;
        public static final int titleTextStyle_height=0x7f08000c;
        public static final int pro_image_width=0x7f080010;
        public static final int labelsTextStyle_textSize=0x7f08000a;
        public static final int buttonTextStyle_textSize=0x7f08000e;
        public static final int ad_height=0x7f080003;
        public static final int pro_image_margin_left=0x7f080012;
        public static final int header_btn_size=0x7f080006;
        public static final int header_separator_width=0x7f080005;
        public static final int ad_width=0x7f080002;
        public static final int easy_image_width=0x7f080017;
        public static final int pro_image_margin_top=0x7f080014;
        public static final int dialog_button_width=0x7f080001;
        public static final int buttonTextStyle_layout_margin=0x7f08000f;
        public static final int easy_image_height=0x7f080016;
        public static final int header_height=0x7f080004;
        public static final int pro_image_margin_bottom=0x7f080015;
        public static final int ad_landavio_height=0x7f080009;
        public static final int pro_image_height=0x7f080011;
        public static final int ad_landavio_width=0x7f080008;
        public static final int pro_image_margin_right=0x7f080013;
        public static final int standard_margin=0x7f080000;
    }

    public static final class color {
        public static final int admob_primary_text_color=0x7f060001;
        public static final int header_separator_dim_color=0x7f060004;
        public static final int titleTextStyleTextColor=0x7f060008;
        public static final int labelsTextStyleShadowColor=0x7f060007;
        public static final int header_separator_bright_color=0x7f060003;
        public static final int admob_secondary_text_color=0x7f060002;
        public static final int admob_bg_color=0x7f060000;
        public static final int tab_bg_color=0x7f060005;
        public static final int dialogLabelsTextStyleShadowColor=0x7f06000b;
        public static final int buttonTextStyleTextColor=0x7f06000c;
        public static final int buttonTextStyleShadowColor=0x7f06000d;
        public static final int bg=0x7f06000e;
        public static final int titleTextStyleShadowColor=0x7f060009;
        public static final int dialogLabelsTextStyleTextColor=0x7f06000a;
        public static final int labelsTextStyleTextColor=0x7f060006;
    }

    public static final class id {
        public static final int btnOk=0x7f090015;
        public static final int adLayout=0x7f090003;
        public static final int mainLayout=0x7f090010;
        public static final int proButtonsLayout=0x7f09001d;
        public static final int webView=0x7f09001c;
        public static final int browserCloseButton=0x7f09001b;
        public static final int btn6=0x7f090020;
        public static final int btn5=0x7f09001f;
        public static final int btn4=0x7f09001e;
        public static final int btn9=0x7f090023;
        public static final int btn8=0x7f090022;
        public static final int btn7=0x7f090021;
        public static final int moreMenuItem=0x7f09002c;
        public static final int headerButtonsExt=0x7f09000d;
        public static final int headerButtons=0x7f09000a;
        public static final int separator=0x7f09000c;
        public static final int shareMenuItem=0x7f09002d;
        public static final int lblAppName=0x7f090009;
        public static final int headerLayout=0x7f090007;
        public static final int progressBar=0x7f090024;
        public static final int imgIcon=0x7f090008;
        public static final int browserBackButton=0x7f090018;
        public static final int browserForwardButton=0x7f090019;
        public static final int browserRefreshButton=0x7f09001a;
        public static final int btn1=0x7f090012;
        public static final int btn3=0x7f090014;
        public static final int btn2=0x7f090013;
        public static final int view3=0x7f090002;
        public static final int view2=0x7f090001;
        public static final int view1=0x7f090000;
        public static final int btnSound=0x7f090006;
        public static final int soundButtonBodyLayout=0x7f090026;
        public static final int titleLayout=0x7f090027;
        public static final int exitMenuItem=0x7f09002e;
        public static final int exit2MenuItem=0x7f090031;
        public static final int btnShare=0x7f09000b;
        public static final int linearLayout1=0x7f090017;
        public static final int easyButtonsLayout=0x7f090005;
        public static final int screen1MenuItem=0x7f090033;
        public static final int btnYes=0x7f09002a;
        public static final int screen2MenuItem=0x7f090034;
        public static final int backMenuItem=0x7f09002f;
        public static final int progress_indicator=0x7f090028;
        public static final int separatorBright=0x7f09000f;
        public static final int rate2MenuItem=0x7f090030;
        public static final int separatorDim=0x7f09000e;
        public static final int moreAppsMenuItem=0x7f090032;
        public static final int relativeLayout1=0x7f090016;
        public static final int lblMessage=0x7f090011;
        public static final int btnNo=0x7f090029;
        public static final int rateMenuItem=0x7f09002b;
        public static final int ad=0x7f090004;
        public static final int soundButtonLayout=0x7f090025;
    }
    
    public static final class array {
        public static final int buttonsClickedDrawables=0x7f0b0007;
        public static final int buttonsDrawables=0x7f0b0006;
        public static final int layoutsIds=0x7f0b0004;
        public static final int proClickedDrawables=0x7f0b0024;
        public static final int easyButtonIds=0x7f0b0009;
        public static final int buttonsSounds=0x7f0b0008;
        public static final int easyDrawables=0x7f0b000b;
        public static final int easySounds=0x7f0b000f;
        public static final int buttonClickedImages=0x7f0b000c;
        public static final int buttonClickedImage1=0x7f0b001b;
        public static final int easyClickedDrawables=0x7f0b000d;
        public static final int buttonClickedImage3=0x7f0b001d;
        public static final int buttonsIds=0x7f0b0005;
        public static final int proDrawables=0x7f0b001a;
        public static final int buttonImage8=0x7f0b0018;
        public static final int sound7=0x7f0b002b;
        public static final int buttonImage9=0x7f0b0019;
        public static final int tabLabelsIds=0x7f0b0002;
        public static final int buttonImage2=0x7f0b0012;
        public static final int buttonImages=0x7f0b000a;
        public static final int sound1=0x7f0b0025;
        public static final int tabIconsIds=0x7f0b0001;
        public static final int proSounds=0x7f0b002e;
        public static final int buttonImage1=0x7f0b0011;
        public static final int proButtonIds=0x7f0b0010;
        public static final int sound3=0x7f0b0027;
        public static final int buttonClickedImage2=0x7f0b001c;
        public static final int buttonImage3=0x7f0b0013;
        public static final int sound8=0x7f0b002c;
        public static final int sound9=0x7f0b002d;
        public static final int buttonClickedImage5=0x7f0b001f;
        public static final int buttonImage4=0x7f0b0014;
        public static final int sounds=0x7f0b000e;
        public static final int sound4=0x7f0b0028;
        public static final int tabNames=0x7f0b0003;
        public static final int tabActivities=0x7f0b0000;
        public static final int buttonImage7=0x7f0b0017;
        public static final int buttonClickedImage6=0x7f0b0020;
        public static final int buttonClickedImage7=0x7f0b0021;
        public static final int sound2=0x7f0b0026;
        public static final int buttonImage5=0x7f0b0015;
        public static final int buttonClickedImage4=0x7f0b001e;
        public static final int sound5=0x7f0b0029;
        public static final int buttonImage6=0x7f0b0016;
        public static final int buttonClickedImage8=0x7f0b0022;
        public static final int buttonClickedImage9=0x7f0b0023;
        public static final int sound6=0x7f0b002a;
    }

    public static final class raw {
        public static final int cheer_1=0x7f040000;
        public static final int laugh_2=0x7f040002;
        public static final int mraid=0x7f040009;
        public static final int laugh_1=0x7f040001;
        public static final int laugh_3=0x7f040003;
        public static final int laugh_8=0x7f040008;
        public static final int laugh_5=0x7f040005;
        public static final int laugh_6=0x7f040006;
        public static final int laugh_7=0x7f040007;
        public static final int laugh_4=0x7f040004;
    
    }

    public static final class bool {
        public static final int ad_testing=0x7f070001;
        public static final int enable_flurry=0x7f070000;
    }
}
