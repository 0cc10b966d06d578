package main;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

import songsdb.MediaFileChecker;
import songsdb.SongFile;

import ValroMex.NowPlayingScreen;

import util.Log;

/**
 * PlayerManager is class that plays music from selected file Player creates
 * player and controls music from it
 * 
 */
public final class PlayerManager implements PlayerListener, PlayerControl
{
	/**
	 * PlayerManager instance definition 
	 */
	private static PlayerManager instance;
	
	/**
	 * Currently playing song file
	 */
	private SongFile currentFile;
	
	/**
	 * Player that plays
	 */
	private Player player;

	/**
	 * NowPlayingScreen object
	 */
	private NowPlayingScreen currentTrack;
	
	/**
	 * Flag if event processing is running or not
	 */
	private boolean eventProcessing;
	
	/**
	 * Flag if duration of current song is wanted by NowPlayingScreen
	 */
	private boolean durationWanted;

	/**
	 * Private constructor for players , prevent client becomming confused when
	 * getting instance
	 */
	private PlayerManager()
	{
	}

	/**
	 * 
	 * Method to get only one instance of class PlayerManager, Needed to change
	 * player properly
	 * 
	 * @return instance of PlayerManager
	 */
	public static synchronized PlayerManager getInstance()
	{
		// Synchronized, so concurrent first calls create only one instance.
		if (instance == null)
		{
			instance = new PlayerManager();
		}
		return instance;
	}

	/**
	 * Logs the player state when the MIDlet is paused
	 */
	public static void logPauseState()
	{
		// Log only if the manager exists.
		if (instance != null)
		{
			Log.log("PlayerManager :: pauseApp(): player = " + instance.player);
		}
	}

	/**
	 * Method to play file after currentSong changed to selected
	 * 
	 * @param track the Now Playing screen, whose current song is played
	 */
	public final void playMusicFromFile(final NowPlayingScreen track)
	{
		// Begin processing the event:
		Log.log("PlayerManager :: playMusicFromFile(): begin");
		// The flag is raised on the caller's thread before the worker starts, so isEventProcessing
		// is true as soon as this method returns.
		setEventProcessing(true);
		
		new Thread()
		{
			public final void run()
			{
				try
				{
					setCurrentTrack(PlayerManager.this, track);
					// Loops until the file just handled is still the track's current song. If the
					// song changes while a player is being created or an error is handled, the
					// loop starts over with the new song instead of reporting a stale result.
					for (;;)
					{
						try
						{
						    if (getCurrentFile(PlayerManager.this) != null)
							{
								Log.log("Old playing file: " + getCurrentFile(PlayerManager.this).getPath());
							}
						    setCurrentFile(PlayerManager.this,track.getCurrentSong());
						    Log.log("Current playing file: " + getCurrentFile(PlayerManager.this).getPath());
							//Close active player.
							closePlayer();

	                        if(getCurrentFile(PlayerManager.this).isInvalid())
	                        {
	                            // An invalid file is routed to the generic catch below and
	                            // reported as error code 1.
	                            throw new Exception();
	                        }

							//Create new player.
						    setPlayer(PlayerManager.this, loadPlayer(PlayerManager.this, getCurrentFile(PlayerManager.this).getPath()));

							//Add listener...
							Log.log("PlayerManager :: playMusicFromFile(): add player listener...");
							
							getPlayer2(PlayerManager.this).addPlayerListener(PlayerManager.this);

							// Start play.
							Log.log("PlayerManager :: playMusicFromFile(): start...");
							
							getPlayer2(PlayerManager.this).start();
							
							Log.log("PlayerManager :: playMusicFromFile(): start complete!");
							
							// Starts the position timer and pushes duration and media time to the
							// screen once playback has begun.
							triggerTrackSync(PlayerManager.this);
						}
						catch (IOException e)
						{
							Log.log("Error in playMusicFromFile(): " + e);
							// Clears the flag in case prefetch failed while it was set, so the app
							// is not left marked as unable to terminate.
							DAPMIDlet.cantTerminate = false;
							
							// The song changed during the failed attempt; retry with the new song
							// and report nothing for the old one.
							if (track.getCurrentSong() != getCurrentFile(PlayerManager.this))
							{
								continue;
							}
							// Error code 2 when the checker reports the path as restricted,
							// otherwise 1.
							track.onError(MediaFileChecker.isRestricted(getCurrentFile(PlayerManager.this).getPath()) ? (byte) 2
									: (byte) 1);
						}
						catch (MediaException e)
						{
							Log.log("Error in playMusicFromFile(): " + e);
							DAPMIDlet.cantTerminate = false;
							
							if (track.getCurrentSong() != getCurrentFile(PlayerManager.this))
							{
								continue;
							}
							track.onError(MediaFileChecker.isRestricted(getCurrentFile(PlayerManager.this).getPath()) ? (byte) 2
									: (byte) 1);
						}
						catch (Exception e)
						{
							Log.log("Invalid media file!");
							Log.log("Error in playMusicFromFile(): " + e);
							DAPMIDlet.cantTerminate = false;
							
							if (track.getCurrentSong() != getCurrentFile(PlayerManager.this))
							{
								continue;
							}
							track.onError((byte) 1);
						}
						
						// Locks the anonymous Thread object, not the PlayerManager, so this block
						// does not exclude the synchronized PlayerManager methods.
						synchronized(this)
						{
						    Log.log("synchronization 1...");
						    // Exit only when no other song was selected during this pass;
						    // otherwise loop to play the newer one.
						    if (track.getCurrentSong() == getCurrentFile(PlayerManager.this))
						    {
						        setEventProcessingFor(PlayerManager.this, false);
						        return;
						    }
						    else
						    	Log.log("end 1");
						}
					}
				}
				finally
				{
					// If processed the fired / switched song, stop processing it...
					setEventProcessingFor(PlayerManager.this, false);
				}
			}
		}.start();
		
		Log.log("PlayerManager :: playMusicFromFile(): end");
	}

