/*
 * Loads one information-flow (native express) ad at a time from Pangolin or Tencent and places it
 * in a caller's FrameLayout. The layout is shown when an ad arrives and hidden when the user
 * dislikes the ad. A shared instance from create owns the TTAdNative loader built in the
 * constructor, the latest Pangolin ad and a flag for the first active download. The Pangolin path
 * runs load, then bindAdListener and bindDislike, then render, and the view joins the layout only
 * on render success; the Tencent path builds a fresh loader per call and adds the first loaded
 * view directly.
 */
package com.alnotro.hlpg.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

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
import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.Logger;
import com.pelvomex.cn.ad.view.DislikeDialog;

import java.util.List;

/**
 * 信息流广告辅助类
 */
public class InformationFlowHelper {
    private final Context context;
    private final TTAdNative mTTAdNative;
    private TTNativeExpressAd mExpressTTAd;
    private TTNativeExpressAd mExpressTTAd1;
    private TTNativeExpressAd mExpressTTAd2;
    private TTNativeExpressAd mExpressTTAd3;
    private String TAG = "InformationFlowHelper";
    private static InformationFlowHelper instance;
    /**
     * Set to true on the first active-download callback of any download-type ad and never reset in
     * this class. It stays true for the rest of the shared instance's life.
     */
    private boolean mExpressHasShowDownloadActive = false;

    public InformationFlowHelper(Context context) {
        this.context = context;
        // The loader is built once here and reused by every Pangolin request. The permission
        // request is also made at construction, not per ad.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * Lazily returns a single shared instance that keeps the context of the first call. The lock
     * is taken on ScreenHelper.class.
     */
    public static InformationFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }


    // 这里用穿山甲专属广告位来展示所有类型的广告
    public void showPangolinInfoFlow(FrameLayout adLayout, Activity activity, float width, float height) {
        Logger.outPut(TAG,"showPangolinInfoFlow");
        adLayout.removeAllViews();
        // Width and height are the express view size the caller wants, in dp, the unit of
        // setExpressViewAcceptedSize. Exactly one ad is requested, which is why only the first
        // list entry is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID_ALL)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.outPut(TAG,"onError ： code = " + i + " message = " + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result leaves the layout cleared, since removeAllViews ran
                // before the request.
                if (list == null || list.size() <= 0) {
                    return;
                }
                // The new ad replaces the stored reference that destroy later releases. Listeners
                // are bound before render is called because the view is added only from
                // onRenderSuccess.
                mExpressTTAd = list.get(0);
                bindAdListener(mExpressTTAd,adLayout,activity);
                mExpressTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad,FrameLayout adLayout,Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG," pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG," pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG," pangolin onRenderFail : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG," pangolin onRenderSuccess");
                // The rendered view replaces any previous content. The layout is made visible
                // because an earlier dislike may have set it to GONE.
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        //dislike设置
        bindDislike(ad, false,activity,adLayout);
        // Ads that do not download an app stop here with only render and dislike handling. The
        // download listener is attached only to download-type ads.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first active-download report changes the shared flag; the other
                // download events are ignored.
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
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle,Activity activity,FrameLayout adLayout) {
        // The shown caller passes false, so the SDK's default dislike popup is used. The custom
        // branch returns without binding anything when the ad has no filter words.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterword) {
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
                // Picking a reason empties and hides the ad slot. It stays GONE until a later
                // successful render or Tencent load makes it visible.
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


    // 这里用腾讯专属广告位来展示信息流广告
    public void showTencentInfoFlow(FrameLayout adLayout, Activity activity) {
        // A new NativeExpressAD with full width and automatic height is built on every call, and
        // nothing holds it afterwards. The layout is not cleared until an ad arrives.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context,
                new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_TENCENT_APP_ID",
                "YOUR_TENCENT_INFO_FLOW_POS_ID",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e(TAG,"tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        Log.e(TAG,"tencent onADLoaded = " + (list == null ? 0 : list.size()));
                        if (list == null || list.size() <= 0) {
                            return;
                        }
                        // Only the first view is used. The layout is made visible and emptied,
                        // then the view is rendered and added.
                        adLayout.setVisibility(View.VISIBLE);
                        NativeExpressADView view = list.get(0);
                        adLayout.removeAllViews();
                        view.render();
                        adLayout.addView(view);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG,"tencent onADExposure");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADClicked");
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADClosed");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADCloseOverlay");
                    }
                }
        );
        // Video ads are set to always autoplay, with sound muted.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(option);
        // Requests a single ad, matching the use of only the first loaded view.
        nativeExpressAD.loadAD(1);
    }


    /**
     * 释放广告资源
     */
    public void destroy() {
        // Releases only the stored Pangolin ad. Tencent views are not held by this class and are
        // not destroyed here.
        if (mExpressTTAd != null) mExpressTTAd.destroy();
    }

}
