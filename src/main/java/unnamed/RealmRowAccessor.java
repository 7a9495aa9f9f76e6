/*
 * Declares row-level access to a Realm table. Callers turn a column name into a long index with
 * getColumnIndex, then pass that index to typed getters and setters, null checks, or the list and
 * backlink accessors. getTable and getRowIndex locate the row, and isValid reports its validity.
 * The interface declares no setters for blobs, numbers or floats.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.Table;

import java.util.Date;

public interface RealmRowAccessor {
    String[] getColumnNames();

    long getColumnIndex(String columnName);

    RealmFieldType getColumnType(long columnIndex);

    Table getTable();

    long getRowIndex();

    boolean isValid();

    boolean getBoolean(long columnIndex);

    byte[] getBlob(long columnIndex);

    Date getDate(long columnIndex);

    double getDouble(long columnIndex);

    float getFloat(long columnIndex);

    long getLong(long columnIndex);

    String getString(long columnIndex);

    boolean isDefined(long columnIndex);

    boolean isNull(long columnIndex);

    void setBoolean(long columnIndex, boolean value);

    void setDate(long columnIndex, Date date);

    void setNull(long columnIndex);

    void setString(long columnIndex, String value);

    OsList getList(long columnIndex, RealmFieldType realmFieldType);

    OsList getBacklinkList(long columnIndex);
}
