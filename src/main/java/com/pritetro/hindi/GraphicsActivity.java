package com.pritetro.hindi;

import android.app.Activity;

/**
 * Base class of the drawing screen. FingerPaint uses only what Activity itself offers.
 */
public class GraphicsActivity extends Activity 
{
}
