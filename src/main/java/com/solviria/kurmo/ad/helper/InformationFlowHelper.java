/*
 * Loads an express info-flow ad into a caller's FrameLayout from one of two SDKs.
 * showPangolinInfoFlow asks for one ad of the given size, takes the first one returned and binds
 * listeners through bindAdListener: render and dislike listeners for every ad, plus a download
 * listener for download ads. It then renders the ad. A successful render puts the view into the
 * layout and makes it visible, while choosing a dislike option empties and hides the layout.
 * showTencentInfoFlow builds a new NativeExpressAD on each call and adds the first loaded view. A
 * single shared instance comes from create, and destroy releases the last ad from
 * showPangolinInfoFlow.
 */
package com.solviria.kurmo.ad.helper;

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

import java.util.List;

/**
 * 信息流广告插件
 */
public class InformationFlowHelper {

    private static InformationFlowHelper instance;
    private final Context context;

    /**
     * Created once in the constructor from the context given to the first create call, and reused
     * for every showPangolinInfoFlow request.
     */
    private final TTAdNative mTTAdNative;

    public InformationFlowHelper(Context context){
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        // The permission request runs once, when the shared instance is first built.
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * Double-checked creation locking ScreenHelper.class: the first caller's context is kept, and
     * the same instance is returned for every later call.
     */
    public static InformationFlowHelper create(Context context){
        if(instance == null)                          //判断是否为空
            synchronized (ScreenHelper.class){      //保证生成的实例是同一个
                if(instance == null){              //判断是否为空
                    instance = new InformationFlowHelper(context);
                }
            }
        return instance;
    }

    private String TAG = "InformationFlowHelper";

    /**
     * 穿山甲信息流广告
     * @param widthPx 信息流广告的widthPx
     * @param heightPx 信息流广告的heightPx
     */
    public void showPangolinInfoFlow(FrameLayout layout,Activity activity,float widthPx,float heightPx) {

        Logger.outPut(TAG, "showPangolinInfoFlow");
        // The container is cleared before the request, so it stays empty if the load fails or
        // returns no ads.
        layout.removeAllViews();

        // widthPx and heightPx are passed unchanged as the expected express size, and one ad is
        // requested.
        AdSlot adSlot  = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID_ALL) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(widthPx, heightPx) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)  //这个参数设置即可，不影响模板广告的size
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError ：" + " code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                // A null or empty list returns without touching mExpressTTAd, so any earlier ad
                // stays referenced.
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() <= 0) {
                    return;
                }
                // Only this latest ad is kept, and destroy() releases it.
                mExpressTTAd = ttNativeExpressAds.get(0);

                // Listeners are bound before render() so the render callback reaches them.
                bindAdListener(mExpressTTAd, layout, activity);
                mExpressTTAd.render();
            }
        });
    }

    private TTNativeExpressAd mExpressTTAd,mExpressTTAd1, mExpressTTAd2, mExpressTTAd3;

    /**
     * Set true on the first onDownloadActive callback of any ad bound here, and never reset in
     * this class.
     */
    private boolean mExpressHasShowDownloadActive = false;
    /**
     * 设置广告互动监听回调
     */
    private void bindAdListener(TTNativeExpressAd ad, FrameLayout layout, Activity activity) {
        // The success handler clears and re-adds the view and sets VISIBLE, which undoes a GONE
        // left by an earlier dislike on the same container.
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
                Log.e(TAG, " pangolin onRenderFail" + " : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");
                //返回view的宽高 单位 dp
                layout.removeAllViews();
                layout.addView(view);
                layout.setVisibility(View.VISIBLE);
            }
        });

        // Dislike handling is bound for every ad, before the download-type check below can return.
        bindDislike(ad, false, activity, layout);

        //只有下载类广告才设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        //设置下载监听，监听下载过程中的点击、暂停、下载、安装等事件。
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
     * The only value passed here is false, so the SDK's default dislike prompt is shown on the
     * activity. With true, a DislikeDialog is built from the ad's filter words, and nothing is set
     * when there are none. Either choice empties the container and sets it GONE.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, Activity activity, FrameLayout layout) {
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
                    //点击关闭之后对广告的处理
                    layout.removeAllViews();
                    layout.setVisibility(View.GONE);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //点击 dislike 取消后的状态
                layout.removeAllViews();
                layout.setVisibility(View.GONE);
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
     * Unlike showPangolinInfoFlow, this method does not clear the container up front, so a
     * previous ad stays until a new list arrives. The ad manager is local and is built with the
     * helper's stored context at full width and automatic height.
     */
    public void showTencentInfoFlow(FrameLayout layout, Activity activity){

        NativeExpressAD adManager = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "1110042957", "2010698441133518", new NativeExpressAD.NativeExpressADListener(){
            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG,"tencent NoAD : code " + error.getErrorCode() + " message = " + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG,"tencent onADLoaded = " + (list == null ? 0 : list.size()));
                // Only the first view is shown. The container is made visible again in case a
                // dislike hid it, then cleared, and the view is rendered and added.
                if (list != null && list.size() > 0){
                    layout.setVisibility(View.VISIBLE);
                    NativeExpressADView adView = list.get(0);
                    layout.removeAllViews();
                    adView.render();
                    layout.addView(adView);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                Log.e(TAG,"tencent onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                Log.e(TAG,"tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                Log.e(TAG,"tencent onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                Log.e(TAG,"tencent onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                Log.e(TAG,"tencent onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                Log.e(TAG,"tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {
                Log.e(TAG,"tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {
                Log.e(TAG,"tencent onADCloseOverlay");
            }
        });

        // 视频广告自动播放并静音
        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true)
                .build());

        // Requests a single ad; the results arrive later in onADLoaded or onNoAD.
        adManager.loadAD(1);
    }

    /**
     * Only the last ad from showPangolinInfoFlow is released; this class keeps no reference to
     * views from showTencentInfoFlow.
     */
    public void destroy(){
        if (mExpressTTAd != null){
            mExpressTTAd.destroy();
        }
    }
}
