/*
 * Camera screen that scans QR codes, either from the live preview through CaptureHandler and its
 * decode thread, or from a picture returned with request code 1058. A non-empty text is handed
 * back to the caller in the result extra before the activity finishes. The camera opens in
 * initCamera once a surface exists: from onResume when the surface survived a pause, or from
 * surfaceCreated otherwise. onPause stops the preview, ends the decode thread and releases the
 * camera. An InactivityTimer schedules a FinishActivityTask 300 seconds ahead and reschedules it
 * on each real decode result. Failed decodes show a short, centred hint toast.
 */
package com.lanveria.zxing.activity;

import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import com.google.zxing.common.HybridBinarizer;

import com.google.zxing.BinaryBitmap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import camera.AutoFocusConfig;
import camera.CameraManager;
import camera.CameraReflection;
import camera.PreviewConfig;

import capture.BitmapLuminanceSource;
import capture.CaptureHandler;
import capture.DecodeThread;
import capture.FinishActivityTask;

import com.lanveria.zxing.view.ViewfinderView;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import device.DeviceUtils;

import dialog.DialogButtonListener;

import java.io.IOException;
import java.util.Hashtable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.google.zxing.qrcode.QRCodeReader;

import listener.BeepCompletionListener;
import listener.ClickListener;
import listener.SystemUiVisibilityListener;

import org.cocos2dx.lib.Cocos2dxReflectionHelper;

import runnable.HideToastRunnable;

import util.threads.WorkThreadFactory;

import timer.InactivityTimer;

import toast.ToastUtils;

