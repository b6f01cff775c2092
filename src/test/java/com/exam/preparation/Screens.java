package com.exam.preparation;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import quizserver.QuizServer;

final class Screens {

	/** Runs posted work until the condition holds, for the app's AsyncTasks (at most 10 s). */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
	}

	/** The device has no network, and the quiz server cannot be reached. */
	static void offline() {
		QuizServer.stop();
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
