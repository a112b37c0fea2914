/*
 * Runs a finger-painting screen in which a custom view draws over a scaled page image, and two
 * bottom sliding drawers hold the tools and a gallery listing either 13 colours or 49 pages. Tool
 * buttons change shared activity state (mPaint, defaultPaint, mBrushSize, kidsMode, ZoomIn,
 * IsPagesMenu, currentColorSelection), and MyView reads that state in onDraw and onTouchEvent.
 * Touches are mapped through the current zoom quadrant, smoothed into a Path, and committed into
 * the result bitmap on touch down and touch up. Choosing a page sets the drawable ids and calls
 * onCreate again, which rebuilds the layout and creates a new MyView that reads those ids. Saving
 * uses the page's red channel as alpha over result, writes a PNG into a kids folder on external
 * storage and starts a share intent.
 */
package com.pritetro.hindi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class FingerPaint extends GraphicsActivity 
{
private static File APP_FILE_PATH = new File("/Paint");
public int isFirstTime = 0;
/**
 * Zoom quadrant. 0 shows the whole bitmap at 1x; 1 to 4 show the top-left, top-right, bottom-left
 * or bottom-right quarter at 2x. onDraw and onTouchEvent both switch on it, so their transforms
 * must stay inverses of each other.
 */
public int ZoomIn = 0;
/**
 * Drawable ids of the page that MyView decodes when it is built. PageForDrawing backs mBitmap,
 * result and the eraser image; ColorPageForDrawing backs full. The gallery listener sets both to
 * the same id before rebuilding the screen.
 */
public int PageForDrawing = R.drawable.bgwhite;
public int ColorPageForDrawing = R.drawable.bgwhite;
/**
 * Assigned at the start of each onCreate and read by MyView for every bitmap size and zoom offset,
 * so they must be set before a MyView is constructed.
 */
public static int ScreenWidth,ScreenHeight;
/**
 * 1 while kids mode is on; onDraw then gives mPaint a random colour and width on every redraw.
 * Most tool buttons set it back to 0.
 */
int kidsMode = 0;
/**
 * Chooses the transfer mode that onDraw applies to mPaint: 0 gives SRC, anything else gives
 * DARKEN. It starts at 1, and the Glow button only ever assigns 1.
 */
int porterEffects = 1;
BitmapFactory.Options opt = new BitmapFactory.Options();
private Paint       mPaint;
/**
 * Template paint with the same stroke settings as mPaint but white. The colour picker, the Kids
 * button and RemoveEraserMode copy it into mPaint after reset(), which clears any shader or
 * filter. The colour picker and RemoveEraserMode then set width and colour again.
 */
private Paint defaultPaint;
/**
 * Brush width in pixels chosen in the brush dialog: 4, 10, 20, 35 or 50. RemoveEraserMode restores
 * mPaint to it after the eraser or kids mode changed the width. As a field, it keeps its value
 * when onCreate runs again.
 */
private float mBrushSize = 20;
private ShakeListener mShaker;
private Activity mActivity;
private String IsPage;
private int currentPage = 2;
int resumer = 0;
/**
 * Index 0–12 into the colour switch. It is kept so RemoveEraserMode can restore the colour after
 * the eraser or kids mode overwrote the paint.
 */
int currentColorSelection = 0;
Random randFile = new Random();
String saveFileName;
public MyView myView;
/**
 * 13 colour icons, in the same order as the colour cases in the gallery listener and in
 * RemoveEraserMode; gallery position i picks case i.
 */
Integer[] ColorIcons = {R.drawable.black, R.drawable.brown,
							R.drawable.darkblue, R.drawable.darkgreen, R.drawable.grey, 
							R.drawable.magenta, R.drawable.orange, R.drawable.pink, R.drawable.purple, R.drawable.red, R.drawable.violet,
							R.drawable.white, R.drawable.yellow
						};
Integer[] BackgroundIcons = {R.drawable.iconswara,R.drawable.iconswarb,R.drawable.iconswarc,
							R.drawable.iconsward,R.drawable.iconsware,R.drawable.iconswarf,
							R.drawable.iconswarg,R.drawable.iconswarh,R.drawable.iconswari,R.drawable.iconswarj,
							R.drawable.iconswark,R.drawable.iconswarl,R.drawable.iconswarm,R.drawable.iconvyanjana,
							R.drawable.iconvyanjanb,R.drawable.iconvyanjanc,R.drawable.iconvyanjand,R.drawable.iconvyanjane,
							R.drawable.iconvyanjanf,R.drawable.iconvyanjang,R.drawable.iconvyanjanh,R.drawable.iconvyanjani,
							R.drawable.iconvyanjanj,R.drawable.iconvyanjank,R.drawable.iconvyanjanl,R.drawable.iconvyanjanm,
							R.drawable.iconvyanjann,R.drawable.iconvyanjano,R.drawable.iconvyanjanp,R.drawable.iconvyanjanq,
							R.drawable.iconvyanjanr,R.drawable.iconvyanjans,R.drawable.iconvyanjant,R.drawable.iconvyanjanu,
							R.drawable.iconvyanjanv,R.drawable.iconvyanjanw,R.drawable.iconvyanjanx,R.drawable.iconvyanjany,
							R.drawable.iconvyanjanz,R.drawable.iconvyanjanz1,R.drawable.iconvyanjanz2,R.drawable.iconvyanjanz3,
							R.drawable.iconvyanjanz4,R.drawable.iconvyanjanz5,R.drawable.iconvyanjanz6,R.drawable.iconvyanjanz7,
							R.drawable.iconvyanjanz8,R.drawable.iconvyanjanz9,R.drawable.iconvyanjanz10						
						};
/**
 * 49 page icons, shown when IsPagesMenu is 1. Index i matches case i of the page switch in the
 * gallery listener, so adding a page means adding an icon here and a case there.
 */
Integer[] DrawingIcons = {R.drawable.iconswara,R.drawable.iconswarb,R.drawable.iconswarc,
								R.drawable.iconsward,R.drawable.iconsware,R.drawable.iconswarf,
								R.drawable.iconswarg,R.drawable.iconswarh,R.drawable.iconswari,R.drawable.iconswarj,
								R.drawable.iconswark,R.drawable.iconswarl,R.drawable.iconswarm,R.drawable.iconvyanjana,
								R.drawable.iconvyanjanb,R.drawable.iconvyanjanc,R.drawable.iconvyanjand,R.drawable.iconvyanjane,
								R.drawable.iconvyanjanf,R.drawable.iconvyanjang,R.drawable.iconvyanjanh,R.drawable.iconvyanjani,
								R.drawable.iconvyanjanj,R.drawable.iconvyanjank,R.drawable.iconvyanjanl,R.drawable.iconvyanjanm,
								R.drawable.iconvyanjann,R.drawable.iconvyanjano,R.drawable.iconvyanjanp,R.drawable.iconvyanjanq,
								R.drawable.iconvyanjanr,R.drawable.iconvyanjans,R.drawable.iconvyanjant,R.drawable.iconvyanjanu,
								R.drawable.iconvyanjanv,R.drawable.iconvyanjanw,R.drawable.iconvyanjanx,R.drawable.iconvyanjany,
								R.drawable.iconvyanjanz,R.drawable.iconvyanjanz1,R.drawable.iconvyanjanz2,R.drawable.iconvyanjanz3,
								R.drawable.iconvyanjanz4,R.drawable.iconvyanjanz5,R.drawable.iconvyanjanz6,R.drawable.iconvyanjanz7,
								R.drawable.iconvyanjanz8,R.drawable.iconvyanjanz9,R.drawable.iconvyanjanz10						
							};
private AdView adView;
/**
 * 0 when the gallery lists colours, 1 when it lists pages. ImageAdapter and the gallery click
 * listener both read it, so it must be set before a new adapter is attached.
 */
private int IsPagesMenu = 0;



/**
 * Builds the layout, both paints and a new MyView, then wires each button. It runs again from the
 * gallery listener on every page change. Fields such as mBrushSize, kidsMode, ZoomIn and
 * currentColorSelection keep their old values across runs, while the paints start black and the
 * strokes start empty.
 */
@Override
protected void onCreate(Bundle savedInstanceState) 

{
	//Get Screen Height & Width
	Display screen = getWindowManager().getDefaultDisplay();
	// getWidth and getHeight of the default display are in pixels. Every bitmap MyView makes is
	// ScreenWidth wide, and onDraw's zoom offsets come from both values.
	ScreenWidth = screen.getWidth();
	ScreenHeight = screen.getHeight();
	 
	StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
	StrictMode.setVmPolicy(builder.build());
	
	opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
   super.onCreate(savedInstanceState);
   setContentView(R.layout.paint);
   
   // Taken from the clock once per onCreate, so each screen saves under its own name. Repeated
   // Save taps on one screen rewrite the same file.
   saveFileName = Long.toString(System.currentTimeMillis());
   
   final LinearLayout linearBaseLayout = findViewById(R.id.linearBaseLayout);
   final RelativeLayout relativeSlidersBaseLayout = findViewById(R.id.relativeSlidersBaseLayout);
   
   
   // The live brush. Every tool edits this one object, and MyView draws with it both on screen and
   // into its result bitmap.
   mPaint = new Paint();
   mPaint.setAntiAlias(true);
   mPaint.setDither(false);
   mPaint.setColor(0xFF000000);
   mPaint.setStyle(Paint.Style.STROKE);
   mPaint.setStrokeJoin(Paint.Join.ROUND);
   mPaint.setStrokeCap(Paint.Cap.ROUND);
   mPaint.setStrokeWidth(mBrushSize);
   
   defaultPaint = new Paint();
   defaultPaint.setAntiAlias(true);
   defaultPaint.setDither(false);
   defaultPaint.setColor(0xFFFFFFFF);
   defaultPaint.setStyle(Paint.Style.STROKE);
   defaultPaint.setStrokeJoin(Paint.Join.ROUND);
   defaultPaint.setStrokeCap(Paint.Cap.ROUND);
   defaultPaint.setStrokeWidth(mBrushSize);

   
   // MyView must be created after ScreenWidth, ScreenHeight and the page ids are set, because its
   // field initialisers decode and scale the page bitmaps during construction.
   final MyView draw = new MyView(this);
   draw.requestFocus();
  
   relativeSlidersBaseLayout.addView(draw);
   
   final ImageView image = new ImageView(this);   
   RelativeLayout.LayoutParams myParam1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
   image.setLayoutParams(myParam1);
   relativeSlidersBaseLayout.addView(image);
   
   final Gallery gallery = findViewById(R.id.Gallery01);
   
   // Menu
   final SlidingDrawer Menu = findViewById(R.id.SlidingDrawer12);
   // Removing and re-adding the drawer makes it the last child, so it is drawn above the drawing
   // view. Its height is a quarter of the screen; for an 800 px tall screen that is 200 px.
   relativeSlidersBaseLayout.removeView(Menu);
   RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenHeight * 25 / 100);
   params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
   Menu.setLayoutParams(params);
   relativeSlidersBaseLayout.addView(Menu);
   
   
   // Sub Menu
   final SlidingDrawer PagesSubMenu = findViewById(R.id.PagesDrawer);
   relativeSlidersBaseLayout.removeView(PagesSubMenu);
   // Same height as the main drawer. The quarter-screen bottom margin stacks this drawer directly
   // above the main one; it is set on params2 after attaching, but it is the same params object,
   // so it still applies.
   RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenHeight * 25 / 100);
   params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
   PagesSubMenu.setLayoutParams(params2);
   params2.setMargins(0, 0, 0, ScreenHeight * 25 / 100);
   relativeSlidersBaseLayout.addView(PagesSubMenu);
   
  
   
   ImageButton Colors;
   Colors = Menu.findViewById(R.id.btnColors);		
   Colors.setOnClickListener(new OnClickListener() 
   	
   {
		// Shows colours in the gallery. If the colour list is already open, closePages only starts
		// a fade and closes the drawer when the fade ends, so isOpened() below is still true and
		// the drawer is not reopened: a second tap hides the list. If pages were showing, the list
		// is swapped in place without closing.
		public void onClick(View v) 
		{
			kidsMode = 0;
			RemoveEraserMode();
		    if(PagesSubMenu.isOpened() && IsPagesMenu == 0) 
		    {
		    	
		    	closePages(PagesSubMenu);
		    }
		    IsPagesMenu = 0;
		    // A fresh adapter is needed because getCount and getView read IsPagesMenu on each
		    // call, and setting the adapter makes the gallery query them again.
		    gallery.setAdapter(new ImageAdapter(FingerPaint.this));
		    if(!PagesSubMenu.isOpened())    
		    {
		    	openPages(PagesSubMenu);
		    }
		}        	
    });
   
   ImageButton Backgrounds;
   Backgrounds = Menu.findViewById(R.id.btnBackgrounds);		
   Backgrounds.setOnClickListener(new OnClickListener() 
   	
   {
		// Mirror of the Colors button for the page list, using IsPagesMenu 1.
		public void onClick(View v) 
		{
			kidsMode = 0;	
			RemoveEraserMode();
		    if(PagesSubMenu.isOpened() && IsPagesMenu == 1) 
		    {
		    	
		    	closePages(PagesSubMenu);
		    }
		    IsPagesMenu = 1;
		    gallery.setAdapter(new ImageAdapter(FingerPaint.this));
		    if(!PagesSubMenu.isOpened()) 		    
		    {
		    	openPages(PagesSubMenu);
		    }
		}        	
    });
   
   // Opening the main drawer fades it in. Closing it also closes the sub drawer, so the colour or
   // page strip never stays up alone.
   Menu.setOnDrawerOpenListener(new OnDrawerOpenListener() {
	    public void onDrawerOpened() 
	    {
	        Alpha(Menu);
	    }
	});
   Menu.setOnDrawerCloseListener(new OnDrawerCloseListener() {
	    public void onDrawerClosed() 
	    {
	    	closePages(PagesSubMenu);
	    }
	});
   
   PagesSubMenu.setOnDrawerOpenListener(new OnDrawerOpenListener() {
	    public void onDrawerOpened() 
	    {
	    }
	});
   PagesSubMenu.setOnDrawerCloseListener(new OnDrawerCloseListener() {
	    public void onDrawerClosed() 
	    {
	    }
	});
   
   // position indexes whichever list the adapter shows: a colour when IsPagesMenu is 0, a page
   // when it is 1. The sub drawer is closed at the end in both cases.
   gallery.setOnItemClickListener(new OnItemClickListener() {
       public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
       {
    	   	currentPage = position + 1;
    	   	if(IsPagesMenu == 0)
			{
				// Only a colour choice is kept; RemoveEraserMode reads this value as a colour index.
				currentColorSelection = position;
				kidsMode = 0;
				
				// Resetting first drops any eraser shader left by Rubber. The cases 0–12 line up
				// with the 13 entries of ColorIcons.
				mPaint.reset();
				mPaint.set(defaultPaint);
				mPaint.setStrokeWidth(mBrushSize);
				// Example: position 9 sets 0xFFFF0000, full red. The same table appears in
				// RemoveEraserMode, and the two must stay in step.
				switch (position) {
				  case 0: 
					  mPaint.setColor(0xFF000000);
					  break;
				  case 1: 
					  mPaint.setColor(Color.rgb(128, 0, 0));
					  break;
				  case 2:
					  mPaint.setColor(0xFF0000FF);
					  break;
				  case 3:
					  mPaint.setColor(0xFF00FF00);
					  break;
				  case 4:
					  mPaint.setColor(0xFF888888);
					  break;
				  case 5: 
					  mPaint.setColor(0xFFFF00FF);
					  break;
				  case 6:
					  mPaint.setColor(Color.rgb(255, 128, 0));
					  break;
				  case 7:
					  mPaint.setColor(Color.rgb(255, 0, 255));
					  break;
				  case 8:
					  mPaint.setColor(Color.rgb(255, 0, 128));
					  break;
				  case 9: 
					  mPaint.setColor(0xFFFF0000);
					  break;
				  case 10:
					  mPaint.setColor(Color.rgb(128, 0, 255));
					  break;
				  case 11:
					  mPaint.setColor(0xFFFFFFFF);
					  break;
				  case 12:
					  mPaint.setColor(0xFFFFFF00);
					  break;
				}	
			}
    	   	else
    	   	{
    	   		// Passed to onCreate as its saved-state bundle. onCreate in this class does not
    	   		// read the "Pages" entry; it only hands the bundle on to super.onCreate.
    	   		Bundle b1 = new Bundle();
    	   		b1.putString("Pages","2");
    	   		
    	   		// Cases 0–12 pick the swar pages and cases 13–48 the vyanjan pages, in the same
    	   		// order as DrawingIcons; both ids get the same value.
    	   		switch (position) 
    	   		{
				case 0: 
					PageForDrawing  = R.drawable.swara;
					ColorPageForDrawing  = R.drawable.swara;
					break;
				case 1: 
					PageForDrawing  = R.drawable.swarb;
					ColorPageForDrawing  = R.drawable.swarb;
					break;
				case 2:
					PageForDrawing  = R.drawable.swarc;
					ColorPageForDrawing  = R.drawable.swarc;
					break;
				case 3:
					PageForDrawing  = R.drawable.sward;
					ColorPageForDrawing  = R.drawable.sward;
					break;
				case 4:
					PageForDrawing  = R.drawable.sware;
					ColorPageForDrawing  = R.drawable.sware;
					break;
				case 5: 
					PageForDrawing  =R.drawable.swarf;
					ColorPageForDrawing  = R.drawable.swarf;
					break;
				case 6:
					PageForDrawing  = R.drawable.swarg;
					ColorPageForDrawing  = R.drawable.swarg;
					break;
				case 7:
					PageForDrawing  = R.drawable.swarh;
					ColorPageForDrawing  = R.drawable.swarh;
					break;
				case 8:
					PageForDrawing  = R.drawable.swari;
					ColorPageForDrawing  = R.drawable.swari;
					break;
				case 9: 
					PageForDrawing  = R.drawable.swarj;
					ColorPageForDrawing  = R.drawable.swarj;
					break;
				case 10:
					PageForDrawing  = R.drawable.swark;
					ColorPageForDrawing  = R.drawable.swark;
					break;
				case 11:
					PageForDrawing  = R.drawable.swarl;
					ColorPageForDrawing  = R.drawable.swarl;
					break;
				case 12:
					PageForDrawing  = R.drawable.swarm;
					ColorPageForDrawing  = R.drawable.swarm;
					break;
				
				case 13:
					PageForDrawing  = R.drawable.vyanjana;
					ColorPageForDrawing  = R.drawable.vyanjana;
					break;
				case 14:
					PageForDrawing  = R.drawable.vyanjanb;
					ColorPageForDrawing  = R.drawable.vyanjanb;
					break;
				case 15:
					PageForDrawing  = R.drawable.vyanjanc;
					ColorPageForDrawing  = R.drawable.vyanjanc;
					break;
				case 16:
					PageForDrawing  = R.drawable.vyanjand;
					ColorPageForDrawing  = R.drawable.vyanjand;
					break;
				case 17:
					PageForDrawing  = R.drawable.vyanjane;
					ColorPageForDrawing  = R.drawable.vyanjane;
					break;
				case 18: 
					PageForDrawing  =R.drawable.vyanjanf;
					ColorPageForDrawing  = R.drawable.vyanjanf;
					break;
				case 19:
					PageForDrawing  = R.drawable.vyanjang;
					ColorPageForDrawing  = R.drawable.vyanjang;
					break;
				case 20:
					PageForDrawing  = R.drawable.vyanjanh;
					ColorPageForDrawing  = R.drawable.vyanjanh;
					break;
				case 21:
					PageForDrawing  = R.drawable.vyanjani;
					ColorPageForDrawing  = R.drawable.vyanjani;
					break;
				case 22: 
					PageForDrawing  = R.drawable.vyanjanj;
					ColorPageForDrawing  = R.drawable.vyanjanj;
					break;
				case 23:
					PageForDrawing  = R.drawable.vyanjank;
					ColorPageForDrawing  = R.drawable.vyanjank;
					break;
				case 24:
					PageForDrawing  = R.drawable.vyanjanl;
					ColorPageForDrawing  = R.drawable.vyanjanl;
					break;
				case 25:
					PageForDrawing  = R.drawable.vyanjanm;
					ColorPageForDrawing  = R.drawable.vyanjanm;
					break;
				case 26:
					PageForDrawing  = R.drawable.vyanjann;
					ColorPageForDrawing  = R.drawable.vyanjann;
					break;
				case 27: 
					PageForDrawing  =R.drawable.vyanjano;
					ColorPageForDrawing  = R.drawable.vyanjano;
					break;
				case 28:
					PageForDrawing  = R.drawable.vyanjanp;
					ColorPageForDrawing  = R.drawable.vyanjanp;
					break;
				case 29:
					PageForDrawing  = R.drawable.vyanjanq;
					ColorPageForDrawing  = R.drawable.vyanjanq;
					break;
				case 30:
					PageForDrawing  = R.drawable.vyanjanr;
					ColorPageForDrawing  = R.drawable.vyanjanr;
					break;
				case 31:
					PageForDrawing  = R.drawable.vyanjans;
					ColorPageForDrawing  = R.drawable.vyanjans;
					break;
				case 32: 
					PageForDrawing  =R.drawable.vyanjant;
					ColorPageForDrawing  = R.drawable.vyanjant;
					break;
				case 33:
					PageForDrawing  = R.drawable.vyanjanu;
					ColorPageForDrawing  = R.drawable.vyanjanu;
					break;
				case 34:
					PageForDrawing  = R.drawable.vyanjanv;
					ColorPageForDrawing  = R.drawable.vyanjanv;
					break;
				case 35:
					PageForDrawing  = R.drawable.vyanjanw;
					ColorPageForDrawing  = R.drawable.vyanjanw;
					break;
				case 36:
					PageForDrawing  = R.drawable.vyanjanx;
					ColorPageForDrawing  = R.drawable.vyanjanx;
					break;
				case 37: 
					PageForDrawing  =R.drawable.vyanjany;
					ColorPageForDrawing  = R.drawable.vyanjany;
					break;
				case 38:
					PageForDrawing  = R.drawable.vyanjanz;
					ColorPageForDrawing  = R.drawable.vyanjanz;
					break;
				case 39:
					PageForDrawing  = R.drawable.vyanjanz1;
					ColorPageForDrawing  = R.drawable.vyanjanz1;
					break;
				case 40:
					PageForDrawing  = R.drawable.vyanjanz2;
					ColorPageForDrawing  = R.drawable.vyanjanz2;
					break;
				case 41:
					PageForDrawing  = R.drawable.vyanjanz3;
					ColorPageForDrawing  = R.drawable.vyanjanz3;
					break;
				case 42: 
					PageForDrawing  =R.drawable.vyanjanz4;
					ColorPageForDrawing  = R.drawable.vyanjanz4;
					break;
				case 43:
					PageForDrawing  = R.drawable.vyanjanz5;
					ColorPageForDrawing  = R.drawable.vyanjanz5;
					break;
				case 44:
					PageForDrawing  = R.drawable.vyanjanz6;
					ColorPageForDrawing  = R.drawable.vyanjanz6;
					break;
				case 45:
					PageForDrawing  = R.drawable.vyanjanz7;
					ColorPageForDrawing  = R.drawable.vyanjanz7;
					break;
				case 46:
					PageForDrawing  = R.drawable.vyanjanz8;
					ColorPageForDrawing  = R.drawable.vyanjanz8;
					break;
				case 47:
					PageForDrawing  = R.drawable.vyanjanz9;
					ColorPageForDrawing  = R.drawable.vyanjanz9;
					break;
				case 48:
					PageForDrawing  = R.drawable.vyanjanz10;
					ColorPageForDrawing  = R.drawable.vyanjanz10;
					break;
    	   			
				}
            	
            	// Rebuilds the whole screen, including layout, paints and a new MyView. MyView
            	// reads PageForDrawing and ColorPageForDrawing only when it is constructed.
            	// Strokes on the old view are not carried over, the paint returns to black, and a
            	// new file name is taken. The old ad view is destroyed first.
            	adView.destroy();
            	onCreate(b1);
    	   	}
    	   
    	   	// This drawer is the one captured when the listener was created. After a page change,
    	   	// onCreate has already replaced the layout, so this close acts on the earlier view.
    	   	if(PagesSubMenu.isOpened()) 
    	   	{
    	   		closePages(PagesSubMenu);
    	   	}
       }
	});
   
   ImageButton Glow;
   	Glow = Menu.findViewById(R.id.Effects);		
    Glow.setOnClickListener(new OnClickListener() {
      public void onClick(View v) 
      {
    	  // porterEffects is 1 from its declaration and each branch sets it to 1. So the else
    	  // branch, with the Activated toast, runs on every tap, and onDraw keeps DARKEN.
    	  if(porterEffects == 0)
    	  {
    		  porterEffects = 1;
    		  Toast.makeText(getBaseContext(),
      	      	    "Glow Colors De-Activated..",
      	      	    Toast.LENGTH_SHORT).show(); 
    	  }
    	  else
    	  {
    		  porterEffects = 1;//Don't Change
    		  Toast.makeText(getBaseContext(),
      	      	    "Glow Colors Activated..",
      	      	    Toast.LENGTH_SHORT).show();  
    	  }
    	  
    	  if(Menu.isOpened()) 
  	   	  {
  	   		closePages(Menu);
  	   	  }
    	  if(PagesSubMenu.isOpened()) 
    	   	{
    	   		closePages(PagesSubMenu);
    	   	}
      }        	
    });
    
    ImageButton Brush;
    
    final CustomizeDialog customizeDialog = new CustomizeDialog(this);
    
	Brush = Menu.findViewById(R.id.Brush);		
    // RemoveEraserMode runs before the dialog shows, so a size chosen there applies to a plain
    // coloured brush rather than to the eraser.
    Brush.setOnClickListener(new OnClickListener() {
      public void onClick(View v) 
      {
        RemoveEraserMode();
        kidsMode = 0;
    	if(Menu.isOpened())
        {
        	closePages(Menu);
        }
        if(PagesSubMenu.isOpened())
        {
        	closePages(PagesSubMenu);
        }
        customizeDialog.show();
      }        	
    });
    
    // B1 to B5 set widths of 4, 10, 20, 35 and 50 px on both paints and in mBrushSize, mark only
    // the tapped button with brush_selected, and dismiss the dialog. The lookups run once here, on
    // the dialog's own views.
    final ImageButton B5 = customizeDialog.findViewById(R.id.B5);		
    final ImageButton B4 = customizeDialog.findViewById(R.id.B4);		
    final ImageButton B3 = customizeDialog.findViewById(R.id.B3);		
    final ImageButton B2 = customizeDialog.findViewById(R.id.B2);		
    final ImageButton B1 = customizeDialog.findViewById(R.id.B1);		
    
    B5.setOnClickListener(new OnClickListener() {
      public void onClick(View v) 
      {
    	    if(Menu.isOpened())
	        {
	        	closePages(Menu);
	        }
	        if(PagesSubMenu.isOpened())
	        {
	        	closePages(PagesSubMenu);
	        }
	        
	    	mPaint.setStrokeWidth(50);
	        defaultPaint.setStrokeWidth(50);
	        mBrushSize = 50;
        		
       		B1.setBackgroundResource(R.drawable.brush);
	    	B2.setBackgroundResource(R.drawable.brush);
			B3.setBackgroundResource(R.drawable.brush);
			B4.setBackgroundResource(R.drawable.brush);
			B5.setBackgroundResource(R.drawable.brush_selected);	
			customizeDialog.dismiss();
      }        	
    });
    
	B4.setOnClickListener(new OnClickListener() {
      public void onClick(View v) 
      {
      		if(Menu.isOpened())
	        {
	        	closePages(Menu);
	        }
	        if(PagesSubMenu.isOpened())
	        {
	        	closePages(PagesSubMenu);
	        }
	    	
        		mPaint.setStrokeWidth(35);
    		defaultPaint.setStrokeWidth(35);
        		mBrushSize = 35;
        		
       		B1.setBackgroundResource(R.drawable.brush);
	    	B2.setBackgroundResource(R.drawable.brush);
			B3.setBackgroundResource(R.drawable.brush);
			B4.setBackgroundResource(R.drawable.brush_selected);
			B5.setBackgroundResource(R.drawable.brush);	
			customizeDialog.dismiss();
      }        	
    });
    
    B3.setOnClickListener(new OnClickListener() {
      public void onClick(View v) 
      {
	    	if(Menu.isOpened())
	        {
	        	closePages(Menu);
	        }
	        if(PagesSubMenu.isOpened())
	        {
	        	closePages(PagesSubMenu);
	        }
	        
	    	mPaint.setStrokeWidth(20);
        	defaultPaint.setStrokeWidth(20);
        	mBrushSize = 20;
        		
       		B1.setBackgroundResource(R.drawable.brush);
	    	B2.setBackgroundResource(R.drawable.brush);
			B3.setBackgroundResource(R.drawable.brush_selected);
			B4.setBackgroundResource(R.drawable.brush);
			B5.setBackgroundResource(R.drawable.brush);		
			customizeDialog.dismiss();
      }        	
    });
    
    B2.setOnClickListener(new OnClickListener() {
      public void onClick(View v) 
      {
	    	if(Menu.isOpened())
	        {
	        	closePages(Menu);
	        }
	        if(PagesSubMenu.isOpened())
	        {
	        	closePages(PagesSubMenu);
	        }
    		mPaint.setStrokeWidth(10);
    		defaultPaint.setStrokeWidth(10);
    		mBrushSize = 10;
    		
   			B1.setBackgroundResource(R.drawable.brush);
	    	B2.setBackgroundResource(R.drawable.brush_selected);
			B3.setBackgroundResource(R.drawable.brush);
			B4.setBackgroundResource(R.drawable.brush);
			B5.setBackgroundResource(R.drawable.brush);	
			customizeDialog.dismiss();		
      }        	
    });
    
    B1.setOnClickListener(new OnClickListener() {
      public void onClick(View v) 
      {
      		if(Menu.isOpened())
	        {
	        	closePages(Menu);
	        }
	        if(PagesSubMenu.isOpened())
	        {
	        	closePages(PagesSubMenu);
	        }
    		
        		mPaint.setStrokeWidth(4);
        		defaultPaint.setStrokeWidth(4);
        		mBrushSize = 4;
        		
       			B1.setBackgroundResource(R.drawable.brush_selected);
        		B2.setBackgroundResource(R.drawable.brush);
    			B3.setBackgroundResource(R.drawable.brush);
    			B4.setBackgroundResource(R.drawable.brush);
    			B5.setBackgroundResource(R.drawable.brush);	
    			customizeDialog.dismiss();
      }        	
    });
    
    ImageButton kids;
    kids = Menu.findViewById(R.id.KidsMode);		
    kids.setOnClickListener(new OnClickListener() {
      public void onClick(View v) 
      {
    	if(Menu.isOpened())
        {
        	closePages(Menu);
        }
        if(PagesSubMenu.isOpened())
        {
        	closePages(PagesSubMenu);
        }    
        
        // Copying defaultPaint drops any eraser shader and gives white at defaultPaint's width.
        // While kids mode is on, onDraw replaces the colour and width on each redraw. Turning the
        // mode off calls RemoveEraserMode to bring back the chosen colour and mBrushSize.
        mPaint.reset();
		mPaint.set(defaultPaint);
    	  if(kidsMode == 0)
    	  {
    		  mPaint.reset();
			  mPaint.set(defaultPaint);
    		  kidsMode = 1;
    		  Toast.makeText(getBaseContext(),
     	      	    "Kids Mode Activated..",
     	      	    Toast.LENGTH_SHORT).show(); 
    	  }
    	  else
    	  {
    		  kidsMode = 0;//Don't Change
    		  RemoveEraserMode();
    		  Toast.makeText(getBaseContext(),
      	      	    "Kids Mode De - Activated..",
      	      	    Toast.LENGTH_SHORT).show();  
    	  }
    	  
    	  
      }        	
    });
    
    ImageButton Rubber;
   	Rubber = Menu.findViewById(R.id.Rubber);		
    // The eraser stays on until mPaint is rebuilt: by a colour pick, by the Brush, Colors or
    // Backgrounds buttons, or by the Kids button.
    Rubber.setOnClickListener(new OnClickListener() {
      public void onClick(View v) 
      {
    	  kidsMode = 0;
    	  if(Menu.isOpened())
	        {
	        	closePages(Menu);
	        }
	        if(PagesSubMenu.isOpened())
	        {
	        	closePages(PagesSubMenu);
	        }    
	          
    	  draw.Rubber();
      }        	
    });
    
    ImageButton Info;
   	Info = Menu.findViewById(R.id.Info);		
    Info.setOnClickListener(new OnClickListener() {
      public void onClick(View v) 
      {
      		final Dialog dialog = new Dialog(FingerPaint.this);
	        dialog.setContentView(R.layout.imagedialog);
	        dialog.setTitle("Tools");
	        dialog.setCancelable(true);
	        
			ImageButton btnclose = dialog.findViewById(R.id.btnclose);
	        btnclose.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) 
	            {
	            	dialog.dismiss();
	            }
	       });
        		
        dialog.show();
      }       	
    });
  
    final ImageButton BRZ = Menu.findViewById(R.id.BRZ);		
    final ImageButton TRZ = Menu.findViewById(R.id.TRZ);		
    final ImageButton TLZ = Menu.findViewById(R.id.TLZ);		
    final ImageButton BLZ = Menu.findViewById(R.id.BLZ);	
    
    // The four corner buttons share one pattern. Selecting a quadrant highlights its icon, resets
    // the other three and sets ZoomIn to 1–4. Tapping the active one again resets its icon and
    // returns ZoomIn to 0. invalidate() makes onDraw apply the new transform.
    TLZ.setOnClickListener(new OnClickListener() {
        public void onClick(View v) 
        {
      	  if(PagesSubMenu.isOpened()) 
		   	{
		   		closePages(PagesSubMenu);
		   	}
      	  if(ZoomIn != 1)
      	  {
      		  BRZ.setBackgroundResource(R.drawable.zoombottomright);
      		  BLZ.setBackgroundResource(R.drawable.zoombottomleft);
      		  TLZ.setBackgroundResource(R.drawable.zoomontopleft);
      		  TRZ.setBackgroundResource(R.drawable.zoomtopright);
      		  ZoomIn = 1;
    		  draw.invalidate();
      	  }
      	  else
      	  {
      		  TLZ.setBackgroundResource(R.drawable.zoomtopleft);
      		  ZoomIn = 0;
      		  draw.invalidate();
      	  }
        }        	
      });
    
    TRZ.setOnClickListener(new OnClickListener() {
        public void onClick(View v) 
        {
      	  if(PagesSubMenu.isOpened()) 
		   	{
		   		closePages(PagesSubMenu);
		   	}
      	  if(ZoomIn != 2)
      	  {
      		  BRZ.setBackgroundResource(R.drawable.zoombottomright);
      		  BLZ.setBackgroundResource(R.drawable.zoombottomleft);
      		  TLZ.setBackgroundResource(R.drawable.zoomtopleft);
      		  TRZ.setBackgroundResource(R.drawable.zoomontopright);
      		  ZoomIn = 2;
    		  draw.invalidate();
      	  }
      	  else
      	  {
      		  TRZ.setBackgroundResource(R.drawable.zoomtopright);
      		  ZoomIn = 0;
      		  draw.invalidate();
      	  }
        }        	
      });
    
    BLZ.setOnClickListener(new OnClickListener() {
        public void onClick(View v) 
        {
      	  if(PagesSubMenu.isOpened()) 
		   	{
		   		closePages(PagesSubMenu);
		   	}
      	  if(ZoomIn != 3)
      	  {
      		   BRZ.setBackgroundResource(R.drawable.zoombottomright);
      		   TLZ.setBackgroundResource(R.drawable.zoomtopleft);
    		   TRZ.setBackgroundResource(R.drawable.zoomtopright);
    		   BLZ.setBackgroundResource(R.drawable.zoomonbottomleft);
      		  ZoomIn = 3;
      		  draw.invalidate();
      	  }
      	  else
      	  {
      		BLZ.setBackgroundResource(R.drawable.zoombottomleft);
  		    ZoomIn = 0;
      		  draw.invalidate();
      	  }
        }        	
      });
    BRZ.setOnClickListener(new OnClickListener() {
        public void onClick(View v) 
        {
      	  if(PagesSubMenu.isOpened()) 
		   	{
		   		closePages(PagesSubMenu);
		   	}
      	  if(ZoomIn != 4)
      	  {
      		  BLZ.setBackgroundResource(R.drawable.zoombottomleft);
      		  TLZ.setBackgroundResource(R.drawable.zoomtopleft);
      		  TRZ.setBackgroundResource(R.drawable.zoomtopright);
      		  BRZ.setBackgroundResource(R.drawable.zoomonbottomright);
      		  ZoomIn = 4;
    		  draw.invalidate();
      	  }
      	  else
      	  {
      		BRZ.setBackgroundResource(R.drawable.zoombottomright);
  		    ZoomIn = 0;
      		  draw.invalidate();
      	  }
        }        	
      });
    

   final ImageButton Mail;
   Mail = findViewById(R.id.Mail);		
   // Shares a copy under a new timestamp name on each tap. Without storage permission,
   // startPermission asks for it and returns false, so this tap does nothing further.
   Mail.setOnClickListener(new OnClickListener() {
	     public void onClick(View v) 
	     { 
	    	 if (startPermission() == true) 
	     	 {    
		    	 draw.saveAsPng();
	     	 } 
	        }        	
	       });
   
  
    
    
    ImageButton Save;
    	
    Save = Menu.findViewById(R.id.Save);		
    Save.setOnClickListener(new OnClickListener() 		
    {
      public void onClick(View v) 
      {
    	    if(Menu.isOpened())
	        {
	        	closePages(Menu);
	        }
	        if(PagesSubMenu.isOpened())
	        {
	        	closePages(PagesSubMenu);
	        }
	    	// The toast goes up before the save because applyMask reads and writes every pixel one
	    	// at a time on the UI thread.
	    	Toast.makeText(getBaseContext(),
    	      	    "Please wait few seconds...",
    	      	    Toast.LENGTH_LONG).show();  
	    	
	    	// The confirmation dialog appears only when saveAsPngWithName returns true, which
	    	// means it caught no IOException.
	    	if (startPermission() == true) 
	     	 {
	    		if (draw.saveAsPngWithName(saveFileName) == true)
	    		{
	        		ShowInfo(saveFileName);
	    		}
	     	 }
     	 
        }        	
    });
    
    // The ad view is looked up in the current layout on each run. onDestroy destroys whichever one
    // the latest run found.
    adView = this.findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);   
  }

  

  /**
   * Returns true only if WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts the system
   * request (both rationale branches make the same call) and returns false at once, because the
   * user's answer arrives asynchronously. Callers skip the save for that tap.
   */
  public boolean startPermission() 
  {
      mActivity = this;
      if (ContextCompat.checkSelfPermission(mActivity,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) 
      {
          if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,Manifest.permission.WRITE_EXTERNAL_STORAGE))
          {
              ActivityCompat.requestPermissions(mActivity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSIONS_REQUEST_ACCESS);
          }
          else
          {
              ActivityCompat.requestPermissions(mActivity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSIONS_REQUEST_ACCESS);
          }
          return false;
      }
      return true;
  }
  
  /**
   * Request code passed to requestPermissions; a permission-result callback receives it as
   * requestCode.
   */
  public static int PERMISSIONS_REQUEST_ACCESS = 1;
  
  /**
   * The drawing surface. mBitmap holds the unmarked page, result holds the page plus committed
   * strokes, and mPath holds the stroke in progress. Both bitmaps are ScreenWidth by
   * EightyFivePercentScreenHeight, the same size as the page bitmaps used for erasing and masking.
   */
  public class MyView extends View 
  {
    /**
     * Minimum move in either axis, in bitmap pixels, before touch_move extends the path; at 2x
     * zoom that is 8 screen pixels.
     */
    private static final float TOUCH_TOLERANCE = 4;
    public float oldX=0;
    public float oldY=0;
    Bitmap _scratch; 
    /**
     * The division happens first, in integer arithmetic. For ScreenHeight 1280: 1280/100 = 12, and
     * 12 × 85 = 1020, not 1088. applyMask loops to this same height, so it must match the bitmap
     * heights.
     */
    int EightyFivePercentScreenHeight = (ScreenHeight / 100) * 85;
    
    private Bitmap  mBitmap;
    private Canvas  mCanvas;
    private Path    mPath;    
    private Paint   mBitmapPaint;
    Bitmap result;
    /**
     * These initialisers run when MyView is constructed, so they capture the page ids in force at
     * that moment; later id changes take effect only through a new MyView. rubber is the clean
     * page that the eraser paints from and that applyMask reads as its mask.
     */
    Bitmap full = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), ColorPageForDrawing),ScreenWidth, EightyFivePercentScreenHeight, false);	
    Bitmap rubber = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), PageForDrawing),ScreenWidth, EightyFivePercentScreenHeight, false);	
    	
    public MyView(Context c) 
    {
      super(c);
      
      
      Configuration config = getResources().getConfiguration();
      		if(config.orientation == Configuration.ORIENTATION_PORTRAIT)
      		{
      			mBitmap = Bitmap.createBitmap(400, 480, Bitmap.Config.ARGB_8888);
      		}
      		else if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
      		{
      			mBitmap = Bitmap.createBitmap(ScreenWidth,EightyFivePercentScreenHeight, Bitmap.Config.ARGB_8888);
      		}
      // Whatever the orientation, mBitmap ends up as the scaled page, which is the first image
      // onDraw paints.
      mBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), PageForDrawing),ScreenWidth, EightyFivePercentScreenHeight, false);
      mCanvas = new Canvas(mBitmap);
      
      
      mPath = new Path();
      mBitmapPaint = new Paint();
      
      result = Bitmap.createBitmap(ScreenWidth,EightyFivePercentScreenHeight, Bitmap.Config.ARGB_8888);
      result = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), PageForDrawing),ScreenWidth, EightyFivePercentScreenHeight, false);
      // mCanvas is rebound to result, so touch_start and touch_up write strokes into result while
      // mBitmap stays unmarked.
      mCanvas = new Canvas(result);
    }
    
    public void reset()
    {
    	invalidate();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) 
    {
      super.onSizeChanged(w, h, oldw, oldh);
      
    }
    
    @Override
    protected void onDraw(Canvas canvas) 
    {
    	// Applies the zoom before any drawing. Because translate comes before scale, a bitmap
    	// point p lands at 2p + offset. In case 2, bitmap x from ScreenWidth/2 to ScreenWidth
    	// fills the screen width. onTouchEvent performs the inverse mapping.
    	switch(ZoomIn)
    	{
    	case 1:
	    	canvas.translate(0, 0);
	    	canvas.scale(2, 2);
	  	break;
		case 2:
	  		canvas.translate(-ScreenWidth, 0);
	  		canvas.scale(2, 2);
		break;
		case 3:
	  		// The cast covers ScreenHeight × 98.2, and the division is integer. For ScreenHeight
	  		// 800, 78560 becomes -78560/100 = -785 px.
	  		canvas.translate(0, -(int) (ScreenHeight * 98.2) / 100);
	  		canvas.scale(2, 2);
		break;
		case 4:
	  		canvas.translate(-ScreenWidth, -(int) (ScreenHeight * 98.2) / 100);
	  		canvas.scale(2, 2);
		break;
	 }
    	
    // In kids mode each redraw picks a width in [1, 26) and colour channels in 1–254. The stroke
    // preview therefore changes every frame, and touch_up commits with whatever paint the last
    // frame left. defaultPaint's width is randomised too, so it no longer matches mBrushSize.
    switch (kidsMode) 
    {
    
    	case 1:
    		Random myRandom = new Random();
    		mPaint.setStrokeWidth((1 + (myRandom.nextFloat()*25)));
    		defaultPaint.setStrokeWidth((1 + (myRandom.nextFloat()*25)));
        	
    		mPaint.setColor(Color.rgb(1 + myRandom.nextInt(254),1 + myRandom.nextInt(254),1 + myRandom.nextInt(254)));
    		break;
    }
    
    // The xfermode is set only for this draw and cleared at the end. touch_start and touch_up,
    // which run between frames, therefore draw into result with no transfer mode.
    if(porterEffects == 0)
	{
    	mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));		 
	}
    else
    {
    	mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));    	
    }
    
    // Drawing order is the plain page, then the live path, then result on top using mPaint. Under
    // DARKEN each pixel keeps the darker of result and what lies below, so the live stroke stays
    // visible through result wherever it is darker.
    canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
    canvas.drawPath(mPath, mPaint);
    
    
    
    Matrix canvasMatrix = new Matrix();
    // A fresh identity Matrix draws result at 0,0, unscaled, inside the zoom transform already
    // applied to the canvas.
    canvas.drawBitmap(result, canvasMatrix,mPaint);
    mPaint.setXfermode(null);
    }
    
   
    
    private final void Full() 
    {

    	mPaint.setShader(new BitmapShader(full,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP));
    	mPaint.setColorFilter(new PorterDuffColorFilter(0xFFFF0000,PorterDuff.Mode.DST));
    }
    
    /**
     * Eraser: the stroke paints pixels sampled from rubber, the unmarked page at the same size and
     * position, so wherever it passes, result returns to the original page. A
     * PorterDuffColorFilter in DST mode keeps the shader's own colour. The width is set to 35
     * without touching mBrushSize, so RemoveEraserMode can restore the chosen size.
     */
    private final void Rubber()
    {
    	mPaint.setStrokeWidth(35);
		defaultPaint.setStrokeWidth(35);

    	mPaint.setShader(new BitmapShader(rubber,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP));
    	mPaint.setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF,PorterDuff.Mode.DST));
		    	
    }
    
   
    /**
     * Same steps as saveAsPngWithName, but under a fresh timestamp name. Any Exception, not only
     * IOException, is caught and just logged.
     */
    public void saveAsPng()
    {
	  try
	  {
	    // The page's red channel becomes alpha. Page pixels with red 255 stay opaque, red 0
	    // becomes fully transparent, and values in between give partial transparency.
	    Bitmap bmOverlay = applyMask(result, rubber);
	              
	    // Files go to a kids folder at the root of external storage. mkdirs creates it on the
	    // first save; if that fails, the IOException thrown here is logged by the catch below.
	    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kids/" + String.valueOf(System.currentTimeMillis()) + ".png";
	                    		    	
	    File file = new File(path);
		
		File folder = file.getParentFile();
		
        if (!folder.exists()) 
	    {
	        if (!folder.mkdirs()) 
	        {
	            throw new IOException("Path to file could not be created.");
	        }
	    }
        	    	
	    FileOutputStream stream = new FileOutputStream(file);
	    // PNG is lossless, so the quality argument of 100 has no effect.
	    bmOverlay.compress(Bitmap.CompressFormat.PNG, 100, stream);
	    stream.flush();
	    stream.close();
	    file.setReadable(true, false);
	    
	    Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    intent.setType("image/*");
	    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
	    startActivity(intent);
        
	  }
	  catch (Exception e)
	  {
	                   Log.d("share", "share 2.5 " + e);
	  } 
    }
    
    /**
     * Writes the masked image to kids/<millis>.png, replacing any file of that name, and starts a
     * share intent. Returns true once the intent has been started. An IOException is logged and
     * gives false; other exceptions propagate to the caller.
     */
    public boolean saveAsPngWithName(String millis)    
    {
    	try
	  {
	    Bitmap bmOverlay = applyMask(result, rubber);
	              
	    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kids/" +millis+".png";         		    	
	    File file = new File(path);
		
		File folder = file.getParentFile();
		
        if (!folder.exists()) 
	    {
	        if (!folder.mkdirs()) 
	        {
	            throw new IOException("Path to file could not be created.");
	        }
	    }
        	    	
	    FileOutputStream stream = new FileOutputStream(file);
	    bmOverlay.compress(Bitmap.CompressFormat.PNG, 100, stream);
	    stream.flush();
	    stream.close();
	    file.setReadable(true, false);
	    
	    Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setType("image/*");
    	intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(file));
    	startActivity(intent);
    	return true;
	  }
	  catch (IOException e) 
	  {
		  Log.e("combineImages", "problem combining images", e);
		  return false;
	  }
    }
    
    // Copies the image, using the mask's red channel as the alpha of each pixel
    private Bitmap applyMask(Bitmap myImage, Bitmap mask)
    {
    	  // The copy takes pixel colours from myImage and alpha from the mask. Both inputs must be
    	  // at least ScreenWidth by EightyFivePercentScreenHeight, which holds for result and
    	  // rubber as MyView creates them. This local result hides the field of the same name.
    	  // There is one getPixel pair and one setPixel per pixel, e.g. 720 × 1020 = 734,400.
    	  Bitmap result = myImage.copy(Bitmap.Config.ARGB_8888, true);
    	  for(int x = 0 ; x < ScreenWidth ; x++)
    	  {
    	    for(int y = 0 ; y<EightyFivePercentScreenHeight ; y++)
    	    {
    	      int maskPixel = mask.getPixel(x, y);
    	      int resultPixel = myImage.getPixel(x, y);
    	      result.setPixel(x, y, Color.argb(
    	      Color.red(maskPixel), Color.red(resultPixel), Color.green(resultPixel), Color.blue(resultPixel)));
    	    }
    	  }
    	  return result;
    	}

    /**
     * Starts a stroke: the path is reset, moved to the point and drawn into result at once. mX and
     * mY record the anchor that touch_move curves from.
     */
    private void touch_start(float x, float y) 
    {
      mPath.reset();
      mPath.moveTo(x, y);
      mCanvas.drawPath(mPath, mPaint);
      mX = x;
      mY = y;
      invalidate();
    }
    private void touch_move(float x, float y) 
    {
      // Small moves are ignored without updating mX and mY, so they add up until one axis reaches
      // TOUCH_TOLERANCE.
      float dx = Math.abs(x - mX);
      float dy = Math.abs(y - mY);
      
      
      
      if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) 
      {
        	// Quadratic segment that uses the last point as control and the midpoint to the new
        	// point as end, which rounds corners. Example: last (10, 10) and new (20, 14) give
        	// quadTo(10, 10, 15, 12).
        	mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
	      mX = x;
	      mY = y;
      }
    }
    /**
     * Finishes with a straight line from the last midpoint to the last accepted point, commits the
     * whole path into result with the current paint, and clears the path so onDraw stops drawing a
     * preview.
     */
    private void touch_up() 
    {
      mPath.lineTo(mX, mY);
      mCanvas.drawPath(mPath, mPaint);
      mPath.reset();
    }
    private float mX, mY;
    /**
     * Converts the screen touch into bitmap coordinates, then passes it to the stroke methods.
     * Returning true for every event keeps this view receiving the rest of the gesture after
     * ACTION_DOWN.
     */
    @Override 
    public boolean onTouchEvent(MotionEvent event) 
    {
    	float x;
    	float y;
    	// Map the touch point into the zoomed quadrant
    	switch(ZoomIn)
    	{
	    	case 1:
		    	x = event.getX() / 2;
		    	y = event.getY() / 2;
		  		break;
			case 2:
				// Inverse of onDraw case 2: screen x = 2·bx − ScreenWidth, so bx = (ScreenWidth +
				// x) / 2. On a 720 px wide screen, a touch at x 0 lands at 360.
				x = (ScreenWidth + event.getX()) / 2;
				y = event.getY() / 2;
			break;
			case 3:
				x = event.getX() / 2;
				// Inverse of the 98.2% shift in onDraw. For ScreenHeight 800, a touch at y 100
				// lands at (785.6 + 100) / 2 = 442.8.
				y = (float)((ScreenHeight * 98.2 / 100.0 + event.getY()) / 2.0);
			break;
			case 4:
				x = (ScreenWidth  + event.getX()) / 2;
				y = (float)((ScreenHeight * 98.2 / 100.0 + event.getY()) / 2.0);
			break;
			default:
				x = event.getX();
				y = event.getY();
			break;
    	 }

      // getAction() includes the pointer index for extra fingers, so their pointer-down and
      // pointer-up events match none of these cases and are ignored.
      switch (event.getAction()) 
      {
        case MotionEvent.ACTION_DOWN:
          touch_start(x, y);
          invalidate();
          break;
        case MotionEvent.ACTION_MOVE:
          touch_move(x, y);
          invalidate();
          break;
        case MotionEvent.ACTION_UP:
          touch_up();
          invalidate();
          break;
      }
      return true;
    }
  }
  
  /**
   * Restores the ordinary brush. reset() drops the eraser shader, colour filter and xfermode;
   * defaultPaint supplies the stroke style, mBrushSize the width and currentColorSelection the
   * colour.
   */
  public void RemoveEraserMode(){
	  mPaint.reset();
      mPaint.set(defaultPaint);
      mPaint.setStrokeWidth(mBrushSize);
      // if color was selcted then go back to selected color
      switch (currentColorSelection) {
		  case 0: 
			  mPaint.setColor(0xFF000000);
			  break;
		  case 1: 
			  mPaint.setColor(Color.rgb(128, 0, 0));
			  break;
		  case 2:
			  mPaint.setColor(0xFF0000FF);
			  break;
		  case 3:
			  mPaint.setColor(0xFF00FF00);
			  break;
		  case 4:
			  mPaint.setColor(0xFF888888);
			  break;
		  case 5: 
			  mPaint.setColor(0xFFFF00FF);
			  break;
		  case 6:
			  mPaint.setColor(Color.rgb(255, 128, 0));
			  break;
		  case 7:
			  mPaint.setColor(Color.rgb(255, 0, 255));
			  break;
		  case 8:
			  mPaint.setColor(Color.rgb(255, 0, 128));
			  break;
		  case 9: 
			  mPaint.setColor(0xFFFF0000);
			  break;
		  case 10:
			  mPaint.setColor(Color.rgb(128, 0, 255));
			  break;
		  case 11:
			  mPaint.setColor(0xFFFFFFFF);
			  break;
		  case 12:
			  mPaint.setColor(0xFFFFFF00);
			  break;
	}
  }
  
  /**
   * Destroys whichever ad view the latest onCreate run found, before the activity goes.
   */
  @Override public void onDestroy() {
 
  	adView.destroy();

  	super.onDestroy();
  }

  @Override public void onPause() {
  	super.onPause();
  }
  /**
   * Tells the user the file name the Save button wrote. The OK listener is empty because the
   * button dismisses the dialog by itself.
   */
  public void ShowInfo(String pictureName)
  {
	  AlertDialog alertDialog = new AlertDialog.Builder(this).create();
      // Setting Dialog Title
      alertDialog.setTitle("Drawing Saved...");
      // Setting Dialog Message
      alertDialog.setMessage("The image has been saved in the 'kids' folder with name " + pictureName + ".png");
      alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {

            }
       });
      // Showing Alert Dialog
      alertDialog.show();
  }
 
  @Override public void onResume() {
  	super.onResume();
  }

