package songsdb;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Reads the tags of the library's files and holds the state of the library's scan: whether it
 * runs and whether the storage and the memory sufficed.
 */
public final class MediaFileChecker {

	/** the ID3v1 genres by number (0-79 of ID3v1, 80-125 its common extension) */
	private static final String[] GENRES = { "Blues", "Classic Rock", "Country", "Dance", "Disco",
			"Funk", "Grunge", "Hip-Hop", "Jazz", "Metal", "New Age", "Oldies", "Other", "Pop", "R&B",
			"Rap", "Reggae", "Rock", "Techno", "Industrial", "Alternative", "Ska", "Death Metal",
			"Pranks", "Soundtrack", "Euro-Techno", "Ambient", "Trip-Hop", "Vocal", "Jazz+Funk",
			"Fusion", "Trance", "Classical", "Instrumental", "Acid", "House", "Game", "Sound Clip",
			"Gospel", "Noise", "AlternRock", "Bass", "Soul", "Punk", "Space", "Meditative",
			"Instrumental Pop", "Instrumental Rock", "Ethnic", "Gothic", "Darkwave",
			"Techno-Industrial", "Electronic", "Pop-Folk", "Eurodance", "Dream", "Southern Rock",
			"Comedy", "Cult", "Gangsta", "Top 40", "Christian Rap", "Pop/Funk", "Jungle",
			"Native American", "Cabaret", "New Wave", "Psychadelic", "Rave", "Showtunes", "Trailer",
			"Lo-Fi", "Tribal", "Acid Punk", "Acid Jazz", "Polka", "Retro", "Musical", "Rock & Roll",
			"Hard Rock", "Folk", "Folk-Rock", "National Folk", "Swing", "Fast Fusion", "Bebob",
			"Latin", "Revival", "Celtic", "Bluegrass", "Avantgarde", "Gothic Rock",
			"Progressive Rock", "Psychedelic Rock", "Symphonic Rock", "Slow Rock", "Big Band",
			"Chorus", "Easy Listening", "Acoustic", "Humour", "Speech", "Chanson", "Opera",
			"Chamber Music", "Sonata", "Symphony", "Booty Bass", "Primus", "Porn Groove", "Satire",
			"Slow Jam", "Club", "Tango", "Samba", "Folklore", "Ballad", "Power Ballad",
			"Rhythmic Soul", "Freestyle", "Duet", "Punk Rock", "Drum Solo", "A capella",
			"Euro-House", "Dance Hall" };

	/** the larger text frames are not titles or names: they are skipped */
	private static final int MAX_TEXT_FRAME = 4096;

	/**
	 * Set only through setState, by the scan.
	 */
	private static boolean busy;
	private static boolean storageOk = true;
	private static boolean memoryOk = true;

	private MediaFileChecker() {
	}

	/** true while the library's scan runs */
	public static boolean isScanning() {
		return busy;
	}

	/** false when the last scan found no file system root that could be read */
	public static boolean isStorageOk() {
		return storageOk;
	}

	/** false when the last scan ran out of memory */
	public static boolean isMemoryOk() {
		return memoryOk;
	}

	static void setState(boolean busy, boolean storageOk, boolean memoryOk) {
		MediaFileChecker.busy = busy;
		MediaFileChecker.storageOk = storageOk;
		MediaFileChecker.memoryOk = memoryOk;
	}

	/** true when the file is missing or may not be read */
	public static boolean isRestricted(String path) {
		FileConnection fc = null;
		try {
			fc = (FileConnection) Connector.open("file://" + path, Connector.READ);
			// A file that is missing or cannot be read counts as restricted, as do the errors
			// below.
			return !fc.exists() || !fc.canRead();
		} catch (IOException e) {
			return true;
		} catch (SecurityException e) {
			return true;
		} finally {
			close(fc);
		}
	}

	/**
	 * Reads the song's tags: SongTag.TITLE -> the tag title, else the file name; ARTIST, ALBUM and
	 * GENRE only where the file has them.
	 */
	public static Hashtable readTags(SongFile song) {
		Hashtable tags = readFileTags(song);
		// So every song has a title.
		if (tags.get(SongTag.TITLE) == null) {
			tags.put(SongTag.TITLE, song.getFileName());
		}
		return tags;
	}

