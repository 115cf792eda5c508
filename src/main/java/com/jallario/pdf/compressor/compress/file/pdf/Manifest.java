/*
 * Exposes one permission name string as a constant, nested under a permission class.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

public final class Manifest {
public static final class permission {
		public static final String C2D_MESSAGE = "com.jallario.pdf.compressor.compress.file.pdf.permission.C2D_MESSAGE";
}
}
