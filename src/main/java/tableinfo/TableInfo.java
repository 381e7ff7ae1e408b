/*
 * Wraps Room's TableInfo so that schema checks can be built from this package's column, foreign
 * key and index wrappers. The public constructor unwraps each of these into Room's types, and read
 * loads the table as it actually stands in a database. Equality compares the wrapped Room values,
 * so an expected table matches a read one exactly when Room considers the two equal.
 */
package tableinfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A table as a schema delegate expects it or as read from a database; compared through Room's TableInfo. */
public final class TableInfo {
    public final androidx.room.util.TableInfo info;

    /**
     * Column map keys are kept as given, and each value contributes its wrapped Room column. Empty
     * maps and sets give a table with no columns, keys or indices.
     */
    public TableInfo(String name, Map<String, TableColumn> columns, Set<TableForeignKey> foreignKeys, Set<TableIndex> indices) {
        Map<String, androidx.room.util.TableInfo.Column> roomColumns = new HashMap<>();
        for (Map.Entry<String, TableColumn> entry : columns.entrySet()) {
            roomColumns.put(entry.getKey(), entry.getValue().column);
        }
        Set<androidx.room.util.TableInfo.ForeignKey> roomForeignKeys = new HashSet<>();
        for (TableForeignKey foreignKey : foreignKeys) {
            roomForeignKeys.add(foreignKey.foreignKey);
        }
        Set<androidx.room.util.TableInfo.Index> roomIndices = new HashSet<>();
        for (TableIndex index : indices) {
            roomIndices.add(index.index);
        }
        this.info = new androidx.room.util.TableInfo(name, roomColumns, roomForeignKeys, roomIndices);
    }

    /**
     * Used by read to wrap a Room value that is already built.
     */
    private TableInfo(androidx.room.util.TableInfo info) {
        this.info = info;
    }

    public static TableInfo read(SupportSQLiteDatabase db, String tableName) {
        return new TableInfo(androidx.room.util.TableInfo.read(db, tableName));
    }

    /**
     * Equal only to another wrapper whose Room value is equal; a bare Room TableInfo never
     * compares equal.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof TableInfo && info.equals(((TableInfo) other).info);
    }

    /**
     * Taken from the same Room value as equals, so equal wrappers hash alike.
     */
    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
