/*
 * Holds the string constants used as event names and parameter keys for AnalyzeMgr.LogEvent. Every
 * event name shares one prefix, and the keys label the ad events' parameter maps.
 */
package com.fenvania.aly.analysis;

public class EventName {

    /*广告拉取*/
    public static final String _Ad_Request = "FishingTour_ad_request";

    /*广告显示*/
    public static final String _Ad_Show = "FishingTour_ad_show";

    /*广告点击*/
    public static final String _Ad_Click = "FishingTour_ad_click";

    /*广告填充*/
    public static final String _Ad_Fill = "FishingTour_ad_fill";

    /*视频广告奖励*/
    public static final String _video_reward = "FishingTour_video_reward";

    /*appsflyer 回调*/
    public static final String _Ad_AppsFlyer = "FishingTour_af_channel";

    /*脚本广告-广告显示*/
    public static final String _adscreen_show = "FishingTour_adscreen_show";

    /*脚本广告-广告填充完毕*/
    public static final String _adscreen_complete = "FishingTour_adscreen_complete";

    /*脚本广告-广告触发展示*/
    public static final String _ad_trigger_show = "FishingTour_ad_trigger_show";

    /*app启动*/
    public static final String _App_Start = "FishingTour_app_start";

    /*app 用户属性*/
    public static final String _User = "FishingTour_user";

    /*app 用户离屏*/
    public static final String _App_Leave = "FishingTour_app_leave";

    /*app 用户进入*/
    public static final String _App_Resume = "FishingTour_app_resume";

    /*app 用户活跃，打开app，则为活跃*/
    public static final String _App_Alive = "FishingTour_app_live";

    /*facebook是否安装*/
    public static final String _Fb_Installed = "FishingTour_fb_install";


    /**
     * Though declared as an inner class, its constants are compile-time and read as
     * EventName.EventAdKey._Ad_Id with no instance.
     */
    public class EventAdKey {
        /**
         * Set to unity by each Unity ad map in this code.
         */
        public static final String _Ad_Source = "ad_source";
        /**
         * Carries the SDK error in UnityAdMgr's error events.
         */
        public static final String _Ad_Cause = "ad_cause";
        /**
         * Placement or unit id of the ad the event concerns.
         */
        public static final String _Ad_Id = "ad_id";
    }


}
