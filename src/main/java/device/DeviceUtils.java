/*
 * Static device helpers for a Cocos2d-x game that talks to Lua: screen size and design-size
 * scaling, device identifiers, copying and unzipping assets, saving images, sharing and opening
 * the store page. Many helpers get the Application, Context or Activity from UploadHolder's first,
 * second and third fields. Results meant for Lua go through LuaCallManager.callLua as JSON
 * strings. shareContent and ShareResultListener work as a pair: the first stores callbackId and
 * launches with request code 29, and the second matches that code and reports to callbackId.
 */
package device;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import app.UploadHolder;

import com.lanveria.entity.luaManager.LuaCallManager;

import permission.PermissionHolder;

import I.TelephonyUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import l.PathJoiner;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

import y.ContextCompat;

import config.PathConfig;

@SuppressWarnings("deprecation")
public abstract class DeviceUtils {
	/**
	 * Also serves as the lock object that serializes saveTempBitmap calls on the shared temp file.
	 */
	public static final byte[] EMPTY_BYTES = new byte[0];
	/**
	 * Lua callback for the share in progress. Each shareContent call overwrites it, so only the
	 * latest share gets a result.
	 */
	public static int callbackId;
	/**
	 * Created lazily and registered once with Cocos2dxHelper, so repeated shares don't stack
	 * listeners.
	 */
	public static ShareResultListener shareListener;

