/*
 * Binds the layout R.layout.activity_in_to_file to ten final view fields plus its LinearLayout
 * root. inflate builds the tree and hands its root to bind, and bind can also be called on an
 * existing tree. bind resolves each child by id in a fixed order, and the first missing one ends
 * the search with a NullPointerException naming it, so a returned binding never holds null. The
 * ids come from two resource classes: four from this module's R and six from
 * com.example.yihe.book.R, and each must match the ids placed in the inflated layout.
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

public final class ActivityInToFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityInToFileImage;

  @NonNull
  public final ImageView activityInToFileLogo;

  @NonNull
  public final TextView activityInToFileName;

  @NonNull
  public final TextView activityInToFileText;

  @NonNull
  public final TextView activityInToFileText1;

  @NonNull
  public final TextView activityInToFileTitle;

  @NonNull
  public final ImageView intoFileBack;

  @NonNull
  public final TextView intoFileText;

  @NonNull
  public final TextView intoFileText1;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Stores the views bind found and nothing else. Six parameters are TextViews and three are
   * ImageViews, so the argument order in the call from bind must follow this list exactly; a
   * swapped pair would still compile.
   */
  private ActivityInToFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityInToFileImage, @NonNull ImageView activityInToFileLogo,
      @NonNull TextView activityInToFileName, @NonNull TextView activityInToFileText,
      @NonNull TextView activityInToFileText1, @NonNull TextView activityInToFileTitle,
      @NonNull ImageView intoFileBack, @NonNull TextView intoFileText,
      @NonNull TextView intoFileText1, @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityInToFileImage = activityInToFileImage;
    this.activityInToFileLogo = activityInToFileLogo;
    this.activityInToFileName = activityInToFileName;
    this.activityInToFileText = activityInToFileText;
    this.activityInToFileText1 = activityInToFileText1;
    this.activityInToFileTitle = activityInToFileTitle;
    this.intoFileBack = intoFileBack;
    this.intoFileText = intoFileText;
    this.intoFileText1 = intoFileText1;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast the root to, so callers get the concrete type
    // without casting.
    return rootView;
  }

  @NonNull
  public static ActivityInToFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no parent layout params and stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInToFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout's own root, not
    // the parent, which is what bind must receive. Attaching happens by hand next and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_in_to_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInToFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking to this label skips construction and falls through to the error path, carrying the
    // id recorded just before the failed lookup. The local named missingId after the block does
    // not clash with the label, because Java keeps labels and variables apart.
    missingId: {
      // The declared local type fixes the cast of the generic lookup: a view with this id that is
      // not an ImageView throws ClassCastException here instead of yielding null.
      id = R.id.activity_in_to_file_image;
      ImageView activityInToFileImage = ViewBindings.findChildViewById(rootView, id);
      if (activityInToFileImage == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_in_to_file_logo;
      ImageView activityInToFileLogo = ViewBindings.findChildViewById(rootView, id);
      if (activityInToFileLogo == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_in_to_file_name;
      TextView activityInToFileName = ViewBindings.findChildViewById(rootView, id);
      if (activityInToFileName == null) {
        break missingId;
      }

      id = R.id.activity_in_to_file_text;
      TextView activityInToFileText = ViewBindings.findChildViewById(rootView, id);
      if (activityInToFileText == null) {
        break missingId;
      }

      id = R.id.activity_in_to_file_text1;
      TextView activityInToFileText1 = ViewBindings.findChildViewById(rootView, id);
      if (activityInToFileText1 == null) {
        break missingId;
      }

      id = R.id.activity_in_to_file_title;
      TextView activityInToFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityInToFileTitle == null) {
        break missingId;
      }

      // From here on, the lookups use ids from com.example.yihe.book.R. Example: if into_file_text
      // is missing, the first seven lookups succeed, the eighth breaks out, and the message names
      // into_file_text.
      id = com.example.yihe.book.R.id.into_file_back;
      ImageView intoFileBack = ViewBindings.findChildViewById(rootView, id);
      if (intoFileBack == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.into_file_text;
      TextView intoFileText = ViewBindings.findChildViewById(rootView, id);
      if (intoFileText == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.into_file_text1;
      TextView intoFileText1 = ViewBindings.findChildViewById(rootView, id);
      if (intoFileText1 == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast of the root to LinearLayout is the
      // final check.
      return new ActivityInToFileBinding((LinearLayout) rootView, activityInToFileImage,
          activityInToFileLogo, activityInToFileName, activityInToFileText, activityInToFileText1,
          activityInToFileTitle, intoFileBack, intoFileText, intoFileText1, layoutStatusHeight);
    }
    // Converts the numeric id into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if these Resources lack the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
