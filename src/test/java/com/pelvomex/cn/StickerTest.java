/*
 * Robolectric tests for the sticker photo flow. A photo is picked in AlbumActivity, labels are
 * placed on it by tapping, and saving writes a labelled JPEG. Saving also puts a FeedItem at the
 * head of a JSON array kept in the "FEED_INFO" string preference. PhotoListActivity shows that
 * array and starts ShowActivity or ShowActivity1 depending on whether an item has labels. It adds
 * items posted on the default EventBus and removes marked items, with their files, after
 * DeleteDialog2 is confirmed. store and stored write and read that preference directly, so tests
 * can seed state and check the outcome without going through the UI.
 */
package com.pelvomex.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.camera.sticker.R;
import com.camera.sticker.camera.ui.AlbumActivity;
import com.camera.sticker.common.util.DataUtils;
import com.camera.sticker.common.util.FileUtils;
import com.camera.sticker.model.FeedItem;
import com.camera.sticker.model.TagItem;
import com.camera.sticker.ui.DeleteDialog2;
import com.camera.sticker.ui.DialogSaveSuccess3;
import com.camera.sticker.ui.PhotoSaveDialog;
import com.camera.sticker.ui.PhotoListActivity;
import com.camera.sticker.ui.ShowActivity;
import com.camera.sticker.ui.ShowActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

public class StickerTest extends AppTestBase {

    /**
     * This replaces the whole stored array with the given items in that order; it must run before
     * openList so the list is filled from it.
     */
    private static void store(FeedItem... items) {
        DataUtils.setStringPreferences(RuntimeEnvironment.getApplication(), "FEED_INFO", JSON.toJSONString(Arrays.asList(items)));
    }

    /**
     * Items come back in stored order, so get(0) is the entry the app put first, which the tests
     * expect to be the newest.
     */
    private static List<FeedItem> stored() {
        return JSON.parseArray(DataUtils.getStringPreferences(RuntimeEnvironment.getApplication(), "FEED_INFO"), FeedItem.class);
    }

    /**
     * With no tags the item gets an empty list, which is how the tests make an unlabelled entry.
     */
    private static FeedItem item(String path, TagItem... tags) {
        return new FeedItem(path, Arrays.asList(tags));
    }

    private static PhotoListActivity openList() {
        // idle() follows setup so the adapter has been filled and laid out before counts or cells
        // are read.
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        idle();
        return list;
    }