/**
 * Plays the alpha animation on the view, clearing any running one first; it is used when the main
 * drawer opens.
 */
private void Alpha(View v)
{
	Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha);
	v.clearAnimation();
	v.startAnimation(anim1);
}
/**
 * Fades the drawer in and starts its own slide-open animation at the same time.
 */
public void openPages(final SlidingDrawer menu) 
{
	Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
	menu.clearAnimation();
	menu.startAnimation(anim);
	menu.animateOpen();
}

/**
 * Fades the drawer out first and closes it only when the fade ends, so isOpened() stays true in
 * the meantime. The Colors and Backgrounds listeners rely on this to act as toggles.
 */
public void closePages(final SlidingDrawer menu) 
{
	Animation anim = AnimationUtils.loadAnimation(this, R.anim.reversealpha);
	menu.clearAnimation();
	menu.startAnimation(anim);
	anim.setAnimationListener(new AnimationListener() {
	    @Override
	    public void onAnimationEnd(Animation animation) {
	    	menu.close();
	    }
	    @Override
	    public void onAnimationRepeat(Animation animation) {
	    }
	    @Override
	    public void onAnimationStart(Animation animation) {
	    }
	});
}

   /**
    * Supplies gallery cells for either list. IsPagesMenu is read on each call, so the activity
    * replaces the adapter whenever it changes that flag. Item and id are both the position itself.
    */
   public class ImageAdapter extends BaseAdapter {
	    int imageBackground;
	    private Context ctx;
	 
	    public ImageAdapter(Context c) {

	        ctx = c;
	    }
	 
	    public int getCount() {

	    	if(IsPagesMenu == 0)
			{
	    		return ColorIcons.length;
			}
	    	else
	    	{
	    		return DrawingIcons.length;
			}
	        
	    }
	 
	    public Object getItem(int position) {
	        return position;
	    }
	    public long getItemId(int position) {
	        return position;
	    }
	 
	    /**
	     * Builds a new 75 × 75 px ImageView on each call, ignoring convertView. The icon is
	     * centred, and scaled down only if it is larger than the cell.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {

	        ImageView imageView = new ImageView(ctx);	       
	    
	    	if(IsPagesMenu == 0)
			{
	    		imageView.setImageResource(ColorIcons[position]);
			}
	    	else
	    	{
	    		imageView.setImageResource(DrawingIcons[position]);
			}
	    
	        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	        imageView.setLayoutParams(new Gallery.LayoutParams(75, 75));
	        return imageView;
	    }
	}
  
}
