package util;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import lang.LabelStrings;
import main.AppConfig;

/**
 * Resource manager: images by id, loaded from the layout's image paths and cached, and texts by
 * key.
 */
public final class Strings {

  /**
   * Created on the first getInstance call; getInstance is synchronized, so only one instance is
   * made.
   */
  private static Strings instance;

  /** Integer id -> Image, or Boolean.FALSE for an image that failed to load */
  private Hashtable images = new Hashtable();

  private Strings() {
  }

  public static synchronized Strings getInstance() {
    if (instance == null) {
      instance = new Strings();
    }
    return instance;
  }

  /**
   * The image with the given id from AppConfig.IMAGE_PATHS, or null when the layout has no such
   * image or it cannot be loaded.
   */
  public synchronized Image getImage(int id) {
    Integer key = new Integer(id);
    Object cached = images.get(key);
    // An id out of range, or one with no path, returns null without adding a cache entry.
    if (cached == null && id >= 0 && id < AppConfig.IMAGE_PATHS.length && AppConfig.IMAGE_PATHS[id] != null) {
      Image image = loadImage(AppConfig.IMAGE_PATHS[id]);
      // a failed load is remembered, so it is not tried again on every paint
      cached = (image != null) ? (Object) image : Boolean.FALSE;
      images.put(key, cached);
    }
    // A remembered failure (Boolean.FALSE) is returned as null.
    return (cached instanceof Image) ? (Image) cached : null;
  }

  /** Drops the cached image, so it is loaded again when next asked for. */
  public synchronized void releaseImage(int id) {
    // This also clears a remembered failure, so the next getImage tries to load again.
    images.remove(new Integer(id));
  }

  /** Loads an image from a resource path; null when it cannot be loaded. */
  public Image loadImage(String path) {
    try {
      // Every exception is caught, so a missing resource and a null path both give null.
      return Image.createImage(path);
    } catch (Exception e) {
      Log.log("Cannot load image " + path + ": " + e);
      return null;
    }
  }

  /**
   * The text for a key: AppConfig.emptyTextKey and emptyHintKey are the text and title of
   * the empty remove-songs list, hintTitle and hintText the title and text of the hint
   * shown when songs are picked for a playlist.
   */
  public String get(int key) {
    switch (key) {
      case AppConfig.emptyTextKey:
        return LabelStrings.playlistEmpty;
      case AppConfig.emptyHintKey:
        return LabelStrings.removeSongs;
      case AppConfig.hintTitle:
        return LabelStrings.info;
      case AppConfig.hintText:
        return LabelStrings.addSongs;
      // An unknown key gives an empty string, never null.
      default:
        return "";
    }
  }
}
