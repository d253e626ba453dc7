/*
 * Records a video by pairing a MediaRecorder audio track with camera preview frames.
 * onPreviewFrame crops each frame, rotates it by 90 degrees, converts it to I420 and queues it in
 * frameQueue. writeFrame appends buffers to numbered raw frame files; when startNextSegment is set
 * it closes the current file, queues its path in pendingFrameFiles and opens the next one.
 * openCamera must run before recording, because it sizes the crop and opens frame file 1, and
 * initAudioRecorder must prepare the recorder before startRecording calls start. stopRecording
 * frees camera and microphone, and helper methods send upload, segment and merge requests through
 * LiveClient and open the preview screen.
 */
package im.velnetro.colorful.av;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import im.velnetro.media.LiveClient;
import im.velnetro.media.UrlBuilder;
import im.velnetro.media.exception.NetException;
import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.util.StorageUtils;
import im.velnetro.colorful.widget.RatioTextureView;
import im.velnetro.colorful.widget.dialog.ProgressDialog;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoRecorderActivity extends NavigationBarActivity implements
		Camera.PreviewCallback, TextureView.SurfaceTextureListener, View.OnClickListener {

	/**
	 * Message id that onResume posts with a 120000 ms delay while no recording has started;
	 * startRecording and onStop remove it again.
	 */
	static final int MSG_CHECK_TIMEOUT = 1;
	/**
	 * Single audio output file; initAudioRecorder deletes any existing copy before preparing, so
	 * each prepared recorder overwrites it.
	 */
	static final String AUDIO_PATH = StoragePaths.rootPath + "audio.aac";
	static final String CONCAT_VIDEO_PATH = StoragePaths.rootPath + "concath264.mp4";

	private static final String TAG = "VideoRecorderActivity";

	private RecorderHandler handler;

	private MediaRecorder mediaRecorder;

	EncodeThread encodeThread;

	LiveClient uploader;

	private Camera camera;

	/**
	 * 用于预览
	 */
	private RatioTextureView textureView;

	/**
	 * 录制按钮
	 */
	Button recordButton;

	VideoRecordProgressBar progressBar;

	TextView timeText;

	ProgressDialog loadingDialog;

	/**
	 * 得到中心剪切后的摄像头数据帧的宽度
	 */
	int cropWidth;

	/**
	 * 得到中心剪切后的摄像头数据帧的高度
	 */
	int cropHeight;

	/**
	 * 中心剪切后的X轴offset
	 */
	private int cropOffsetX;

	/**
	 * 中心剪切后的Y轴offset
	 */
	private int cropOffsetY;

	/**
	 * 摄像头宽度
	 */
	private int previewWidth;

	/**
	 * 摄像头高度
	 */
	private int previewHeight;

	/**
	 * Set true when startRecording begins audio and cleared only when the preview screen is
	 * rejected; while it is true and no write failed, initAudioRecorder and initVideoWriter return
	 * early and onResume posts no timeout check.
	 */
	private boolean audioStarted;

	/**
	 * 开始录音时间
	 */
	private long recordStartTime;

	/**
	 * 当前录制的帧文件
	 */
	private File currentFile;

	/**
	 * 帧输出stream
	 */
	private FileOutputStream outputStream;

	/**
	 * 当前录制的帧文件编号. 帧文件按录制顺序从1开始编号
	 */
	int segmentIndex;

	/**
	 * 每秒的视频录制帧率
	 */
	int frameRate;

	/**
	 * 允许采集的最大帧数
	 */
	int maxFrames;

	/**
	 * 已采集的帧数
	 */
	int writtenFrames;

	/**
	 * 当前录制视频是否失败（写入失败等）
	 */
	boolean writeFailed;

	/**
	 * 已录视频的总时长
	 */
	int elapsedTime;

	/**
	 * Year class stored by computeFrameRate; uploadVideo also passes true as its last flag when
	 * this is below 2012.
	 */
	private int deviceYear;

	/**
	 * 等待处理的帧文件队列
	 */
	ArrayBlockingQueue<String> pendingFrameFiles;

	/**
	 * Cleared here only when the preview screen returns without RESULT_OK.
	 */
	boolean resultPending;

	/**
	 * 视频片段列表
	 */
	ArrayList<String> segmentPaths;

	/**
	 * 存储帧数据的队列
	 */
	ArrayBlockingQueue<byte[]> frameQueue;

	/**
	 * 当队列元素超过此值时，将会丢掉后面的来临的帧
	 */
	private int queueCapacity;

	/**
	 * 存储buffer对象的缓冲池，减少buffer对象的申请和释放
	 */
	private Vector<byte[]> bufferPool;

	/**
	 * 定时器，用于调度帧数据写入
	 */
	private ScheduledExecutorService frameTimer;

	/**
	 * True from a successful mediaRecorder.start until stopRecording; onPreviewFrame queues frames
	 * only while it is set, and onClick uses it to choose between start and stop.
	 */
	boolean isRecording;

	/**
	 * When set, writeFrame stops writing leftover drained frames into the closing segment and does
	 * not start the EncodeThread.
	 */
	boolean isStopping;

	/**
	 * Checked in onResume: when set, the preview screen opens instead of the camera and recorder
	 * being reopened.
	 */
	boolean pendingPreview;

	/**
	 * Checked and cleared by writeFrame after it writes one frame, so the segment switch always
	 * falls on a frame boundary.
	 */
	boolean startNextSegment;

	/**
	 * Set in onStop and cleared in onRestart.
	 */
	boolean inBackground;

	/**
	 * Builds the screen with the record button unclickable; onActivityResult re-enables it after a
	 * rejected take. Setup and storage checks also run here.
	 */
	@TargetApi(21)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(
					getResources().getColor(R.color.status_bar_color));
		}
		setStatusBarTintColor(getResources().getColor(
				R.color.status_bar_color));
		setContentView(R.layout.activity_video_recorder);
		setNavigationTitle("拍摄");
		setNavigationBarBackgroundColor(getResources().getColor(R.color.status_bar_color));
		textureView = (RatioTextureView) findViewById(R.id.texture_video_preview);
		textureView.setSurfaceTextureListener(this);
		recordButton = (Button) findViewById(R.id.button_record);
		recordButton.setOnClickListener(this);
		recordButton.setClickable(false);
		progressBar = (VideoRecordProgressBar) findViewById(R.id.progress_bar);
		timeText = (TextView) findViewById(R.id.text_time);
		// The frame rate must be known before initVideoWriter sizes the frame queue from it.
		frameRate = computeFrameRate();
		progressBar.setMax(1200);
		// writeFrame offers each closed frame file's path here; offer does not block and returns
		// false once 400 paths are waiting.
		pendingFrameFiles = new ArrayBlockingQueue<>(400);
		segmentPaths = new ArrayList<>();
		uploader = LiveClient.getInstance(ColorfulApplication.getAppContext());
		// shutdown is called right after submission; the already queued InitTask still runs, and
		// the thread then ends.
		ExecutorService initExecutor = Executors.newSingleThreadExecutor();
		new InitTask(this).executeOnExecutor(initExecutor);
		initExecutor.shutdown();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		handler = new RecorderHandler(this);

		// Both storage dialogs ignore outside touches and back; the unmounted case uses
		// ExitConfirmListener, the low-space case ExitCancelListener.
		if (!StorageUtils.isExternalStorageMounted()) {
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			builder.setTitle("SD卡未装载，请先装载SD卡。");
			builder.addButton("确定", new ExitConfirmListener(this, builder));
		} else {
			// Bytes are reduced to whole megabytes, e.g. 157286400 / 1024 / 1024 = 150, which
			// passes the 100 MB check.
			int freeSpace = (int) (StorageUtils.getExternalAvailableBytes()
					/ 1024 / 1024);
			if (freeSpace < 100) {
				ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
				builder.setCanceledOnTouchOutside(false);
				builder.setCancelable(false);
				builder.setTitle("手机剩余存储空间不足100M，可能导致录像失败，视频数据丢失，请先清理存储空间。");
				builder.addButton("确定", new ExitCancelListener(this, builder));
			}
		}

	}

	/**
	 * Maps the device year class to a capture rate: 2012 or later gives 15 fps, 2011 gives 12,
	 * 2010 gives 10 and anything older 8. It also stores the year in deviceYear.
	 */
	private int computeFrameRate() {
		int frameRate;
		deviceYear = com.facebook.device.yearclass.YearClass.get(getApplicationContext());
		LogUtils.log(TAG,"device year "+deviceYear);
		if (deviceYear >= 2012) {
			frameRate = 15;
		}else if(deviceYear == 2011){
			frameRate = 12;
		} else if (deviceYear == 2010) {
			frameRate = 10;
		} else {
			frameRate = 8;
		}
		return frameRate;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the partial wake lock from startRecording if openPreview has not already released
		// it.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_record:
			if (!isRecording) {
				startRecording();
			} else {
				// A stop tap soon after starting is ignored: one 200 ms after start does nothing,
				// one at 400 ms stops the take.
				if (System.currentTimeMillis() - recordStartTime > 300) {
					stopRecording(false);
				}
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * Request code 1 is the preview screen started by openPreview. On RESULT_OK the video path and
	 * elapsed time go back to the caller and the activity finishes. Otherwise the counters,
	 * progress, time label and segment list are reset, and the video file is deleted, so a new
	 * take can start.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				AppHelper.scanMediaFile(this, videoPath);
				data.putExtra("extra_video_path", videoPath);
				data.putExtra("extra_video_time", elapsedTime);
				setResult(Activity.RESULT_OK, data);
				finish();
			} else {
				audioStarted = false;
				progress = 0;
				progressBar.setProgress(progress);
				timeText.setText("00:00");
				segmentIndex = 0;
				segmentPaths.clear();
				elapsedTime = 0;
				writtenFrames = 0;
				resultPending = false;
				File file = new File(videoPath);
				if (file.exists()) {
					file.delete();
					AppHelper.scanMediaFile(this, videoPath);
				}
				// Re-enables the button that stopRecording disabled.
				recordButton.setClickable(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// While recording, back asks for confirmation instead of leaving at once.
		if (isRecording) {
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(true);
			builder.setCancelable(true);
			builder.setTitle("视频正在录制，确定要退出吗？");
			builder.addButton("取消", new ExitCancelListener(this, builder));
			builder.addButton("确定", new ExitConfirmListener(this, builder));
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onNavigationLeftClick() {
		onBackPressed();
	}

	/**
	 * Runs for each preview frame delivered into a callback buffer. While recording with no write
	 * failure, it converts the crop window, rotated by 90, into a buffer of
	 * cropWidth*cropHeight*3/2 bytes and offers it to frameQueue. Frames past maxFrames, or
	 * arriving while the queue already holds queueCapacity buffers, are dropped.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (isRecording && !writeFailed) {
			if (writtenFrames < maxFrames) {
				if (frameQueue.size() < queueCapacity) {
					int ret;
					// A pooled buffer leaves the pool only once conversion returns 0; on failure
					// it stays pooled for the next frame.
					if (bufferPool.size() > 0) {
						byte[] buffer = bufferPool.get(0);  
						ret = YuvConvertUtils.convertToI420(data,previewWidth, previewHeight,cropOffsetX, cropOffsetY, cropWidth, cropHeight, 90, buffer, 1);
						if (ret == 0) {
							bufferPool.remove(0);
							frameQueue.offer(buffer);
							writtenFrames++;
						}
					} else {
						// When the pool is empty a fresh buffer is allocated, e.g. 360*480*3/2 =
						// 259200 bytes; writeFrame later adds it to the pool.
						byte[] buffer = new byte[cropWidth * cropHeight * 3 / 2];
						ret = YuvConvertUtils.convertToI420(data,previewWidth, previewHeight,cropOffsetX, cropOffsetY, cropWidth, cropHeight, 90, buffer, 1);
						if (ret == 0) {
							frameQueue.offer(buffer);
							writtenFrames++;
						}
					}
				} else {
					LogUtils.log(TAG, "mFrameDataQueue size 已达允许的最大值（"
							+ queueCapacity + "）, 丢弃此帧");
				}
			}
		}
		// The array goes back to the camera in every case; with buffered callbacks the camera
		// stops delivering frames once it has no free buffer.
		camera.addCallbackBuffer(data);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		inBackground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When pendingPreview is set, the preview screen opens and the camera and recorder stay
		// closed.
		if (pendingPreview) {
			pendingPreview = false;
			openPreview();
		} else {
			// After onStop the surface may still exist, so onSurfaceTextureAvailable does not fire
			// again and the camera is reopened here.
			if (textureView.isAvailable() && camera == null) {
				openCamera(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
			}
			// onStop's releaseCamera nulls mediaRecorder, so a fresh recorder is prepared on each
			// resume after a stop.
			if (mediaRecorder == null) {
				initAudioRecorder();
			}
			if (!audioStarted) {
				// 2分钟后发送超时检查消息
				handler.sendEmptyMessageDelayed(MSG_CHECK_TIMEOUT, 120000L);
			}
		}
	}

	/**
	 * Leaving the screen ends any running take as a normal stop and frees camera, recorder and
	 * frame timer; clearing the handler drops the pending timeout check.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		inBackground = true;
		stopRecording(false);
		releaseCamera();
		handler.removeCallbacksAndMessages(null);
	}

	@TargetApi(21)
	@Override
	public void scheduleSkin(String skin) {
		super.scheduleSkin(skin);
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(
					getResources().getColor(R.color.status_bar_color));
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		LogUtils.log(TAG, "onSurfaceTextureAvailable");
		openCamera(surface, width, height);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		LogUtils.log(TAG, "onSurfaceTextureDestroyed");
		return false;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
		LogUtils.log(TAG, "onSurfaceTextureSizeChanged");
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	/**
	 * Opens the default camera with display rotation 90 and picks a focus mode in this order:
	 * continuous video, continuous picture, then auto. It applies the preview size CameraUtils
	 * returns for 640x480 and the fps range it returns for 30. It then transforms the texture,
	 * computes the crop, opens the first frame file, registers two callback buffers and starts the
	 * preview. Open or preview failures release the camera and show an ExitConfirmListener dialog.
	 */
	@SuppressWarnings("deprecation")
	private void openCamera(SurfaceTexture surface, int width, int height) {
		try {
			camera = Camera.open();
			camera.setDisplayOrientation(90);
		} catch (Exception e) {
			e.printStackTrace();
			if (camera != null) {
				camera.release();
				camera = null;
			}
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			builder.setTitle("无法打开相机，可能是没有权限，请到系统权限管理或360手机卫士等安全类应用中开启“拍照/录像”权限。");
			builder.addButton("确定", new ExitConfirmListener(this, builder));
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes
				.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		} else if (focusModes
				.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		} else {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		Camera.Size size = CameraUtils.getPreviewSize(640,480, parameters);
		previewWidth = size.width;
		previewHeight = size.height;
		parameters.setPreviewSize(previewWidth, previewHeight);
		int[] fpsRange = CameraUtils.getPreviewFpsRange(30, parameters);
		parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);

		List fpsRangeList = parameters.getSupportedPreviewFpsRange();
		List previewSizes = parameters.getSupportedPreviewSizes(); 
		for(int[] value : (List<int[]>)fpsRangeList){
			LogUtils.log(TAG, "fpsRangeList: "+ value[0]+" "+value[1]);
		}
		for(Camera.Size value : (List<Camera.Size>)previewSizes){
			LogUtils.log(TAG, "previewSizes: "+"width"+ value.width+" height "+value.height);
		}
		camera.setParameters(parameters);
		// The rotated preview is previewHeight wide and previewWidth tall, and this factor scales
		// the view vertically to that aspect. For example, a 1080x1440 view with a 640x480 preview
		// gives 1080/480*640/1440 = 1.0, so no stretch.
		float yuvViewAR = (float) width / previewHeight * previewWidth
				/ height;
		Matrix matrix = new Matrix();
		// The image is shifted up by the status bar, title and handle bar heights; computeCropRect
		// converts the same offset to sensor pixels so the recorded area matches what is shown.
		float textureOffset = AppHelper.getStatusBarHeight(this)
				+ getResources().getDimension(R.dimen.height_window_title)
				+ getResources().getDimension(R.dimen.video_recorder_handle_bar_height);
		matrix.setScale(1, yuvViewAR, 0, 0);
		matrix.postTranslate(0, -textureOffset);
		textureView.setTransform(matrix);
		computeCropRect();
		initVideoWriter();
		// Each callback buffer holds a whole preview frame at 1.5 bytes per pixel, e.g.
		// 640*480*3/2 = 460800 bytes.
		int bufSize = previewWidth * previewHeight * 3 / 2;
		for (int i = 0; i < 2; i++) {
			camera.addCallbackBuffer(new byte[bufSize]);
		}
		camera.setPreviewCallbackWithBuffer(this);
		try {
			camera.setPreviewTexture(surface);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
			if (camera != null) {
				camera.release();
				camera = null;
			}
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			builder.setTitle("相机无法预览，可能是其他应用正在使用相机，请尝试清理应用后台");
			builder.addButton("确定", new ExitConfirmListener(this, builder));
		}
	}

	/**
	 * Computes the crop window in landscape sensor coordinates: at most 360 by 480, offset along X
	 * by the on-screen header height and centred along Y. For example, a 1080-pixel-wide screen
	 * with a 640x480 preview gives a ratio of 2.25, so a 225-pixel header becomes cropOffsetX 100.
	 * cropWidth stays 360 because that is below 640-100 = 540, and cropHeight 480 equals
	 * previewHeight, so cropOffsetY stays 0.
	 */
	private void computeCropRect() {
		// width and height means landscape mode's size
		cropWidth = 360;
		cropHeight = 480;
		float textureOffset = AppHelper.getStatusBarHeight(this)
				+ getResources().getDimension(R.dimen.height_window_title)
				+ getResources().getDimension(R.dimen.video_recorder_handle_bar_height);
		// Screen width maps onto preview height because the preview is displayed rotated by 90
		// degrees.
		float ratio = (float)ScreenUtils.getScreenWidth() / previewHeight;
		//预览框的高在预览宽度的映射之外的高度
		float scaledTextureOffset = textureOffset / ratio;
		cropOffsetX = (int)scaledTextureOffset;
		cropOffsetY = 0;
		if (cropHeight > previewHeight) {
			cropHeight = previewHeight;
		}
		if (cropWidth > previewWidth - cropOffsetX) {
			cropWidth = previewWidth - cropOffsetX;
		}
		// With a taller preview, e.g. height 720, the window is centred at (720-480)/2 = 120.
		if (cropHeight < previewHeight) {
			cropOffsetY = (previewHeight - cropHeight) / 2;
		}
	}

	/**
	 * Prepares a mono 44100 Hz AAC recorder at 24000 bit/s in an MPEG-4 container writing
	 * AUDIO_PATH, leaving only start to startRecording. It is skipped while a started take has not
	 * failed, and preparation errors show a permission dialog.
	 */
	private void initAudioRecorder() {
		if (audioStarted && !writeFailed) {
			return;
		}
		File folder = new File(StoragePaths.rootPath);
		folder.mkdirs();
		File file = new File(AUDIO_PATH);
		if (file.exists()) {
			file.delete();
		}
		try {
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder
					.setAudioChannels(1);
			mediaRecorder.setAudioSamplingRate(44100);
			mediaRecorder.setAudioEncodingBitRate(24000);
			// MediaRecorder needs the audio source set before the output format, and the format
			// before the encoder and output file; another order throws IllegalStateException.
			mediaRecorder
					.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setOutputFile(AUDIO_PATH);
			mediaRecorder.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			builder.setTitle("录音初始化失败，可能是没有权限，请到系统权限管理或360手机卫士等安全类应用中开启“本地/通话语音”权限。");
			builder.addButton("确定", new ExitConfirmListener(this, builder));
		}
	}

	/**
	 * Creates the frame queue (capacity three times the frame rate, 45 at 15 fps) and the buffer
	 * pool only once. It then resets segmentIndex to 1 and opens frame1.yuv, replacing any older
	 * file. An open failure sets writeFailed, which blocks capture in onPreviewFrame.
	 */
	private void initVideoWriter() {
		if (audioStarted && !writeFailed) {
			return;
		}
		if (frameQueue == null) {
			// 安全起见，队列最大容量设为帧率的3倍
			queueCapacity = 3 * frameRate;
			frameQueue = new ArrayBlockingQueue<>(queueCapacity);
		}
		if (bufferPool == null) {
			bufferPool = new Vector<>();
		}
		File folder = new File(StoragePaths.rootPath);
		folder.mkdirs();
		segmentIndex = 1;
		String path = frameFilePath(segmentIndex);
		currentFile = new File(path);
		if (currentFile.exists()) {
			currentFile.delete();
		}
		try {
			outputStream = new FileOutputStream(currentFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			writeFailed = true;
		}
	}

	/**
	 * Partial wake lock taken per take in startRecording; released in openPreview or onDestroy.
	 */
	PowerManager.WakeLock wakeLock;

	/**
	 * Starts audio first; if mediaRecorder.start throws, a dialog appears and isRecording stays
	 * false, so no frames are captured. On success it stores the start time, starts
	 * RecordTimerThread and schedules FrameTimerTask every 5 ms with the per-frame interval.
	 */
	private void startRecording() {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
		wakeLock.acquire();
		// Drops the pending two-minute timeout check now that recording begins.
		handler.removeCallbacksAndMessages(null);
		audioStarted = true;
		writeFailed = false;
		try {
			mediaRecorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			builder.setTitle("无法录音，可能是没有权限，请到系统权限管理或360手机卫士等安全类应用中开启“本地/通话语音”权限。");
			builder.addButton("确定", new ExitConfirmListener(this, builder));
			return;
		}
		recordStartTime = System.currentTimeMillis();
		isRecording = true;
		recordButton.setBackgroundResource(R.drawable.ic_videocamera_shoot);
		new RecordTimerThread(this).start();
		// The integer division happens before the float conversion: at 15 fps, 1000/15 gives 66,
		// so ratio is 66.0, not 66.67; at 8 fps it is 125.0.
		float ratio = 1000 / frameRate;
		frameTimer = Executors.newSingleThreadScheduledExecutor();
		final long initialDelay = 0;
		final long period = 5;
		frameTimer.scheduleAtFixedRate(new FrameTimerTask(this, ratio),
				initialDelay, period, TimeUnit.MILLISECONDS);
	}

	/**
	 * Ends a take and does nothing when not recording. Camera callbacks are detached and the
	 * preview stopped before isRecording clears. Microphone stop errors are only logged, and a
	 * zero-length array is offered to frameQueue after the last real frame. Camera and recorder
	 * are released at the end, so a new take needs openCamera and initAudioRecorder again. With
	 * lessThanOneSecond true, the frame timer and loading dialog are left alone.
	 */
	void stopRecording(boolean lessThanOneSecond) {
		if (!isRecording) {
			return;
		}
		recordButton.setClickable(false);
		camera.setPreviewCallback(null);
		camera.setPreviewCallbackWithBuffer(null);
		camera.stopPreview();
		try {
			mediaRecorder.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		isRecording = false;
		// Callbacks are already detached and isRecording is false, so no new frame is queued
		// behind this empty array.
		frameQueue.offer(new byte[0]);
		if (!lessThanOneSecond) {
			if (frameTimer != null) {
				frameTimer.shutdown();
				frameTimer = null;
			}
			if (!writeFailed) {
				recordButton.setBackgroundResource(R.drawable.ic_videocamera_not_shoot);
				loadingDialog = new ProgressDialog(this);
				Window window = loadingDialog.getWindow();
				window.setGravity(Gravity.TOP);
				WindowManager.LayoutParams params = window.getAttributes();
				// TOP的坐标是以整个屏幕计算，而录制窗口高度只占中上部3/4，因此需要计算录制窗口内top的坐标
				float centerTop = getResources().getDimension(R.dimen.height_window_title)
						+ getResources().getDimension(R.dimen.video_recorder_handle_bar_height) / 2.0F;
				// For example, a 1080-pixel screen width adds 1080*3/4/2 = 405 pixels to the
				// header centre, then half of the dialog's 100 dp height is subtracted.
				params.y = (int) (centerTop + ScreenUtils.getScreenWidth()
						* 3 / 4 / 2 - ScreenUtils
						.dpToPx(100.0F) / 2);
				window.setAttributes(params);
				loadingDialog.show();
			}
		}
		mediaRecorder.release();
		mediaRecorder = null;
		camera.release();
		camera = null;
	}

	/**
	 * 把帧数据写入硬盘
	 * 
	 * @param buffer
	 */
	void writeFrame(byte[] buffer) {
		// Writes the buffer to the current frame file and adds it back to the pool for
		// onPreviewFrame. When startNextSegment is set, the following happens in order: frames
		// still queued go into the same file, the file is closed and its path offered to
		// pendingFrameFiles, the EncodeThread starts after frame file 1, and the next numbered
		// file is opened.
		writeToFile(buffer);
		bufferPool.add(buffer);
		if (startNextSegment) {
			startNextSegment = false;
			if (frameQueue.size() > 0) {
				ArrayList<byte[]> buffers = new ArrayList<byte[]>();
				byte[] data;
				// drainTo empties the queue in one step, so frames arriving later land in the next
				// segment; once isStopping is set, the loop ends and the rest are not written.
				frameQueue.drainTo(buffers);
				for (int i = 0; i < buffers.size() && !isStopping; i++) {
					data = buffers.get(i);
					writeToFile(data);
					bufferPool.add(data);
				}
			}
			closeOutputStream();
			pendingFrameFiles.offer(frameFilePath(segmentIndex));
			// Only the first closed segment starts the encoder thread; later segments are only
			// queued.
			if (segmentIndex == 1 && !isStopping) {
				encodeThread = new EncodeThread(this);
				encodeThread.start();
			}
			segmentIndex++;
			String path = frameFilePath(segmentIndex);
			currentFile = new File(path);
			if (currentFile.exists()) {
				currentFile.delete();
			}
			try {
				outputStream = new FileOutputStream(currentFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				writeFailed = true;
			}
		}
	}

	/**
	 * 把帧数据写入硬盘
	 * 
	 * @param buffer
	 */
	private void writeToFile(byte[] buffer) {
		// A write error sets writeFailed, which stops onPreviewFrame from queuing more frames; the
		// caller still returns the buffer to the pool.
		try {
			outputStream.write(buffer);
		} catch (IOException e) {
			e.printStackTrace();
			writeFailed = true;
			LogUtils.log(TAG, "_writePreviewFrame exception");
		}
	}

	final void closeOutputStream() {
		// Close errors are only logged.
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 帧文件路径。帧文件编号按时序从1开始，没有0很正常。
	 * 
	 * @param index
	 * @return
	 */
	String frameFilePath(int index) {
		// E.g. index 3 gives rootPath followed by frame3.yuv.
		return new StringBuilder().append(StoragePaths.rootPath).append("frame").append(index).append(".yuv").toString();
	}

	/**
	 * Finished video path: passed to the preview screen, then returned to the caller or deleted in
	 * onActivityResult.
	 */
	String videoPath;

	/**
	 * 分段视频h264路径
	 * 
	 * @param index
	 * @return
	 */
	String h264FilePath(int index) {
		// E.g. index 2 gives rootPath followed by h264_2.h264.
		return new StringBuilder().append(StoragePaths.rootPath).append("h264_").append(index).append(".h264").toString();
	}

	/**
	 * Null checks make repeated calls harmless, e.g. onStop after stopRecording has already
	 * released camera and recorder. It also stops a frame timer that stopRecording left running
	 * after a short take.
	 */
	final void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.setPreviewCallbackWithBuffer(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
		if (frameTimer != null) {
			frameTimer.shutdown();
			frameTimer = null;
		}
	}

	/**
	 * 按剪切区域和帧率生成上传请求并发送
	 */
	final void uploadVideo(String audioName, String videoName) {
		try {
			// buildVideoUrl receives cropHeight before cropWidth, and true as its last argument
			// below year class 2012; a NetException is only logged.
			String url = UrlBuilder.buildVideoUrl(audioName, videoName,
					cropHeight, cropWidth, 29, deviceYear < 2012);
			uploader.send(url, new VideoUploadCallback(this, url, audioName));
		} catch (NetException e) {
			e.printStackTrace();
		}
	}

	void uploadSegment(String vn, String path, String session) {
		try {
			// Sends one segment request, with its callback given the segment name and path; a
			// NetException is only logged.
			String url = UrlBuilder.buildSegmentUrl(vn, path, session);
			uploader.send(url, new SegmentUploadCallback(this, url, vn, path));
		} catch (NetException e) {
			e.printStackTrace();
		}
	}

	void mergeSegments(String[] segmentNames, double audioSeconds,String videoName) {
		try {
			// Sends one merge request for the named segments and audio length; a NetException is
			// only logged.
			String url = UrlBuilder.buildMergeUrl(segmentNames, audioSeconds,videoName);
			uploader.send(url, new MergeCallback(this, url));
		} catch (NetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Progress bar value; onActivityResult resets it to 0.
	 */
	int progress;

	final void showRecordError() {
		ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
		builder.setCanceledOnTouchOutside(false);
		builder.setCancelable(false);
		builder.setTitle("抱歉！录像出现问题，请重试。");
		builder.addButton("确定", new ExitConfirmListener(this, builder));
		// Also clears the keep-screen-on flag set in onCreate.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	final void showCodecLoadError() {
		ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
		builder.setCanceledOnTouchOutside(false);
		builder.setCancelable(false);
		builder.setTitle("抱歉！载入编解码库失败，请重试。");
		builder.addButton("确定", new ExitConfirmListener(this, builder));
	}

	final void openPreview() {
		// Skipped entirely when writeFailed is set; otherwise it releases the wake lock and starts
		// VideoPreviewActivity with request code 1, handled in onActivityResult.
		if (!writeFailed) {
			if ((wakeLock != null) && wakeLock.isHeld()) {
				wakeLock.release();
			}
			Intent intent = new Intent(this, VideoPreviewActivity.class);
			intent.putExtra("video_path", videoPath);
			startActivityForResult(intent, 1);
		}
	}

	final void deleteSegments() {
		// Deletes each listed file that still exists; the list itself is kept, and
		// onActivityResult clears it separately.
		for (int i = 0; i < segmentPaths.size(); i++) {
			File segment = new File(segmentPaths.get(i));
			if (segment.exists()) {
				segment.delete();
			}
		}
	}

}
