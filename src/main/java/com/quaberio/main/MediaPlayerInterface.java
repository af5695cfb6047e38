/*
 * Callback contract with one method, used to signal that the media player was refreshed.
 */
package com.quaberio.main;

public interface MediaPlayerInterface {

	public void onMediaPlayerRefreshed();
}
