/*
 * Drives a capture-and-crop flow. The camera opens in onResume, and its preview is sized to fit
 * the screen and drawn on a TextureView. A tap on the sure button grabs the next preview frame
 * into the cropper. A second tap saves the cropped bitmap and opens ResultActivity with its file
 * path. Preview is started by setupCamera or by onSurfaceTextureAvailable, whichever runs once
 * both the camera and the surface exist, and previewReady records the surface side. onPause stops
 * and releases the camera and clears message 0 from the handler, so each resume opens the camera
 * again.
 */
package com.evvemex.pailida.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.evvemex.pailida.R;
import com.evvemex.pailida.util.BitmapSaver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Has two modes: live preview, and crop mode showing one captured frame. hasCapturedFrame is
 * true only once a frame has been given to the cropper.
 */
public class PhotoGraphActivity extends Activity
  implements Camera.PreviewCallback, TextureView.SurfaceTextureListener, View.OnClickListener
{
  private Button againButton;
  private RelativeLayout blackGround;
  private Button lightButton;
  Camera camera = null;
  private AlertDialog cameraErrorDialog = null;
  private RelativeLayout cropperRel;
  private CropImageView cropperView;
  Handler handler = new AutoFocusHandler(this);
  private boolean hasCapturedFrame = false;
  private boolean isFlashOn = false;
  boolean previewReady = false;
  private TextureView previewTexture;
  private Button sureButton;
  private TextView topText1;
  private TextView topText2;

  /**
   * Keeps only landscape sizes (width strictly greater than height, so square sizes drop out),
   * sorts them with CameraSizeComparator against the screen size, and returns the first one after
   * sorting.
   */
  private Camera.Size getBestPreviewSize(Camera.Parameters parameters, int width, int height)
  {
    List<Camera.Size> supportedSizes = parameters.getSupportedPreviewSizes();
    ArrayList<Camera.Size> landscapeSizes = new ArrayList<Camera.Size>();
    Iterator<Camera.Size> iterator = supportedSizes.iterator();
    while (true)
    {
      if (!iterator.hasNext())
      {
        Collections.sort(landscapeSizes, new CameraSizeComparator(this, width, height));
        return landscapeSizes.get(0);
      }
      Camera.Size size = iterator.next();
      if (size.width > size.height)
        landscapeSizes.add(size);
    }
  }

  private void setupCamera(Camera camera)
  {
    if (camera != null)
    {
      Camera.Parameters parameters = camera.getParameters();
      int width = getWindowManager().getDefaultDisplay().getWidth();
      int height = getWindowManager().getDefaultDisplay().getHeight();
      Camera.Size size = getBestPreviewSize(parameters, width, height);
      parameters.setPreviewSize(size.width, size.height);
      this.camera.setParameters(parameters);
      // Example: a 1080x1920 screen and a 1920x1080 preview give 0.5625 and about 1.78. The
      // smaller wins, so the view is 1080 by 607 and keeps the preview's aspect ratio.
      float scale = 1.0F * width / size.width;
      float heightScale = 1.0F * height / size.height;
      // Fit the preview inside the screen using the smaller scale
      if (scale >= heightScale)
        scale = heightScale;
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(size.width * scale), (int)(scale * size.height));
      layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      this.previewTexture.setLayoutParams(layoutParams);
      // If the surface already exists, preview starts here; otherwise onSurfaceTextureAvailable
      // starts it once the surface arrives. Unlike that path, this one sends no handler message.
      if (this.previewReady)
      {
        try
        {
          this.camera.setPreviewTexture(this.previewTexture.getSurfaceTexture());
          this.camera.startPreview();
        }
        catch (IOException exception)
        {
          exception.printStackTrace();
        }
      }
    }
  }

  private Camera openCamera()
  {
    try
    {
      // Camera.open() opens the first back-facing camera and returns null if there is none. Any
      // thrown exception also yields null, and onResume shows the error dialog in both cases.
      return Camera.open();
    }
    catch (Exception exception)
    {
    }
    return null;
  }

  /**
   * true restores preview mode and clears hasCapturedFrame. false shows the crop overlay but
   * leaves hasCapturedFrame false until onPreviewFrame delivers a frame.
   */
  private void switchMode(boolean isPreview)
  {
    if (isPreview)
    {
      this.hasCapturedFrame = false;
      this.sureButton.setBackgroundResource(R.drawable.photo_layout_surebtn_selector);
      this.cropperRel.setVisibility(View.GONE);
      this.lightButton.setVisibility(View.VISIBLE);
      this.topText1.setVisibility(View.VISIBLE);
      this.topText2.setVisibility(View.GONE);
      this.blackGround.setVisibility(View.GONE);
      this.againButton.setVisibility(View.GONE);
      return;
    }
    this.sureButton.setBackgroundResource(R.drawable.photo_layout_select_selector);
    this.cropperRel.setVisibility(View.VISIBLE);
    this.lightButton.setVisibility(View.GONE);
    this.topText1.setVisibility(View.GONE);
    this.topText2.setVisibility(View.VISIBLE);
    this.blackGround.setVisibility(View.VISIBLE);
    this.againButton.setVisibility(View.VISIBLE);
  }

  private void setFlash(Camera camera, boolean flashOn)
  {
    if (camera != null)
    {
      try
      {
        Camera.Parameters parameters = camera.getParameters();
        // Torch keeps the flash lit during preview. A failure is logged and leaves the button's
        // selected state unchanged.
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        if (flashOn)
          this.lightButton.setSelected(true);
        else
          this.lightButton.setSelected(false);
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
  }

  private void setView()
  {
    this.cropperRel = ((RelativeLayout)findViewById(R.id.capture_cropperRel));
    this.previewTexture = ((TextureView)findViewById(R.id.capture_preview));
    this.previewTexture.setKeepScreenOn(true);
    this.previewTexture.setSurfaceTextureListener(this);
    this.lightButton = ((Button)findViewById(R.id.photogroup_layout_lightBtn));
    this.lightButton.setOnClickListener(this);
    // Tapping the preview itself triggers an autofocus in onClick.
    this.previewTexture.setOnClickListener(this);
    this.sureButton = ((Button)findViewById(R.id.photogroup_layout_sureBtn));
    this.sureButton.setOnClickListener(this);
    this.againButton = ((Button)findViewById(R.id.photogroup_layout_againBtn));
    this.againButton.setOnClickListener(this);
    findViewById(R.id.photogroup_layout_cancleBtn).setOnClickListener(this);
    this.topText1 = ((TextView)findViewById(R.id.photograph_layout_topText));
    this.topText2 = ((TextView)findViewById(R.id.photograph_layout_topText2));
    this.blackGround = ((RelativeLayout)findViewById(R.id.photogroup_layout_blackGround));
    // Built once here and shown by onResume whenever no camera could be opened; its button runs
    // PhotoGraphFinishListener.
    this.cameraErrorDialog = new AlertDialog.Builder(this).setMessage("未能正常打开相机").setNegativeButton("确定", new PhotoGraphFinishListener(this)).create();
    this.cropperView = ((CropImageView)findViewById(R.id.capture_cropper));
    this.hasCapturedFrame = false;
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.photogroup_layout_lightBtn:
      this.isFlashOn = !this.isFlashOn;
      setFlash(this.camera, this.isFlashOn);
      return;
    case R.id.capture_preview:
      if (this.camera != null)
        this.camera.autoFocus(null);
      return;
    case R.id.photogroup_layout_cancleBtn:
      finish();
      return;
    case R.id.photogroup_layout_sureBtn:
      if (!this.hasCapturedFrame)
      {
        // Without a camera (it failed to open) there is no frame to capture.
        if (this.camera == null)
          return;
        // First press: registering the callback sends the next preview frame to onPreviewFrame,
        // while the UI switches to crop mode at once.
        this.camera.setPreviewCallback(this);
        switchMode(false);
        return;
      }
      // Second press, once a frame is in the cropper: the cropped area is saved through
      // BitmapSaver, and the returned path goes to ResultActivity under the extra key path, which
      // that screen reads back.
      Bitmap croppedBitmap = this.cropperView.getCroppedImage();
      String path = BitmapSaver.saveBitmap(this, croppedBitmap);
      startActivity(new Intent(this, ResultActivity.class).putExtra("path", path));
      return;
    case R.id.photogroup_layout_againBtn:
      switchMode(true);
      // onPreviewFrame stopped the preview, so it is restarted here after returning to preview
      // mode.
      if (this.camera != null)
        this.camera.startPreview();
      return;
    }
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.photograph_layout);
    setView();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    if (this.camera != null)
    {
      this.camera.stopPreview();
      // Setting the field to null after release keeps the null checks in onClick and
      // onPreviewFrame off the released camera, and makes onResume open a new one.
      this.camera.release();
      this.camera = null;
    }
    // Drops a pending message 0 so it is not delivered after the camera is released.
    this.handler.removeMessages(0);
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera)
  {
    if (this.camera != null)
    {
      // Unregistering first means only this one frame is processed for each press of the sure
      // button.
      this.camera.setPreviewCallback(null);
      this.camera.stopPreview();
      int width = camera.getParameters().getPreviewSize().width;
      int height = camera.getParameters().getPreviewSize().height;
      // YuvImage accepts only NV21 and YUY2 data, so the preview format must be one of these. The
      // whole frame is compressed to JPEG at quality 80 and then decoded back into a Bitmap the
      // cropper can show.
      YuvImage yuvImage = new YuvImage(data, this.camera.getParameters().getPreviewFormat(), width, height, null);
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      Rect rect = new Rect(0, 0, width, height);
      yuvImage.compressToJpeg(rect, 80, outputStream);
      byte[] jpegBytes = outputStream.toByteArray();
      Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
      this.cropperView.setImageBitmap(bitmap);
      this.hasCapturedFrame = true;
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Every resume returns the UI to preview mode, dropping any capture state from before the
    // pause.
    switchMode(true);
    if (this.camera == null)
      this.camera = openCamera();
    if (this.camera == null)
    {
      // Returning here skips setupCamera, so nothing is started without a camera.
      this.cameraErrorDialog.show();
      return;
    }
    setupCamera(this.camera);
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
  {
    // Set even when the camera is null, so a later setupCamera still knows the surface is ready.
    this.previewReady = true;
    if (this.camera == null)
      return;
    try
    {
      this.camera.setPreviewTexture(this.previewTexture.getSurfaceTexture());
      this.camera.startPreview();
      // Message 0 goes to the handler only on this path, right after the preview starts.
      this.handler.sendEmptyMessage(0);
      return;
    }
    catch (IOException exception)
    {
      exception.printStackTrace();
    }
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
  {
    // Clearing the flag stops setupCamera from attaching the camera to a surface that no longer
    // exists.
    this.previewReady = false;
    // Returning true lets the TextureView release the SurfaceTexture; the camera that drew on it
    // is released in onPause.
    return true;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
  {
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
  {
  }
}
