/*
 * A mutable record with one private field and one getter/setter pair for each MediaStore video
 * column, plus the check flag. Gson writes every non-transient field, check included, into the
 * stored JSON lists and reads them back by field name. Renaming a field therefore drops that value
 * from lists saved before the rename.
 */
package com.brinevo.orangevideo.bean.response;

/**
 * One video from MediaStore's Video.Media table, as LocalFragment reads it, plus the check flag of
 * edit mode. Lists of it are stored as JSON (Gson) under "local_video", "local_delete" and
 * "local_reset" and matched by id.
 */
public class LocalVideoBean {
    /**
     * Holds the row's _ID; the class overrides neither equals nor hashCode, so two instances for
     * the same video match only by comparing getId.
     */
    private int id;
    /**
     * Mirrors the _DATA column, the file's path.
     */
    private String data;
    /**
     * MediaStore's SIZE column counts bytes.
     */
    private long size;
    private String displayName;
    private String title;
    /**
     * MediaStore keeps DATE_ADDED and DATE_MODIFIED in seconds since the epoch, while DATE_TAKEN,
     * held in dateTaken, is in milliseconds.
     */
    private long dateAdded;
    private long dateModified;
    private String mimeType;
    /**
     * MediaStore's DURATION column is in milliseconds.
     */
    private int duration;
    private String artist;
    private String album;
    private String resolution;
    private String description;
    /**
     * An int flag, matching the integer IS_PRIVATE column, not a boolean.
     */
    private int isPrivate;
    private String tags;
    private String category;
    /**
     * Unset coordinates stay 0.0 and cannot be told apart from a real position at 0, 0.
     */
    private double latitude;
    private double longitude;
    private long dateTaken;
    private int miniThumbMagic;
    /**
     * bucketId and bucketDisplayName identify the folder that holds the file.
     */
    private String bucketId;
    private String bucketDisplayName;
    private int bookmark;
    /**
     * Not a MediaStore column; it starts false, and because Gson serialises it, a stored list
     * keeps each item's checked state.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public int getMiniThumbMagic() {
        return miniThumbMagic;
    }

    public void setMiniThumbMagic(int miniThumbMagic) {
        this.miniThumbMagic = miniThumbMagic;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