	// Formats bytes as colon-separated upper-case hex pairs
	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// A negative byte is sign-extended to an int, giving eight hex digits. The last two
			// are kept: -102 becomes "ffffff9a", then "9A", and 5 is padded to "05".
			String hex = Integer.toHexString(bytes[i]);
			int len = hex.length();
			if (len == 1)
				hex = "0".concat(hex);
			if (len > 2)
				hex = hex.substring(len - 2, len);
			sb.append(hex.toUpperCase());
			if (i < bytes.length - 1)
				sb.append(':');
		}
		return sb.toString();
	}

	/**
	 * Returns the longer side as width and the shorter as height, whatever the orientation. A
	 * portrait 720x1280 display yields width 1280 and height 720.
	 */
	public static HashMap getScreenSize() {
		
		WindowManager wm = (WindowManager) ((Application) UploadHolder.getInstance().second).getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int sizeWidth = metrics.widthPixels;
		int sizeHeight = metrics.heightPixels;
		int swap;
		if (sizeWidth < sizeHeight) {
			swap = sizeWidth;
			sizeWidth = sizeHeight;
			sizeHeight = swap;
		}
		HashMap map = new HashMap();
		map.put("width", sizeWidth);
		map.put("height", sizeHeight);
		return map;
	}

	public static int scaleWidth(int x) {
		// Scales from a 1280-wide design to the real width, rounding half away from zero. It
		// handles negatives through their absolute value, so the result is symmetric. With width
		// 1920, x=100 gives 150 and x=-3 gives -5. Each call queries the display again.
		return x >= 0 ? (int) ((float) ((Integer) getScreenSize().get(
				"width")) / 1280 * x + 0.5) : -(int) ((float) ((Integer) getScreenSize().get(
				"width")) / 1280 * -x + 0.5);

	}

	public static int scaleHeight(int y) {
		// Same scaling as scaleWidth but against a 720-high design. With height 1080, y=10 gives
		// 15.
		return y >= 0 ? (int) ((float) ((Integer) getScreenSize().get(
				"height")) / 720 * y + 0.5) : -(int) ((float) ((Integer) getScreenSize().get(
				"height")) / 720 * -y + 0.5);
	}

	public static void deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.exists())
			file.delete();
	}

	public static String getAndroidId() {
		String androidId = Settings.Secure.getString(((Application) UploadHolder.getInstance().second).getApplicationContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Never returns null: a missing id becomes the empty string.
		return androidId == null ? "" : androidId;
	}

	public static String getDeviceId() {
		// From API 29 on, or without READ_PHONE_STATE, or when the telephony id is empty, the
		// result falls back to getMacAddress.
		if (Build.VERSION.SDK_INT < 29) {
			String deviceId = null;
			PermissionHolder.getInstance();
			if (ContextCompat.checkSelfPermission(((Application) UploadHolder.getInstance().second)
					.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)
					== PackageManager.PERMISSION_GRANTED) {
				TelephonyManager tm = (TelephonyManager) ((Application) UploadHolder.getInstance().second).getApplicationContext().getSystemService(
						Context.TELEPHONY_SERVICE);
				if (tm != null) {
					deviceId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? TelephonyUtils
							.getImei(tm)
							: tm.getDeviceId();
				}
			}
			if (!TextUtils.isEmpty(deviceId)) {
				return deviceId;
			}
		}
		return getMacAddress();
	}

	public static String getSerialNumber() {
		String serialnumber = "";
		// Returns the empty string on API 26 and above. On API 25 it uses Build.SERIAL. On 24 and
		// below it reads ro.serialno through SystemProperties.get by reflection. Reflection
		// failures are logged and leave the empty string.
		if (Build.VERSION.SDK_INT < 26) {
			if (Build.VERSION.SDK_INT >= 26) {
				serialnumber = Build.getSerial();
			} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
				serialnumber = Build.SERIAL;
			} else {
				try {
					Method get = Class.forName("android.os.SystemProperties")
							.getMethod("get", new Class[]{String.class});
					serialnumber = (String) get.invoke(null, "ro.serialno");
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return serialnumber;

	}

	public static void copyAssetFile(String assetPath, String sdPath,
			String dstName) {
		try {
			Context context = ((Application) UploadHolder.getInstance().second).getApplicationContext();
			AssetManager aManager = context.getAssets();
			try (BufferedInputStream bis = new BufferedInputStream(aManager
					.open(assetPath))) {
				String srcName;
				// An empty dstName keeps the asset's own file name: "a/b.txt" copied to "/x"
				// becomes "/x/b.txt".
				if (TextUtils.isEmpty(dstName)) {

					srcName = new File(assetPath).getName();
				} else {
					srcName = dstName;
				}
				File file = new File(sdPath + "/" + srcName);
				// Creates any missing folders under sdPath before opening the output.
				file.getParentFile().mkdirs();
				try (BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(file))) {
					int read = -1;
					// Copies one byte per call, with buffering on both sides. IOExceptions are
					// only logged, so callers can't tell a failed copy.
					while ((read = bis.read()) != -1) {
						bos.write(read);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void copyAssetDir(String assetPath, String sdPath, String dstName) {
		Context context = ((Application) UploadHolder.getInstance().second).getApplicationContext();
		AssetManager aManager = context.getAssets();
		try {
			String[] assets = aManager.list(assetPath);
			// AssetManager.list gives an empty array for a plain file, so an empty listing is
			// copied as a single file.
			if ((assets == null) || (assets.length == 0)) {
				copyAssetFile(assetPath, sdPath, dstName);
				return;
			}
			for (String asset : assets) {
				// The source path and the target name are each extended by "/" and the entry name,
				// so the folder layout is rebuilt under sdPath.
				String path = PathJoiner.join(assetPath, "/", asset);
				String name = PathJoiner.join(dstName, "/", asset);
				// A failure on one entry is logged and the loop moves on to the next.
				try {
					String[] assets1 = aManager.list(path);
					if ((assets1 == null) || (assets1.length == 0)) {

						copyAssetFile(path, sdPath, name);
					} else {
						copyAssetDir(path, sdPath, name);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	public static void unzipAsset(final int luaCB, String path) {
		String srcFile = "";
		String desFile = "";
		String strFileName = "";
		try {
			// Expects JSON with srcFile (an asset path), desFile (the output folder) and an
			// optional name. Bad JSON goes to the catch below and reports -1.
			JSONObject jo = new JSONObject(path);
			srcFile = jo.optString("srcFile");
			desFile = jo.optString("desFile");
			strFileName = jo.optString("name");
			InputStream inSteram = Cocos2dxHelper.getAssetManager().open(
					srcFile);
			try (ZipInputStream zin = new ZipInputStream(inSteram)) {
				ZipEntry entry;
				File f = new File(desFile);
				// Only desFile itself and the zip's own directory entries are created. Nested file
				// entries therefore need their directory entry to come earlier in the archive.
				if (!f.exists())
					f.mkdirs();
				String entryName;
				while ((entry = zin.getNextEntry()) != null) {
					entryName = entry.getName();
					String name = strFileName;
					// With a name given, folders are dropped: "img/a.png" becomes "hero.png" and
					// "img/a.plist" becomes "heroa.plist" for name "hero".
					if (!TextUtils.isEmpty(name)) {
						int idx = entryName.lastIndexOf("/") + 1;
						if (entryName.endsWith(".png")) {
							entryName = name + ".png";
						} else {
							entryName = name + entryName.substring(idx);
						}

					}
					File file = new File(desFile, entryName);
					if (!entry.isDirectory()) {
						try (FileOutputStream out = new FileOutputStream(file)) {
							byte buffer[] = new byte[8192];
							int len;
							while ((len = zin.read(buffer)) > 0) {
								out.write(buffer, 0, len);
							}
						}
					} else {
						file.mkdirs();
					}
					zin.closeEntry();
				}
			}
			// Sends result 1 with the given name on success. Any exception sends -1 with the
			// exception text as desc.
			callLuaResult(1, luaCB, strFileName, "");
		} catch (Exception e) {
			e.printStackTrace();
			callLuaResult(-1, luaCB, "", e.toString());
		}
	}

	public static void callLuaResult(int result, int luaCB, String name, String desc) {
		JSONObject json = new JSONObject();
		try {
			// If a put fails, the error is logged and the partly built object is still sent to
			// luaCB.
			json.put("result", result);
			json.put("name", name);
			json.put("desc", desc);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LuaCallManager.callLua(luaCB, json.toString());
	}

	public static boolean isClassAvailable(String s) {
		try {
			// Uses the current thread's context class loader. A missing class is logged and gives
			// false.
			Class cl = Thread.currentThread().getContextClassLoader()
					.loadClass(s);
			return cl != null;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String getMacAddress() {
		// "-1" is returned when no address can be read.
		String macSerial = "-1";
		if (Build.VERSION.SDK_INT >= 23) {
			try {
				StringBuffer sb = new StringBuffer();
				NetworkInterface nif = NetworkInterface.getByName("wlan0");
				if (nif != null) {
					byte[] macAddress = nif.getHardwareAddress();
					if (macAddress != null) {
						for (byte b : macAddress) {
							// Each byte becomes "XX:", and the trailing colon is cut below: bytes
							// 0x0A, 0xFF give "0A:FF".
							sb.append(String.format("%02X:", b));
						}
						macSerial = sb.toString();
						macSerial = macSerial.substring(0, macSerial
								.length() - 1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Below API 23 the address comes from the Wi-Fi connection info instead of the wlan0
			// interface.
			WifiManager wifi = (WifiManager) ((Application) UploadHolder.getInstance().second).getApplicationContext().getSystemService(
					Context.WIFI_SERVICE);
			if (wifi != null) {
				WifiInfo info = wifi.getConnectionInfo();
				if (info != null) {
					String macAddr = info.getMacAddress();
					if (macAddr != null) {
						macSerial = macAddr;
					}
				}
			}
		}
		return macSerial;
	}

	public static String getSimOperator() {
		TelephonyManager telManager = (TelephonyManager) ((Application) UploadHolder.getInstance().second).getApplicationContext().getSystemService(
				Context.TELEPHONY_SERVICE);
		// Returns the operator code only while the SIM is ready, otherwise null.
		if (telManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
			return telManager.getSimOperator();
		}
		return null;
	}

	public static String getSimStatus() {
		TelephonyManager telManager = (TelephonyManager) ((Application) UploadHolder.getInstance().second).getApplicationContext().getSystemService(
				Context.TELEPHONY_SERVICE);
		int simState = telManager.getSimState();
		String result = "";
		switch (simState) {
			case TelephonyManager.SIM_STATE_ABSENT:
				result = "HAVE NO SIM CARD";
				break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			case TelephonyManager.SIM_STATE_PUK_REQUIRED:
				result = "SIM CARD HAVA BE LOCKED";
				break;
			case TelephonyManager.SIM_STATE_READY:
				result = telManager.getNetworkOperatorName();
				break;
			default:
				result = "UNKNOW REASON";
				break;
		}
		// Strips every non-word character, spaces included, so "HAVE NO SIM CARD" is returned as
		// "HAVENOSIMCARD".
		return result.replaceAll("\\W", "");

	}

	public static Uri saveImageToGallery(String name) {
		Context contxt = ((Application) UploadHolder.getInstance().second).getApplicationContext();
		ContentResolver localContentResovler = contxt.getContentResolver();
		ContentValues localContentValues = new ContentValues();
		// RELATIVE_PATH and IS_PENDING are MediaStore columns from API 29. The row stays pending,
		// hidden from other apps, until the copy finishes and the update below clears it.
		localContentValues.put(MediaStore.Images.Media.RELATIVE_PATH,
				Environment.DIRECTORY_PICTURES + File.separator + "SAMPLEAPP");
		String mimeType = URLConnection.guessContentTypeFromName(name);
		// The MIME type guessed from the name picks the video or image table. Non-video names are
		// typed png by extension, or jpeg otherwise.
		boolean video = mimeType != null && mimeType.startsWith("video/");
		if (video) {
			localContentValues.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
		} else if (name.endsWith(".png")) {
			localContentValues.put(MediaStore.Images.Media.MIME_TYPE,
					"image/png");
		} else {
			localContentValues.put(MediaStore.Images.Media.MIME_TYPE,
					"image/jpeg");
		}

		localContentValues.put(MediaStore.Images.Media.IS_PENDING, 1);

		Uri uri = localContentResovler.insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
				: MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
		if (uri == null) {
			// If the insert fails, it returns a FileProvider URI for the file itself. This needs a
			// provider registered under the package name plus ".fileProvider".
			return FileProvider.getUriForFile(contxt, contxt.getPackageName() + ".fileProvider", new File(name));
		}
		try(BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(name));
			BufferedOutputStream out = new BufferedOutputStream(localContentResovler.openOutputStream(uri))) {
			int ch;
			while ((ch = inputStream.read()) != -1) {
				out.write(ch);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On a failed copy the pending row is removed, so no empty gallery entry remains, and
			// null is returned.
			localContentResovler.delete(uri, null, null);
			return null;
		}
		localContentValues.clear();
		localContentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
		// Clearing DATE_EXPIRES together with IS_PENDING keeps the finished item from being
		// treated as expiring.
		localContentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
		localContentResovler.update(uri, localContentValues, null, null);

		return uri;
	}

	public static void shareContent(final int shareStyle, int luaCB, String msg) {
		try {
			callbackId = luaCB;
			if (shareListener == null) {
				shareListener = new ShareResultListener();
			}
			if (!Cocos2dxHelper.getOnActivityResultListeners().contains(shareListener)) {
				Cocos2dxHelper.addOnActivityResultListener(shareListener);
			}
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			// Style 1 shares text: msg, or the store page link for this package when msg is empty.
			// Style 2 shares an image and style 3 a video, both saved to the gallery first. Any
			// other style sends an intent with no content or type.
			switch (shareStyle) {
				case 1:
					String link = TextUtils.isEmpty(msg) ? "https://play.google.com/store/apps/details?id="
							+ ((Context) UploadHolder.getInstance().first).getApplicationInfo().packageName
							: msg;
					intent.putExtra(Intent.EXTRA_TEXT, link);
					intent.setType("text/plain");
					break;
				case 2:
					// saveImageToGallery can return null, in which case the stream extra is null.
					intent.putExtra(Intent.EXTRA_STREAM, saveImageToGallery(msg));
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					if (msg.endsWith(".png")) {
						intent.setType("image/png");
					} else {
						intent.setType("image/jpeg");
					}
					break;
				case 3:
					intent.putExtra(Intent.EXTRA_STREAM, saveImageToGallery(msg));
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					intent.setType("video/*");
					break;
			}
			Intent chintent = Intent.createChooser(intent, null);
			((Activity) UploadHolder.getInstance().third).startActivityForResult(chintent, 29);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openMarket(String args){
		JSONObject json;
		String type = null;
		try {
			json = new JSONObject(args);
			// Missing or unparsable JSON leaves type null, so the intent keeps just its data URI.
			type = json.optString("type",null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id="+ ((Context)UploadHolder.getInstance().first).getPackageName()));
		if(type != null) {
			// setDataAndType replaces the data, so the same URI is passed back in together with
			// the type.
			intent.setDataAndType(intent.getData(), type);
		}
		// Opens the store page only if some activity can handle the intent. Otherwise the call
		// does nothing.
		if(intent.resolveActivity(((Context)UploadHolder.getInstance().first).getPackageManager())!= null){
			((Context)UploadHolder.getInstance().first).startActivity(intent);
		}
	}
	public static String saveBitmap(Bitmap bitmap, String dir, String filename, Bitmap.CompressFormat compressFormat){
		if (null == dir || dir.length() == 0 || null == filename || filename.length() == 0) {

			return null;
		}
		if (bitmap.isRecycled()) {

			return null;
		}
		// dir and filename are joined with no separator, so dir must end with one: "/a/" and
		// "b.jpg" give "/a/b.jpg".
		String path = dir.concat(filename);
		File file = new File(path);
		try {
			if (file.exists()) {
				file.delete();
			}
			// Any existing file is replaced: deleted, then created empty before the compress.
			file.createNewFile();
		} catch (IOException e) {
			return null;
		}
		String filePath = file.getAbsolutePath();
		try {
			FileOutputStream fos = new FileOutputStream(filePath);
			// Compresses at quality 90. On success it returns only filename, not the full path,
			// and any IO failure returns null.
			bitmap.compress(compressFormat, 90, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return filename;
	}
	public static String saveTempBitmap(Bitmap bitmap) {

		String tmpFilePath = "";
		synchronized (EMPTY_BYTES) {
			String dir = PathConfig.cachePath;
			if (null == dir || dir.length() == 0 || null == bitmap || bitmap.isRecycled()) {
				return null;
			}
			// Every call writes the same temp.png under the cache path, which is why the lock
			// above wraps the whole sequence. Each IO failure returns null.
			tmpFilePath = dir.concat("/temp.png");
			DeviceUtils.deleteFile(tmpFilePath);
			File file = new File(tmpFilePath);
			try {
				file.createNewFile();
			} catch (IOException e) {

				e.toString();
				return null;
			}

			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
			} catch (FileNotFoundException e) {

				e.toString();
				return null;
			}
			if ("PNG".equalsIgnoreCase("png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
			}
			try {
				try {
					out.flush();
				} finally {
					out.close();
				}
			} catch (IOException e) {
				e.toString();
				return null;
			}
			tmpFilePath = dir.concat("temp.png");
		}
		return tmpFilePath;
	}
}
