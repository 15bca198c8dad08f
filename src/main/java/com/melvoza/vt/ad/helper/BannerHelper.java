/*
 * Loads banner ads from two SDKs into a caller's FrameLayout, with one path for Pangolin
 * (bytedance openadsdk) and one for Tencent (qq.e UnifiedBannerView). A shared instance from
 * create keeps the latest ad of each kind in fields, so each new load on a path tears down the
 * previous one, and destroyAd releases both. The Pangolin path is asynchronous: it requests the
 * ad, renders it once it arrives, and puts the view into the layout only on render success. The
 * Tencent path instead adds the banner view at once and then loads into it.
 */
package com.melvoza.vt.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.Logger;
import com.pelvomex.cn.ad.util.Tool;
import com.pelvomex.cn.ad.view.DislikeDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

public class BannerHelper {
    /**
     * Shared by every caller of create; its fields hold the current ad of each provider.
     */
    private static BannerHelper instance;
    /**
     * Only the context from the first create call is kept, because later calls return the existing
     * instance.
     */
    private final Context context;
    private String TAG = "BannerHelper";
    /**
     * Created lazily on the first Pangolin request and reused after that.
     */
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mBannerTTAd;
    private UnifiedBannerView bv;

    /**
     * Public, so calling it directly gives a separate helper that does not share ads with the
     * create instance.
     */
    public BannerHelper(Context context) {
        this.context = context;
    }

    public static BannerHelper create(Context context) {
        if (instance == null) {
            // Double-checked locking on ScreenHelper.class, the same lock InformationFlowHelper
            // uses, so racing first calls build only one instance.
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new BannerHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 穿山甲
     *
     * @param bannerLayout
     * @param activity
     */
    public void showPangolinBanner(FrameLayout bannerLayout, Activity activity) {
        // The old banner is cleared at once, so the container stays empty until the new ad
        // renders, and stays empty if the load fails.
        bannerLayout.removeAllViews();
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }
        // Width in dp is the screen width passed through Tool.px2dip, and the height keeps a 7:1
        // ratio; for example, a width of 360 gives a height of about 51.4.
        float dpWidth = Tool.px2dip(context, Tool.getScreenWidth(context));
        float dpHeight = dpWidth / 7;
        // Any exception while building the slot or starting the load is only printed, and the
        // container stays cleared.
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_BANNER_ID)
                    .setSupportDeepLink(true)
                    .setNativeAdType(AdSlot.TYPE_BANNER)
                    .setExpressViewAcceptedSize(dpWidth, dpHeight)
                    .setImageAcceptedSize(640, 320)
                    .build();
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger.outPut(TAG, "pangolin onError : " + "code = " + code + " message = " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Logger.outPut(TAG, "pangolin onNativeExpressAdLoad");
                    // A null or empty list stops here, so the container stays as it was cleared at
                    // the start.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }

                    // Each load destroys the previous banner and overwrites this field, which
                    // destroyAd releases.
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
                            // Removes anything added since the request, so the layout holds only
                            // this rendered view.
                            bannerLayout.removeAllViews();
                            bannerLayout.addView(view);
                        }
                    });

                    // Dislike handling is bound before render. This call passes false, so the
                    // SDK's default dislike popup is used.
                    bindBannerDislike(mBannerTTAd, false, bannerLayout, activity);
                    mBannerTTAd.render();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Banner广告设置不喜欢原因
     *
     * @param ad
     * @param customStyle
     */
    private void bindBannerDislike(TTNativeExpressAd ad, boolean customStyle, FrameLayout bannerLayout, Activity activity) {
        // In custom style, an ad with no filter words gets no dislike dialog at all.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            // Picking any reason empties the layout; the ad object itself is not destroyed here.
            dislikeDialog.setOnDislikeItemClick(filterWord -> bannerLayout.removeAllViews());
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Selecting a reason empties the container; cancel and refuse leave the banner
                // showing.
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
     * 腾讯
     *
     * @param adLayout
     * @param activity
     */

    public void showTencentBanner(FrameLayout adLayout, Activity activity) {
        // The container is cleared and the previous Tencent banner destroyed before a fresh view
        // is built, so each call leaves at most one such view.
        adLayout.removeAllViews();
        if (bv != null) {
            bv.destroy();
        }
        // The listener only logs. The view itself is added to the layout below before loading, so
        // no callback is needed to display it.
        bv = new UnifiedBannerView(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                String errorMsg = String.format(Locale.getDefault(), "tencent onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.outPut(TAG, "tencent onNoAD = " + errorMsg);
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
                // Logs the clickUrl entry of the banner's ext map, or an empty string when there
                // is no map.
                Object s = "";
                if (bv.getExt() != null) {
                    s = bv.getExt().get("clickUrl");
                }
                Logger.outPut(TAG, "tencent onADClicked : " + s);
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
        // Passes 30 to the SDK's refresh setting before the view is attached and loaded.
        bv.setRefresh(30);
        adLayout.addView(bv, getUnifiedBannerLayoutParams(activity));
        if (bv != null) {
            bv.loadAD();
        }
    }

    /**
     * Full screen width, with a height of width / 6.4 rounded; a 1080-pixel-wide screen gives 1080
     * / 6.4 = 168.75, which rounds to 169 pixels.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout
                .LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }


    /**
     * Releases whichever banners exist from either path; the fields are left set afterward.
     */
    public void destroyAd() {
        if (bv != null) {
            bv.destroy();
        }
        if (mBannerTTAd != null) {
            mBannerTTAd.destroy();
        }
    }
}
