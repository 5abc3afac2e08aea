/*
 * Holds typed references to the views of the fragment_my layout, so callers reach each one without
 * their own lookups. The inflate methods build the view tree from that layout and pass its root to
 * bind. bind looks up every required child by id in a fixed order and either returns a binding
 * with all of them set or throws, naming the first id it could not find. The only state is the set
 * of final view references, so one instance belongs to exactly one inflated tree.
 */
package com.example.yihe.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yihe.zhuanzhuandashi.R;

/**
 * Every public field is final and non-null once an instance exists, because bind reaches the
 * constructor only after each lookup has returned a view.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; a root of another type fails with
   * ClassCastException, but only after all child lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentHeadLayout1;

  @NonNull
  public final LinearLayout fragmentMyBottomSelectLayout2;

  @NonNull
  public final TextView fragmentMyCishu1;

  @NonNull
  public final LinearLayout fragmentMyGuanyu1;

  @NonNull
  public final ImageView fragmentMyHead;

  @NonNull
  public final LinearLayout fragmentMyHeadLayout;

  @NonNull
  public final RelativeLayout fragmentMyHeadLayoutOld1;

  @NonNull
  public final LinearLayout fragmentMyKefu1;

  @NonNull
  public final TextView fragmentMyName;

  @NonNull
  public final TextView fragmentMyTime;

  @NonNull
  public final LinearLayout fragmentMyVip;

  @NonNull
  public final TextView fragmentMyVipTag;

  @NonNull
  public final TextView fragmentMyVipText;

  @NonNull
  public final LinearLayout fragmentMyXieyi1;

  @NonNull
  public final LinearLayout fragmentMyYinsi1;

  /**
   * Declared as a plain View, so a widget of any type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View layoutStatusHeight;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentHeadLayout1,
      @NonNull LinearLayout fragmentMyBottomSelectLayout2, @NonNull TextView fragmentMyCishu1,
      @NonNull LinearLayout fragmentMyGuanyu1, @NonNull ImageView fragmentMyHead,
      @NonNull LinearLayout fragmentMyHeadLayout,
      @NonNull RelativeLayout fragmentMyHeadLayoutOld1, @NonNull LinearLayout fragmentMyKefu1,
      @NonNull TextView fragmentMyName, @NonNull TextView fragmentMyTime,
      @NonNull LinearLayout fragmentMyVip, @NonNull TextView fragmentMyVipTag,
      @NonNull TextView fragmentMyVipText, @NonNull LinearLayout fragmentMyXieyi1,
      @NonNull LinearLayout fragmentMyYinsi1, @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.fragmentHeadLayout1 = fragmentHeadLayout1;
    this.fragmentMyBottomSelectLayout2 = fragmentMyBottomSelectLayout2;
    this.fragmentMyCishu1 = fragmentMyCishu1;
    this.fragmentMyGuanyu1 = fragmentMyGuanyu1;
    this.fragmentMyHead = fragmentMyHead;
    this.fragmentMyHeadLayout = fragmentMyHeadLayout;
    this.fragmentMyHeadLayoutOld1 = fragmentMyHeadLayoutOld1;
    this.fragmentMyKefu1 = fragmentMyKefu1;
    this.fragmentMyName = fragmentMyName;
    this.fragmentMyTime = fragmentMyTime;
    this.fragmentMyVip = fragmentMyVip;
    this.fragmentMyVipTag = fragmentMyVipTag;
    this.fragmentMyVipText = fragmentMyVipText;
    this.fragmentMyXieyi1 = fragmentMyXieyi1;
    this.fragmentMyYinsi1 = fragmentMyYinsi1;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  /**
   * Returns the same root object that bind received, so placing it in a container shows the tree
   * these fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container, which suits a caller
   * that places the view later.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the inflater returns the
    // layout's own top view rather than the parent; a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * The search stops at the first gap: if the second and fifth lookups would both fail, only the
   * second id's name appears in the error.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.fragment_head_layout1;
      LinearLayout fragmentHeadLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeadLayout1 == null) {
        break missingId;
      }

      id = R.id.fragment_my_bottom_select_layout2;
      LinearLayout fragmentMyBottomSelectLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyBottomSelectLayout2 == null) {
        break missingId;
      }

      // From here on the ids come from com.example.yihe.book.R instead of this package's R;
      // fragment_my_head_layout below is the one later lookup that uses the local R again.
      id = com.example.yihe.book.R.id.fragment_my_cishu1;
      TextView fragmentMyCishu1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyCishu1 == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.fragment_my_guanyu1;
      LinearLayout fragmentMyGuanyu1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyGuanyu1 == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.fragment_my_head;
      ImageView fragmentMyHead = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyHead == null) {
        break missingId;
      }

      id = R.id.fragment_my_head_layout;
      LinearLayout fragmentMyHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyHeadLayout == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.fragment_my_head_layout_old1;
      RelativeLayout fragmentMyHeadLayoutOld1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyHeadLayoutOld1 == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.fragment_my_kefu1;
      LinearLayout fragmentMyKefu1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyKefu1 == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.fragment_my_name;
      TextView fragmentMyName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyName == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.fragment_my_time;
      TextView fragmentMyTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyTime == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.fragment_my_vip;
      LinearLayout fragmentMyVip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyVip == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.fragment_my_vip_tag;
      TextView fragmentMyVipTag = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyVipTag == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.fragment_my_vip_text;
      TextView fragmentMyVipText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyVipText == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.fragment_my_xieyi1;
      LinearLayout fragmentMyXieyi1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyXieyi1 == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.fragment_my_yinsi1;
      LinearLayout fragmentMyYinsi1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyYinsi1 == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have returned a view.
      return new FragmentMyBinding((LinearLayout) rootView, fragmentHeadLayout1,
          fragmentMyBottomSelectLayout2, fragmentMyCishu1, fragmentMyGuanyu1, fragmentMyHead,
          fragmentMyHeadLayout, fragmentMyHeadLayoutOld1, fragmentMyKefu1, fragmentMyName,
          fragmentMyTime, fragmentMyVip, fragmentMyVipTag, fragmentMyVipText, fragmentMyXieyi1,
          fragmentMyYinsi1, layoutStatusHeight);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message reads
    // as text rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only place the failing id is reported, so it is the clue to which layout
    // entry and field have drifted apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
