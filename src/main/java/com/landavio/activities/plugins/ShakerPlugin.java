/*
 * Listens to the default accelerometer through a SensorEventListener, either a supplied one or a
 * DefaultSensorEventListener built from a threshold. The listener is registered at construction
 * and on resume and unregistered on pause and stop; destroy does nothing.
 */
package com.landavio.activities.plugins;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Date;

public class ShakerPlugin implements LandaVioActivityPlugin {

	private Context appContext;

	private SensorManager sensorManager;
	/**
	 * Final so the same listener object is registered and unregistered; unregistering a different
	 * object would leave this one attached.
	 */
	private final SensorEventListener sensorListener;

	public ShakerPlugin(Context appContext, float accelDeltaThreshold) {
		sensorListener = new DefaultSensorEventListener(accelDeltaThreshold);
		init(appContext);
	}

	public ShakerPlugin(Context appContext,
			SensorEventListener sensorEventListener) {
		sensorListener = sensorEventListener;
		init(appContext);
	}

	private void init(Context appContext) {
		this.appContext = appContext;
		/* init shaker */
		sensorManager = (SensorManager) this.appContext
				.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(sensorListener, sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onPause() {
		sensorManager.unregisterListener(sensorListener);
	}

	@Override
	public void onStop() {
		sensorManager.unregisterListener(sensorListener);
	}

	@Override
	public void onResume() {
		sensorManager.registerListener(sensorListener, sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onDestroy() {
		// do nothing
	}

	/**
	 * Turns each accelerometer reading into the magnitude of the acceleration vector and compares
	 * it with the previous magnitude; subclasses override onShake to react.
	 */
	public static class DefaultSensorEventListener implements
			SensorEventListener {

		private static final int MILLIS_TO_SHAKE_EVENT = 1000;

		private float accel; // acceleration apart from gravity
		private float accelCurrent; // current acceleration including gravity
		private float accelLast; // last acceleration including gravity
		private float accelDeltaThreshold;
		private Date lastCallTime = new Date();

		public DefaultSensorEventListener(float accelDeltaThreshold) {
			this.accelDeltaThreshold = accelDeltaThreshold;
			// Both readings start at standard gravity so the first sample from a device at rest
			// gives a delta near zero.
			accel = 0.00f;
			accelCurrent = SensorManager.GRAVITY_EARTH;
			accelLast = SensorManager.GRAVITY_EARTH;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			// do nothing
		}

		@Override
		public void onSensorChanged(SensorEvent se) {

			float x = se.values[0];
			float y = se.values[1];
			float z = se.values[2];
			accelLast = accelCurrent;
			accelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
			float delta = accelCurrent - accelLast;
			accel = accel * 0.9f + delta; // perform low-cut filter

			// Example: previous magnitude 9.81, new reading (3, 4, 12) has magnitude 13, delta
			// 3.19; with threshold 2, onShake fires only if more than 1000 ms passed since the
			// last shake or since construction.
			if (Math.abs(delta) > accelDeltaThreshold
					&& (System.currentTimeMillis() - lastCallTime.getTime()) > MILLIS_TO_SHAKE_EVENT) {
				onShake();
				lastCallTime.setTime(System.currentTimeMillis());
			}
		}

		protected void setAccelDeltaThreshold(float accelDeltaThreshold) {
			this.accelDeltaThreshold = accelDeltaThreshold;
		}

		protected void onShake() {
			// do nothing
		}
	}
}
