/*
 * Connects the app's layout resources to their data binding classes, so the Android data binding
 * runtime can build a binding for an inflated view. A layout id becomes a dense case index from 1
 * to 29 through resourceIdToIndex. getDataBinder switches on that index, checks that the root
 * view's tag is exactly "layout/<name>_0", and constructs the matching binding. getLayoutId maps
 * tags back to resource ids through InnerLayoutIdLookup, and convertBrIdToString turns binding
 * variable ids into names through InnerBrLookup. Unknown layouts give null or 0 instead of an
 * error.
 */
package com.dravavel.browser.light;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.databinding.ActivityGuideBindingImpl;
import com.dravavel.browser.light.databinding.ActivityGuidePageBindingImpl;
import com.dravavel.browser.light.databinding.ActivitySplashBindingImpl;
import com.dravavel.browser.light.databinding.AppsOfCategoryFragmentBindingImpl;
import com.dravavel.browser.light.databinding.CategoriesFragmentBindingImpl;
import com.dravavel.browser.light.databinding.DownloadChoiceFragmentBindingImpl;
import com.dravavel.browser.light.databinding.DownloadChoiceItemBindingImpl;
import com.dravavel.browser.light.databinding.DownloadChoiceTabFragmentBindingImpl;
import com.dravavel.browser.light.databinding.DownloadsActivityBindingImpl;
import com.dravavel.browser.light.databinding.DownloadsFragmentBindingImpl;
import com.dravavel.browser.light.databinding.ExitAppDialogBindingImpl;
import com.dravavel.browser.light.databinding.FragmentAboutBindingImpl;
import com.dravavel.browser.light.databinding.FragmentDownloadListBindingImpl;
import com.dravavel.browser.light.databinding.FragmentDownloadTabBindingImpl;
import com.dravavel.browser.light.databinding.FragmentFavoritesBindingImpl;
import com.dravavel.browser.light.databinding.FragmentFeedBindingImpl;
import com.dravavel.browser.light.databinding.FragmentGamesBindingImpl;
import com.dravavel.browser.light.databinding.FragmentGuideChild1BindingImpl;
import com.dravavel.browser.light.databinding.FragmentGuideChild2BindingImpl;
import com.dravavel.browser.light.databinding.FragmentHomeBindingImpl;
import com.dravavel.browser.light.databinding.FragmentHomeFeedBindingImpl;
import com.dravavel.browser.light.databinding.FragmentSiteSortBindingImpl;
import com.dravavel.browser.light.databinding.GamesOfCategoryFragmentBindingImpl;
import com.dravavel.browser.light.databinding.ItemDownloadBindingImpl;
import com.dravavel.browser.light.databinding.ItemDownloadListBindingImpl;
import com.dravavel.browser.light.databinding.NavigationFragmentBindingImpl;
import com.dravavel.browser.light.databinding.NavigationSearchFragmentBindingImpl;
import com.dravavel.browser.light.databinding.SearchFragmentBindingImpl;
import com.dravavel.browser.light.databinding.SplashFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables must agree: resourceIdToIndex, the switch cases in getDataBinder, and
 * InnerLayoutIdLookup. Each layout appears once in each, under the same name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps resource id to case index. SparseIntArray.get yields 0 for an id it does not hold, so 0
   * means an unknown layout and real indexes start at 1. The capacity 29 equals the number of
   * entries put below.
   */
  public static final SparseIntArray resourceIdToIndex = new SparseIntArray(29);

  static {
    // The static block runs once, when the class is loaded, before any getDataBinder call can read
    // the table. Each index must be unique and positive, and it must match a case label with the
    // same layout name.
    resourceIdToIndex.put(R.layout.activity_guide, 1);
    resourceIdToIndex.put(R.layout.activity_guide_page, 2);
    resourceIdToIndex.put(R.layout.activity_splash, 3);
    resourceIdToIndex.put(R.layout.apps_of_category_fragment, 4);
    resourceIdToIndex.put(R.layout.categories_fragment, 5);
    resourceIdToIndex.put(R.layout.download_choice_fragment, 6);
    resourceIdToIndex.put(R.layout.download_choice_item, 7);
    resourceIdToIndex.put(R.layout.download_choice_tab_fragment, 8);
    resourceIdToIndex.put(R.layout.downloads_activity, 9);
    resourceIdToIndex.put(R.layout.downloads_fragment, 10);
    resourceIdToIndex.put(R.layout.exit_app_dialog, 11);
    resourceIdToIndex.put(R.layout.fragment_about, 12);
    resourceIdToIndex.put(R.layout.fragment_download_list, 13);
    resourceIdToIndex.put(R.layout.fragment_download_tab, 14);
    resourceIdToIndex.put(R.layout.fragment_favorites, 15);
    resourceIdToIndex.put(R.layout.fragment_feed, 16);
    resourceIdToIndex.put(R.layout.fragment_games, 17);
    resourceIdToIndex.put(R.layout.fragment_guide_child_1, 18);
    resourceIdToIndex.put(R.layout.fragment_guide_child_2, 19);
    resourceIdToIndex.put(R.layout.fragment_home, 20);
    resourceIdToIndex.put(R.layout.fragment_home_feed, 21);
    resourceIdToIndex.put(R.layout.fragment_site_sort, 22);
    resourceIdToIndex.put(R.layout.games_of_category_fragment, 23);
    resourceIdToIndex.put(R.layout.item_download, 24);
    resourceIdToIndex.put(R.layout.item_download_list, 25);
    resourceIdToIndex.put(R.layout.navigation_fragment, 26);
    resourceIdToIndex.put(R.layout.navigation_search_fragment, 27);
    resourceIdToIndex.put(R.layout.search_fragment, 28);
    // Index 29 is the highest. A new layout would take 30 here, a case 30 in getDataBinder, and a
    // tag key in InnerLayoutIdLookup.
    resourceIdToIndex.put(R.layout.splash_fragment, 29);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 fits exactly the three mappers added below. A fresh instance of each is created
    // on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dravavel.browser.light.data.DataBinderMapperImpl());
    result.add(new com.zalreren.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for R.layout.fragment_home the table gives 20, so case 20 runs. For an id never put
    // in the table, get returns 0, the block is skipped, and the method returns null without
    // reading the tag.
    int localizedLayoutId = resourceIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts never need one. For a
      // known layout, a missing tag is an error, not a reason to return null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has one shape: compare the tag with the single accepted string, and either
      // return a new binding built from component and view or throw IllegalArgumentException
      // naming the layout and quoting the tag received. No case falls through to the next.
      switch(localizedLayoutId) {
        case  1: {
          // The constant is the receiver of equals, so a tag of any other type, such as an
          // Integer, compares false and leads to the throw.
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          // The message concatenates the tag's toString. Example: the tag
          // "layout/activity_guide_1" gives "The tag for activity_guide is invalid. Received:
          // layout/activity_guide_1".
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_guide_page_0".equals(tag)) {
            return new ActivityGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_page is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/apps_of_category_fragment_0".equals(tag)) {
            return new AppsOfCategoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for apps_of_category_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/categories_fragment_0".equals(tag)) {
            return new CategoriesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for categories_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/download_choice_fragment_0".equals(tag)) {
            return new DownloadChoiceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_choice_fragment is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/download_choice_item_0".equals(tag)) {
            return new DownloadChoiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_choice_item is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/download_choice_tab_fragment_0".equals(tag)) {
            return new DownloadChoiceTabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_choice_tab_fragment is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/downloads_activity_0".equals(tag)) {
            return new DownloadsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for downloads_activity is invalid. Received: " + tag);
        }
        // Case numbers follow the order of the static block, so 10 here is downloads_fragment
        // because the table puts it at 10.
        case  10: {
          if ("layout/downloads_fragment_0".equals(tag)) {
            return new DownloadsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for downloads_fragment is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/exit_app_dialog_0".equals(tag)) {
            return new ExitAppDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exit_app_dialog is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_download_list_0".equals(tag)) {
            return new FragmentDownloadListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_list is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_download_tab_0".equals(tag)) {
            return new FragmentDownloadTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_tab is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_feed_0".equals(tag)) {
            return new FragmentFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_games_0".equals(tag)) {
            return new FragmentGamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_games is invalid. Received: " + tag);
        }
        // Layout names that already end in a digit still gain the _0 suffix, so the accepted tag
        // is fragment_guide_child_1_0. fragment_guide_child_2 below follows the same rule.
        case  18: {
          if ("layout/fragment_guide_child_1_0".equals(tag)) {
            return new FragmentGuideChild1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide_child_1 is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_guide_child_2_0".equals(tag)) {
            return new FragmentGuideChild2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide_child_2 is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_home_feed_0".equals(tag)) {
            return new FragmentHomeFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_feed is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_site_sort_0".equals(tag)) {
            return new FragmentSiteSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_sort is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/games_of_category_fragment_0".equals(tag)) {
            return new GamesOfCategoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for games_of_category_fragment is invalid. Received: " + tag);
        }
        // item_download and item_download_list are separate layouts with separate tags. equals
        // needs the whole string, so "layout/item_download_0" never matches case 25.
        case  24: {
          if ("layout/item_download_0".equals(tag)) {
            return new ItemDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_download_list_0".equals(tag)) {
            return new ItemDownloadListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_list is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/navigation_fragment_0".equals(tag)) {
            return new NavigationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_fragment is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/navigation_search_fragment_0".equals(tag)) {
            return new NavigationSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_search_fragment is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/search_fragment_0".equals(tag)) {
            return new SearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
        }
        // This is the last case. It and the table's highest index must change together when
        // layouts are added or removed.
        case  29: {
          if ("layout/splash_fragment_0".equals(tag)) {
            return new SplashFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id has no positive index in the table, which includes layoutId 0.
    // Every listed index has a case that returns or throws.
    return null;
  }

  /**
   * Variant for a binding whose root is several views. It reads only views[0].
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup, which keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = resourceIdToIndex.get(layoutId);
    // For a known layout, only the first view's tag is checked, and it must be non-null. No case
    // builds a binding from several views here, so the method returns null whenever it does not
    // throw.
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
    // A null tag gives 0, the same answer as a tag missing from the table, so null tags and
    // unknown tags are not told apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_home_0" gives R.layout.fragment_home. HashMap.get returns null for
    // an absent key, and the null check below keeps the unboxing from throwing; unknown tags give
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Inverse of the InnerBrLookup table: it turns a binding variable id into its name by a plain
   * lookup, with no fallback text.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4, and that null is returned to the
    // caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Binding variable ids 0 to 4 and their names. The ids are the SparseArray keys, and the
   * capacity 5 equals the entries put below.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "source");
      sKeys.put(3, "video");
      sKeys.put(4, "viewmodel");
    }
  }

  /**
   * Maps a tag string to a layout resource id, the reverse of the tag checks in getDataBinder.
   * Each key must equal the string accepted by the matching case, so renaming a layout means
   * changing both places.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Keys keep the "layout/" prefix and the "_0" suffix. getLayoutId looks up the whole tag as
      // it is, without trimming either part.
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_guide_page_0", R.layout.activity_guide_page);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/apps_of_category_fragment_0", R.layout.apps_of_category_fragment);
      sKeys.put("layout/categories_fragment_0", R.layout.categories_fragment);
      sKeys.put("layout/download_choice_fragment_0", R.layout.download_choice_fragment);
      sKeys.put("layout/download_choice_item_0", R.layout.download_choice_item);
      sKeys.put("layout/download_choice_tab_fragment_0", R.layout.download_choice_tab_fragment);
      sKeys.put("layout/downloads_activity_0", R.layout.downloads_activity);
      sKeys.put("layout/downloads_fragment_0", R.layout.downloads_fragment);
      sKeys.put("layout/exit_app_dialog_0", R.layout.exit_app_dialog);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_download_list_0", R.layout.fragment_download_list);
      sKeys.put("layout/fragment_download_tab_0", R.layout.fragment_download_tab);
      sKeys.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
      sKeys.put("layout/fragment_feed_0", R.layout.fragment_feed);
      sKeys.put("layout/fragment_games_0", R.layout.fragment_games);
      sKeys.put("layout/fragment_guide_child_1_0", R.layout.fragment_guide_child_1);
      sKeys.put("layout/fragment_guide_child_2_0", R.layout.fragment_guide_child_2);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_feed_0", R.layout.fragment_home_feed);
      sKeys.put("layout/fragment_site_sort_0", R.layout.fragment_site_sort);
      sKeys.put("layout/games_of_category_fragment_0", R.layout.games_of_category_fragment);
      sKeys.put("layout/item_download_0", R.layout.item_download);
      sKeys.put("layout/item_download_list_0", R.layout.item_download_list);
      sKeys.put("layout/navigation_fragment_0", R.layout.navigation_fragment);
      sKeys.put("layout/navigation_search_fragment_0", R.layout.navigation_search_fragment);
      sKeys.put("layout/search_fragment_0", R.layout.search_fragment);
      sKeys.put("layout/splash_fragment_0", R.layout.splash_fragment);
    }
  }
}
