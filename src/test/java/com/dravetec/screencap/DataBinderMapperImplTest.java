/*
 * Checks that DataBinderMapperImpl returns the right binding class for each layout id, given a
 * view whose root tag matches that layout. It also checks that landscape resources change the
 * class chosen for activity_main. Finally it checks how an untagged or mistagged view is rejected.
 */
package com.dravetec.screencap;

import static com.dravetec.screencap.R.layout.*;
import static org.junit.Assert.*;
import android.view.*;
import app.binding.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * The app theme is applied so that layouts using theme attributes inflate outside an activity.
     */
    ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ScreenCapture);
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    Object bind(View v, int id) { return mapper.getDataBinder(null, v, id); }
    /**
     * The layout is inflated with no parent and then bound under the same id, so the root carries
     * the tag the mapper matches against.
     */
    Class<?> bind(int id) { return bind(LayoutInflater.from(ctx).inflate(id, null), id).getClass(); }

    @Test public void eachLayout() {
        // activity_gallery is not inflated; a bare ConstraintLayout with the tag the mapper
        // expects is enough to reach NavHostLayoutBindingImpl.
        View gallery = new androidx.constraintlayout.widget.ConstraintLayout(ctx);
        gallery.setTag("layout/activity_gallery_0");
        assertTrue(bind(gallery, activity_gallery) instanceof NavHostLayoutBindingImpl);
        int[] layouts = {activity_main, activity_settings, dialog_review, fragment_image_list, fragment_image_preview, item_gallery_header, item_gallery_image, item_image_preview};
        Class<?>[] types = {HomeSettingsBindingImpl.class, SettingsBindingImpl.class, DialogReviewBinding.class, FragmentImageListBinding.class,
                FragmentImagePreviewBindingImpl.class, ItemGalleryHeaderBindingImpl.class, ItemGalleryImageBindingImpl.class, ItemImagePreviewBinding.class};
        for (int i = 0; i < layouts.length; i++) assertEquals(types[i], bind(layouts[i]));
        // With the "+land" qualifier, activity_main inflates its landscape variant, whose tag
        // makes the mapper pick HomeGalleryBindingImpl instead of HomeSettingsBindingImpl.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(HomeGalleryBindingImpl.class, bind(activity_main));
    }

    @Test public void badTags() {
        View v = new View(ctx);
        // With no tag, layout_head gives null, while item_gallery_image throws. The missing tag is
        // handled differently depending on the layout.
        assertNull(bind(v, layout_head));
        assertThrows(RuntimeException.class, () -> bind(v, item_gallery_image));
        v.setTag("layout/other_0");
        // A tag that names another layout gives an IllegalArgumentException whose message names
        // the layout asked for and the tag received.
        assertEquals("The tag for dialog_review is invalid. Received: layout/other_0",
                assertThrows(IllegalArgumentException.class, () -> bind(v, dialog_review)).getMessage());
    }
}
