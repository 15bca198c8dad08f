/*
 * Loads one banner at a time into a caller-supplied FrameLayout, from either the Pangolin
 * (bytedance openadsdk) SDK or the Tencent (qq.e) SDK. A single static instance from create keeps
 * the first Context it gets and builds the Pangolin TTAdNative from it lazily. Each show call
 * clears the layout first. A Pangolin banner is added only once its express view renders, while
 * the Tencent view is added at once and then loaded. The last ad of each kind is kept in a field,
 * and the next Pangolin load, the next Tencent show call or destroyAd releases it.
 */
package com.dortetra.cn.ad.helper;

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

    private String TAG = "BannerHelper";
    private final Context context;
    private static BannerHelper instance;
    private TTAdNative mTTAdNative;
    private UnifiedBannerView bv;

    public BannerHelper(Context context) {
        this.context = context;
    }

    /**
     * Creation is double-checked and locked on ScreenHelper.class. The Context from the first call
     * is kept; later calls ignore theirs.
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
     * Holds the most recent Pangolin banner. It is destroyed when a newer one loads, and by
     * destroyAd.
     */
    private TTNativeExpressAd mBannerTTAd;

    public void showPangolinBanner(final FrameLayout bannerLayout, final Activity activity) {
        bannerLayout.removeAllViews();
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }

        // The width is the screen width in pixels run through Tool.px2dip, and the height is one
        // seventh of it: a width of 360 gives a height of about 51.43.
        float px2dip = Tool.px2dip(context, Tool.getScreenWidth(context));
        float expressViewWidth = px2dip;
        float expressViewHeight = px2dip / 7.0f;
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_BANNER_ID) // 广告位ID
                    .setSupportDeepLink(true)
                    .setNativeAdType(1) //模板Banner广告需要设置该字段
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setImageAcceptedSize(640, 320)
                    .build();

            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    Logger.outPut(TAG, "pangolin onError : code = " + i + " message = " + s);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    Logger.outPut(TAG,"pangolin onNativeExpressAdLoad");
                    // A null or empty result leaves the layout empty, as cleared at the start of
                    // the call.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // The previous banner is released before the new one is kept, so only one
                    // Pangolin banner is held.
                    if (mBannerTTAd != null) mBannerTTAd.destroy();
                    mBannerTTAd = list.get(0);
                    mBannerTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            Logger.outPut(TAG,"pangolin onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            Logger.outPut(TAG,"pangolin onAdShow");
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            Logger.outPut(TAG,"pangolin onRenderFail");
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            Logger.outPut(TAG,"pangolin onRenderSuccess");
                            // The rendered view replaces whatever the layout holds, so repeated
                            // renders never stack banners.
                            bannerLayout.removeAllViews();
                            bannerLayout.addView(view);
                        }
                    });

                    // Dislike handling is bound before render(). The false argument selects the
                    // SDK's own dislike callback.
                    bindBannerDislike(mBannerTTAd, false, bannerLayout, activity);
                    mBannerTTAd.render();
                }
            });
        } catch (Exception e) {
            // Anything thrown while building the slot or starting the load is only printed. No
            // banner is shown and the caller is not told.
            e.printStackTrace();
        }
    }

    private void bindBannerDislike(TTNativeExpressAd ad, boolean customStyle, final FrameLayout bannerLayout, final Activity activity) {
        // With customStyle true, a DislikeDialog is built from the ad's filter words, and nothing
        // is set when there are none. The one call in this class passes false.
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
                    bannerLayout.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            // Picking a reason empties the layout; cancel and refuse leave the banner in place.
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
    }

    public void showTencentBanner(final FrameLayout bannerLayout, final Activity activity) {
        bannerLayout.removeAllViews();
        // The previous Tencent view is destroyed before a new one replaces the field.
        if (bv != null) {
            bv.destroy();
        }
        bv = new UnifiedBannerView(activity, "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                String msg = String.format(Locale.getDefault(), "tencent onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.outPut(TAG, "tencent onNoAD = " + msg);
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
                // The click URL is read from getExt() when it is present; otherwise an empty
                // string is logged.
                Logger.outPut(TAG,"tencent onADClicked : "+(bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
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
        // The view is added at its computed size before loadAD(), so the slot is laid out even if
        // no ad arrives.
        bannerLayout.addView(bv, getUnifiedBannerLayoutParams(activity));
        if (bv != null) {
            bv.loadAD();
        }
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        // Sizes come in pixels from the default display. The width is the screen width and the
        // height is width / 6.4, rounded: 1080 px gives 168.75, rounded to 169.
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    /**
     * Releases the Tencent view and the last Pangolin banner. Either may be null if its show
     * method never ran or never loaded an ad.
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
