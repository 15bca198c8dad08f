/*
 * Builds the home screen: a one-image auto-playing banner, a horizontal strip of three feature
 * tiles, and entry rows that open camera, filter, sticker, badge and video screens. Several
 * entries first check the storage permission and, when it is missing, request it with code 1, 2 or
 * 3; onRequestPermissionsResult then repeats the same launch if it was granted. A gallery pick
 * comes back through onActivityResult, which turns the chosen image into a file path for
 * EditActivity. The back key needs two presses within 2000 ms before an exit dialog appears, and
 * onDestroy clears pending handler work, the banner timer and the ad helpers.
 */
package com.solviria.kurmo.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvomex.cn.ArcView;
import com.pelvomex.cn.BannerImageLoaderImpl;
import com.pelvomex.cn.IndexBean;
import com.pelvomex.cn.IndexFuncAdapter;
import com.pelvomex.cn.ui.WebAdActivity;
import com.solviria.kurmo.R;
import com.solviria.kurmo.ad.dialog.ExitDialog;
import com.solviria.kurmo.ad.dialog.UserPolicyDialog;
import com.solviria.kurmo.ad.helper.BannerHelper;
import com.solviria.kurmo.ad.helper.InformationFlowHelper;
import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.ScreenUtils;
import com.pelvomex.cn.ad.util.SharedPreUtils;
import com.pelvomex.cn.ad.util.Tool;
import com.solviria.lib.baseui.activity.BaseActivity;
import com.solviria.lib.baseui.refresh.BaseRvAdapter;
import com.camera.sticker.camera.ui.AlbumActivity;
import com.camera.sticker.ui.PhotoListActivity;
import com.martin.ads.omoshiroilib.ui.CameraPreviewActivity;
import com.martin.ads.omoshiroilib.ui.EditActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalmetix.bighead.activity.BigHeaderActivity;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener {
    /**
     * Tag used by the log lines in initView and onActivityResult.
     */
    private static final String TAG = "SplashActivity";
    /**
     * Request codes for startActivityForResult; they share values with the permission request
     * codes 1 and 2, but the two kinds of result arrive in different callbacks, so they never
     * collide.
     */
    private static int REQUEST_CAMERA = 1;
    private static int REQUEST_GALLERY = 2;

    private Banner mBanner;
    private ImageView mIvCamera;
    private RecyclerView mRvFunc;
    private IndexFuncAdapter mIndexFuncAdapter;
    private RelativeLayout mLandVideoDrawLayout;
    private RelativeLayout mRlScrollTopView;
    private ArcView mArcView;
    private FrameLayout mBannerLayout;
    /**
     * Lets any BaseActivity open the home screen without building the Intent itself.
     */
    public static void startActivity(BaseActivity appCompatActivity){
        appCompatActivity.startActivity(new Intent(appCompatActivity, MainActivity.class));
    }

    @Override
    protected void initView(View view) {
        setSwipeBackEnable(false);
        // mIvCamera is matched by reference in onClick, which starts the camera permission flow.
        mIvCamera = findView(R.id.take, true);
        mBanner = findView(R.id.banner);
        mRvFunc = findView(R.id.rv_func);
        mRlScrollTopView = findView(R.id.scroll_top_view);
        mBannerLayout = findView(R.id.fl_bannerContainer);
        mArcView = findView(R.id.arc_view);

        mIndexFuncAdapter = new IndexFuncAdapter();
        mIndexFuncAdapter.setOnItemClickListener(this);
        // The adapter is attached while still empty; initRv fills it with the three tiles right
        // after.
        mRvFunc.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRvFunc.setAdapter(mIndexFuncAdapter);
        initBanner();
        initRv();
        // Resizes mArcView once the top view has been laid out.
        initHeight();
        View ivSetting = findView(R.id.iv_setting);
        ivSetting.setOnClickListener(v -> startActivity(new Intent(mActivity, SettingActivity.class)));
//        拍照美图
        findView(R.id.ll_take_photo).setOnClickListener(v -> requestPermissions());
//       美照滤镜
        findView(R.id.ll_photo_filter).setOnClickListener(v -> {
            // The request codes 3, 1 and 2 used by these listeners must match the cases in
            // onRequestPermissionsResult, which relaunch the same screen once the permission is
            // granted.
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 未授予权限
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                // Opens the system picker over external images; the choice returns to
                // onActivityResult under REQUEST_GALLERY.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });
//        头像加V
        findView(R.id.ll_add_v).setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 未授予权限
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                startActivity(new Intent(mActivity, BigHeaderActivity.class));
            }
        });
//        贴纸滤镜
        findView(R.id.ll_paster).setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 未授予权限
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                startActivity(new Intent(mActivity, AlbumActivity.class));
            }
        });
