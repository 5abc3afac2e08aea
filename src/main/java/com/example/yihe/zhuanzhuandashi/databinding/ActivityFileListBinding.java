/*
 * Wraps the inflated file-list layout, whose root is a LinearLayout, and holds a typed, non-null
 * reference to each of its 28 named child views. Callers use inflate, which builds the tree from
 * R.layout.activity_file_list and passes the root to bind, or call bind directly on a tree they
 * already have. bind looks up every child by id in a fixed order and stops with an exception
 * naming the first id it cannot find, so a constructed binding never holds a null field. The
 * instance keeps no other state and does no work after construction.
 */
package com.example.yihe.zhuanzhuandashi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yihe.zhuanzhuandashi.R;

/**
 * Every public field is final and set once by the private constructor, and bind is the only caller
 * of that constructor, so the fields cannot be reassigned after a binding exists.
 */
public final class ActivityFileListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it is given to LinearLayout
   * only after all lookups succeed, so a root of another class passes every lookup and then fails
   * at that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three RadioButtons (All, Qq, Weixin) and the RadioGroup below are looked up independently
   * by id; nothing here checks that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton activityFileListAll;

  @NonNull
  public final LinearLayout activityFileListAllMerge;

  @NonNull
  public final TextView activityFileListAllMergeText;

  @NonNull
  public final TextView activityFileListAllNumber;

  @NonNull
  public final TextView activityFileListAllfile;

  @NonNull
  public final ImageView activityFileListBack;

  @NonNull
  public final TextView activityFileListDaoru;

  @NonNull
  public final EditText activityFileListEdit;

  @NonNull
  public final LinearLayout activityFileListMergeLayout;

  /**
   * Typed as plain View because bind requests it as View, so a caller needing a subclass method
   * must cast it itself.
   */
  @NonNull
  public final View activityFileListMergeLayoutLine;

  @NonNull
  public final LinearLayout activityFileListNofile;

  @NonNull
  public final LinearLayout activityFileListNofileHint;

  @NonNull
  public final LinearLayout activityFileListNopermission;

  @NonNull
  public final TextView activityFileListPackName;

  @NonNull
  public final RadioButton activityFileListQq;

  @NonNull
  public final RadioGroup activityFileListRadiogroup;

  /**
   * Three RecyclerViews are bound (Rv, Rv1, TypeRv). The binding sets no adapter or layout manager
   * on any of them, so the caller must attach both before a list shows items.
   */
  @NonNull
  public final RecyclerView activityFileListRv;

  @NonNull
  public final RecyclerView activityFileListRv1;

  @NonNull
  public final LinearLayout activityFileListRvLayout;

  @NonNull
  public final View activityFileListRvLine;

  @NonNull
  public final ImageView activityFileListSeek;

  @NonNull
  public final LinearLayout activityFileListSeekLayout;

  @NonNull
  public final TextView activityFileListSetting;

  @NonNull
  public final TextView activityFileListTitle;

  @NonNull
  public final RecyclerView activityFileListTypeRv;

  @NonNull
  public final LinearLayout activityFileListUnzipHint;

  @NonNull
  public final RadioButton activityFileListWeixin;

  /**
   * The same id is bound by the other two classes in this package; each lookup is scoped to its
   * own rootView, so sharing the id across layouts does not mix up their views.
   */
  @NonNull
  public final View layoutStatusHeight;

  private ActivityFileListBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton activityFileListAll, @NonNull LinearLayout activityFileListAllMerge,
      @NonNull TextView activityFileListAllMergeText, @NonNull TextView activityFileListAllNumber,
      @NonNull TextView activityFileListAllfile, @NonNull ImageView activityFileListBack,
      @NonNull TextView activityFileListDaoru, @NonNull EditText activityFileListEdit,
      @NonNull LinearLayout activityFileListMergeLayout,
      @NonNull View activityFileListMergeLayoutLine,
      @NonNull LinearLayout activityFileListNofile,
      @NonNull LinearLayout activityFileListNofileHint,
      @NonNull LinearLayout activityFileListNopermission,
      @NonNull TextView activityFileListPackName, @NonNull RadioButton activityFileListQq,
      @NonNull RadioGroup activityFileListRadiogroup, @NonNull RecyclerView activityFileListRv,
      @NonNull RecyclerView activityFileListRv1, @NonNull LinearLayout activityFileListRvLayout,
      @NonNull View activityFileListRvLine, @NonNull ImageView activityFileListSeek,
      @NonNull LinearLayout activityFileListSeekLayout,
      @NonNull TextView activityFileListSetting, @NonNull TextView activityFileListTitle,
      @NonNull RecyclerView activityFileListTypeRv,
      @NonNull LinearLayout activityFileListUnzipHint,
      @NonNull RadioButton activityFileListWeixin, @NonNull View layoutStatusHeight) {
    this.rootView = rootView;
    this.activityFileListAll = activityFileListAll;
    this.activityFileListAllMerge = activityFileListAllMerge;
    this.activityFileListAllMergeText = activityFileListAllMergeText;
    this.activityFileListAllNumber = activityFileListAllNumber;
    this.activityFileListAllfile = activityFileListAllfile;
    this.activityFileListBack = activityFileListBack;
    this.activityFileListDaoru = activityFileListDaoru;
    this.activityFileListEdit = activityFileListEdit;
    this.activityFileListMergeLayout = activityFileListMergeLayout;
    this.activityFileListMergeLayoutLine = activityFileListMergeLayoutLine;
    this.activityFileListNofile = activityFileListNofile;
    this.activityFileListNofileHint = activityFileListNofileHint;
    this.activityFileListNopermission = activityFileListNopermission;
    this.activityFileListPackName = activityFileListPackName;
    this.activityFileListQq = activityFileListQq;
    this.activityFileListRadiogroup = activityFileListRadiogroup;
    this.activityFileListRv = activityFileListRv;
    this.activityFileListRv1 = activityFileListRv1;
    this.activityFileListRvLayout = activityFileListRvLayout;
    this.activityFileListRvLine = activityFileListRvLine;
    this.activityFileListSeek = activityFileListSeek;
    this.activityFileListSeekLayout = activityFileListSeekLayout;
    this.activityFileListSetting = activityFileListSetting;
    this.activityFileListTitle = activityFileListTitle;
    this.activityFileListTypeRv = activityFileListTypeRv;
    this.activityFileListUnzipHint = activityFileListUnzipHint;
    this.activityFileListWeixin = activityFileListWeixin;
    this.layoutStatusHeight = layoutStatusHeight;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowing the ViewBinding return type from
   * View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and stays detached; the
   * caller must place it itself, for example with setContentView.
   */
  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the root.
   */
  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while still letting a non-null parent
    // supply the root's layout params. With true the inflater would return the parent instead of
    // the layout's own root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_file_list, parent, false);
    if (attachToParent) {
      // The root is added before binding, so if a child id is missing, the root is already inside
      // parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source. The first lookup that returns null leaves the labeled block,
   * so the exception names only that first id even if later ones are also missing. Example: if
   * activity_file_list_edit is absent, the lookups for all, all_merge, all_merge_text, all_number,
   * allfile, back and daoru succeed, the eighth lookup fails, and the message names the edit id.
   */
  @NonNull
  public static ActivityFileListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break to this label skips the constructor call and lands on the error path after the
    // block. The later local variable named missingId does not clash with it, because labels and
    // variables live in separate namespaces.
    missingId: {
      // Most ids here come from com.example.yihe.book.R and a few, such as all_merge_text and
      // seek, from this module's R. Whichever class supplies it, the value must match the id in
      // the inflated layout, or the lookup returns null.
      id = com.example.yihe.book.R.id.activity_file_list_all;
      RadioButton activityFileListAll = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListAll == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type of the local fixes the cast. A view
      // with this id but of another class fails with a ClassCastException at this assignment
      // rather than returning null.
      id = com.example.yihe.book.R.id.activity_file_list_all_merge;
      LinearLayout activityFileListAllMerge = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListAllMerge == null) {
        break missingId;
      }

      id = R.id.activity_file_list_all_merge_text;
      TextView activityFileListAllMergeText = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListAllMergeText == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_all_number;
      TextView activityFileListAllNumber = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListAllNumber == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_allfile;
      TextView activityFileListAllfile = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListAllfile == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_back;
      ImageView activityFileListBack = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListBack == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_daoru;
      TextView activityFileListDaoru = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListDaoru == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_edit;
      EditText activityFileListEdit = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListEdit == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_merge_layout;
      LinearLayout activityFileListMergeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListMergeLayout == null) {
        break missingId;
      }

      id = R.id.activity_file_list_merge_layout_line;
      View activityFileListMergeLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListMergeLayoutLine == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_nofile;
      LinearLayout activityFileListNofile = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListNofile == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_nofile_hint;
      LinearLayout activityFileListNofileHint = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListNofileHint == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_nopermission;
      LinearLayout activityFileListNopermission = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListNopermission == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_packName;
      TextView activityFileListPackName = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListPackName == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_qq;
      RadioButton activityFileListQq = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListQq == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_radiogroup;
      RadioGroup activityFileListRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListRadiogroup == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_rv;
      RecyclerView activityFileListRv = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListRv == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_rv1;
      RecyclerView activityFileListRv1 = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListRv1 == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_rv_layout;
      LinearLayout activityFileListRvLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListRvLayout == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_rv_line;
      View activityFileListRvLine = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListRvLine == null) {
        break missingId;
      }

      id = R.id.activity_file_list_seek;
      ImageView activityFileListSeek = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListSeek == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_seek_layout;
      LinearLayout activityFileListSeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListSeekLayout == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_setting;
      TextView activityFileListSetting = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListSetting == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_title;
      TextView activityFileListTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListTitle == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_type_rv;
      RecyclerView activityFileListTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListTypeRv == null) {
        break missingId;
      }

      id = R.id.activity_file_list_unzip_hint;
      LinearLayout activityFileListUnzipHint = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListUnzipHint == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.activity_file_list_weixin;
      RadioButton activityFileListWeixin = ViewBindings.findChildViewById(rootView, id);
      if (activityFileListWeixin == null) {
        break missingId;
      }

      id = com.example.yihe.book.R.id.layout_status_height;
      View layoutStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusHeight == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null; the cast of the root to LinearLayout
      // is the last check before the binding is built.
      return new ActivityFileListBinding((LinearLayout) rootView, activityFileListAll,
          activityFileListAllMerge, activityFileListAllMergeText, activityFileListAllNumber,
          activityFileListAllfile, activityFileListBack, activityFileListDaoru,
          activityFileListEdit, activityFileListMergeLayout, activityFileListMergeLayoutLine,
          activityFileListNofile, activityFileListNofileHint, activityFileListNopermission,
          activityFileListPackName, activityFileListQq, activityFileListRadiogroup,
          activityFileListRv, activityFileListRv1, activityFileListRvLayout, activityFileListRvLine,
          activityFileListSeek, activityFileListSeekLayout, activityFileListSetting,
          activityFileListTitle, activityFileListTypeRv, activityFileListUnzipHint,
          activityFileListWeixin, layoutStatusHeight);
    }
    // Turns the recorded numeric id into its resource name for the message. If these Resources do
    // not know the id, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view as a NullPointerException, so a caller that wants to recover must
    // catch that type; no binding is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
