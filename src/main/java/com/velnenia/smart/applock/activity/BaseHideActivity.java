/*
 * Holds the shared logic for screens that browse hidden items by group, with a normal mode and an
 * edit mode in which items can be checked, deleted or restored. onCreate lays out and binds the
 * views, then lets the subclass build its adapter in initList. Every later refresh goes through
 * the subclass's loadGroup, with the adapter's current position as the group. Button alpha doubles
 * as an enabled flag: 1.0 is active, and onClick ignores preview, recovery and delete at any other
 * alpha. Back first leaves an open group, then edit mode, and only then the screen; the open group
 * survives a state save.
 */
package com.velnenia.smart.applock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velnenia.smart.applock.adapter.BaseSelectAdapter;
import com.velnenia.smart.applock.dialog.ConfirmDialog;
import com.velnenia.smart.applock.ui.BaseActivity;
import com.velnenia.smart.applock.widget.ActionView;
import com.velnenia.smart.applock.widget.BackAction;
import com.velnenia.smart.applock.widget.CloseAction;
import com.obnomex.smart.applock.R;

import java.util.List;

public abstract class BaseHideActivity extends BaseActivity implements BaseSelectAdapter.SelectionListener {
    /**
     * Title shown outside edit mode; editTitleRes is used inside it. The subclass sets both
     * through setTitleRes, and only setEditMode applies them.
     */
    private int titleRes;

    /**
     * The subclass's adapter; it tracks the current and previous group position and the checked
     * items that delete and recovery act on.
     */
    protected BaseSelectAdapter selection;

    protected CheckBox checkAll;
    protected ActionView actionView;
    protected View editButton;
    protected View addButton;
    protected View previewButton;
    protected View deleteButton;
    protected View recoveryButton;
    protected TextView titleText;

    protected View tipsLayout;
    protected TextView tipsText;

    protected int itemNameRes;
    /**
     * Mirrors the last setEditMode call; updateTipsVisibility reads it to keep the empty tips
     * hidden while editing.
     */
    private boolean editMode;

    private int editTitleRes;

    /**
     * Subclasses call this first and then set their title and tips text, which works because
     * bindViews has filled tipsText by then.
     */
    protected void setupLayout() {
        setContentView(R.layout.activity_file_hide);
        bindViews();
    }

    abstract void loadGroup(int position);

    protected void setTitleRes(int title, int editTitle) {
        titleRes = title;
        editTitleRes = editTitle;
    }

    /**
     * Checking an item enters edit mode, passes the item to the adapter, and lights the delete and
     * recovery buttons.
     */
    @Override
    public void onSelectionChanged(BaseSelectAdapter.Checkable item) {
        setEditMode(true);
        selection.selectItem(item);
        onSelectAllChanged(true);
    }

