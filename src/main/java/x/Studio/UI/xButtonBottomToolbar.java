package x.Studio.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

public class xButtonBottomToolbar extends LinearLayout {
	
	private static final String tag = "xButtonBottomToolbar";
	
	private List<xButton> xButtons;
	public int SelectedId = -1;
	
	public xButtonBottomToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public xButtonBottomToolbar(Context context) {
		super(context);
	}
	
	/**
	 * Must run before SetSelected or SetClear, which read xButtons; null entries get no container.
	 */
	public void Init(List<xButton> xButton) {
		xButtons = xButton;
		if (!xButton.isEmpty()) for (int index = 0; index < xButtons.size(); index++)
			if (xButtons.get(index) != null) xButtons.get(index).SetContainer(this);
	}
	
	public void SetSelected(int selectedId) {
		SelectedId = selectedId;
		if (!xButtons.isEmpty()) for (int index = 0; index < xButtons.size(); index++)
			if (xButtons.get(index) != null) xButtons.get(index).Selected(xButtons.get(index).getId() == SelectedId ? true : false);
	}
	
	/**
	 * Same effect as SetSelected: only buttons whose view id equals ClearId end selected, and
	 * several buttons sharing that id would all be selected.
	 */
	public void SetClear(int ClearId) {
		SelectedId = ClearId;
		if (!xButtons.isEmpty()) for (int index = 0; index < xButtons.size(); index++)
			if (xButtons.get(index) != null) {
				if (SelectedId != xButtons.get(index).getId()) xButtons.get(index).Selected(false);
				else xButtons.get(index).Selected(true);
			}
	}
}
