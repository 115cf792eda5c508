package com.jallario.pdf.compressor.compress.file.pdf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pdfhost.CompressServer;

/**
 * The start example: starts the compression server stand-in on this machine, points the app at it,
 * launches the app as a user would, prints the visible screen and saves a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		CompressServer server = CompressServer.start();
		System.setProperty("pdf24.server", server.url());
		AppHost host = AppHost.start();
		View root = host.activity.getWindow().getDecorView();
		System.out.println("=== screen ===\n" + AppHost.screenText(root));
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing())
			System.out.println("=== dialog ===\n" + AppHost.screenText(d.getWindow().getDecorView()));
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
		server.stop();
	}
}
