/*
 * Tests that the video button on each measuring-site screen opens MyVideo with that site's own
 * video address, read back from Robolectric's shadow of the VideoView.
 */
package com.software.linear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import org.junit.Test;

public class VideoTest extends AppCase {

	static String video(Class<? extends Activity> site) {
		Activity a = start(site);
		click(a, R.id.bVideo);
		Activity video = follow(a);
		assertEquals(MyVideo.class, video.getClass());
		return shadowOf((VideoView) video.findViewById(R.id.VideoView)).getVideoURIString();
	}

	@Test
	public void eachSitePlaysItsOwnVideo() {
		user("Male", "Imperial");
		assertEquals("http://www.fitness-app.example/videos/chest.mp4", video(Chest.class));
		assertEquals("http://www.fitness-app.example/videos/calf.mp4", video(Calf.class));
	}
}