    protected void updateTipsVisibility(List<?> groups, List<?> items) {
        // Either non-empty list counts as content; null and empty lists both count as nothing.
        // With no content, preview is dimmed so onClick ignores it, and the tips show only outside
        // edit mode.
        boolean hasItems = (groups != null && groups.size() > 0)
                || (items != null && items.size() > 0);

        if (hasItems) {
            previewButton.setAlpha(1.0f);
            tipsLayout.setVisibility(View.GONE);
        } else {
            previewButton.setAlpha(0.3f);
            if (editMode) {
                tipsLayout.setVisibility(View.GONE);
            } else {
                tipsLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onSelectAllChanged(boolean checked) {

        // Full alpha lets onClick open the recovery and delete dialogs; at 0.3 taps on them are
        // ignored.
        if (checked) {
            recoveryButton.setAlpha(1.0f);
            deleteButton.setAlpha(1.0f);
        } else {
            recoveryButton.setAlpha(0.3f);
            deleteButton.setAlpha(0.3f);
        }
    }

    abstract void initList();

    protected void setSelectAll(boolean checked) {
        selection.selectAll(checked);
    }

    abstract void openPreview();

    protected void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // The adapter's selection mode follows this flag. handleBack later tells edit mode apart
        // by the CloseAction set here.
        selection.setSelectionMode(editMode);

        if (editMode) {
            previewButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            actionView.setAction(new CloseAction(), ActionView.ROTATE_COUNTER_CLOCKWISE);
            addButton.setVisibility(View.GONE);

            titleText.setText(editTitleRes);
        } else {
            previewButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            actionView.setAction(new BackAction(), ActionView.ROTATE_CLOCKWISE);
            addButton.setVisibility(View.VISIBLE);

            titleText.setText(titleRes);
        }
    }

    protected abstract void deleteSelected();

    abstract void recoverSelected();

    protected void bindViews() {
        previewButton = findViewById(R.id.pic_hide_btn_preview);
        editButton = findViewById(R.id.pic_hide_btn_edit);
        actionView = (ActionView) findViewById(R.id.btn_back);
        addButton = findViewById(R.id.hide_btn_add);
        recoveryButton = findViewById(R.id.pic_hide_img_recovery);
        deleteButton = findViewById(R.id.pic_hide_img_del);
        titleText = (TextView) findViewById(R.id.file_hide_txt_title);
        tipsText = (TextView) findViewById(R.id.file_bottom_txt_tips);
        tipsLayout = findViewById(R.id.file_bottom_layout_tips);
        checkAll = (CheckBox) findViewById(R.id.item_file_checkbox);

        // The checkbox may be missing from the layout, so the listener is attached only when it is
        // found.
        if (checkAll != null) {
            checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    setSelectAll(isChecked);
                }
            });
        }
    }

    protected void showDeleteDialog() {
        String title = getString(R.string.file_dialog_del);
        // The title is the delete prefix followed by the item noun; the message is the noun
        // followed by the question text.
        title += getString(itemNameRes);

        String msg = getString(itemNameRes);
        msg += getString(R.string.file_dialog_del_missage);
        final ConfirmDialog verificationDialog = new ConfirmDialog(this, title, msg);
        verificationDialog.setAcceptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete first, then leave edit mode, then reload, so the reloaded list shows the
                // post-delete state without selection mode.
                deleteSelected();
                setEditMode(false);
                reloadList();
            }
        });
        verificationDialog.setCancelButton(getString(R.string.lock_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verificationDialog.dismiss();
            }
        });
        verificationDialog.show();
        verificationDialog.getAcceptButton().setText(getString(R.string.lock_ok));
    }

    protected void showRecoveryDialog() {
        String title = getString(R.string.file_dialog_recovery);
        title += getString(itemNameRes);

        String msg = getString(itemNameRes);
        msg += getString(R.string.file_dialog_recovery_missage);

        final ConfirmDialog verificationDialog = new ConfirmDialog(this,
                title, msg);
        verificationDialog.setAcceptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recoverSelected();
                setEditMode(false);
                reloadList();
            }
        });
        verificationDialog.setCancelButton(getString(R.string.lock_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verificationDialog.dismiss();
                    }
                });
        verificationDialog.show();
        verificationDialog.getAcceptButton().setText(getString(R.string.lock_ok));
    }

    protected boolean handleBack() {
        boolean res = false;

        // hasNoPosition being false means a group is open, so back returns to the adapter's
        // previous position. Otherwise back only closes edit mode, recognised by the CloseAction
        // icon. Returning false tells the caller to let the screen close.
        if (!selection.hasNoPosition()) {
            loadGroup(selection.getLastPosition());
            res = true;
        } else {

            if (actionView.getAction() instanceof CloseAction) {
                setEditMode(false);
                res = true;
            }
        }

        return res;
    }

    /**
     * Reloads whatever group the adapter shows now; used after delete, recovery, state restore and
     * resume.
     */
    protected void reloadList() {
        loadGroup(selection.getPosition());
    }

    @Override
    public void onBackPressed() {
        // The back key steps out of a group or edit mode first, like the back button.
        if (!handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                if (!handleBack()) {
                    finish();
                }
                break;
            // title edit
            case R.id.pic_hide_btn_preview:
                // Preview enters edit mode only while enabled, that is while the list has content.
                if (previewButton.getAlpha() == 1.0f) {
                    setEditMode(true);
                }
                break;
            // title ok
            case R.id.pic_hide_btn_edit:
                setEditMode(false);
                break;

            case R.id.item_file_checkbox:
                setSelectAll(checkAll.isChecked());
                break;

            case R.id.pic_hide_img_recovery:
                if (v.getAlpha() == 1.0f) {
                    showRecoveryDialog();
                }
                break;

            case R.id.pic_hide_img_del:
                if (v.getAlpha() == 1.0f) {
                    showDeleteDialog();
                }
                break;

            case R.id.hide_btn_add:
                openPreview();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and views must exist before initList looks up the list view and builds the
        // adapter.
        setupLayout();
        initList();

    }

    @Override
    protected void onDestroy() {
        // selection is still null if the activity ends before initList ran.
        if (selection != null) {
            selection.reset();
        }

        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only when a group was open at save time is the adapter cleared and that group loaded;
        // otherwise the current position is reloaded. This runs between onStart and onResume, so
        // onResume's reload follows it.
        boolean restore = savedInstanceState.getBoolean("save");

        if (restore) {
            int position = savedInstanceState.getInt("groupID");
            selection.reset();
            loadGroup(position);
        } else {
            reloadList();
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen drops edit mode, unchecks check-all (firing
        // setSelectAll(false) if it was checked) and dims delete and recovery before reloading, so
        // no selection outlives a trip to the preview screen.
        setEditMode(false);
        checkAll.setChecked(false);
        onSelectAllChanged(false);
        reloadList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        boolean save = !selection.hasNoPosition();

        outState.putBoolean("save", save);

        // the group id is read back only when "save" is set
        if (save) {
            outState.putInt("groupID", selection.getPosition());
        }
        super.onSaveInstanceState(outState);
    }

}
