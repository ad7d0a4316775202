package player;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one sound resource through the MMAPI. A missing resource or a player that can't be made
 * leaves the sound silent. stop() stops the sound and switches it off; the next call switches it
 * on again.
 */
public class MidiPlayer {

	public Player player;
	public boolean off;

	public MidiPlayer(String resource, String contentType) {
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(resource), contentType);
			player.realize();
			player.prefetch();
		} catch (Exception e) {
			player = null;
		}
	}

	/**
	 * Takes 0-255 and sets the VolumeControl to the same share of 100.
	 */
	public void setVolume(int volume) {
		if (player != null) {
			VolumeControl control = (VolumeControl)player.getControl("VolumeControl");
			if (control != null) {
				control.setLevel(volume * 100 / 255);
			}
		}
	}

	public void play() {
		play(1);
	}

	/**
	 * Plays the sound count times from the start, unless it is off.
	 */
	public void play(int count) {
		if (player == null || off) {
			return;
		}
		try {
			player.stop();
			player.setMediaTime(0);
			player.setLoopCount(count);
			player.start();
		} catch (Exception e) {
		}
	}

	public void stop() {
		off = !off;
		if (player != null) {
			try {
				player.stop();
			} catch (Exception e) {
			}
		}
	}
}
