/*
 * Uploads local files to object storage under a per-user key prefix and deletes stored objects.
 * One client is built lazily and shared by both operations. Uploads use the SDK's asynchronous
 * call, while deletes run the blocking call on a new thread. The user id is read from preferences
 * on each upload, so the prefix follows whoever is signed in when the call is made.
 */
package com.prileno.shared.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prileno.shared.CSApplication;
import com.prileno.shared.R;

/**
 * 阿里云OSS上传/删除图片。Objects go to bucket "carsharing" under "prod/<userId>/"; the endpoint is
 * the app's server base URL + "oss". Every listener call is posted to the main thread, because
 * callers update views from it.
 */
public class OssUtils {

    private static final String BUCKET = "carsharing";

    /**
     * Built once on first use inside the synchronized getter and reused for every later request.
     */
    private static OSSClient oss;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized so that concurrent first calls, such as an upload and a background delete, do
     * not build two clients.
     */
    private static synchronized OSSClient getClient() {
        if (oss == null) {
            String baseUrl = CSApplication.getInstance().getString(R.string.api_base_url);
            // A slash is added only when missing, so the base URLs x/api and x/api/ both give
            // x/api/oss.
            String endpoint = (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/") + "oss";
            oss = new OSSClient(CSApplication.getInstance(), endpoint, new OSSPlainTextAKSKCredentialProvider("", ""));
        }
        return oss;
    }

    /**
     * 上传文件
     *
     * @param localFilePath 本地文件绝对路径
     * @param objectKey     OSS中的路径，前面会加上 "prod/" + userId + "/"
     */
    public static void initOss(final OssListener listener, String localFilePath, String objectKey) {
        String userId = SharedPreferencesUtil.read("CarSharing", "userId", String.class, "");
        // Key example: userId 42 with objectKey a/b.jpg gives prod/42/a/b.jpg in the fixed bucket.
        PutObjectRequest put = new PutObjectRequest(BUCKET, "prod/" + userId + "/" + objectKey, localFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(final PutObjectRequest request, final long currentSize, final long totalSize) {
                // Handler posts run in FIFO order, so the listener sees progress updates in the
                // order the SDK reported them.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(request, currentSize, totalSize);
                    }
                });
            }
        });
        // asyncPutObject returns without waiting for the upload; the result arrives later through
        // the callbacks below.
        getClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(request, result);
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(request, clientException, serviceException);
                    }
                });
            }
        });
    }

    /**
     * 删除文件（在后台线程）
     *
     * @param objectKey OSS中的完整路径（已含 "prod/" + userId 前缀）
     */
    public static void deleteFile(final String objectKey) {
        // deleteObject blocks on network I/O, so it runs on its own thread; failures are only
        // printed, and the caller is never told.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike initOss, no prefix is added here, so the key is used exactly as
                    // passed.
                    getClient().deleteObject(new DeleteObjectRequest(BUCKET, objectKey));
                } catch (ClientException | ServiceException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Callers implement this to follow one upload; onProgress receives byte counts as reported by
     * the SDK.
     */
    public interface OssListener {
        void onSuccess(PutObjectRequest request, PutObjectResult result);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

        void onProgress(PutObjectRequest request, long currentSize, long totalSize);
    }
}
