package com.cisco.techdocs;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int custom_white = 0x7f050000;
	}

	public static final class drawable {
		public static final int abouticon = 0x7f020000;
		public static final int arrow_right = 0x7f020001;
		public static final int cisco_logo = 0x7f020002;
		public static final int cisco_logo_grey = 0x7f020003;
		public static final int cisco_logo_white = 0x7f020004;
		public static final int color_selector = 0x7f020005;
		public static final int ic_action_search = 0x7f020006;
		public static final int launch_icon = 0x7f020007;
		public static final int monotone_arrow_right = 0x7f020008;
		public static final int search_icon2 = 0x7f020009;
		public static final int splash_medium = 0x7f02000a;
	}

	public static final class id {
		public static final int about_button = 0x7f09000e;
		public static final int arrowrow_container = 0x7f090009;
		public static final int arrowrow_image = 0x7f09000b;
		public static final int arrowrow_text = 0x7f09000a;
		public static final int button3 = 0x7f09000f;
		public static final int ciscoLogoAbout = 0x7f090007;
		public static final int copyrightText1 = 0x7f090003;
		public static final int copyrightText2 = 0x7f090004;
		public static final int editText1 = 0x7f090010;
		public static final int listView1 = 0x7f090011;
		public static final int menu_settings = 0x7f090013;
		public static final int note = 0x7f090005;
		public static final int privacyStatement = 0x7f090006;
		public static final int relativeTop = 0x7f09000d;
		public static final int rowTextView = 0x7f090000;
		public static final int titleText = 0x7f090001;
		public static final int versiontext = 0x7f090002;
		public static final int webView1 = 0x7f09000c;
		public static final int simplerow_text = 0x7f090012;
		public static final int splashButton = 0x7f090008;
	}

	public static final class layout {
		public static final int about_pane = 0x7f030000;
		public static final int activity_splash_screen = 0x7f030001;
		public static final int arrowrow = 0x7f030002;
		public static final int html_viewer = 0x7f030003;
		public static final int search_and_list = 0x7f030004;
		public static final int simple_list = 0x7f030005;
		public static final int simplerow = 0x7f030006;
	}

	public static final class menu {
		public static final int activity_splash_screen = 0x7f080000;
		public static final int search_and_list = 0x7f080001;
	}

	public static final class raw {
		public static final int doclistsnapshot = 0x7f040000;
	}

	public static final class string {
		public static final int about_copyright = 0x7f06000a;
		public static final int about_copyright2 = 0x7f06000b;
		public static final int about_header = 0x7f060007;
		public static final int about_note = 0x7f06000d;
		public static final int about_privacyHeader = 0x7f06000c;
		public static final int about_title = 0x7f060008;
		public static final int about_version = 0x7f060009;
		public static final int activity_search_and_list = 0x7f060002;
		public static final int activity_simple_list = 0x7f060003;
		public static final int app_name = 0x7f060000;
		public static final int html_view_title = 0x7f06000e;
		public static final int menu_settings = 0x7f060004;
		public static final int searchAndList_aboutButtonText = 0x7f060005;
		public static final int searchAndList_header = 0x7f060006;
		public static final int search_button = 0x7f060010;
		public static final int search_suggest = 0x7f06000f;
		public static final int title_activity_splash_screen = 0x7f060001;
	}

	public static final class style {
		public static final int AppTheme = 0x7f070000;
	}
}
