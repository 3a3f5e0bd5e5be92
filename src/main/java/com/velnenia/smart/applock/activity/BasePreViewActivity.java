/*
 * Shared base for the screens that pick device items and hide them into a group. onCreate runs
 * setupLayout, initAdapter and bindViews in that order, so subclasses can wire view listeners to
 * an adapter that already exists. onStart then reads the target group id from the intent and dims
 * the hide button.
 */
package com.velnenia.smart.applock.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.velnenia.smart.applock.adapter.BaseHideAdapter;
import com.velnenia.smart.applock.data.HideImageDao.HideImageDao;
import com.velnenia.smart.applock.data.HideImageDao.HideImageDaoSession;
import com.velnenia.smart.applock.ui.BaseActivity;
import com.obnomex.smart.applock.R;

public abstract class BasePreViewActivity extends BaseActivity implements
		BaseHideAdapter.CheckAllListener {

	protected long groupId;

	private TextView titleText;
	private View hideButton;

	private HideImageDaoSession hideImageSession = null;

	private HideImageDao hideImageDao = null;

	abstract void initAdapter();

	protected void setTitleRes(int title) {
		titleText.setText(title);
	}

	@Override
	public void onCheckAllChanged(boolean checked) {

		// Alpha marks the hide button as enabled; onClick hides only at full alpha.
		if (checked) {
			hideButton.setAlpha(1.0f);
		} else {
			hideButton.setAlpha(0.3f);
		}
	}

	abstract void setupLayout();

	protected void bindViews() {
		hideButton = findViewById(R.id.preview_btn_hide);
		titleText = (TextView) findViewById(R.id.file_hide_txt_title);
	}

	abstract void hideSelected();

	protected boolean handleBack() {
		finish();
		return true;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {

		case R.id.btn_back:
			handleBack();
			break;

		case R.id.preview_btn_hide:
			if (hideButton.getAlpha() == 1.0f) {
				hideSelected();

				// The screen closes 100 ms later through this thread's message queue rather than
				// inside the click handler.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 100);
			}
			break;
		}

		// super.onclick at the end
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout();
		initAdapter();
		bindViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Read again on every start, defaulting to -1 when the intent has no int under this key.
		groupId = getIntent().getIntExtra("beyondGroupId", -1);
		onCheckAllChanged(false);
	}
}
