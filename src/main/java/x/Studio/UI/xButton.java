package x.Studio.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import x.Studio.Ali.R;

/**
 * Toolbar item that draws an image centered at the top with its label below, switching between
 * default and selected image and text color.
 */
public class xButton extends View {
	private static final String tag = "xButton";
	private static final int HEIGHT_PADDING = 10;//文字上下文间间距  
    private static final int SPACE = 10;//图片与文字的间距  
    private static final int WIDTH_PADDING = 8;//文字左右与间距  
    
	private xButtonBottomToolbar Container;
	private boolean IsSelected = false;
	private boolean ItemSelected = false;
	private Bitmap ImageBitmap;
	private int fontHeight;
	private int fontWidth;
	private int ImageDefaultBackgroundResource;
	private int ImageSelectedBackgroundResource;
	private String Text;
	private Paint TextPaint = new Paint();
	private int TextColor;
	private int TextDefaultColor; 
	private int TextSelectedColor;
	private float TextSize;
	
	public xButton(Context context) {
		super(context);
	}
	
	public xButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFocusable(true);
		this.setClickable(true);
		//set defined properties
		TypedArray Typed = context.obtainStyledAttributes(attrs, R.styleable.xButton);
		// Attributes are read by index, so indexes 0 to 5 must follow the order declared in the
		// xButton styleable.
		ImageDefaultBackgroundResource = Typed.getResourceId(0, -1);
		ImageSelectedBackgroundResource = Typed.getResourceId(1, -1);
		TextDefaultColor = Typed.getColor(2, -1);
		TextSelectedColor = Typed.getColor(3, -1);
		// getDimension returns pixels, so the fallback size is 12 px, not 12 sp.
		TextSize = Typed.getDimension(4, 12);
		Text = Typed.getString(5);
		Typed.recycle();
		ImageBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), ImageDefaultBackgroundResource);
		TextColor = TextDefaultColor;
		TextPaint.setColor(TextColor);
		TextPaint.setTextSize(TextSize);
		getFontWidthAndHeight();
	}
	
	private void getFontWidthAndHeight() {
		Paint paint = new Paint();
		paint.setTextSize(TextSize);
		Rect rect = new Rect();
		// Only the first character is measured, so Text must have at least one character.
		paint.getTextBounds(Text, 0, 1, rect);
		fontHeight = rect.height();
		fontWidth = rect.width();
	}
	
	private int getTextWidth(String strText) {
		// Assumes every character is as wide as the first: four characters with an 8 px first
		// glyph give 32 px.
		return strText.length() * fontWidth;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (ImageBitmap != null) {
			canvas.drawBitmap(ImageBitmap, (this.getWidth() - ImageBitmap.getWidth()) / 2, 5, null);
			// The baseline sits below the image: a 48 px image gives 48 + 5 + 8 + 10 = 71 px.
			canvas.drawText(Text, (this.getWidth() - getTextWidth(Text)) / 2, ImageBitmap.getHeight() + 5 + WIDTH_PADDING + HEIGHT_PADDING, TextPaint);
		}
	}
	
	@SuppressWarnings("deprecation")
	private void UpdateUI(Boolean ItemWasSelected) {
		IsSelected = ItemWasSelected;
		if (ItemSelected) {
			if (!ItemWasSelected) {
				TextColor = TextSelectedColor;
				ImageBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), ImageSelectedBackgroundResource);
			} else {
				TextColor = TextDefaultColor;
				ImageBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), ImageDefaultBackgroundResource);
			}
		} else {
			if (ItemWasSelected) {
				TextColor = TextSelectedColor;
				ImageBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), ImageSelectedBackgroundResource);
			} else {
				TextColor = TextDefaultColor;
				ImageBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), ImageDefaultBackgroundResource);
			}
		}
		TextPaint.setColor(TextColor);
		TextPaint.setTextSize(TextSize);
		// Color.alpha(0) is 0, so the background is fully transparent.
		this.setBackgroundColor(Color.alpha(0)); 
	}
	
	public void Selected(boolean wasSelected) {
		ItemSelected = wasSelected;
		UpdateUI(false);//init ui
	}
	
	public void SetContainer(xButtonBottomToolbar bottomToolbar) {
		Container = bottomToolbar;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				UpdateUI(true);
				break;
				
			case MotionEvent.ACTION_MOVE:
				UpdateUI(true);
				break;
				
			case MotionEvent.ACTION_UP:
				// With a container, SetClear then calls Selected(true) on this button, so it ends
				// selected whatever this toggle gave.
				ItemSelected = !ItemSelected;
				if (Container != null) Container.SetClear(this.getId());
				break;
				
			case MotionEvent.ACTION_CANCEL:
				UpdateUI(false);
				break;
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
	
	private int measureWidth(int measureSpec) {
		int specModel = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		// Preferred width is twice the image width, or 0 when no image is loaded.
		int size = ImageBitmap == null ? 0 : ImageBitmap.getWidth() * 2;
		switch(specModel) {
			case MeasureSpec.AT_MOST: { size = Math.min(size, specSize); break; }
			case MeasureSpec.EXACTLY: { size = specSize; break; }
		}
		return size;
	}
	
	private int measureHeight(int measureSpec) {
		int specModel = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		// Preferred height is image height plus first-character height plus 10 px above and below.
		int size = (ImageBitmap == null ? 0 : ImageBitmap.getHeight()) + fontHeight + HEIGHT_PADDING * 2;
		switch (specModel) {
			case MeasureSpec.AT_MOST: { size = Math.min(size, specSize); break; }
			case MeasureSpec.EXACTLY: { size = specSize; break; }
		}
		return size;
	}
}
