/*
 * Shows interstitial ads from one of two ad networks. showScreenAD picks the network from
 * AD.AD_SHOW_ORDER and, in modes 1 and 2, from a stored "InfoLeft" value that alternates between
 * them. The Pangolin path loads an express interstitial sized from the screen width, renders it,
 * and shows it when rendering succeeds. The Tencent path builds a new interstitial, applies video
 * options that depend on Wi-Fi state, and shows it as a popup when it is received. There is no
 * caller callback: failures are only logged, and a disabled network shows nothing.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.by.zhangying.adhelper.util.AD;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

public class ScreenHelper {

    /**
     * Lazily created shared instance; later create calls return it and ignore their context
     * argument.
     */
    private static ScreenHelper instance;
    private final Context context;
    private String TAG = "ScreenHelper";

    public ScreenHelper(Context context) {
        this.context = context;
    }

    public static ScreenHelper create(Context activity) {
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new ScreenHelper(activity);
                }
            }

        }
        return instance;
    }

    /**
     * Set on the first active-download report and never reset in this class (onIdle is empty), so
     * the download toast appears once per helper instance.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Last loaded Pangolin express ad; replaced on each load and destroyed by destroyAd.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Created on first use and reused for later requests.
     */
    private TTAdNative mTTAdNative;

    public void showPangolinScreen(Activity activity) {

        // The permission request sits inside this check, so it runs only when the ad native is
        // first created.
        if (mTTAdNative == null) {
            //step2:创建TTAdNative对象,用于调用广告请求接口
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
            //step3:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
            TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        }

        // Width is integer-divided before scaling: a 1080 px screen gives 1080 / 5 * 4 = 216 * 4 =
        // 864 px, which is then converted to dp. The same value is used for both sides, giving a
        // square view.
        int screenWidth = AD.getScreenWidth(context);
        int dp = AD.px2dip(context, screenWidth / 5 * 4);

        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_SCREEN_ID)
                .setSupportDeepLink(true)
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setAdCount(1)//请求广告数量为1
                .setExpressViewAcceptedSize(dp, dp)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "pangolin onError : code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                Log.e(TAG, "pangolin onNativeExpressAdLoad");

                // Null or empty results are logged and dropped; only the first ad is used even if
                // more arrive.
                if (ads == null || ads.size() == 0) {
                    Log.e(TAG, "ads == null || ads.size() == 0 = " + (ads == null || ads.size() == 0));
                    return;
                }
                mTTAd = ads.get(0);

                // The listener is installed before render() because display happens in
                // onRenderSuccess.
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        Log.e(TAG, "pangolin onAdDismiss");
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(TAG, "pangolin onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // Render failure is only logged, so nothing is shown and no retry is made.
                        Log.e(TAG, "pangolin onRenderFail : msg = " + msg + " code = " + code);

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e(TAG, "pangolin onRenderSuccess");
                        mTTAd.showInteractionExpressAd(activity);
                    }
                });
                // render() starts drawing; the ad is shown later from onRenderSuccess, not here.
                mTTAd.render();
                // 只有下载类广告才设置下载监听
                if (mTTAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    return;
                }
                mTTAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        Log.e(TAG, "pangolin onAdDismiss");

                        // Only the first active report shows a toast; later progress calls arrive
                        // repeatedly.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Toast.makeText(activity, "下载中，点击暂停\"", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Toast.makeText(context, "下载暂停，点击继续", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Toast.makeText(context, "下载失败，点击重新下载", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Toast.makeText(context, "点击安装", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Toast.makeText(context, "安装完成，点击图片打开", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Builds a new Tencent interstitial on the given activity, configures its video options, and
     * loads it; display happens in onADReceive.
     */
    public void showTencentScreen(Activity activity) {
        // Any previous Tencent interstitial is closed and destroyed first, so at most one is held
        // at a time.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD(activity, AD.TENCENT_APP_ID, AD.Tencent_SCREEN_ID, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                Log.e(TAG, "tencent onADReceive");
                // 视频类广告才设置媒体监听
                if (iad.getAdPatternType() == 2) {
                    // The media listener only logs playback events.
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                                             @Override
                                             public void onVideoInit() {
                                                 Log.e(TAG, "tencent onVideoInit");
                                             }

                                             @Override
                                             public void onVideoLoading() {
                                                 Log.e(TAG, "tencent onVideoLoading");
                                             }

                                             @Override
                                             public void onVideoReady(long duration) {
                                                 Log.e(TAG, "tencent onVideoReady :videoDuration = " + duration);
                                             }

                                             @Override
                                             public void onVideoStart() {
                                                 Log.e(TAG, "tencent onVideoStart");
                                             }

                                             @Override
                                             public void onVideoPause() {
                                                 Log.e(TAG, "tencent onVideoPause");
                                             }

                                             @Override
                                             public void onVideoComplete() {
                                                 Log.e(TAG, "tencent onVideoComplete");
                                             }

                                             @Override
                                             public void onVideoError(AdError adError) {
                                                 Log.e(TAG, "tencent onVideoError :  code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
                                             }

                                             @Override
                                             public void onVideoPageOpen() {
                                                 Log.e(TAG, "tencent onVideoPageOpen");
                                             }

                                             @Override
                                             public void onVideoPageClose() {
                                                 Log.e(TAG, "tencent onVideoPageClose");
                                             }

                                         }
                    );
                }
                // Shown as a popup as soon as the ad is received, without waiting for
                // onVideoCached.
                if (iad != null) iad.showAsPopupWindow();
            }

            @Override
            public void onVideoCached() {
                Log.e(TAG, "tencent onVideoCached");
            }

            // No-fill is only logged; no fallback to the other network is tried.
            @Override
            public void onNoAD(AdError error) {
                String str = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
                Log.e(TAG, "tencent onNoAD : " + str);
            }

            @Override
            public void onADOpened() {
                Log.e(TAG, "tencent onADOpened : eCPM = " + iad.getECPM() + " , eCPMLevel = " + iad.getECPMLevel());
            }

            @Override
            public void onADExposure() {
                Log.e(TAG, "tencent onADExposure  ");
            }

            @Override
            public void onADClicked() {
                Log.e(TAG, "tencent onADClicked " + (iad.getExt() != null ? iad.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Log.e(TAG, "tencent onADLeftApplication  ");
            }

            @Override
            public void onADClosed() {
                Log.e(TAG, "tencent onADClosed  ");
                // This only closes the ad; the object stays in iad until the next
                // showTencentScreen or destroyAd destroys it.
                if (iad != null) iad.close();
            }
        });
        // setVideoOption reads iad, so it has to run after the new object is assigned and before
        // loadAD.
        setVideoOption();
        iad.loadAD();
    }

    /**
     * Current Tencent interstitial; replaced on each showTencentScreen call.
     */
    private UnifiedInterstitialAD iad;

    /**
     * Applies muted autoplay on Wi-Fi, a muted detail page, and a video duration range of 5 to 15,
     * then a play policy chosen from the current Wi-Fi state.
     */
    private void setVideoOption() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setDetailPageMuted(true)
                .build();
        iad.setVideoOption(videoOption);
        iad.setMinVideoDuration(5);
        iad.setMaxVideoDuration(15);

        // AUTO is used on Wi-Fi. Any missing or disconnected Wi-Fi info switches to policy 2.
        int videoPlayPolicy = VideoOption.VideoPlayPolicy.AUTO;
        //未连接wifi时改用策略2
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the Wi-Fi entry is checked, so a connection over any other network type counts as
        // not connected here.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo == null || !networkInfo.isConnected()) {
            videoPlayPolicy = 2;
        }
        iad.setVideoPlayPolicy(videoPlayPolicy);
    }

    /**
     * Destroys whichever of the two ads currently exists.
     */
    public void destroyAd() {
        if (mTTAd != null) mTTAd.destroy();
        if (iad != null) iad.destroy();
    }

    /**
     * Same rotation as the reward helper, keyed on "InfoLeft": in mode 1 a stored 0 or 1 picks
     * Pangolin and writes 2, and a stored 2 picks Tencent and writes 1. The value is written
     * before the on/off check, so a switched-off network still uses up its turn. Mode 5 and any
     * unlisted mode show nothing.
     */
    public void showScreenAD(Activity activity) {

        switch (AD.AD_SHOW_ORDER) {
            case 1://穿山甲优先
                int order1 = AD.getShareValue("InfoLeft");
                if (order1 == 0 || order1 == 1) {
                    AD.setShareValue("InfoLeft", 2);
                    if (AD.AD_JRTT_ON) {
                        showPangolinScreen(activity);
                    }
                } else {
                    AD.setShareValue("InfoLeft", 1);
                    if (AD.AD_Tencent_ON) {
                        //腾讯
                        showTencentScreen(activity);
                    }
                }
                break;
            // Mode 2 mirrors mode 1 starting from Tencent: a stored 0 or 2 picks Tencent and
            // writes 1, and any other stored value picks Pangolin and writes 2.
            case 2://腾讯优先
                int order2 = AD.getShareValue("InfoLeft");
                if (order2 == 0 || order2 == 2) {
                    AD.setShareValue("InfoLeft", 1);
                    if (AD.AD_Tencent_ON) {
                        //腾讯
                        showTencentScreen(activity);
                    }
                } else {
                    AD.setShareValue("InfoLeft", 2);
                    if (AD.AD_JRTT_ON) {
                        showPangolinScreen(activity);
                    }
                }
                break;
            case 3://穿山甲
                if (AD.AD_JRTT_ON) {
                    showPangolinScreen(activity);
                }
                break;
            case 4://腾讯
                if (AD.AD_Tencent_ON) {
                    //腾讯
                    showTencentScreen(activity);
                }
                break;
            case 5://关闭
                break;
        }
    }
}
