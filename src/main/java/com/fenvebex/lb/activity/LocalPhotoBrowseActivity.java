/*
 * Shows a swipeable, zoomable pager of image files whose paths arrive as one comma-separated
 * string, starting at a chosen page. initData reads the display size and the intent extras, then
 * splits the string into the paths list. An inner PagerAdapter turns that list into one PhotoView
 * per page, decoded from the file. Tapping a photo and pressing back both put the path list into
 * the intent as a String array extra named "paths", set RESULT_OK and finish. launch() builds the
 * intent with the "index" and "photos" extras that initData reads.
 */
package com.fenvebex.lb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenvebex.cam.R;
import com.message.module.utils.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LocalPhotoBrowseActivity extends LbBaseActivity {

    @BindView(R.id.activity_local_photo_browse_vp)
    ViewPager mViewPager;

    /**
     * The page currently shown, kept up to date by the page-change listener.
     */
    private int index = 0;
    /**
     * The start page from the "index" extra, or 0 when there are no extras.
     */
    private int selected;
    private String[] photoPaths;
    private String photos;
    /**
     * Paths in page order. The adapter's count and bitmaps come from this list, and it is what
     * gets returned on exit.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Screen size in pixels, filled in initData and used as the decode size for each page.
     */
    private int width = 0;
    private int hight = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_photo_browse;
    }

    @Override
    protected void initData() {

        setWindow(R.color.status_bar_color_common);

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.width = dm.widthPixels;
        this.hight = dm.heightPixels;

        // With no extras at all, the pager starts at page 0 and the photo string is empty.
        selected = getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("index");

        photos = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("photos");
        // An empty string leaves photoPaths null and the list empty. Otherwise "a.jpg,b.jpg" gives
        // two pages; split drops trailing empties, so "a.jpg," gives one.
        if(!("").equals(photos)) photoPaths = photos.split(",");
        if (photoPaths != null) {
            for(int i = 0; i < photoPaths.length; i ++) paths.add(photoPaths[i]);
        }


        SamplePagerAdapter adapter = new SamplePagerAdapter();
        mViewPager.setAdapter(adapter);
        // Set after the adapter is attached, so the pages exist when the start position is
        // applied.
        mViewPager.setCurrentItem(selected);

        // index mirrors the start page until the first page change.
        index = selected;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                index = arg0;
            }

        });

    }

    public void setFullScreen() {
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){

            // The list is copied into an array because the result extra is a String[].
            String[] strings = new String[paths.size()];
            for (int i = 0; i < paths.size(); i ++) strings[i] = paths.get(i);
            // The extra is added to the incoming intent, which then carries both the original
            // extras and the paths.
            setResult(RESULT_OK, getIntent().putExtra("paths", strings));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each page is a new PhotoView added to the pager's container, and it is removed again when
     * the pager drops that page.
     */
    class SamplePagerAdapter extends PagerAdapter {

        public SamplePagerAdapter() {

        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            // Passes the screen width and one fifth of its height as the size to PhotoUtil. On a
            // 1080×1920 display that is 1080 by 384.
            photoView.setImageBitmap(PhotoUtil.getBitmapFromFile(paths.get(position), width, hight/5));
            // A tap leaves the browser with the same result as the back key.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    String[] strings = new String[paths.size()];
                    for (int i = 0; i < paths.size(); i ++) strings[i] = paths.get(i);

                    setResult(RESULT_OK, getIntent().putExtra("paths", strings));
                    finish();
                }
            });
            container.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the PhotoView returned by instantiateItem, so it can be removed from the
            // container directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Page keys are the views themselves, so an identity check is enough.
            return arg0 == arg1;
        }

    }

    /**
     * photos is a comma-separated list of file paths, and selected is the page to open first.
     */
    public static void launch(Context context, int selected, String photos) {
        Intent intent = new Intent(context, LocalPhotoBrowseActivity.class);
        intent.putExtra("index", selected);
        intent.putExtra("photos", photos);
        context.startActivity(intent);
    }
}
