// Stands in for the Aliyun OSS SDK's plain access-key credential provider (the stand-in server checks no signature, so the keys are not used).
package com.alibaba.sdk.android.oss.common.auth;

public class OSSPlainTextAKSKCredentialProvider implements OSSCredentialProvider {
    public OSSPlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
    }
}
