package com.pelvomex.cn.ad.util;

public class Constants {
    /** 1 Pangolin, 2 Tencent, 3 and 4 the two in turn (see MainActivity.loadScreen). */
    public static int AD_SHOW_TYPE = 3;
    public static final int PANGOLIN = 1;
    public static final int TENCENT = 2;
    public static final String IS_FIRST_START = "is_first_start";
    public static final String PANGOLIN_BANNER_ID = "pangolin_banner";
    public static final String PANGOLIN_INFO_FLOW_ID_ALL = "pangolin_info_flow_all";
}
