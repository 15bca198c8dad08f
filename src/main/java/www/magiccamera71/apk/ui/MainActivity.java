/*
 * Home screen that shows a one-image banner and a horizontal row of feature tiles, and sends each
 * tile or button to CameraPreviewActivity, BigHeaderActivity, AlbumActivity, PhotoListActivity or
 * a gallery pick that ends in EditActivity. Storage-dependent features check
 * WRITE_EXTERNAL_STORAGE first. If it is missing they request it with code 1, 2 or 3, and
 * onRequestPermissionsResult opens the same destination once it is granted, so each code must stay
 * paired with its screen in both places. The gallery path resolves the picked image to a file path
 * in onActivityResult. Back presses go through a two-press check, and onDestroy releases ad
 * helpers, handler messages and the timer.
 */
package www.magiccamera71.apk.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.jalmetix.bighead.activity.BigHeaderActivity;
import com.youth.banner.Banner;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.pelvomex.cn.ArcView;
import com.pelvomex.cn.BannerImageLoaderImpl;
import com.pelvomex.cn.IndexBean;
import com.pelvomex.cn.IndexFuncAdapter;
import com.pelvomex.cn.ui.WebAdActivity;
import www.magiccamera71.apk.ad.dialog.ExitDialog;
import www.magiccamera71.apk.ad.dialog.UserPolicyDialog;
import www.magiccamera71.apk.ad.helper.BannerHelper;
import www.magiccamera71.apk.ad.helper.InformationFlowHelper;
import com.by.zhangying.adhelper.helper.ScreenHelper;
import com.pelvomex.cn.ad.util.Constants;
import com.pelvomex.cn.ad.util.ScreenUtils;
import com.pelvomex.cn.ad.util.SharedPreUtils;
import com.pelvomex.cn.ad.util.Tool;

/**
 * Registered as the tile adapter's item listener in initView, so taps on the feature row arrive in
 * onItemClick with the adapter position.
 */
public class MainActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener {

    private RelativeLayout mRlScrollTopView;
    private ArcView mArcView;
    private RecyclerView mRvFunc;
    private IndexFuncAdapter mIndexFuncAdapter;
    private Banner mBanner;
    /**
     * Created lazily by startBannerTimer; onDestroy cancels it and sets it back to null so a later
     * start builds a fresh Timer.
     */
    private Timer mBannerTimer;
    private ImageView mIvCamera;



    private long mBackPressedTime;


    private static final String TAG = "SplashActivity";

    /**
     * Activity-result codes for startActivityForResult; they share values with the permission
     * request codes 1 to 3 but travel through a different callback, so the two sets do not
     * collide.
     */
    private static int REQUEST_CAMERA = 1;
    private static int REQUEST_GALLERY = 2;
    private FrameLayout mBannerLayout;
    private long mExitTime;

    private RelativeLayout mLandVideoDrawLayout;
    /**
     * Time of the last back press that showed the "press again" toast; starting at 0 makes the
     * very first press always fall into the toast branch.
     */
    private long firstTime = 0;

