package com.jallario.pdf.compressor.compress.file.pdf;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Provides URIs for files in a single shared directory, using
 * androidx.core.content.FileProvider when the directory is in internal storage.
 */
public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public main_2 _main = null;
    public starter _starter = null;
    public downloadservice _downloadservice = null;
    public httputils2service_download _httputils2service_download = null;
    public httputils2service_uploaddata _httputils2service_uploaddata = null;
    public act_pdfreader _act_pdfreader = null;
    public uploadservice _uploadservice = null;
    public httputils2service _httputils2service = null;

    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jallario.pdf.compressor.compress.file.pdf.fileprovider");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs; 
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.jallario.pdf.compressor.compress.file.pdf.fileprovider.class).invoke(this, new Object [] {null});
		} else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }	
	}

    /**
     * This runs from innerInitialize before the storage choice, so runtimePermissions exists when
     * GetSafeDirDefaultExternal is called.
     */
    public String _class_globals() throws Exception {
        directory = "";
        useInternalStorage = false;
        runtimePermissions = new RuntimePermissions();
		return "";
	}

    //Trả về URI cho tên file được chuyển đổi
	public Object getUri(String filename) throws Exception {
		Object uri = null;
		//Dung khi su dung bo nho ngoai
        if (!useInternalStorage) {
			JavaObject joUri = new JavaObject().InitializeStatic("android.net.Uri");
			// The filename is appended without encoding, so its characters go into the URI as they
			// are.
			uri = joUri.RunMethod("parse", new Object[] {"file://" + Common.File.Combine(directory, filename)});
		}
        
        // Nếu lưu trữ trong bộ nhớ trong
        else {
			//Chuẩn bị giá trị trả về cho hàm FileProvider.getUriForFile -> java.io.File
            JavaObject jo = new JavaObject();
			jo.InitializeNewInstance("java.io.File", new Object[] {directory, filename});
			//Chuẩn bị giá trị trả về cho hàm getUriForFile
            JavaObject file_provider = new JavaObject();
			JavaObject joContext = new JavaObject();
			joContext.InitializeContext(ba);
			file_provider = file_provider.InitializeStatic("androidx.core.content.FileProvider");
			// The authority must match the one the FileProvider is declared with, and the file
			// must lie under a path it exposes, or getUriForFile throws IllegalArgumentException.
			uri = file_provider.RunMethod("getUriForFile", new Object[] {joContext.getObject(), Common.Application.getPackageName() + ".provider", jo.getObject()});
		}       
		return uri;
	}

    //Bien lưu trữ đường dẫn vật lý hỗ trợ đến tệp
    public String directory = "";
    //Biến - chỉ ra lưu tệp trong bộ nhớ trong.
    public boolean useInternalStorage = false;
    //Quyền truy cập thư mục bộ nhớ ngoài
    public RuntimePermissions runtimePermissions = null;

    //Khai báo khởi tạo module
    public String _initialize(BA ba) throws Exception {
        //Khởi tạo module
        innerInitialize(ba);

        //Xác định cấu hình cho file - bộ nhớ ngoài hay bộ nhớ trong
        if (Phone.getSdkVersion() < android.os.Build.VERSION_CODES.N && Common.File.getExternalWritable()) {
            useInternalStorage = false;
            directory = runtimePermissions.GetSafeDirDefaultExternal("shared");
        }
        else {
            useInternalStorage = true;
            directory = Common.File.Combine(Common.File.getDirInternal(), "shared");
            // The directory is made here because getUri only builds paths and never creates it.
            Common.File.MakeDir("",directory);
        }
			
        return "";
    }

    //Hàm java set dữ liệu file
    public String setFileData(IntentWrapper wrapper_Intent, String path) throws Exception {
        JavaObject javaIntent;
        //Gọi tới hàm getUri
        Object uri = getUri(path);
        javaIntent = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), wrapper_Intent.getObject());
        javaIntent.RunMethod("setData", new Object[] {uri});
        //Thêm cờ cấp quyền đọc URI
		wrapper_Intent.setFlags(Common.Bit.Or(wrapper_Intent.getFlags(), android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION));
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args)
            throws Exception {
        BA.senderHolder.set(sender);
        // No sub is resolved by name here. It only records the sender and always returns
        // SubNotFound.
        return BA.SubDelegator.SubNotFound;
    }
}
