/*
 * Every test class here extends this base: its @Before restores the ad switches, drops cached
 * singletons by reflection and installs FakeMediaStore, and the static helpers read views, move
 * the main looper and skip permission intents. The two media lists are static so FakeMediaStore,
 * which Robolectric creates rather than the test, can share them with the tests.
 */
package com.pelvomex.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.zhangying.adhelper.util.AD;
import com.pelvomex.cn.ad.util.Constants;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Resets the app's singletons between tests and offers the helpers the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Paths the fake MediaStore lists. */
    protected static final List<String> mediaStorePhotos = new ArrayList<>();
    /** Files written into the fake MediaStore, one per insert. */
    protected static final List<File> mediaStoreInserts = new ArrayList<>();

    @Before
    public void resetApp() throws Exception {
        // Nulling each class's private static "instance" means no helper object survives from an
        // earlier test; a class lacking a field of exactly that name makes every test fail with
        // NoSuchFieldException.
        for (Class<?> helper : new Class<?>[]{
                com.pelvomex.cn.ad.helper.BannerHelper.class,
                com.pelvomex.cn.ad.helper.InformationFlowHelper.class,
                com.by.zhangying.adhelper.helper.InformationFlowHelper.class,
                com.by.zhangying.adhelper.helper.ScreenHelper.class,
                com.by.zhangying.adhelper.helper.RewardVideoHelper.class}) {
            setStatic(helper, "instance", null);
        }
        // EventBus's default bus is dropped too, together with whatever was registered on it in
        // earlier tests.
        setStatic(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        AD.AD_SHOW_ORDER = 1;
        AD.AD_JRTT_ON = true;
        AD.AD_Tencent_ON = true;
        Constants.AD_SHOW_TYPE = 3;
        mediaStorePhotos.clear();
        // Static lists outlive each test instance, so they must be cleared here.
        mediaStoreInserts.clear();
        // Registered under MediaStore's authority, so the app's media queries and inserts reach
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null target works only for static fields; setAccessible lets private ones be written.
        field.set(null, value);
    }

    protected static void idle() {
        // Runs the tasks already due on the paused main looper; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown text under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view is skipped with its whole subtree, so hidden placeholders add
        // nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order: a frame holding "AD" then "×" yields [AD, ×].
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The next screen activity started, passing over the system's permission requests. */
    protected static Intent nextStarted(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        // Each call consumes the intents it passes over; null means none are left.
        return intent;
    }

    /** Writes a small solid JPEG and returns its path. */
    protected static String photo(String name, int color) throws IOException {
        // A reused name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** MediaStore's images, as the test lists them in mediaStorePhotos. */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Projection, selection and order are ignored: every query returns all listed paths,
            // in list order, under the single DATA column.
            for (String path : mediaStorePhotos) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The row index is the list position: the first insert gets media_0 and a URI ending
            // in 0, the second media_1 and 1; no file exists until it is opened for writing.
            mediaStoreInserts.add(new File(getContext().getCacheDir(), "media_" + mediaStoreInserts.size()));
            return Uri.withAppendedPath(uri, String.valueOf(mediaStoreInserts.size() - 1));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Only URIs returned by insert resolve; a non-numeric last segment throws
            // NumberFormatException.
            File file = mediaStoreInserts.get(Integer.parseInt(uri.getLastPathSegment()));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
