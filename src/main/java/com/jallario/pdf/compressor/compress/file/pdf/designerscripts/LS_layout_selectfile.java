/*
 * Lays out a screen by scaling every view in the map at a fixed rate, then horizontally centering
 * the select-file button and the inline progress circle within the given width.
 */
package com.jallario.pdf.compressor.compress.file.pdf.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layout_selectfile{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Scaling runs before centering so each left edge is computed from the view's scaled width.
LayoutBuilder.scaleAll(views);
// center both views horizontally
views.get("btn_selectfile").vw.setLeft((int)((0.5d * width) - ((views.get("btn_selectfile").vw.getWidth()) / 2)));
// With width 480 and a view 100 wide, left becomes 240 - 50 = 190.
views.get("load_circle_progress_inline").vw.setLeft((int)((0.5d * width) - ((views.get("load_circle_progress_inline").vw.getWidth()) / 2)));
}
}
