/*
 * Runs a local HTTP report server that stores each posted body as a file, and points the app at it
 * through the annelids.report.url system property. It checks both paths of the main menu's report
 * dialog. The benchmark plays 350 frames on a fake GL and sends a screenshot and the log, and the
 * user report sends typed text. Sends complete asynchronously, so results are awaited by polling
 * for the toast or the stored file.
 */
package cz.dorrador.Annelids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Base64;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	private static File folder;
	private static HttpServer server;
	private static String url;

	/** Started before any test's application, which reads the setting as it starts. */
	@BeforeClass
	public static void startServer() throws IOException {
		folder = Files.createTempDirectory("reports").toFile();
		// Port 0 lets the system pick a free port, which is read back to build the URL.
		server = ReportServer.start(0, folder);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report.php";
		System.setProperty("annelids.report.url", url);
	}

	/** Points the next test's application back at the server. */
	@After
	public void pointAtTheServer() {
		System.setProperty("annelids.report.url", url);
		// One test redirects the property to a dead port, so the URL is restored here. Emptying
		// the folder lets onlyReport expect exactly one file per test.
		for (File report : folder.listFiles()) report.delete();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
		// Cleared so the property does not carry over into later test classes.
		System.clearProperty("annelids.report.url");
	}

	/** Taps the report button and picks the given report type. */
	private static MainMenuActivity chooseReport(int type) {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		menu.findViewById(R.id.button_main_menu_report).performClick();
		ShadowLooper.idleMainLooper();
		// Item 0 is the benchmark and item 1 the user report.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type);
		ShadowLooper.idleMainLooper();
		return menu;
	}

	private static void tap(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Runs the benchmark through 350 frames of a GL whose every pixel is red. */
	private static AnnelidsActivity runBenchmark() {
		MainMenuActivity menu = chooseReport(0);
		tap(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		AnnelidsActivity game = Robolectric.buildActivity(AnnelidsActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		// A dynamic proxy stands in for GL10 and returns null for every call. glReadPixels is the
		// exception: its seventh argument is the pixel buffer, which it fills.
		GL10 gl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					if (method.getName().equals("glReadPixels")) {
						IntBuffer pixels = (IntBuffer)args[6];
						while (pixels.hasRemaining()) pixels.put(0xFF0000FF);
					}
					return null;
				});
		// A 64 by 48 surface keeps the read-back screenshot small.
		game.renderer.onSurfaceChanged(gl, 64, 48);
		for (int i = 0; i < 350; i++) game.renderer.onDrawFrame(gl);
		return game;
	}

	private static void awaitToast(String text) throws InterruptedException {
		// Polls up to 200 times at 50 ms, about ten seconds, idling the main looper so a toast
		// posted after the send is shown.
		for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	private Map<String, String> onlyReport() throws Exception {
		File[] reports = folder.listFiles();
		for (int i = 0; i < 200 && reports.length == 0; i++) {
			Thread.sleep(50);
			reports = folder.listFiles();
		}
		assertEquals(1, reports.length);
		Map<String, String> fields = new HashMap<String, String>();
		for (String field : new String(Files.readAllBytes(reports[0].toPath()), "UTF-8").split("&")) {
			// Split with a limit of 2, so any '=' padding inside a value stays in the value.
			String[] pair = field.split("=", 2);
			fields.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
		}
		return fields;
	}

	@Test
	public void benchmarkSendsItsScreenshotAndDeviceInfo() throws Exception {
		AnnelidsActivity game = runBenchmark();
		awaitToast("Report saved, thank you! :-)");
		assertTrue(game.isFinishing());
		Map<String, String> report = onlyReport();
		byte[] jpeg = Base64.decode(report.get("screenshot"), Base64.URL_SAFE);
		// Every JPEG starts with the bytes FF D8, so this shows the screenshot was encoded as
		// JPEG.
		assertEquals(Arrays.toString(new byte[] {(byte)0xFF, (byte)0xD8}), Arrays.toString(Arrays.copyOf(jpeg, 2)));
		assertTrue(report.get("log").contains("VERSION_NAME:\t1.05\n"));
		assertTrue(report.get("log").contains("startGame Benchmark mode 1"));
	}

	@Test
	public void benchmarkWithoutAServerEndsInTheFailureToast() throws Exception {
		// Nothing listens on port 1.
		System.setProperty("annelids.report.url", "http://127.0.0.1:1/report.php");
		AnnelidsActivity game = runBenchmark();
		awaitToast("Failed to send report. :-(");
		assertTrue(game.isFinishing());
	}

	@Test
	public void userReportReachesTheServer() throws Exception {
		MainMenuActivity menu = chooseReport(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText)shadowOf(dialog).getView()).setText("The worms are pink");
		tap(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(menu.getString(R.string.text_other_bug_sent), ShadowToast.getTextOfLatestToast());
		String report = onlyReport().toString();
		assertTrue(report, report.contains("User report: The worms are pink"));
	}
}
