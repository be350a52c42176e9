/*
 * Data binding mapper for two layouts. It maps each layout id to a small index and, given an
 * inflated view, checks the root tag before building the matching binding class.
 * collectDependencies names the library's base adapters mapper as a further mapper. getLayoutId
 * turns a tag back into a layout id, and convertBrIdToString names binding variable ids.
 */
package com.zalreren;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.R;
import com.zalreren.databinding.ActivityWallpaperSuccessBindingImpl;
import com.zalreren.databinding.FragmentMediaDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves bindings for the two zalreren layouts. It answers null for layout ids it does not know.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * get returns 0 for an absent key, so the indices start at 1 and any value above 0 means a known
   * layout.
   */
  public static final SparseIntArray resourceIdToIndex = new SparseIntArray(2);

  static {
    resourceIdToIndex.put(R.layout.activity_wallpaper_success, 1);
    resourceIdToIndex.put(R.layout.fragment_media_detail, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = resourceIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag was not inflated through data binding, so this
        // fails instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag is the layout name plus a suffix; a known id with any other tag is rejected.
          if ("layout/activity_wallpaper_success_0".equals(tag)) {
            return new ActivityWallpaperSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallpaper_success is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_media_detail_0".equals(tag)) {
            return new FragmentMediaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // For several root views only the tag check runs, and every path after it returns null, so
    // neither layout gets a binding this way.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = resourceIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Tag to layout id, the reverse of the tag check; 0 when the tag is null or unknown.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Binding variable ids to names: only id 0, named _all, is known, and any other id gives null.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_wallpaper_success_0", R.layout.activity_wallpaper_success);
      sKeys.put("layout/fragment_media_detail_0", R.layout.fragment_media_detail);
    }
  }
}
