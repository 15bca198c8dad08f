/*
 * Fills a FrameLayout with one native feed ad from either Pangolin or Tencent. A singleton from
 * create keeps the first Context, builds the Pangolin TTAdNative once and calls
 * requestPermissionIfNecessary. On the Pangolin path, a load keeps the first returned ad, binds
 * its interaction and dislike listeners (plus download listeners for download ads), then renders
 * it. Only a successful render puts the view into the layout and makes the layout visible. The
 * Tencent path builds a fresh NativeExpressAD per call and adds the first loaded view right away.
 * destroy releases the last Pangolin ad.
 */
package com.dortetra.cn.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdConstant;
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

public class InformationFlowHelper {

    public InformationFlowHelper(Context context) {
        this.context = context;
        // The TTAdNative is made once per instance, so every Pangolin request shares it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    private static InformationFlowHelper instance;
    private final Context context;

    /**
     * Creation is double-checked on the same ScreenHelper.class lock that BannerHelper uses. Later
     * calls get the first instance, and their Context is ignored.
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

    private String TAG = "InformationFlowHelper";
    private final TTAdNative mTTAdNative;
    /**
     * Holds the last loaded Pangolin feed ad. It is overwritten on each load and released by
     * destroy().
     */
    private TTNativeExpressAd mExpressTTAd;
    /**
     * Set to true by the first onDownloadActive callback of any bound download ad and never reset
     * in this class, so it spans every ad shown through the singleton.
     */
    private boolean mExpressHasShowDownloadActive = false;

    // --------------------------------------------- 穿山甲 -------------------------------------------------

    public void showPangolinInfoFlow(final FrameLayout adLayout, final Activity activity,
                                     final float expressWidth, final float expressHeight) {
        // Sizes are in dp and come straight from the caller. One ad is requested per call, and the
        // layout is emptied before the request goes out.
        Logger.outPut(TAG, "showPangolinInfoFlow");
        adLayout.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID_ALL)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors only log; the layout stays empty after the earlier removeAllViews.
                Logger.outPut(TAG, "onError ： code = "+code+" message = "+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves the layout empty and its visibility unchanged.
                if (ads == null || ads.size() <= 0){
                    return;
                }
                // Only the first ad is used, and it replaces the held one. Listeners are bound
                // before render() so that the render result reaches them.
                mExpressTTAd = ads.get(0);

                bindAdListener(mExpressTTAd, adLayout, activity);
                mExpressTTAd.render();
            }
        });
    }


    //绑定ad对象
    private void bindAdListener(TTNativeExpressAd ad, final FrameLayout adLayout, final Activity activity) {
        // On render success, the rendered view replaces the layout's children and the layout is
        // shown. Render failures only log, leaving the layout empty.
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
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });

        // Dislike is bound for every ad, before the download check returns early for non-download
        // ads.
        bindDislike(ad, false, activity,adLayout);

        // 仅下载类广告设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Every callback here is empty except onDownloadActive.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first active callback changes state; later progress updates leave the
                // flag as it is.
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


    //绑定dislike回调
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, Activity activity,final FrameLayout adLayout) {
        // The only caller passes false, so the SDK's dislike callback is used. The custom branch
        // needs filter words and sets nothing without them.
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
                    // Both branches also set the layout to GONE, so the slot collapses after a
                    // dislike.
                    adLayout.setVisibility(View.GONE);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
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
    }


    // --------------------------------------------- 腾讯 -------------------------------------------------
    public void showTencentInfoFlow(final FrameLayout adLayout, final Activity activity) {
        // 1、得到原生模板广告对象
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                "YOUR_TENCENT_APP_ID",
                "YOUR_TENCENT_INFO_FLOW_POS_ID",
                // 2、设置广告接口监听
                new NativeExpressAD.NativeExpressADListener() {
                    // This listener belongs to a NativeExpressAD built on each call with full
                    // width and wrap-content height. After autoplay-muted video options are set,
                    // loadAD(1) requests one ad. A no-ad result only logs, leaving the layout as
                    // it was.
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e(TAG, "tencent " + "NoAD : " + "code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // A null list is logged as a count of 0; with no views, nothing changes.
                        Log.e(TAG, "tencent " + "onADLoaded = " + (list == null ? 0 : list.size()));
                        if (list == null || list.size() <= 0) {
                            return;
                        }

                        // The layout is shown and emptied, then the first view is rendered and
                        // added at once, without waiting for onRenderSuccess.
                        adLayout.setVisibility(View.VISIBLE);
                        NativeExpressADView nativeExpressADView = list.get(0);
                        adLayout.removeAllViews();
                        nativeExpressADView.render();
                        adLayout.addView(nativeExpressADView);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent " + "onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent " + "onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent " + "onADExposure");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent " + "onADClicked");
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent " + "onADClosed");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent " + "onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent " + "onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent " + "onADCloseOverlay");
                    }
                });

        // 设置广告视频播放选项
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true) //自动播放时为静音
                .build());

        // 3、加载广告
        nativeExpressAD.loadAD(1);
    }

    public void destroy(){
        // Only the Pangolin ad is released. Views from the Tencent path are not kept in fields,
        // and this field is not cleared.
        if (mExpressTTAd != null){
            mExpressTTAd.destroy();
        }
    }

}