	/**
	 * The tags the file holds: its ID3v2 frames TIT2, TPE1, TALB, TCON, else its ID3v1 trailer.
	 * A WAV file has none. Marks the song invalid when its content is not of its kind.
	 */
	static Hashtable readFileTags(SongFile song) {
		Hashtable tags = new Hashtable();
		FileConnection fc = null;
		InputStream in = null;
		try {
			fc = (FileConnection) Connector.open("file://" + song.getPath(), Connector.READ);
			// Needed to find the ID3v1 trailer at the end.
			long size = fc.fileSize();
			in = fc.openInputStream();
			// 12 bytes hold the WAV marks at 0 and 8, and the 10-byte ID3v2 header with two bytes
			// of the first frame.
			byte[] head = new byte[12];
			int n = readFully(in, head, 0, head.length);
			if (song.getPath().toLowerCase().endsWith(".wav")) {
				// A WAV file is invalid when shorter than 12 bytes or without both marks.
				song.setInvalid(n < 12 || !isText(head, 0, "RIFF") || !isText(head, 8, "WAVE"));
				return tags;
			}
			// Other files are invalid only when empty.
			song.setInvalid(size == 0);
			if (n >= 10 && isText(head, 0, "ID3")) {
				readId3v2(in, head, tags);
			}
			if (tags.isEmpty() && size >= 128) {
				// A stream cannot go back, so a new one is opened to reach the last 128 bytes.
				in.close();
				in = fc.openInputStream();
				// E.g. a 5000-byte file skips 4872 bytes.
				skipFully(in, size - 128);
				byte[] trailer = new byte[128];
				if (readFully(in, trailer, 0, 128) == 128 && isText(trailer, 0, "TAG")) {
					readId3v1(trailer, tags);
				}
			}
		} catch (IOException e) {
			// a file that cannot be read has no tags
		} catch (SecurityException e) {
			// nor has a file that may not be read
		} finally {
			close(in);
			close(fc);
		}
		return tags;
	}

	/** reads the ID3v2 frames that follow the 10-byte header in head */
	private static void readId3v2(InputStream in, byte[] head, Hashtable tags) throws IOException {
		// The major version: 2, 3 or 4.
		int version = head[3];
		int flags = head[5];
		// The tag's size after its 10-byte header, e.g. bytes 00 00 02 01 give 257.
		int remaining = syncSafe(head, 6, 4);
		// Whole-tag unsynchronisation only before v2.4; v2.4 marks it frame by frame.
		boolean tagUnsync = (flags & 0x80) != 0 && version < 4;
		// two bytes of the first frame were read with the header
		byte[] pending = new byte[] { head[10], head[11] };
		int pendingLen = 2;
		// A v2.2 frame header is a 3-byte id and a 3-byte size.
		int headerLen = version == 2 ? 6 : 10;
		byte[] frame = new byte[headerLen];
		if ((flags & 0x40) != 0 && version >= 3) {
			// the extended header: its size excludes itself in v2.3, includes itself in v2.4
			byte[] ext = new byte[4];
			System.arraycopy(pending, 0, ext, 0, 2);
			if (readFully(in, ext, 2, 2) < 2) return;
			// Minus 4 makes extSize in both versions the bytes after the 4 just read.
			int extSize = version == 3 ? bigEndian(ext, 0, 4) : syncSafe(ext, 0, 4) - 4;
			skipFully(in, extSize);
			remaining -= 4 + extSize;
			// The two bytes read with the header were part of the extended header.
			pendingLen = 0;
		}
		while (remaining >= headerLen) {
			System.arraycopy(pending, 0, frame, 0, pendingLen);
			if (readFully(in, frame, pendingLen, headerLen - pendingLen) < headerLen - pendingLen) return;
			pendingLen = 0;
			remaining -= headerLen;
			if (frame[0] == 0) return; // padding
			String id;
			int size;
			int frameFlags = 0;
			if (version == 2) {
				id = frameId22(new String(frame, 0, 3));
				size = bigEndian(frame, 3, 3);
			} else {
				id = new String(frame, 0, 4);
				size = version == 4 ? syncSafe(frame, 4, 4) : bigEndian(frame, 4, 4);
				frameFlags = frame[9];
			}
			// A frame that claims more than the tag holds ends the reading.
			if (size <= 0 || size > remaining) return;
			remaining -= size;
			// Only the first frame of each id is kept.
			boolean wanted = (SongTag.TITLE.equals(id) || SongTag.ARTIST.equals(id)
					|| SongTag.ALBUM.equals(id) || SongTag.GENRE.equals(id)) && tags.get(id) == null;
			// compressed or encrypted frames are not read
			boolean readable = version == 4 ? (frameFlags & 0x0C) == 0 : (frameFlags & 0xC0) == 0;
			// v2.2 frames have no flags and are always readable. Frames over 4096 bytes are
			// skipped.
			if (!wanted || !readable || size > MAX_TEXT_FRAME) {
				skipFully(in, size);
				continue;
			}
			byte[] data = new byte[size];
			if (readFully(in, data, 0, size) < size) return;
			int offset = 0;
			if (version == 3 && (frameFlags & 0x20) != 0) offset = 1; // group id
			if (version == 4 && (frameFlags & 0x01) != 0) offset = 4; // data length indicator
			if (tagUnsync || (version == 4 && (frameFlags & 0x02) != 0)) {
				// Drops the bytes before offset too, so the text starts at 0.
				data = removeUnsync(data, offset);
				offset = 0;
			}
			String value = decodeText(data, offset, data.length - offset);
			// A genre number out of the table gives null, and no genre is stored.
			if (value != null && SongTag.GENRE.equals(id)) value = genreName(value);
			if (value != null) tags.put(id, value);
		}
	}

