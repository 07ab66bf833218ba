/*
 * Tests the camera screen on Robolectric's shadow camera: starting the preview, capturing one
 * frame, saving the crop, the torch, retaking, the focus timer, and a camera that fails to open.
 * The tests reach the activity's camera and handler fields directly. They supply the preview
 * surface and push frames through the preview callback by hand, since no real surface or sensor
 * exists here.
 */
package com.evvemex.pailida.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.evvemex.pailida.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoGraphActivityTest {

	private static PhotoGraphActivity openPreview() {
		PhotoGraphActivity activity = Robolectric.buildActivity(PhotoGraphActivity.class).setup().get();
		// Robolectric never creates the TextureView's surface, so the test supplies a 320 by 240
		// one, and the preview starts from this call.
		activity.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
		return activity;
	}

	/** An NV21 frame whose brightness rises from left to right. */
	private static byte[] frame(Camera.Size size) {
		// NV21 holds a full-size Y plane followed by V and U at quarter resolution, so it takes
		// width times height times 3/2 bytes; for example, 320 by 240 gives 115200 bytes, 76800 of
		// them luma.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		for (int i = 0; i < nv21.length; i++) {
			// Luma runs from 0 to 254 across each row (319 * 255 / 320 = 254), and every chroma
			// byte is 128, the neutral value, so the frame is grey.
			nv21[i] = (byte) (i < size.width * size.height ? (i % size.width) * 255 / size.width : 128);
		}
		return nv21;
	}

	private static void capture(PhotoGraphActivity activity) {
		// The first press of sure requests a frame. The frame is pushed through the preview
		// callback, and the main looper is idled so the posted UI change runs.
		activity.findViewById(R.id.photogroup_layout_sureBtn).performClick();
		shadowOf(activity.camera).invokePreviewCallback(frame(activity.camera.getParameters().getPreviewSize()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sureCapturesAFrameThenSavesTheCropAndOpensTheResult() {
		PhotoGraphActivity activity = openPreview();
		ShadowCamera camera = shadowOf(activity.camera);
		assertTrue(camera.isPreviewing());
		assertEquals(320, activity.camera.getParameters().getPreviewSize().width);

		capture(activity);
		assertFalse(camera.isPreviewing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.capture_cropperRel).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.photograph_layout_topText2).getVisibility());

		// A second press, with a frame held, saves the crop in the app's pailida_image folder and
		// opens the result screen with that path.
		activity.findViewById(R.id.photogroup_layout_sureBtn).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), started.getComponent().getClassName());
		File photo = new File(started.getStringExtra("path"));
		assertEquals(activity.getExternalFilesDir("pailida_image"), photo.getParentFile());
		// Decoding the file proves a real image was written, not just a file name.
		assertNotNull(BitmapFactory.decodeFile(photo.getPath()));
	}

	@Test
	public void againReturnsToPreviewAndTorchTogglesTheButton() {
		PhotoGraphActivity activity = openPreview();
		View torch = activity.findViewById(R.id.photogroup_layout_lightBtn);
		torch.performClick();
		// The torch button switches the flash mode between torch and off and mirrors the state in
		// its selected flag.
		assertEquals("torch", activity.camera.getParameters().getFlashMode());
		assertTrue(torch.isSelected());
		torch.performClick();
		assertEquals("off", activity.camera.getParameters().getFlashMode());
		assertFalse(torch.isSelected());

		capture(activity);
		activity.findViewById(R.id.photogroup_layout_againBtn).performClick();
		assertTrue(shadowOf(activity.camera).isPreviewing());
		assertEquals(View.GONE, activity.findViewById(R.id.capture_cropperRel).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.photogroup_layout_againBtn).getVisibility());
	}

	@Test
	public void theTimerFocusesAndCancelFinishes() {
		PhotoGraphActivity activity = openPreview();
		// Idling runs the focus timer once, which asks for autofocus and leaves a message with
		// what 0 queued on the handler.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(activity.camera).hasRequestedAutoFocus());
		assertTrue(activity.handler.hasMessages(0));

		activity.findViewById(R.id.photogroup_layout_cancleBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Replaces Camera.open for one test so that opening the camera throws.
	 */
	@Implements(Camera.class)
	public static class ShadowMissingCamera extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("no camera");
		}
	}

	@Test
	@Config(shadows = ShadowMissingCamera.class)
	public void aCameraThatCannotOpenShowsTheErrorDialog() {
		PhotoGraphActivity activity = Robolectric.buildActivity(PhotoGraphActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.cancel();
		// With no camera, sure and again must neither throw nor show the crop view.
		activity.findViewById(R.id.photogroup_layout_sureBtn).performClick();
		activity.findViewById(R.id.photogroup_layout_againBtn).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.capture_cropperRel).getVisibility());
		// The dialog's negative button still works after the cancel and finishes the screen once
		// the main looper runs its posted work.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
