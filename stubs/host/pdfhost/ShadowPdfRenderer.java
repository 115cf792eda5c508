// Test-side stand-in for Android's pdfium-backed android.graphics.pdf.PdfRenderer and its Page, as a Robolectric
// shadow (Robolectric has no pdfium): page count and page sizes are read with PDFBox from the file behind the
// ParcelFileDescriptor, and rendering paints the bitmap plain white.
// robolectric.properties: shadows=pdfhost.ShadowPdfRenderer,pdfhost.ShadowPdfRenderer$ShadowPage
package pdfhost;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject private PdfRenderer realRenderer;
    private ParcelFileDescriptor input;
    private int[] widths;
    private int[] heights;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input; // like Android, the renderer owns the descriptor from here on and closes it
        // Positional read: the stream is left open, since closing it would close the descriptor.
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        ByteBuffer buf = ByteBuffer.allocate((int) channel.size());
        while (buf.hasRemaining() && channel.read(buf, buf.position()) > 0) {
            // keep reading
        }
        try (PDDocument doc = Loader.loadPDF(buf.array())) {
            int n = doc.getNumberOfPages();
            widths = new int[n];
            heights = new int[n];
            for (int i = 0; i < n; i++) {
                // pdfium's size: the crop box in points, turned by the page rotation, truncated to int
                PDPage page = doc.getPage(i);
                PDRectangle box = page.getCropBox();
                boolean turned = page.getRotation() % 180 != 0;
                widths[i] = (int) (turned ? box.getHeight() : box.getWidth());
                heights[i] = (int) (turned ? box.getWidth() : box.getHeight());
            }
        }
    }

    @Implementation
    protected int getPageCount() {
        return widths.length;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= widths.length) throw new IllegalArgumentException("Invalid page index");
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        input.close();
    }

    @Implementation
    protected void finalize() {
        // nothing native to free
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer owner;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.owner = Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getWidth() {
            return owner.widths[index];
        }

        @Implementation
        protected int getHeight() {
            return owner.heights[index];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
            // nothing native to free
        }
    }
}
