/*
 * Binds the item_file_type_list layout, a LinearLayout root holding one image view and one text
 * view. inflate builds the tree and passes its root to bind, which checks both ids in order and
 * either returns a binding or throws with the name of the first id it could not find.
 */
package com.example.yihe.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yihe.zhuanzhuandashi.R;

public final class ItemFileTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemFileTypeImage;

  @NonNull
  public final TextView itemFileTypeText;

  /**
   * Private; bind calls it only when both views were found, so neither field is ever null.
   */
  private ItemFileTypeListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemFileTypeImage, @NonNull TextView itemFileTypeText) {
    this.rootView = rootView;
    this.itemFileTypeImage = itemFileTypeImage;
    this.itemFileTypeText = itemFileTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the returned root is this item's LinearLayout even when a parent is
    // passed for layout params.
    View root = inflater.inflate(R.layout.item_file_type_list, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileTypeListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names item_file_type_image.
      id = R.id.item_file_type_image;
      ImageView itemFileTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (itemFileTypeImage == null) {
        break missingId;
      }

      id = R.id.item_file_type_text;
      TextView itemFileTypeText = ViewBindings.findChildViewById(rootView, id);
      if (itemFileTypeText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed.
      return new ItemFileTypeListBinding((LinearLayout) rootView, itemFileTypeImage,
          itemFileTypeText);
    }
    // Builds the error text from the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
