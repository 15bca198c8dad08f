/*
 * Loads one native "information flow" ad from Pangolin or Tencent into a caller-supplied
 * FrameLayout. A shared helper creates its TTAdNative and requests the SDK's permissions once, in
 * the constructor. The Pangolin path requests one ad at the caller's size, binds interaction,
 * dislike and, for download ads, download listeners, then renders it. The container is filled and
 * made visible only in onRenderSuccess, and a dislike choice clears and hides it. The Tencent path
 * builds a full-width, auto-height loader per call and adds the first returned view directly.
 */
package www.magiccamera71.apk.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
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

import java.util.List;

import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.Logger;
import com.pelvomex.cn.ad.view.DislikeDialog;

public class InformationFlowHelper {

    private String TAG = "InformationFlowHelper";
    private final Context context;
    private final TTAdNative mTTAdNative;
    private static InformationFlowHelper instance;

    private TTNativeExpressAd mExpressTTAd, mExpressTTAd1, mExpressTTAd2, mExpressTTAd3;
    /**
     * Set to true on the first download progress from any download-type ad. It is shared by all
     * ads and never reset in this class.
     */
    private boolean mExpressHasShowDownloadActive = false;


    /**
     * 单例模式
     */
    public static InformationFlowHelper create(Context context) {
        // Only the first call constructs the helper. Later contexts are ignored.
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    public InformationFlowHelper(Context context) {
        // The stored context is reused for the custom dislike dialog and for Tencent requests.
        this.context = context;
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        //申请必要的权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * 按指定大小展示穿山甲信息流广告
     *
     * @param flw 广告容器
     */
    public void showPangolinInfoFlow(FrameLayout flw, Activity activity, float ww, float hh) {
        Logger.outPut(TAG, "showPangolinInfoFlow");
        // The old ad view is removed before loading, so the container is empty until the new ad
        // renders.
        flw.removeAllViews();
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID_ALL) // 广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)//请求1条广告
                .setExpressViewAcceptedSize(ww, hh)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError ：" + " code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list returns without touching visibility, so a container hidden
                // by an earlier dislike stays hidden.
                if (ads == null || ads.size() <= 0) {
                    return;
                }
                // Only the latest Pangolin ad is kept here, and that is the one destroy()
                // releases.
                mExpressTTAd = ads.get(0);
                bindAdListener(mExpressTTAd, flw, activity);
                mExpressTTAd.render();//调用render方法进行渲染
            }
        });
    }

    /**
     * Attaches every listener before render is called, so no callback is missed.
     */
    private void bindAdListener(TTNativeExpressAd ad, FrameLayout flw, Activity activity) {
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
                flw.removeAllViews();
                flw.addView(view);
                // The container must be made visible again here because a dislike on an earlier ad
                // sets it to GONE.
                flw.setVisibility(View.VISIBLE);
            }
        });

        //dislike设置
        bindDislike(ad, false, activity, flw);
        // 只有下载类广告才设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Non-download ads stop here with no download listener.
            return;
        }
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

    private void bindDislike(TTNativeExpressAd ad, boolean customDislike, Activity activity, FrameLayout flw) {
        // On the custom path, an ad with no filter words gets no dislike handler.
        if (customDislike) {
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    flw.removeAllViews();
                    flw.setVisibility(View.GONE);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }

        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Selecting a reason clears the ad and collapses the container. Cancel and refuse
                // change nothing.
                flw.removeAllViews();
                flw.setVisibility(View.GONE);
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
     * 腾讯 信息流广告
     */
    public void showTencentInfoFlow(FrameLayout flw, Activity activity) {
        // 宽度铺满，高度自适应
        NativeExpressAD mADManager = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_NATIVE_POS_ID", new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, "tencent NoAD : code " + error.getErrorCode() + " message = " + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                Log.e(TAG, "tencent onADLoaded = " + (ads == null ? 0 : ads.size()));
                // Only the first returned view is shown. It is rendered and then added after the
                // container is made visible and cleared.
                if (ads != null && ads.size() > 0) {
                    flw.setVisibility(View.VISIBLE);
                    NativeExpressADView ad = ads.get(0);
                    flw.removeAllViews();
                    ad.render();
                    flw.addView(ad);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView ad) {
                Log.e(TAG, "tencent onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView ad) {
                Log.e(TAG, "tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView ad) {
                Log.e(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView ad) {
                Log.e(TAG, "tencent onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView ad) {
                Log.e(TAG, "tencent onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView ad) {
                Log.e(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView ad) {
                Log.e(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView ad) {
                Log.e(TAG, "tencent onADCloseOverlay");
            }

        });
        // Video creatives always auto-play, muted.
        mADManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).setAutoPlayMuted(true).build());

        // Each call creates a new loader and requests one ad. Tencent views are not kept, so
        // destroy() does not release them.
        mADManager.loadAD(1); // 拉取1条广告
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // Releases only the last Pangolin ad.
        if (mExpressTTAd != null) {
            mExpressTTAd.destroy();
        }
    }


}
