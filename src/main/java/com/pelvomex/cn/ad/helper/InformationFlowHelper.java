/*
 * Loads one native feed ad from either of two networks into a FrameLayout the caller supplies. The
 * Pangolin path builds a slot at the caller's dp size and binds interaction, dislike and, for
 * download ads, download listeners before rendering. Its view enters the layout, and the layout
 * becomes visible, only on render success. The Tencent path creates a full-width, auto-height ad
 * on every call, then renders and adds the first view it receives. A dislike choice empties and
 * hides the layout. The single shared instance keeps the latest Pangolin ad so that destroy can
 * release it.
 */
package com.pelvomex.cn.ad.helper;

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

public class InformationFlowHelper {

    private final Context context;
    private final TTAdNative mTTAdNative;
    private String TAG = "InformationFlowHelper";
    private TTNativeExpressAd mExpressTTAd;
    private TTNativeExpressAd mExpressTTAd1;
    private TTNativeExpressAd mExpressTTAd2;
    private TTNativeExpressAd mExpressTTAd3;
    /**
     * Set to true on the first download-progress callback of any bound ad, and never cleared in
     * this class.
     */
    private boolean mExpressHasShowDownloadActive = false;

    private static InformationFlowHelper instance;

    /**
     * Constructing the helper also creates the Pangolin loader and asks the SDK holder to request
     * permissions if needed, both with this context.
     */
    public InformationFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * Double-checked lazy singleton: the first caller's context is the one kept, and later
     * arguments are ignored.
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

    /**
     * 展示穿山甲信息流广告
     */
    public void showPangolinInfoFlow(FrameLayout frameLayout, Activity activity, float width, float height) {
        Logger.outPut(TAG, "showPangolinInfoFlow");

        // Cleared immediately, so a failed or empty load leaves the layout empty. Its visibility
        // is left unchanged in that case.
        frameLayout.removeAllViews();

        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID_ALL)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(width, height)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ads, nothing is bound, and mExpressTTAd still holds the earlier ad.
                if (ads == null || ads.size() <= 0) {
                    return;
                }
                // Only the first ad is used. The field is overwritten, so destroy releases only
                // the most recent one.
                mExpressTTAd = ads.get(0);
                bindAdListener(mExpressTTAd, frameLayout, activity);
                mExpressTTAd.render();
            }
        });
    }

    //绑定用户回调
    private void bindAdListener(TTNativeExpressAd mExpressTTAd, FrameLayout frameLayout, Activity activity) {

        // Here mExpressTTAd is the parameter, not the field. After this listener, the default
        // dislike popup hosted by the activity is bound, and a dislike choice hides the layout.
        mExpressTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            /**
             * 广告被点击
             * @param view
             * @param type
             */
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, " pangolin onAdClicked");
            }

            /**
             * 广告展示
             * @param view
             * @param type
             */
            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, " pangolin onAdShow");
            }

            /**
             * 广告渲染失败
             * @param view
             * @param msg
             * @param code
             */
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
            }

            /**
             * 广告渲染成功
             * @param view
             * @param width
             * @param height
             */
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");
                // Visibility is set explicitly because an earlier dislike choice may have left the
                // layout GONE.
                frameLayout.removeAllViews();
                //返回view的宽高 单位 dp
                frameLayout.addView(view);
                frameLayout.setVisibility(View.VISIBLE);
            }
        });

        //设置不喜欢
        bindDislike(mExpressTTAd, false, activity, frameLayout);

        //可选，下载监听设置
        if (mExpressTTAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only ads whose interaction type is download get a download listener. All other ads
            // stop here.
            return;
        }
        mExpressTTAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first progress callback changes the flag. Later calls see it already
                // set to true.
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
     * 设置广告的不喜欢
     *
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     * @param activity
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, Activity activity, FrameLayout frameLayout) {
        // Custom style needs filter words from the ad. Without them, no dislike handling is
        // attached at all.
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
                    frameLayout.removeAllViews();
                    frameLayout.setVisibility(View.GONE);
                }
            });
            ad.setDislikeDialog(dislikeDialog);

            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            // A chosen reason empties and hides the layout. Cancel and refuse leave the ad in
            // place.
            @Override
            public void onSelected(int position, String value) {
                frameLayout.removeAllViews();
                frameLayout.setVisibility(View.GONE);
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
     * 展示腾讯信息流广告
     */
    public void showTencentInfoFlow(FrameLayout frameLayout, Activity activity) {
        // A new loader is created on every call and is not stored, so destroy does not release
        // Tencent ads.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_NATIVE_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "tencent onADLoaded = " + (list == null ? 0 : list.size()));
                if (list == null || list.size() <= 0) {
                    return;
                }
                // Made visible again in case a dislike choice left the layout GONE.
                frameLayout.setVisibility(View.VISIBLE);

                NativeExpressADView adView = list.get(0);
                // Unlike the Pangolin path, the layout is cleared only once an ad has arrived. A
                // failed load therefore leaves the previous ad showing.
                frameLayout.removeAllViews();
                // Rendered before it is added. onRenderSuccess only logs.
                adView.render();
                frameLayout.addView(adView);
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
                Log.e(TAG, "tencent onADExposure");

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
        });
        // Videos always autoplay and are muted while they autoplay.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // 自动播放策略
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // Requests exactly one ad, which onADLoaded then takes as the first list item.
        nativeExpressAD.loadAD(1);
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // Releases only the Pangolin ad from the latest successful load. The layout is left
        // unchanged.
        if (mExpressTTAd != null)
            mExpressTTAd.destroy();
    }

}
