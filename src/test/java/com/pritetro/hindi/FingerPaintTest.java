/*
 * Drives FingerPaint through its own views. Each test presses views with performClick and lets the
 * main looper run for a simulated second. It feeds strokes as MotionEvents to the drawing view,
 * then checks that view's committed bitmap, toasts, dialogs, started intents, permission requests
 * or PNG files under external storage. The helpers chain: click idles, tapItem and chooseBrush
 * build on click, and stroke calls touch. Save and mail tests grant the write permission first.
 */
package com.pritetro.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.SlidingDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * Drives FingerPaint as a user does, through its own views, on Robolectric's 320 x 470 screen,
 * where the drawing's bitmaps are 320 x 340.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerPaintTest 
{
	private static final int BLACK = 0xFF000000;
	private static final int WHITE = 0xFFFFFFFF;
	/**
	 * setup() takes the activity through create, start and resume and makes it visible, so views
	 * are laid out; JUnit builds a new instance, and so a fresh screen, for every test.
	 */
	private final ActivityController<FingerPaint> controller = Robolectric.buildActivity(FingerPaint.class).setup();
	private final FingerPaint activity = controller.get();

	/**
	 * Advances the paused main looper's clock by one second and runs every task due in that time,
	 * so posted work and short animations are done before the next check.
	 */
	private void idle() 
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void click(int id) 
	{
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Presses menuButton, then fires the Gallery's item click directly, building the row view for
	 * position itself and passing position as the id too.
	 */
	private void tapItem(int menuButton, int position) 
	{
		click(menuButton);
		Gallery gallery = activity.findViewById(R.id.Gallery01);
		gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
		idle();
	}

	/**
	 * Acts on the dialog Robolectric recorded last, so it must come right after the click that
	 * brought that dialog up.
	 */
	private void clickInDialog(int id) 
	{
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	/**
	 * Menu, Brush button, then one of B1..B5 in the dialog; the tests show B1 draws under 8 pixels
	 * wide.
	 */
	private void chooseBrush(int button) 
	{
		click(R.id.MenuHandle);
		click(R.id.Brush);
		clickInDialog(button);
	}

	private SlidingDrawer drawer(int id) 
	{
		return activity.findViewById(id);
	}

	/**
	 * Looks the view up on every call, since choosing a letter page puts a new one in its place;
	 * the loop has no bound, so a MyView must be among the children.
	 */
	private FingerPaint.MyView drawing() 
	{
		ViewGroup base = activity.findViewById(R.id.relativeSlidersBaseLayout);
		for (int i = 0; ; i++) 
		{
			if (base.getChildAt(i) instanceof FingerPaint.MyView) 
			{
				return (FingerPaint.MyView) base.getChildAt(i);
			}
		}
	}

	/** A finger moved through the points (x, y pairs), with a frame drawn after each event. */
	private void touch(float... points) 
	{
		View view = drawing();
		// After each event the view draws into this scratch canvas, its own size, as a screen
		// would between events.
		Canvas frame = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < points.length; i += 2) 
		{
			// First pair is the DOWN, last pair the UP, all between are MOVEs; a single pair gives
			// only a DOWN.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points[i], points[i + 1], 0));
			view.draw(frame);
		}
	}

	/** A straight stroke across the drawing at height y, from x1 to x2. */
	private void stroke(float x1, float x2, float y) 
	{
		// stroke(50, 250, 100) sends DOWN (50, 100), MOVE (150, 100), MOVE (250, 100), UP (250,
		// 100): the end repeats so a move reaches it before the up.
		touch(x1, y, (x1 + x2) / 2, y, x2, y, x2, y);
	}

	private int pixel(int x, int y) 
	{
		// Reads the committed result bitmap, not the screen, so valid x is 0..319 and y 0..339.
		return drawing().result.getPixel(x, y);
	}

	private File kids() 
	{
		return new File(Environment.getExternalStorageDirectory(), "kids");
	}

	private int marker(int id) 
	{
		// Resource id the background drawable came from, which tells a zoom button's on image from
		// its off image.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** The alpha that the view's latest animation ends at: 1 for a fade in, 0 for a fade out. */
	private float lastFadeEndsAt(View view) 
	{
		List<Animation> animations = shadowOf(view).getAnimations();
		// Only the most recent animation counts, evaluated at start plus duration; the view must
		// have been animated at least once.
		Animation last = animations.get(animations.size() - 1);
		Transformation end = new Transformation();
		last.getTransformation(last.getStartTime() + last.getDuration(), end);
		return end.getAlpha();
	}

	/**
	 * (5, 5) and (319, 339) are opposite corners of the bitmap; a ColorDrawable banner background
	 * shows loadAd has run.
	 */
	@Test
	public void launchShowsWhitePageClosedMenuMailAndBanner() 
	{
		assertEquals(WHITE, pixel(5, 5));
		assertEquals(WHITE, pixel(319, 339));
		assertFalse(drawer(R.id.SlidingDrawer12).isOpened());
		assertFalse(drawer(R.id.PagesDrawer).isOpened());
		assertTrue(activity.findViewById(R.id.Mail).isShown());
		assertTrue(activity.findViewById(R.id.adView).getBackground() instanceof ColorDrawable);
	}

	/**
	 * A 20-wide line reaches 10 each side: y 108 is inside, y 112 outside, and x 30 lies 20 before
	 * the start.
	 */
	@Test
	public void strokeIsCommittedInBlackTwentyPixelsWide() 
	{
		stroke(50, 250, 100);
		assertEquals(BLACK, pixel(150, 100));
		assertEquals(BLACK, pixel(150, 108));
		assertEquals(WHITE, pixel(150, 112));
		assertEquals(WHITE, pixel(30, 100));
	}

	@Test
	public void cornersAreSmoothedIntoCurves() 
	{
		// Each move curves to the midpoint, so the corner at (250, 50) is cut off.
		touch(50, 50, 250, 50, 250, 250, 250, 250);
		// (225, 75) is the middle of the corner curve: t = 0.5 from (150, 50) with control (250,
		// 50) to (250, 150) gives x = 0.25·150 + 0.5·250 + 0.25·250 = 225 and y = 0.25·50 + 0.5·50
		// + 0.25·150 = 75.
		assertEquals(BLACK, pixel(150, 50));
		assertEquals(BLACK, pixel(225, 75));
		assertEquals(BLACK, pixel(250, 200));
		assertEquals(WHITE, pixel(250, 50));
	}

	/**
	 * The colour list holds 13 swatches; index 9 paints Color.RED, and afterwards the list is
	 * closed.
	 */
	@Test
	public void swatchSetsColourAndClosesList() 
	{
		click(R.id.MenuHandle);
		click(R.id.btnColors);
		assertTrue(drawer(R.id.PagesDrawer).isOpened());
		assertEquals(13, ((Gallery) activity.findViewById(R.id.Gallery01)).getCount());
		tapItem(R.id.btnColors, 9);
		stroke(50, 250, 100);
		assertEquals(Color.RED, pixel(150, 100));
		assertFalse(drawer(R.id.PagesDrawer).isOpened());
	}

	/**
	 * The pages list holds 49 entries; the other list's button swaps the content and keeps the
	 * drawer open, the same button again closes it.
	 */
	@Test
	public void colorsAndPagesButtonsToggleAndSwapTheList() 
	{
		click(R.id.MenuHandle);
		click(R.id.btnColors);
		click(R.id.btnBackgrounds);
		assertTrue(drawer(R.id.PagesDrawer).isOpened());
		assertEquals(49, ((Gallery) activity.findViewById(R.id.Gallery01)).getCount());
		click(R.id.btnBackgrounds);
		assertFalse(drawer(R.id.PagesDrawer).isOpened());
		click(R.id.btnColors);
		click(R.id.btnColors);
		assertFalse(drawer(R.id.PagesDrawer).isOpened());
	}

	/**
	 * Index 14 is the vyanjanb page; the page's pixel (80, 85) is expected at (160, 170), twice
	 * its decoded coordinates, while the corner stays white.
	 */
	@Test
	public void thumbnailRebuildsScreenWithThatLetterPage() 
	{
		FingerPaint.MyView before = drawing();
		click(R.id.MenuHandle);
		tapItem(R.id.btnBackgrounds, 14);
		Bitmap page = BitmapFactory.decodeResource(activity.getResources(), R.drawable.vyanjanb);
		assertNotEquals(before, drawing());
		assertEquals(page.getPixel(80, 85), pixel(160, 170));
		assertEquals(WHITE, pixel(5, 5));
	}

	/**
	 * B1 narrows the line so (150, 104), 4 pixels off centre, stays white; the dialog is dismissed
	 * and B1 alone shows brush_selected.
	 */
	@Test
	public void brushButtonSetsWidthMarksItAndCloses() 
	{
		chooseBrush(R.id.B1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CustomizeDialog);
		assertFalse(dialog.isShowing());
		assertEquals(R.drawable.brush_selected, shadowOf(dialog.findViewById(R.id.B1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.brush, shadowOf(dialog.findViewById(R.id.B3).getBackground()).getCreatedFromResId());
		stroke(50, 250, 100);
		assertEquals(BLACK, pixel(150, 100));
		assertEquals(WHITE, pixel(150, 104));
	}

	/**
	 * Choosing a page rebuilds the screen; a brush chosen afterwards must still draw in the
	 * current colour, black by default.
	 */
	@Test
	public void brushAfterLetterPageKeepsTheChosenColour() 
	{
		click(R.id.MenuHandle);
		tapItem(R.id.btnBackgrounds, 20);
		chooseBrush(R.id.B3);
		stroke(50, 250, 30);
		assertEquals(BLACK, pixel(150, 30));
	}

	/**
	 * The rubber paints the page back, white on this blank page, and stays on until a brush is
	 * chosen.
	 */
	@Test
	public void rubberPaintsThePageBackUntilBrushIsChosen() 
	{
		stroke(50, 250, 100);
		click(R.id.MenuHandle);
		click(R.id.Rubber);
		stroke(20, 280, 100);
		assertEquals(WHITE, pixel(150, 100));
		assertEquals(WHITE, pixel(150, 115));
		chooseBrush(R.id.B3);
		stroke(50, 250, 200);
		assertEquals(BLACK, pixel(150, 200));
	}

	/**
	 * Kids mode gives strokes some colour other than black or white; pressing it again brings back
	 * black.
	 */
	@Test
	public void kidsModeTogglesRandomColours() 
	{
		click(R.id.MenuHandle);
		click(R.id.KidsMode);
		assertEquals("Kids Mode Activated..", ShadowToast.getTextOfLatestToast());
		stroke(50, 250, 100);
		int colour = pixel(150, 100);
		assertNotEquals(BLACK, colour);
		assertNotEquals(WHITE, colour);
		click(R.id.MenuHandle);
		click(R.id.KidsMode);
		assertEquals("Kids Mode De - Activated..", ShadowToast.getTextOfLatestToast());
		stroke(50, 250, 200);
		assertEquals(BLACK, pixel(150, 200));
	}

	@Test
	public void glowShowsToastAndClosesMenus() 
	{
		click(R.id.MenuHandle);
		click(R.id.btnColors);
		click(R.id.Effects);
		assertEquals("Glow Colors Activated..", ShadowToast.getTextOfLatestToast());
		assertFalse(drawer(R.id.SlidingDrawer12).isOpened());
		assertFalse(drawer(R.id.PagesDrawer).isOpened());
	}

	/**
	 * Bottom-right: touch (20, 20) lands at x = (320 + 20) / 2 = 170, y = (461.54 + 20) / 2 ≈ 241,
	 * and (220, 20) at x = 270, so (220, 240) is inked. Top-left halves touches: y 200 lands at
	 * 100, x 20..220 at 10..110. A second TLZ press turns zoom off.
	 */
	@Test
	public void cornerZoomMapsTouchesIntoItsQuarterAndToggles() 
	{
		click(R.id.MenuHandle);
		click(R.id.BRZ);
		assertEquals(R.drawable.zoomonbottomright, marker(R.id.BRZ));
		// x = (320 + touch x) / 2 and y = (470 * 0.982 + touch y) / 2.
		stroke(20, 220, 20);
		assertEquals(BLACK, pixel(220, 240));
		assertEquals(WHITE, pixel(120, 20));
		click(R.id.TLZ);
		assertEquals(R.drawable.zoombottomright, marker(R.id.BRZ));
		assertEquals(R.drawable.zoomontopleft, marker(R.id.TLZ));
		stroke(20, 220, 200);
		assertEquals(BLACK, pixel(60, 100));
		click(R.id.TLZ);
		assertEquals(R.drawable.zoomtopleft, marker(R.id.TLZ));
		stroke(20, 220, 300);
		assertEquals(BLACK, pixel(120, 300));
	}

	@Test
	public void infoOpensToolsDialogThatCloses() 
	{
		click(R.id.MenuHandle);
		click(R.id.Info);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Tools", shadowOf(dialog).getTitle());
		clickInDialog(R.id.btnclose);
		assertFalse(dialog.isShowing());
	}

	/**
	 * Opening the menu fades it in; closing it also closes the pages drawer, which fades out.
	 */
	@Test
	public void menuFadesInAndClosingItClosesTheSubmenu() 
	{
		SlidingDrawer menu = drawer(R.id.SlidingDrawer12);
		click(R.id.MenuHandle);
		assertTrue(menu.isOpened());
		assertEquals(1f, lastFadeEndsAt(menu), 0f);
		click(R.id.btnColors);
		click(R.id.MenuHandle);
		assertFalse(menu.isOpened());
		assertFalse(drawer(R.id.PagesDrawer).isOpened());
		assertEquals(0f, lastFadeEndsAt(drawer(R.id.PagesDrawer)), 0f);
	}

	/**
	 * With 1.png..1000.png present, saving must add exactly one file under an unused name, held in
	 * saveFileName and ending the dialog message.
	 */
	@Test
	public void saveWritesNumberedPngBesideEarlierOnesAndShowsItsName() throws IOException 
	{
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		kids().mkdirs();
		for (int n = 1; n <= 1000; n++) 
		{
			new File(kids(), n + ".png").createNewFile();
		}
		stroke(50, 250, 100);
		click(R.id.MenuHandle);
		click(R.id.Save);
		assertEquals("Please wait few seconds...", ShadowToast.getTextOfLatestToast());
		assertEquals(1001, kids().list().length);
		String saved = activity.saveFileName + ".png";
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Drawing Saved...", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith(" " + saved));
		Bitmap png = BitmapFactory.decodeFile(new File(kids(), saved).getPath());
		assertEquals(BLACK, png.getPixel(150, 100));
		assertEquals(WHITE, png.getPixel(150, 200));
	}

	/**
	 * A plain file named kids stands where the folder must go, so saving fails and no saved dialog
	 * appears.
	 */
	@Test
	public void saveThatCannotWriteShowsNoSavedDialog() throws IOException 
	{
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		kids().createNewFile();
		click(R.id.MenuHandle);
		click(R.id.Save);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * The saved PNG's alpha copies the page's red channel: at (160, 170) it equals the page
	 * pixel's red, and the white corner's red 255 gives alpha 255.
	 */
	@Test
	public void maskTakesAlphaFromThePageRedChannel() 
	{
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		click(R.id.MenuHandle);
		tapItem(R.id.btnBackgrounds, 14);
		click(R.id.MenuHandle);
		click(R.id.Save);
		String[] saved = kids().list();
		Bitmap png = BitmapFactory.decodeFile(new File(kids(), saved[0]).getPath());
		int page = pixel(160, 170);
		assertEquals(Color.red(page), Color.alpha(png.getPixel(160, 170)));
		assertEquals(255, Color.alpha(png.getPixel(5, 5)));
	}

	/**
	 * The shared file is kids/<millis>.png, named from a clock reading no earlier than the click,
	 * and holds the stroke.
	 */
	@Test
	public void mailSharesTimestampedPngOfTheDrawing() 
	{
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		stroke(50, 250, 100);
		long before = System.currentTimeMillis();
		click(R.id.Mail);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("image/*", intent.getType());
		File file = new File(((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(kids(), file.getParentFile());
		assertTrue(Long.parseLong(file.getName().replace(".png", "")) >= before);
		assertEquals(BLACK, BitmapFactory.decodeFile(file.getPath()).getPixel(150, 100));
	}

	/**
	 * Without the permission each button asks for it afresh; no folder, share intent or saved
	 * dialog follows.
	 */
	@Test
	public void withoutPermissionSaveAndMailAskAndWriteNothing() 
	{
		click(R.id.MenuHandle);
		click(R.id.Save);
		ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
		click(R.id.Mail);
		assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
		assertFalse(kids().exists());
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) 
		{
			assertNotEquals(Intent.ACTION_SEND, started.getAction());
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Destroying the activity destroys the banner, leaving it GONE.
	 */
	@Test
	public void bannerIsDestroyedWithTheScreen() 
	{
		View banner = activity.findViewById(R.id.adView);
		controller.pause().stop().destroy();
		assertEquals(View.GONE, banner.getVisibility());
	}
}