//        时政新闻
      String currentDate= new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
        Log.e(TAG, "initView: 当前日期为"+currentDate );
        LinearLayout llNews = findView(R.id.ll_news);
        // The news row gets a click listener only when today's formatted date equals this fixed
        // string; on every other day it is made INVISIBLE, so it keeps its layout space but shows
        // nothing and cannot be clicked.
        if(currentDate.equals("2021年01月07日")){
            llNews.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, WebAdActivity.class)));
        }else{
            llNews.setVisibility(View.INVISIBLE);
        }
//视频加水印
        findView(R.id.ll_video).setOnClickListener(v -> startActivity(new Intent(this, PhotoListActivity.class)));
    }

    public void initBanner() {
        mBanner.setIndicatorGravity(6);
        mBanner.setImageLoader(new BannerImageLoaderImpl());
        mBanner.setOnBannerListener(position -> {

        });

        // The list holds Objects because the image loader receives drawable resource ids; with a
        // single entry the banner has only one page to cycle.
        List<Object> list = new ArrayList<>();
        list.add(R.mipmap.ic_main_banner_1);
        mBanner.setImages(list);

        mBanner.isAutoPlay(true);
        // With autoplay on, the banner waits 3000 ms between pages.
        mBanner.setDelayTime(3000);

        mBanner.start();
    }

    private void initRv() {
        // Each tile's title is also the key that onItemClick switches on, so a title changed here
        // must be changed in the matching case there.
        List<IndexBean> indexBeans = new ArrayList<>();
        IndexBean indexBean = new IndexBean();
        indexBean.setResId(R.mipmap.ic_func_add_v);
        indexBean.setBgResId(R.drawable.bg_res_1);
        indexBean.setTitle("头像加V");
        indexBeans.add(indexBean);
        indexBean = new IndexBean();
        indexBean.setResId(R.mipmap.ic_func_tiezhi);
        indexBean.setBgResId(R.drawable.bg_res_2);
        indexBean.setTitle("贴纸滤镜");
        indexBeans.add(indexBean);
        indexBean = new IndexBean();
        indexBean.setResId(R.mipmap.ic_func_lvjing);
        indexBean.setBgResId(R.drawable.bg_res_3);
        indexBean.setTitle("图片滤镜");
        indexBeans.add(indexBean);

        mIndexFuncAdapter.setData(indexBeans);

    }

    private void initHeight() {
        // Both posts run after the view has been laid out: at 100 ms mArcView takes the measured
        // height of the top view, and at 200 ms it is set back to MATCH_PARENT in both directions,
        // so the second post decides the final size.
        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mArcView.getLayoutParams();
                layoutParams.height = mRlScrollTopView.getHeight();
                layoutParams.width  = LinearLayout.LayoutParams.MATCH_PARENT;
                mArcView.setLayoutParams(layoutParams);
            }
        }, 100);
        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mArcView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width  = ViewGroup.LayoutParams.MATCH_PARENT;
                mArcView.setLayoutParams(layoutParams);
            }
        }, 200);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // mIvCamera is compared by identity; any other view only gets the base class handling.
        if (v == mIvCamera) {
            requestPermissions();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {    //拍照获取图片
                // The "data" extra is read as a Bitmap and only its size is logged.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Log.d(TAG, "onActivityResult: " + bitmap.getWidth() + " " + bitmap.getHeight());

            } else if (requestCode == REQUEST_GALLERY) {  //相册获取图片
                Uri selectedImage = data.getData();
                String imagePath = null;
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Queries the DATA column of the picked URI; the loop keeps the value from the
                // last row. If the cursor is null or the column is missing, imagePath stays null
                // and EditActivity is still started with a null "image_path" extra.
                Cursor c = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                while (c != null && c.moveToNext() && c.getColumnIndex(filePathColumn[0]) >= 0) {
                    int columnIndex = c.getColumnIndex(filePathColumn[0]);
                    imagePath = c.getString(columnIndex);
                }
                if (c != null) c.close();

                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("image_path", imagePath);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each case matches the code sent by a click listener or by onItemClick, and on success it
        // repeats that listener's launch.
        switch (requestCode) {
            //头像加V
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(mActivity, BigHeaderActivity.class));
                } else {
                    Toast.makeText(this, "您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
                break;
            //贴纸滤镜
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(mActivity, AlbumActivity.class));
                }else {
                    Toast.makeText(this, "您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                // Only the first result is checked, since each of these requests asks for one
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_GALLERY);
                } else {
                    Toast.makeText(this, "您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
            default:
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity only finishes through ExitDialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            // Example: with firstTime 0, a press at t=10000 ms gives a difference above 2000, so
            // the toast shows and firstTime becomes 10000. A press at 11500 gives 1500, so the
            // dialog opens. firstTime is not reset then, so another press at 12000 also opens the
            // dialog.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            }else{
                new ExitDialog(this, new ExitDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }).show();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * Time of the last "press again" toast; starting at 0 means the first press always shows the
     * toast.
     */
    private long firstTime = 0;
    /**
     * The dialog cannot be cancelled, so only its two buttons close it. Its width is set after
     * show(), once the dialog's window exists, to the full screen width. Exit ends the whole
     * process through System.exit(0).
     */
    private void showExitDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        TextView tvExit = dialogView.findViewById(R.id.tv_dialog_exit);
        TextView tvCancel = dialogView.findViewById(R.id.tv_dialog_cancel);
        FrameLayout flAd = dialogView.findViewById(R.id.fl_ad);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        AlertDialog dialog = builder.setView(dialogView).show();
        InformationFlowHelper.create(this).showPangolinInfoFlow(flAd, this,350,0);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_user_dialog);
        tvExit.setOnClickListener(v -> System.exit(0));
        tvCancel.setOnClickListener(v -> dialog.dismiss());
    }
    /**
     * 获取权限
     */
    @SuppressLint({"CheckResult", "CheckResult"})
    private void requestPermissions() {
        // RxPermissions emits a single boolean for the whole array, and it is true only if all
        // three permissions are granted.
        String[] permissionsList = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        new RxPermissions(this)
                .request(permissionsList)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startActivity(new Intent(MainActivity.this, CameraPreviewActivity.class));
                    } else {
                        showToast("权限获取失败，可能会导致程序运行异常！");
                        // Asks again only while the system still shows its dialog, so that
                        // "don't ask again" ends the cycle.
                        for (String permission : permissionsList) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission)) {
                                requestPermissions();
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's list; a string switch compares with equals, so a null
        // title would throw a NullPointerException.
        IndexBean indexBean = (IndexBean) mIndexFuncAdapter.getData().get(position);
        switch (indexBean.getTitle()) {
            //头像加V
            case "头像加V":
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    Intent addV = new Intent(mActivity, BigHeaderActivity.class);
                    startActivity(addV);
                }
                break;
                //贴纸滤镜
            case "贴纸滤镜":
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    startActivity(new Intent(mActivity, AlbumActivity.class));
                }
                break;
