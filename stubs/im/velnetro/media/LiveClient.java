// Stand-in for the maker's media library and its ffmpeg binary (can't be had): runs the encoder
// commands that UrlBuilder and the recorder screens build, one at a time on a worker thread. A
// plain stand-in: it does not encode; the output file gets the input files' bytes, in order.
package im.velnetro.media;

import android.content.Context;

import im.velnetro.ffmpeg.FfmpegLoadListener;
import im.velnetro.ffmpeg.exceptions.FfmpegException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LiveClient {

	private static LiveClient instance;

	private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "live-client");
		t.setDaemon(true);
		return t;
	});
	private final File workDir;

	private LiveClient(Context context) {
		workDir = context.getFilesDir();
	}

	public static synchronized LiveClient getInstance(Context context) {
		if (instance == null) {
			instance = new LiveClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	/** Makes the encoder ready; the listener hears the outcome before this returns. */
	public void load(FfmpegLoadListener listener) throws FfmpegException {
		if (workDir == null) {
			throw new FfmpegException("no directory for the encoder");
		}
		if (workDir.isDirectory() || workDir.mkdirs()) {
			listener.onSuccess();
		} else {
			listener.onFailure();
		}
	}

	/** Runs one command ("ffmpeg ... -i IN ... OUT") and reports to handler on the worker thread. */
	public void send(final String command, final CommandResponseHandler handler) {
		worker.execute(() -> {
			handler.onStart();
			try {
				handler.onSuccess(run(command));
			} catch (IOException e) {
				handler.onFailure(e.getMessage());
			}
			handler.onFinish();
		});
	}

	private static String run(String command) throws IOException {
		String[] args = command.trim().split("\\s+");
		List<File> inputs = new ArrayList<>();
		for (int i = 0; i < args.length - 1; i++) {
			if (args[i].equals("-i")) {
				inputs.add(new File(args[++i]));
			}
		}
		if (inputs.isEmpty() || args[args.length - 1].equals(inputs.get(inputs.size() - 1).getPath())) {
			throw new IOException("no input or no output in: " + command);
		}
		File output = new File(args[args.length - 1]);
		for (File input : inputs) {
			if (!input.isFile()) {
				throw new IOException(input.getPath() + ": No such file or directory");
			}
		}
		File dir = output.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException(dir.getPath() + ": cannot create directory");
		}
		try (OutputStream out = new FileOutputStream(output)) {
			for (File input : inputs) {
				Files.copy(input.toPath(), out);
			}
		}
		return output.getPath();
	}
}