	/** reads the 128-byte ID3v1 trailer */
	private static void readId3v1(byte[] b, Hashtable tags) {
		// After "TAG": title 3-32, artist 33-62, album 63-92; the genre byte is the last.
		putLatin(tags, SongTag.TITLE, b, 3, 30);
		putLatin(tags, SongTag.ARTIST, b, 33, 30);
		putLatin(tags, SongTag.ALBUM, b, 63, 30);
		// Masked so a byte like 0xFF gives 255, past the table, and no genre.
		int genre = b[127] & 0xFF;
		if (genre < GENRES.length) tags.put(SongTag.GENRE, GENRES[genre]);
	}

	private static void putLatin(Hashtable tags, String key, byte[] b, int offset, int length) {
		String value = latin(b, offset, length);
		if (value != null) tags.put(key, value);
	}

	/** the ID3v2.4 id of an ID3v2.2 frame */
	private static String frameId22(String id) {
		if ("TT2".equals(id)) return SongTag.TITLE;
		if ("TP1".equals(id)) return SongTag.ARTIST;
		if ("TAL".equals(id)) return SongTag.ALBUM;
		if ("TCO".equals(id)) return SongTag.GENRE;
		// Other v2.2 ids pass unchanged and never match a wanted id.
		return id;
	}

	/** a TCON value: "(13)", "13" or "(13)Pop" name the ID3v1 genre 13, unless a name follows */
	private static String genreName(String value) {
		String number = value;
		// E.g. "(13)" gives "Pop", "(13)Pop" gives "Pop", and "(RX)" is kept as it is.
		if (value.startsWith("(")) {
			int close = value.indexOf(')');
			// No ')': kept as it is.
			if (close < 0) return value;
			if (close + 1 < value.length()) return value.substring(close + 1).trim();
			number = value.substring(1, close);
		}
		try {
			int genre = Integer.parseInt(number);
			return genre >= 0 && genre < GENRES.length ? GENRES[genre] : null;
		} catch (NumberFormatException e) {
			return value;
		}
	}

