/*
 * Tracks which article URLs were visited, blocked or flagged, keeping recent ones in memory and
 * persisting state as Realm UrlRecord rows looked up by url. refresh loads every record published
 * after a cutoff into three lists; lookups answer from those lists and reach the database only for
 * articles dated at or before the cutoff. Each write opens a Realm, changes or creates the record
 * inside a transaction, mirrors the change into the matching list and then notifies listeners.
 * Until refresh runs the lists are null, so list updates are skipped and isVisited answers false.
 */
package unnamed;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class SentNotificationStore {

    /**
     * Set once by getInstance and reused after that.
     */
    public static SentNotificationStore instance;
    /**
     * Null until refresh; then visitedUrls holds every record published after the cutoff, while
     * blockedUrls and flaggedUrls hold only those whose flag is true. Entries may repeat.
     */
    public ArrayList <String> visitedUrls;
    public ArrayList <String> blockedUrls;
    public ArrayList <String> flaggedUrls;

    /**
     * Only moves earlier through refresh; articles dated at or before it are checked in the
     * database, newer ones only in the lists.
     */
    public Date pubDateCutoff;
    /**
     * The list is iterated directly, so a listener must not add or remove listeners inside its
     * callback.
     */
    public ArrayList<UrlListener> listeners = new ArrayList<UrlListener>();

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static SentNotificationStore getInstance(){
    	if (instance == null) instance = new SentNotificationStore();
    	return instance;
    }

    public void addListener(UrlListener listener) {
    	this.listeners.add(listener);
    }

    public void removeListener(UrlListener listener) {
    	this.listeners.remove(listener);
    }

	/**
	 * Requires refresh to have run, since visitedUrls is used without a null check; removes one
	 * matching entry and notifies no listeners.
	 */
	public void removeVisited(UrlRecord record) {
		this.visitedUrls.remove(record.getUrl());
		record.deleteRecord();
	}

	/**
	 * Builds a record that is not yet stored; callers copy it into Realm inside their own
	 * transaction. A missing pubDate becomes the current time, and the title is stored through
	 * toString.
	 */
	public UrlRecord createEntry(NotificationPayload vo) {
		UrlRecord newObj = new UrlRecord();
		newObj.setTitle(vo.title != null? vo.title.toString(): null);
		newObj.setPubDate(vo.pubDate != null? vo.pubDate: new Date());
		newObj.setSource( vo.newsFeed);
		newObj.setDescription( vo.description);
		newObj.setUrl( vo.url);
		newObj.setImageUrl( vo.imageUrl);
		newObj.setMlink( vo.mobileLink);
		return newObj;
	}

	/**
	 * Answers from memory only, with no database fallback, unlike isFlagged and isBlocked.
	 */
	public boolean isVisited(String url) {
		if (this.visitedUrls != null) {
			return this.visitedUrls.contains(url);
		} else {
			return false;
		}
	}

	/**
	 * A list hit answers true at once. Otherwise, for a timestamp at or before pubDateCutoff, the
	 * stored record decides; newer articles were all loaded by refresh, so a miss there means not
	 * flagged. A null timestamp or cutoff skips the database.
	 */
	public boolean isFlagged(String url, Date timestamp) {
		boolean isFlagged = false;
		if ((this.flaggedUrls != null) && this.flaggedUrls.contains(url)) {
			isFlagged = true;
		} else {
			// If the requesting article has a timestamp not after the cutoff and the url was not in the list, look it up in the db
			if ((this.pubDateCutoff != null) && (timestamp != null) && (this.pubDateCutoff.compareTo(timestamp) >= 0) ) {
		        Realm realm = UrlRecord.getRealm();
		        if (realm != null) {
		        	UrlRecord u = realm.where(UrlRecord.class).equalTo("url", url).findFirst();
		        	// A record with no flag value leaves the result false.
		        	if ((u != null) && (u.getFlagged() != null)) {
		        		isFlagged = u.getFlagged();
		        	}
		        	realm.close();
		        }
			}
		}
		return isFlagged;
	}

	/**
	 * Same lookup as isFlagged, applied to the blocked mark.
	 */
	public boolean isBlocked(String url, Date timestamp) {
		boolean isBlocked = false;
		if ((this.blockedUrls != null) && this.blockedUrls.contains(url)) {
			isBlocked = true;
		} else {
			// If the requesting article has a timestamp not after the cutoff and the url was not in the list, look it up in the db
			if ((this.pubDateCutoff != null) && (timestamp != null) && (this.pubDateCutoff.compareTo(timestamp) >= 0) ) {
		        Realm realm = UrlRecord.getRealm();
		        if (realm != null) {
		        	UrlRecord u = realm.where(UrlRecord.class).equalTo("url", url).findFirst();
		        	if ((u != null) && (u.getBlocked() != null)) {
		        		isBlocked = u.getBlocked();
		        	}
		        	realm.close();
		        }
			}
		}
		return isBlocked;
	}

	/**
	 * A null url, as sent by refresh, means all three lists were reloaded.
	 */
	public final void notifyListeners(String url) {
		if (this.listeners != null) {
			Iterator iter = this.listeners.iterator();
			while (iter.hasNext()) {
				((UrlListener) iter.next()).onUrlChanged(url);
			}
		}
	}

	public interface UrlListener {
		void onUrlChanged(String url);
	}

	/**
	 * Changes only an existing record: without one the transaction is cancelled, yet the list
	 * update and notification below still run. A null Realm skips the database entirely.
	 */
	public void setFlagged(String url, Boolean value) {
    	Realm realm = UrlRecord.getRealm();
    	if (realm != null) {
    		UrlRecord u = realm.where(UrlRecord.class).equalTo("url", url).findFirst();
    		try {
    			realm.beginTransaction();
        		if (u != null) {
        			u.setFlagged(value);
        			Date now = new Date();
        			u.setUpdatedAt(now);
        			u.setFlaggedAt(now);
        			realm.commitTransaction();
        		} else {
        			realm.cancelTransaction();
        		}
        		realm.close();
    		} catch (IllegalAccessError err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "error writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return;
    		} catch (IllegalStateException err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "exception writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return;
    		}
    	}
		if (this.flaggedUrls != null) {
			// Only a true value adds the url; false or null removes one occurrence.
			if (Boolean.TRUE == value) {
				this.flaggedUrls.add(url);
			} else {
				this.flaggedUrls. remove(url);
			}
		}
		notifyListeners(url);
	}

	/**
	 * Unlike setFlagged, a missing record is created from the payload. Returns true only when a
	 * caught Realm failure stopped the write, and false otherwise, including when no Realm was
	 * available.
	 */
	public boolean updateFlag(NotificationPayload vo, Boolean value) {
    	Realm realm = UrlRecord.getRealm();
    	if (realm != null) {
    		UrlRecord u = realm.where(UrlRecord.class).equalTo("url", vo.url).findFirst();
    		try {
    			realm.beginTransaction();
        		if (u != null) {
        			u.setFlagged(value);
        			Date now = new Date();
        			u.setUpdatedAt(now);
        			u.setFlaggedAt(now);
        		} else {
    				UrlRecord newObj = createEntry(vo);
    				newObj.setFlagged(value);
        			Date now = new Date();
        			newObj.setUpdatedAt( now);
        			newObj.setFlaggedAt(now);
    				realm.copyToRealm(newObj);
        		}
        		realm.commitTransaction();
        		realm.close();
    		} catch (IllegalAccessError err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "error writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return true;
    		} catch (IllegalStateException err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "exception writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return true;
    		}
    	}
		if (this.flaggedUrls != null) {
			if (Boolean.TRUE == value) {
				this.flaggedUrls.add(vo.url);
			} else {
				this.flaggedUrls. remove(vo.url);
			}
		}
		notifyListeners(vo.url);
		return false;
	}

	/**
	 * Stamps updatedAt on an existing record or stores a new one; the url is added to visitedUrls
	 * again even when already present.
	 */
	public void markVisited(NotificationPayload vo) {
    	Realm realm = UrlRecord.getRealm();
    	if (realm != null) {
    		UrlRecord u = realm.where(UrlRecord.class).equalTo("url", vo.url).findFirst();
    		try {
    			realm.beginTransaction();
        		if (u != null) {
        			u.setUpdatedAt(new Date());
        		} else {
    				UrlRecord newObj = createEntry(vo);
    				newObj.setUpdatedAt(new Date());
    				realm.copyToRealm(newObj);
        		}
        		realm.commitTransaction();
        		realm.close();
    		} catch (IllegalAccessError err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "error writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return;
    		} catch (IllegalStateException err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "exception writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return;
    		}
    	}
		if (this.visitedUrls != null) {
			this.visitedUrls.add(vo.url);
		}
		notifyListeners(vo.url);
	}

	/**
	 * Same flow as setFlagged, applied to the blocked mark and blockedUrls.
	 */
	public void setBlocked(String url, Boolean value) {
    	Realm realm = UrlRecord.getRealm();
    	if (realm != null) {
    		UrlRecord u = realm.where(UrlRecord.class).equalTo("url", url).findFirst();
    		try {
    			realm.beginTransaction();
        		if (u != null) {
        			u.setBlocked(value);
 					Date now = new Date();
 					u.setUpdatedAt(now);
 					u.setBlockedAt(now);
        			realm.commitTransaction();
        		} else {
        			realm.cancelTransaction();
        		}
        		realm.close();
    		} catch (IllegalAccessError err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "error writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return;
    		} catch (IllegalStateException err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "exception writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return;
    		}
    	}
		if (this.blockedUrls != null) {
			if (Boolean.TRUE == value) {
				this.blockedUrls.add(url);
			} else {
				this.blockedUrls. remove(url);
			}
		}
		notifyListeners(url);
	}


	/**
	 * Same flow and return values as updateFlag, applied to the blocked mark; true means the write
	 * failed.
	 */
	public boolean updateBlocked(NotificationPayload vo, Boolean value) {
    	Realm realm = UrlRecord.getRealm();
    	if (realm != null) {
    		UrlRecord u = realm.where(UrlRecord.class).equalTo("url", vo.url).findFirst();
    		try {
    			realm.beginTransaction();
        		if (u != null) {
        			u.setBlocked(value);
         			Date now = new Date();
         			u.setUpdatedAt(now);
         			u.setBlockedAt(now);
        		} else {
    				UrlRecord newObj = createEntry(vo);
    				newObj.setBlocked(value);
         			Date now = new Date();
         			newObj.setUpdatedAt(now);
         			newObj.setBlockedAt(now);
    				realm.copyToRealm(newObj);
        		}
        		realm.commitTransaction();
        		realm.close();
    		} catch (IllegalAccessError err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "error writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return true;
    		} catch (IllegalStateException err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "exception writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return true;
    		}
    	}
		if (this.blockedUrls != null) {
			if (Boolean.TRUE == value) {
				this.blockedUrls.add(vo.url);
			} else {
				this.blockedUrls. remove(vo.url);
			}
		}
		notifyListeners(vo.url);
		return false;
	}

	/**
	 * Stars or unstars the article, creating its record from the payload when it is missing. The
	 * star time is kept either way, so the favorites page still lists an article unstarred within
	 * the last two hours. Returns false only when the database write threw, in which case the
	 * listeners are not told.
	 */
	public boolean markFavorite(NotificationPayload vo, boolean value) {
    	Realm realm = UrlRecord.getRealm();
    	if (realm != null) {
    		UrlRecord u = realm.where(UrlRecord.class).equalTo("url", vo.url).findFirst();
    		try {
    			realm.beginTransaction();
        		if (u == null) {
    				u = createEntry(vo);
    				realm.copyToRealm(u);
        		}
        		u.setIsStarred(value);
        		Date now = new Date();
        		u.setUpdatedAt(now);
        		u.setLastStarred(now);
        		realm.commitTransaction();
        		realm.close();
    		} catch (IllegalAccessError err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "error writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return false;
    		} catch (IllegalStateException err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "exception writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return false;
    		}
    	}
		notifyListeners(vo.url);
		return true;
	}

	/**
	 * Same contract as markFavorite, applied to the read-later mark.
	 */
	public boolean markReadLater(NotificationPayload vo, boolean value) {
    	Realm realm = UrlRecord.getRealm();
    	if (realm != null) {
    		UrlRecord u = realm.where(UrlRecord.class).equalTo("url", vo.url).findFirst();
    		try {
    			realm.beginTransaction();
        		if (u == null) {
    				u = createEntry(vo);
    				realm.copyToRealm(u);
        		}
        		u.setRead(value);
        		u.setUpdatedAt(new Date());
        		realm.commitTransaction();
        		realm.close();
    		} catch (IllegalAccessError err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "error writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return false;
    		} catch (IllegalStateException err) {
    			realm.cancelTransaction();
    			realm.close();
    			Logger.error(" DB ERROR", "exception writing to db", err);
        		AppServices.logCrashMessage("Realm error catched");
        		AppServices.recordException(err);
        		return false;
    		}
    	}
		notifyListeners(vo.url);
		return true;
	}

	/**
	 * Runs only on the first call or when cutoff is earlier than the current one; an equal or
	 * later cutoff is ignored. The three lists are rebuilt from the database alone.
	 */
	public void refresh( Date cutoff) {
		if ((this.pubDateCutoff == null) || (this.pubDateCutoff.after(cutoff))) {
			this.pubDateCutoff = cutoff;
			this.visitedUrls = new ArrayList<String>();
			this.blockedUrls = new ArrayList<String>();
			this.flaggedUrls = new ArrayList<String>();
	        Realm realm = UrlRecord.getRealm();
	        if (realm != null) {
	        	// Every record newer than the cutoff counts as visited; the query filters on the
	        	// PubDate field.
	        	for (UrlRecord u : realm.where(UrlRecord.class).greaterThan("PubDate", this.pubDateCutoff ).findAll()) {
	        		this.visitedUrls.add(u.getUrl());
	        		if ((u.getBlocked() != null) && (u.getBlocked() == true)) {
	        			this.blockedUrls.add(u.getUrl());
	        		}
	        		if ((u.getFlagged() != null) && (u.getFlagged() == true)) {
	        			this.flaggedUrls.add(u.getUrl());
	        		}
	        	}
	        	realm.close();
	        }
	        // Listeners are notified even when no Realm was available and the lists stayed empty.
	        notifyListeners(null);
		}
	}
}
