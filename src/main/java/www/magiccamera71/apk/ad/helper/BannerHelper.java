/*
 * Loads banner ads from two SDKs into a caller-supplied FrameLayout: Pangolin through TTAdNative
 * and Tencent through UnifiedBannerView. One helper object keeps the current ad of each kind, so a
 * new request destroys the previous ad, and destroyAd releases both. The Pangolin path sizes an
 * AdSlot from the screen width, keeps the first ad returned, attaches interaction and dislike
 * callbacks, renders it, and adds the view only on render success. The Tencent path builds a fresh
 * view, adds it to the layout at once, and then starts loading.
 */
package www.magiccamera71.apk.ad.helper;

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

import java.util.List;
import java.util.Locale;

import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.Logger;
import com.pelvomex.cn.ad.util.Tool;
import com.pelvomex.cn.ad.view.DislikeDialog;

public class BannerHelper {


    private String TAG = "BannerHelper";
    private final Context context;
    /**
     * Holds the first helper created through create, together with the context it was built with.
     * Later calls reuse that context whatever they pass.
     */
    private static BannerHelper instance;


    //广告管理
    private TTNativeExpressAd mBannerTTAd;
    private TTAdNative mTTAdNative;

    private UnifiedBannerView bv;


    /**
     * 单例模式
     */
    public static BannerHelper create(Context context) {
        // Double-checked creation: only the first call builds the helper. The constructor is
        // public, so separate helpers can still be made directly.
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new BannerHelper(context);
                }
            }
        }
        return instance;
    }

    public BannerHelper(Context context) {
        this.context = context;
    }

    /**
     * 穿山甲横幅广告
     */
    public void showPangolinBanner(FrameLayout bannerLayout, Activity activity) {
        bannerLayout.removeAllViews();

        // Created on first use and reused for every later Pangolin request.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }

        float dpi = Tool.px2dip(context, Tool.getScreenWidth(context));
        // The banner height is one seventh of the width value. For example, if px2dip returns 360,
        // the requested size is 360 by about 51.4.
        float bannerHeight = dpi / 7.0f;
        //创建AdSlot
        try {
            AdSlot slot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_BANNER_ID)
                    .setSupportDeepLink(true)
                    .setNativeAdType(1)
                    .setExpressViewAcceptedSize(dpi, bannerHeight)
                    .setImageAcceptedSize(640, 320)
                    .build();

            // Loading is asynchronous. The container stays empty, having been cleared above, until
            // a render succeeds.
            mTTAdNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Logger.outPut(TAG, "pangolin onNativeExpressAdLoad");
                    // A null or empty result leaves the container empty and keeps any earlier ad
                    // object as it is.
                    if (ads == null || ads.size() == 0) {
                        return;
                    } else {
                        // The previous ad is destroyed before the reference is replaced, so at
                        // most one Pangolin banner is held.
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
                                // The container is cleared again at render time because this
                                // callback can arrive after other views were added.
                                bannerLayout.removeAllViews();
                                bannerLayout.addView(view);
                            }
                        });

                        // Passing false selects the SDK's own dislike callback. The custom
                        // DislikeDialog branch is not taken from here.
                        bindBannerDislike(mBannerTTAd, false, bannerLayout, activity);

                        mBannerTTAd.render();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindBannerDislike(TTNativeExpressAd ad, boolean customDislike, FrameLayout bannerLayout, Activity activity) {
        // On the custom path, an ad with no filter words gets no dislike handling at all.
        if (customDislike) {
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    bannerLayout.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }

        // Picking a dislike reason removes the banner. Cancel and refuse leave it shown.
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

    /**
     * 腾讯 横幅广告2
     */
    public void showTencentBanner(FrameLayout bannerLayout, Activity activity) {
        bannerLayout.removeAllViews();

        // The old Tencent view is destroyed before a new one is built, so only the latest is kept
        // in bv.
        if (bv != null) {
            bv.destroy();
        }

        bv = new UnifiedBannerView(activity, "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError e) {
                String errorInfo = String.format(Locale.getDefault(), "tencent onNoAD, error code: %d, error msg: %s",
                        e.getErrorCode(), e.getErrorMsg());
                Logger.outPut(TAG, "tencent onNoAD = " + errorInfo);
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
                // Reads bv when the click happens, which is the latest view created by this
                // helper.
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
        // The view is added before loadAD, so it is already in the layout when the ad arrives.
        bannerLayout.addView(bv, getUnifiedBannerLayoutParams(activity));
        if (bv != null) {
            bv.loadAD();
        }

    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The banner is the full screen width with a 6.4:1 ratio. For example, 1080 px wide gives
        // round(168.75) = 169 px high.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }


    // 销毁
    public void destroyAd() {
        // Destroys whichever ads exist. The references are kept, so a later call reaches the same
        // objects again.
        if (bv != null) {
            bv.destroy();
        }
        if (mBannerTTAd != null) {
            mBannerTTAd.destroy();
        }
    }


}
