/*
 * Binds the item_home_list layout, a RelativeLayout root with one title text view, either by
 * inflating it or by binding an existing tree. bind finds the title by id, throws if it is absent,
 * and otherwise wraps the root and the title in a new binding.
 */
package com.example.yihe.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yihe.zhuanzhuandashi.R;

public final class ItemHomeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemHomeListTitle;

  /**
   * Private; bind calls it only once the title has been found, so that field is never null.
   */
  private ItemHomeListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemHomeListTitle) {
    this.rootView = rootView;
    this.itemHomeListTitle = itemHomeListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the item itself even when a parent is
    // given for layout params.
    View root = inflater.inflate(R.layout.item_home_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // The only lookup, so any failure here names item_home_list_title.
      id = R.id.item_home_list_title;
      TextView itemHomeListTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeListTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after the lookup, so a wrong root type gives
      // ClassCastException rather than the missing-view message.
      return new ItemHomeListBinding((RelativeLayout) rootView, itemHomeListTitle);
    }
    // The numeric id becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
