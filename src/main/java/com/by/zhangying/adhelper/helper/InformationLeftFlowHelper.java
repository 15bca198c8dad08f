/*
 * Loads one native express ad into a caller's FrameLayout for a second slot, using the LEFT ad
 * ids, from either the openadsdk SDK (the Pangolin path) or the qq.e SDK (the Tencent path).
 * showInfoLeftAd chooses the path from AD.AD_SHOW_ORDER and, for orders 1 and 2, a value kept
 * under the key "InfoLeft". It then calls showPangolinLeftInfoFlow or showTencentInfoLeftFlow. The
 * Pangolin path works out its own width, loads asynchronously, keeps the ad in mExpressTTAd, and
 * inserts the view once render succeeds. The Tencent path inserts the view as soon as it loads.
 * create hands out one shared instance.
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

public class InformationLeftFlowHelper {
    private String TAG = InformationLeftFlowHelper.class.getSimpleName();

    /**
     * Set by the first create call and returned by every later one.
     */
    private static InformationLeftFlowHelper instance;
    /**
     * Context from construction; builds each Tencent loader and supplies the screen width for
     * Pangolin sizing.
     */
    private final Context context;
    /**
     * Loader from TTAdManagerHolder, made once per helper and reused by every Pangolin request.
     */
    private final TTAdNative mTTAdNative;
    private TTNativeExpressAd mExpressTTAd;
    /**
     * Turns true on the first active-download callback and is never reset here.
     */
    private boolean mExpressHasShowDownloadActive = false;

    public InformationLeftFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * Later contexts are ignored once an instance exists. The second null test inside the lock
     * stops two racing threads from each building one.
     */
    public static InformationLeftFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationLeftFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationLeftFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 穿山甲信息流广告
     * @param mLayoutList       展示广告的 FrameLayout
     * @param activity          Activity
     * @param padding           边距 单位：dp
     */
    public void showPangolinLeftInfoFlow(final FrameLayout mLayoutList, final Activity activity, int padding) {
        // AD.px2dip of the screen width, minus the padding on both sides. For example, a result of
        // 360 with padding 12 gives 360 - 24 = 336.
        float width = AD.px2dip(context, AD.getScreenWidth(context)) - padding * 2;
        // Cleared before the asynchronous load, so a failed or empty load leaves the layout empty.
        mLayoutList.removeAllViews();
        // The express height is passed as 0, and the image size is fixed at 640 by 320 whatever
        // the width.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_INFO_FLOW_LEFT_ID)
                .setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(width, 0) // 期望view的宽度 = 屏幕宽度 - 两侧边距
                .setImageAcceptedSize(640, 320)
                .build();
        // Returns at once; the outcome arrives in one of the two callbacks below.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are only logged, and the layout stays cleared.
                Log.e(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG, "onNativeExpressAdLoad ： ads = " + (ads == null ? 0 : ads.size()));
                if (ads == null || ads.size() == 0) { return; }
                // Only the first ad is kept in mExpressTTAd, and each load replaces it.
                mExpressTTAd = ads.get(0);
                // Listeners are bound before render so the render-success callback that inserts
                // the view is ready when render reports back.
                bindAdListener(mExpressTTAd, mLayoutList, activity);
                mExpressTTAd.render();
            }
        });
    }

    /**
     * Inserts the rendered view into adLayout, sets the dislike callback, and adds a download
     * listener only for download-type ads.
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
                Log.e(TAG, " pangolin onRenderFail : code = " +code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");
                // Replaces any earlier content and sets VISIBLE again, undoing a GONE left by a
                // dislike.
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        // Here the dislike callback is set whatever activity holds, unlike the other helper, which
        // checks for null first.
        bindDislike(ad, false, activity, adLayout);

        // Ads that are not download-type stop here with no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) return;

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() { }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the flag is touched; the progress values are ignored.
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
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, final Activity activity, final FrameLayout adLayout) {
        // A chosen dislike reason removes the ad and sets GONE until a later successful render
        // makes the layout visible again.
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
     * 腾讯 左边滑动信息流广告
     * @param mLayoutList       展示广告的 FrameLayout
     */
    public void showTencentInfoLeftFlow(final FrameLayout mLayoutList) {
        // A fresh loader per call, with full width and automatic height, under the left Tencent
        // slot id.
        NativeExpressAD mADManager = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT) ,  AD.TENCENT_INFO_FLOW_LEFT_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError e) {
                Log.e(TAG, "tencent NoAD : code "+ e.getErrorCode() + " message = " + e.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.e(TAG, "tencent onADLoaded = " + (adList == null ? 0 : adList.size()));
                // A null or empty list ends here and leaves the current content in place.
                if (adList == null || adList.size() <=0 ) return;
                NativeExpressADView adView = adList.get(0);
                // Clears old content, then calls render and adds the view immediately; the render
                // callbacks below only log.
                mLayoutList.removeAllViews();
                adView.render();// 调用render方法后sdk才会开始展示广告
                mLayoutList.addView(adView);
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

        // Video ads autoplay on any network and start muted. Unlike the other helper, no video
        // play policy is set.
        mADManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true)
                .build());
        // Requests one ad; the result comes back through the listener above.
        mADManager.loadAD(1);
    }

    /**
     * 调整ad平台的显示顺序
     * @param mLayoutList   展示广告的 FrameLayout
     * @param activity      Activity
     * @param padding       边距 单位：dp
     */
    public void showInfoLeftAd(FrameLayout mLayoutList, Activity activity, int padding) {
        // Values outside 1 to 4 show nothing. No width is computed here because
        // showPangolinLeftInfoFlow works it out from padding.
        switch (AD.AD_SHOW_ORDER) {
            case 1: // 穿山甲在前 (穿山甲 → 腾讯 → 穿山甲)
                // Uses the key "InfoLeft", which is separate from the "INFO" key in
                // InformationFlowHelper, so the two slots keep their own turns. A value of 0 or 1
                // selects Pangolin and writes 2; any other value selects Tencent and writes 1.
                int order1 = AD.getShareValue("InfoLeft");
                if (order1 == 0 || order1 == 1) {
                    // The turn advances even when AD.AD_JRTT_ON is false, in which case this call
                    // shows nothing.
                    AD.setShareValue("InfoLeft",  2);
                    if (AD.AD_JRTT_ON) showPangolinLeftInfoFlow(mLayoutList, activity, padding);
                } else {
                    AD.setShareValue("InfoLeft", 1);
                    if (AD.AD_Tencent_ON) showTencentInfoLeftFlow(mLayoutList);
                }
                break;
            case 2: // 腾讯在前 (腾讯 → 穿山甲 → 腾讯)
                // Mirror of order 1: a value of 0 or 2 selects Tencent and writes 1, and anything
                // else selects Pangolin and writes 2.
                int order2 = AD.getShareValue("InfoLeft");
                if (order2 == 0 || order2 == 2) {
                    AD.setShareValue("InfoLeft", 1);
                    if (AD.AD_Tencent_ON) showTencentInfoLeftFlow(mLayoutList);
                } else {
                    AD.setShareValue("InfoLeft", 2);
                    if (AD.AD_JRTT_ON) showPangolinLeftInfoFlow(mLayoutList, activity, padding);
                }
                break;
            case 3: // 穿山甲
                // Orders 3 and 4 leave the stored value untouched and try a single platform only
                // if its switch is on.
                if (AD.AD_JRTT_ON) showPangolinLeftInfoFlow(mLayoutList, activity, padding);
                break;
            case 4: // 腾讯
                if (AD.AD_Tencent_ON) showTencentInfoLeftFlow(mLayoutList);
                break;
        }
    }
}
