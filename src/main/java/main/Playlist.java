/*
 * Ordered list of songs with a current index and an optional shuffled play order, kept in step
 * with Settings.isShuffle on each navigation call. The shuffle order is a permutation of song
 * indices built when the songs are set; turning shuffle on moves the current song to its front so
 * later steps walk the permutation from there. Navigation and the index setters report the new
 * index to the registered NowPlayingScreen listeners.
 */
package main;

import java.util.Random;

import songsdb.SongFile;

import util.Log;

public final class Playlist {
	
	private SongFile[] songs;
	private int index;
	
	private boolean shuffled;	// random mode
	/**
	 * Permutation of 0..songs.length-1; while shuffled, the current song is order[orderPosition].
	 */
	private int[] order;		// order indices
	private int orderPosition;	// position in order array
	
	/**
	 * Grown by one through copying in addListener.
	 */
	ValroMex.NowPlayingScreen[] listeners = new ValroMex.NowPlayingScreen[0];
	
	public Playlist() {
		this(new SongFile[0]);
	}
	
	public Playlist(SongFile[] songs) {
		Log.log("Free memory 3b2: " + Runtime.getRuntime().freeMemory());
		setSongs(songs);
		Log.log("Free memory 3b3: " + Runtime.getRuntime().freeMemory());
		setIndex(0);
		Log.log("Free memory 3b4: " + Runtime.getRuntime().freeMemory());
	}
	
	/**
	 * Stops at the last song instead of wrapping, in both modes. Switching shuffle off leaves
	 * orderPosition as it was; switching it back on re-anchors at the current song.
	 */
	public final synchronized void next() {
		
		if (this.shuffled != Settings.isShuffle()) {
			this.shuffled = Settings.isShuffle();
			if (shuffled) {
				anchorShuffle();
			}
		}
		
		// An empty list has no order to read and takes the plain branch.
		if (shuffled && order.length > 0) {
			
			if (orderPosition < order.length-1) {
				orderPosition++;
			}
			
			index = order[orderPosition];
			
		} else {
			
			if (index < songs.length-1) {
				index++;
			}
			
		}
		
		notifyListeners();
	}
	
	public final void nextLooped() {
		
		if (this.shuffled != Settings.isShuffle()) {
			this.shuffled = Settings.isShuffle();
			if (shuffled) {
				anchorShuffle();
			}
		}
		
		if (shuffled && order.length > 0) {
			
			// Wraps to the first slot after the last.
			orderPosition  = (orderPosition < order.length-1) ? orderPosition+1 : 0;
			index = order[orderPosition];
			
		} else {
			
			index = (index < songs.length-1) ? index+1 : 0;
			
		}
		
		notifyListeners();
	}
	
	public final void previous() {
		
		if (this.shuffled != Settings.isShuffle()) {
			this.shuffled = Settings.isShuffle();
			if (shuffled) {
				anchorShuffle();
			}
		}
		
		if (shuffled && order.length > 0) {
			
			// Wraps from the first slot to the last, e.g. with 4 slots position 0 becomes 3; the
			// plain branch below wraps the same way.
			orderPosition = (orderPosition > 0 ? orderPosition : order.length) - 1;
			index = order[orderPosition];
			
		} else {
			
			index = (index > 0 ? index : songs.length) - 1;
			
		}
		
		notifyListeners();
	}
	
	private void notifyListeners() {
		for (int i=0; i<listeners.length; i++) {
			listeners[i].onSelectedIndexChanged(index);
		}
	}
	
	private void setSongs(SongFile[] songs) {
		this.songs = (songs == null ? new SongFile[0] : songs);
		shuffleOrder();
	}
	
	private void shuffleOrder() {
		
		long ts = System.currentTimeMillis();
		Log.log("Generate random list...");
		Log.log("mediaFiles.lenght = " + this.songs.length);
		
		this.order = new int[this.songs.length];
		for (int i=0; i<this.order.length; i++) {
			this.order[i] = i;
		}

		Random rnd = new Random();
		int tmp, k;
		for (int i=0; i<this.songs.length-1; i++) {
			
			// k always lies in i+1..n-1, e.g. for 4 songs slot 0 swaps with one of slots 1..3;
			// lists of 0 or 1 songs get no swaps.
			k = (Math.abs(rnd.nextInt()) % (this.songs.length-(1+i))) + (1+i);
			
			tmp = this.order[k];
			this.order[k] = this.order[i];
			this.order[i] = tmp;
		}
		
		Log.log("Generating complete: " + (System.currentTimeMillis() - ts));
		
		// Records the mode in use when the order was built, so navigation anchors only after a
		// later switch to shuffle.
		this.shuffled = Settings.isShuffle();
	}
	
	/** moves the current song to the front of the shuffle order */
	public final void anchorShuffle() {
		// Skips anchoring when the order is empty or shorter than the song list, so indexInOrder
		// cannot return -1 here.
		if (order.length == 0 || order.length < songs.length) {
			return;
		}
		
		// set index to first position
		orderPosition = indexInOrder();
		int tmp = order[orderPosition];
		order[orderPosition] = order[0];
		order[0] = tmp;
		orderPosition = 0;
	}
	
	/** position of the current index in the shuffle order, or -1 */
	private int indexInOrder() {
		if (order.length < songs.length) {
			return -1;
		}
		
		for (int i=0; i<songs.length; i++) {
			if (order[i] == this.index) {
				return i;
			}
		}
		
		return -1;
	}
	
	public final void setIndex(int index) {
		// Clamps out-of-range values: with 5 songs, 7 becomes 4 and -3 becomes 0; an empty list
		// keeps index 0.
		this.index = (this.songs.length == 0 || index < 0)
				? 0
				: (index >= this.songs.length)
						? this.songs.length - 1
						: index;
		notifyListeners();
	}
	
	public final void setCurrentSong(SongFile file) {
		// Matches by reference, not equals; with no match the index stays 0, and a null song
		// returns without notifying.
		this.index = 0;
		if (file == null) {
			return;
		}
		
		// The loop does not stop at a match, so the last identical reference wins.
		for (int i=0; i<songs.length; i++) {
			if (songs[i] == file) {
				index = i;
			}
		}
		notifyListeners();
	}
	
	public final void addListener(ValroMex.NowPlayingScreen nowPlayingScreen) {
		// check already added
		for (int i=0; i<listeners.length; i++) {
			if (listeners[i] == nowPlayingScreen) {
				return;
			}
		}
		
		ValroMex.NowPlayingScreen[] arr = new ValroMex.NowPlayingScreen[listeners.length+1];
		for (int i=0; i<arr.length-1; i++) {
			arr[i] = listeners[i];
		}
		arr[arr.length-1] = nowPlayingScreen;
		listeners = arr;
	}

	public final int getSongCount() {
		return songs.length;
	}
	
	public final int getIndex() {
		return index;
	}

	public final SongFile getCurrentSong() {
		return songs[index];
	}
				
	public final int indexOfRange(SongFile file, int i, int count) {
		// Searches songs i to i+count-1; a range past the end returns -1 at once, e.g. i=3,
		// count=4 with 6 songs.
		if (i+count > songs.length) {
			return -1;
		}
		
		final int end = i + count;
		for ( ; i<end; i++) {
			if (file == songs[i]) {
				return i;
			}
		}
		return -1;
	}
	
	public final int indexOfFrom(SongFile file, int i) {
		if (i >= songs.length) {
			return -1;
		}
		
		for ( ; i<songs.length; i++) {
			if (file == songs[i]) {
				return i;
			}
		}
		return -1;
	}
}
