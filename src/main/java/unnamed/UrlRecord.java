/*
 * A stored article, with one getter and setter pair per field, and a way to reach the database
 * these records live in. getRealm blocks until AdConfigManager reports that the database setup has
 * finished. It then returns the default Realm instance, or null when no default instance can be
 * opened, so every caller must check for null. deleteRecord borrows an instance from getRealm,
 * deletes this record through it and closes that instance again. It relies on the caller's
 * transaction already being open.
 */
package unnamed;

import io.realm.Realm;

import java.io.Serializable;
import java.util.Date;

/**
 * A stored article, keyed by url: the ones opened, flagged, blocked, starred or kept to read later.
 * Field names are the ones the queries name.
 */
public class UrlRecord implements Serializable {

    /**
     * Fixes the serialized form's version, so a stored copy still reads back after edits that keep
     * the field set compatible.
     */
    private static final long serialVersionUID = 1L;

    private String url;
    private String title;
    private String description;
    private String source;
    private String imageUrl;
    private String mlink;
    private Date PubDate;
    private Date updatedAt;
    /**
     * The flag fields are Boolean wrappers, so they stay null until set. Unboxing an unset one, as
     * in assertTrue(record.getRead()), throws NullPointerException instead of reading as false.
     */
    private Boolean flagged;
    private Date flaggedAt;
    private Boolean blocked;
    private Date blockedAt;
    private Boolean isStarred;
    private Date lastStarred;
    private Boolean read;

    /**
     * Waits for the database set up at app start; null when it could not be opened.
     */
    public static Realm getRealm() {
        // Runs before the lookup, so no caller reaches the default instance while the app's start
        // is still setting the database up.
        AdConfigManager.getInstance().waitRealmInit();
        try {
            return Realm.getDefaultInstance();
        } catch (IllegalStateException e) {
            Logger.error(" DB ERROR", "no database", e);
            return null;
        }
    }

    /**
     * Must run inside a transaction, like every other write.
     */
    public void deleteRecord() {
        Realm realm = getRealm();
        // With no database the call does nothing, and the record stays stored.
        if (realm != null) {
            realm.delete(this);
            // Closes the instance opened above; the caller's own instance and its transaction are
            // left to the caller.
            realm.close();
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMlink() {
        return mlink;
    }

    public void setMlink(String mlink) {
        this.mlink = mlink;
    }

    public Date getPubDate() {
        return PubDate;
    }

    public void setPubDate(Date pubDate) {
        this.PubDate = pubDate;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Boolean getFlagged() {
        return flagged;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    public void setFlaggedAt(Date flaggedAt) {
        this.flaggedAt = flaggedAt;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public void setBlockedAt(Date blockedAt) {
        this.blockedAt = blockedAt;
    }

    public Boolean getIsStarred() {
        return isStarred;
    }

    public void setIsStarred(Boolean isStarred) {
        this.isStarred = isStarred;
    }

    public Date getLastStarred() {
        return lastStarred;
    }

    public void setLastStarred(Date lastStarred) {
        this.lastStarred = lastStarred;
    }

    /**
     * Null when read-later was never set on this record; false only once it has been cleared.
     */
    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }
}
