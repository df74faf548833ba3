package x.Studio.Kernel;

import android.content.Context;

public class Global {
	/**
	 * dp to px at the screen density, rounded to the nearest pixel.
	 */
	public static int DipToPx(Context c, float dp) {
		return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
	}
}
