// Stand-in for the ad service's request: it carries nothing, since the stand-in banner asks no one.
package com.google.android.gms.ads;

public class AdRequest 
{
	public static class Builder 
	{
		public AdRequest build() 
		{
			return new AdRequest();
		}
	}
}