    private static View cell(PhotoListActivity list, int position, int id) {
        // The grid is idled first because findViewHolderForAdapterPosition gives null for a
        // position that has not been laid out, and the chained call would then throw.
        idle();
        RecyclerView grid = list.findViewById(R.id.recycler_view);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int count(PhotoListActivity list) {
        // This counts adapter items rather than child views, so cells off screen are included.
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static void tap(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, at view-relative (x, y), with the same down and event time;
        // the picture layout places a label on it, as the tests show.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Marks the given cells in delete mode and confirms in the delete dialog. */
    private static void delete(PhotoListActivity list, int... positions) {
        // Delete mode must be switched on before the marks, since switching it on again clears
        // them.
        list.findViewById(R.id.iv_delete).performClick();
        for (int position : positions) cell(list, position, R.id.iv_choose).performClick();
        list.findViewById(R.id.btn_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeleteDialog2);
        dialog.findViewById(R.id.btn_yes).performClick();
        // idle() lets the list and empty-state updates that follow the confirm run before the
        // caller asserts.
        idle();
    }

    @Test
    public void photoLabelledInAlbumIsSavedAndListedFirst() throws Exception {
        // One older item is seeded so the test can check that the new save goes ahead of it.
        store(item(photo("old.jpg", 0xFF888888)));
        mediaStorePhotos.add(photo("beach.jpg", 0xFF2196F3));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = album.findViewById(R.id.gv_album);
        grid.performItemClick(null, 0, 0);
        idle();
        View picture = album.findViewById(R.id.pictureLayout);
        EditText label = album.findViewById(R.id.et_label);
        label.setText("海边");
        // The label text is read at tap time, so changing the field between taps gives two labels
        // with different names.
        tap(picture, 40, 50);
        label.setText("晴天");
        tap(picture, picture.getWidth() - 40, 100);
        album.findViewById(R.id.btn_save).performClick();
        // Two seconds of looper time let the save's delayed work finish before the success dialog
        // is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogSaveSuccess3);

        FeedItem saved = stored().get(0);
        assertEquals(2, stored().size());
        assertEquals(Arrays.asList("海边", "晴天"), Arrays.asList(saved.getTagList().get(0).getName(), saved.getTagList().get(1).getName()));
        // A label tapped near the left edge is stored with isLeft true, and one near the right
        // edge with false.
        assertTrue(saved.getTagList().get(0).isLeft());
        assertFalse(saved.getTagList().get(1).isLeft());
        // X is kept in a 1242-wide frame: with a picture 621 pixels wide, a tap at 40 is stored as
        // 40 * 1242 / 621 = 80.
        assertEquals(40 * 1242.0 / picture.getWidth(), saved.getTagList().get(0).getX(), 0.001);
        // Files named with the src_ prefix are left out, so exactly one other file must be in the
        // save folder, and it must decode as a bitmap.
        File[] labelled = new File(FileUtils.getInst().getPhotoSavedPath()).listFiles((dir, name) -> !name.startsWith("src_"));
        assertEquals(1, labelled.length);
        assertNotNull(BitmapFactory.decodeFile(labelled[0].getPath()));

        PhotoListActivity list = openList();
        assertEquals(2, count(list));
        cell(list, 0, R.id.picture).performClick();
        // Tapping a cell's picture starts an activity whose "path" extra is the stored image path.
        assertEquals(saved.getImgPath(), nextStarted(list).getStringExtra("path"));
    }

    @Test
    public void unlabelledPhotoIsSavedWithItsPictureAndAFailedSaveIsNotReportedAsSaved() throws Exception {
        mediaStorePhotos.add(photo("plain.jpg", 0xFF4CAF50));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        ((GridView) album.findViewById(R.id.gv_album)).performItemClick(null, 0, 0);
        idle();
        album.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogSaveSuccess3);
        // getShownDialogs keeps every dialog shown in the test, so the PhotoSaveDialog is found
        // even though the success dialog is the latest.
        PhotoSaveDialog saved = (PhotoSaveDialog) ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof PhotoSaveDialog).findFirst().get();
        assertNotNull(((ImageView) saved.findViewById(R.id.picture)).getDrawable());

        // the folder the JPEG goes to can't be made
        File folder = new File(FileUtils.getInst().getPhotoSavedPath());
        // The folder is emptied and deleted, and a plain file is created at its path;
        // createNewFile returning true confirms nothing was left there, so the save cannot make
        // its folder.
        for (File file : folder.listFiles()) file.delete();
        folder.delete();
        assertTrue(folder.createNewFile());
        album.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("图片处理错误，请退出相机并重试", ShadowToast.getTextOfLatestToast());
        // The failed save shows the error toast and no second success dialog, so exactly one is
        // counted.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof DialogSaveSuccess3).count());
    }

    @Test
    public void emptyListShowsTheEmptyStateUntilAnItemArrives() {
        PhotoListActivity list = openList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.iv_delete).getVisibility());
        EventBus.getDefault().post(item("/new.jpg"));
        // These are checked right after post with no idle, so the list updates during the post
        // call itself.
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_delete).getVisibility());
        // Outside delete mode the mark icon is invisible rather than gone.
        assertEquals(View.INVISIBLE, cell(list, 0, R.id.iv_choose).getVisibility());
    }

    @Test
    public void labelledItemOpensWithItsLabelsAndPlainItemOpensAlone() throws Exception {
        String labelled = photo("a.jpg", 0xFFFF0000);
        String plain = photo("b.jpg", 0xFF00FF00);
        // The TagItem is built with name, x, y and left flag, and the second item gets no tags.
        store(item(labelled, new TagItem("猫", 100, 200, true)), item(plain));
        PhotoListActivity list = openList();
        // a rebound cell shows its label once
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().notifyDataSetChanged();
        // After rebinding, the cell must still show exactly one label view, which the
        // list-equality check below enforces.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList("猫"), texts(cell(list, 0, R.id.pictureLayout)));

        cell(list, 0, R.id.picture).performClick();
        Intent withLabels = nextStarted(list);
        // An item with labels opens ShowActivity1, which is then built with the same intent and
        // shows the label.
        assertEquals(ShowActivity1.class.getName(), withLabels.getComponent().getClassName());
        ShowActivity1 show = Robolectric.buildActivity(ShowActivity1.class, withLabels).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(texts(show.findViewById(R.id.pictureLayout)).contains("猫"));

        cell(list, 1, R.id.picture).performClick();
        Intent alone = nextStarted(list);
        // An item without labels opens ShowActivity, carrying only its path.
        assertEquals(ShowActivity.class.getName(), alone.getComponent().getClassName());
        assertEquals(plain, alone.getStringExtra("path"));
    }

    @Test
    public void deletingMarkedItemsRemovesFilesAndEntries() throws Exception {
        File first = new File(photo("one.jpg", 0xFF111111));
        File second = new File(photo("two.jpg", 0xFF222222));
        store(item(first.getPath()), item(second.getPath()));
        PhotoListActivity list = openList();
        delete(list, 0, 1);
        // Confirming removes both image files, both adapter rows and both stored entries, and
        // brings back the empty state with the delete icon hidden.
        assertFalse(first.exists() || second.exists());
        assertEquals(0, count(list));
        assertTrue(stored().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void itemPostedWhileListIsOpenGoesFirstAndIsStored() throws Exception {
        store(item(photo("old.jpg", 0xFF111111)));
        PhotoListActivity list = openList();
        FeedItem fresh = item(photo("new.jpg", 0xFF222222));
        EventBus.getDefault().post(fresh);
        assertEquals(2, count(list));
        // A posted item is written to the preference at once and at the head, not only added to
        // the adapter.
        assertEquals(fresh.getImgPath(), stored().get(0).getImgPath());
    }

    @Test
    public void unmarkedItemLeavesTheDeleteList() throws Exception {
        File first = new File(photo("one.jpg", 0xFF111111));
        File second = new File(photo("two.jpg", 0xFF222222));
        store(item(first.getPath()), item(second.getPath()));
        PhotoListActivity list = openList();
        list.findViewById(R.id.iv_delete).performClick();
        cell(list, 1, R.id.iv_choose).performClick();
        // a mark made before delete mode starts again is cleared with it
        list.findViewById(R.id.iv_delete).performClick();
        assertEquals(R.drawable.icon_yuan, shadowOf(((ImageView) cell(list, 1, R.id.iv_choose)).getDrawable()).getCreatedFromResId());
        cell(list, 0, R.id.iv_choose).performClick();
        // Marking a cell twice unmarks it, so only cell 1 is marked when delete is pressed.
        cell(list, 0, R.id.iv_choose).performClick();
        cell(list, 1, R.id.iv_choose).performClick();
        list.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(first.exists());
        assertFalse(second.exists());
        // Only the marked file is deleted, and the unmarked entry stays as the one stored item.
        assertEquals(first.getPath(), stored().get(0).getImgPath());
    }

    @Test
    public void deletingMissingFileStillRemovesTheEntryWithToast() {
        store(item("/gone/missing.jpg"));
        PhotoListActivity list = openList();
        delete(list, 0);
        // A path with no file behind it gives this toast naming the path, yet the entry is still
        // removed from storage.
        assertEquals("删除单个文件失败：/gone/missing.jpg不存在！", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
    }
}
