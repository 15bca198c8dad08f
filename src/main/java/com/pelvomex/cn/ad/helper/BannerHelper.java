/*
 * Shows one banner inside a caller-supplied FrameLayout from either of two ad networks, and
 * releases it later. The Pangolin path creates its loader on first use and requests a template
 * banner sized to the screen width. Its view is attached only when rendering succeeds. The Tencent
 * path builds a banner view, adds it to the layout straight away, and the view then loads and
 * refreshes itself. Each path keeps its last ad in a field, so the next call of that path or
 * destroyAd can release it.
 */
package com.pelvomex.cn.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.Logger;
import com.pelvomex.cn.ad.util.Tool;
import com.pelvomex.cn.ad.view.DislikeDialog;

import java.util.List;
import java.util.Locale;

public class BannerHelper {

    private static BannerHelper instance;
    private final Context context;
    private String TAG = "BannerHelper";
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mBannerTTAd;
    private UnifiedBannerView bv;

    public BannerHelper(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates one shared instance with double-checked locking. The context from the first
     * call is kept for every later caller, and contexts passed afterwards are ignored.
     */
    public static BannerHelper create(Context context) {

        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new BannerHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 展示穿山甲banner广告
     *
     * @param bannerLayout
     */
    public void showPangolinBanner(FrameLayout bannerLayout, Activity activity) {
        // Clearing first removes any earlier banner from the layout at once, even if this load
        // later fails and nothing replaces it.
        bannerLayout.removeAllViews();

        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }

        //请求的广告宽高
        float screenWidth = Tool.px2dip(context, Tool.getScreenWidth(context));
        // The height is one seventh of the width, so a requested width of 360 gives a height of
        // about 51.4.
        float height = screenWidth / 7f;
        // Any exception while building the slot or starting the load is printed and swallowed,
        // leaving the layout empty.
        try {
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_BANNER_ID)
                    .setSupportDeepLink(true)
                    .setNativeAdType(AdSlot.TYPE_BANNER) //banner类型
                    .setExpressViewAcceptedSize(screenWidth, height) //期望模版广告view的size,单位dp
                    .setImageAcceptedSize(640, 320)
                    .build();

            //load模版banner广告
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + msg);

                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Logger.outPut(TAG, "pangolin onNativeExpressAdLoad");
                    // A null or empty result adds nothing, and mBannerTTAd still points at the
                    // previous ad.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // Only the first ad is used. The previous banner is destroyed, and the new one
                    // replaces the reference that destroyAd releases.
                    if (mBannerTTAd != null) mBannerTTAd.destroy();
                    mBannerTTAd = ads.get(0);
                    mBannerTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Logger.outPut(TAG, "pangolin onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Logger.outPut(TAG, "pangolin onAdShow");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Logger.outPut(TAG, "pangolin onRenderFail");

                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Logger.outPut(TAG, "pangolin onRenderSuccess");
                            //返回view的宽高 单位 dp
                            bannerLayout.removeAllViews();
                            // The layout is cleared again so that only this render's view remains,
                            // even if something was added since the request.
                            bannerLayout.addView(view);
                        }
                    });
                    //dislike设置
                    bindBannerDislike(mBannerTTAd, false, bannerLayout, activity);
                    // The banner reaches the layout only through onRenderSuccess after this render
                    // call. false above selects the SDK's default dislike popup.
                    mBannerTTAd.render();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置广告的不喜欢
     *
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     * @param bannerLayout
     * @param activity
     */
    private void bindBannerDislike(TTNativeExpressAd ad, boolean customStyle, FrameLayout bannerLayout, Activity activity) {
        // In the custom style, the ad's filter words feed a DislikeDialog. With no words, no
        // dislike handling is attached at all.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    bannerLayout.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            // Only choosing a reason removes the banner. Cancel and refuse leave it showing.
            @Override
            public void onSelected(int position, String value) {
                bannerLayout.removeAllViews();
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
     * 展示腾讯banner广告2.0
     *
     * @param bannerLayout
     * @param activity
     */
    public void showTencentBanner(FrameLayout bannerLayout, Activity activity) {
        bannerLayout.removeAllViews();

        // The previous view is destroyed before its reference is overwritten, since destroyAd can
        // only reach the latest one.
        if(bv != null){
            bv.destroy();
        }
        // The listener only logs. Loading, display and refreshing all happen inside the view.
        bv = new UnifiedBannerView(activity, "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                String str = String.format(Locale.getDefault(), "tencent onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg());
                Logger.outPut(TAG, "tencent onNoAD = " + str);

            }

            @Override
            public void onADReceive() {
                Logger.outPut(TAG, "tencent onADReceive");
            }

            @Override
            public void onADExposure() {
                Logger.outPut(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClosed() {
                Logger.outPut(TAG, "tencent onADClosed");
            }

            @Override
            public void onADClicked() {
                // getExt may be null, in which case an empty string is logged instead of the click
                // URL.
                Logger.outPut(TAG, "tencent onADClicked : " + (bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Logger.outPut(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Logger.outPut(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Logger.outPut(TAG, "tencent onADCloseOverlay");
            }
        });
        bv.setRefresh(30);
        // The view is added before loadAD, so the banner appears in place once content arrives.
        // Its size comes from the screen width.
        bannerLayout.addView(bv, getUnifiedBannerLayoutParams(activity));
        if(bv!=null){
            bv.loadAD();
        }

    }

    //获取腾讯banner的布局参数
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Uses the full screen width in pixels, with a height of width / 6.4 rounded. For example,
        // 1080 px gives 168.75, rounded to 169 px.
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4F));
    }

    /**
     * 销毁已经存在的广告实例
     */
    public void destroyAd() {
        // Releases whichever of the two last ads exist. The layout itself is not cleared here.
        if (bv != null) {
            bv.destroy();
        }
        if (mBannerTTAd != null) {
            mBannerTTAd.destroy();
        }
    }
}
