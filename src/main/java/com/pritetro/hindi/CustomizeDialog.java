/*
 * Dialog whose constructor inflates R.layout.customizedialog straight away; it adds no other
 * behaviour to Dialog.
 */
package com.pritetro.hindi;

import android.app.Dialog;
import android.content.Context;

/**
 * The brush dialog. Its buttons B1..B5 are looked up by FingerPaint before the first show(), so the
 * content view is set here.
 */
public class CustomizeDialog extends Dialog 
{
	public CustomizeDialog(Context context) 
	{
		super(context);
		setContentView(R.layout.customizedialog);
	}
}
