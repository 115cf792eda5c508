/*
 * Runs the whole compression flow under Robolectric against a local server: it builds a two-page
 * PDF with PDFBox, selects it through the view state, taps Compress and checks the one new file in
 * starter._storagedir for size, page count, image width and colour. It also drives the error
 * paths: a non-PDF upload, a missing URL, a stopped server. It drives the upload service too: a
 * duplicate call, a cancel, the broadcast receiver and the posted JSON. Each test sets the
 * pdf24.server property to its own server before AppHost.start(). The labels and notice fields are
 * filled while download() waits and are read afterwards.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Executors;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.*;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pdfhost.CompressServer;

/** Compressing the selected PDF (upload, compressPdf job, status polls, download) and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class CompressTest {
	/**
	 * Every text the percentage label takes, collected by the TextWatcher in the first test, so an
	 * "Uploading N%" text can be checked after the label has moved on.
	 */
	final List<String> labels = new ArrayList<>();
	/**
	 * The first notification seen while download() polls. It is set once only, because of the
	 * notice == null check, so it keeps the upload notice even after the notifications are
	 * cleared.
	 */
	Notification notice;

	@Test
	public void compressesGreyAt72AndColourAt300() throws Exception {
		CompressServer server = CompressServer.start();
		// Set before AppHost.start() so the app is pointed at this server from its start.
		System.setProperty("pdf24.server", server.url());
		AppHost host = AppHost.start();
		File pdf = makePdf(host);
		// The watcher is added before any upload, so no progress text is missed.
		main_2.mostCurrent._lbl_phantram_old.getObject().addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
			public void onTextChanged(CharSequence s, int a, int b, int c) {}
			public void afterTextChanged(Editable s) {
				labels.add(s.toString());
			}
		});
		// DPI index 0 with mode index 1 gives a grey result at 72 DPI. A 400 pt page at 72 DPI
		// keeps its image 400 px wide, as checked below.
		File grey = download(host, pdf, 0, 1);
		assertTrue(grey.length() < pdf.length());
		try (PDDocument d = Loader.loadPDF(grey)) {
			assertTrue(labels.stream().anyMatch(s -> s.matches("Uploading \\d+%.*")));
			assertNotNull("no notification during the upload", notice);
			assertEquals("Uploading file...", notice.extras.getString(Notification.EXTRA_TITLE));
			// The upload notification is gone by the time the success toast shows.
			assertEquals(0, shadowOf(host.app.getSystemService(NotificationManager.class)).size());
			assertFalse(main_2._timer_kiemtra.getEnabled());
			assertTrue(main_2.mostCurrent._list_file.getObject().isShown());
			// The latest alert once compression ends is the one titled "Thank you for using".
			assertEquals("Thank you for using", shadowOf(AppHost.latestAlert()).getTitle());
			assertEquals(2, d.getNumberOfPages());
			assertEquals(400, image(d).getWidth());
			for (int i = 0; i < 2; i++)
				assertFalse(coloured(d, i));
		}
		// DPI index 3 with mode index 0 gives colour at 300 DPI: 400 * 300 / 72 is about 1666.7
		// px, and the assert allows 1 px either way.
		try (PDDocument d = Loader.loadPDF(download(host, pdf, 3, 0))) {
			assertEquals(2, d.getNumberOfPages());
			assertEquals(400 * 300 / 72.0, image(d).getWidth(), 1);
			// Only page 0 is checked, since it holds the colour image.
			assertTrue(coloured(d, 0));
		}
		server.stop();
	}

	@Test
	public void failedJobAndUnreachableServerShowTheirErrors() throws Exception {
		CompressServer server = CompressServer.start();
		System.setProperty("pdf24.server", server.url());
		AppHost host = AppHost.start();
		main_2 m = main_2.mostCurrent;
		// A file named .pdf whose content is plain text, so the server side fails to convert it.
		File text = new File(host.app.getCacheDir(), "text.pdf");
		Files.writeString(text.toPath(), "not a PDF");
		// -1 is the value of DialogInterface.BUTTON_POSITIVE, queued as the answer to the next
		// dialog.
		AppHost.answerNextDialog(-1);
		select(text, 1, 1);
		// The select button showing again marks the end of the failed run.
		host.waitUntil(() -> m._cmd_old_selectfile.getObject().isShown());
		// Only the first 34 characters are compared, because the message goes on after this
		// prefix.
		assertEquals("Sorry has an error when converting", message().substring(0, 34));
		assertFalse(main_2._timer_kiemtra.getEnabled());
		assertTrue(m._pnl_setup.getObject().isShown() && !m._cmd_convert_old.getObject().isShown());
		assertEquals(main_2._guidetext, m._lbl_guide_help_old.getText());

		// A plain httpjob download of a path the server has no handler for must end with _success
		// false.
		httpjob missing = new httpjob();
		missing._initialize(main_2.processBA, "", main_2.getObject());
		missing._download(server.url() + "/nothing");
		Object[][] missingDone = await("jobdone", missing);
		host.waitUntil(() -> missingDone[0] != null);
		assertFalse(missing._success);
		// With the server stopped, the next request to the same port is refused.
		server.stop();
		httpjob refused = new httpjob();
		refused._initialize(main_2.processBA, "", main_2.getObject());
		refused._download(server.url() + "/client.php");
		Object[][] refusedDone = await("jobdone", refused);
		host.waitUntil(() -> refusedDone[0] != null);
		assertFalse(refused._success);
		assertTrue(refused._errormessage.contains("Connection refused"));

		// The same selection now fails at the upload step, because nothing is listening, and the
		// percentage label is cleared.
		AppHost.answerNextDialog(-1);
		select(text, 1, 1);
		host.waitUntil(() -> m._cmd_old_selectfile.getObject().isShown());
		assertEquals("Sorry has an error when upload", message().substring(0, 30));
		assertEquals("", m._lbl_phantram_old.getText());
	}

	@Test
	public void uploadServiceRulesAndThePostedJob() throws Exception {
		// Synchronized because the server's handler threads add to it concurrently.
		List<byte[]> bodies = Collections.synchronizedList(new ArrayList<>());
		// Port 0 lets the system pick a free port; the URL is built from the port actually bound.
		HttpServer rec = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Daemon threads keep the executor from holding the JVM open after the test.
		rec.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		}));
		// Records every request body and answers each request with 200 and the two bytes "[]".
		rec.createContext("/", ex -> {
			bodies.add(ex.getRequestBody().readAllBytes());
			ex.sendResponseHeaders(200, 2);
			ex.getResponseBody().write("[]".getBytes());
			ex.close();
		});
		rec.start();
		String url = "http://127.0.0.1:" + rec.getAddress().getPort();
		System.setProperty("pdf24.server", url);
		AppHost host = AppHost.start();
		File f = new File(host.app.getCacheDir(), "data.bin");
		// 100000 bytes from a fixed seed, so the body compared below is the same on every run.
		byte[] bytes = new byte[100000];
		new Random(2).nextBytes(bytes);
		Files.write(f.toPath(), bytes);

		uploadservice._uploaddata d = data(url + "/put", f);
		// UploadFile is called twice with the same data. Only one body reaches the server (checked
		// below), so the duplicate is not sent.
		Common.CallSubDelayed2(main_2.processBA, uploadservice.getObject(), "UploadFile", d);
		Common.CallSubDelayed2(main_2.processBA, uploadservice.getObject(), "UploadFile", d);
		Object[][] progress = await("t_progress", null), done = await("t_complete", null);
		host.waitUntil(() -> done[0] != null);
		// Waits 500 ms more so that a second upload, if one were made, would have time to arrive
		// before the body count is checked.
		long t = System.currentTimeMillis();
		host.waitUntil(() -> System.currentTimeMillis() - t > 500);
		assertTrue(((httpjob_uploaddata) done[0][0]).success);
		// The first t_progress event carries 100000 twice, the file's full length as longs.
		assertArrayEquals(new Object[] {100000L, 100000L}, progress[0]);
		assertEquals(1, bodies.size());
		assertArrayEquals(bytes, bodies.get(0));

		uploadservice._uploaddata c = data(url + "/cancelled", f);
		// A multipart upload is started and then cancelled by its url, so its t_complete reports
		// failure.
		Common.CallSubDelayed2(main_2.processBA, uploadservice.getObject(), "StartUpload_MultiPart_PDF", c);
		Common.CallSubDelayed2(main_2.processBA, uploadservice.getObject(), "CancelUpload", c.url);
		Object[][] cancelled = await("t_complete", null);
		host.waitUntil(() -> cancelled[0] != null);
		assertFalse(((httpjob_uploaddata) cancelled[0][0]).success);

		// The receiver forwards any intent to uploadservice, with the original intent kept in the
		// b4a_internal_intent extra.
		new uploadservice.uploadservice_BR().onReceive(host.app, new Intent("some.action"));
		Intent started = shadowOf(host.app).getNextStartedService();
		assertEquals(uploadservice.class.getName(), started.getComponent().getClassName());
		assertEquals("some.action", ((Intent) started.getParcelableExtra("b4a_internal_intent")).getAction());

		AppHost.answerNextDialog(-1);
		// DPI index 2 with mode index 1 on the recorder server. The last body is the compressPdf
		// request: dpi 150, quality 50 from select(), gray colour model and an empty files list.
		select(f, 2, 1);
		host.waitUntil(() -> main_2.mostCurrent._cmd_old_selectfile.getObject().isShown());
		assertEquals("{\"action\":\"compressPdf\",\"files\":[],\"dpi\":150,\"imageQuality\":50,\"mode\":\"normal\","
				+ "\"colorModel\":\"gray\"}", new String(bodies.get(bodies.size() - 1)));
		// stop(0) closes the server without waiting for exchanges in progress.
		rec.stop(0);
	}

	/** Selects the file as the picker does, sets DPI, mode and quality on the views and taps Compress. */
	static void select(File f, int dpi, int mode) {
		// Mirrors the state a file pick leaves: the convert button's tag holds the folder under
		// "thumuc" and the name under "file", and the convert button replaces the select button.
		main_2 m = main_2.mostCurrent;
		HashMap<Object, Object> tag = new HashMap<>();
		tag.put("thumuc", f.getParent());
		tag.put("file", f.getName());
		m._cmd_convert_old.setTag(tag);
		m._cmd_convert_old.setVisible(true);
		m._cmd_old_selectfile.setVisible(false);
		m._spn_configdpi.setSelectedIndex(dpi);
		m._spn_configmode.setSelectedIndex(mode);
		// Quality is always 50 here, which the posted JSON reflects as imageQuality.
		m._sb_quality.getObject().setProgress(50);
		m._cmd_convert_old.getObject().performClick();
	}

	/** Compresses the file and returns the one new file in the storage folder. */
	File download(AppHost host, File pdf, int dpi, int mode) throws Exception {
		// Snapshots the folder's names so the file the run adds can be told apart afterwards.
		Set<String> before = new HashSet<>(Arrays.asList(new File(starter._storagedir).list()));
		// The run counts as finished when a new toast appears, so the current count is the
		// baseline.
		int toasts = ShadowToast.shownToastCount();
		NotificationManager nm = host.app.getSystemService(NotificationManager.class);
		select(pdf, dpi, mode);
		// Each poll also captures the first notification, because it no longer exists once the run
		// ends.
		host.waitUntil(() -> {
			if (notice == null && shadowOf(nm).size() > 0)
				notice = shadowOf(nm).getAllNotifications().get(0);
			return ShadowToast.shownToastCount() > toasts;
		});
		assertEquals("Successfull converting. File are saved on Phone/", ShadowToast.getTextOfLatestToast());
		// Exactly one file must be new. A second file would mean an extra output, and none would
		// mean nothing was saved.
		File[] added = new File(starter._storagedir).listFiles(n -> !before.contains(n.getName()));
		assertEquals(1, added.length);
		return added[0];
	}

	/**
	 * Upload data for direct uploadservice calls. With EventName "t" and main_2 as Target, the
	 * results are awaited as t_progress and t_complete.
	 */
	static uploadservice._uploaddata data(String url, File f) {
		uploadservice._uploaddata d = new uploadservice._uploaddata();
		d.Initialize();
		d.url = url;
		d.thumuc = f.getParent();
		d.tenfile = f.getName();
		d.Target = main_2.getObject();
		d.EventName = "t";
		return d;
	}

	/** The arguments of `event` raised on main_2 from `sender`, taken as a resumable sub's WaitFor would. */
	static Object[][] await(String event, Object sender) {
		// A one-slot holder the callback can write to from inside the anonymous class. got[0]
		// stays null until the event is raised, so callers poll it with waitUntil.
		Object[][] got = new Object[1][];
		Common.WaitFor(event, main_2.processBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				got[0] = result;
			}
		}, sender);
		return got;
	}

	/**
	 * String.valueOf turns the alert's CharSequence message into a String for prefix comparison.
	 */
	static String message() {
		return String.valueOf(shadowOf(AppHost.latestAlert()).getMessage());
	}

	/** Two pages of 400 pt: a large noisy colour image, and a red square. */
	static File makePdf(AppHost host) throws Exception {
		File f = new File(host.app.getCacheDir(), "big.pdf");
		// 600x600 random pixels from seed 1. Noise compresses badly losslessly, so the input is
		// large and a smaller output shows real compression.
		BufferedImage img = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
		Random r = new Random(1);
		for (int x = 0; x < 600; x++)
			for (int y = 0; y < 600; y++)
				img.setRGB(x, y, r.nextInt());
		try (PDDocument d = new PDDocument()) {
			for (int i = 0; i < 2; i++) {
				PDPage p = new PDPage(new PDRectangle(400, 400));
				d.addPage(p);
				try (PDPageContentStream cs = new PDPageContentStream(d, p)) {
					// Only page 0 gets the image, scaled from 600 px into 400 pt. Both pages get
					// the red 200 pt square at (100, 100).
					if (i == 0)
						cs.drawImage(LosslessFactory.createFromImage(d, img), 0, 0, 400, 400);
					cs.setNonStrokingColor(1f, 0f, 0f);
					cs.addRect(100, 100, 200, 200);
					cs.fill();
				}
			}
			d.save(f);
		}
		return f;
	}

	/**
	 * Returns the first XObject on page 0, which is where makePdf draws the image.
	 */
	static PDImageXObject image(PDDocument d) throws Exception {
		PDResources res = d.getPage(0).getResources();
		return (PDImageXObject) res.getXObject(res.getXObjectNames().iterator().next());
	}

	/**
	 * Renders the page and reports colour as soon as one pixel has red and green, or green and
	 * blue, more than 40 apart. Pure red (255, 0, 0) differs by 255, while grey (128, 128, 128)
	 * differs by 0.
	 */
	static boolean coloured(PDDocument d, int page) throws Exception {
		BufferedImage img = new PDFRenderer(d).renderImage(page);
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++) {
				// Unpacks the packed RGB int: red from bits 16 to 23, green from bits 8 to 15,
				// blue from the low 8 bits.
				int c = img.getRGB(x, y), r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
				if (Math.abs(r - g) > 40 || Math.abs(g - b) > 40)
					return true;
			}
		return false;
	}
}
