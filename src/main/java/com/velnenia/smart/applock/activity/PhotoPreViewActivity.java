/*
 * Pages full screen through a list of hidden images handed over in the intent, starting at the
 * given index, and lets the user restore or delete the image on screen after a confirmation
 * dialog. Both actions remove the current entry from the adapter's own list, push the shorter list
 * back into the pager, and hand the removed HideImage to AppStore. Because getItemPosition always
 * answers POSITION_NONE, every setImages call makes the pager destroy and rebuild its pages, which
 * keeps them matched to the shifted list. Tapping a photo shows or hides the title bar.
 */
package com.velnenia.smart.applock.activity;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.velnenia.smart.applock.dialog.ConfirmDialog;
import com.velnenia.smart.applock.storage.AppStore;
import com.velnenia.smart.applock.data.HideImage;
import com.velnenia.smart.applock.entity.HideImageExt;
import com.velnenia.smart.applock.ui.BaseActivity;
import com.velnenia.smart.applock.widget.HackyViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obnomex.smart.applock.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreViewActivity extends BaseActivity {

    private ImagePagerAdapter pagerAdapter;

    private ViewPager viewPager;

    protected AppStore imageStore;

    private View titleBar;

    /**
     * The dialog texts join the recovery prefix with the picture noun, and the noun with the
     * question text. Only accepting acts, and it acts on whichever page is current at that moment.
     */
    private void showRecoveryDialog() {
        String title = getString(R.string.file_dialog_recovery);
        title += getString(R.string.pic_preview);

        String msg = getString(R.string.pic_preview);
        msg += getString(R.string.file_dialog_recovery_missage);

        final ConfirmDialog verificationDialog = new ConfirmDialog(this, title, msg);
        verificationDialog.setAcceptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recoverCurrent();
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

    protected void showDeleteDialog() {
        String title = getString(R.string.file_dialog_del);
        title += getString(R.string.pic_preview);

        String msg = getString(R.string.pic_preview);
        msg += getString(R.string.file_dialog_del_missage);
        final ConfirmDialog verificationDialog = new ConfirmDialog(this, title, msg);
        verificationDialog.setAcceptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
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

    /**
     * An empty or missing list does nothing. The entry is removed before the store call. Example:
     * with 3 images on page 2, removal leaves 2 and setCurrentItem(2) is clamped by ViewPager to
     * the last page, 1.
     */
    protected void recoverCurrent() {
        List<HideImageExt> images = pagerAdapter.getImages();
        if (images != null && !images.isEmpty()) {
            int pos = viewPager.getCurrentItem();

            HideImage image = images.remove(pos);
            // Setting the same, now shorter list calls notifyDataSetChanged, which ViewPager needs
            // whenever the page count changes.
            pagerAdapter.setImages(images);
            viewPager.setCurrentItem(pos);
            imageStore.restoreImage(image);

        }
    }

    protected void deleteCurrent() {
        List<HideImageExt> images = pagerAdapter.getImages();
        if (images != null && !images.isEmpty()) {
            int pos = viewPager.getCurrentItem();
            // Same steps as recoverCurrent, ending in deleteImage instead of restoreImage.
            HideImage image = images.remove(pos);
            pagerAdapter.setImages(images);
            viewPager.setCurrentItem(pos);
            imageStore.deleteImage(image);

        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;

            case R.id.pic_hide_img_recovery:
                showRecoveryDialog();
                break;

            case R.id.pic_hide_img_del:
                showDeleteDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file_preview_viewpager);

        // The layout's pager is a HackyViewPager, held here through the plain ViewPager type.
        viewPager = (HackyViewPager) findViewById(R.id.file_preview_viewpager);
        titleBar = findViewById(R.id.viewpage_title);
        imageStore = new AppStore(this);

        // Starts with no pages; the images arrive in onStart.
        pagerAdapter = new ImagePagerAdapter(null);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();

        Intent intent = getIntent();
        // Read on every start: the list comes from "list" and the start page from "id", where -1
        // keeps the pager on its current page.
        ArrayList<HideImageExt> images = intent.getParcelableArrayListExtra("list");
        int startPosition = intent.getIntExtra("id", -1);
        pagerAdapter.setImages(images);
        if (startPosition != -1) {
            viewPager.setCurrentItem(startPosition);
        }
        // The title bar is shown again on each start, even if a tap had hidden it.
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one PhotoView per page on demand and removes it on destroy. It owns the list that
     * recoverCurrent and deleteCurrent edit in place.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<HideImageExt> images;

        /**
         * Never assigned here, so displayImage receives null options.
         */
        DisplayImageOptions displayOptions;

        protected final ImageLoader imageLoader = ImageLoader.getInstance();

        public ImagePagerAdapter(List<HideImageExt> images) {
            this.images = images;
        }

        // 用于设置页面
        public View createPage(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(container.getContext());

            if (images != null) {
                imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(images.get(position).getDisplayName()), imageView, displayOptions);
            }

            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Both a plain click and a PhotoView view tap toggle the title bar between shown and
            // gone.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    titleBar.setVisibility(titleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });

            imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {

                    titleBar.setVisibility(titleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });

            return imageView;
        }

        public List<HideImageExt> getImages() {
            return images;
        }

        public void setImages(List<HideImageExt> images) {
            this.images = images;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager is valid before onStart supplies
            // images.
            return images != null ? images.size() : 0;
        }

        @Override
        public int getItemPosition(Object item) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, as returned by instantiateItem.
            return view == object;
        }
    }
}
