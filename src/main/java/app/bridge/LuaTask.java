/*
 * Runs one request from Lua on a worker thread, picking its job from mode. Mode 0 forwards the
 * payload unchanged as a system event. Mode 1 copies an asset directory into the Cocos2d-x
 * writable path and replies with a JSON object holding a result flag. Any other mode unzips a zip
 * archive into a target directory and reports through DeviceUtils.callLuaResult. A relative source
 * path is instead handed to DeviceUtils.unzipAsset.
 */
package app.bridge;

import android.app.Application;
import android.text.TextUtils;

import app.UploadHolder;

import com.lanveria.entity.luaManager.LuaCallManager;

import device.DeviceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

public final class LuaTask implements Runnable {
    /**
     * Mode 0 sends an event, mode 1 copies assets, and any other value takes the default unzip
     * branch.
     */
    public final int mode;
    public final int handlerId;
    public final String payload;

    /**
     * The two-argument form always sets mode 1, so it always builds an asset-copy task.
     */
    public LuaTask(String payload, int handlerId) {
        this.mode = 1;
        this.payload = payload;
        this.handlerId = handlerId;
    }

    public LuaTask(int handlerId, String payload, int mode) {
        this.mode = mode;
        this.handlerId = handlerId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // The payload JSON uses the keys srcFile, desFile and name, and optString turns any
            // missing key into "". Every value except 0 and 1 lands here, including negative ones.
            default: {
                int id = this.handlerId;
                String json = this.payload;
                try {
                    JSONObject js = new JSONObject(json);
                    String path = js.optString((String) "srcFile");
                    String destPath = js.optString((String) "desFile");
                    String key = js.optString((String) "name");
                    if (destPath.equals("")) {
                        // An empty desFile falls back to the app's internal files directory, given
                        // as a canonical path.
                        destPath = ((Application) UploadHolder.getInstance().second).getApplicationContext().getFilesDir().getCanonicalPath();
                    }
                    if ("".equals(path)) {
                        DeviceUtils.callLuaResult(-1, id, key, "path Error");
                        return;
                    
                    }else if((new File(path)).isAbsolute()){
                        // Entries must resolve inside this directory
                        String destRoot = new File(destPath).getCanonicalPath();
                        // The separator is added so the prefix check below cannot match a sibling
                        // directory. For example, "/data/files2/x" starts with "/data/files" but
                        // not with "/data/files/".
                        if (!destRoot.endsWith(File.separator)) {
                            destRoot = destRoot + File.separator;
                        }
                        // Try-with-resources closes the archive even when an entry fails, and any
                        // exception reaches the outer catch, which reports -1.
                        try (ZipFile zipFile = new ZipFile(path)) {
                            Enumeration enu = zipFile.entries();
                            while (enu.hasMoreElements()) {
                                ZipEntry zipElement = (ZipEntry) enu.nextElement();
                                // Directory entries are skipped, because the parent directories
                                // are created from each file's own path.
                                if (zipElement.isDirectory()) continue;
                            
                                String name = zipElement.getName();
                                // A non-empty name flattens the entry path and prefixes it. With
                                // name "hero", "a/b/icon.json" becomes "heroicon.json" and
                                // "a/x.png" becomes "hero.png". Several .png entries therefore map
                                // to one file, and the last one extracted remains.
                                if(!TextUtils.isEmpty(key)){
                                    int index = name.lastIndexOf("/") + 1;
                                    name = name.endsWith(".png") ? key + ".png" : key + name.substring(index);
                                }
                                File desFile = new File(destPath, name);
                                // An entry that resolves outside destRoot, such as "../x", is
                                // skipped with no report, and the loop carries on.
                                if (!desFile.getCanonicalPath().startsWith(destRoot))
                                    continue;
                                desFile.getParentFile().mkdirs();
                                try (InputStream in = zipFile.getInputStream(zipElement);
                                     FileOutputStream writer =  new FileOutputStream(desFile)) {
                                    byte[] buf = new byte[8 * 1024];
                                    int size;
                                    while ((size = in.read(buf)) != -1) {
                                        writer.write(buf, 0, size);
                                    }
                                }
    
                            }
                        }
                        // Success is reported only after every entry has been handled, and it
                        // echoes back the name key.
                        DeviceUtils.callLuaResult(1, id, key,"");
                    }else{
                        // Relative source paths are handed over with the raw request
                        DeviceUtils.unzipAsset(id, json);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // The failure callback passes an empty key and the exception text, not the
                    // requested name.
                    DeviceUtils.callLuaResult(-1, id, "", e1.toString());
                }
                return;
            }
            
            
            // res starts with result 0, so the early return and the catch both report failure. It
            // becomes 1 only once copyAssetDir returns normally.
            case 1:{
                    String json = this.payload;
                    int id = this.handlerId;
                    JSONObject res = new JSONObject();
                    try {
                        res.put("result", 0);
                        JSONObject js = new JSONObject(json);
                        String srcPath = js.optString((String) "srcPath");
                        String desPath = js.optString((String) "dstPath", "");
                        String writableRoot = new File(Cocos2dxHelper.getCocos2dxWritablePath()).getCanonicalPath();
                        // dstPath is resolved against the canonical writable root, so "." and ".."
                        // segments are folded in before the check.
                        String desTarget = new File(writableRoot, desPath).getCanonicalPath();
                        // The target is accepted when it equals the root or lies below it. A
                        // dstPath of "../x" resolves outside and gets result 0.
                        if (!desTarget.equals(writableRoot) && !desTarget.startsWith(writableRoot.endsWith(File.separator) ? writableRoot : writableRoot + File.separator)) {
                            LuaCallManager.callLua(id, res.toString());
                            return;
                        }
                        // The copy uses the writable path as Cocos2dxHelper returns it, joined
                        // with "/" and the raw dstPath, not the checked canonical desTarget.
                        DeviceUtils.copyAssetDir(srcPath, Cocos2dxHelper.getCocos2dxWritablePath() + "/" + desPath, "");
                        res.put("result", 1);
                        LuaCallManager.callLua(id, res.toString());
                    } catch (Exception e0) {
                        e0.printStackTrace();
                        LuaCallManager.callLua(id, res.toString());
                    }
                    return;}
            
            
            case 0:
                LuaCallManager.systemCallLuaEvent(this.handlerId, this.payload);
                return;
            
            
        }
    }
}
