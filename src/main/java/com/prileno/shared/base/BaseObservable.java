/*
 * Holds one Observable in a static slot shared by every caller. setObservable must come first, and
 * subscribe then schedules that Observable, including unsubscription on the io scheduler.
 */
package com.prileno.shared.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BaseObservable {
	private static Observable observable;


	public static void setObservable(Observable observable) {
		BaseObservable.observable = observable;
	}

	/**
	 * Returns null when nothing was set. The slot is never cleared, so a later subscribe reruns
	 * the last one set.
	 */
	public static Disposable subscribe(final Consumer onNextAction, final Consumer onErrorAction) {
		if (observable != null) {
			// 在io线程执行请求，结果回到主线程
			Observable scheduled = observable.subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());

			return scheduled.subscribe(onNextAction, onErrorAction);
		}
		return null;
	}
}
