/*
 * Resolves data-binding objects for this package's 28 layouts and lists the mappers of other
 * packages as dependencies. A layout resource id is first turned into a local ordinal from 1 to 28
 * through LAYOUT_IDS. That ordinal picks a switch case, and the root view's tag must equal the
 * matching "layout/<name>_0" string before the concrete binding class is built. getLayoutId goes
 * the other way, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a numeric property id into its name through InnerBrLookup. All three
 * tables are static, filled once during class initialization, and only read afterwards.
 */
package com.garrilix.qwcd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.databinding.FragmentLogOutBindingImpl;
import com.garrilix.qwcd.databinding.FragmentToolChargeAnimBindingImpl;
import com.garrilix.qwcd.databinding.ToolAboutUsFragmentBindingImpl;
import com.garrilix.qwcd.databinding.ToolFargmentChargeVideoBindingImpl;
import com.garrilix.qwcd.databinding.ToolFargmentDownloadSoundBindingImpl;
import com.garrilix.qwcd.databinding.ToolFargmentFavoriteSoundBindingImpl;
import com.garrilix.qwcd.databinding.ToolFargmentFavoriteVideoBindingImpl;
import com.garrilix.qwcd.databinding.ToolFargmentSearchAllResultBindingImpl;
import com.garrilix.qwcd.databinding.ToolFargmentSearchSoundResultBindingImpl;
import com.garrilix.qwcd.databinding.ToolFargmentSearchVideoResultBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentBatteryVoiceSettingBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentBatteryVoiceSettingDetailBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentMainBannerDetailBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentMainBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentMusicPlayBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentMusicRankBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentMusicRankDetailBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentMusicSelectedDetailBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentMyFavoriteBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentSearchSoundBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentSoundTypeBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentSoundTypeListBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentUserBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentVideoDetailBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentVideoListBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentVideoTypeBindingImpl;
import com.garrilix.qwcd.databinding.ToolFragmentVideoTypeListBindingImpl;
import com.garrilix.qwcd.databinding.ToolMusicSelectedFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method answers only for this package's own layouts and property ids. Anything unknown
 * yields null or 0 rather than an exception; the only exception is a known layout whose view tag
 * is absent or wrong.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a dense ordinal from 1 to 28, which getDataBinder uses as its
   * switch key. SparseIntArray.get returns 0 for an absent key, so 0 means "not handled here" and
   * no ordinal may be 0. The capacity of 28 is only an initial size and matches the entry count.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(28);

  static {
    // Each ordinal here must equal the case number that builds this layout's binding. Adding a
    // layout needs three matching changes: a new ordinal here, a new case in getDataBinder, and a
    // new tag entry in InnerLayoutIdLookup.
    LAYOUT_IDS.put(R.layout.fragment_log_out, 1);
    LAYOUT_IDS.put(R.layout.fragment_tool_charge_anim, 2);
    LAYOUT_IDS.put(R.layout.tool_about_us_fragment, 3);
    LAYOUT_IDS.put(R.layout.tool_fargment_charge_video, 4);
    LAYOUT_IDS.put(R.layout.tool_fargment_download_sound, 5);
    LAYOUT_IDS.put(R.layout.tool_fargment_favorite_sound, 6);
    LAYOUT_IDS.put(R.layout.tool_fargment_favorite_video, 7);
    LAYOUT_IDS.put(R.layout.tool_fargment_search_all_result, 8);
    LAYOUT_IDS.put(R.layout.tool_fargment_search_sound_result, 9);
    LAYOUT_IDS.put(R.layout.tool_fargment_search_video_result, 10);
    LAYOUT_IDS.put(R.layout.tool_fragment_battery_voice_setting, 11);
    LAYOUT_IDS.put(R.layout.tool_fragment_battery_voice_setting_detail, 12);
    LAYOUT_IDS.put(R.layout.tool_fragment_main, 13);
    LAYOUT_IDS.put(R.layout.tool_fragment_main_banner_detail, 14);
    LAYOUT_IDS.put(R.layout.tool_fragment_music_play, 15);
    LAYOUT_IDS.put(R.layout.tool_fragment_music_rank, 16);
    LAYOUT_IDS.put(R.layout.tool_fragment_music_rank_detail, 17);
    LAYOUT_IDS.put(R.layout.tool_fragment_music_selected_detail, 18);
    LAYOUT_IDS.put(R.layout.tool_fragment_my_favorite, 19);
    LAYOUT_IDS.put(R.layout.tool_fragment_search_sound, 20);
    LAYOUT_IDS.put(R.layout.tool_fragment_sound_type, 21);
    LAYOUT_IDS.put(R.layout.tool_fragment_sound_type_list, 22);
    LAYOUT_IDS.put(R.layout.tool_fragment_user, 23);
    LAYOUT_IDS.put(R.layout.tool_fragment_video_detail, 24);
    LAYOUT_IDS.put(R.layout.tool_fragment_video_list, 25);
    LAYOUT_IDS.put(R.layout.tool_fragment_video_type, 26);
    LAYOUT_IDS.put(R.layout.tool_fragment_video_type_list, 27);
    LAYOUT_IDS.put(R.layout.tool_music_selected_fragment, 28);
  }

  /**
   * Returns fresh instances of seven mappers from other packages on every call, so layouts and ids
   * this class does not know have other mappers to resolve them. The list capacity of 7 matches
   * the number of adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.walk.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. Example: R.layout.tool_fragment_main maps to
   * ordinal 13, and case 13 expects the tag "layout/tool_fragment_main_0" on the view; with that
   * tag it returns a new ToolFragmentMainBindingImpl. A layout id missing from LAYOUT_IDS gets 0
   * and falls through to null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Only ordinals above zero belong here. The tag is read only after this check, so views of
    // layouts this mapper does not know are never inspected.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root view throws instead of returning null. This keeps a
      // missing tag distinct from the null that means "layout not handled here".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares a String literal with equals, so a tag object that is not a String
      // never matches. Such a tag reaches the IllegalArgumentException, and its toString text goes
      // into the message.
      switch(localizedLayoutId) {
        case  1: {
          // The expected tag must match exactly, including the _0 suffix; any other name or suffix
          // reaches the throw below.
          if ("layout/fragment_log_out_0".equals(tag)) {
            return new FragmentLogOutBindingImpl(component, view);
          }
          // Reached when the ordinal is known but the tag names a different layout, for example a
          // view tagged "layout/tool_fragment_user_0" passed with R.layout.fragment_log_out.
          throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_tool_charge_anim_0".equals(tag)) {
            return new FragmentToolChargeAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charge_anim is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/tool_about_us_fragment_0".equals(tag)) {
            return new ToolAboutUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_about_us_fragment is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/tool_fargment_charge_video_0".equals(tag)) {
            return new ToolFargmentChargeVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_charge_video is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/tool_fargment_download_sound_0".equals(tag)) {
            return new ToolFargmentDownloadSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_download_sound is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/tool_fargment_favorite_sound_0".equals(tag)) {
            return new ToolFargmentFavoriteSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_favorite_sound is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/tool_fargment_favorite_video_0".equals(tag)) {
            return new ToolFargmentFavoriteVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_favorite_video is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/tool_fargment_search_all_result_0".equals(tag)) {
            return new ToolFargmentSearchAllResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_search_all_result is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/tool_fargment_search_sound_result_0".equals(tag)) {
            return new ToolFargmentSearchSoundResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_search_sound_result is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/tool_fargment_search_video_result_0".equals(tag)) {
            return new ToolFargmentSearchVideoResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_search_video_result is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/tool_fragment_battery_voice_setting_0".equals(tag)) {
            return new ToolFragmentBatteryVoiceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_battery_voice_setting is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/tool_fragment_battery_voice_setting_detail_0".equals(tag)) {
            return new ToolFragmentBatteryVoiceSettingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_battery_voice_setting_detail is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/tool_fragment_main_0".equals(tag)) {
            return new ToolFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/tool_fragment_main_banner_detail_0".equals(tag)) {
            return new ToolFragmentMainBannerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main_banner_detail is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/tool_fragment_music_play_0".equals(tag)) {
            return new ToolFragmentMusicPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_play is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/tool_fragment_music_rank_0".equals(tag)) {
            return new ToolFragmentMusicRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_rank is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/tool_fragment_music_rank_detail_0".equals(tag)) {
            return new ToolFragmentMusicRankDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_rank_detail is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/tool_fragment_music_selected_detail_0".equals(tag)) {
            return new ToolFragmentMusicSelectedDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_selected_detail is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/tool_fragment_my_favorite_0".equals(tag)) {
            return new ToolFragmentMyFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_my_favorite is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/tool_fragment_search_sound_0".equals(tag)) {
            return new ToolFragmentSearchSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_search_sound is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/tool_fragment_sound_type_0".equals(tag)) {
            return new ToolFragmentSoundTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_sound_type is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/tool_fragment_sound_type_list_0".equals(tag)) {
            return new ToolFragmentSoundTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_sound_type_list is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/tool_fragment_user_0".equals(tag)) {
            return new ToolFragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_user is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/tool_fragment_video_detail_0".equals(tag)) {
            return new ToolFragmentVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_detail is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/tool_fragment_video_list_0".equals(tag)) {
            return new ToolFragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_list is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/tool_fragment_video_type_0".equals(tag)) {
            return new ToolFragmentVideoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/tool_fragment_video_type_list_0".equals(tag)) {
            return new ToolFragmentVideoTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type_list is invalid. Received: " + tag);
        }
        // Case 28 is the highest ordinal in LAYOUT_IDS, so every stored ordinal has a case above
        // it.
        case  28: {
          if ("layout/tool_music_selected_fragment_0".equals(tag)) {
            return new ToolMusicSelectedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_music_selected_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id missing from LAYOUT_IDS, and never for a known one, since each
    // known case either returns or throws.
    return null;
  }

  /**
   * Reverse of the switch above: it turns a view tag such as "layout/tool_fragment_main_0" back
   * into R.layout.tool_fragment_main. A null or unknown tag gives 0, the same value LAYOUT_IDS
   * uses for "not handled here".
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null skips loading InnerLayoutIdLookup. Without this check a null tag
    // would still yield 0, because no null key is stored.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the map is built on demand
    // rather than when this class loads. An unknown tag returns null from the map, and the next
    // line guards the unboxing against it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array and also on every path that does
   * not throw. A known layout only triggers a tag check on views[0], while an unknown one skips
   * that check entirely.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a numeric property id into its name: 12 gives "vm" and 0 gives "_all". An id outside 0
   * to 13 gets null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class whose table is filled when convertBrIdToString first touches it, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys run densely from 0 to 13, matching the initial capacity of 14. Each id must stay paired
     * with the property name it was given.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDes");
      sKeys.put(5, "errorDescription");
      sKeys.put(6, "index");
      sKeys.put(7, "isOpen");
      sKeys.put(8, "item");
      sKeys.put(9, "resource");
      sKeys.put(10, "type");
      sKeys.put(11, "userRankBean");
      sKeys.put(12, "vm");
      sKeys.put(13, "withdrawWay");
    }
  }

  /**
   * Holder for the tag-to-layout map, loaded on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must be exactly the same strings the switch in getDataBinder compares against.
     * Otherwise a tag accepted there would map to 0 here, or the reverse.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      sKeys.put("layout/fragment_log_out_0", R.layout.fragment_log_out);
      sKeys.put("layout/fragment_tool_charge_anim_0", R.layout.fragment_tool_charge_anim);
      sKeys.put("layout/tool_about_us_fragment_0", R.layout.tool_about_us_fragment);
      sKeys.put("layout/tool_fargment_charge_video_0", R.layout.tool_fargment_charge_video);
      sKeys.put("layout/tool_fargment_download_sound_0", R.layout.tool_fargment_download_sound);
      sKeys.put("layout/tool_fargment_favorite_sound_0", R.layout.tool_fargment_favorite_sound);
      sKeys.put("layout/tool_fargment_favorite_video_0", R.layout.tool_fargment_favorite_video);
      sKeys.put("layout/tool_fargment_search_all_result_0", R.layout.tool_fargment_search_all_result);
      sKeys.put("layout/tool_fargment_search_sound_result_0", R.layout.tool_fargment_search_sound_result);
      sKeys.put("layout/tool_fargment_search_video_result_0", R.layout.tool_fargment_search_video_result);
      sKeys.put("layout/tool_fragment_battery_voice_setting_0", R.layout.tool_fragment_battery_voice_setting);
      sKeys.put("layout/tool_fragment_battery_voice_setting_detail_0", R.layout.tool_fragment_battery_voice_setting_detail);
      sKeys.put("layout/tool_fragment_main_0", R.layout.tool_fragment_main);
      sKeys.put("layout/tool_fragment_main_banner_detail_0", R.layout.tool_fragment_main_banner_detail);
      sKeys.put("layout/tool_fragment_music_play_0", R.layout.tool_fragment_music_play);
      sKeys.put("layout/tool_fragment_music_rank_0", R.layout.tool_fragment_music_rank);
      sKeys.put("layout/tool_fragment_music_rank_detail_0", R.layout.tool_fragment_music_rank_detail);
      sKeys.put("layout/tool_fragment_music_selected_detail_0", R.layout.tool_fragment_music_selected_detail);
      sKeys.put("layout/tool_fragment_my_favorite_0", R.layout.tool_fragment_my_favorite);
      sKeys.put("layout/tool_fragment_search_sound_0", R.layout.tool_fragment_search_sound);
      sKeys.put("layout/tool_fragment_sound_type_0", R.layout.tool_fragment_sound_type);
      sKeys.put("layout/tool_fragment_sound_type_list_0", R.layout.tool_fragment_sound_type_list);
      sKeys.put("layout/tool_fragment_user_0", R.layout.tool_fragment_user);
      sKeys.put("layout/tool_fragment_video_detail_0", R.layout.tool_fragment_video_detail);
      sKeys.put("layout/tool_fragment_video_list_0", R.layout.tool_fragment_video_list);
      sKeys.put("layout/tool_fragment_video_type_0", R.layout.tool_fragment_video_type);
      sKeys.put("layout/tool_fragment_video_type_list_0", R.layout.tool_fragment_video_type_list);
      sKeys.put("layout/tool_music_selected_fragment_0", R.layout.tool_music_selected_fragment);
    }
  }
}
