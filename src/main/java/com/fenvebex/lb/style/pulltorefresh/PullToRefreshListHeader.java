/*
 * Builds a list header that the owner grows by setting its visible height while the user drags.
 * Its look follows three states: setState swaps between a rotating arrow with hint text and a
 * progress bar, turning the arrow up on entering the ready state and back down on returning to
 * normal. setVisiableHeight resizes the inflated inner container, and getVisiableHeight reads its
 * laid-out height back.
 */
package com.fenvebex.lb.style.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvebex.cam.R;

public class PullToRefreshListHeader extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
	/**
	 * Starts at normal, so a first setState(STATE_NORMAL) returns at once and leaves the views as
	 * inflated.
	 */
	private int mState = STATE_NORMAL;
	private LinearLayout mContainer;
	private ImageView mArrowImageView;
	private ProgressBar mProgressBar;
	private TextView mHintTextView;
	private final int ROTATE_ANIM_DURATION = 180;
	private Animation mRotateUpAnim;
	private Animation mRotateDownAnim;

	public PullToRefreshListHeader(Context paramContext) {
		super(paramContext);
		initView(paramContext);
	}

	public PullToRefreshListHeader(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		initView(paramContext);
	}

	private void initView(Context paramContext) {
		// Height 0 keeps the header collapsed until setVisiableHeight opens it, and bottom gravity
		// keeps the content pinned to the lower edge as it grows.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(paramContext).inflate(
				R.layout.xlistview_header, null);
		addView(mContainer, params);
		setGravity(Gravity.BOTTOM);
		mArrowImageView = ((ImageView) findViewById(R.id.xlistview_header_arrow));
		mHintTextView = ((TextView) findViewById(R.id.xlistview_header_hint_textview));
		mProgressBar = ((ProgressBar) findViewById(R.id.xlistview_header_progressbar));
		// Type 1 is Animation.RELATIVE_TO_SELF, so the arrow pivots on its own centre, and
		// fill-after holds it at -180 or 0 degrees once the 180 ms run ends.
		mRotateUpAnim = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
		mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateUpAnim.setFillAfter(true);
		mRotateDownAnim = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
		mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateDownAnim.setFillAfter(true);
	}

	public void setState(int paramInt) {
		// Repeating the current state does nothing, so calling this on every drag event doesn't
		// restart the arrow animation.
		if (paramInt == mState) {
			return;
		}
		if (paramInt == STATE_REFRESHING) // 显示进度
		{
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mArrowImageView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.INVISIBLE);
		}
		switch (paramInt) {
		case STATE_NORMAL:
			// Only a step back from ready turns the arrow down; coming from refreshing just drops
			// any leftover rotation.
			if (mState == STATE_READY) {
				mArrowImageView.startAnimation(mRotateDownAnim);
			}
			if (mState == STATE_REFRESHING) {
				mArrowImageView.clearAnimation();
			}
			mHintTextView.setText(R.string.pull_to_refresh);
			break;
		case STATE_READY:
			if (mState != STATE_READY) {
				mArrowImageView.clearAnimation();
				mArrowImageView.startAnimation(mRotateUpAnim);
				mHintTextView.setText(R.string.release_to_refresh);
			}
			break;
		case STATE_REFRESHING:
			mHintTextView.setText(R.string.refreshing);
			break;
		default:
		}
		// A value outside the three constants still shows the arrow and is stored as the state.
		mState = paramInt;
	}

	public void setVisiableHeight(int paramInt) {
		int i = paramInt;
		// Negative heights clamp to 0, e.g. a drag offset of -30 leaves the header at height 0.
		if (paramInt < 0) {
			i = 0;
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContainer
				.getLayoutParams();
		params.height = i;
		mContainer.setLayoutParams(params);
	}

	public int getVisiableHeight() {
		// Returns the height from the last layout pass, so it can lag behind a value just passed
		// to setVisiableHeight.
		return mContainer.getHeight();
	}
}