	/** a text frame's first string in its encoding: 0 ISO-8859-1, 1 UTF-16 with BOM, 2 UTF-16BE, 3 UTF-8 */
	private static String decodeText(byte[] b, int offset, int length) {
		// The encoding byte and at least one byte of text are needed.
		if (length < 2) return null;
		int encoding = b[offset];
		offset++;
		length--;
		if (encoding == 1 || encoding == 2) {
			boolean bigEndian = encoding == 2;
			// A byte-order mark FF FE or FE FF wins over the encoding byte.
			if (length >= 2 && (b[offset] & 0xFF) == 0xFF && (b[offset + 1] & 0xFF) == 0xFE) {
				bigEndian = false;
				offset += 2;
				length -= 2;
			} else if (length >= 2 && (b[offset] & 0xFF) == 0xFE && (b[offset + 1] & 0xFF) == 0xFF) {
				bigEndian = true;
				offset += 2;
				length -= 2;
			}
			StringBuffer text = new StringBuffer();
			// Stops at 00 00; an odd last byte is dropped. E.g. 00 41 big-endian gives 'A'.
			for (int i = 0; i + 1 < length; i += 2) {
				int hi = b[offset + i + (bigEndian ? 0 : 1)] & 0xFF;
				int lo = b[offset + i + (bigEndian ? 1 : 0)] & 0xFF;
				if (hi == 0 && lo == 0) break;
				text.append((char) ((hi << 8) | lo));
			}
			return trimmed(text.toString());
		}
		if (encoding == 3) {
			// UTF-8 text ends at the first zero byte.
			int end = offset;
			while (end < offset + length && b[end] != 0) end++;
			try {
				return trimmed(new String(b, offset, end - offset, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				return latin(b, offset, end - offset);
			}
		}
		// Encoding 0 and unknown encodings are read as ISO-8859-1.
		return latin(b, offset, length);
	}

	/** ISO-8859-1 text up to the first zero byte */
	private static String latin(byte[] b, int offset, int length) {
		StringBuffer text = new StringBuffer();
		for (int i = offset; i < offset + length && b[i] != 0; i++) {
			// Masked so bytes above 0x7F give U+0080 to U+00FF.
			text.append((char) (b[i] & 0xFF));
		}
		return trimmed(text.toString());
	}

	private static String trimmed(String text) {
		text = text.trim();
		// Blank text gives null, so callers store no tag.
		return text.length() > 0 ? text : null;
	}

	/** undoes the unsynchronisation: each 0xFF 0x00 becomes 0xFF */
	private static byte[] removeUnsync(byte[] data, int offset) {
		byte[] out = new byte[data.length - offset];
		int n = 0;
		for (int i = offset; i < data.length; i++) {
			out[n++] = data[i];
			// E.g. FF 00 E0 becomes FF E0; a last FF stays.
			if ((data[i] & 0xFF) == 0xFF && i + 1 < data.length && data[i + 1] == 0) i++;
		}
		byte[] result = new byte[n];
		System.arraycopy(out, 0, result, 0, n);
		return result;
	}

	private static int syncSafe(byte[] b, int offset, int length) {
		int value = 0;
		// Seven bits a byte, the top bit dropped: 00 00 02 01 gives 2 * 128 + 1 = 257.
		for (int i = offset; i < offset + length; i++) value = (value << 7) | (b[i] & 0x7F);
		return value;
	}

	private static int bigEndian(byte[] b, int offset, int length) {
		int value = 0;
		// E.g. 00 01 00 gives 256.
		for (int i = offset; i < offset + length; i++) value = (value << 8) | (b[i] & 0xFF);
		return value;
	}

	private static boolean isText(byte[] b, int offset, String text) {
		for (int i = 0; i < text.length(); i++) {
			// Byte against char, so only ASCII marks match.
			if (b[offset + i] != text.charAt(i)) return false;
		}
		return true;
	}

	/** reads up to length bytes; returns how many were read */
	private static int readFully(InputStream in, byte[] b, int offset, int length) throws IOException {
		int done = 0;
		while (done < length) {
			int n = in.read(b, offset + done, length - done);
			// Short at the end of the stream; callers compare the result with length.
			if (n < 0) break;
			done += n;
		}
		return done;
	}

	private static void skipFully(InputStream in, long count) throws IOException {
		while (count > 0) {
			long n = in.skip(count);
			// skip may return 0 before the end; reading one byte tells the end apart.
			if (n <= 0) {
				if (in.read() < 0) return;
				n = 1;
			}
			count -= n;
		}
	}

	static void close(javax.microedition.io.Connection connection) {
		try {
			if (connection != null) connection.close();
		} catch (IOException e) {
			// already closed
		}
	}

	static void close(InputStream in) {
		try {
			if (in != null) in.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
