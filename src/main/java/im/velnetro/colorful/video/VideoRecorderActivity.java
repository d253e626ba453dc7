/*
 * Screen that records a clip with the device camera. onCreate opens the camera and ties its
 * preview to a SurfaceView. The record button toggles between startRecording and stopRecording,
 * and stopping returns the temp file path and the clip's duration to the caller. The camera is
 * unlocked while MediaRecorder uses it and locked again before it is released in onDestroy. The
 * recording flag decides which action the button takes.
 */
package im.velnetro.colorful.video;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.config.StoragePaths;

import java.io.File;
import java.io.IOException;

public class VideoRecorderActivity extends NavigationBarActivity implements
		SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * Opened once in initCamera and released in onDestroy.
	 */
	private Camera camera;
	private SurfaceView preview;
	private Button recordButton;
	private MediaRecorder recorder;
	/**
	 * True between startRecording and stopRecording; it picks the record button's action.
	 */
	private boolean recording;

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_top_button_left:
			finish();
			break;
		case R.id.activity_record_video_button:
			if (recording) {
				stopRecording();

			} else {
				// The button and camera switch are disabled while the recorder is set up;
				// afterwards the button is enabled again so the next tap can stop, while the
				// switch stays disabled.
				recordButton.setBackgroundResource(R.drawable.video_preview_stop);
				recordButton.setEnabled(false);
				findViewById(R.id.activity_record_video_switch).setEnabled(false);
				// May itself call finish if the recorder fails to start.
				startRecording();
				recordButton.setEnabled(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_recorder);
		setNavigationBarVisible(false);
		findViewById(R.id.activity_top_button_left).setOnClickListener(this);
		recordButton = (Button) findViewById(R.id.activity_record_video_button);
		recordButton.setOnClickListener(this);
		preview = (SurfaceView) findViewById(R.id.activity_record_video_preview);
		// Must run after preview is assigned, because initCamera registers this activity on the
		// preview's holder.
		initCamera();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (recorder != null) {
			recorder.release();
		}
		if (camera != null) {
			// Locked again to take the camera back from the recorder that used it, then released.
			camera.lock();
			camera.release();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		hideStatusBarAndNavigationBar();

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// With no surface yet, the preview cannot start, so the call returns early.
		if (preview.getHolder().getSurface() == null) {
			return;
		}

		try {

			// The preview is restarted on every surface change; failures are only logged and the
			// screen stays open.
			camera.startPreview();
		} catch (Exception e) {
			Log.e("摄像预览错误", "Error starting camera preview: " + e.getMessage());
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Attaches the preview now that the surface exists; the earlier attempt in initCamera
			// may run before it does.
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			Log.e("视频预览加载错误", "Error setting camera preview: " + e.getMessage());
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			// Any exception here is ignored, so teardown continues.
			camera.stopPreview();
		} catch (Exception e) {
		}

	}

	private void initCamera() {
		// Camera.open() opens the first back-facing camera and returns null if the device has
		// none.
		camera = Camera.open();
		preview.getHolder().addCallback(this);
		// This type is deprecated and set automatically on newer Android versions.
		preview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		// setRotation tags captured pictures, while setDisplayOrientation turns the on-screen
		// preview; both use 90 degrees for a portrait screen, matching setOrientationHint(90) in
		// startRecording.
		parameters.setRotation(90);
		camera.setDisplayOrientation(90);
		camera.setParameters(parameters);
		try {
			camera.setPreviewDisplay(preview.getHolder());

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void startRecording() {
		// Set first, so the next tap stops even if a later step fails.
		recording = true;
		camera.startPreview();
		// Unlocking hands the camera to MediaRecorder and must come before setCamera.
		camera.unlock();
		recorder = new MediaRecorder();
		recorder.setCamera(camera);
		// Setters follow the order MediaRecorder requires: sources, then the output format, then
		// encoders and sizes, then the output file, then prepare.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		// 1,024,000 bits per second, about 1 Mbit/s.
		recorder.setVideoEncodingBitRate(1024000);
		recorder.setOrientationHint(90);
		// Recorded as 720 by 480; the 90-degree hint makes players show it upright, 480 wide by
		// 720 high.
		recorder.setVideoSize(720, 480);

		recorder.setPreviewDisplay(preview.getHolder().getSurface());
		File file = new File(StoragePaths.tempDir);
		// Creates the temp folder if it is absent, so the recorder has somewhere to write.
		if (!file.exists()) {
			file.mkdirs();
		}

		// The name is fixed, so each recording overwrites the last; tempDir is joined with no
		// separator and must end in one.
		recorder.setOutputFile(StoragePaths.tempDir + "recorder_temp");
		try {
			// Prepare failures are only printed; start then throws IllegalStateException, and the
			// catch below closes the screen.
			recorder.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			recorder.start();
		} catch (IllegalStateException e) {
			// Finishes the screen and shows an error toast when the recorder cannot start.
			finish();
			Toast.makeText(this, "录制视频出错", Toast.LENGTH_SHORT).show();
		}
	}

	private void stopRecording() {
		recording = false;
		recorder.stop();
		int length = 0;
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			// read the recorded clip's duration to return with the result
			mediaPlayer.setDataSource(StoragePaths.tempDir + "recorder_temp");
			mediaPlayer.prepare();
			// getDuration gives milliseconds; if the file cannot be read, length stays 0.
			length = mediaPlayer.getDuration();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Released in finally, so the player is freed whether reading succeeded or not.
			mediaPlayer.release();
		}
		Intent intent = new Intent();
		intent.putExtra("extra_video_path", StoragePaths.tempDir
				+ "recorder_temp");
		// The duration is in milliseconds, and 0 when it could not be read.
		intent.putExtra("extra_video_time", length);
		setResult(RESULT_OK, intent);
		finish();
	}
}
