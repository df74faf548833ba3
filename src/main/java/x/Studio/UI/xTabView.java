package x.Studio.UI;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import x.Studio.Kernel.Global;

/**
 * Vertical stack: a 30 dp title strip, a 2 dp cursor line, then the pager filling the rest.
 */
public class xTabView extends LinearLayout {
	public interface OnSubViewPageChangeListener{ void onPageChanged(int CurrentIndex, int lastIndex); }
	public class TabViewOnPageChangeListener implements ViewPager.OnPageChangeListener {
		private int TabCurrentIndex = 0;
		private int TabLastIndex = 0;
		public int GetCurrentIndex(){ return TabCurrentIndex; }
		public int GetLastIndex(){ return TabLastIndex; }
		private TabViewAnimationListener MyTabViewAnimationListener;
		@Override
		public void onPageScrollStateChanged(int arg0){ }
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2){ }
		@Override
		public void onPageSelected(int arg0) {
			// Each tab slot is TabCursorImageWidth + 2 * TabCursorOffset wide, e.g. 120 + 2 * 120
			// = 360 px with three tabs on a 1080 px screen; toX for tab 2 is 720.
			Animation animation = new TranslateAnimation(
				TabCurrentIndex * (TabCursorImageWidth + TabCursorOffset * 2),
				arg0 * (TabCursorImageWidth + TabCursorOffset * 2), 0, 0);
			if (MyTabViewAnimationListener == null) MyTabViewAnimationListener = new TabViewAnimationListener();
			animation.setAnimationListener(MyTabViewAnimationListener);
			// Indexes change now, not when the animation ends, so the end listener reads whatever
			// selection is current then.
			TabLastIndex = TabCurrentIndex;
			TabCurrentIndex = arg0;
			// Keeps the cursor at the end position; the animation moves only the drawing, not the
			// view.
			animation.setFillAfter(true);
			animation.setDuration(300);
			TabCursor.startAnimation(animation);
		}
	}
	public class TabViewAnimationListener implements Animation.AnimationListener{
		public void onAnimationStart(Animation arg0){ }
		public void onAnimationRepeat(Animation arg0){ }
		public void onAnimationEnd(Animation arg0){
			if (TabViewPagerOnPageChangeListener != null && TabTextViewList != null 
				&& TabTextViewList.size() > 0) {
				// Every page index must have a title entry, otherwise get throws
				// IndexOutOfBoundsException.
				if (TabTextViewList.get(TabViewPagerOnPageChangeListener.GetLastIndex()) != null)
					TabTextViewList.get(TabViewPagerOnPageChangeListener.GetLastIndex()).setTextColor(TitleTextColor);
				if (TabTextViewList.get(TabViewPagerOnPageChangeListener.GetCurrentIndex()) != null)
					TabTextViewList.get(TabViewPagerOnPageChangeListener.GetCurrentIndex()).setTextColor(TitleTextSelectedColor);
			}
			// The listener gets the current then the last index, both read at animation end.
			if (SubViewPageChangeListener != null) SubViewPageChangeListener.onPageChanged(
				TabViewPagerOnPageChangeListener.GetCurrentIndex(), TabViewPagerOnPageChangeListener.GetLastIndex());
		}
	}
	public class TabViewPagerAdapter extends PagerAdapter {
		public List<View> mListViews;
	    public TabViewPagerAdapter(List<View> mListViews){
	    	this.mListViews = mListViews;
	    }
	    @Override
	    public void destroyItem(View arg0, int arg1, Object arg2) {
	        ((ViewPager) arg0).removeView(mListViews.get(arg1));
	    }
	    @Override
	    public void finishUpdate(View arg0) { }
	    @Override
	    public int getCount() { return mListViews.size(); }
	    @Override
	    public Object instantiateItem(View arg0, int arg1){
	        ((ViewPager) arg0).addView(mListViews.get(arg1), 0);
	        return mListViews.get(arg1);
	    }
	    @Override
	    public boolean isViewFromObject(View arg0, Object arg1){ return arg0 == arg1; }
	    @Override
	    public void restoreState(Parcelable arg0, ClassLoader arg1){ }
	    @Override
	    public Parcelable saveState(){ return null; }
	    @Override
	    public void startUpdate(View arg0){ }
	}
	public class TabViewTitleOnClickListener implements View.OnClickListener {
		private int index = -1;
		public TabViewTitleOnClickListener(int i){ index = i; }
		@Override
		public void onClick(View v) {
			// index counts non-null titles only, so a skipped null title shifts later titles onto
			// earlier pages.
			if (index > -1) TabViewPager.setCurrentItem(index);
		}
	}
	//tab cursor
	private ImageView TabCursor;
	private List<TextView> TabTextViewList;
	private int TabCursorOffset = 0;
	private int TabCursorImageWidth;//Cursor image width
	private int TitleTextColor;
	private int TitleTextSelectedColor;
	//view pager
	private ViewPager TabViewPager;
	private List<View> TabViewList;
	private TabViewOnPageChangeListener TabViewPagerOnPageChangeListener;
	//event
	private OnSubViewPageChangeListener SubViewPageChangeListener;
	
	public xTabView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public xTabView(Context context){
		super(context);
	}
	
	public void InitTabView(DisplayMetrics dm, Drawable TabCursorBackgroud, List<String> TabCursorTitles, 
		int TabCursorTitleTextColor, int TabCursorTitleTextSelectedColor, Drawable CursorImageBackgroud,
		List<View> TabViews, Drawable ViewContainerBackgroud){
		this.setOrientation(LinearLayout.VERTICAL);
		/* init tab host */
		LinearLayout Tab = new LinearLayout(super.getContext());
		Tab.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Global.DipToPx(super.getContext(), 30f)));
		if (TabCursorBackgroud != null) Tab.setBackgroundDrawable(TabCursorBackgroud);
		this.addView(Tab);
		/* set titles */
		TitleTextColor = TabCursorTitleTextColor;
		TitleTextSelectedColor = TabCursorTitleTextSelectedColor;
		TabTextViewList = new ArrayList<TextView>();
		TextView tv;
		// One shared LayoutParams with weight 1 gives each title an equal share of the strip
		// width.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		for (String str : TabCursorTitles) {
			if (str != null) {
				tv = new TextView(super.getContext());
				tv.setText(str);
				tv.setLayoutParams(lp);
				tv.setGravity(Gravity.CENTER);
				// The first title starts in the selected color to match page 0.
				tv.setTextColor(TabTextViewList.size() == 0 ? TabCursorTitleTextSelectedColor : TabCursorTitleTextColor);
				tv.setOnClickListener(new TabViewTitleOnClickListener(TabTextViewList.size()));
				TabTextViewList.add(tv);
				Tab.addView(tv);
			}
		}
		TabCursor = new ImageView(super.getContext());
		TabCursor.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Global.DipToPx(super.getContext(), 2f)));
		TabCursor.setScaleType(ImageView.ScaleType.MATRIX);
		TabCursor.setImageDrawable(CursorImageBackgroud);
		this.addView(TabCursor);
		// getIntrinsicWidth returns -1 for drawables without an intrinsic size.
		TabCursorImageWidth = CursorImageBackgroud.getIntrinsicWidth();
		// Centers the cursor in the first slot: (1080 / 3 - 120) / 2 = 120. At least one non-null
		// title is needed, or this divides by zero.
		TabCursorOffset = (int)((dm.widthPixels / TabTextViewList.size() - TabCursorImageWidth) / 2);
		Matrix matrix = new Matrix();
		matrix.postTranslate(TabCursorOffset, 0);
		TabCursor.setImageMatrix(matrix);
		/* init page container */
		TabViewPager = new ViewPager(super.getContext());
		LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tp.weight = 1;
		tp.gravity = Gravity.CENTER;
		TabViewPager.setLayoutParams(tp);
		TabViewPager.setBackgroundDrawable(ViewContainerBackgroud);
		TabViewPager.setPersistentDrawingCache(ViewPager.PERSISTENT_ANIMATION_CACHE);
		this.addView(TabViewPager);
		/* set page content */
		TabViewList = TabViews;
		TabViewPager.setAdapter(new TabViewPagerAdapter(TabViewList));
		TabViewPagerOnPageChangeListener = new TabViewOnPageChangeListener();
		TabViewPager.setOnPageChangeListener(TabViewPagerOnPageChangeListener);
		TabViewPager.setCurrentItem(0);
	}
	
	public View getCurrentSubView(){
		// The index follows onPageSelected, so it changes before the cursor animation finishes.
		return TabViewList.get(TabViewPagerOnPageChangeListener.GetCurrentIndex());
	}
	
	public int getCurrentIndex(){
		return TabViewPagerOnPageChangeListener.GetCurrentIndex();
	}
	
	public void SetOnSubViewPageChangeListener(OnSubViewPageChangeListener OnSubViewPageChangeListener_){
		SubViewPageChangeListener = OnSubViewPageChangeListener_;
	}
}
