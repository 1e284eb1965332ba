/*
 * Shows a title-less dialog from the progress_dialog layout, keeps the background thread sleeping
 * until stop() clears the running flag, then dismisses the dialog on the UI thread.
 */
package com.landavio.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Window;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProgressDrawTask extends AsyncTask<Integer, Integer, Void> {
	
	private Dialog progressDialog;
	private AtomicBoolean running = new AtomicBoolean(true);
	private Context context;
	
	public ProgressDrawTask(Context context) {
		this.context = context;
	}
	   

	@Override
	protected void onPreExecute() {
		progressDialog = new Dialog(context);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.progress_dialog);
		progressDialog.show();
	}
	
	@Override
	protected void onPostExecute(Void result) {
		try {
			progressDialog.dismiss();
			progressDialog = null;
		} catch (Exception ex) {
			// ignore
		}
	}
	
	@Override
	protected Void doInBackground(Integer... params) {
		// The flag is checked only every 500 ms, so after stop() the dialog can stay up for up to
		// about half a second more.
		while (running.get()) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException ex) {
				// ignore
			}
		}
		return null;
	}
	
	public void stop() {
		running.set(false);
	}
}
