/*
 * Forwards each Activity lifecycle callback, with the same arguments and nothing added, to the
 * IActivityLifeCycle given to the constructor. All real handling lives in that parent. A null
 * parent makes every callback throw NullPointerException.
 */
package cn.dallevan.channel.official;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.dallevan.base.adapter.IActivityLifeCycle;

public class ActivityLifeCycle implements IActivityLifeCycle {
	
	/**
	 * Set once in the constructor and never replaced. Each override calls the same-named method on
	 * it and returns nothing of its own.
	 */
	private IActivityLifeCycle mParent;

	public ActivityLifeCycle(IActivityLifeCycle parent) {
		mParent = parent;
	}

	@Override
	public void onCreate(Activity activity) {
		mParent.onCreate(activity);
	}

	@Override
	public void onStart(Activity activity) {
		mParent.onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		mParent.onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		mParent.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		mParent.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		mParent.onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		mParent.onDestroy(activity);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		mParent.onNewIntent(activity, intent);
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		mParent.onConfigurationChanged(activity, newConfig);
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {
		mParent.onSaveInstanceState(activity, outState);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		mParent.onActivityResult(activity, requestCode, resultCode, data);
	}

}
