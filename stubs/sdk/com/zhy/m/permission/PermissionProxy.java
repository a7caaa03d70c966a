// Stands in for the MPermissions library's PermissionProxy (com.zhy:mpermission-api).
package com.zhy.m.permission;

/**
 * Implemented by the committed {@code <Host>$$PermissionProxy} classes.
 */
public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
