/*
 * Binds the item_buy_pack_list layout, whose root is a RelativeLayout, to eleven typed child
 * views. The inflate methods build the tree and hand its root to bind. bind looks up each id in
 * the order the fields are declared, stops at the first one that is absent and throws, and
 * otherwise builds the binding through the private constructor. Every id here comes from this
 * package's R. A caller keeps one binding per inflated tree and reads or sets its views through
 * the fields.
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

public final class ItemBuyPackListBinding implements ViewBinding {
  /**
   * The view passed to bind itself; itemBuyPackListLayout, though also a RelativeLayout, is a
   * different reference filled by an id lookup under this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemBuyPackListJiaobiao;

  @NonNull
  public final RelativeLayout itemBuyPackListLayout;

  @NonNull
  public final TextView itemBuyPackListTime;

  @NonNull
  public final TextView itemBuyPackListTitle;

  @NonNull
  public final TextView itemBuyPackListYouhui;

  @NonNull
  public final TextView itemBuyPackListYouhuiUnit;

  @NonNull
  public final TextView itemBuyPackListYuanjia;

  @NonNull
  public final TextView itemBuyPackListYuanjiaText;

  @NonNull
  public final TextView itemBuyPackListZengsong;

  @NonNull
  public final LinearLayout itemBuyPackListZengsongLayout;

  @NonNull
  public final LinearLayout llyMoneyBottom;

  /**
   * Private, so only bind creates instances, and it does so after all eleven views have been
   * found.
   */
  private ItemBuyPackListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemBuyPackListJiaobiao,
      @NonNull RelativeLayout itemBuyPackListLayout, @NonNull TextView itemBuyPackListTime,
      @NonNull TextView itemBuyPackListTitle, @NonNull TextView itemBuyPackListYouhui,
      @NonNull TextView itemBuyPackListYouhuiUnit, @NonNull TextView itemBuyPackListYuanjia,
      @NonNull TextView itemBuyPackListYuanjiaText,
      @NonNull TextView itemBuyPackListZengsong,
      @NonNull LinearLayout itemBuyPackListZengsongLayout,
      @NonNull LinearLayout llyMoneyBottom) {
    this.rootView = rootView;
    this.itemBuyPackListJiaobiao = itemBuyPackListJiaobiao;
    this.itemBuyPackListLayout = itemBuyPackListLayout;
    this.itemBuyPackListTime = itemBuyPackListTime;
    this.itemBuyPackListTitle = itemBuyPackListTitle;
    this.itemBuyPackListYouhui = itemBuyPackListYouhui;
    this.itemBuyPackListYouhuiUnit = itemBuyPackListYouhuiUnit;
    this.itemBuyPackListYuanjia = itemBuyPackListYuanjia;
    this.itemBuyPackListYuanjiaText = itemBuyPackListYuanjiaText;
    this.itemBuyPackListZengsong = itemBuyPackListZengsong;
    this.itemBuyPackListZengsongLayout = itemBuyPackListZengsongLayout;
    this.llyMoneyBottom = llyMoneyBottom;
  }

  /**
   * Returns the same object bind was given, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPackListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container-derived layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case, so the return value is the item's own root even when a
    // parent is given; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.item_buy_pack_list, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A bind failure here leaves the root already added to parent when attaching was requested.
    return bind(root);
  }

  /**
   * Example: if item_buy_pack_list_youhui is absent, the first four lookups succeed, the fifth
   * fails, and the exception names youhui; the six later ids are never checked.
   */
  @NonNull
  public static ItemBuyPackListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.item_buy_pack_list_jiaobiao;
      ImageView itemBuyPackListJiaobiao = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyPackListJiaobiao == null) {
        break missingId;
      }

      id = R.id.item_buy_pack_list_layout;
      RelativeLayout itemBuyPackListLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyPackListLayout == null) {
        break missingId;
      }

      id = R.id.item_buy_pack_list_time;
      TextView itemBuyPackListTime = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyPackListTime == null) {
        break missingId;
      }

      id = R.id.item_buy_pack_list_title;
      TextView itemBuyPackListTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyPackListTitle == null) {
        break missingId;
      }

      id = R.id.item_buy_pack_list_youhui;
      TextView itemBuyPackListYouhui = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyPackListYouhui == null) {
        break missingId;
      }

      id = R.id.item_buy_pack_list_youhui_unit;
      TextView itemBuyPackListYouhuiUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyPackListYouhuiUnit == null) {
        break missingId;
      }

      id = R.id.item_buy_pack_list_yuanjia;
      TextView itemBuyPackListYuanjia = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyPackListYuanjia == null) {
        break missingId;
      }

      id = R.id.item_buy_pack_list_yuanjia_text;
      TextView itemBuyPackListYuanjiaText = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyPackListYuanjiaText == null) {
        break missingId;
      }

      id = R.id.item_buy_pack_list_zengsong;
      TextView itemBuyPackListZengsong = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyPackListZengsong == null) {
        break missingId;
      }

      id = R.id.item_buy_pack_list_zengsong_layout;
      LinearLayout itemBuyPackListZengsongLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemBuyPackListZengsongLayout == null) {
        break missingId;
      }

      // Last lookup; a layout that lacks only this view still fails, after ten successful lookups.
      id = R.id.lly_money_bottom;
      LinearLayout llyMoneyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llyMoneyBottom == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every child is found, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new ItemBuyPackListBinding((RelativeLayout) rootView, itemBuyPackListJiaobiao,
          itemBuyPackListLayout, itemBuyPackListTime, itemBuyPackListTitle, itemBuyPackListYouhui,
          itemBuyPackListYouhuiUnit, itemBuyPackListYuanjia, itemBuyPackListYuanjiaText,
          itemBuyPackListZengsong, itemBuyPackListZengsongLayout, llyMoneyBottom);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
