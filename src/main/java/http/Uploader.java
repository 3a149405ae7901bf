package http;

import app.UploadHolder;

import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

// POSTs the parts UploadHolder(3) gathered (with its boundary) as multipart/form-data and returns the response body.
// UploadHolder(3) starts with OkHttp's default type, multipart/mixed, which form parsers do not read.
public class Uploader {
    public static String upload(String url, UploadHolder form) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder(((ByteString) form.first).utf8())
                .setType(MultipartBody.FORM);
        for (Object part : (List<?>) form.third) {
            builder.addPart((MultipartBody.Part) part);
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
