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
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.robolectric.annotation.ClassName;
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
    private int[] widths = new int[0];
    private int[] heights = new int[0];
    private boolean closed;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        open(input, "");
    }

    @Implementation(minSdk = 35)
    protected void __constructor__(ParcelFileDescriptor input,
            @ClassName("android.graphics.pdf.LoadParams") Object params) throws IOException {
        String password = params == null ? null : ReflectionHelpers.callInstanceMethod(params, "getPassword");
        open(input, password == null ? "" : password);
    }

    private void open(ParcelFileDescriptor input, String password) throws IOException {
        if (input == null) throw new NullPointerException("File descriptor cannot be null!");
        this.input = input; // like Android, the renderer owns the descriptor from here on and closes it
        try (PDDocument doc = Loader.loadPDF(readAll(input.getFileDescriptor()), password)) {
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
        } catch (InvalidPasswordException e) {
            closeInput();
            throw new SecurityException("password required or incorrect password");
        } catch (IOException | RuntimeException e) {
            closeInput();
            throw new IOException("file not in PDF format or corrupted", e);
        }
    }

    // Positional reads, like pdfium's; the stream and channel are left open, since closing them would close the
    // descriptor that the ParcelFileDescriptor owns.
    private static byte[] readAll(FileDescriptor fd) throws IOException {
        FileChannel channel = new FileInputStream(fd).getChannel();
        ByteBuffer buf = ByteBuffer.allocate((int) channel.size());
        while (buf.hasRemaining() && channel.read(buf, buf.position()) > 0) {
            // keep reading
        }
        return buf.array();
    }

    private void closeInput() {
        try {
            if (input != null) input.close();
        } catch (IOException ignored) {
            // as Android: closed quietly
        }
        input = null;
    }

    private void throwIfClosed() {
        if (closed) throw new IllegalStateException("Document already closed");
    }

    @Implementation
    protected int getPageCount() {
        throwIfClosed();
        return widths.length;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        throwIfClosed();
        if (index < 0 || index >= widths.length) throw new IllegalArgumentException("Invalid page index");
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        throwIfClosed();
        closed = true;
        closeInput();
    }

    @Implementation
    protected void finalize() {
        // nothing native to free
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer owner;
        private int index;
        private boolean closed;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.owner = Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return closed ? -1 : index;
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
            paint(destination, destClip, transform, renderMode);
        }

        @Implementation(minSdk = 35)
        protected void render(Bitmap destination, Rect destClip, Matrix transform,
                @ClassName("android.graphics.pdf.RenderParams") Object params) {
            if (params == null) throw new NullPointerException("RenderParams cannot be null");
            paint(destination, destClip, transform, ReflectionHelpers.callInstanceMethod(params, "getRenderMode"));
        }

        private void paint(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            owner.throwIfClosed();
            if (closed) throw new IllegalStateException("Page already closed");
            if (destination == null) throw new NullPointerException("Destination bitmap cannot be null");
            if (destination.getConfig() != Bitmap.Config.ARGB_8888) {
                throw new IllegalArgumentException("Unsupported pixel format");
            }
            if (transform != null && !transform.isAffine()) throw new IllegalArgumentException("Transform not affine");
            if (renderMode != PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                    && renderMode != PdfRenderer.Page.RENDER_MODE_FOR_PRINT) {
                throw new IllegalArgumentException("Unsupported render mode");
            }
            if (destClip != null && (destClip.left < 0 || destClip.top < 0
                    || destClip.right > destination.getWidth() || destClip.bottom > destination.getHeight())) {
                throw new IllegalArgumentException("destClip not in bounds");
            }
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
            owner.throwIfClosed();
            if (closed) throw new IllegalStateException("Page already closed");
            closed = true;
        }

        @Implementation
        protected void finalize() {
            // nothing native to free
        }
    }
}
