package tableinfo;

import androidx.room.util.TableInfo;

/** A column a schema delegate expects; it hands on to Room's TableInfo.Column. */
public final class TableColumn {
    public final TableInfo.Column column;

    public TableColumn(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
