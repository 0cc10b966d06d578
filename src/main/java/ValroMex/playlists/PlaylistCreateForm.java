package ValroMex.playlists;

import UIengine.AlertScreen;
import UIengine.BaseScreen;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import lang.LabelStrings;

import main.DAPMIDlet;
import main.playlists.Playlist;
import main.playlists.PlaylistManager;

import songsdb.SettingsStore;

/**
 * Allows the user to select a name for a new playlist.
 * 
 */
public final class PlaylistCreateForm extends Form {

    /**
     * Command object for back action.
     */
    private Command backCommand;

    /**
     * Command object for save action.
     */
    private Command saveCommand;

    /**
     * TextField to type in the name for the playlist.
     */
    private TextField nameField;

    /**
     * Lets the user choose the playlist type, if supported.
     */
    private ChoiceGroup typeChoice;

    /**
     * Parent screen of this form.
     */
    private BaseScreen returnScreen;

    /**
     * The type of the new playlist.
     */
    private byte type;

    /**
     * Constructs a new playlist creation form.
     * 
     * @param parent
     *            the parent screen
     */
    public PlaylistCreateForm(BaseScreen parent) {
        // The form's title reuses the new-playlist label.
        super(LabelStrings.newPlaylist);
        this.backCommand = new Command(LabelStrings.back, Command.BACK, 1);
        this.saveCommand = new Command(LabelStrings.ok, Command.OK, 1);
        this.returnScreen = parent;

        /*
         * Provide a text field for the playlist name, limited to 30
         * characters.
         */
        nameField = new TextField(LabelStrings.name, "", 30, TextField.ANY);
        // Names are limited to 30 characters, the same limit as the rename box.
        append(nameField);

        // The type choice appears only where playlist types are supported; otherwise typeChoice
        // stays null and type 2 is used.
        if (SettingsStore.supportsPlaylistTypes()) {
            String[] choices = new String[] {
                LabelStrings.intelligentTypeLabel, LabelStrings.manualTypeLabel};

            typeChoice = new ChoiceGroup(LabelStrings.playlistTypeLabel, Choice.POPUP, choices, null);
            // Empty string item spaces the choice from the name field.
            append(""); // spacer before the type choice
            append(typeChoice);
        }

        // add commands
        addCommand(backCommand);
        addCommand(saveCommand);

        // use anonymous class as a command listener
        this.setCommandListener(new CommandListener() {
            /*
             * Handles the save and back commands.
             * 
             * @see javax.microedition.lcdui.CommandListener#commandAction(Command,
             *      Displayable)
             */
            public void commandAction(final Command c, final Displayable d) {

                // Any command counts as user activity and keeps the backlight on.
                DAPMIDlet.getCanvasManager().pokeBacklight();

                if (c == saveCommand) {
                    /*
                     * A name that is already used is rejected with an alert.
                     */
                    if (PlaylistManager.getInstance().isNameTaken(nameField.getString(), null)) {
                        // Duplicate names are checked before validity, so a used name shows the
                        // name-used alert even if also invalid.
                        BaseScreen next = new AlertScreen(PlaylistCreateForm.this, LabelStrings.error, LabelStrings.playlistNameExists);
                        DAPMIDlet.getCanvasManager().setActiveScreen(next);
                    }
                    /*
                     * Invalid names are rejected as well.
                     */
                    else if (!PlaylistManager.getInstance().isNameValid(nameField.getString())) {
                        BaseScreen next = new AlertScreen(PlaylistCreateForm.this, LabelStrings.error, LabelStrings.invalidPlaylistName);
                        DAPMIDlet.getCanvasManager().setActiveScreen(next);
                    }
                    /*
                     * Save the playlist and pop up our new menu so that users
                     * can populate the playlist.
                     */
                    else {
                        Playlist p;

                        // create playlist instance
                        p = new Playlist();
                        p.setName(nameField.getString());
                        if (typeChoice != null) {// support playlist types
                            // Type is picked by comparing the chosen label: the intelligent label
                            // gives 1, anything else 2.
                            if (typeChoice.getString(typeChoice.getSelectedIndex()).equals(LabelStrings.intelligentTypeLabel)) {
                                type = 1;
                            }
                            else type = 2;
                        }
                        else {
                            type = 2;
                        }
                        // attempt to save the playlist
                        createPlaylist(PlaylistCreateForm.this, p, type);
                    }
                    return;
                }

                else if (c == backCommand) {
                    if (returnScreen != null) {
                        DAPMIDlet.getCanvasManager().setActiveScreen(returnScreen);
                    }
                    else {
                        DAPMIDlet.getCanvasManager().setActiveScreen(DAPMIDlet.getMainMenu());
                    }
                    return;
                }
            }

            /**
             * This creates the playlist and shows the next screen.
             */
            private void createPlaylist(final Displayable d, final Playlist p, final byte type) {

                BaseScreen next;
                // On a failed add the alert returns to this form so the user can retry.
                if (PlaylistManager.getInstance().addPlaylist(p, type)) {
                    // check if we have songs in this!
                    if (DAPMIDlet.getSongsDatabase().getAllSongs().size() > 0) {
                        // Mode 0 makes the picker continue to the reorder editor once more than
                        // one song is chosen.
                        next =
                            new PlaylistDetailMenu(returnScreen, returnScreen, (byte) 0, p);
                    }
                    else {
                        next =
                            new AlertScreen(returnScreen, LabelStrings.info, LabelStrings.noMusicFound, false);
                    }
                }
                else {
                    /*
                     * Show a notification that something went wrong writting to
                     * the file system.
                     */
                    next = new AlertScreen(d, LabelStrings.error, LabelStrings.memoryFull, false);
                }
                DAPMIDlet.getCanvasManager().setActiveScreen(next);
            }
        });
    }
}