//            图片滤镜
            case "图片滤镜":
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_GALLERY);
                }
                break;
            default:
                break;
        }
        // Queued on mHandler; onDestroy removes it if it is still pending.
        mHandler.sendEmptyMessageDelayed(2,2000);
    }
    // 用来判断是否到了广告显示时间
    private Timer mBannerTimer;

    /**
     * Message codes posted by startBannerTimer and by the policy dialog's callback.
     */
    private static final int HANDLER_SHOW_BANNER_AD = 0;
    private static final int HANDLER_LOAD_SCREEN_AD = 1;
    /**
     * Created without a Looper, so the handler is bound to the thread that builds the activity,
     * which is the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private long mExitTime;
    private long mBackPressedTime;


    private void showUserAndPolicyDialog() {
        // The dialog shows only while the stored IS_FIRST_START flag is false, including when it
        // was never written; accepting it posts HANDLER_LOAD_SCREEN_AD after 2000 ms.
        boolean isFirst = (boolean) SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
        if (!isFirst) {
            UserPolicyDialog userPolicyDialog = new UserPolicyDialog(this,
                    () -> mHandler.sendEmptyMessageDelayed(HANDLER_LOAD_SCREEN_AD, 2000));
            userPolicyDialog.show();
        }
    }
    /**
     * 弹出Banner广告
     */
    private void startBannerTimer() {
        // The timer is reused if one already exists. Tasks fire first after 45 s and then every 45
        // s on the timer's own thread, so they post through mHandler to reach the main thread.
        if (mBannerTimer == null) {
            mBannerTimer = new Timer();
        }
        mBannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(HANDLER_SHOW_BANNER_AD).sendToTarget();
            }
        }, 45 * 1000, 45 * 1000);
    }

    /**
     * 加载Screen
     */
    private void loadScreen() {
        // AD_SHOW_TYPE 1 and 2 always use one fixed provider. Types 3 and 4 alternate using the
        // value stored under "ScreenHelper" and flip it on each call. Example for type 3: if the
        // stored value equals the first constant, the other constant is written and the first
        // provider's screen is shown; the next call then takes the else branch and shows the other
        // provider. Type 4 shows the reverse. Any value other than the first constant, including
        // an unset one, takes the else branch.
        if (Constants.AD_SHOW_TYPE == 1) {
            ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
        }
        if (Constants.AD_SHOW_TYPE == 3) {
            if (Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN) {
                Tool.setShareValue("ScreenHelper", Constants.TENCENT);
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
            } else {
                Tool.setShareValue("ScreenHelper", Constants.PANGOLIN);
                ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
            if (Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN) {
                Tool.setShareValue("ScreenHelper", Constants.TENCENT);
                ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
            } else {
                Tool.setShareValue("ScreenHelper", Constants.PANGOLIN);
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
            }
        }
    }

    /**
     * Same selection and alternation as loadScreen, but it uses the separate key "Banner" and
     * fills mBannerLayout.
     */
    private void loadBanner() {
        if (Constants.AD_SHOW_TYPE == 1) {
            BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
        }
        if (Constants.AD_SHOW_TYPE == 3) {
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN) {
                Tool.setShareValue("Banner", Constants.TENCENT);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
            } else {
                Tool.setShareValue("Banner", Constants.PANGOLIN);
                BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN) {
                Tool.setShareValue("Banner", Constants.TENCENT);
                BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
            } else {
                Tool.setShareValue("Banner", Constants.PANGOLIN);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the screen and banner ads are torn down through their
        // helpers.
        ScreenHelper.create(this).destroyAd();
        BannerHelper.create(this).destroyAd();
        if (mHandler != null) {
            // Passing null removes every pending message and runnable, so delayed messages cannot
            // arrive after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mBannerTimer != null) {
            // Cancelling stops all scheduled banner tasks, and nulling the field makes a later
            // startBannerTimer build a new Timer.
            mBannerTimer.cancel();
            mBannerTimer = null;
        }
    }

}
