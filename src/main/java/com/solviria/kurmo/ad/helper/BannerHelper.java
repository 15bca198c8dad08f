/*
 * Loads a banner ad into a caller's FrameLayout from one of two SDKs and keeps the current ad of
 * each so it can be replaced or released. showPangolinBanner requests an express banner sized from
 * the screen width. When that banner loads, the method destroys the previous one, attaches render
 * and dislike handling and renders, and a successful render puts the view into the layout.
 * showTencentBanner destroys the previous UnifiedBannerView, builds a new one, adds it at a
 * width-derived height and starts loading. destroyAd releases whichever ads are held, and one
 * shared instance comes from create.
 */
package com.solviria.kurmo.ad.helper;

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

/**
 * 广告位帮助类
 */
public class BannerHelper {



    private static BannerHelper instance;
    private final Context context;

    public BannerHelper(Context context){
        this.context = context;
    }

    /**
     * Double-checked creation under a lock on ScreenHelper.class. The first caller's context is
     * kept, and every later call returns that same object, ignoring its argument.
     */
    public static BannerHelper create(Context context){
        if(instance == null)                          //判断是否为空
            synchronized (ScreenHelper.class){      //保证生成的实例是同一个
                if(instance == null){              //判断是否为空
                    instance = new BannerHelper(context);
                }
            }
        return instance;
    }

    private String TAG = "BannerHelper";
    /**
     * 穿山甲Bannner广告
     * @param layout 容器
     * @param activity 上下文
     */
    public void showPangolinBanner(FrameLayout layout,Activity activity){
        // Clears the container first, so it stays empty until a new banner renders; on a load
        // error or an empty result it remains empty.
        layout.removeAllViews();


        // The ad-native object is made once and reused on later calls.
        if (mTTAdNative == null){
            mTTAdNative =  TTAdManagerHolder.get().createAdNative(context);
        }


        // Gives the width in the unit the slot expects and a height at a 7:1 ratio; for example,
        // if Tool.px2dip returns 360, the height is 360 / 7 ≈ 51.4.
        float width = Tool.px2dip(context, Tool.getScreenWidth(context));
        //计算布局高度

        float height = width / 7.0f;
        try {
            // Only exceptions thrown while building the slot or starting the load reach the catch
            // below, where they are printed and the method returns normally.
            AdSlot adSlot  = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_BANNER_ID) //广告位id
                    .setSupportDeepLink(true)
                    .setNativeAdType(1)
                    .setExpressViewAcceptedSize(width,height) //期望模板广告view的size,单位dp
                    .setImageAcceptedSize(640, 320)  //这个参数设置即可，不影响模板广告的size
                    .build();
            //请求广告，调用ExpressView广告请求API请求广告
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
                }
                // Only the first ad of the list is used. The previous banner is destroyed before
                // the field is replaced, so at most one such banner is held.
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Logger.outPut(TAG, "pangolin onNativeExpressAdLoad");
                    if (ads == null || ads.size() == 0){
                        return;
                    }
                    if (mBannerTTAd != null) mBannerTTAd.destroy();
                    mBannerTTAd = ads.get(0);
                    // The listener and the dislike handling are attached before render(), so the
                    // render result has a receiver. onRenderSuccess clears the layout again before
                    // adding the view, so repeated renders leave one view.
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
                            layout.removeAllViews();
                            layout.addView(view);
                        }
                    });
                    //设置 dislike 弹窗，给用户提供关闭或者不喜欢的选项
                    bindBannerDislike(mBannerTTAd,false,layout,activity);
                    //调用render方法开始渲染广告
                    mBannerTTAd.render();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * 穿山甲Banner
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the most recently loaded banner; a new load destroys it before replacing it, and
     * destroyAd releases it.
     */
    private TTNativeExpressAd mBannerTTAd;

    /**
     * 设置广告的不喜欢处理逻辑
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void bindBannerDislike(TTNativeExpressAd ad, boolean customStyle,FrameLayout layout,Activity activity) {
        // The only call passes false, so the SDK's default dislike prompt is bound to the
        // activity. With true, a DislikeDialog is built from the ad's filter words, and no dislike
        // handling is set when there are none.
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
                    //点击关闭之后对UI以及数据的处理
                    layout.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            // Choosing a dislike option empties the container; cancel and refuse leave the banner
            // in place.
            @Override
            public void onSelected(int position, String value) {
                //点击 dislike 取消后的状态
                layout.removeAllViews();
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
     * 腾讯广告位
     */
    public void showTencentBanner(FrameLayout layout, Activity activity){

        // The old view is removed from the container and destroyed before a new one is made, so bv
        // holds only the latest view.
        layout.removeAllViews();

        if (bv != null){
            bv.destroy();
        }

        bv = new UnifiedBannerView(activity, "1110042957", "6040694459789235", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                String error_msg = String.format(Locale.getDefault(), "tencent onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg());
                Logger.outPut(TAG,"tencent onNoAD = " + error_msg);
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
            // bv is read when the click happens, so this logs from whichever view the field holds
            // at that moment; with no ext map, an empty string is logged.
            @Override
            public void onADClicked() {
                // 可从getExt()方法的返回值中获取点击串
                Object clickPos = bv.getExt() != null ? bv.getExt().get("clickUrl") : "";
                Logger.outPut(TAG,"tencent onADClicked : " + clickPos);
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
        layout.addView(bv, getUnifiedBannerLayoutParams(activity));
        if (bv != null) {
            bv.loadAD();
        }
    }
    /**
     * 腾讯广告
     */
    private UnifiedBannerView bv;

    /**
     * Uses the full screen width and a height of width / 6.4, rounded; for a 1080 px wide display
     * that is 168.75, so 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    /**
     * Views already added stay in their containers, and the fields keep their references after
     * destroy.
     */
    public void destroyAd(){
        if (bv != null){
            bv.destroy();
        }
        if (mBannerTTAd != null){
            mBannerTTAd.destroy();
        }
    }
}
