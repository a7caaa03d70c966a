/*
 * Routes permission results from the MPermissions library to IdentificationPersionalInfoActivity.
 * Request code 2 calls requestContactSuccess on a grant and requestContactFailed on a denial,
 * other codes are ignored, and needShowRationale always returns false.
 */
package com.prileno.shared.user.activity;

import com.zhy.m.permission.PermissionProxy;

public class IdentificationPersionalInfoActivity$$PermissionProxy implements PermissionProxy<IdentificationPersionalInfoActivity> {

	@Override
	public void grant(IdentificationPersionalInfoActivity source, int requestCode) {
		switch (requestCode) {
		case 2:
			source.requestContactSuccess();
			break;

		default:
			break;
		}
	}

	@Override
	public void denied(IdentificationPersionalInfoActivity source, int requestCode) {
		switch (requestCode) {
		case 2:
			source.requestContactFailed();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean needShowRationale(int requestCode) {
		return false;
	}

	@Override
	public void rationale(IdentificationPersionalInfoActivity source, int requestCode) {

	}

}