	private static Player createPlayer(String sUrl) throws IOException, MediaException
	{
		Player newPlayer = null;
		Log.log("PlayerManager :: createPlayer(): createPlayer...");
		newPlayer = Manager.createPlayer("file://" + sUrl);
		Log.log("PlayerManager :: createPlayer(): prefetch...");
		
		// The application must not terminate while prefetching
		DAPMIDlet.cantTerminate = true;
        try
        {
            newPlayer.prefetch();
        }
        catch (Exception e)
        {
            // Any prefetch failure releases and closes the player, then surfaces as a
            // MediaException.
            newPlayer.deallocate();
            Log.log("Exception occured in prefetch, closing player");
            newPlayer.close();
            throw new MediaException();
        }
		
		Log.log("PlayerManager :: createPlayer(): prefetch ended!");
		DAPMIDlet.cantTerminate = false;
		
		return newPlayer;
	}

	/**
	 * Pause the music.
	 */
	public final void pauseMusic()
	{
		// Begin processing the event:
		Log.log("PlayerManager :: pauseMusic(): begin");
		setEventProcessing(true);
		
		// Stop runs on a worker thread; the flag stays set until it completes or fails.
		new Thread()
		{
			public final void run()
			{
				try
				{
					if (getPlayer2(PlayerManager.this) != null)
					{
						try
						{
							// Stopping keeps the media position, so playMusic resumes from it.
							getPlayer2(PlayerManager.this).stop();
						}
						catch (MediaException e)
						{
							Log.log("Error in pauseMusic(): " + e);
							// Assumes a current track exists whenever a player exists.
							getCurrentTrack(PlayerManager.this).onError((byte) 1);
						}
					}
				}
				finally
				{
					// If processed the fired / switched song, stop processing it...
					setEventProcessingFor(PlayerManager.this, false);
				}
			}
		}.start();
		
		Log.log("PlayerManager :: pauseMusic(): end");
	}

	/**
	 * Resume the music, which was paused by pauseMusic method
	 */
	public final void playMusic()
	{
		// Begin processing the event:
		Log.log("PlayerManager :: playMusic(): begin");
		setEventProcessing(true);
		
		new Thread()
		{
			public final void run()
			{
				try
				{
					if (getPlayer2(PlayerManager.this) != null)
					{
						try
						{
							getPlayer2(PlayerManager.this).start();
						}
						catch (MediaException e)
						{
							Log.log("Error in startMusic(): " + e);
							getCurrentTrack(PlayerManager.this).onError((byte) 1);
						}
					}
				}
				finally
				{
					// If processed the fired / switched song, stop processing it...
					setEventProcessingFor(PlayerManager.this, false);
				}
			}
		}.start();
		
		Log.log("PlayerManager :: playMusic(): end");
	}

	/**
	 * Stop music
	 */
	public final void stopMusic()
	{
		Log.log("PlayerManager :: stopMusic(): begin");
		
		// Runs on the caller's thread, unlike pause and play, and does not touch the
		// eventProcessing flag.
		closePlayer();
		
		Log.log("PlayerManager :: stopMusic(): end");
	}
	
