/*
 * Runs the home screen: initView wires the layout, a one-image banner, a horizontal function list
 * and several entry rows, each of which either opens its screen or first asks for storage access.
 * Storage requests use codes 1, 2 and 3, and onRequestPermissionsResult maps each code back to the
 * screen the click wanted, so a click and its callback must keep the same code. The camera path
 * goes through RxPermissions, while the gallery picker returns to onActivityResult, which hands
 * the chosen file path to the editor. Back must be pressed twice within two seconds before an exit
 * dialog appears, and onDestroy releases ad helpers, queued handler messages and the timer.
 */
package com.dortetra.cn.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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

import com.solviria.lib.baseui.activity.BaseActivity;
import com.solviria.lib.baseui.refresh.BaseRvAdapter;
import com.camera.sticker.camera.ui.AlbumActivity;
import com.camera.sticker.ui.PhotoListActivity;
import com.martin.ads.omoshiroilib.ui.CameraPreviewActivity;
import com.martin.ads.omoshiroilib.ui.EditActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelvomex.cn.R;
import com.pelvomex.cn.ArcView;
import com.pelvomex.cn.BannerImageLoaderImpl;
import com.pelvomex.cn.IndexBean;
import com.pelvomex.cn.IndexFuncAdapter;
import com.pelvomex.cn.ui.WebAdActivity;
import com.dortetra.cn.ad.dialog.ExitDialog;
import com.dortetra.cn.ad.dialog.UserPolicyDialog;
import com.dortetra.cn.ad.helper.BannerHelper;
import com.dortetra.cn.ad.helper.InformationFlowHelper;
import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.ScreenUtils;
import com.pelvomex.cn.ad.util.SharedPreUtils;
import com.pelvomex.cn.ad.util.Tool;
import com.jalmetix.bighead.activity.BigHeaderActivity;
import com.youth.banner.Banner;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener {
    /**
     * Static launcher that accepts any BaseActivity as the context; it adds no extras, and nothing
     * in this class reads its Intent.
     */
    public static void startActivity(BaseActivity context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
    private static final String TAG = "SplashActivity";
    private ImageView mIvCamera;
    private IndexFuncAdapter mIndexFuncAdapter;
    private RecyclerView mRvFunc;
    private RelativeLayout mRlScrollTopView;
    private ArcView mArcView;
    /**
     * These activity-result codes share numbers with the permission codes 1 and 2, but they arrive
     * through onActivityResult rather than onRequestPermissionsResult, so the two sets never meet.
     */
    private static int REQUEST_CAMERA = 1;
    private static int REQUEST_GALLERY = 2;
    private RelativeLayout mLandVideoDrawLayout;
    /**
     * Time of the last back press that showed the hint toast. Starting at 0 puts the first press
     * in the toast branch, because the current time minus 0 is far above 2000.
     */
    private long firstTime = 0;
    private Timer mBannerTimer;

    /**
     * Created during construction on the main thread, so messages are delivered on the main
     * looper; the timer task and the delayed sends below post here, and onDestroy clears its
     * queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };
    private FrameLayout mBannerLayout;
    private Banner mBanner;

    @Override
    protected void initView(View view) {
        setSwipeBackEnable(false);
        mIvCamera = findView(R.id.take, true);
        mBanner = findView(R.id.banner);
        mRvFunc = findView(R.id.rv_func);
        mRlScrollTopView = findView(R.id.scroll_top_view);
        mBannerLayout = findView(R.id.fl_bannerContainer);
        mArcView = findView(R.id.arc_view);
        // The adapter reports taps back to this activity through onItemClick, and the horizontal
        // LinearLayoutManager makes the function list scroll sideways.
        mIndexFuncAdapter = new IndexFuncAdapter();
        mIndexFuncAdapter.setOnItemClickListener(this);
        mRvFunc.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRvFunc.setAdapter(mIndexFuncAdapter);
        // initRv needs mIndexFuncAdapter, which is set up above. initHeight only posts its work,
        // so that work runs after this method returns.
        initBanner();
        initRv();
        initHeight();
        //设置
        findView(R.id.iv_setting).setOnClickListener(v -> {
            startActivity(new Intent(mActivity, SettingActivity.class));
        });
        //相机
        findView(R.id.ll_take_photo).setOnClickListener(view1 -> {
            requestPermissions();
        });
        //相册
        findView(R.id.ll_photo_filter).setOnClickListener(view1 -> {
            // The check runs on every tap. When storage access is missing, the request uses code
            // 3, and onRequestPermissionsResult opens the same picker once access is granted, so
            // the user does not tap again.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} , 3);
            } else {
                Intent photoPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickIntent, REQUEST_GALLERY);
            }
        });
        //加V
        findView(R.id.ll_add_v).setOnClickListener(view1 -> {
            // Same pattern with code 1, which the permission callback maps to BigHeaderActivity;
            // the sticker row below uses code 2 for AlbumActivity.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} , 1);
            } else {
                startActivity(new Intent(mActivity, BigHeaderActivity.class));
            }
        });
        //贴纸
        findView(R.id.ll_paster).setOnClickListener(view1 -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} , 2);
            } else {
                startActivity(new Intent(mActivity, AlbumActivity.class));
            }
        });
        //获取当前日期，仅在指定日期显示新闻入口
        Date date = new Date(System.currentTimeMillis());
        // The pattern uses the device's default locale and time zone, and the result is compared
        // as a whole string, so only one calendar day matches.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String format = simpleDateFormat.format(date);

        Log.e(TAG, "initView: 当前日期为" + format);

        LinearLayout newsLayout = findView(R.id.ll_news);

        if (format.equals("2021年01月07日")) {
            //显示
            newsLayout.setOnClickListener(v -> {
                startActivity(new Intent(this, WebAdActivity.class));
            });
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout, and no click
            // listener is attached to it.
            newsLayout.setVisibility(View.INVISIBLE);
        }
        //视频
        findView(R.id.ll_video).setOnClickListener(view1 -> {
            startActivity(new Intent(this, PhotoListActivity.class));
        });
    }
    public void initBanner() {
        //设置指示器的位置，小点点，左中右
        mBanner.setIndicatorGravity(6);
        //设置图片加载器，图片轮播第一步
        mBanner.setImageLoader(new BannerImageLoaderImpl());
        //轮播图的监听
        mBanner.setOnBannerListener(position -> {

        });

        // A one-item list of drawable resource ids; BannerImageLoaderImpl turns each id into an
        // image, and setDelayTime sets the auto-play interval to 3000 ms.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_main_banner_1);
        mBanner.setImages(list);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.start();
    }


    private void initRv() {
        // Builds the three function cards in display order. Each title string is also the key that
        // onItemClick switches on, so changing a title here without changing the matching case
        // leaves that card doing nothing.
        List<IndexBean> data = new ArrayList<>();
        IndexBean indexBean = new IndexBean();
        indexBean.setResId(R.mipmap.ic_func_add_v);
        indexBean.setBgResId(R.drawable.bg_res_1);
        indexBean.setTitle("头像加V");
        data.add(indexBean);
        IndexBean indexBean2 = new IndexBean();
        indexBean2.setResId(R.mipmap.ic_func_tiezhi);
        indexBean2.setBgResId(R.drawable.bg_res_2);
        indexBean2.setTitle("贴纸滤镜");
        data.add(indexBean2);
        IndexBean indexBean3 = new IndexBean();
        indexBean3.setResId(R.mipmap.ic_func_lvjing);
        indexBean3.setBgResId(R.drawable.bg_res_3);
        indexBean3.setTitle("图片滤镜");
        data.add(indexBean3);
        mIndexFuncAdapter.setData(data);

    }

    private void initHeight(){
        // Views report a height of 0 until they are laid out, so the first post waits 100 ms and
        // then copies the measured height of the scroll-top view into the arc view's params.
        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mArcView.getLayoutParams();
                params.height = mRlScrollTopView.getHeight();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mArcView.setLayoutParams(params);
            }
        }, 100);

        // Runs 100 ms after the first post and sets the arc view back to MATCH_PARENT in both
        // directions. Both posts are queued on the same view and run in delay order, so the fixed
        // height holds only briefly before this replaces it.
        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mArcView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mArcView.setLayoutParams(params);
            }
        }, 200);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick is called first; the camera image then starts the same RxPermissions flow
        // as the take-photo row.
        if (v == mIvCamera) {
            requestPermissions();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return without any action.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                Bundle bundle = data.getExtras();
                // A REQUEST_CAMERA result is read as a Bitmap from the "data" extra, and only its
                // size is logged.
                Bitmap bitmap = (Bitmap) bundle.get("data");
                Log.d(TAG, "onActivityResult: " + bitmap.getWidth() +" " + bitmap.getHeight());
            } else if (requestCode == REQUEST_GALLERY) {
                Uri uri = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                // Resolves the picked content Uri to a file path through the MediaStore DATA
                // column.
                Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
                String imagePath = null;
                // If several rows come back, the loop keeps the path from the last one. With no
                // rows, or no such column, imagePath stays null and EditActivity still starts,
                // receiving a null "image_path".
                while (c != null && c.moveToNext() && c.getColumnIndex(filePathColumns[0]) >= 0) {
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    imagePath = c.getString(columnIndex);
                }
                // The cursor is closed before the editor starts, so the query does not keep
                // holding its resources.
                if (c != null) c.close();
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("image_path", imagePath);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes match the requests made from the rows and from onItemClick: 1 opens
        // BigHeaderActivity, 2 opens AlbumActivity and 3 opens the gallery picker. Only the first
        // grant result is checked, which fits the single permission each request asks for. An
        // empty array, which the platform delivers when a request is interrupted, counts as a
        // denial, and any other code is ignored.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(mActivity, BigHeaderActivity.class));
                }else {
                    Toast.makeText(this,"您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(mActivity, AlbumActivity.class));
                }else {
                    Toast.makeText(this,"您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 3: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent photoPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(photoPickIntent, REQUEST_GALLERY);
                }else {
                    Toast.makeText(this,"您拒绝了授权,功能受限", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Example: with firstTime at 0, a press at t=10000 gives 10000 > 2000, so the toast shows
        // and firstTime becomes 10000. A press at 11500 gives 1500, which opens the dialog. A gap
        // of exactly 2000 also opens the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {// 如果两次按键时间间隔大于2秒，则不退出
                // 连续点击两次退出应用程序
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;// 更新firstTime
                return true;
            } else {// 两次按键小于2秒时，退出应用
                //显示退出弹窗
                new ExitDialog(this, new ExitDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }).show();
                return true;
            }
        }
        // Keys other than back keep the default handling.
        return super.onKeyUp(keyCode, event);
    }

    private long mExitTime;
    /**
     * Builds a non-cancelable exit dialog from dialog_ad, so it closes only through its two
     * buttons; an info-flow ad loads into the fl_ad container.
     */
    private void showExitDialog(){
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        TextView tv_dialog_exit = dialogView.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_cancel = dialogView.findViewById(R.id.tv_dialog_cancel);
        FrameLayout fl_ad = dialogView.findViewById(R.id.fl_ad);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        AlertDialog dialog = builder.setView(dialogView).show();
        //加载信息流
        InformationFlowHelper.create(this).showPangolinInfoFlow(fl_ad, this, 350, 0);
        // Window attributes are changed after show(), once the dialog has its window, and the
        // width is stretched to the full screen width.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
//设置对话框宽度
        params.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_user_dialog);
        tv_dialog_exit.setOnClickListener(v -> {
            // System.exit ends the whole process, not just this activity, unlike the finish() used
            // on the back-key path.
            System.exit(0);
        });
        tv_dialog_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    private void requestPermissions() {
        //请求权限
        final String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,

        };
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        // RxPermissions emits a single Boolean that is true only when every listed permission is
        // granted, so a partial grant lands in the else branch.
        rxPermissions
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            startActivity(new Intent(MainActivity.this, CameraPreviewActivity.class));
                        } else {
                            MainActivity.this.showToast("权限获取失败，可能会导致程序运行异常！");
                            // Asks again only while the system still shows its dialog, so that
                            // "don't ask again" ends the cycle.
                            for (String permission : permissions) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission)) {
                                    requestPermissions();
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Cards are told apart by title, not by position, and a title matching no case does
        // nothing. The storage branches reuse codes 2, 3 and 1, so the permission callback resumes
        // the matching screen.
        String title = ((IndexBean) mIndexFuncAdapter.getData().get(position)).getTitle();
        switch (title){
            case "贴纸滤镜":
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    startActivity(new Intent(mActivity, AlbumActivity.class));
                }
                break;
            case "图片滤镜":
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    Intent photoPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(photoPickIntent, REQUEST_GALLERY);
                }
                break;
            case "头像加V":
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    startActivity(new Intent(mActivity, BigHeaderActivity.class));
                }
                break;
        }
        mHandler.sendEmptyMessageDelayed(2,2000);
    }

    private void showUserAndPolicyDialog() {
        // Shows the policy dialog only while IS_FIRST_START reads false, which is also the default
        // when the key was never stored. The dialog's callback queues message 1 two seconds later.
        if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false)) {
            UserPolicyDialog userPolicyDialog = new UserPolicyDialog(this, () -> {
                mHandler.sendEmptyMessageDelayed(1, 2000);
            });
            userPolicyDialog.show();
        }
    }

    private long mBackPressedTime;

    /**
     * Reuses one Timer, and each call adds another task that first runs 45 s after the call and
     * then repeats every 45 s. The task runs on the Timer's thread and only hands message 0 to
     * mHandler, which moves the work onto the main thread.
     */
    private void startBannerTimer() {
        if (mBannerTimer == null) {
            mBannerTimer = new Timer();
        }
        mBannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(0).sendToTarget();
            }
        }, 45000, 45000);
    }


    /**
     * Picks the full-screen ad helper method from Constants.AD_SHOW_TYPE. Types 3 and 4 alternate
     * between the two methods by reading and then flipping the "ScreenHelper" shared value on each
     * call.
     */
    private void loadScreen() {
        //第一种形式，显示穿山甲 1
        if (Constants.AD_SHOW_TYPE == 1)
            ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
        //第二种形式，显示广点通 2
        if (Constants.AD_SHOW_TYPE == 2)
            ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
        //第三种形式，优先穿山甲，在广点通 3
        if (Constants.AD_SHOW_TYPE == 3) {
            // Example for type 3: a stored PANGOLIN is flipped to TENCENT and showPangolinScreen
            // runs. The next call sees TENCENT, or any other value including an unset one, stores
            // PANGOLIN and runs showTencentScreen. Type 4 flips the same way but pairs each stored
            // value with the other method.
            if (Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN) {
                Tool.setShareValue("ScreenHelper", Constants.TENCENT);
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
            } else {
                Tool.setShareValue("ScreenHelper", Constants.PANGOLIN);
                ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
            }
        }
        //第四种形式，优先广点通，在穿山甲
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
     * Uses the same selection as loadScreen but fills mBannerLayout and keeps its own alternation
     * state under the "Banner" key, so banner and full-screen alternation advance independently.
     */
    private void loadBanner() {

        //第一种形式，显示穿山甲 1
        if (Constants.AD_SHOW_TYPE == 1)
            BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
        //第二种形式，显示广点通 2
        if (Constants.AD_SHOW_TYPE == 2)
            BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
        if (Constants.AD_SHOW_TYPE == 3) {
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN) {
                Tool.setShareValue("Banner", Constants.TENCENT);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
            } else {
                Tool.setShareValue("Banner", Constants.PANGOLIN);
                BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
            }
        }
        //第四种形式，优先广点通，在穿山甲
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
        // ScreenHelper and BannerHelper are created again here rather than kept in fields.
        // removeCallbacksAndMessages(null) drops every pending message, including the delayed ones
        // from onItemClick and the policy dialog, so none arrives after the activity is gone.
        // Cancelling the Timer stops its repeating task, and nulling it lets startBannerTimer
        // build a new one.
        super.onDestroy();
        //销毁闪屏广告
        ScreenHelper.create(this).destroyAd();
        //销毁banner广告
        BannerHelper.create(this).destroyAd();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (mBannerTimer != null) {
            mBannerTimer.cancel();
            mBannerTimer = null;
        }
    }

}
