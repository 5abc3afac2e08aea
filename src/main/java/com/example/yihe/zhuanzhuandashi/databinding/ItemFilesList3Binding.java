/*
 * Binds the item_files_list3 layout, a LinearLayout root, to a check box, an image and four text
 * views. inflate builds the tree and passes the root to bind. bind takes the root itself as one
 * field, then looks up the other six ids in order, throwing on the first one absent. The result
 * gives a caller direct access to each view of one inflated row.
 */
package com.example.yihe.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yihe.zhuanzhuandashi.R;

public final class ItemFilesList3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind stores the root here, so this field and getRoot return the same
   * object, and no lookup by an item_files_list1 id ever happens.
   */
  @NonNull
  public final LinearLayout itemFilesList1Layout;

  @NonNull
  public final CheckBox itemFilesList3Check;

  @NonNull
  public final ImageView itemFilesList3Image;

  @NonNull
  public final TextView itemFilesList3Laizi;

  @NonNull
  public final TextView itemFilesList3Name;

  @NonNull
  public final TextView itemFilesList3Size;

  @NonNull
  public final TextView itemFilesList3Time;

  /**
   * Private; reached only from bind once all six looked-up views exist, with rootView and
   * itemFilesList1Layout being the same view.
   */
  private ItemFilesList3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemFilesList1Layout, @NonNull CheckBox itemFilesList3Check,
      @NonNull ImageView itemFilesList3Image, @NonNull TextView itemFilesList3Laizi,
      @NonNull TextView itemFilesList3Name, @NonNull TextView itemFilesList3Size,
      @NonNull TextView itemFilesList3Time) {
    this.rootView = rootView;
    this.itemFilesList1Layout = itemFilesList1Layout;
    this.itemFilesList3Check = itemFilesList3Check;
    this.itemFilesList3Image = itemFilesList3Image;
    this.itemFilesList3Laizi = itemFilesList3Laizi;
    this.itemFilesList3Name = itemFilesList3Name;
    this.itemFilesList3Size = itemFilesList3Size;
    this.itemFilesList3Time = itemFilesList3Time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilesList3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilesList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the root is returned itself; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_files_list3, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilesList3Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Taken straight from the root by a cast, not looked up, so it cannot cause a break; a root
      // that is not a LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout itemFilesList1Layout = (LinearLayout) rootView;

      // The check box is the first lookup, so when several views are absent the error names
      // item_files_list3_check first.
      id = R.id.item_files_list3_check;
      CheckBox itemFilesList3Check = ViewBindings.findChildViewById(rootView, id);
      if (itemFilesList3Check == null) {
        break missingId;
      }

      id = R.id.item_files_list3_image;
      ImageView itemFilesList3Image = ViewBindings.findChildViewById(rootView, id);
      if (itemFilesList3Image == null) {
        break missingId;
      }

      id = R.id.item_files_list3_laizi;
      TextView itemFilesList3Laizi = ViewBindings.findChildViewById(rootView, id);
      if (itemFilesList3Laizi == null) {
        break missingId;
      }

      id = R.id.item_files_list3_name;
      TextView itemFilesList3Name = ViewBindings.findChildViewById(rootView, id);
      if (itemFilesList3Name == null) {
        break missingId;
      }

      id = R.id.item_files_list3_size;
      TextView itemFilesList3Size = ViewBindings.findChildViewById(rootView, id);
      if (itemFilesList3Size == null) {
        break missingId;
      }

      id = R.id.item_files_list3_time;
      TextView itemFilesList3Time = ViewBindings.findChildViewById(rootView, id);
      if (itemFilesList3Time == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as itemFilesList1Layout; both casts
      // target the same object.
      return new ItemFilesList3Binding((LinearLayout) rootView, itemFilesList1Layout,
          itemFilesList3Check, itemFilesList3Image, itemFilesList3Laizi, itemFilesList3Name,
          itemFilesList3Size, itemFilesList3Time);
    }
    // Turns the failing id into its resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
