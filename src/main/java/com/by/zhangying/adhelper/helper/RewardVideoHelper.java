/*
 * Picks a reward video from one of two ad networks, loads it, shows it once it is ready, and
 * reports the end of viewing through OnRewardVideoListener. showVideoAd reads the mode from
 * AD.AD_SHOW_ORDER. In the alternating modes it also reads a stored "VIDEO" value and flips it
 * before loading, so consecutive calls switch between the Tencent path and the Pangolin path. Both
 * load methods register SDK callbacks that show the ad when it is ready and route close and error
 * events to onVideoClose. onVideoClose is also called at once when the chosen network is switched
 * off or the mode loads nothing, so it is the caller's single signal to continue.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.by.zhangying.adhelper.util.AD;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class RewardVideoHelper {
    /**
     * Shared instance built lazily by create; the constructor is public, so other instances can
     * still be made directly.
     */
    private static RewardVideoHelper instance;
    private final Context context;
    private String TAG ="RewardVideoHelper";

    public RewardVideoHelper(Context context) {
        this.context = context;
    }
    /**
     * Double-checked lazy creation: only the first call's context is kept, and later calls return
     * that instance whatever context they pass.
     */
    public static RewardVideoHelper create(Context context) {
        if (instance == null) {
            synchronized (RewardVideoHelper.class) {
                if (instance == null) {
                    instance = new RewardVideoHelper(context);
                }
            }
        }
        return instance;
    }


    /**
     * Modes 1 and 2 alternate networks, starting from Pangolin or Tencent; 3 and 4 each use one
     * network; 5 and any other value load nothing. Every branch either starts a load or calls
     * onVideoClose directly.
     */
    public void showVideoAd(Activity activity,OnRewardVideoListener listener) {

        switch (AD.AD_SHOW_ORDER) {
            case 1://穿山甲优先
                // Worked rotation for mode 1: a stored 0 (or 1) picks Pangolin and writes 2; the
                // next call reads 2, picks Tencent and writes 1; the call after that reads 1 and
                // picks Pangolin again.
                int order1 = AD.getShareValue("VIDEO");
                if (order1 == 0 || order1 == 1) {
                    // The flip is written before the on/off check, so a disabled network still
                    // uses up its turn and the next call goes to the other network.
                    AD.setShareValue("VIDEO", 2);
                    if (AD.AD_JRTT_ON) {
                        loadRewardVideoPangolin(activity,listener);
                    }else {
                        if (listener != null){
                            listener.onVideoClose();
                        }
                    }
                } else {
                    AD.setShareValue("VIDEO", 1);
                    if (AD.AD_Tencent_ON) {
                        //腾讯
                        loadRewardVideoTencent(activity,listener);
                    }else {
                        if (listener != null){
                            listener.onVideoClose();
                        }
                    }
                }
                break;
            case 2://腾讯优先
                int order2 = AD.getShareValue("VIDEO");
                // Mirror of mode 1: a stored 0 or 2 picks Tencent and writes 1, and any other
                // stored value picks Pangolin and writes 2.
                if (order2 == 0 || order2 == 2) {
                    AD.setShareValue("VIDEO", 1);
                    if (AD.AD_Tencent_ON) {
                        //腾讯
                        loadRewardVideoTencent(activity,listener);
                    }else {
                        if (listener != null){
                            listener.onVideoClose();
                        }
                    }
                } else {
                    AD.setShareValue("VIDEO", 2);
                    if (AD.AD_JRTT_ON) {
                        loadRewardVideoPangolin(activity,listener);
                    }else {
                        if (listener != null){
                            listener.onVideoClose();
                        }
                    }
                }

                break;
            case 3://穿山甲
                if (AD.AD_JRTT_ON) {
                    loadRewardVideoPangolin(activity,listener);
                }else {
                    if (listener != null){
                        listener.onVideoClose();
                    }
                }
                break;
            case 4://腾讯
                if (AD.AD_Tencent_ON) {
                    //腾讯
                    loadRewardVideoTencent(activity,listener);
                }else {
                    if (listener != null){
                        listener.onVideoClose();
                    }
                }
                break;
            case 5://关闭
                if (listener != null){
                    listener.onVideoClose();
                }
                break;
            // Unknown modes behave like mode 5, so the caller still gets onVideoClose.
            default:
                if (listener != null){
                    listener.onVideoClose();
                }
                break;
        }
    }

    /**
     * Creates a fresh Tencent ad object on each call and keeps it in rewardVideoAD, because the
     * cached-video callback needs a reference to call showAD on.
     */
    public void loadRewardVideoTencent(Activity activity, OnRewardVideoListener listener) {

        rewardVideoAD = new RewardVideoAD(context, AD.TENCENT_REWARD_VIDEO_ID, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.e(TAG, "tencent onADLoad");
            }

            @Override
            public void onVideoCached() {
                Log.e(TAG, "tencent onVideoCached");
                // Showing waits for the SDK to report the video cached rather than for onADLoad.
                rewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
                Log.e(TAG, "tencent onADShow");
            }


            @Override
            public void onADExpose() {
                Log.e(TAG, "tencent onADExpose");
            }

            // Reward and completion are only logged; the caller is told only that the ad ended,
            // not whether a reward was earned.
            @Override
            public void onReward() {
                Log.e(TAG, "tencent onReward");
            }

            @Override
            public void onADClick() {
                Log.e(TAG, "tencent onADClick");
            }

            @Override
            public void onVideoComplete() {
                Log.e(TAG, "tencent onVideoComplete");
            }

            // Closing and failing both end in onVideoClose, so the callback cannot tell them
            // apart.
            @Override
            public void onADClose() {
                if (listener !=null) listener.onVideoClose();
            }

            @Override
            public void onError(AdError adError) {
                Log.e(TAG, "tencent onError :" + adError.getErrorCode() + " ~ " + adError.getErrorMsg());
                if (listener !=null) listener.onVideoClose();
            }
        });

        rewardVideoAD.loadAD();
    }

    public interface OnRewardVideoListener {
        void onVideoClose();
    }
    /**
     * Latest Tencent reward ad; replaced on each loadRewardVideoTencent call and read from inside
     * its callbacks.
     */
    private RewardVideoAD rewardVideoAD;


    /**
     * Pangolin request object, recreated on each loadRewardVideoPangolin call.
     */
    private TTAdNative mTTAdNative;
    /**
     * Pangolin ad handed over by onRewardVideoAdLoad and cleared once shown, so null means nothing
     * is waiting to be shown.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * The result arrives in two steps: onRewardVideoAdLoad stores the ad and installs its
     * listeners, then onRewardVideoCached shows it on the given activity. The request carries a
     * fixed reward label and amount and uses AD.DEVICE_ID as the user id.
     */
    public void loadRewardVideoPangolin(Activity activity, OnRewardVideoListener listener) {

        TTAdManager ttAdManager = TTAdManagerHolder.get();

        //step3:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);

        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        mTTAdNative = ttAdManager.createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.JRTT_REWARD_VIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖赏的名称
                .setRewardAmount(3)  //奖赏的数量
                //用来标识发放奖励请求的用户
                .setUserID(AD.DEVICE_ID)//用户id
                .setOrientation(1)//期望视频的播放方向
                .build();
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "pangolin onError : code = " + code + " message = " + message);
                if (listener !=null) listener.onVideoClose();
            }



            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The wait notice appears on load, before caching has finished.
                Toast.makeText(context, "加载中，请稍后", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "pangolin onRewardVideoAdLoad");
                // Stored in the field because onRewardVideoCached reads the field, not a
                // parameter.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "pangolin onAdShow");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "pangolin onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "pangolin onAdClose");
                        // Close and video error both release the caller through onVideoClose;
                        // skipping or completing the video alone does not.
                        if (listener !=null) listener.onVideoClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "pangolin onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "pangolin onVideoError");
                        if (listener !=null) listener.onVideoClose();
                    }

                    /**
                     * 奖励校验回调，这里只记录结果
                     * @param rewardVerify 是否有效
                     * @param rewardAmount 奖励数量
                     * @param rewardName 奖励名称
                     * @param errorCode 错误码
                     * @param errorMsg 错误信息
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // The verification result is only logged; nothing is granted here.
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "pangolin onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Reset so the next active download is logged once again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // onDownloadActive repeats while bytes arrive; the flag limits the log to
                        // the first report after an idle.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.e(TAG, "pangolin onDownloadActive");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(TAG, "pangolin onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(TAG, "pangolin onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.e(TAG, "pangolin onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(TAG, "pangolin onInstalled");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Shows the ad once and clears the field, so a repeated cached callback falls to
                // the toast branch instead of showing the same ad twice.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    mttRewardVideoAd = null;
                } else {
                    Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Shared by the download callbacks of successive Pangolin ads loaded through this helper.
     */
    private boolean mHasShowDownloadActive;
}
