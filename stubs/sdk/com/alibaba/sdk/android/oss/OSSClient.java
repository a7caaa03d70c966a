// Stands in for the Aliyun OSS SDK's OSSClient: plain HTTP PUT/DELETE of <endpoint>/<bucket>/<objectKey> (no signing).
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OSSClient {
    private final String endpoint;

    /**
     * The context and credential provider are dropped, so requests go out unsigned; the SDK signs
     * each request with the provider's keys.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint;
    }

    /** Uploads on a new thread; progress, then onSuccess or onFailure, are called from that thread. */
    public void asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // Returns nothing and starts a new thread per upload, where the SDK returns an
        // OSSAsyncTask that can be cancelled or waited on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(request, putObject(request));
                } catch (ClientException e) {
                    callback.onFailure(request, e, null);
                } catch (ServiceException e) {
                    callback.onFailure(request, null, e);
                }
            }
        }, "oss-put").start();
    }

    private PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File file = new File(request.getUploadFilePath());
        long total = file.length();
        HttpURLConnection connection = open(request.getBucketName(), request.getObjectKey(), "PUT");
        try {
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long sent = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    sent += n;
                    if (request.getProgressCallback() != null) {
                        request.getProgressCallback().onProgress(request, sent, total);
                    }
                }
            }
            check(connection);
            return new PutObjectResult();
        } catch (IOException e) {
            throw new ClientException(e);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Returns nothing, where the SDK returns a DeleteObjectResult.
     */
    public void deleteObject(DeleteObjectRequest request) throws ClientException, ServiceException {
        HttpURLConnection connection = open(request.getBucketName(), request.getObjectKey(), "DELETE");
        try {
            check(connection);
        } catch (IOException e) {
            throw new ClientException(e);
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String bucket, String objectKey, String method) throws ClientException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + "/" + bucket + "/" + objectKey).openConnection();
            connection.setRequestMethod(method);
            return connection;
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }

    private static void check(HttpURLConnection connection) throws IOException, ServiceException {
        int status = connection.getResponseCode();
        if (status / 100 != 2) {
            throw new ServiceException(status, connection.getResponseMessage());
        }
    }
}
