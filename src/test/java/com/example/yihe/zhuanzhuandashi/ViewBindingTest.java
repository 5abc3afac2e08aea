/*
 * Inflates eight generated view binding classes with one inflater and checks that each binding's
 * field is the very view with the matching id in that binding's own inflated tree. A wrong or
 * missing id in a layout makes that layout's check fail.
 */
package com.example.yihe.zhuanzhuandashi;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;

import com.example.yihe.zhuanzhuandashi.databinding.ActivityFileListBinding;
import com.example.yihe.zhuanzhuandashi.databinding.ActivityFilesOperateBinding;
import com.example.yihe.zhuanzhuandashi.databinding.ActivityInToFileBinding;
import com.example.yihe.zhuanzhuandashi.databinding.FragmentMyBinding;
import com.example.yihe.zhuanzhuandashi.databinding.ItemBuyPackListBinding;
import com.example.yihe.zhuanzhuandashi.databinding.ItemFileTypeListBinding;
import com.example.yihe.zhuanzhuandashi.databinding.ItemFilesList3Binding;
import com.example.yihe.zhuanzhuandashi.databinding.ItemHomeListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {
    @Test
    public void eachBindingBindsItsLayout() {
        // A bare Activity built and set up by Robolectric supplies the context, so only the
        // layouts and their bindings are exercised, not the app's screens.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
        ActivityFileListBinding fileList = ActivityFileListBinding.inflate(inflater);
        // assertSame compares references, so an equal-looking view from another inflation would
        // fail.
        assertSame(fileList.activityFileListRv, fileList.getRoot().findViewById(R.id.activity_file_list_rv));
        ActivityFilesOperateBinding operate = ActivityFilesOperateBinding.inflate(inflater);
        assertSame(operate.activityFilesOperateRv, operate.getRoot().findViewById(R.id.activity_files_operate_rv));
        ActivityInToFileBinding inToFile = ActivityInToFileBinding.inflate(inflater);
        assertSame(inToFile.intoFileBack, inToFile.getRoot().findViewById(R.id.into_file_back));
        FragmentMyBinding my = FragmentMyBinding.inflate(inflater);
        assertSame(my.fragmentMyName, my.getRoot().findViewById(R.id.fragment_my_name));
        ItemBuyPackListBinding buyPack = ItemBuyPackListBinding.inflate(inflater);
        assertSame(buyPack.itemBuyPackListTitle, buyPack.getRoot().findViewById(R.id.item_buy_pack_list_title));
        ItemFileTypeListBinding fileType = ItemFileTypeListBinding.inflate(inflater);
        assertSame(fileType.itemFileTypeText, fileType.getRoot().findViewById(R.id.item_file_type_text));
        ItemFilesList3Binding files = ItemFilesList3Binding.inflate(inflater);
        // This layout's root carries the id, so view binding exposes the root itself as a field;
        // comparing with getRoot checks that directly.
        assertSame(files.itemFilesList1Layout, files.getRoot());
        ItemHomeListBinding home = ItemHomeListBinding.inflate(inflater);
        assertSame(home.itemHomeListTitle, home.getRoot().findViewById(R.id.item_home_list_title));
    }
}
