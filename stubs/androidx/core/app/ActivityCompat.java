// Small replacement for AndroidX's ActivityCompat (not served on Maven Central): the two permission
// calls hand on to the platform's own.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat 
{
	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) 
	{
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	/**
	 * Unlike AndroidX: no empty-name check, no pre-23 fallback.
	 */
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) 
	{
		activity.requestPermissions(permissions, requestCode);
	}
}
