package ValroMex.playlists;

import UIengine.AlertScreen;
import UIengine.BaseScreen;

import ValroMex.NowPlayingScreen;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import lang.LabelStrings;

import main.DAPMIDlet;
import main.playlists.Playlist;
import main.playlists.PlaylistManager;

import util.Log;

/**
 * Allows the user to select a name for a playlist.
 * 
 */
public final class PlaylistNameBox extends TextBox implements CommandListener {

    /**
     * Command object for back action.
     */
    private Command backCommand;

    /**
     * Command object for save action.
     */
    private Command saveCommand;

    /**
     * Parent screen of this form.
     */
    private BaseScreen parentScreen;

    /**
     * Where to go after saving.
     */
    private BaseScreen successScreen;

    /**
     * The playlist to rename.
     */
    private Playlist playlist;

    /**
     * The playlists original name.
     */
    private String originalName;

    /**
     * Constructs a new playlist name box.
     * 
     * @param parentScreen
     *            the parent screen where to go back by default
     * @param successScreen
     *            the screen where to go if the playlist can be saved
     * @param playlist
     *            the playlist to rename
     */
    public PlaylistNameBox(BaseScreen parentScreen, BaseScreen successScreen, Playlist playlist) {
        // Prefills the box with the current name; playlist is dereferenced here, so the null check
        // below never saves a null argument from an exception.
        super(LabelStrings.renamePlaylist, playlist.getName(), 30, TextField.ANY);
        this.backCommand = new Command(LabelStrings.back, Command.BACK, 1);
        this.saveCommand = new Command(LabelStrings.save, Command.OK, 1);

        this.parentScreen = parentScreen;
        this.successScreen = successScreen;
        this.playlist = playlist;
        // Kept so a failed save can restore the name and an unchanged name can skip the write.
        if (playlist != null) originalName = playlist.getName();

        addCommand(backCommand);
        addCommand(saveCommand);
        setCommandListener(this);
    }

    // implementing CommandListener

    /**
     * @see javax.microedition.lcdui.CommandListener#commandAction(javax.microedition.lcdui.Command,
     *      javax.microedition.lcdui.Displayable)
     */
    public void commandAction(final Command c, final Displayable d) {

        // Every command counts as user activity and keeps the backlight on.
        DAPMIDlet.getCanvasManager().pokeBacklight();

        // saving
        if (c == saveCommand) {
            saveName();
            return;
        }

        // backwards
        else if (c == backCommand) {
            goBack();
            return;
        }
    }

    /**
     * Saves the name if it is valid.
     */
    private void saveName() {
        // Only reachable if the playlist is null, which the constructor already rejects by
        // dereferencing it.
        if (playlist == null) {
            Log.log("Current playlist is null! Error of DAP programmers!");
            return;
        }

        // The playlist itself is passed, so presumably its own name is not counted as taken; an
        // unchanged name then falls to the next branch.
        if (PlaylistManager.getInstance().isNameTaken(this.getString(), playlist)) {
            final AlertScreen nameUsed = new AlertScreen(this, LabelStrings.error, LabelStrings.playlistNameExists);
            DAPMIDlet.getCanvasManager().setActiveScreen(nameUsed);
        }
        else if (getString().equals(originalName)) {
            DAPMIDlet.getCanvasManager().setActiveScreen(successScreen);
        }
        else if (!PlaylistManager.getInstance().isNameValid(this.getString())) {
            final AlertScreen invalid = new AlertScreen(this, LabelStrings.error, LabelStrings.invalidPlaylistName);
            DAPMIDlet.getCanvasManager().setActiveScreen(invalid);
        }
        else {
            // The name is set before the write so the manager stores the new name; it is rolled
            // back below if storing fails.
            playlist.setName(this.getString());
            // attempt to save the playlist
            if (!saveToPlaylist(playlist)) {
                // no? oh well, reset its name
                playlist.setName(originalName);
            }
        }
    }

    /**
     * Goes back to the previous screen.
     */
    private void goBack() {
        // Without a parent the main menu is the fallback target.
        if (parentScreen != null) {
            DAPMIDlet.getCanvasManager().setActiveScreen(parentScreen);
        }
        else {
            DAPMIDlet.getCanvasManager().setActiveScreen(DAPMIDlet.getMainMenu());
        }
    }

    /**
     * Stores the renamed playlist and shows the matching screen.
     * 
     * @param p
     *            the playlist to store
     * @return TRUE if the playlist was stored successfully, FALSE if the
     *         operation failed
     */
    private boolean saveToPlaylist(Playlist p) {
        // Only on success is the now-playing list renamed, keeping its title in step with the
        // stored playlist.
        if (PlaylistManager.getInstance().renamePlaylist(p)) {

            // adapting for case when changing name for playing playlist
            if (NowPlayingScreen.getInstance().getSongList() != null
                && NowPlayingScreen.getInstance().getSongList().getPlaylist() == p) {
                Log.log("Current playlist updated! Update NPS...");
                NowPlayingScreen.getInstance().getSongList().setTitle(p.getName());
                Log.log("NPS updated!");
            }

            // return to the success screen
            DAPMIDlet.getCanvasManager().setActiveScreen(successScreen);

            // True means the caller keeps the new name.
            return true;
        }
        else {
            /*
             * Show a notification that something went wrong writting to the
             * file system.
             */
            final AlertScreen fault = new AlertScreen(successScreen, LabelStrings.error, LabelStrings.memoryFull, false);
            // The alert returns to the success screen, not to this box, so the user cannot retry
            // from here.
            DAPMIDlet.getCanvasManager().setActiveScreen(fault);
            return false;

        }
    }

}
