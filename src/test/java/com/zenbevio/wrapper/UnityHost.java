/*
 * Runs the calls given in the calls system property, separated by semicolons, each as a method
 * name followed by space-separated arguments. For example, "initLB 123; loadAd" invokes
 * initLB("123") and then loadAd() by reflection on one worker thread. The main looper is then
 * idled so that work posted there prints too.
 */
package com.zenbevio.wrapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays Unity's part: makes the -Dcalls calls from a thread of its own. */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception {
		LeadBoltUnity unity = new LeadBoltUnity(Robolectric.buildActivity(Activity.class).setup().get());
		Executors.newSingleThreadExecutor().submit(() -> {
			// An unset property gives one empty call, which is reported as a missing method.
			for (String call : System.getProperty("calls", "").trim().split("\\s*;\\s*")) {
				String[] words = call.split("\\s+");
				Method method = null;
				// With overloads, the last match in getMethods order wins.
				for (Method each : LeadBoltUnity.class.getMethods())
					if (each.getName().equals(words[0]))
						method = each;
				if (method == null) {
					System.out.println("LeadBoltUnity has no method " + words[0]);
					continue;
				}
				Class<?>[] types = method.getParameterTypes();
				Object[] args = new Object[types.length];
				// Fewer words than parameters throws; extra words are ignored.
				for (int i = 0; i < args.length; i++)
					args[i] = types[i] == int.class ? Integer.valueOf(words[i + 1])
							: types[i] == long.class ? Long.valueOf(words[i + 1]) : words[i + 1];
				method.invoke(unity, args);
			}
			// Returning a value makes this a Callable, so exceptions from invoke surface through
			// get() and fail the test.
			return null;
		}).get();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
