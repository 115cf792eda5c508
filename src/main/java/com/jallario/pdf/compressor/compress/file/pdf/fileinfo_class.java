package com.jallario.pdf.compressor.compress.file.pdf;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fileinfo_class extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    public Common __c = null;
    //Biến _nt_getinfofile - loại Java để lấy thông tin file
	public JavaObject _nt_getinfofile = null;
    public main_2 _main = null;
    public starter _starter = null;
    public downloadservice _downloadservice = null;
    public httputils2service_download _httputils2service_download = null;
    public httputils2service_uploaddata _httputils2service_uploaddata = null;
    public act_pdfreader _act_pdfreader = null;
    public uploadservice _uploadservice = null;
    public httputils2service _httputils2service = null;
	
	private static HashMap<String, Method> htSubs;
	/**
	 * htSubs is static, so the first instance loads the sub table and every later instance reuses
	 * it.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, 
					"com.jallario.pdf.compressor.compress.file.pdf.fileinfo_class");
            //Nạp danh sách các hàm của class
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		// class_globals runs here before _initialize wraps this object into _nt_getinfofile.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.jallario.pdf.compressor.compress.file.pdf.fileinfo_class.class).invoke(this, new Object[] {null});
		} else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
	}
    
    //Khai báo được đặt tên:  _class_globals
    public String _class_globals() throws Exception{
        
        //Khai bao _nt_getinfofile
        _nt_getinfofile = new JavaObject();
        
        return "";
    }

    /**
     * Static, so every instance shares it and the last init_class call wins. It must be set before
     * getDisplayNameSize runs, or the resolver lookup fails.
     */
    public static Context context;

    /**
     * _initialize calls this through the JavaObject wrapper and passes the main module's object as
     * the context.
     */
    public static void init_class(Context c) {
        context = c;
    }

    public static class DisplayNameAndSize {

        public String displayName;
        public long size;
    }
    public final static int CONTENT_SIZE_INVALID = -1;

    public static DisplayNameAndSize getDisplayNameSize(Uri contentUri) {
        String scheme = contentUri.getScheme();
        if (scheme == null || !scheme.equals("content")) {
            throw new RuntimeException("Only scheme content:// is accepted");
        }
        DisplayNameAndSize result = new DisplayNameAndSize();
        // Size stays -1 when the cursor is null or empty, or has no _size column, so callers can
        // tell an unknown size from an empty file.
        result.size = CONTENT_SIZE_INVALID;
        String[] projection = new String[]{"_data", "_display_name", "_size"};
        Cursor contentCursor = context.getContentResolver().
                query(contentUri, projection, null, null, null);
        try {

            if (contentCursor != null && contentCursor.moveToFirst()) {
                int sizeIndex = contentCursor.getColumnIndex("_size");
                if (sizeIndex != -1) {
                    result.size = contentCursor.getLong(sizeIndex);
                }
                int displayNameIndex = contentCursor.getColumnIndex("_display_name");
                String displayName = displayNameIndex == -1 ? null : contentCursor.getString(displayNameIndex);
                // A missing or null display name falls back to the _data column.
                if (displayNameIndex == -1 || displayName == null) {
                    int displayName2Index = contentCursor.getColumnIndex("_data");
                    if (displayName2Index != -1) {
                        displayName = contentCursor.getString(displayName2Index);
                    }
                }
                result.displayName = displayName;
            }
        } finally {

            // The cursor is closed in finally, so a failed read does not leave it open.
            if (contentCursor != null) {
                contentCursor.close();
            }
        }

        if (result.displayName == null) {
            result.displayName = contentUri.getLastPathSegment();
        }
        return result;
    }

    //Lấy tên File theo cấu hình file trả về: JavaObject
    public String getDisplayName(JavaObject wrapper_Uri) throws Exception {
        // On failure this falls back to the text after the last "/" of the URI string, with only
        // %20 decoded. An empty result becomes "ERROR-ERROR".
        String result1;
        JavaObject wrapper_result;
        try {
            //Chuyển đổi kiểu trả về của hàm getDisplayNameSize()
            //Sử dụng javaObject và khai báo biến wrapper_result phía trên
            wrapper_result = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _nt_getinfofile.RunMethod("getDisplayNameSize", new Object[] {
                wrapper_Uri.getObject()
            }));
        } catch (Exception e1) {
            ba.setLastException(e1);
            String temp;
            try {
                //Lay ten file tu link
                temp = getNameFromPath(BA.ObjectToString(wrapper_Uri));
                //Chuyen doi %20 -> khoang trang
                temp = temp.replace("%20", " ");
                if (!temp.equals("")) result1 = temp;
                else result1 = "ERROR-ERROR";
            } catch (Exception e2) {
                ba.setLastException(e2);
                result1 = "ERROR-ERROR";
                Common.LogImpl("017694738", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
                //Khong load duoc ten file
                Common.LogImpl("017694739", "Tao ten ngau nhien", 0);
            }
            return result1;
        }
        result1 = BA.ObjectToString(wrapper_result.GetField("displayName"));
        return result1;
    }

    //Lấy tên file phục
    public String getNameFromPath(String path) throws Exception {
        // "a/b/c.pdf" gives "c.pdf". A string with no "/" comes back whole, since lastIndexOf
        // gives -1 and the substring starts at 0. A null path is caught and gives "".
        String result2;
        try {
            //xu ly lay ten file tu link
            result2 = path.substring(path.lastIndexOf("/") + 1);
        } catch (Exception e2) {
            ba.setLastException(e2);
            result2 = "";
        }
        return result2;
    }

    //Lấy kích cỡ file trả về dạng byte - đang là javaObject
    public long getFileSize(JavaObject wrapper_Uri) throws Exception {
        long result1;
        JavaObject wrapper_result;
        try {
            //Chuyển đổi kiểu trả về của hàm getDisplayNameSize()
            //Sử dụng javaObject và khai báo biến wrapper_result phía trên
            wrapper_result = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _nt_getinfofile.RunMethod("getDisplayNameSize", new Object[] {
                wrapper_Uri.getObject()
            }));
        } catch (Exception e1) {
            ba.setLastException(e1);
            String temp;
            try {
                //Lay ten file tu link
                temp = getNameFromPath(BA.ObjectToString(wrapper_Uri));
                //Chuyen doi %20 -> khoang trang
                temp = temp.replace("%20", " ");
                // The fallback reads the trailing segment as a number, e.g. ".../2048" gives 2048.
                // A decimal is cut toward zero by the long cast. A content URI ends in a document id,
                // not a size, so it gives CONTENT_SIZE_INVALID, as does a segment that is no number.
                if (!temp.equals("") && !BA.ObjectToString(wrapper_Uri).startsWith("content:")) result1 = (long) Double.parseDouble(temp);
                else result1 = (long) Double.parseDouble("ERROR-ERROR");
            } catch (Exception e2) {
                ba.setLastException(e2);
                Common.LogImpl("017760274", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
                //Khong load duoc kich co file
                Common.LogImpl("017760275", "Tao ten ngau nhien", 0);
                result1 = CONTENT_SIZE_INVALID;
            }
            return result1;
        }
        //Trả về kích cỡ file
        result1 = BA.ObjectToLongNumber(wrapper_result.GetField("size"));
        return result1;
    }//Ket thuc ham lấy kích cỡ file trả về dạng byte

    //Hàm khởi tạo module
    public String _initialize(BA ba, JavaObject wrapper_MainModule) throws Exception {
        //Khởi tạo module
        innerInitialize(ba);
        
        //Bọc class fileinfo_class trong JavaObject
		_nt_getinfofile = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);

        //Goi tới hàm init_class() của class cho việc cấu hình
		_nt_getinfofile.RunMethod("init_class",new Object[] {wrapper_MainModule.getObject()});
        
		return "";
	}

    @Override
    public Object callSub(String sub, Object sender, Object[] args)
            throws Exception {
        // No sub is resolved by name here. It only records the sender and always returns
        // SubNotFound.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
