/*
 * Runs one of three jobs, chosen by mode, on whichever thread executes it: a reflective call into
 * the registered Lua callback object, an image upload whose outcome is reported back to Lua as
 * JSON, or delivery of a serializable result to a ResultSink's target. The data and payload fields
 * change meaning with mode, so run casts them to match what each constructor stored.
 */
package app.bridge

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import app.UploadHolder
import okhttp3.RequestBody.Companion.asRequestBody
import android.app.Application
import android.graphics.BitmapFactory
import callback.ResultSink
import com.lanveria.entity.luaManager.LuaCallManager
import http.Uploader
import device.DeviceUtils
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import net.bither.util.NativeUtil
import org.json.JSONException
import org.json.JSONObject
import photo.PhotoPicker

class LuaCallbackTask : Runnable {
    // 0: reflective call on the Lua target, 1: image upload, other: result delivery
    @JvmField
    val mode: Int
    @JvmField
    val callbackId: Int
    @JvmField
    val data: Any?
    @JvmField
    val payload: Any?

    constructor(target: Any?, callbackId: Int, result: Serializable?, mode: Int) {
        this.mode = mode
        data = target
        payload = result
        this.callbackId = callbackId
    }

    /**
     * jsonData is expected to hold imagePath, api, url and isChanged, which run reads in mode 1.
     */
    constructor(owner: PhotoPicker, jsonData: String?, callbackId: Int) {
        mode = 1
        payload = owner
        data = jsonData
        this.callbackId = callbackId
    }

    override fun run() {
        when (mode) {
            0 -> {
                val methodName = data as String?
                val jsonStr = payload as String?
                try {
                    val luaCallback = LuaCallManager.luaCall
                    // With no Lua callback registered, the call is skipped without any report.
                    if (luaCallback != null) {
                        // The named method must be public and take (int, String); a failed lookup
                        // or invocation is only logged, so Lua gets no reply.
                        val getMethod =
                            luaCallback.javaClass.getMethod(methodName, Int::class.javaPrimitiveType, String::class.java)
                        getMethod.invoke(LuaCallManager.luaCall, callbackId, jsonStr)
                    }
                } catch (ae: IllegalAccessException) {
                    ae.printStackTrace()
                } catch (ne: NoSuchMethodException) {
                    ne.printStackTrace()
                } catch (ve: InvocationTargetException) {
                    ve.printStackTrace()
                }
            }
            1 -> {
                val json = data as String?
                var imagePath = ""
                var api = ""
                var uploadUrl = ""
                var isChanged = false
                try {
                    // A parse failure keeps the defaults: empty path, api and url, and isChanged
                    // false, which sends control into the asset branch.
                    val request = JSONObject(json)
                    imagePath = request.optString("imagePath")
                    api = request.optString("api")
                    uploadUrl = request.optString("url")
                    isChanged = request.optBoolean("isChanged")
                } catch (je: JSONException) {
                    je.printStackTrace()
                }
                var filePath: String? = ""
                // The source is either the caller's path used as-is, or a temporary file holding
                // the decoded asset, whose path comes from DeviceUtils.saveTempBitmap.
                if (isChanged) {
                    filePath = imagePath
                } else {
                    try {
                        // unchanged images are bundled under the assets' res folder
                        filePath = DeviceUtils.saveTempBitmap(
                            (UploadHolder.getInstance().second as Application).applicationContext.assets.open("res/$imagePath")
                                .use { BitmapFactory.decodeStream(it) }
                        )
                    } catch (ie: IOException) {
                        ie.printStackTrace()
                    }
                }
                try {
                    NativeUtil.a(BitmapFactory.decodeFile(filePath), filePath)
                    val mediaType = "image/*".toMediaType()
                    val file = File(filePath)
                    val form = UploadHolder(3)
                    form.addTextPart(api)
                    val body = file.asRequestBody(mediaType)
                    // The form's third slot is used as a list of multipart parts; the image goes
                    // there under field name icon with file name icon.jpg.
                    val part = MultipartBody.Part.createFormData("icon", "icon.jpg", body)
                    (form.third as ArrayList<Any?>).add(part)
                    val response = Uploader.upload(uploadUrl, form)
                    // Success needs the response JSON to have result equal to 1; for example
                    // {"result":1,"url":"u"} yields "u", while {"result":0} or an unparseable body
                    // yields null.
                    val imageUrl: String? = try {
                        val result = JSONObject(response)
                        if (result.optInt("result") == 1) result.optString("url") else null
                    } catch (je: JSONException) {
                        je.printStackTrace()
                        null
                    }
                    // The reply always echoes imagePath and carries result 1 plus url, or result 0
                    // with no url.
                    val reply = JSONObject()
                    try {
                        if (imageUrl != null) {
                            reply.put("url", imageUrl)
                        }
                        reply.put("imagePath", imagePath)
                        reply.put("result", if (imageUrl != null) 1 else 0)
                    } catch (je: JSONException) {
                        je.printStackTrace()
                    }
                    LuaCallManager.callLua(callbackId, reply.toString())
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // Any exception while decoding, uploading or building the reply still answers
                    // Lua, but only with result 0 and no imagePath.
                    val reply = JSONObject()
                    try {
                        reply.put("result", 0)
                    } catch (je: JSONException) {
                        je.printStackTrace()
                    }
                    LuaCallManager.callLua(callbackId, reply.toString())
                } finally {
                    // Runs after either outcome, so the file at filePath is deleted even when
                    // isChanged made it the caller's own image.
                    DeviceUtils.deleteFile(filePath)
                }
            }
            else -> (data as ResultSink).target.deliver(callbackId, payload as Serializable?)
        }
    }
}
