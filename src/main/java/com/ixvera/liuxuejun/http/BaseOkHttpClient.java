/*
 * Builds HTTP requests and sends them through one shared OkHttpClient, then delivers the results
 * on the main thread. Builder collects the url, method, params and files. enqueue turns them into
 * a GET with query parameters or a POST whose body is multipart, JSON or form-encoded, and adds
 * the stored token as a header. It then reads the response envelope and calls onSuccess with data
 * as text when code is 1, onError for other codes, and onFailure for network or parsing errors.
 */
package com.ixvera.liuxuejun.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.liuxuejun.LiuXueApplication;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：BaseOkHttpClient.newBuilder().url(..).addParam(..).post().json().build().enqueue(context, callBack)
 * 返回 {"code":1,"msg":"..","data":..}，请求头带登录时保存的 token
 */
public class BaseOkHttpClient {

    private static final String TAG = "BaseOkHttpClient";
    /**
     * Used only for POST bodies built after json() when no files were added.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One static client for every request shares its connection pool; connecting may take up to 15
     * seconds and reading up to 30.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Every callback is posted through this main-looper handler, so callback code may update views
     * directly.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private final Builder mBuilder;

    private BaseOkHttpClient(Builder builder) {
        mBuilder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public <T> void enqueue(Context context, BaseCallBack<T> callBack) {
        Request.Builder request = new Request.Builder();
        if (mBuilder.isGet) {
            // HttpUrl.get throws for a malformed url; that exception leaves enqueue on the calling
            // thread instead of reaching onFailure. Values pass through String.valueOf, so
            // addParam("page", 2) gives ?page=2 and a null value is sent as the text "null".
            HttpUrl.Builder url = HttpUrl.get(mBuilder.url).newBuilder();
            for (Map.Entry<String, Object> param : mBuilder.params.entrySet()) {
                url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            request.url(url.build()).get();
        } else {
            request.url(mBuilder.url).post(body());
        }
        // The token is read fresh for each request; an empty token, or no preference provider,
        // means no token header is sent.
        String token = LiuXueApplication.mPreferenceProvider == null ? "" : LiuXueApplication.mPreferenceProvider.getToken();
        if (!token.isEmpty()) {
            request.header("token", token);
        }
        // Logs the url and all params of every request at error level.
        LogUtils.e(TAG, mBuilder.url + " " + mBuilder.params);
        sClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                sHandler.post(() -> callBack.onFailure(call, e));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // The whole body is read as text; the HTTP status is not checked, so only the
                    // envelope decides the outcome. An empty or non-JSON body throws here and ends
                    // up in onFailure.
                    JSONObject envelope = new JSONObject(response.body().string());
                    // optInt gives 0 when code is missing or not numeric, so such replies go to
                    // onError with code 0.
                    int code = envelope.optInt("code");
                    String msg = envelope.optString("msg");
                    Object data = envelope.opt("data");
                    // A missing or JSON-null data field becomes "", and objects or arrays become
                    // their JSON text. For example, {"code":1,"data":[{"id":3}]} yields
                    // onSuccess("[{\"id\":3}]", msg).
                    String dataText = data == null || data == JSONObject.NULL ? "" : data.toString();
                    sHandler.post(() -> {
                        if (code == 1) {
                            // The text is cast to T without a check, so callers must use
                            // BaseCallBack<String>; any other T would fail with ClassCastException
                            // where the value is used.
                            callBack.onSuccess((T) dataText, msg);
                        } else {
                            callBack.onError(code, msg);
                        }
                    });
                } catch (Exception e) {
                    // Non-IO exceptions, such as JSONException, are wrapped so that every failure
                    // reaches the one onFailure signature.
                    IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
                    sHandler.post(() -> callBack.onFailure(call, error));
                } finally {
                    // Closing in finally releases the connection even when parsing fails.
                    response.close();
                }
            }
        });
    }

    private RequestBody body() {
        // Any added file makes the body multipart and json() is ignored; params go first as text
        // parts, followed by the files.
        if (!mBuilder.files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : mBuilder.params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
            for (FilePart part : mBuilder.files) {
                multipart.addFormDataPart(part.formName, part.fileName,
                        RequestBody.create(part.file, MediaType.parse("application/octet-stream")));
            }
            return multipart.build();
        }
        if (mBuilder.isJson) {
            // Gson writes the params in insertion order and keeps their value types, so numbers
            // stay numbers, unlike the form and multipart bodies, where each value becomes a
            // string.
            return RequestBody.create(new Gson().toJson(mBuilder.params), JSON);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : mBuilder.params.entrySet()) {
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        return form.build();
    }

    /**
     * Holds one multipart file entry: the form field name, the file name sent to the server, and
     * the local file whose bytes are uploaded.
     */
    private static class FilePart {
        final String formName;
        final String fileName;
        final File file;

        FilePart(String formName, String fileName, File file) {
            this.formName = formName;
            this.fileName = fileName;
            this.file = file;
        }
    }

    public static class Builder {
        private String url;
        private boolean isGet;
        private boolean isJson;
        /**
         * LinkedHashMap keeps insertion order; adding an existing key replaces its value but keeps
         * its original position.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final List<FilePart> files = new ArrayList<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder addFile(String formName, String fileName, File file) {
            files.add(new FilePart(formName, fileName, file));
            return this;
        }

        /**
         * get and post just set one flag, so the last call wins; with neither call the request is
         * a POST.
         */
        public Builder get() {
            isGet = true;
            return this;
        }

        public Builder post() {
            isGet = false;
            return this;
        }

        /**
         * There is no way to clear this flag, and it has no effect on GET requests or when files
         * are added.
         */
        public Builder json() {
            isJson = true;
            return this;
        }

        /**
         * The client keeps this builder rather than a copy, so later changes to the builder affect
         * any later enqueue on that client.
         */
        public BaseOkHttpClient build() {
            return new BaseOkHttpClient(this);
        }
    }
}
