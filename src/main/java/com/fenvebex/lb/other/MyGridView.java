/*
 * GridView that measures to the full height of its content instead of scrolling, for use inside
 * another scrolling container.
 */
package com.fenvebex.lb.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView
{  
  public MyGridView(Context context, AttributeSet attrs)
  {  
    super(context, attrs);
  }  
   
  public MyGridView(Context context)
  {  
    super(context);
  }  
   
  public MyGridView(Context context, AttributeSet paramAttributeSet,  
      int paramInt)
  {  
    super(context, paramAttributeSet, paramInt);
  }  
  /** 
   * 设置不滚动 
   */
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {  
    // Replaces the parent's height spec with AT_MOST and this large bound, so GridView sizes
    // itself to all its rows rather than to the space offered.
    int expandSpec = MeasureSpec.makeMeasureSpec(536870911, 
        MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
