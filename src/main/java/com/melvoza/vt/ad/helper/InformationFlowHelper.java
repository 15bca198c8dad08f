/*
 * Loads one information-flow (native express) ad from either Pangolin or Tencent and places it in
 * a caller's FrameLayout. A shared instance from create holds one TTAdNative, built in the
 * constructor together with a permission request, and remembers the last Pangolin ad so destroy
 * can release it. The Pangolin path requests one ad, binds the interaction and dislike listeners
 * in bindAdListener, plus a download listener for download ads, and then renders it. Its view is
 * added and the layout made visible only on render success. The Tencent path builds a new loader
 * on each call, renders the first returned view and adds it right away.
 */
package com.melvoza.vt.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.Logger;
import com.pelvomex.cn.ad.view.DislikeDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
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
    /**
     * Shared by every create caller; the context and TTAdNative from the first call are kept for
     * all later calls.
     */
    private static InformationFlowHelper instance;
    private final Context context;
    private String TAG = "InformationFlowHelper";
    private final TTAdNative mTTAdNative;
    /**
     * Holds the most recent Pangolin ad; a new load replaces the reference, and destroy releases
     * only this one.
     */
    private TTNativeExpressAd mExpressTTAd;
    /**
     * Latches to true on the first active-download report from any bound ad; nothing here resets
     * it.
     */
    private boolean mExpressHasShowDownloadActive = false;

    /**
     * Public, so direct construction gives a separate helper with its own TTAdNative, and create
     * does not return it.
     */
    public InformationFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    public static InformationFlowHelper create(Context context) {
        if (instance == null) {
            // Locks ScreenHelper.class, the same object BannerHelper locks, so the two factories
            // never build their instances at the same moment.
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 穿山甲
     *
     * @param adLayout
     * @param activity
     * @param width
     * @param height
     */
    public void showPangolinInfoFlow(FrameLayout adLayout, Activity activity, float width, float height) {
        // width and height are passed unchanged as the accepted express view size, while the image
        // size is fixed at 640 by 320.
        Logger.outPut(TAG, "showPangolinInfoFlow");
        // Clearing first means the container is empty while the ad loads, and stays empty if the
        // load fails or returns nothing.
        adLayout.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID_ALL)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();
        // The load is asynchronous: results arrive in this listener, and errors are only logged.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() <= 0) {
                    return;
                }
                // Only the first ad is used, which matches the count of 1 requested; the previous
                // ad in the field is replaced.
                mExpressTTAd = ads.get(0);
                // Listeners are bound before render, so the render-success callback is in place
                // when rendering finishes.
                bindAdListener(mExpressTTAd, adLayout, activity);
                mExpressTTAd.render();
            }
        });
    }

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
            public void onRenderFail(View view, String s, int code) {
                Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + s);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                Log.e(TAG, " pangolin onRenderSuccess");
                // Replaces the container's contents with the rendered view and makes it visible
                // again, since an earlier dislike may have set it to GONE.
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        // This call passes false, so the SDK's default dislike popup is bound.
        bindDislike(ad, false, activity, adLayout);
        // Only download-type ads get a download listener; other interaction types return here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD)
            return;
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only this flag is touched; all other download events are ignored.
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }


    /**
     * 使用默认模版中默认dislike弹出样式
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, Activity activity, FrameLayout adLayout) {
        // In custom style, an ad without filter words gets no dislike dialog.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    adLayout.removeAllViews();
                    adLayout.setVisibility(View.GONE);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // A dislike here also hides the container, so it takes no space, unlike the banner
                // path, which only empties it.
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * 腾讯
     *
     * @param adLayout
     * @param activity
     */
    public void showTencentInfoFlow(FrameLayout adLayout, Activity activity) {
        // The loader is local to this call, and nothing stores it or its views. The size requests
        // full width and automatic height.
        NativeExpressAD nad = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_GDT_APP_ID", "YOUR_GDT_INFO_FLOW_POS_ID",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        // Logs the count of ads, treating a null list as 0.
                        Log.e(TAG, "tencent onADLoaded = " + (adList == null ? 0 : adList.size()));
                        if (adList == null || adList.size() <= 0) {
                            return;
                        }
                        // The container is shown and cleared only once an ad arrives, so any
                        // earlier view stays until then.
                        adLayout.setVisibility(View.VISIBLE);
                        NativeExpressADView mADView = adList.get(0);
                        adLayout.removeAllViews();
                        // render is called before the view is attached; its success or failure is
                        // only logged.
                        mADView.render();
                        adLayout.addView(mADView);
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

                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = "
                                + adError.getErrorMsg());
                    }
                });

        //建议布置视频应用场景时，使用如下VideoOption设置视频广告的auto_play_policy和auto_play_muted; 布置图片应用场景时，使用默认值即可
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) //Video自动播放策略，建议设置为{@link AutoPlayPolicy#ALWAYS}
                .setAutoPlayMuted(true) //Video播放时是否静音，建议设置为true
                .build();
        nad.setVideoOption(option);
        // Requests one ad; the VideoOption above only affects video creatives.
        nad.loadAD(1);
    }


    /**
     * Destroys only the last Pangolin ad, and the reference is kept afterward.
     */
    public void destroy() {
        if (mExpressTTAd != null)
            mExpressTTAd.destroy();
    }
}
