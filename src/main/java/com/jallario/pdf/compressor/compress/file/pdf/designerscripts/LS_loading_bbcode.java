/*
 * Scales every view in the given layout map at a fixed rate, with no further positioning.
 */
package com.jallario.pdf.compressor.compress.file.pdf.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_loading_bbcode{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
