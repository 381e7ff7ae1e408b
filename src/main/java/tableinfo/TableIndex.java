package tableinfo;

import androidx.room.util.TableInfo;

import java.util.List;

/** An index a schema delegate expects; it hands on to Room's TableInfo.Index. */
public final class TableIndex {
    public final TableInfo.Index index;

    public TableIndex(String name, boolean unique, List<String> columns, List<String> orders) {
        this.index = new TableInfo.Index(name, unique, columns, orders);
    }

    // A non-unique index in ascending order.
    public TableIndex(String name, List<String> columns) {
        this.index = new TableInfo.Index(name, false, columns);
    }
}