    public static void startActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * The no-argument Handler binds to the thread that constructs the activity, so timer and
     * delayed messages are handled there. Message 0 comes from startBannerTimer, 1 from the policy
     * dialog and 2 from onItemClick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
            }
        }
    };

    @Override
    protected void initView(View view) {
        setSwipeBackEnable(false);
        mIvCamera = findView(R.id.take, true);
        mBanner = findView(R.id.banner);
        mRvFunc = findView(R.id.rv_func);
        mRlScrollTopView = findView(R.id.scroll_top_view);
        mBannerLayout = findView(R.id.fl_bannerContainer);




        mArcView = findView(R.id.arc_view);
        mIndexFuncAdapter = new IndexFuncAdapter();
        mIndexFuncAdapter.setOnItemClickListener(this);
        // Horizontal, not reversed, so the three tiles from initRv scroll sideways in insertion
        // order.
        mRvFunc.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRvFunc.setAdapter(mIndexFuncAdapter);
        initBanner();
        initRv();
        initHeight();

        //主界面设置按钮
        findView(R.id.iv_setting).setOnClickListener(v -> {
            startActivity(new Intent(mActivity, SettingActivity.class));
        });
        //拍照动态权限按钮
        findView(R.id.ll_take_photo).setOnClickListener(v ->{
            requestPermissions();
        });
        //请求相册动态权限
        findView(R.id.ll_photo_filter).setOnClickListener(v ->{
            // Without storage permission it asks with code 3; case 3 of onRequestPermissionsResult
            // then launches the same gallery pick, so the user lands in the picker either way once
            // permission is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                //请求存储权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},3);
            }else{
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);            }
        });
        //加V页面
        findView(R.id.ll_add_v).setOnClickListener(v ->{
            // Code 1 here must match case 1 in onRequestPermissionsResult, which opens
            // BigHeaderActivity after a grant.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                //请求存储权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }else{
                startActivity(new Intent(mActivity, BigHeaderActivity.class));
            }
        });
        //贴纸页面
        findView(R.id.ll_paster).setOnClickListener(v ->{

            // Code 2 pairs with case 2 in onRequestPermissionsResult, which opens AlbumActivity.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                //请求存储权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
            }else{
                startActivity(new Intent(mActivity, AlbumActivity.class));
            }
        });
        String str;
        // The date is formatted with this exact pattern because the comparison below is a plain
        // string equality against a fixed value.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
        str=sdf.format(new Date(System.currentTimeMillis()));
        Log.e(TAG, "initView: 当前日期为"+str );
       LinearLayout linearLayout = findView(R.id.ll_news);
        // ll_news gets a click handler only when today's formatted date equals the fixed string.
        // On any other day it is INVISIBLE, which hides it but keeps its space in the layout.
        if(str.equals("2021年01月07日")){
            linearLayout.setOnClickListener(v ->{
                startActivity(new Intent(this, WebAdActivity.class));
            });
        }else{
            linearLayout.setVisibility(View.INVISIBLE);
        }

        //照片列表界面
       findView(R.id.ll_video).setOnClickListener(v ->{
           startActivity(new Intent(this, PhotoListActivity.class));
       });
    }
    /**
     * Configures the banner with one local drawable that autoplays every 3000 ms; start() is
     * called last, after the loader, images and timing are set.
     */
    public void initBanner() {
        mBanner.setIndicatorGravity(6);
        mBanner.setImageLoader(new BannerImageLoaderImpl());


        mBanner.setOnBannerListener(position -> {

        });
        List<Integer> bannerData = new ArrayList<>();
        bannerData.add(R.mipmap.ic_main_banner_1);
        mBanner.setImages(bannerData);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.start();
     }

    /**
     * The titles set here also act as keys in onItemClick's switch, so changing any title string
     * requires changing the matching case or the tile silently does nothing.
     */
    private void initRv() {
        List<IndexBean> data = new ArrayList<>();
        IndexBean indexBean = new IndexBean();
        indexBean.setResId(R.mipmap.ic_func_add_v);
        indexBean.setBgResId(R.drawable.bg_res_1);
        indexBean.setTitle("头像加V");
        data.add(indexBean);
        indexBean = new IndexBean();
        indexBean.setResId(R.mipmap.ic_func_tiezhi);
        indexBean.setBgResId(R.drawable.bg_res_2);
        indexBean.setTitle("贴纸滤镜");
        data.add(indexBean);
        indexBean = new IndexBean();
        indexBean.setResId(R.mipmap.ic_func_lvjing);
        indexBean.setBgResId(R.drawable.bg_res_3);
        indexBean.setTitle("图片滤镜");
        data.add(indexBean);

        mIndexFuncAdapter.setData(data);
    }

    /**
     * getHeight() is 0 until the header has been laid out, so the copy is delayed. For example, if
     * the header measures 600 px, the arc view becomes 600 px tall at about 100 ms, then reverts
     * to MATCH_PARENT at about 200 ms.
     */
    private void initHeight() {
        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mArcView.getLayoutParams();
                layoutParams.height = mRlScrollTopView.getHeight();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mArcView.setLayoutParams(layoutParams);
            }
        }, 100L);

        mRlScrollTopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mArcView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                mArcView.setLayoutParams(layoutParams);
            }
        }, 200L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * Only the camera image is handled here; every other click is left to the base class.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mIvCamera) {
            requestPermissions();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == REQUEST_CAMERA){
                // The camera result carries a Bitmap in the "data" extra, and its size is only
                // logged.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Log.d(TAG, "onActivityResult: "+bitmap.getWidth()+" "+bitmap.getHeight());
            }else if (requestCode == REQUEST_GALLERY){

                Uri uri = data.getData();
                String[] pro = {MediaStore.Images.Media.DATA};
                ContentResolver contentResolver = getContentResolver();
                // Asks the content resolver for the MediaStore DATA column of the picked Uri to
                // turn it into a file path for EditActivity.
                Cursor cursor = contentResolver.query(uri, pro,
                        null, null, null);
                String path = null;
                // Each row overwrites path, so the last row wins. If the cursor is null or the
                // column is absent, path stays null and EditActivity still starts with a null
                // "image_path".
                while (cursor != null && cursor.moveToNext() && cursor.getColumnIndex(pro[0]) >= 0){
                    path  = cursor.getString(cursor.getColumnIndex(pro[0]));
                }
                // The cursor is closed before leaving, whether or not a path was found.
                if (cursor != null) cursor.close();
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("image_path",path);
                startActivity(intent);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startActivity(new Intent(mActivity, BigHeaderActivity.class));
                }
                else {
                    Toast.makeText(this,"您拒绝了授权,功能受限",Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(mActivity, AlbumActivity.class));
                }
                else {
                    Toast.makeText(this,"您拒绝了授权,功能受限",Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);

                }
                else {
                    Toast.makeText(this,"您拒绝了授权,功能受限",Toast.LENGTH_SHORT).show();
                }
                break;

            // Codes other than 1 to 3 are ignored here; the camera flow gets its answer from
            // RxPermissions instead.
            default:
         }
    }



    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                // The activity finishes only when the dialog's confirm callback fires; dismissing
                // it leaves the screen open.
                new ExitDialog(this, new ExitDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }).show();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Builds a non-cancelable confirm dialog from dialog_ad with an ad container inside; only the
     * two buttons close it.
     */
    private void showExitDialog() {
        final LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_ad, null);
        TextView dialog_exit = layout.findViewById(R.id.tv_dialog_exit);
        TextView dialog_cancel = layout.findViewById(R.id.tv_dialog_cancel);
        FrameLayout fl_infoFlow = layout.findViewById(R.id.fl_ad);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.setView(layout).show();

        // The ad is loaded into the dialog's fl_ad container after the dialog is already showing.
        InformationFlowHelper.create(this).showPangolinInfoFlow(fl_infoFlow, this, 350, 0);

        // The window width is forced to the full screen width after show(), overriding the
        // dialog's default width.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_user_dialog);

        dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // System.exit(0) ends the whole process, not just this activity.
               System.exit(0);
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * All three permissions must be granted before CameraPreviewActivity opens. On refusal it
     * toasts and asks again at once while the system still shows its dialog.
     */
    private void requestPermissions() {
        String[] permissions = {
            Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGranted) throws Exception {
                        if (isGranted) {
                            startActivity(new Intent(MainActivity.this, CameraPreviewActivity.class));
                        } else {
                            showToast("权限获取失败，可能会导致程序运行异常！");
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
        List<IndexBean> beans = mIndexFuncAdapter.getData();
        switch (beans.get(position).getTitle()) {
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
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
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
        // Sent after any tap, including one whose title matches no case.
        mHandler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * Shows the policy dialog while IS_FIRST_START reads false, and a missing key also counts as
     * false. Nothing here writes the flag, so whether the dialog appears again depends on other
     * code.
     */
    private void showUserAndPolicyDialog() {
        if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false)) {
            new UserPolicyDialog(this, new UserPolicyDialog.OnDialogDismissListener() {
                @Override
                public void displayAd() {
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                }
            }).show();
        }
    }


    /**
     * The first tick comes after 45 s, then one every 45 s. TimerTask runs on the Timer's own
     * thread, so it only posts message 0 to mHandler. Each call adds another task to the same
     * Timer.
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
     * AD_SHOW_TYPE 1 and 2 always pick one helper method; 3 and 4 alternate between them using the
     * value stored under "ScreenHelper".
     */
    private void loadScreen() {
        if (Constants.AD_SHOW_TYPE == 1) {
            ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
        }
        // Type 3 shows the provider that was stored and stores the other one. Starting from
        // Constants.PANGOLIN, it shows the PANGOLIN screen, stores TENCENT, and the next call
        // shows the TENCENT screen.
        if (Constants.AD_SHOW_TYPE == 3) {
            if(Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN){
                Tool.setShareValue("ScreenHelper",Constants.TENCENT);
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
            }else{
                Tool.setShareValue("ScreenHelper",Constants.PANGOLIN);
                ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
            }
        }
        // Type 4 shows the provider it has just stored, so it alternates in the opposite phase.
        // Starting from PANGOLIN, it stores and shows TENCENT, and the next call stores and shows
        // PANGOLIN.
        if (Constants.AD_SHOW_TYPE == 4) {
            if(Tool.getShareValue("ScreenHelper") == Constants.PANGOLIN){
                Tool.setShareValue("ScreenHelper",Constants.TENCENT);
                ScreenHelper.create(getApplicationContext()).showTencentScreen(this);
            }else{
                Tool.setShareValue("ScreenHelper",Constants.PANGOLIN);
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
            }
        }
    }

    /**
     * Same selection rules as loadScreen, but the alternation is tracked under the separate key
     * "Banner", so banner and screen rotations advance independently.
     */
    private void loadBanner() {
        if (Constants.AD_SHOW_TYPE == 1) {
            BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
        }
        if (Constants.AD_SHOW_TYPE == 3) {
            if(Tool.getShareValue("Banner") == Constants.PANGOLIN){
                Tool.setShareValue("Banner",Constants.TENCENT);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
            }else{
                Tool.setShareValue("Banner",Constants.PANGOLIN);
                BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
            if(Tool.getShareValue("Banner") == Constants.PANGOLIN){
                Tool.setShareValue("Banner",Constants.TENCENT);
                BannerHelper.create(this).showTencentBanner(mBannerLayout, this);
            }else{
                Tool.setShareValue("Banner",Constants.PANGOLIN);
                BannerHelper.create(this).showPangolinBanner(mBannerLayout, this);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Passing null to removeCallbacksAndMessages drops every pending message and Runnable, so
        // delayed messages 1 and 2 cannot reach the handler after the activity is gone.
        super.onDestroy();
        ScreenHelper.create(this).destroyAd();
        BannerHelper.create(this).destroyAd();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mBannerTimer != null) {
            // cancel() discards the Timer's scheduled tasks.
            mBannerTimer.cancel();
            mBannerTimer = null;
        }
    }
}
