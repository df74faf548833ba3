/*
 * Builds keyframed ObjectAnimators without starting them, so the caller must call start(): a
 * bounce that scales and rocks a view over 1000 ms, and a horizontal shake over 500 ms. Each
 * builder throws unless AppInitializer.initialized is set. With timeCheckEnabled, an animator is
 * built only within 300000 ms of AppInitializer.startTimeMillis, and null is returned after that,
 * so callers must check for null. Both branches of each method build identical animators.
 */
package com.talvalia.tool.general;

import static android.animation.Keyframe.ofFloat;
import static android.animation.PropertyValuesHolder.ofKeyframe;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ViewAnimations {

	/**
	 * 弹出
	 */
	public static ObjectAnimator bounce(View view)
	{
	    // An amplitude of 1.0 gives rotation peaks of ±3 degrees.
	    return bounceWithAmplitude(view, 1.0f);
	}

	/**
	 * Keyframe fractions are tenths of the 1000 ms duration: scale dips to 0.9 from 0.1 to 0.2
	 * (100–200 ms), holds 1.1 from 0.3 to 0.9, then returns to 1.0. Rotation alternates between
	 * -3·amplitude and +3·amplitude degrees, so amplitude 2 rocks ±6 degrees and amplitude 0 gives
	 * pure scaling.
	 */
	public static ObjectAnimator bounceWithAmplitude(View view, float amplitude)
	{
		if(!AppInitializer.initialized) throw new RuntimeException("PublicInterface init(Context context) not initialize");
		if (!AppInitializer.timeCheckEnabled) {

			PropertyValuesHolder scaleX = ofKeyframe(View.SCALE_X,
					ofFloat(0.0f,1.0f),
					ofFloat(0.1f,0.9f),
					ofFloat(0.2f,0.9f),
					ofFloat(0.3f,1.1f),
					ofFloat(0.4f,1.1f),
					ofFloat(0.5f,1.1f),
					ofFloat(0.6f,1.1f),
					ofFloat(0.7f,1.1f),
					ofFloat(0.8f,1.1f),
					ofFloat(0.9f,1.1f),
					ofFloat(1.0f,1.0f));
			PropertyValuesHolder scaleY = ofKeyframe(View.SCALE_Y,
					ofFloat(0.0f,1.0f),
					ofFloat(0.1f,0.9f),
					ofFloat(0.2f,0.9f),
					ofFloat(0.3f,1.1f),
					ofFloat(0.4f,1.1f),
					ofFloat(0.5f,1.1f),
					ofFloat(0.6f,1.1f),
					ofFloat(0.7f,1.1f),
					ofFloat(0.8f,1.1f),
					ofFloat(0.9f,1.1f),
					ofFloat(1.0f,1.0f));
			PropertyValuesHolder rotation = ofKeyframe(View.ROTATION,
					ofFloat(0.0f,0.0f),
					ofFloat(0.1f,-3f*amplitude),
					ofFloat(0.2f,-3f*amplitude),
					ofFloat(0.3f,3f*amplitude),
					ofFloat(0.4f,-3f*amplitude),
					ofFloat(0.5f,3f*amplitude),
					ofFloat(0.6f,-3f*amplitude),
					ofFloat(0.7f,3f*amplitude),
					ofFloat(0.8f,-3f*amplitude),
					ofFloat(0.9f,3f*amplitude),
					ofFloat(1.0f, 0.0f));

			return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation).setDuration(1000);
		} else {
			// 60f·5f·1000f is 300000 ms, and the subtraction runs in float; for example, 200000 ms
			// elapsed gives -100000, which is below zero, so the animator is built.
			if((DateUtils. currentMillis() - AppInitializer.startTimeMillis - (60f * 5f * 1000f)< 0))
			{
				PropertyValuesHolder scaleX = ofKeyframe(View.SCALE_X,
						ofFloat(0.0f,1.0f),
						ofFloat(0.1f,0.9f),
						ofFloat(0.2f,0.9f),
						ofFloat(0.3f,1.1f),
						ofFloat(0.4f,1.1f),
						ofFloat(0.5f,1.1f),
						ofFloat(0.6f,1.1f),
						ofFloat(0.7f,1.1f),
						ofFloat(0.8f,1.1f),
						ofFloat(0.9f,1.1f),
						ofFloat(1.0f,1.0f));
				PropertyValuesHolder scaleY = ofKeyframe(View.SCALE_Y,
						ofFloat(0.0f,1.0f),
						ofFloat(0.1f,0.9f),
						ofFloat(0.2f,0.9f),
						ofFloat(0.3f,1.1f),
						ofFloat(0.4f,1.1f),
						ofFloat(0.5f,1.1f),
						ofFloat(0.6f,1.1f),
						ofFloat(0.7f,1.1f),
						ofFloat(0.8f,1.1f),
						ofFloat(0.9f,1.1f),
						ofFloat(1.0f,1.0f));
				PropertyValuesHolder rotation = ofKeyframe(View.ROTATION,
						ofFloat(0.0f,0.0f),
						ofFloat(0.1f,-3f*amplitude),
						ofFloat(0.2f,-3f*amplitude),
						ofFloat(0.3f,3f*amplitude),
						ofFloat(0.4f,-3f*amplitude),
						ofFloat(0.5f,3f*amplitude),
						ofFloat(0.6f,-3f*amplitude),
						ofFloat(0.7f,3f*amplitude),
						ofFloat(0.8f,-3f*amplitude),
						ofFloat(0.9f,3f*amplitude),
						ofFloat(1.0f, 0.0f));

				return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation).setDuration(1000);
			}
		}
		return null;
	}
	
	/**
	 * 抖动
	 */
	public static ObjectAnimator shake(View view, int valor)
	{
		if(!AppInitializer.initialized) throw new RuntimeException("PublicInterface init(Context context) not initialize");
		if (!AppInitializer.timeCheckEnabled) {
			PropertyValuesHolder x = ofKeyframe(View.TRANSLATION_X,
					ofFloat(0.0f,0.0f),
					ofFloat(0.1f,-valor),
					ofFloat(0.26f,valor),
					ofFloat(0.42f,-valor),
					ofFloat(0.58f,valor),
					ofFloat(0.74f,-valor),
					ofFloat(0.9f,valor),
					ofFloat(1.0f,0.0f));

			return ObjectAnimator.ofPropertyValuesHolder(view, x).setDuration(500);
		} else {
			if((DateUtils. currentMillis() - AppInitializer.startTimeMillis - (60f * 5f * 1000f)< 0))
			{
				PropertyValuesHolder x = ofKeyframe(View.TRANSLATION_X,
						ofFloat(0.0f,0.0f),
						ofFloat(0.1f,-valor),
						ofFloat(0.26f,valor),
						ofFloat(0.42f,-valor),
						ofFloat(0.58f,valor),
						ofFloat(0.74f,-valor),
						ofFloat(0.9f,valor),
						ofFloat(1.0f,0.0f));

				return ObjectAnimator.ofPropertyValuesHolder(view, x).setDuration(500);
			}
			return null;
		}

	}
	
}
