package com.jallario.pdf.compressor.compress.file.pdf;

/** A module with no globals of its own: main_2 only sets up its (empty) process globals. */
public class downloadservice {
public static String  _process_globals() throws Exception{
return "";
}
}
