package com.jallario.pdf.compressor.compress.file.pdf;

/** A module with no globals of its own: uploads are sent by httputils2service, as every other request. */
public class httputils2service_uploaddata {
public static String  _process_globals() throws Exception{
return "";
}
}
