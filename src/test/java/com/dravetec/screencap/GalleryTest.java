/*
 * Drives the gallery and image preview against an in-memory media provider registered under the
 * MediaStore authority. Rows are inserted through the ContentResolver, then the home screen's
 * gallery button is pressed and the started intent is turned into a GalleryActivity. `settle`
 * repeatedly idles the main looper so background queries and list diffs land before assertions.
 * The preview tests open the grid first and tap an image. The grid list is headers and images,
 * while the preview pager holds only images. Static ServiceLocator fields are cleared before each
 * test so cached state does not leak between tests.
 */
package com.dravetec.screencap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryItem;
import app.gallery.GalleryViewModel;
import app.helpers.AppUtils;
import app.screenshot.MainActivityClickListener;
import app.screenshot.ServiceLocator;

import com.dravetec.screencap.gallery.GalleryActivity;
import com.dravetec.screencap.gallery.ImageListFragment;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The gallery and the image preview, opened from the home screen's gallery button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GalleryTest {
    /** Stands in for the system's media provider: one images table; call() answers the delete request. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Each provider instance owns its own database, so each registration in setUp starts
         * empty.
         */
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The column names match the MediaStore constants that insert() writes and the
            // relative_path filter used in the delete test.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, relative_path TEXT, date_added INTEGER)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            // The URI is ignored, so every query reads the single images table with the caller's
            // projection, selection and order.
            return db.query("images", p, sel, args, null, null, order);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The returned URI ends in the new row id, which delete() later reads back as its last
            // path segment.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override public int delete(Uri uri, String sel, String[] args) {
            // The selection is ignored and only the id in the URI counts. Deleting an id that is
            // already gone returns 0, and deleteTheResolverCannotDoGoesToTheSystemRequest relies
            // on that.
            return db.delete("images", "_id = ?", new String[] {uri.getLastPathSegment()});
        }

        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // The PendingIntent's action is the called method name, so the test can read
            // "create_delete_request" from the activity-for-result request.
            out.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return out;
        }

        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override public String getType(Uri uri) { return null; }
    }

    private Uri todayOld, todayNew, older;
    private long olderMillis;
    private GalleryActivity gallery;
    private GalleryViewModel vm;

    @Before
    public void setUp() {
        // These static fields outlive a single test; nulling them makes ServiceLocator rebuild
        // cache and preferences for this test's application.
        ServiceLocator.cache = null;
        ServiceLocator.preferences = null;
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    private Uri insert(String path, long millis) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.RELATIVE_PATH, path);
        // DATE_ADDED is stored in seconds, so the milliseconds are divided by 1000.
        v.put(MediaStore.Images.Media.DATE_ADDED, millis / 1000);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** Two screenshots today, one 40 days back, one outside DCIM/Screenshots/. */
    private void insertThree() {
        long now = System.currentTimeMillis();
        // The long literal matters: 40*24*3600*1000 is 3,456,000,000, which overflows int
        // arithmetic.
        olderMillis = now - 40L * 24 * 3600 * 1000;
        // Rows are inserted out of date order (now-1000, then 40 days back, then now), so
        // newest-first ordering comes from the app's sort, not insertion order.
        todayOld = insert("DCIM/Screenshots/", now - 1000);
        older = insert("DCIM/Screenshots/", olderMillis);
        todayNew = insert("DCIM/Screenshots/", now);
        // This row is outside DCIM/Screenshots/ and must never appear in the grid.
        insert("Pictures/", now);
    }

    /** Presses the home screen's gallery button, starts the activity it asked for, waits for the list. */
    private void openGallery() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        new MainActivityClickListener(home, 0).onClick(null);
        // Robolectric only records the started intent, so the gallery is built from it by hand.
        gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        vm = new ViewModelProvider(gallery).get(GalleryViewModel.class);
        // This waits for at most 200 rounds of at least 50 ms each, until the query has posted a
        // list. One more settle then lets the adapter's diff apply.
        for (int i = 0; i < 200 && vm.galleryList.getValue() == null; i++) {
            settle();
        }
        settle();
    }

    /** Runs the main looper while background work (the query, list diffs) finishes. */
    private static void settle() {
        // Five idle-and-sleep rounds give background threads time to post to the main looper, and
        // the final idle runs whatever they posted last.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) gallery.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // The nav host's primary navigation fragment is the destination currently shown, either
        // the grid or the preview.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<Object> shown(List<GalleryItem> items) {
        List<Object> out = new ArrayList<>();
        for (GalleryItem item : items) {
            // Headers become their title and images their URI, so a whole list can be compared in
            // one assertEquals.
            out.add(item instanceof GalleryItem.HeaderItem ? ((GalleryItem.HeaderItem) item).title : ((GalleryItem.ImageItem) item).uri);
        }
        return out;
    }

    private static List<Object> list(Object... items) {
        List<Object> out = new ArrayList<>();
        for (Object item : items) out.add(item);
        return out;
    }

    /** Taps the grid's second image (adapter position 2, after the "Today" header). */
    private ImagePreviewFragment openPreview() {
        insertThree();
        openGallery();
        RecyclerView grid = ((ImageListFragment) current()).binding.recyclerView;
        // The grid reads "Today", todayNew, todayOld, so position 2 is todayOld.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        return (ImagePreviewFragment) current();
    }

    private static Uri page(ImagePreviewFragment preview) {
        // The pager index points into the preview adapter's list, which holds only ImageItems.
        return ((GalleryItem.ImageItem) preview.adapter.getCurrentList().get(preview.binding.pager.getCurrentItem())).uri;
    }

    @Test
    public void gridListsScreenshotsNewestFirstUnderHeaders() {
        insertThree();
        openGallery();
        ImageListFragment grid = (ImageListFragment) current();
        // The older row's header is its month and year in English, computed from the same millis
        // used to insert it.
        String month = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(olderMillis);
        assertEquals(list("Today", todayNew, todayOld, month, older), shown(grid.adapter.getCurrentList()));
        RecyclerView view = grid.binding.recyclerView;
        GridLayoutManager layout = (GridLayoutManager) view.getLayoutManager();
        // Position 3 is the month header, which spans the full row; position 4 is an image taking
        // one span.
        assertEquals(layout.getSpanCount(), layout.getSpanSizeLookup().getSpanSize(3));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(4));
        // Two headers and three images make 5 children, all laid out on the 411x891dp screen from
        // @Config.
        assertEquals(5, view.getChildCount());
    }

    @Test
    public void emptyFolderGivesEmptyGrid() {
        insert("Pictures/", System.currentTimeMillis());
        openGallery();
        // The only row is outside DCIM/Screenshots/, so the list is empty and the adapter has no
        // items, not even a header.
        assertEquals(0, ((ImageListFragment) current()).adapter.getItemCount());
    }

    @Test
    public void tapOpensPreviewAtThatImageAndPageTapTogglesBar() {
        ImagePreviewFragment preview = openPreview();
        assertEquals(todayOld, page(preview));
        // The preview holds the three images without headers, and it opens at the tapped one.
        assertEquals(3, preview.adapter.getItemCount());
        // The 700 ms wait lets the bar's entry animation finish, so its resting translation is 0.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        View bar = preview.binding.bottomBar;
        assertEquals(0f, bar.getTranslationY(), 0f);
        RecyclerView pages = (RecyclerView) preview.binding.pager.getChildAt(0);
        pages.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // A page tap slides the bar down by its own height. The height check below rules out a 0
        // == 0 match.
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0f);
        assertTrue(bar.getHeight() > 0);
        pages.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(0f, bar.getTranslationY(), 0f);
    }

    @Test
    public void shareSendsTheShownImage() {
        ImagePreviewFragment preview = openPreview();
        preview.binding.btnShare.performClick();
        Intent sent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared stream is the URI of the page shown, todayOld.
        assertEquals(todayOld, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesTheImageFromStoreAndList() {
        ImagePreviewFragment preview = openPreview();
        preview.binding.btnDelete.performClick();
        settle();
        assertEquals("Image deleted", ShadowToast.getTextOfLatestToast());
        String month = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(olderMillis);
        // The "Today" header stays because todayNew is still in that group.
        assertEquals(list("Today", todayNew, month, older), shown(vm.galleryList.getValue()));
        assertEquals(2, preview.adapter.getItemCount());
        Cursor left = gallery.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                "relative_path = ?", new String[] {"DCIM/Screenshots/"}, null);
        assertEquals(2, left.getCount());
    }

    @Test
    public void deleteTheResolverCannotDoGoesToTheSystemRequest() {
        ImagePreviewFragment preview = openPreview();
        // The row is removed first, so the button's own delete affects 0 rows and the app falls
        // back to the provider's call() request.
        gallery.getContentResolver().delete(todayOld, null, null);
        preview.binding.btnDelete.performClick();
        assertEquals("Image could not be deleted", ShadowToast.getTextOfLatestToast());
        // The grid list is unchanged at 5 entries (2 headers, 3 images) until the system request
        // is answered.
        assertEquals(5, vm.galleryList.getValue().size());
        ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals("create_delete_request", request.intent.getAction());
        // Answering RESULT_OK shrinks the list to 4 and the preview to 2 pages.
        shadowOf(gallery).receiveResult(request.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(4, vm.galleryList.getValue().size());
        assertEquals(2, preview.adapter.getItemCount());
    }

    @Test
    public void bannerGetsAnAnchoredAdaptiveSize() {
        openGallery();
        AdView ad = gallery.adView;
        // The width equals the 411dp screen width set by @Config.
        assertEquals(411, ad.getAdSize().getWidth());
        assertEquals(64, ad.getAdSize().getHeight());
        assertTrue(ad.getAdSize().anchored);
        assertEquals(View.VISIBLE, gallery.binding.adViewBottomParent.getVisibility());
        // The ad's parent reserves the ad's pixel height as its minimum height.
        assertEquals(ad.getAdSize().getHeightInPixels(gallery), gallery.binding.adViewBottomParent.getMinimumHeight());
    }

    @Test
    public void bannerHiddenWhenTodaysCounterIsTwo() {
        // With "acc_1" at 2 under today's dateKey, the gallery creates no AdView and hides the
        // banner's parent.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings.xml", 0).edit()
                .putInt("acc_1", 2).putString("lacd_1", AppUtils.dateKey()).commit();
        openGallery();
        assertNull(gallery.adView);
        assertEquals(View.GONE, gallery.binding.adViewBottomParent.getVisibility());
    }
}
