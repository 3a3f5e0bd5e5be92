/*
 * Lets the user browse external storage from its root and pick files to hide into the group id
 * received from the intent. Each navigation goes from loadPath to loadDirectory, which records
 * currentDir and fills the adapter with FileVault's listing of that path; tapping an entry loads
 * its path. Back, whether from the key or the title button, climbs to the parent directory, and
 * only at the root closes the screen.
 */
package com.velnenia.smart.applock.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velnenia.smart.applock.adapter.FileHideAdapter;
import com.velnenia.smart.applock.bean.ItemCategory;
import com.velnenia.smart.applock.storage.FileVault;
import com.velnenia.smart.applock.entity.NamedItem;
import com.velnenia.smart.applock.StorageUtils;
import com.obnomex.smart.applock.R;

import java.io.File;
import java.util.List;

public class FilePreViewActivity extends BasePreViewActivity implements FileHideAdapter.FileClickListener {
    /**
     * Computed once when the class loads and shared by all instances; handleBack compares paths
     * against it as strings.
     */
    private static String rootPath = StorageUtils.getExternalStoragePath();
    private FileVault fileStore;
    private FileHideAdapter fileAdapter;

    private File currentDir;

    @Override
    void initAdapter() {
        fileStore = new FileVault(this);
        AdapterView listView = (AdapterView) findViewById(R.id.hide_view_list);
        fileAdapter = new FileHideAdapter(this, this, null);
        listView.setAdapter(fileAdapter);

        loadRoot();
    }

    @Override
    public void onFileClick(ItemCategory file) {
        // A null entry sends the browser back to the root.
        if (file != null) {
            loadPath(file.getPath());
        } else {
            loadPath(rootPath);
        }
    }

    // 加载文件列表
    public void loadDirectory(File dir) {

        currentDir = dir;

        List<ItemCategory> itemList = fileStore.listFiles(dir.getPath());

        // An empty or null listing shows an empty list.
        fileAdapter.setItems(NamedItem.fromList(itemList));
    }

    // 读取文件路径
    public void loadPath(String path) {
        Log.i("FilePreViewActivity", "url: " + path);

        loadDirectory(new File(path));
    }

    @Override
    void setupLayout() {
        setContentView(R.layout.activity_file_preview);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        setTitleRes(R.string.file_preview_title_add);
        CheckBox checkAll = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                fileAdapter.selectAll(isChecked);
            }
        });

    }

    @Override
    void hideSelected() {
        for (Object item : fileAdapter.getCheckedItems()) {
            // groupId is narrowed from long to int; it is -1 if the intent had none.
            fileStore.hideFile((ItemCategory) item, (int) groupId);
        }

    }

    @Override
    protected boolean handleBack() {
        boolean result = true;

        // Example: from rootPath/Music/Live, back loads rootPath/Music and returns true. At the
        // root, or before any directory has loaded, the screen finishes and false is returned.
        if (currentDir != null && !currentDir.getPath().equals(rootPath)) {
            loadPath(currentDir.getParent());
        } else {
            finish();
            result = false;
        }

        return result;
    }

    public void loadRoot() {
        loadPath(rootPath);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // true means back only moved up a directory, so the key is consumed. Otherwise finish
            // has already run and the key goes on to the base class.
            if (handleBack()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
