package com.software.linear;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the measuring video of the site named by keyVideoSite, from the app's web site.
 */
public class MyVideo extends Activity {
	public static String filename_UP = "UserProfileData";
	SharedPreferences UP_data;
	VideoView video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);

		video = (VideoView) findViewById(R.id.VideoView);

		UP_data = getSharedPreferences(filename_UP, MODE_PRIVATE);
		// One video a site, e.g. "Chest" plays .../videos/chest.mp4
		String strSite = UP_data.getString("keyVideoSite", "Chest");
		Uri uri = Uri.parse("http://www.fitness-app.example/videos/" + strSite.toLowerCase() + ".mp4");

		MediaController mc = new MediaController(this);
		mc.setAnchorView(video);
		video.setMediaController(mc);
		video.setVideoURI(uri);
		video.requestFocus();
		video.start();
	}
}
