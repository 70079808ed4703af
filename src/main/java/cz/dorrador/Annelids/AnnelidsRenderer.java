/*
 * Drives the native game side from the GL thread. Each frame it reports gamepad state changes,
 * forwards pending touch and motion samples and queued key events to the static Annelids calls,
 * then renders and ticks once. Some tick results end the activity. Other code fills the input
 * through public fields and a blocking queue; the frame loop consumes it and marks it handled.
 * When captureEnabled is set, frame 200 grabs a JPEG screenshot and frame 350 starts a background
 * upload of it together with a device and game log.
 */
package cz.dorrador.Annelids;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class AnnelidsRenderer implements GLSurfaceView.Renderer
{
	public AnnelidsActivity activity;
	
	/**
	 * Number of valid entries in the three touch arrays, passed unchanged to Annelids.touch.
	 */
	public int touchCount;
	public int touchX[] = new int[3];
	public int touchY[] = new int[3];
	public int touchId[] = new int[3];
	public int pointX[] = new int[2];
	public int pointY[] = new int[2];

	private int surfaceWidth, surfaceHeight;
	public boolean captureEnabled;
	private String deviceInfo;
	private byte[] screenshotData;
	
	/**
	 * Both flags start true, so nothing is forwarded until a writer fills the arrays and clears a
	 * flag; the frame loop sets it back to true after one delivery.
	 */
	public boolean touchesHandled = true;
	public boolean pointsHandled = true;
	/**
	 * Drained completely, oldest first, on every frame.
	 */
	public BlockingQueue<TouchEvent> eventQueue = new LinkedBlockingQueue<TouchEvent>();
	/**
	 * Last state sent to gamepadNotify, so a notification goes out only when the state changes,
	 * not every frame.
	 */
	private boolean controllerConnected = false;
	/**
	 * Advances only while captureEnabled is set; the screenshot is taken at 200 and the report
	 * starts at 350.
	 */
	private int frameCounter = 0;
	/**
	 * Once a terminal tick result sets this, onDrawFrame returns at once, so no further render,
	 * tick or exit call happens.
	 */
	private boolean finished = false;

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		Annelids.reinitRenderer();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		surfaceWidth = width;
		surfaceHeight = height;

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Physical size in millimetres: pixels over dots per inch gives inches, times 25.4. For
		// example, 1080 px at 420 dpi is about 2.57 in, which truncates to 65.
		Annelids.resizeRenderer(width, height, (int)(width / metrics.xdpi * 25.4f), (int)(height / metrics.ydpi * 25.4f));
	}

	public void onDrawFrame(GL10 gl)
	{
		if (finished) return;
		// States other than 0 and 1 leave controllerConnected unchanged.
		int state = activity.controller.getState(1);
		if (state == 1)
		{
			if (!controllerConnected)
			{
				Annelids.gamepadNotify(true);
				controllerConnected = true;
			}
		}
		else if (state == 0)
		{
			if (controllerConnected)
			{
				// On leaving state 1, report whether other gamepads are still in play rather than
				// plain false.
				Annelids.gamepadNotify(activity.activePointers.size() > 0);
				controllerConnected = false;
			}
		}
		
		if (!touchesHandled)
		{
			Annelids.touch(touchCount,
					touchId[0], touchX[0], touchY[0],
					touchId[1], touchX[1], touchY[1],
					touchId[2], touchX[2], touchY[2]);
			touchesHandled = true;
		}
		
		if (!pointsHandled)
		{
			Annelids.motion(pointX[0], pointY[0], pointX[1], pointY[1]);
			pointsHandled = true;
		}
			
		TouchEvent event;
		// poll returns null once the queue is empty, so this loop never blocks the GL thread.
		while ((event = eventQueue.poll()) != null)
			Annelids.key(event.keyCode, event.down);
			
		Annelids.renderFrame();
		// Results 4 and 7 exit with result 2, result 5 exits with result 1, and result 10 calls
		// finishGame; any other value keeps the game running.
		switch (Annelids.tick())
		{
			case 4:
			case 7:
				activity.setResult(2);
				activity.exitGame();
				finished = true;
				break;
			case 5:
				activity.setResult(1);
				activity.exitGame();
				finished = true;
				break;
			case 10:
				activity.finishGame();
				finished = true;
				break;
		}

		if (captureEnabled)
		{
			frameCounter++;
			// Exact equality makes each step fire once as the counter passes it.
			if (frameCounter == 200)
			{
				// The toast is posted to the UI thread, while the capture stays here, where the GL
				// context is current.
				activity.runOnUiThread(new ScreenshotToast(this));
				captureScreenshot(0, 0, surfaceWidth, surfaceHeight, gl);
			}
			if (frameCounter == 350)
			{
				activity.runOnUiThread(new UploadToast(this));
				// The upload runs on its own thread so the frame loop is not blocked; it sends
				// screenshotData, taken 150 frames earlier.
				new Thread(new ReportTask(this)).start();
			}
		}
	}

	private void captureScreenshot(int x, int y, int w, int h, GL10 gl)
	{
		int pixels[] = new int[w * h];
		int bitmapPixels[] = new int[w * h];

		IntBuffer pixelBuffer = IntBuffer.wrap(pixels);
		pixelBuffer.position(0);

		try
		{
			gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixelBuffer);

			// OpenGL RGB to Android RGB
			for (int by = 0; by < h; by++)
			{
				int yOffset = by * w;
				// GL returns rows starting from the bottom of the surface, so row by is stored at
				// row h - by - 1 to turn the image upright.
				int bitmapYOffset = (h - by - 1) * w;
				for (int bx = 0; bx < w; bx++)
				{
					int index = yOffset + bx;
					int pixel = pixels[index];
					// Keeps bytes 3 and 1 and swaps bytes 0 and 2, so 0x80112233 becomes
					// 0x80332211; the 0xFF mask drops the bits that >> sign-extends.
					bitmapPixels[bitmapYOffset + bx ] = (pixel & 0xFF00FF00) | ((pixel << 16) & 0xFF0000) | ((pixel >> 16) & 0xFF);
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(bitmapPixels, w, h, Bitmap.Config.ARGB_8888);
			Log.w("Annelids", "Making screenshot");
		
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs);
			bs.close();
			screenshotData = bs.toByteArray();
		}
		catch (Exception e)
		{
			// On failure screenshotData keeps whatever value it had before.
			Log.w("Annelids", "Exception while making screenshot");
		}
	}
	
	/**
	 * Builds tab-separated, newline-ended key/value lines from Build fields, then the game version
	 * and Annelids.getLog(), and keeps the result for sendReport.
	 */
	final void collectDeviceInfo()
	{
		StringBuilder info = new StringBuilder();
		info.append("BOARD:\t" + Build.BOARD + '\n');
		info.append("BRAND:\t" + Build.BRAND + '\n');
		info.append("CPU_ABI:\t" + Build.CPU_ABI + '\n');
		info.append("CPU_ABI2:\t" + Build.CPU_ABI2 + '\n');
		info.append("DEVICE:\t" + Build.DEVICE + '\n');
		info.append("DISPLAY:\t" + Build.DISPLAY + '\n');
		info.append("HARDWARE:\t" + Build.HARDWARE + '\n');
		info.append("MANUFACTURER:\t" + Build.MANUFACTURER + '\n');
		info.append("MODEL:\t" + Build.MODEL + '\n');
		info.append("PRODUCT:\t" + Build.PRODUCT + '\n');
		info.append("SERIAL:\t" + Build.SERIAL + '\n');
		info.append("VERSION.CODENAME:\t" + Build.VERSION.CODENAME + '\n');
		info.append("VERSION.INCREMENTAL:\t" + Build.VERSION.INCREMENTAL + '\n');
		info.append("VERSION.RELEASE:\t" + Build.VERSION.RELEASE + '\n');
		info.append("VERSION.SDK_INT:\t" + Build.VERSION.SDK_INT + '\n');
		int version = Annelids.getGameVersion();
		// Major is version >> 16 and minor is the low byte padded to two digits: 0x00010005 gives
		// 1.05.
		info.append("VERSION_NAME:\t" + String.format("%d.%02d", version >> 16, version & 0xFF) + '\n');
		info.append(Annelids.getLog());
		deviceInfo = info.toString();
	}
	
	final void sendReport()
	{
		// URL_SAFE avoids + and / in the form value, and NO_WRAP keeps it on one line.
		String screenshotText = Base64.encodeToString(screenshotData, Base64.URL_SAFE | Base64.NO_WRAP);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("screenshot", screenshotText));
		params.add(new BasicNameValuePair("log", deviceInfo));
		try
		{
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(AnnelidsApplication.reportUrl());
			post.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse resp = client.execute(post);
			// Any status but 200 is turned into an exception so it takes the same failure path as
			// a network error.
			if (resp.getStatusLine().getStatusCode() != 200) throw new Exception();
			// Both outcomes show a toast and finish the activity on the UI thread.
			activity.runOnUiThread(new ReportSuccessRunnable(this));
		}
		catch (Exception e)
		{
			Log.w("Annelids", "Exception while sending report");
			activity.runOnUiThread(new ReportFailureRunnable(this));
		}
	}
}