	/**
	 * Closes player.
	 */
	public final void closePlayer()
	{
		if (player != null)
		{
            try
            {
            	// Unregisters from the position timer and resets the screen's media time to -1
            	// before the player is released. currentTrack must be set at this point.
            	stopPositionUpdates();
            	
            	Log.log("PlayerManager :: stop player...");
            	//Stop playback
            	player.stop();

            	Log.log("PlayerManager :: deallocate player...");
            	//Release resources
            	player.deallocate();
            	
            	Log.log("PlayerManager :: close player...");
            	//Close player
            	player.close();

            	Log.log("PlayerManager :: close player complete!");
            	//For gc
            	player = null;
            }
            catch (MediaException e)
            {
                Log.log("Error in closeMusic(): " + e);
            }
            catch (Exception e)
            {
                Log.log("Error in closeMusic(): " + e);
            }
            finally
            {
                // A player that failed to stop is closed all the same, so the next one never
                // replaces an open player.
                if (player != null)
                {
                    player.close();
                    player = null;
                }
            }
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public final void playerUpdate(Player player, String event, Object eventData)
	{
		Log.log("Player listener event: " + event + ". Event data: " + eventData);
		// End of media closes the player before moving to the next track, so the next player never
		// overlaps it.
		if (event.equals(PlayerListener.END_OF_MEDIA))
		{
			closePlayer();
			currentTrack.autoAdvance();
		}
		else if (event.equals(PlayerListener.ERROR))
		{
			closePlayer();
			currentTrack.onError((byte) 1);
		}
		else if (event.equals(PlayerListener.STARTED))
		{
			if (currentTrack != null)
			{
				currentTrack.onPlayerStarted(); //start
			}
		}
		else if (event.equals(PlayerListener.STOPPED))
		{
			if (player != null)
			{
				// A stop at time zero is treated as stopped, and any later position as paused.
				if (player.getMediaTime() <= 0)
				{
					if (currentTrack != null)
					{
						currentTrack.onPlayerStopped(); //stop
					}
				}
				else
				{
					if (currentTrack != null)
					{
						currentTrack.onPlayerPaused(); //pause
					}
				}
			}
		}
		else if (event.equals(PlayerListener.CLOSED))
		{
			// A closed player's event may come after the next song's player started: it stops nothing then.
			if (currentTrack != null && (this.player == null || this.player == player))
			{
				currentTrack.onPlayerClosed();
			}
		}
		else if (event.equals(PlayerListener.DURATION_UPDATED))
		{
			// Duration updates reach the screen only when durationWanted is set; nothing sets it,
			// so this branch never runs.
			if (durationWanted)
			{
				if (currentTrack != null)
				{
					currentTrack.onDurationChanged(player.getDuration()); //report current duration
				}
			}
		}

		// Volume changed.
		else if (event.equals(PlayerListener.VOLUME_CHANGED))
		{
			// Only logs the new level; volume events change no state here.
			if (eventData instanceof VolumeControl == false)
			{
				// If event not of proper type.
			}
			else
			{
				VolumeControl vc = (VolumeControl) eventData;
				Log.log("PlayerManager :: playerUpdate(): volume is changed on "+ vc.getLevel());
			}
		}
	}

	/**
	 * Media time of playing song defines as time from start of song
	 * 
	 * @param time
	 *                - long value in microseconds
	 */
	public final synchronized long setMediaTime(long time)
	{
		if (player != null)
		{
			try
			{
				// Returns the time the player actually set, which can differ from the requested
				// value.
				return player.setMediaTime(time);
			}
			catch (MediaException e)
			{
				Log.log("Error in setMediaTime(long time): " + e);
			}
		}
		
		// -1 means no player exists or the seek failed.
		return -1;
	}

	/**
	 * Returns the media time of the player, or -1 if there is no player.
	 */
	public final synchronized long getMediaTime()
	{
		if (player != null)
		{
			return player.getMediaTime();
		}
		return -1;
	}

	/**
	 * Returns the duration of the player, or -1 if there is no player.
	 */
	public final synchronized long getDuration()
	{
		if (player != null)
		{
			return player.getDuration();
		}
		return -1;
	}
	
	private void syncTrackInfo()
	{
		if (player != null && currentTrack != null)
		{
		    // Starts the position timer so the screen keeps receiving media time after this first
		    // sync.
		    PositionTimer.getInstance().addTask(this);
		    currentTrack.onDurationChanged(player.getDuration());
		    currentTrack.onMediaTimeChanged(player.getMediaTime());
		}
	}
	
	private void stopPositionUpdates()
	{
	    PositionTimer.getInstance().removeTask(this);
		currentTrack.onMediaTimeChanged(-1);
	}

	private void setEventProcessing(boolean processing)
	{
		eventProcessing = processing;
		Log.log("PlayerManager :: eventProcess = " + processing);
	}

	public final boolean isEventProcessing()
	{
		return eventProcessing;
	}

	public final int getPeriod()
	{
		return AppConfig.POSITION_UPDATE_MS;
	}

	public final void tick()
	{
	    // Assumes both the player and the current track are set; throws otherwise.
	    currentTrack.onMediaTimeChanged(player.getMediaTime());
	}

    /**
     * Static accessors like this one let the anonymous worker threads reach the private fields and
     * methods.
     */
    static NowPlayingScreen setCurrentTrack(PlayerManager object, NowPlayingScreen param)
    {
        object.currentTrack = param;
        return param;
    }

    static SongFile getCurrentFile(PlayerManager object)
    {
        return object.currentFile;
    }

    static SongFile setCurrentFile(PlayerManager object, SongFile param)
    {
        object.currentFile = param;
        return param;
    }

    static Player setPlayer(PlayerManager object, Player param)
    {
        object.player = param;
        return param;
    }

    static Player loadPlayer(PlayerManager object, String param) throws IOException,
            MediaException
    {
        return createPlayer(param);
    }

    static Player getPlayer2(PlayerManager object)
    {
        return object.player;
    }

    static void triggerTrackSync(PlayerManager object)
    {
        object.syncTrackInfo();
    }

    static void setEventProcessingFor(PlayerManager object, boolean param)
    {
        object.setEventProcessing(param);
    }

    static NowPlayingScreen getCurrentTrack(PlayerManager object)
    {
        return object.currentTrack;
    }
}
