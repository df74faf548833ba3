package x.Studio.Kernel;

import android.content.Context;

public class Version {
	public String getAppVersionName(Context c) {
		String v = "";
		try { v = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
		// Empty string, never null, when the lookup fails or the package has no version name.
		v = v == null || v.length() <= 0 ? "" : v; } catch (Exception e) { }
		return v;
	}
	
	public String getAppVersionCode(Context c) {
		String v = "";
		try { v = String.valueOf(c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode);
		v = v == null || v.length() <= 0 ? "" : v; } catch (Exception e) { }
		return v;
	}
}
