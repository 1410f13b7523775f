/*
 * Resolves data-binding objects for the answer package's layouts (the quiz home with its three
 * includes, the game-task sheet and the ticker row) from their root tag "layout/<name>_0", and
 * names the property ids its bindings use.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.FramentAnswerHomeBindingImpl;
import com.garrilix.answer.databinding.ItemRollingInfoBindingImpl;
import com.garrilix.answer.databinding.LayoutAnswerBgBindingImpl;
import com.garrilix.answer.databinding.LayoutAnswerHomeTopBarBindingImpl;
import com.garrilix.answer.databinding.LayoutAnswerPassProgressBindingImpl;

import java.util.HashMap;

/**
 * The six layouts get local numbers 1 to 6. Number 0 stays free to mean "not found", since
 * SparseIntArray.get returns 0 for a missing key.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGGAMETASK = 1;

  private static final int LAYOUT_FRAMENTANSWERHOME = 2;

  private static final int LAYOUT_ITEMROLLINGINFO = 3;

  private static final int LAYOUT_LAYOUTANSWERBG = 4;

  private static final int LAYOUT_LAYOUTANSWERHOMETOPBAR = 5;

  private static final int LAYOUT_LAYOUTANSWERPASSPROGRESS = 6;

  /**
   * Sized for the six layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_task, LAYOUT_DIALOGGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_answer_home, LAYOUT_FRAMENTANSWERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rolling_info, LAYOUT_ITEMROLLINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_answer_bg, LAYOUT_LAYOUTANSWERBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_answer_home_top_bar, LAYOUT_LAYOUTANSWERHOMETOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_answer_pass_progress, LAYOUT_LAYOUTANSWERPASSPROGRESS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from outside this package maps to 0, so the method goes to the final return and
    // gives null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag throws before any layout is checked, whatever the id.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGGAMETASK: {
          if ("layout/dialog_game_task_0".equals(tag)) {
            return new DialogGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMENTANSWERHOME: {
          // Example: a root inflated from frament_answer_home carries
          // "layout/frament_answer_home_0". Its layoutId maps to 2, the tag matches, and
          // FramentAnswerHomeBindingImpl is built.
          if ("layout/frament_answer_home_0".equals(tag)) {
            return new FramentAnswerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_answer_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROLLINGINFO: {
          if ("layout/item_rolling_info_0".equals(tag)) {
            return new ItemRollingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rolling_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTANSWERBG: {
          if ("layout/layout_answer_bg_0".equals(tag)) {
            return new LayoutAnswerBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_answer_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTANSWERHOMETOPBAR: {
          if ("layout/layout_answer_home_top_bar_0".equals(tag)) {
            return new LayoutAnswerHomeTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_answer_home_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTANSWERPASSPROGRESS: {
          if ("layout/layout_answer_pass_progress_0".equals(tag)) {
            return new LayoutAnswerPassProgressBindingImpl(component, view);
          }
          // Each case either returns a binding or throws, so no known layout reaches the final
          // return.
          throw new IllegalArgumentException("The tag for layout_answer_pass_progress is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has several roots, so this always returns null, even for empty or null
    // arrays.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ten ids have names. Ids in the gaps, such as 1, 3 to 7, 9, 11 and 13, give null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A nested class, so Java builds this table only when a BR id is first converted.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the ten names put in below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "click");
      sKeys.put(8, "item");
      sKeys.put(10, "type");
      sKeys.put(12, "vm");
      sKeys.put(14, "fragment");
      sKeys.put(15, "homeData");
      sKeys.put(16, "proxy");
      sKeys.put(17, "result");
      sKeys.put(18, "retryListener");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same six tags that getDataBinder checks, so getLayoutId and getDataBinder agree on
     * which layouts exist.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/dialog_game_task_0", R.layout.dialog_game_task);
      sKeys.put("layout/frament_answer_home_0", R.layout.frament_answer_home);
      sKeys.put("layout/item_rolling_info_0", R.layout.item_rolling_info);
      sKeys.put("layout/layout_answer_bg_0", R.layout.layout_answer_bg);
      sKeys.put("layout/layout_answer_home_top_bar_0", R.layout.layout_answer_home_top_bar);
      sKeys.put("layout/layout_answer_pass_progress_0", R.layout.layout_answer_pass_progress);
    }
  }
}
