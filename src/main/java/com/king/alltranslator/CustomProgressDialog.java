package com.king.alltranslator;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal progress dialog that the screens show while they load or translate.
 */
public class CustomProgressDialog {

	private ProgressDialog mDialog;

	public CustomProgressDialog(Context context) {
		mDialog = new ProgressDialog(context);
		mDialog.setCancelable(false);
	}

	public void show(String message) {
		mDialog.setMessage(message);
		mDialog.show();
	}

	public void dismiss(String message) {
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
