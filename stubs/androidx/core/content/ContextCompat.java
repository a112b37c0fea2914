// Small replacement for AndroidX's ContextCompat (not served on Maven Central): the permission check
// hands on to the platform's own.
package androidx.core.content;

import android.content.Context;

public class ContextCompat 
{
	/**
	 * Skips AndroidX's null-permission check.
	 */
	public static int checkSelfPermission(Context context, String permission) 
	{
		return context.checkSelfPermission(permission);
	}
}