/**
 * 扫描QRCode
 * @file CaptureActivity.java
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
	/**
	 * Created in initCamera and set to null in onPause after its decode thread is stopped; null
	 * means no preview decoding is running.
	 */
	public CaptureHandler handler;//捕获
	public ViewfinderView viewfinderView;//取景器框
	/**
	 * True between surfaceCreated and surfaceDestroyed. It lets onResume open the camera directly
	 * when the surface outlived a pause.
	 */
	public boolean hasSurface;
	public InactivityTimer inactivityTimer;//定时
	/**
	 * Zero means no run of empty results is being timed; it is reset to zero after the hint is
	 * shown.
	 */
	public long firstNullResultTime = 0;//首次出现无结果的时间
	public MediaPlayer beepPlayer;
	public final BeepCompletionListener beepCompletionListener = new BeepCompletionListener();
	/**
	 * Recomputed in each onResume; false unless the ringer mode is normal.
	 */
	public boolean playBeep;//播放声音
	public boolean vibrate;//震动

	@Override
	public final void onActivityResult(int requestCode, int resultCode , Intent data) {
		// Only successful results with request code 1058 are handled here, but every result is
		// still passed on to the superclass afterwards.
		if (resultCode == RESULT_OK) {// RESULT_OK = -1
			switch (requestCode) {
				case 1058:
					Uri mImageCaptureUri = null;
					Bitmap bitmap = null;
					if(data!=null) {
						bitmap = data.getParcelableExtra("data");
						mImageCaptureUri = data.getData();
					}
					// A bitmap in the data extra is decoded directly; otherwise the returned URI
					// is turned into a file path.
					if(bitmap!=null){
						decodeQrFromBitmap(bitmap);
					}else if (mImageCaptureUri != null) {
						String path = null;
						Cursor cursor = null;
						try {
							String[] proj = { MediaStore.Images.Media.DATA };
							cursor = managedQuery(mImageCaptureUri, proj, null, null, null);
							if (cursor != null ) {
								int column_index = cursor .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
								cursor.moveToFirst();
								path = cursor .getString(column_index);
							} else {
								path = mImageCaptureUri.toString();
								path = path.replace("file://", "");
							}
						} catch (SecurityException e) {
						} catch (IllegalArgumentException e) {
						} finally {
							if (cursor != null && Integer.parseInt(Build.VERSION.SDK) < 14) {
								cursor.close();
							}
						}
						if (path==null) {
							showHintToast();
							return;
						}
						if ("".equals(path)) {
							showHintToast();
						}
						Hashtable<DecodeHintType, String> hashTable = new Hashtable<DecodeHintType, String>();
						hashTable.put(DecodeHintType.CHARACTER_SET, "utf-8");
						BitmapFactory.Options options = new BitmapFactory.Options();
						// The first decode reads only the image bounds, and the sample size then
						// scales the height down to about 200 pixels. Example: outHeight 1000
						// gives inSampleSize 5. Any height under 200 gives 0, which is raised to
						// 1, so the image is read at full size.
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path, options);
						options.inJustDecodeBounds = false;
						options.inSampleSize = (int) (options.outHeight / (float) 200);
						if (options.inSampleSize <= 0)
							options.inSampleSize = 1;
						bitmap = BitmapFactory.decodeFile(path, options);
						decodeQrFromBitmap(bitmap);
					}else {
						showHintToast();
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Runs the ZXing QR reader on the whole bitmap through a hybrid binarizer. A found code goes
	 * to returnScanResult. Not-found, checksum and format errors each show the hint toast instead,
	 * and so does a null bitmap.
	 */
	public final void decodeQrFromBitmap(Bitmap bitmap) {
		if(bitmap == null){
			showHintToast();
			return;
		}
		QRCodeReader reader = new QRCodeReader();
		BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(
				source));
		Result result;
		try {
			result = reader.decode(binaryBitmap, null);
			String text = result.getText();
			returnScanResult(text);
		} catch (NotFoundException e) {
			e.printStackTrace();
			showHintToast();
		} catch (ChecksumException e) {
			e.printStackTrace();
			showHintToast();
		} catch (FormatException e) {
			e.printStackTrace();
			showHintToast();
		}
	}

	/**
	 * Reuses one shared toast from ToastUtils. Any pending hide is cancelled, the text is replaced
	 * or a new centred short toast is made, and a hide is scheduled one second later. Repeated
	 * hints therefore restart the one-second window instead of stacking toasts.
	 */
	public final void showHintToast() {
		String hint = e2_2.f("scan_qr_field");
		Handler toastHandler = ToastUtils.handler;
		HideToastRunnable hideRunnable = ToastUtils.hideRunnable;
		toastHandler.removeCallbacks(hideRunnable);
		Toast currentToast = ToastUtils.toast;
		if (currentToast != null) {
			currentToast.setText(hint);
		} else {
			(ToastUtils.toast = Toast.makeText(this, hint, Toast.LENGTH_SHORT)).setGravity(Gravity.CENTER, 0, 0);
		}
		toastHandler.postDelayed(hideRunnable, 1000);
		ToastUtils.toast.show();
	}

	// 处理扫描结果
	public final void handleDecodeResult(Result rawResult, Bitmap barcode) {
		// Both arguments null counts as an empty decode. The first one starts a timer, and the
		// hint appears only once more than 60 seconds have passed, after which timing starts over.
		// Example: empty results at 0 s, 30 s and 61 s show the hint only at 61 s.
		if (rawResult == null && barcode == null) {
			if (firstNullResultTime == 0) {
				firstNullResultTime = System.currentTimeMillis();
			}
			long nowTime = System.currentTimeMillis();
			long TIME_TO_CLOSE_CAPTUREACTIVITY = 60000;
			if (nowTime - firstNullResultTime > TIME_TO_CLOSE_CAPTUREACTIVITY) {
				showHintToast();
				firstNullResultTime = 0;
			}
			return;
		}
		// 重置定时任务
		InactivityTimer timer = inactivityTimer;
		// A real result cancels the pending FinishActivityTask and schedules a new one 300 seconds
		// ahead, so the 300-second window restarts with each scan.
		Future future = (ScheduledFuture) timer.future;
		if (future != null) {
			future.cancel(true);
			timer.future = null;
		}
		FinishActivityTask finishTask = new FinishActivityTask((Activity) timer.activity);
		timer.future = ((ScheduledExecutorService) timer.executor).schedule(finishTask, 300L, TimeUnit.SECONDS);

		if (playBeep) {
			if (beepPlayer != null) {
				beepPlayer.start();
			}
		} 

		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
		// An empty text shows the hint and restarts preview decoding instead of returning a
		// result.
		String text = rawResult.getText();
		if(text.equals("")){//扫描空的二维码，提示
			showHintToast();
			if (handler!=null){
				handler.restartPreviewAndDecode();
			}
		}else{
			returnScanResult(text);
		}
	}

	/**
	 * 返回扫描结果
	 */
	public final void returnScanResult(String result) {
		// Empty text keeps the scan going; otherwise the text is returned with RESULT_OK under the
		// result key and the activity finishes.
		if (TextUtils.isEmpty(result)){
			showHintToast();
			if (handler!=null){
				handler.restartPreviewAndDecode();
			}
		}else {
			Intent returnIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			returnIntent.putExtras(bundle);
			CaptureActivity.this.setResult(RESULT_OK, returnIntent);
			CaptureActivity.this.finish();
		}
	}

	@Override
	public final void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Hide system uis.
		hideSystemUi();
		setContentView(R.layout.activity_capture);

		Application application = this.getApplication();
		// The camera manager is a static singleton built on first use from the application, so it
		// can outlive this activity.
		if (CameraManager.instance == null){
			CameraManager.instance = new CameraManager(application);
		}
		viewfinderView = (ViewfinderView) findViewById(R.id.view_finder_view);
		hasSurface = false;
		InactivityTimer timer = new InactivityTimer();
		// The timer runs on a single-thread scheduled executor from WorkThreadFactory, and the
		// first FinishActivityTask is due 300 seconds after creation.
		ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(new WorkThreadFactory("InactivityTimer", true));
		timer.executor = service;
		timer.future = null;
		timer.activity = this;
		timer.future = service.schedule(new FinishActivityTask(this), 300L, TimeUnit.SECONDS);  // 定义定时任务
		inactivityTimer = timer;
		TextView title = (TextView) findViewById(R.id.top_mid_tv);
		TextView right_btn = (TextView) findViewById(R.id.top_right_tv);
		title.setText(e2_2.f("gophoto"));
		right_btn.setText(e2_2.f("my_qrcode"));
	}

	/**
	 * The immersive flags are read from View by name and applied by reflection. A
	 * NullPointerException along the way is ignored, leaving the system UI as it was. The
	 * visibility listener is registered in either case.
	 */
	public final void hideSystemUi() {
		try {
			int SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION = (int) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
			int SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN = (int) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
			int SYSTEM_UI_FLAG_HIDE_NAVIGATION = (int) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
			int SYSTEM_UI_FLAG_FULLSCREEN = (int) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
			int SYSTEM_UI_FLAG_IMMERSIVE_STICKY = (int) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
			int SYSTEM_UI_FLAG_LAYOUT_STABLE = (int) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
			int uiFlags = SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_LAYOUT_STABLE;
			Cocos2dxReflectionHelper.invokeInstanceMethod(getWindow().getDecorView(),"setSystemUiVisibility", new Class[]{ int.class },
					new Object[]{ uiFlags });
		} catch (NullPointerException e) {

		}
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
				new SystemUiVisibilityListener(this));
	}

	@Override
	public final void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// activity在paused时但不会stopped,因此surface仍旧存在;
			// surfaceCreated()不会调用，因此在这里初始化camera
			initCamera(surfaceHolder);
		} else {
			// 重置callback，等待surfaceCreated()来初始化camera
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(this);
		}

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is turned off whenever the ringer is in silent or vibrate mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		//初始化声音
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);  // 设置音频类型
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);  // 设置音频流
			beepPlayer.setOnCompletionListener(beepCompletionListener);  // 设置播放完成监听
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			// The beep is loaded once and kept across resumes. If loading fails, the player is
			// released and left null, so later beeps are skipped.
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				beepPlayer.setVolume(0.10f, 0.10f);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer.release();
				beepPlayer = null;
			}
		}
		vibrate = true;

		TextView titleView = (TextView) findViewById(R.id.top_mid_tv);
		// Click listeners are bound again on every resume, each with its own index 0, 1 or 2.
		titleView.setOnClickListener(new ClickListener(this,0));
		Button clickBtn = (Button)findViewById(R.id.top_right_tv);
		clickBtn.setOnClickListener(new ClickListener(this,1));
		Button photoAlbumBtn = (Button)findViewById(R.id.photoAlbumBtn);
		RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) photoAlbumBtn.getLayoutParams();
		// The album button size is scaled by DeviceUtils from base values of 59 and 64.
		layoutParamss.width = DeviceUtils.scaleHeight(59);
		layoutParamss.height = DeviceUtils.scaleWidth(64);
		photoAlbumBtn.setLayoutParams(layoutParamss);
		photoAlbumBtn.setOnClickListener(new ClickListener(this,2));
	}

	

	@Override
	public final void onPause() {
		super.onPause();
		// With an active handler, decoding is shut down first. The handler state is set to 3,
		// preview callbacks are cleared and the preview stops, then the decode thread is ended.
		if (handler != null) {
			handler.state = 3;
			// 停止预览
			CameraManager cameraManager = CameraManager.instance;
			Camera camera = cameraManager.camera;
			if (camera != null && cameraManager.previewing) {
				// When one-shot callbacks are not in use, the repeating preview callback is
				// removed before the preview stops.
				if (!cameraManager.useOneShotPreviewCallback) {
					camera.setPreviewCallback(null);
				}
				cameraManager.camera.stopPreview();
				PreviewConfig previewConfig = cameraManager.previewCallback;
				previewConfig.previewHandler = null;
				previewConfig.previewMessage = 0;
				AutoFocusConfig autoFocusConfig = cameraManager.autoFocusCallback;
				autoFocusConfig.autoFocusHandler = null;
				autoFocusConfig.autoFocusMessage = 0;
				cameraManager.previewing = false;
			}
			// 结束解码线程
			DecodeThread decodeThread = handler.decodeThread;
			try {
				// The latch wait makes sure the decode thread's handler exists before a message is
				// posted to it. join then blocks until that thread has ended, and pending messages
				// of two codes are removed before the handler is dropped.
				decodeThread.handlerInitLatch.await();
			} catch (InterruptedException e) {
			}
			Message.obtain(decodeThread.handler, 2131296446).sendToTarget();
			try {
				decodeThread.join();
			} catch (InterruptedException e) {
			}
			handler.removeMessages(2131296370);
			handler.removeMessages(2131296369);
			handler = null;
		}
		
		// 关闭相机
		CameraManager cameraManager = CameraManager.instance;
		// The camera is released on every pause, even with no handler. The flashlight is switched
		// off first by reflection when the hardware service was found.
		if (cameraManager.camera != null) {
			Object hardwareService = CameraReflection.hardwareService;
			if (hardwareService != null) {
				CameraReflection.invoke(hardwareService, CameraReflection.setFlashlightMethod, new Object[]{ Boolean.FALSE });
			}
			cameraManager.camera.release();
			cameraManager.camera = null;
		}
	}

	@Override
	public final void onDestroy() {
		// Cancels any pending finish task and shuts down the timer's executor so it accepts no new
		// tasks; the beep player is released as well.
		InactivityTimer timer = inactivityTimer;
		Future future = (ScheduledFuture) timer.future;
		if (future != null) {
			future.cancel(true);
			timer.future = null;
		}
		((ScheduledExecutorService) timer.executor).shutdown();
		if (beepPlayer != null) {
			beepPlayer.release();
			beepPlayer = null;
		}
		super.onDestroy();
	}

	// 初始化surfaceHolder
	public final void initCamera(SurfaceHolder surfaceHolder) {
		// An IOException from openDriver just returns, and a RuntimeException shows an alert and
		// returns. In both cases no handler is made, so decoding starts only after the driver
		// opened. The handler is then kept across resumes until onPause clears it.
		try {
			CameraManager.instance.openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			new AlertDialog.Builder(this).setMessage(e2_2.f("cameraError"))
            .setPositiveButton(e2_2.f(".btn_ok"),
		            new DialogButtonListener(1))
		    .create().show();
			return;
		}
		  // 定义handler
		if (handler == null) {
			handler = new CaptureHandler(CaptureActivity.this,null,null);
		}
	}
	
	//SurfaceHanderCallback的方法
	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// hasSurface prevents the camera from being opened twice for the same surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so that the next onResume waits for a new surface instead of using the destroyed
		// one.
		hasSurface = false;
	}

}
