/*
 * Stand-in for the phone's media provider (MediaStore), which Robolectric does not have. It answers
 * queries on MediaStore.Video.Media.EXTERNAL_CONTENT_URI from the video files found, at the time of
 * each query, under one folder (and its subfolders), so files added or deleted there show at once.
 * Register it under MediaStore.AUTHORITY, e.g.
 * ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(folder)).
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaProvider extends ContentProvider {

    private static final Map<String, String> VIDEO_TYPES = new HashMap<>();

    static {
        VIDEO_TYPES.put("mp4", "video/mp4");
        VIDEO_TYPES.put("m4v", "video/mp4");
        VIDEO_TYPES.put("3gp", "video/3gpp");
        VIDEO_TYPES.put("mkv", "video/x-matroska");
        VIDEO_TYPES.put("webm", "video/webm");
        VIDEO_TYPES.put("avi", "video/avi");
        VIDEO_TYPES.put("mov", "video/quicktime");
        VIDEO_TYPES.put("flv", "video/x-flv");
        VIDEO_TYPES.put("ts", "video/mp2ts");
        VIDEO_TYPES.put("wmv", "video/x-ms-wmv");
    }

    /**
     * Every column this stand-in knows, in the order a query without a projection returns them.
     */
    private static final String[] ALL_COLUMNS = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.ALBUM,
            MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DESCRIPTION,
            MediaStore.Video.Media.IS_PRIVATE, MediaStore.Video.Media.TAGS,
            MediaStore.Video.Media.CATEGORY, MediaStore.Video.Media.LANGUAGE,
            MediaStore.Video.Media.LATITUDE, MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.MINI_THUMB_MAGIC,
            MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.BOOKMARK};

    private final File folder;

    /**
     * Lists the videos under folder.
     */
    public MediaProvider(File folder) {
        this.folder = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Rows for the video files under the folder, ordered by display name; the projection picks the
     * columns (null for all). Selection and sort order are not supported and are ignored. Any other
     * uri gives null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            return null;
        }
        // A projection column this stub doesn't know comes back as null values, whereas the
        // platform's provider rejects unknown columns with an exception.
        String[] columns = projection != null ? projection : ALL_COLUMNS;
        List<File> videos = new ArrayList<>();
        collectVideos(folder, videos);
        videos.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        // The cursor gets no notification uri, so content observers hear nothing when files
        // change, unlike the platform's provider, which notifies them.
        MatrixCursor cursor = new MatrixCursor(columns, videos.size());
        for (File video : videos) {
            Map<String, Object> row = describe(video);
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static void collectVideos(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectVideos(file, out);
            } else if (mimeType(file) != null) {
                out.add(file);
            }
        }
    }

    private static String mimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : VIDEO_TYPES.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /**
     * The row of one file. The id comes from the path, so it stays the same while other files come
     * and go. Duration and resolution are read from an MP4/3GP/MOV header when there is one.
     */
    private static Map<String, Object> describe(File file) {
        String path = file.getAbsolutePath();
        String name = file.getName();
        File parent = file.getParentFile();
        long modifiedMs = file.lastModified();
        long[] header = readMp4Header(file);

        Map<String, Object> row = new HashMap<>();
        // The id is a hash of the path and is fixed for that path, whereas the platform's provider
        // hands out row ids in insertion order.
        row.put(MediaStore.Video.Media._ID, path.hashCode() & 0x7fffffff);
        row.put(MediaStore.Video.Media.DATA, path);
        row.put(MediaStore.Video.Media.SIZE, file.length());
        row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Video.Media.TITLE, name.substring(0, name.lastIndexOf('.')));
        // Both dates are the file's modification time in seconds; the platform records DATE_ADDED
        // as the time the file entered its database.
        row.put(MediaStore.Video.Media.DATE_ADDED, modifiedMs / 1000);
        row.put(MediaStore.Video.Media.DATE_MODIFIED, modifiedMs / 1000);
        row.put(MediaStore.Video.Media.MIME_TYPE, mimeType(file));
        // Only MP4, 3GP and MOV headers are parsed, so files in other containers get null duration
        // and resolution here, while the platform's scanner reads them from media metadata for
        // formats it can parse.
        row.put(MediaStore.Video.Media.DURATION, header == null ? null : header[0]);
        row.put(MediaStore.Video.Media.RESOLUTION, header == null || header[1] == 0 ? null : header[1] + "x" + header[2]);
        row.put(MediaStore.Video.Media.IS_PRIVATE, 0);
        row.put(MediaStore.Video.Media.DATE_TAKEN, modifiedMs);
        if (parent != null) {
            row.put(MediaStore.Video.Media.BUCKET_ID, String.valueOf(parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
            row.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, parent.getName());
        }
        return row;
    }

    /**
     * {duration ms, width, height} from the moov box (mvhd, and the first tkhd with a size), or null
     * when the file is not an ISO media file.
     */
    private static long[] readMp4Header(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long[] moov = findBox(in, 0, in.length(), "moov");
            if (moov == null) {
                return null;
            }
            long[] result = new long[3];
            long[] mvhd = findBox(in, moov[0], moov[1], "mvhd");
            if (mvhd == null) {
                return null;
            }
            in.seek(mvhd[0]);
            int version = in.readUnsignedByte();
            in.skipBytes(3 + (version == 1 ? 16 : 8));
            long timescale = in.readInt() & 0xffffffffL;
            long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
            result[0] = timescale == 0 ? 0 : duration * 1000 / timescale;
            long pos = moov[0];
            long[] trak;
            while ((trak = findBox(in, pos, moov[1], "trak")) != null) {
                long[] tkhd = findBox(in, trak[0], trak[1], "tkhd");
                if (tkhd != null && tkhd[1] - tkhd[0] >= 8) {
                    in.seek(tkhd[1] - 8);
                    long width = (in.readInt() & 0xffffffffL) >> 16;
                    long height = (in.readInt() & 0xffffffffL) >> 16;
                    if (width > 0) {
                        result[1] = width;
                        result[2] = height;
                        break;
                    }
                }
                pos = trak[1];
            }
            return result;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * {content start, end} of the first box of the type between start and end, or null.
     */
    private static long[] findBox(RandomAccessFile in, long start, long end, String type) throws IOException {
        long pos = start;
        byte[] name = new byte[4];
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            in.readFully(name);
            int headerSize = 8;
            if (size == 1) {
                size = in.readLong();
                headerSize = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < headerSize || pos + size > end) {
                return null;
            }
            if (Arrays.equals(name, type.getBytes("US-ASCII"))) {
                return new long[]{pos + headerSize, pos + size};
            }
            pos += size;
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri) ? MediaStore.Video.Media.CONTENT_TYPE : null;
    }

    /**
     * The list follows the folder; rows are not inserted, changed or removed through the provider.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
