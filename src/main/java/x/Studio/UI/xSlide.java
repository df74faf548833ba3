package x.Studio.UI;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Binds a list of page views to a ViewPager and builds one dot per page in the indicator group.
 */
public class xSlide {
	public class xSlidePageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return PageViews.size();
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are the views themselves, so identity comparison is enough.
			return arg0 == arg1;
		}
		
		@Override
		@Deprecated
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(PageViews.get(position));
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(PageViews.get(position));
			return PageViews.get(position);
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}
		
		@Override
		public Parcelable saveState() {
			return null;
		}
		
		@Override
		public void startUpdate(View container) {
			
		}
		
		@Override
		public void finishUpdate(View container) {
			
		}
	}
	//page change listener
	class xSlidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			if (ImageViewsOfIndicator != null) { 
				for (int i = 0; i < ImageViewsOfIndicator.length; i++) {
					// position must be below the dot count, which was fixed at construction from
					// the page count.
					ImageViewsOfIndicator[position].setBackgroundResource(ResIdOfIndicatorFocused);
					if (position != i) ImageViewsOfIndicator[i].setBackgroundResource(ResIdOfIndicator);
				}
			}
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	
	ArrayList<View> PageViews;
	ViewPager Pager;
	ImageView[] ImageViewsOfIndicator;
	ViewGroup IndicatorViewGroup;
	int ResIdOfIndicatorFocused;
	int ResIdOfIndicator;
	private Context context;
	public xSlide(Context context, ArrayList<View> pageViews, ViewGroup indicatorViewGroup, ViewPager pager,
		int resIdOfIndicatorFocused, int resIdOfIndicator) {
		this.context = context;
		PageViews = pageViews;
		IndicatorViewGroup = indicatorViewGroup;
		Pager = pager;
		ResIdOfIndicatorFocused = resIdOfIndicatorFocused;
		ResIdOfIndicator = resIdOfIndicator;
		if (IndicatorViewGroup != null) {
			// Dots are sized to the page count at construction; pages added later get no dot.
			ImageViewsOfIndicator = new ImageView[PageViews.size()];
			for (int i = 0; i < PageViews.size(); i ++) {
				ImageView imageView = new ImageView(this.context);
				// 20 by 20 in pixels, not dp.
				imageView.setLayoutParams(new ViewGroup.LayoutParams(20,20));
				imageView.setPadding(20, 0, 20, 0);
				ImageViewsOfIndicator[i] = imageView;
				// The first dot starts focused, matching the pager's initial page 0.
				if (i == 0) ImageViewsOfIndicator[i].setBackgroundResource(ResIdOfIndicatorFocused);
				else ImageViewsOfIndicator[i].setBackgroundResource(ResIdOfIndicator);
				IndicatorViewGroup.addView(ImageViewsOfIndicator[i]);
			}
		}
		Pager.setAdapter(new xSlidePageAdapter());
		Pager.setOnPageChangeListener(new xSlidePageChangeListener());
	}
	
	public void destroy() {
		context = null;
		// PageViews is the caller's own list, so clear empties it for the caller too.
		if (PageViews != null) PageViews.clear();
		PageViews = null;
		if (Pager != null) Pager.destroyDrawingCache();
		Pager = null;
		ImageViewsOfIndicator = null;
		IndicatorViewGroup = null;
	}
}
