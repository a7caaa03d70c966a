// Stands in for the Aliyun OSS SDK's PutObjectResult (the app reads nothing from it).
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
