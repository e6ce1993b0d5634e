/*
 * Robolectric tests that drive LeadBoltUnity against the printing stubs and compare everything
 * printed to System.out, line for line, with the expected ad controller calls and Unity messages.
 * Each test builds a fresh wrapper, then redirects stdout into a buffer that tearDown undoes.
 */
package com.zenbevio.wrapper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeadBoltUnityTest {
	/**
	 * Kept so tearDown can put the real stream back; otherwise later tests would keep printing
	 * into this test's buffer.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private LeadBoltUnity unity;

	@Before
	public void setUp() {
		// The wrapper and activity are built before the redirect, so nothing printed while they
		// are set up reaches the compared output.
		unity = new LeadBoltUnity(Robolectric.buildActivity(Activity.class).setup().get());
		System.setOut(new PrintStream(out, true));
	}

	/**
	 * JUnit runs this even when a test fails, so a failed assertion never leaves stdout
	 * redirected.
	 */
	@After
	public void tearDown() {
		System.setOut(stdout);
	}

	@Test
	public void displayAds() {
		// Expects initLB after initLBAudio to destroy controller 7 first. Each cache, load or
		// destroy then shows up as a LeadboltController message with an empty string; the margin
		// call sends none, because the stub's setAdditionalDockingMargin never calls its listener.
		unity.initLBAudio("7");
		unity.initLB("123");
		unity.loadAdToCache();
		unity.setAdditionalDockingMargin(40);
		unity.loadAd();
		unity.destroyAd();
		assertEquals("""
				AdController 7: destroyAd()
				LeadboltController.onAdClosed("")
				AdController 123: loadAdToCache()
				LeadboltController.onAdCached("")
				AdController 123: setAdditionalDockingMargin(40)
				AdController 123: loadAd()
				LeadboltController.onAdLoaded("")
				AdController 123: destroyAd()
				LeadboltController.onAdClosed("")
				""", out.toString());
	}

	@Test
	public void destroyAdFromUnitysThreadQueuesBehindInit() throws InterruptedException {
		// join makes sure both calls have been made before the main looper is idled, so any work
		// they posted there has run by the time the output is checked.
		Thread unityThread = new Thread(() -> {
			unity.initLB("123");
			unity.destroyAd();
		});
		unityThread.start();
		unityThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("AdController 123: destroyAd()\nLeadboltController.onAdClosed(\"\")\n", out.toString());
	}

	@Test
	public void audioAds() {
		// The stub sends onAdProgress and onAdFinished only to an AdAudioListener, so the last two
		// expected lines require the audio controller to have such a listener.
		unity.initLB("123");
		unity.initLBAudio("7");
		unity.loadAudioAdToCache();
		unity.loadAudioTrack(30);
		unity.loadAudioAd();
		assertEquals("""
				AdController 123: destroyAd()
				LeadboltController.onAdClosed("")
				AdController 7: loadAudioAdToCache()
				LeadboltController.onAdCached("")
				AdController 7: loadAudioTrack(30)
				AdController 7: loadAudioAd()
				LeadboltController.onAdLoaded("")
				LeadboltController.onAdProgress("")
				LeadboltController.onAdFinished("")
				""", out.toString());
	}

	@Test
	public void reEngagementAndStartAdSendUnityNothing() {
		// The first argument becomes the section id. Each new load is expected to destroy the
		// previous controller without sending Unity anything, although the stub's destroyAd
		// reports onAdClosed to any listener that is not null.
		unity.loadStartAd("1", "2", "3");
		unity.loadReEngagement("9");
		unity.loadStartAd("4", "5", "6");
		assertEquals("""
				AdController 1: loadStartAd(2, 3)
				AdController 1: destroyAd()
				AdController 9: loadReEngagement()
				AdController 9: destroyAd()
				AdController 4: loadStartAd(5, 6)
				""", out.toString());
	}

	@Test
	public void callsBeforeSetUpAreDropped() {
		// With no controller set up yet, these calls must print nothing and throw nothing.
		unity.loadAd();
		unity.destroyAd();
		assertEquals("", out.toString());
	}
}
