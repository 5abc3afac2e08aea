/*
 * Binds the file-operation layout: inflate builds R.layout.activity_files_operate, and bind
 * resolves its six child views by id, in a fixed order, into final fields next to the LinearLayout
 * root. A missing view stops bind with a NullPointerException naming the first absent id, so every
 * instance holds all six views and no other state.
 */
package com.example.yihe.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yihe.zhuanzhuandashi.R;

public final class ActivityFilesOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityFilesOperateBack;

  @NonNull
  public final TextView activityFilesOperateCheck;

  @NonNull
  public final TextView activityFilesOperateDelete;

  @NonNull
  public final TextView activityFilesOperateFenxiang;

  @NonNull
  public final RecyclerView activityFilesOperateRv;

  @NonNull
  public final View layoutStatusHeight;

  /**
   * Called only from bind after every lookup succeeded. Four parameters are TextViews, so the
   * argument order in that call must match this list; a swap would compile and bind the wrong
   * view.
   */
  private ActivityFilesOperateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityFilesOperateBack, @NonNull TextView activityFilesOperateCheck,
      @NonNull TextView activityFilesOperateDelete, @NonNull TextView activityFilesOperateFenxiang,
      @NonNull RecyclerView activityFilesOperateRv, @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityFilesOperateBack = activityFilesOperateBack;
    this.activityFilesOperateCheck = activityFilesOperateCheck;
    this.activityFilesOperateDelete = activityFilesOperateDelete;
    this.activityFilesOperateFenxiang = activityFilesOperateFenxiang;
    this.activityFilesOperateRv = activityFilesOperateRv;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilesOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilesOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back even when parent is
    // given. It is attached by hand afterwards, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_files_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilesOperateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of this block to the error path; later ids are never
    // checked. For example, if fenxiang is missing, back, check and delete resolve and the fourth
    // lookup ends the search.
    missingId: {
      id = com.example.yihe.book.R.id.activity_files_operate_back;
      TextView activityFilesOperateBack = ViewBindings.findChildViewById(rootView, id);
      if (activityFilesOperateBack == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_files_operate_check;
      TextView activityFilesOperateCheck = ViewBindings.findChildViewById(rootView, id);
      if (activityFilesOperateCheck == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_files_operate_delete;
      TextView activityFilesOperateDelete = ViewBindings.findChildViewById(rootView, id);
      if (activityFilesOperateDelete == null) {
        break missingId;
      }

      // This id comes from this module's R while the others use com.example.yihe.book.R; it must
      // still match the id in the inflated layout.
      id = R.id.activity_files_operate_fenxiang;
      TextView activityFilesOperateFenxiang = ViewBindings.findChildViewById(rootView, id);
      if (activityFilesOperateFenxiang == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_files_operate_rv;
      RecyclerView activityFilesOperateRv = ViewBindings.findChildViewById(rootView, id);
      if (activityFilesOperateRv == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new ActivityFilesOperateBinding((LinearLayout) rootView, activityFilesOperateBack,
          activityFilesOperateCheck, activityFilesOperateDelete, activityFilesOperateFenxiang,
          activityFilesOperateRv, layoutStatusHeight);
    }
    // Looks up the name of the failing id for the message; an id unknown to these Resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
