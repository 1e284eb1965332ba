package com.landavio.utils;

import android.os.AsyncTask;

/**
 * Execute some task in background while displaying the progress.
 * After task is over will call stop() on the progress task (which may not be displayed yet if too short).
 */
public abstract class ExecuteWithProgressTask<InputType> extends AsyncTask<InputType, Integer, Void> {
	
	private ProgressDrawTask progressDrawTask;
	
	public ExecuteWithProgressTask(ProgressDrawTask progressDrawTask) {
		this.progressDrawTask = progressDrawTask;
	}
	
	/**
	 * Subclasses overriding this must call super, or the progress loop never ends and its dialog
	 * stays shown.
	 */
	@Override
	protected void onPostExecute(Void result) {
		progressDrawTask.stop();
	}
}
