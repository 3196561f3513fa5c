/*
 * Turns a layout resource id and an inflated root view into the generated binding class for that
 * layout. A static table maps nine layout ids to small indexes. getDataBinder looks up the id,
 * requires a tag on the root view, and picks the binding by matching the tag string, which also
 * tells apart layout variants such as the landscape activity_main. Ids not in the table return
 * null. getDataBinderMappers names the library's base-adapters mapper as one more mapper.
 */
package com.dravetec.screencap;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.FragmentImageListBinding;
import app.binding.DialogReviewBinding;
import app.binding.FragmentImagePreviewBindingImpl;
import app.binding.HomeGalleryBindingImpl;
import app.binding.HomeSettingsBindingImpl;
import app.binding.ItemGalleryHeaderBindingImpl;
import app.binding.ItemGalleryImageBindingImpl;
import app.binding.ItemImagePreviewBinding;
import app.binding.NavHostLayoutBindingImpl;
import app.binding.SettingsBindingImpl;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id to an index from 1 to 9. SparseIntArray.get returns 0 for absent
   * keys, so 0 means the layout is not one of these.
   */
  public static final SparseIntArray sparseLayoutIds;

  static {
    sparseLayoutIds = new SparseIntArray(9);
    sparseLayoutIds.put(com.dravetec.screencap.R.layout.activity_gallery, 1);
    sparseLayoutIds.put(com.dravetec.screencap.R.layout.activity_main, 2);
    sparseLayoutIds.put(com.dravetec.screencap.R.layout.activity_settings, 3);
    sparseLayoutIds.put(com.dravetec.screencap.R.layout.dialog_review, 4);
    sparseLayoutIds.put(com.dravetec.screencap.R.layout.fragment_image_list, 5);
    sparseLayoutIds.put(com.dravetec.screencap.R.layout.fragment_image_preview, 6);
    sparseLayoutIds.put(com.dravetec.screencap.R.layout.item_gallery_header, 7);
    sparseLayoutIds.put(com.dravetec.screencap.R.layout.item_gallery_image, 8);
    sparseLayoutIds.put(com.dravetec.screencap.R.layout.item_image_preview, 9);
  }

  @Override
  public List<DataBinderMapper> getDataBinderMappers() {
    // Sized for its one entry, the base-adapters mapper from the data binding library.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id yields 0 here, so the method skips the switch and returns null instead
    // of throwing.
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what selects the binding below, so an untagged view for a known id is an error,
      // not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact tag written for its layout's root. Any other string,
        // such as a tag from a different layout, throws IllegalArgumentException naming the
        // expected layout.
        case  1: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new NavHostLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        // activity_main has two tags. The default folder's root yields HomeSettingsBindingImpl and
        // the layout-land root yields HomeGalleryBindingImpl, so the binding type depends on which
        // resource variant was inflated.
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new HomeSettingsBindingImpl(bindingComponent, view);
          }
          if ("layout-land/activity_main_0".equals(tag)) {
            return new HomeGalleryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_review_0".equals(tag)) {
            return new DialogReviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_review is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_image_list_0".equals(tag)) {
            return new FragmentImageListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_list is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_image_preview_0".equals(tag)) {
            return new FragmentImagePreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_preview is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_gallery_header_0".equals(tag)) {
            return new ItemGalleryHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_header is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_gallery_image_0".equals(tag)) {
            return new ItemGalleryImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_image is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_image_preview_0".equals(tag)) {
            return new ItemImagePreviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_image_preview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any table lookup, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the switch has no cases, so a mapped id still
      // ends in null once the tag check passes.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
