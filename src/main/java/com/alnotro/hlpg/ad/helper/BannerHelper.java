/*
 * Loads and shows banner ads from two SDKs, Pangolin and Tencent, into a caller's FrameLayout, and
 * releases them later through destroyAd. A shared instance from create keeps the context, the
 * lazily built TTAdNative and the current banner of each SDK across calls. For Pangolin the
 * request is asynchronous: the load callback keeps the first ad, binds click, render and dislike
 * listeners, then renders it, and the view enters the layout only when rendering succeeds. For
 * Tencent the banner view is added to the layout at once and then asked to load.
 */
package com.alnotro.hlpg.ad.helper;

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
    private final Context context;
    private TTNativeExpressAd mBannerTTAd;
    private TTAdNative mTTAdNative;
    private String TAG = "BannerHelper";
    private UnifiedBannerView bv;
    private static BannerHelper instance;

    public BannerHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns one shared instance built with the context of the first call; contexts passed later
     * are ignored. The lock is taken on ScreenHelper.class rather than on this class.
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


    public void showPangolinBanner(FrameLayout bannerLayout, Activity activity) {
        bannerLayout.removeAllViews();
        // The ad loader is created on first use and reused for every later banner request.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }
        // The slot's express size is in dp, so the screen width is converted and the height set to
        // a seventh of it. For example, a 360 dp wide screen asks for 360 × 51.43 dp.
        float width = Tool.px2dip(context, Tool.getScreenWidth(context));
        float height = width / 7f;
        // Exceptions thrown while building the slot or starting the load are printed and
        // swallowed. Load failures reported by the SDK arrive in onError instead, which only logs
        // them.
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_BANNER_ID) //穿山甲广告位id
                    .setSupportDeepLink(true)
                    .setNativeAdType(AdSlot.TYPE_BANNER) //请求普通Banner
                    .setExpressViewAcceptedSize(width, height) //单位：dp
                    .setImageAcceptedSize(640, 320)
                    .build();
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    Logger.outPut(TAG, "pangolin onError : code = " + i +" message = " + s);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    Logger.outPut(TAG, "pangolin onNativeExpressAdLoad");
                    // A null or empty result leaves the layout empty, since it was cleared at the
                    // start of the call.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Only the first returned ad is used. The previous banner is destroyed, and
                    // the new one replaces the reference that destroyAd releases.
                    if (mBannerTTAd != null) mBannerTTAd.destroy();
                    mBannerTTAd = list.get(0);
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
                            // Replaces whatever the layout holds with the rendered view, so
                            // repeated renders never stack banners.
                            bannerLayout.removeAllViews();
                            bannerLayout.addView(view);
                        }
                    });
                    // false is passed here, so the default template's dislike popup is bound and
                    // the custom DislikeDialog branch is not taken from this call.
                    bindBannerDislike(mBannerTTAd, false,bannerLayout,activity);
                    mBannerTTAd.render();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindBannerDislike(TTNativeExpressAd ad, boolean customStyle,FrameLayout bannerLayout,Activity activity) {
        // In either branch the banner is removed from the layout when the user picks a dislike
        // reason. The custom branch binds nothing when the ad has no filter words.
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
                    bannerLayout.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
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

    public void showTencentBanner(FrameLayout bannerLayout, Activity activity) {
        bannerLayout.removeAllViews();
        // The previous Tencent banner is destroyed before a new view is built, so only one is
        // alive at a time through this helper.
        if (bv != null) bv.destroy();
        bv = new UnifiedBannerView(activity, "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                String msg = String.format(Locale.getDefault(), "tencent onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.outPut(TAG,"tencent onNoAD = " + msg);
            }

            @Override
            public void onADReceive() {
                Logger.outPut(TAG,"tencent onADReceive");
            }

            @Override
            public void onADExposure() {
                Logger.outPut(TAG,"tencent onADExposure");
            }

            @Override
            public void onADClosed() {
                Logger.outPut(TAG,"tencent onADClosed");
            }

            @Override
            public void onADClicked() {
                // The click URL is read from the banner's ext map when that map exists; otherwise
                // an empty string is logged.
                Logger.outPut(TAG,"tencent onADClicked : " + (bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Logger.outPut(TAG,"tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Logger.outPut(TAG,"tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Logger.outPut(TAG,"tencent onADCloseOverlay");
            }
        });
        bv.setRefresh(30);
        // The view goes into the layout before loadAD is called, sized by
        // getUnifiedBannerLayoutParams.
        bannerLayout.addView(bv, getUnifiedBannerLayoutParams(activity));
        if (bv != null) bv.loadAD();
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The banner takes the full screen width in pixels at a 6.4:1 ratio, rounded. A 1080 px
        // wide display gives 1080 × 169 (168.75 rounded).
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    /**
     * 释放广告资源
     */
    public void destroyAd() {
        // Releases both SDK banners if they were ever created; a null one is skipped.
        if (bv != null) bv.destroy();
        if (mBannerTTAd != null) mBannerTTAd.destroy();
    }
}
