/*
 * Builds a title bar by inflating R.layout.view_title into this RelativeLayout and configuring it
 * once in the constructor from the ITitleBar styled attributes. It sets up an optional back
 * button, the title text, and at most one right-hand menu, which is either an icon or a text
 * button with an optional second button. Click handlers are attached during construction but read
 * the listener fields only at click time, so the setter methods can be called at any point
 * afterwards. mRightMenu records which right-hand view was chosen, so later visibility calls act
 * on it.
 */
package com.fenvebex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvebex.cam.R;

public class TitleView extends RelativeLayout
{
	private ImageView mBack;
	private TextView mTitle;
	private ImageView mIconMenu;
	private ImageView mIconMenu2;
	private Button mButtonMenu;
	private Button mButtonMenu2;
	/**
	 * Stays null unless iniMenu shows either the icon menu or the first text button;
	 * setRightMenuVisibility and getmRightMenu depend on this.
	 */
	private View mRightMenu;
	private OnGoBackListener mListener;
	private OnRightMenuListener mRightMenuClickListener;
	private OnRightMenuListener2 mRightMenuClickListener2;

	/**
	 * Set from attributes in the constructor and read by initBackBtn and iniMenu, so those methods
	 * must run after the attributes are read.
	 */
	private boolean isShowBackBtn;
	private boolean isShowIconBtn;
	private boolean isShowMenuBtn;
	private boolean isShowMenuBtn2;

	public TitleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The layout must be inflated before the findViewById calls below, or those lookups find
		// nothing.
		LayoutInflater.from(context).inflate(R.layout.view_title, this);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.ITitleBar, 0, 0);
		try
		{
			// indices into R.styleable.ITitleBar
			isShowBackBtn = a.getBoolean(10, false);
			Drawable backBgDrawable = a.getDrawable(0);
			Drawable backIconDrawable = a.getDrawable(1);

			String titleText = a.getString(15);
			// Pixel offset truncates the converted dimension while pixel size below rounds it, so
			// a value of 14.6px gives 14 here and 15 for the menu.
			int titleTextSize = a.getDimensionPixelOffset(16, 0);
			int titleTextColor = a.getColor(14, 0);

			isShowIconBtn = a.getBoolean(13, false);
			Drawable iconMenuBgDrawable = a.getDrawable(8);
			Drawable iconMenuIconDrawable = a.getDrawable(9);

			isShowMenuBtn = a.getBoolean(11, false);

			String menuText = a.getString(3);
			int menuTextSize = a.getDimensionPixelSize(6, 0);
			int menuTextColor = a.getColor(5, 0);
			Drawable menuBgDrawable = a.getDrawable(2);

			isShowMenuBtn2 = a.getBoolean(12, false);
			String menuText2 = a.getString(4);
			Drawable menuBgDrawable2 = a.getDrawable(7);

			// Called only after every attribute value has been copied into locals, because the
			// TypedArray must not be read after recycling.
			a.recycle();
			mBack = (ImageView) findViewById(R.id.navbar_back);
			mTitle = (TextView) findViewById(R.id.navbar_title);
			mButtonMenu = (Button) findViewById(R.id.navbar_right_menu);
			mIconMenu = (ImageView) findViewById(R.id.navbar_right_menu_icon);
			mButtonMenu2 = (Button) findViewById(R.id.navbar_right_menu2);
			mIconMenu2 = (ImageView) findViewById(R.id.navbar_right_menu_icon2);

			// The listener field is checked when the click happens, not when this handler is
			// created, so a listener set after construction still receives clicks.
			OnClickListener rightMenuClick = new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (mRightMenuClickListener != null)
					{
						mRightMenuClickListener.onRightMenuClick();
					}
				}

			};
			OnClickListener rightMenuClick2 = new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (mRightMenuClickListener2 != null)
					{
						mRightMenuClickListener2.onRightMenuClick2();
					}
				}

			};

			OnClickListener onTitleClick = new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (titleClickLinstener != null)
					{
						titleClickLinstener.onTitleClick();
					}
				}

			};
			// Runs after the views are looked up and the flags are read; the title is always
			// initialised, but the back button and menus depend on the flags.
			initBackBtn(backBgDrawable, backIconDrawable);
			iniTlte(titleText, titleTextSize, onTitleClick, titleTextColor);
			iniMenu(iconMenuBgDrawable, iconMenuIconDrawable, rightMenuClick,
					menuBgDrawable, menuText, menuTextColor, menuTextSize,
					menuText2, menuBgDrawable2, rightMenuClick2);

		}
		catch (Exception e)
		{
			// Any exception is printed and swallowed, so construction still finishes; fields
			// assigned after the failing step stay null.
			e.printStackTrace();
		}

	}

	/**
	 *    初始化后退按钮
	 * @param backBgDrawable  背景
	 * @param backIconDrawable  图标
	 */
	private void initBackBtn(Drawable backBgDrawable, Drawable backIconDrawable) {

		 // When hidden, no click listener is attached, so onGoBack is never called.
		 if (!isShowBackBtn)
		 {
		 mBack.setVisibility(View.GONE);
		 return;
		 }

		//==========isShowBackBtn为true===========
		if(backBgDrawable!=null)
		{

		 if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN)
		 {
			 mBack.setBackground(backBgDrawable); //API 16以上使用
		 }
		 else
		 {
			 mBack.setBackgroundDrawable(backBgDrawable); //API 16以下使用
		 }

		 // A null icon here clears any image the layout set, whereas the branch below keeps the
		 // layout image when no icon is given.
		 mBack.setImageDrawable(backIconDrawable);//设置图标
		}
		else if(backIconDrawable!=null)
		{
		 mBack.setImageDrawable(backIconDrawable);//设置图标
		}

		// Shown whenever the flag is true, even if both drawables are null, in which case the
		// layout's own appearance is used.
		mBack.setVisibility(View.VISIBLE);

		mBack.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mListener != null)
				{
					mListener.onGoBack();
				}
			}
		});
	}


	/**
	 * 初始化标题
	 */
	public void iniTlte(String titleText, int titleTextSize,
			OnClickListener onTitleClick, int TitleTextColor)
	{
		mTitle.setText(titleText);
		mTitle.setOnClickListener(onTitleClick);

		if (titleTextSize != 0)
		{
			// The size is already in pixels, so the PX unit stops it being scaled again as sp;
			// 42px would otherwise become 126px at density 3.
			mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		}

		// A color of 0 means not set, so an explicit fully transparent color is never applied.
		if (TitleTextColor != 0)
		{
			mTitle.setTextColor(TitleTextColor);
		}
	}

	public void iniMenu(Drawable iconMenuBgDrawable,
			Drawable iconMenuIconDrawable, OnClickListener rightMenuClick,
			Drawable menuBgDrawable, String menuText, int menuTextColor,
			int menuTextSize, String menuText2, Drawable menuBgDrawable2,
			OnClickListener rightMenuClick2)
	{

		//=======菜单及图标是否显示===========
		if(isShowIconBtn && iconMenuBgDrawable!=null)
		{
			// The icon menu takes priority: if it is shown, neither text button is configured,
			// even when their flags are set.
			mIconMenu.setVisibility(View.VISIBLE);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
			{
				mIconMenu.setBackground(iconMenuBgDrawable); //API 16以上使用
			}
			else
			{
				mIconMenu.setBackgroundDrawable(iconMenuBgDrawable); //API 16以下使用
			}
			mIconMenu.setImageDrawable(iconMenuIconDrawable);// 设置图标
			mIconMenu.setOnClickListener(rightMenuClick);
			mRightMenu = mIconMenu;
		}
		else if(isShowMenuBtn && menuBgDrawable!=null)
		{
			// Reached only if the icon menu was not shown; both this branch and the icon branch
			// need a non-null background.
			mButtonMenu.setVisibility(View.VISIBLE);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
			{
				mButtonMenu.setBackground(menuBgDrawable); //API 16以上使用
			}
			else
			{
				mButtonMenu.setBackgroundDrawable(menuBgDrawable); //API 16以下使用
			}
			
			mButtonMenu.setText(menuText);
			if (menuTextColor != 0)
			{
				mButtonMenu.setTextColor(menuTextColor);
			}
			if (menuTextSize != 0)
			{
				mButtonMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
			}
			mButtonMenu.setOnClickListener(rightMenuClick);
			mRightMenu = mButtonMenu;

			//设置按钮2
			if (isShowMenuBtn2 && menuBgDrawable2!=null)
			{
				// The second button is considered only when the first one was shown, and it reuses
				// the first button's text color and size.
				mButtonMenu2.setVisibility(View.VISIBLE);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
				{
					mButtonMenu2.setBackground(menuBgDrawable2); //API 16以上使用
				}
				else
				{
					mButtonMenu2.setBackgroundDrawable(menuBgDrawable2); //API 16以下使用
				}
				mButtonMenu2.setText(menuText2);
				if (menuTextColor != 0)
				{
					mButtonMenu2.setTextColor(menuTextColor);
				}
				if (menuTextSize != 0)
				{
					mButtonMenu2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							menuTextSize);
				}
				mButtonMenu2.setOnClickListener(rightMenuClick2);
			}

		}
	}

	public void setTitle(String title)
	{
		// A null title is ignored and the current text is kept.
		if (title != null)
		{
			mTitle.setText(title);
		}
	}


	public Button getmButtonMenu() {
		return mButtonMenu;
	}

