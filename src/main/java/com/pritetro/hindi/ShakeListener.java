package com.pritetro.hindi;

/**
 * The type of FingerPaint's mShaker field, which nothing calls yet.
 */
public class ShakeListener 
{
}
