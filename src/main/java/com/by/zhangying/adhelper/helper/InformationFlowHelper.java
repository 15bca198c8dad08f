/*
 * Loads one native express ad into a caller's FrameLayout, from either the openadsdk SDK (the
 * Pangolin path) or the qq.e SDK (the Tencent path). showInfoAd is the entry point. It reads
 * AD.AD_SHOW_ORDER and, for orders 1 and 2, a value stored under the key "INFO", then calls
 * showPangolinInfoFlow or showTencentInfoFlow. The Pangolin path loads asynchronously, keeps the
 * ad in mExpressTTAd, binds listeners, and adds the view only once render succeeds. The Tencent
 * path adds the view as soon as an ad loads. create hands out one shared instance, and destroy
 * releases the held Pangolin ad.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.util.AD;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class InformationFlowHelper {
    private String TAG = InformationFlowHelper.class.getSimpleName();

    /**
     * Set by the first create call; every later create returns this same object.
     */
    private static InformationFlowHelper instance;
    /**
     * Context from construction; builds each Tencent loader and feeds the width computation in
     * showInfoAd.
     */
    private final Context context;
    /**
     * Native ad loader obtained from TTAdManagerHolder once per helper and reused by every
     * Pangolin request.
     */
    private final TTAdNative mTTAdNative;
    /**
     * Latest loaded Pangolin ad; each successful load replaces it, and destroy releases and clears
     * it.
     */
    private TTNativeExpressAd mExpressTTAd;
    /**
     * Becomes true on the first active-download callback and is never reset in this class.
     */
    private boolean mExpressHasShowDownloadActive = false;

    public InformationFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * Any context passed after the first call is ignored. The outer null test skips locking once
     * the instance exists, and the second test inside the lock stops two threads that both saw
     * null from each building an instance.
     */
    public static InformationFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 穿山甲信息流广告
     * @param layoutList       展示广告的 FrameLayout
     * @param activity         Activity
     */
    public void showPangolinInfoFlow(final FrameLayout layoutList, final Activity activity, float width, float height) {
        // Clears the old ad at once, before the load finishes, so the layout stays empty if the
        // load fails or returns nothing.
        layoutList.removeAllViews();
        // Asks for one ad at the given express size. The image height keeps roughly a 16:9 ratio
        // to the width: width 360 gives 360 / 1.78 = 202.2, truncated to 202.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_INFO_FLOW_ID)
                .setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize((int)width, (int)(width / 1.78))
                .build();
        // Loading is asynchronous: this method returns at once, and the result arrives in one of
        // the two callbacks below.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are only logged, and the layout stays cleared.
                Log.e(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG, "onNativeExpressAdLoad ： ads = " + (ads == null ? 0 : ads.size()));
                if (ads == null || ads.size() <= 0) return;

                mExpressTTAd = ads.get(0);
                // Listeners are bound before render so that the render-success callback, which
                // inserts the view, is already in place when render reports back.
                bindAdListener(mExpressTTAd, layoutList, activity);
                mExpressTTAd.render();
            }
        });
    }

    /**
     * Puts the rendered view into adLayout, hooks the dislike button, and adds a download listener
     * for download-type ads only.
     */
    private void bindAdListener(TTNativeExpressAd ad, FrameLayout adLayout, Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, " pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, " pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");
                // Removes anything already shown so only this view remains, and sets VISIBLE in
                // case a dislike had set the layout to GONE.
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        // Without an activity, no dislike callback is set.
        if (activity != null) bindDislike(ad, activity, adLayout);
        // Ads whose interaction type is not download return here without a download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) return;

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() { }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the flag changes; the byte counts and names are ignored.
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {}
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {}
            @Override
            public void onInstalled(String fileName, String appName) {}
        });
    }

    /**
     * 设置 “X” 的点击回调
     */
    private void bindDislike(TTNativeExpressAd ad, final Activity activity, final FrameLayout adLayout) {
        // Choosing a dislike reason removes the ad and sets GONE, so the layout takes no space
        // until a later successful render sets it back to VISIBLE.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() { }

            @Override
            public void onRefuse() { }
        });
    }

    /**
     * 腾讯信息流广告
     * @param mLayoutList       展示广告的 FrameLayout
     */
    public void showTencentInfoFlow(final FrameLayout mLayoutList) {
        // A new loader is built on each call, asking for full width and automatic height under the
        // Tencent slot id.
        NativeExpressAD mADManager = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT) ,  AD.TENCENT_INFO_FLOW_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError e) {
                Log.e(TAG, "tencent NoAD : code "+ e.getErrorCode() + " message = " + e.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.e(TAG, "tencent onADLoaded = " + (adList == null ? 0 : adList.size()));
                // Unlike the Pangolin path, the view goes in right after render is called rather
                // than on onRenderSuccess; the render callbacks below only log.
                if (adList != null && adList.size() > 0) {
                    mLayoutList.setVisibility(View.VISIBLE);
                    NativeExpressADView adView = adList.get(0);
                    mLayoutList.removeAllViews();
                    adView.render();// 调用render方法后sdk才会开始展示广告
                    mLayoutList.addView(adView);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Log.e(TAG, "tencent onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.e(TAG, "tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Log.e(TAG, "tencent onADCloseOverlay");
            }
        });

        // Video ads autoplay only on Wi-Fi and start muted.
        mADManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        mADManager.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        // Requests one ad; the result arrives through the listener above.
        mADManager.loadAD(1);
    }

    /**
     * Only the Pangolin ad in mExpressTTAd is released, because the Tencent path keeps no
     * reference here. Clearing the field makes a second call do nothing.
     */
    public void destroy() {
        if (mExpressTTAd != null) {
            mExpressTTAd.destroy();
            mExpressTTAd = null;
        }
    }

    /**
     * 调整ad平台的显示顺序
     * @param adLayout   展示广告的 FrameLayout
     * @param padding    边距 单位：dp
     * @param activity   Activity
     */
    public void showInfoAd(FrameLayout adLayout, int padding, Activity activity) {
        // Width for the Pangolin request: AD.px2dip applied to 1080, minus the padding on both
        // sides. For example, padding 16 subtracts 32. The Tencent path does not use it.
        int width = AD.px2dip(context, 1080.0F) - padding * 2;
        // Order values other than 1 to 4 show nothing.
        switch (AD.AD_SHOW_ORDER) {
            case 1: // 穿山甲在前 (穿山甲 → 腾讯 → 穿山甲)
                // A stored value of 0 or 1 selects Pangolin and writes 2; any other value selects
                // Tencent and writes 1. If each read returns the last value written, calls go
                // Pangolin, Tencent, Pangolin, and so on.
                int order1 = AD.getShareValue("INFO");
                if (order1 == 0 || order1 == 1) {
                    // The turn is saved before the flag check. If AD.AD_JRTT_ON is false, this
                    // call shows nothing and the next call still goes to Tencent.
                    AD.setShareValue("INFO", 2);
                    if (AD.AD_JRTT_ON) showPangolinInfoFlow(adLayout, activity, width, 0);
                } else {
                    AD.setShareValue("INFO", 1);
                    if (AD.AD_Tencent_ON) showTencentInfoFlow(adLayout);
                }
                break;
            case 2: // 腾讯在前 (腾讯 → 穿山甲 → 腾讯)
                // Mirror of order 1: a value of 0 or 2 selects Tencent and writes 1, and anything
                // else selects Pangolin and writes 2. A starting value of 0 therefore begins with
                // Tencent.
                int order2 = AD.getShareValue("INFO");
                if (order2 == 0 || order2 == 2) {
                    AD.setShareValue("INFO", 1);
                    if (AD.AD_Tencent_ON) showTencentInfoFlow(adLayout);
                } else {
                    AD.setShareValue("INFO", 2);
                    if (AD.AD_JRTT_ON) showPangolinInfoFlow(adLayout, activity, width, 0);
                }
                break;
            case 3: // 穿山甲独占 : 穿山甲 → 穿山甲
                // Orders 3 and 4 neither read nor write the stored value; each call tries the
                // single platform if its switch is on.
                if (AD.AD_JRTT_ON) showPangolinInfoFlow(adLayout, activity, width, 0);
                break;
            case 4: // 腾讯独占 : 腾讯 → 腾讯
                if (AD.AD_Tencent_ON) showTencentInfoFlow(adLayout);
                break;
        }
    }
}
