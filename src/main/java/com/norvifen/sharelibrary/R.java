package com.norvifen.sharelibrary;

public final class R {
	public static final class drawable {
		public static final int ic_logo = 2130837681;
		public static final int retry_btn_default = 2130837756;
		public static final int retry_btn_press = 2130837757;
		public static final int retry_btn_selector = 2130837758;
		public static final int weibosdk_common_shadow_top = 2130837799;
		public static final int weibosdk_empty_failed = 2130837800;
	}
	public static final class id {
		public static final int load_bar = 2131558859;
		public static final int retry_btn = 2131558862;
		public static final int retry_layout = 2131558860;
		public static final int retry_title = 2131558861;
		public static final int title_layout = 2131558855;
		public static final int title_left_btn = 2131558856;
		public static final int title_text = 2131558857;
		public static final int web_view = 2131558858;
	}
	public static final class layout {
		public static final int acitivity_weibo_share = 2130968603;
		public static final int webo_web_layout = 2130968771;
	}
	public static final class string {
		public static final int app_name = 2131099681;
	}
	public static final class style {
		public static final int AppTheme1 = 2131230898;
	}
}
