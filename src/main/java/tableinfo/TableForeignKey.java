package tableinfo;

import androidx.room.util.TableInfo;

import java.util.List;

/** A foreign key a schema delegate expects; it hands on to Room's TableInfo.ForeignKey. */
public final class TableForeignKey {
    public final TableInfo.ForeignKey foreignKey;

    public TableForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
        this.foreignKey = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
    }
}