public ImageView getmIconMenu() {
		return mIconMenu;
	}

public View getmRightMenu()
	{
		return mRightMenu;
	}

/**
 * 设置右侧菜单是否显示
 * @param isShowRightMenu 是否显示
 */
public void setRightMenuVisibility(boolean isShowRightMenu)
	{
		// Does nothing when iniMenu chose no right-hand view.
		if(null==mRightMenu)
		{
		 return ;
		}
		
		if(isShowRightMenu)
		{
			mRightMenu.setVisibility(View.VISIBLE);
		}
		else
		{
			mRightMenu.setVisibility(View.GONE);
		}
	}

	public void setGoneBack()
	{
		// INVISIBLE keeps the back button's layout space, unlike the GONE used when the attribute
		// hides it.
		mBack.setVisibility(View.INVISIBLE);
	}

	public void setOnGoBackListener(OnGoBackListener mListener)
	{
		this.mListener = mListener;
	}

	public void setOnRightMenuListener(
			OnRightMenuListener mRightMenuClickListener)
	{
		this.mRightMenuClickListener = mRightMenuClickListener;
	}

	public void setOnRightMenuListener2(
			OnRightMenuListener2 mRightMenuClickListener2)
	{
		this.mRightMenuClickListener2 = mRightMenuClickListener2;
	}

	public static interface OnRightMenuListener
	{
		void onRightMenuClick();
	}

	public static interface OnRightMenuListener2
	{
		void onRightMenuClick2();
	}

	public static interface OnGoBackListener
	{
		void onGoBack();
	}

	/**
	 * Read by the title click handler created in the constructor, so it may be set at any time
	 * after construction.
	 */
	private OnTitleClickListener titleClickLinstener;

	public void setTitleClickLinstener(OnTitleClickListener titleClickLinstener)
	{
		this.titleClickLinstener = titleClickLinstener;
	}

	public static interface OnTitleClickListener
	{
		void onTitleClick();
	}

}
