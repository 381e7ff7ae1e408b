/*
 * Supplies the schema hooks that Room's open helper calls, for nine different databases held
 * behind one delegate type. The index fixed at construction picks a switch branch in every hook,
 * so each instance speaks for a single schema. Depending on the hook, it writes that schema's
 * tables and identity row on creation, drops them on a destructive reset, binds the opened
 * connection and invalidation tracker on open, or compares live table metadata with hard-coded
 * expectations. Both fields are final and set once, and the hooks share no other state. The index
 * and the database's runtime type must agree, because branches cast the database to one concrete
 * class.
 */
package app.database.schema;

import app.storage.DatabaseCallback;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseAccess;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.easy.quranapp.onetooneclass.data.database.alarms.db.AlarmDb_Impl;
import com.easy.quranapp.onetooneclass.data.database.alnotix.db.AlnotixDatabase_Impl;
import com.easy.quranapp.onetooneclass.data.database.quran.db.DownAudioDb_Impl;
import com.easy.quranapp.onetooneclass.data.database.quran.db.QuranBookMDb_Impl;
import com.easy.quranapp.onetooneclass.data.database.quran.db.QuranFavDatabase_Impl;
import com.easy.quranapp.onetooneclass.data.database.quran.db.QuranRoomDatabase_Impl;
import com.easy.quranapp.onetooneclass.data.database.ixrerel.db.IxrerelDatabase_Impl;
import com.easy.quranapp.onetooneclass.data.database.spiritual.db.SpiritualDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import tableinfo.TableColumn;
import tableinfo.TableForeignKey;
import tableinfo.TableIndex;
import tableinfo.TableInfo;

/**
 * One delegate serves several databases, and databaseIndex picks the branch in every lifecycle
 * method. For any one index, createAllTables, dropAllTables and onValidateSchema must describe the
 * same tables, or a freshly created database fails its own validation. The index map is: 0
 * spiritual_favorites, 1 the WorkManager tables, 2 alarmDbTable, 3 alnotix_favorites, 4
 * onlineCacheTable, 5 quranbookmdata, 6 quranfavdata, 7 qurandata and sura_names, and any other
 * value ixrerel_table.
 */
public final class AppDatabaseSchemaDelegate extends RoomOpenHelper.Delegate {

    // Selects which generated database this delegate serves.
    public final int databaseIndex;
    /**
     * Owner whose callbacks and invalidation tracker the hooks use. dropAllTables, onCreate and
     * onOpen cast it to the concrete class of the branch chosen by databaseIndex. Pairing index 2
     * with anything other than an AlarmDb_Impl therefore throws ClassCastException on the first of
     * those calls. createAllTables, onPreMigrate and onValidateSchema never read it.
     */
    public final RoomDatabase database;

    /**
     * Nothing here checks that the index fits the database type, and any value outside 0 to 7 is
     * treated as the ixrerel database. The first value passed to super is 1 here and differs
     * per constructor; the second is 2 in every constructor.
     */
    public AppDatabaseSchemaDelegate(RoomDatabase database, int databaseIndex) {
        // The value given to Room's Delegate constructor becomes the open helper's schema version.
        // It is compared with the version stored in the file to choose between creating, upgrading
        // or downgrading.
        super(1);
        // Any int is accepted and no switch below throws on an unknown value. A value such as 9
        // reaches the default branches, whose casts then require an IxrerelDatabase_Impl.
        this.databaseIndex = databaseIndex;
        this.database = database;
    }

    // The flag only distinguishes this overload.
    public AppDatabaseSchemaDelegate(RoomDatabase database, int databaseIndex, boolean schemaVersionTwo) {
        // Reports schema version 2 instead of 1. The boolean itself is never read, so passing
        // false still yields version 2.
        super(2);
        this.databaseIndex = databaseIndex;
        this.database = database;
    }

    /**
     * Binds index 1 and reports version 12. The WorkManager branches below therefore serve this
     * instance: they are the ones that turn on foreign keys and check seven tables.
     */
    public AppDatabaseSchemaDelegate(WorkDatabase_Impl database) {
        super(12);
        this.databaseIndex = 1;
        this.database = database;
    }

    /**
     * Binds index 7 and reports version 4. Index 7 is the only branch whose validation goes
     * through validateQuranTables.
     */
    public AppDatabaseSchemaDelegate(QuranRoomDatabase_Impl database) {
        super(4);
        this.databaseIndex = 7;
        this.database = database;
    }

    /**
     * Checks qurandata first and checks sura_names only if qurandata matches. The first mismatch
     * comes back as a failed result whose message carries the expected and found descriptions; two
     * matches yield success with a null message. Each expected column mirrors the CREATE
     * statements in case 7 of createAllTables: the leading number is 1 for the column declared
     * PRIMARY KEY and 0 otherwise, and the boolean is true for NOT NULL columns. Editing one side
     * without the other makes a freshly created file fail its own validation.
     */
    private final ValidationResult validateQuranTables(SupportSQLiteDatabase db) {
        // The capacity of 15 equals the number of columns put below. It only sizes the map.
        HashMap<String, TableColumn> columnsQuranData = new HashMap<String, TableColumn>(15);
        // aya_index alone carries 1, matching its PRIMARY KEY in the CREATE statement; every other
        // qurandata column carries 0.
        columnsQuranData.put("aya_index", new TableColumn(1, "aya_index", "INTEGER", null, true, 1));
        columnsQuranData.put("sura_number", new TableColumn(0, "sura_number", "INTEGER", null, true, 1));
        columnsQuranData.put("aya_number", new TableColumn(0, "aya_number", "INTEGER", null, true, 1));
        columnsQuranData.put("indopak_text", new TableColumn(0, "indopak_text", "TEXT", null, true, 1));
        columnsQuranData.put("uthmani_text", new TableColumn(0, "uthmani_text", "TEXT", null, true, 1));
        columnsQuranData.put("eng_kanzul_irfan", new TableColumn(0, "eng_kanzul_irfan", "TEXT", null, true, 1));
        columnsQuranData.put("urdu_kanzul_irfan", new TableColumn(0, "urdu_kanzul_irfan", "TEXT", null, true, 1));
        // isRuku and isSajda are declared INTEGER in the CREATE statement, so INTEGER is expected
        // here. SQLite has no separate boolean storage class.
        columnsQuranData.put("isRuku", new TableColumn(0, "isRuku", "INTEGER", null, true, 1));
        columnsQuranData.put("isSajda", new TableColumn(0, "isSajda", "INTEGER", null, true, 1));
        columnsQuranData.put("para_number", new TableColumn(0, "para_number", "INTEGER", null, true, 1));
        columnsQuranData.put("sura_ruku_number", new TableColumn(0, "sura_ruku_number", "INTEGER", null, true, 1));
        columnsQuranData.put("sajda_number", new TableColumn(0, "sajda_number", "INTEGER", null, true, 1));
        columnsQuranData.put("para_ruku_number", new TableColumn(0, "para_ruku_number", "INTEGER", null, true, 1));
        columnsQuranData.put("total_ruku", new TableColumn(0, "total_ruku", "INTEGER", null, true, 1));
        columnsQuranData.put("page_number", new TableColumn(0, "page_number", "INTEGER", null, true, 1));

        HashSet<TableForeignKey> foreignKeysQuranData = new HashSet<TableForeignKey>(0);
        HashSet<TableIndex> indicesQuranData = new HashSet<TableIndex>(1);
        // Non-unique and ascending, matching the plain CREATE INDEX on aya_index. The index covers
        // the primary-key column, but it must still be expected here because the file contains it.
        indicesQuranData.add(new TableIndex("index_qurandata_aya_index", false, Arrays.asList("aya_index"), Arrays.asList("ASC")));
        TableInfo expectedQuranData = new TableInfo("qurandata", columnsQuranData, foreignKeysQuranData, indicesQuranData);

        // Reads the table's current description from the live connection, so the result reflects
        // the file as it is, not as the code declares it.
        TableInfo foundQuranData = TableInfo.read(db, "qurandata");
        if (!expectedQuranData.equals(foundQuranData)) {
            // The message concatenates both descriptions, so a log shows expected and found side
            // by side. The entity class name inside it is plain text and is not looked up.
            return new ValidationResult(false, "qurandata(com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranRoomModel).\n Expected:\n" + expectedQuranData + "\n Found:\n" + foundQuranData);
        } else {
            // Reached only when qurandata matched, so a wrong sura_names is reported only once
            // qurandata is correct.
            HashMap<String, TableColumn> columnsSuraNames = new HashMap<String, TableColumn>(8);
            // sura_number is the primary key here, at position 1, while the same column name in
            // qurandata is an ordinary column at position 0.
            columnsSuraNames.put("sura_number", new TableColumn(1, "sura_number", "INTEGER", null, true, 1));
            columnsSuraNames.put("sura_name_arabic", new TableColumn(0, "sura_name_arabic", "TEXT", null, true, 1));
            columnsSuraNames.put("sura_name_english", new TableColumn(0, "sura_name_english", "TEXT", null, true, 1));
            // sura_city is expected as INTEGER, as created. The check compares declared types, so
            // values stored in the column do not affect it.
            columnsSuraNames.put("sura_city", new TableColumn(0, "sura_city", "INTEGER", null, true, 1));
            columnsSuraNames.put("sura_verses", new TableColumn(0, "sura_verses", "INTEGER", null, true, 1));
            columnsSuraNames.put("sura_start_page", new TableColumn(0, "sura_start_page", "INTEGER", null, true, 1));
            columnsSuraNames.put("sura_start_index", new TableColumn(0, "sura_start_index", "INTEGER", null, true, 1));
            columnsSuraNames.put("sura_end_index", new TableColumn(0, "sura_end_index", "INTEGER", null, true, 1));

            HashSet<TableForeignKey> foreignKeysSuraNames = new HashSet<TableForeignKey>(0);
            HashSet<TableIndex> indicesSuraNames = new HashSet<TableIndex>(1);
            // The name and column must match the CREATE INDEX in case 7 of createAllTables
            // exactly, or this table fails validation.
            indicesSuraNames.add(new TableIndex("index_sura_names_sura_number", false, Arrays.asList("sura_number"), Arrays.asList("ASC")));
            TableInfo expectedSuraNames = new TableInfo("sura_names", columnsSuraNames, foreignKeysSuraNames, indicesSuraNames);

            TableInfo foundSuraNames = TableInfo.read(db, "sura_names");
            if (!expectedSuraNames.equals(foundSuraNames)) {
                return new ValidationResult(false, "sura_names(com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel).\n Expected:\n" + expectedSuraNames + "\n Found:\n" + foundSuraNames);
            } else {
                // Success carries a null message; only failures explain themselves.
                return new ValidationResult(true, null);
            }
        }
    }

    /**
     * Runs when Room first creates the file, and again after dropAllTables on a destructive reset.
     * Every statement uses IF NOT EXISTS or INSERT OR REPLACE, so running a branch twice on one
     * file leaves one copy of each table and one master row rather than failing.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Every branch returns. Any index other than 0 to 7, including a negative one, creates
        // ixrerel_table.
        switch (this.databaseIndex) {
            case 0: {
                // spiritual_favorites keys on a TEXT id and declares no index, which is why case 0
                // of onValidateSchema expects an empty index set.
                db.execSQL("CREATE TABLE IF NOT EXISTS `spiritual_favorites` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Every branch ends with the same two statements. The first creates
                // room_master_table; the second writes its single row, with id 42, holding this
                // schema's identity hash. Room's open helper reads that row back on later opens to
                // detect a schema that no longer matches.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash literal belongs to this exact set of tables and differs in every
                // branch. It is written as given and is not computed here.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e63d9afeb6f0ea32d916e865596d5e1')");
                return;
            }
            case 1: {
                // WorkManager's seven tables. Dependency is created before the WorkSpec table it
                // references, which SQLite allows because foreign-key targets are only resolved
                // when rows are written.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // One index per foreign-key column of Dependency. These match the two TableIndex
                // entries that onValidateSchema expects for Dependency.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // Three columns here lack NOT NULL: input_merger_class_name, required_network_type
                // and content_uri_triggers. They are exactly the three WorkSpec columns whose
                // expected nullability flag is false in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                // This pair of indexes is the only one on WorkSpec, and validation expects exactly
                // this pair.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                // WorkTag puts tag first in its composite key, so validation gives tag position 1
                // and work_spec_id position 2; WorkName follows the same pattern with name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                // SystemIdInfo, like WorkProgress, keys on work_spec_id alone and creates no
                // index, so the expected index set for both is empty.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Preference has no foreign key, and long_value is its only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
            }
            case 2: {
                // alarmID uses AUTOINCREMENT, so SQLite does not reuse the ids of deleted rows.
                // alarmName is also constrained by the unique index below, so a second alarm with
                // the same name is rejected unless the insert resolves conflicts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `alarmDbTable` (`alarmID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarmName` TEXT NOT NULL, `alarmTime` INTEGER NOT NULL)");
                // The UNIQUE keyword here is what the true flag on index_alarmDbTable_alarmName
                // checks in validation.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_alarmDbTable_alarmName` ON `alarmDbTable` (`alarmName`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c5b77386accbbad565b7adfedf27ba3')");
                return;
            }
            case 3: {
                // Same shape as spiritual_favorites: a TEXT primary key and one more TEXT column,
                // with no index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `alnotix_favorites` (`id` TEXT NOT NULL, `alnotixType` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d96b3826857ac6d84f4fd9e3c5d3b9f')");
                return;
            }
            case 4: {
                // audioOnlineURLs is the one nullable column. audioOnFolderNumber is the primary
                // key and also gets its own index below.
                db.execSQL("CREATE TABLE IF NOT EXISTS `onlineCacheTable` (`audioOnFolderNumber` INTEGER NOT NULL, `audioFolderZipURL` TEXT NOT NULL, `audioOnlineURLs` TEXT, `audioOnFolderTime` INTEGER NOT NULL, `qariName` TEXT NOT NULL, PRIMARY KEY(`audioOnFolderNumber`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_onlineCacheTable_audioOnFolderNumber` ON `onlineCacheTable` (`audioOnFolderNumber`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ff15a6edc293d6a6cdf3a1562ffaa34')");
                return;
            }
            case 5: {
                // Twelve columns, all NOT NULL. bookMIndex autoincrements and also gets its own
                // index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `quranbookmdata` (`bookMIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ayaNumber` INTEGER NOT NULL, `suraNumber` INTEGER NOT NULL, `ayaText` TEXT NOT NULL, `startPage` INTEGER NOT NULL, `listYPos` INTEGER NOT NULL, `surJuzNameEng` TEXT NOT NULL, `surJuzNameArab` TEXT NOT NULL, `quranType` INTEGER NOT NULL, `surJuzStartIndex` INTEGER NOT NULL, `surJuzEndIndex` INTEGER NOT NULL, `fromSura` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_quranbookmdata_bookMIndex` ON `quranbookmdata` (`bookMIndex`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '485016ccd10e3bdec0cf7aabb07b4b73')");
                return;
            }
            case 6: {
                // Ten columns, all NOT NULL. favIndex autoincrements and also gets its own index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `quranfavdata` (`favIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surJuzNumber` INTEGER NOT NULL, `surJuzNameEng` TEXT NOT NULL, `surJuzNameArab` TEXT NOT NULL, `surJuzVerses` INTEGER NOT NULL, `startPage` INTEGER NOT NULL, `quranType` INTEGER NOT NULL, `surJuzStartIndex` INTEGER NOT NULL, `surJuzEndIndex` INTEGER NOT NULL, `fromSura` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_quranfavdata_favIndex` ON `quranfavdata` (`favIndex`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72d014be96fccfac6d9b582092bd2c97')");
                return;
            }
            case 7: {
                // Both tables of this database are created in this one branch, and
                // validateQuranTables checks them in the same order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `qurandata` (`aya_index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sura_number` INTEGER NOT NULL, `aya_number` INTEGER NOT NULL, `indopak_text` TEXT NOT NULL, `uthmani_text` TEXT NOT NULL, `eng_kanzul_irfan` TEXT NOT NULL, `urdu_kanzul_irfan` TEXT NOT NULL, `isRuku` INTEGER NOT NULL, `isSajda` INTEGER NOT NULL, `para_number` INTEGER NOT NULL, `sura_ruku_number` INTEGER NOT NULL, `sajda_number` INTEGER NOT NULL, `para_ruku_number` INTEGER NOT NULL, `total_ruku` INTEGER NOT NULL, `page_number` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_qurandata_aya_index` ON `qurandata` (`aya_index`)");
                // sura_names autoincrements its sura_number key, so an insert without a number is
                // assigned the next one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sura_names` (`sura_number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sura_name_arabic` TEXT NOT NULL, `sura_name_english` TEXT NOT NULL, `sura_city` INTEGER NOT NULL, `sura_verses` INTEGER NOT NULL, `sura_start_page` INTEGER NOT NULL, `sura_start_index` INTEGER NOT NULL, `sura_end_index` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_sura_names_sura_number` ON `sura_names` (`sura_number`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e9fd522434329869f641651c87bb632')");
                return;
            }
            default: {
                // Nine NOT NULL columns and no index. favorite is stored as INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ixrerel_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iconIndex` INTEGER NOT NULL, `category` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `englishName` TEXT NOT NULL, `arabicName` TEXT NOT NULL, `surahRevealed` TEXT NOT NULL, `pageNumber` INTEGER NOT NULL, `totalAyat` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eab5538f8341edaa2c121d45e86162c0')");
                return;
            }
        }
    }

    /**
     * Drops this schema's tables, then walks the database's callback list. Each element is cast to
     * DatabaseCallback and only getClass is called on it, so the loop invokes no callback method,
     * and an element of another type throws ClassCastException. room_master_table is not dropped;
     * the next createAllTables replaces its row.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Read once into a local; every branch casts this same reference.
        RoomDatabase roomDatabase = this.database;
        switch (this.databaseIndex) {
            case 0: {
                // IF EXISTS makes the drop a no-op on a file that never had the table.
                db.execSQL("DROP TABLE IF EXISTS `spiritual_favorites`");
                List callbacks = RoomDatabaseAccess.callbacks((SpiritualDatabase_Impl)roomDatabase);
                // A null list skips the loop, and so does an empty one.
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            case 1: {
                // These drops mirror the seven CREATE TABLE statements of case 1. A table added
                // there needs a matching drop here, or a destructive reset leaves it behind with
                // its old rows.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`");
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.execSQL("DROP TABLE IF EXISTS `WorkName`");
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                db.execSQL("DROP TABLE IF EXISTS `Preference`");
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl)roomDatabase;
                int ignored = 0;
                List callbacks = RoomDatabaseAccess.callbacks(workDatabase);
                if (callbacks != null) {
                    // The size is read once before the loop, but each step fetches the list again
                    // and indexes into it. With 3 callbacks the loop runs for i = 0, 1 and 2 and
                    // fetches the list three more times.
                    int size = callbacks.size();
                    for(int i = 0; i < size; ++i) {
                        ((DatabaseCallback)RoomDatabaseAccess.callbacks(workDatabase).get(i)).getClass();
                    }
                }

                return;
            }
            case 2: {
                db.execSQL("DROP TABLE IF EXISTS `alarmDbTable`");
                // The cast requires the database given at construction to be an AlarmDb_Impl;
                // index 2 with any other class throws here, after the table is already gone.
                List callbacks = RoomDatabaseAccess.callbacks((AlarmDb_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            case 3: {
                db.execSQL("DROP TABLE IF EXISTS `alnotix_favorites`");
                // As in every branch, the drop happens before the cast, so a mismatched database
                // still loses its table before the exception.
                List callbacks = RoomDatabaseAccess.callbacks((AlnotixDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            case 4: {
                db.execSQL("DROP TABLE IF EXISTS `onlineCacheTable`");
                // The cast to DownAudioDb_Impl ties index 4 to that database class.
                List callbacks = RoomDatabaseAccess.callbacks((DownAudioDb_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            case 5: {
                db.execSQL("DROP TABLE IF EXISTS `quranbookmdata`");
                // The cast to QuranBookMDb_Impl ties index 5 to that database class.
                List callbacks = RoomDatabaseAccess.callbacks((QuranBookMDb_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            case 6: {
                db.execSQL("DROP TABLE IF EXISTS `quranfavdata`");
                // The cast to QuranFavDatabase_Impl ties index 6 to that database class.
                List callbacks = RoomDatabaseAccess.callbacks((QuranFavDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            case 7: {
                // Both tables created in case 7 of createAllTables are dropped before the callback
                // loop.
                db.execSQL("DROP TABLE IF EXISTS `qurandata`");
                db.execSQL("DROP TABLE IF EXISTS `sura_names`");
                List callbacks = RoomDatabaseAccess.callbacks((QuranRoomDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            default: {
                // Unlisted indices land here as well, so the cast requires an IxrerelDatabase_Impl
                // for them too.
                db.execSQL("DROP TABLE IF EXISTS `ixrerel_table`");
                List callbacks = RoomDatabaseAccess.callbacks((IxrerelDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
        }
    }

    /**
     * Runs after createAllTables on a new file. Each branch only walks the callback list with the
     * same cast-and-getClass loop as dropAllTables, so no table work and no callback method runs
     * here.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        RoomDatabase roomDatabase = this.database;
        switch (this.databaseIndex) {
            case 0: {
                // The only effect beyond the casts is that the list is read; a null list does
                // nothing.
                List callbacks = RoomDatabaseAccess.callbacks((SpiritualDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            case 1: {
                // Same index-based walk as case 1 of dropAllTables: the size is fixed first and
                // the list is fetched again on each step.
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl)roomDatabase;
                int ignored = 0;
                List callbacks = RoomDatabaseAccess.callbacks(workDatabase);
                if (callbacks != null) {
                    int size = callbacks.size();
                    for(int i = 0; i < size; ++i) {
                        ((DatabaseCallback)RoomDatabaseAccess.callbacks(workDatabase).get(i)).getClass();
                    }
                }

                return;
            }
            case 2: {
                // Differs from the other branches only in the class the database is cast to.
                List callbacks = RoomDatabaseAccess.callbacks((AlarmDb_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            case 3: {
                List callbacks = RoomDatabaseAccess.callbacks((AlnotixDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            case 4: {
                List callbacks = RoomDatabaseAccess.callbacks((DownAudioDb_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            case 5: {
                List callbacks = RoomDatabaseAccess.callbacks((QuranBookMDb_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            case 6: {
                List callbacks = RoomDatabaseAccess.callbacks((QuranFavDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            case 7: {
                List callbacks = RoomDatabaseAccess.callbacks((QuranRoomDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
            default: {
                // Unlisted indices reach this branch, and the cast requires an
                // IxrerelDatabase_Impl.
                List callbacks = RoomDatabaseAccess.callbacks((IxrerelDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                    }
                }

                return;
            }
        }
    }

    /**
     * Called on every open, not only the first. Each branch hands the connection to the database
     * through setDatabase, starts its invalidation tracker on that connection, then calls the
     * static DatabaseCallback.onOpen(db) once per element of the callback list. With two callbacks
     * registered, onOpen(db) runs twice with the same connection; with a null or empty list it
     * never runs.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        RoomDatabase roomDatabase = this.database;
        switch (this.databaseIndex) {
            case 0: {
                // Every branch keeps the same order: setDatabase, then the tracker, then the
                // callbacks.
                RoomDatabaseAccess.setDatabase((SpiritualDatabase_Impl)roomDatabase, db);
                RoomDatabaseAccess.internalInitInvalidationTracker((SpiritualDatabase_Impl)roomDatabase, db);
                List callbacks = RoomDatabaseAccess.callbacks((SpiritualDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                        // A static call that receives only the connection, not the element, so
                        // each iteration does exactly the same thing.
                        DatabaseCallback.onOpen(db);
                    }
                }

                return;
            }
            case 1: {
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl)roomDatabase;
                int ignored = 0;
                RoomDatabaseAccess.setDatabase(workDatabase, db);
                // SQLite leaves foreign-key enforcement off on each new connection. It is switched
                // on here, before the tracker and callbacks, because the WorkManager tables rely
                // on ON DELETE CASCADE and ON UPDATE CASCADE. No other branch does this, and none
                // of their tables declares a foreign key.
                db.execSQL("PRAGMA foreign_keys = ON");
                RoomDatabaseAccess.internalInitInvalidationTracker((WorkDatabase_Impl)roomDatabase, db);
                List callbacks = RoomDatabaseAccess.callbacks((WorkDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    int size = callbacks.size();
                    // Size fixed before the loop; each step refetches the list through a fresh
                    // cast and indexes into it.
                    for(int i = 0; i < size; ++i) {
                        ((DatabaseCallback)RoomDatabaseAccess.callbacks((WorkDatabase_Impl)roomDatabase).get(i)).getClass();
                        // Runs once per list element, with the same connection each time.
                        DatabaseCallback.onOpen(db);
                    }
                }

                return;
            }
            case 2: {
                // The three calls each cast the same reference to AlarmDb_Impl; a database of
                // another class fails on the first.
                RoomDatabaseAccess.setDatabase((AlarmDb_Impl)roomDatabase, db);
                RoomDatabaseAccess.internalInitInvalidationTracker((AlarmDb_Impl)roomDatabase, db);
                List callbacks = RoomDatabaseAccess.callbacks((AlarmDb_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                }

                return;
            }
            case 3: {
                // Same sequence for the alnotix database; only the cast class differs.
                RoomDatabaseAccess.setDatabase((AlnotixDatabase_Impl)roomDatabase, db);
                RoomDatabaseAccess.internalInitInvalidationTracker((AlnotixDatabase_Impl)roomDatabase, db);
                List callbacks = RoomDatabaseAccess.callbacks((AlnotixDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                }

                return;
            }
            case 4: {
                // Same sequence; the cast ties index 4 to DownAudioDb_Impl.
                RoomDatabaseAccess.setDatabase((DownAudioDb_Impl)roomDatabase, db);
                RoomDatabaseAccess.internalInitInvalidationTracker((DownAudioDb_Impl)roomDatabase, db);
                List callbacks = RoomDatabaseAccess.callbacks((DownAudioDb_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                }

                return;
            }
            case 5: {
                // Same sequence; the cast ties index 5 to QuranBookMDb_Impl.
                RoomDatabaseAccess.setDatabase((QuranBookMDb_Impl)roomDatabase, db);
                RoomDatabaseAccess.internalInitInvalidationTracker((QuranBookMDb_Impl)roomDatabase, db);
                List callbacks = RoomDatabaseAccess.callbacks((QuranBookMDb_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                }

                return;
            }
            case 6: {
                // Same sequence; the cast ties index 6 to QuranFavDatabase_Impl.
                RoomDatabaseAccess.setDatabase((QuranFavDatabase_Impl)roomDatabase, db);
                RoomDatabaseAccess.internalInitInvalidationTracker((QuranFavDatabase_Impl)roomDatabase, db);
                List callbacks = RoomDatabaseAccess.callbacks((QuranFavDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                }

                return;
            }
            case 7: {
                // Same sequence for the two-table quran database; foreign keys stay at SQLite's
                // default here.
                RoomDatabaseAccess.setDatabase((QuranRoomDatabase_Impl)roomDatabase, db);
                RoomDatabaseAccess.internalInitInvalidationTracker((QuranRoomDatabase_Impl)roomDatabase, db);
                List callbacks = RoomDatabaseAccess.callbacks((QuranRoomDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                }

                return;
            }
            default: {
                // Unlisted indices also reach this branch, so they too need an
                // IxrerelDatabase_Impl.
                RoomDatabaseAccess.setDatabase((IxrerelDatabase_Impl)roomDatabase, db);
                RoomDatabaseAccess.internalInitInvalidationTracker((IxrerelDatabase_Impl)roomDatabase, db);
                List callbacks = RoomDatabaseAccess.callbacks((IxrerelDatabase_Impl)roomDatabase);
                if (callbacks != null) {
                    for(Object callback: callbacks) {
                        ((DatabaseCallback)callback).getClass();
                        DatabaseCallback.onOpen(db);
                    }
                }

                return;
            }
        }
    }

    /**
     * Every branch, the default included, makes the same single call, so the index has no effect
     * here. DBUtil.dropFtsSyncTriggers removes Room's FTS content-sync triggers before migrations
     * run. None of the schemas in this class declares an FTS table.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        switch (this.databaseIndex) {
            case 0: {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
                return;
            }
            case 1: {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
                return;
            }
            case 2: {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
                return;
            }
            case 3: {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
                return;
            }
            case 4: {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
                return;
            }
            case 5: {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
                return;
            }
            case 6: {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
                return;
            }
            case 7: {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
                return;
            }
            default: {
                // Unlisted indices reach this branch, with the same effect as the numbered ones.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
                return;
            }
        }
    }

    /**
     * Builds, per branch, the expected description of each table and compares it with the one read
     * from the live connection. It returns at the first mismatch with a message holding both
     * descriptions, and returns success with a null message only when every table of the branch
     * matches. Each expectation must mirror the CREATE statements for the same index in
     * createAllTables: the leading TableColumn number matches the column's place in the primary
     * key, and the boolean matches NOT NULL.
     */
    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        switch (this.databaseIndex) {
            case 0: {
                HashMap<String, TableColumn> columns = new HashMap<String, TableColumn>(2);
                // id is the single primary-key column, so it takes position 1 and type stays the
                // declared TEXT.
                TableColumn column = new TableColumn(1, "id", "TEXT", null, true, 1);
                columns.put("id", column);
                column = new TableColumn(0, "type", "TEXT", null, true, 1);
                columns.put("type", column);
                HashSet<TableForeignKey> foreignKeys = new HashSet<TableForeignKey>(0);
                // No index is expected, matching the bare CREATE TABLE of case 0.
                HashSet<TableIndex> indices = new HashSet<TableIndex>(0);
                TableInfo expected = new TableInfo("spiritual_favorites", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "spiritual_favorites");
                if (!expected.equals(found)) {
                    return new ValidationResult(false, "spiritual_favorites(com.easy.quranapp.onetooneclass.data.database.spiritual.entities.SpiritualFavoriteEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                } else {
                    return new ValidationResult(true, null);
                }
            }
            // Checks the seven WorkManager tables in creation order and returns at the first
            // mismatch. If WorkTag differs, for example, SystemIdInfo, WorkName, WorkProgress and
            // Preference are never read.
            case 1: {
                HashMap<String, TableColumn> dependencyColumns = new HashMap<String, TableColumn>(2);
                TableColumn dependencyColumn = new TableColumn(1, "work_spec_id", "TEXT", null, true, 1);
                dependencyColumns.put("work_spec_id", dependencyColumn);
                // Position 2: prerequisite_id is the second column of the composite key PRIMARY
                // KEY(work_spec_id, prerequisite_id).
                dependencyColumn = new TableColumn(2, "prerequisite_id", "TEXT", null, true, 1);
                dependencyColumns.put("prerequisite_id", dependencyColumn);
                // Both keys point at WorkSpec.id with CASCADE on update and on delete, mirroring
                // the two FOREIGN KEY clauses in the CREATE statement.
                HashSet<TableForeignKey> dependencyForeignKeys = new HashSet<TableForeignKey>(2);
                TableForeignKey dependencyForeignKey = new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id"));
                dependencyForeignKeys.add(dependencyForeignKey);
                dependencyForeignKey = new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id"));
                dependencyForeignKeys.add(dependencyForeignKey);
                HashSet<TableIndex> dependencyIndices = new HashSet<TableIndex>(2);
                // This two-argument TableIndex form appears only in the WorkManager branch. The
                // other branches pass uniqueness and ASC ordering explicitly.
                TableIndex dependencyIndex = new TableIndex("index_Dependency_work_spec_id", Arrays.asList("work_spec_id"));
                dependencyIndices.add(dependencyIndex);
                dependencyIndex = new TableIndex("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id"));
                dependencyIndices.add(dependencyIndex);
                TableInfo expectedDependency = new TableInfo("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
                TableInfo foundDependency = TableInfo.read(db, "Dependency");
                if (!expectedDependency.equals(foundDependency)) {
                    return new ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + expectedDependency + "\n Found:\n" + foundDependency);
                }

                // 25 columns, matching the CREATE TABLE; only id has position 1.
                HashMap<String, TableColumn> workSpecColumns = new HashMap<String, TableColumn>(25);
                TableColumn workSpecColumn = new TableColumn(1, "id", "TEXT", null, true, 1);
                workSpecColumns.put("id", workSpecColumn);
                workSpecColumn = new TableColumn(0, "state", "INTEGER", null, true, 1);
                workSpecColumns.put("state", workSpecColumn);
                workSpecColumn = new TableColumn(0, "worker_class_name", "TEXT", null, true, 1);
                workSpecColumns.put("worker_class_name", workSpecColumn);
                // false because the column was created without NOT NULL.
                workSpecColumn = new TableColumn(0, "input_merger_class_name", "TEXT", null, false, 1);
                workSpecColumns.put("input_merger_class_name", workSpecColumn);
                workSpecColumn = new TableColumn(0, "input", "BLOB", null, true, 1);
                workSpecColumns.put("input", workSpecColumn);
                workSpecColumn = new TableColumn(0, "output", "BLOB", null, true, 1);
                workSpecColumns.put("output", workSpecColumn);
                workSpecColumn = new TableColumn(0, "initial_delay", "INTEGER", null, true, 1);
                workSpecColumns.put("initial_delay", workSpecColumn);
                workSpecColumn = new TableColumn(0, "interval_duration", "INTEGER", null, true, 1);
                workSpecColumns.put("interval_duration", workSpecColumn);
                workSpecColumn = new TableColumn(0, "flex_duration", "INTEGER", null, true, 1);
                workSpecColumns.put("flex_duration", workSpecColumn);
                workSpecColumn = new TableColumn(0, "run_attempt_count", "INTEGER", null, true, 1);
                workSpecColumns.put("run_attempt_count", workSpecColumn);
                workSpecColumn = new TableColumn(0, "backoff_policy", "INTEGER", null, true, 1);
                workSpecColumns.put("backoff_policy", workSpecColumn);
                workSpecColumn = new TableColumn(0, "backoff_delay_duration", "INTEGER", null, true, 1);
                workSpecColumns.put("backoff_delay_duration", workSpecColumn);
                workSpecColumn = new TableColumn(0, "period_start_time", "INTEGER", null, true, 1);
                workSpecColumns.put("period_start_time", workSpecColumn);
                workSpecColumn = new TableColumn(0, "minimum_retention_duration", "INTEGER", null, true, 1);
                workSpecColumns.put("minimum_retention_duration", workSpecColumn);
                workSpecColumn = new TableColumn(0, "schedule_requested_at", "INTEGER", null, true, 1);
                workSpecColumns.put("schedule_requested_at", workSpecColumn);
                workSpecColumn = new TableColumn(0, "run_in_foreground", "INTEGER", null, true, 1);
                workSpecColumns.put("run_in_foreground", workSpecColumn);
                workSpecColumn = new TableColumn(0, "out_of_quota_policy", "INTEGER", null, true, 1);
                workSpecColumns.put("out_of_quota_policy", workSpecColumn);
                // false for the same reason: required_network_type is nullable in the CREATE
                // statement.
                workSpecColumn = new TableColumn(0, "required_network_type", "INTEGER", null, false, 1);
                workSpecColumns.put("required_network_type", workSpecColumn);
                workSpecColumn = new TableColumn(0, "requires_charging", "INTEGER", null, true, 1);
                workSpecColumns.put("requires_charging", workSpecColumn);
                workSpecColumn = new TableColumn(0, "requires_device_idle", "INTEGER", null, true, 1);
                workSpecColumns.put("requires_device_idle", workSpecColumn);
                workSpecColumn = new TableColumn(0, "requires_battery_not_low", "INTEGER", null, true, 1);
                workSpecColumns.put("requires_battery_not_low", workSpecColumn);
                workSpecColumn = new TableColumn(0, "requires_storage_not_low", "INTEGER", null, true, 1);
                workSpecColumns.put("requires_storage_not_low", workSpecColumn);
                workSpecColumn = new TableColumn(0, "trigger_content_update_delay", "INTEGER", null, true, 1);
                workSpecColumns.put("trigger_content_update_delay", workSpecColumn);
                workSpecColumn = new TableColumn(0, "trigger_max_content_delay", "INTEGER", null, true, 1);
                workSpecColumns.put("trigger_max_content_delay", workSpecColumn);
                // The third and last nullable WorkSpec column.
                workSpecColumn = new TableColumn(0, "content_uri_triggers", "BLOB", null, false, 1);
                workSpecColumns.put("content_uri_triggers", workSpecColumn);
                // WorkSpec is the target of the other tables' foreign keys and declares none of
                // its own.
                HashSet<TableForeignKey> workSpecForeignKeys = new HashSet<TableForeignKey>(0);
                HashSet<TableIndex> workSpecIndices = new HashSet<TableIndex>(2);
                TableIndex workSpecIndex = new TableIndex("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at"));
                workSpecIndices.add(workSpecIndex);
                workSpecIndex = new TableIndex("index_WorkSpec_period_start_time", Arrays.asList("period_start_time"));
                workSpecIndices.add(workSpecIndex);
                TableInfo expectedWorkSpec = new TableInfo("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
                TableInfo foundWorkSpec = TableInfo.read(db, "WorkSpec");
                if (!expectedWorkSpec.equals(foundWorkSpec)) {
                    return new ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + expectedWorkSpec + "\n Found:\n" + foundWorkSpec);
                }

                HashMap<String, TableColumn> workTagColumns = new HashMap<String, TableColumn>(2);
                TableColumn workTagColumn = new TableColumn(1, "tag", "TEXT", null, true, 1);
                workTagColumns.put("tag", workTagColumn);
                // tag comes first in WorkTag's composite key, so work_spec_id takes position 2.
                workTagColumn = new TableColumn(2, "work_spec_id", "TEXT", null, true, 1);
                workTagColumns.put("work_spec_id", workTagColumn);
                HashSet<TableForeignKey> workTagForeignKeys = new HashSet<TableForeignKey>(1);
                TableForeignKey workTagForeignKey = new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id"));
                workTagForeignKeys.add(workTagForeignKey);
                HashSet<TableIndex> workTagIndices = new HashSet<TableIndex>(1);
                TableIndex workTagIndex = new TableIndex("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id"));
                workTagIndices.add(workTagIndex);
                TableInfo expectedWorkTag = new TableInfo("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
                TableInfo foundWorkTag = TableInfo.read(db, "WorkTag");
                if (!expectedWorkTag.equals(foundWorkTag)) {
                    return new ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + expectedWorkTag + "\n Found:\n" + foundWorkTag);
                }

                HashMap<String, TableColumn> systemIdInfoColumns = new HashMap<String, TableColumn>(2);
                TableColumn systemIdInfoColumn = new TableColumn(1, "work_spec_id", "TEXT", null, true, 1);
                systemIdInfoColumns.put("work_spec_id", systemIdInfoColumn);
                systemIdInfoColumn = new TableColumn(0, "system_id", "INTEGER", null, true, 1);
                systemIdInfoColumns.put("system_id", systemIdInfoColumn);
                HashSet<TableForeignKey> systemIdInfoForeignKeys = new HashSet<TableForeignKey>(1);
                TableForeignKey systemIdInfoForeignKey = new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id"));
                systemIdInfoForeignKeys.add(systemIdInfoForeignKey);
                // No index expected; the CREATE statement for SystemIdInfo declares none.
                HashSet<TableIndex> systemIdInfoIndices = new HashSet<TableIndex>(0);
                TableInfo expectedSystemIdInfo = new TableInfo("SystemIdInfo", systemIdInfoColumns, systemIdInfoForeignKeys, systemIdInfoIndices);
                TableInfo foundSystemIdInfo = TableInfo.read(db, "SystemIdInfo");
                if (!expectedSystemIdInfo.equals(foundSystemIdInfo)) {
                    return new ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + expectedSystemIdInfo + "\n Found:\n" + foundSystemIdInfo);
                }

                HashMap<String, TableColumn> workNameColumns = new HashMap<String, TableColumn>(2);
                TableColumn workNameColumn = new TableColumn(1, "name", "TEXT", null, true, 1);
                workNameColumns.put("name", workNameColumn);
                // Same layout as WorkTag, with name first in the composite key.
                workNameColumn = new TableColumn(2, "work_spec_id", "TEXT", null, true, 1);
                workNameColumns.put("work_spec_id", workNameColumn);
                HashSet<TableForeignKey> workNameForeignKeys = new HashSet<TableForeignKey>(1);
                TableForeignKey workNameForeignKey = new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id"));
                workNameForeignKeys.add(workNameForeignKey);
                HashSet<TableIndex> workNameIndices = new HashSet<TableIndex>(1);
                TableIndex workNameIndex = new TableIndex("index_WorkName_work_spec_id", Arrays.asList("work_spec_id"));
                workNameIndices.add(workNameIndex);
                TableInfo expectedWorkName = new TableInfo("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
                TableInfo foundWorkName = TableInfo.read(db, "WorkName");
                if (!expectedWorkName.equals(foundWorkName)) {
                    return new ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + expectedWorkName + "\n Found:\n" + foundWorkName);
                }

                HashMap<String, TableColumn> workProgressColumns = new HashMap<String, TableColumn>(2);
                TableColumn workProgressColumn = new TableColumn(1, "work_spec_id", "TEXT", null, true, 1);
                workProgressColumns.put("work_spec_id", workProgressColumn);
                workProgressColumn = new TableColumn(0, "progress", "BLOB", null, true, 1);
                workProgressColumns.put("progress", workProgressColumn);
                HashSet<TableForeignKey> workProgressForeignKeys = new HashSet<TableForeignKey>(1);
                TableForeignKey workProgressForeignKey = new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id"));
                workProgressForeignKeys.add(workProgressForeignKey);
                // No index expected for WorkProgress either.
                HashSet<TableIndex> workProgressIndices = new HashSet<TableIndex>(0);
                TableInfo expectedWorkProgress = new TableInfo("WorkProgress", workProgressColumns, workProgressForeignKeys, workProgressIndices);
                TableInfo foundWorkProgress = TableInfo.read(db, "WorkProgress");
                if (!expectedWorkProgress.equals(foundWorkProgress)) {
                    return new ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + expectedWorkProgress + "\n Found:\n" + foundWorkProgress);
                }

                HashMap<String, TableColumn> preferenceColumns = new HashMap<String, TableColumn>(2);
                TableColumn preferenceColumn = new TableColumn(1, "key", "TEXT", null, true, 1);
                preferenceColumns.put("key", preferenceColumn);
                // long_value is the only nullable column of Preference.
                preferenceColumn = new TableColumn(0, "long_value", "INTEGER", null, false, 1);
                preferenceColumns.put("long_value", preferenceColumn);
                HashSet<TableForeignKey> preferenceForeignKeys = new HashSet<TableForeignKey>(0);
                HashSet<TableIndex> preferenceIndices = new HashSet<TableIndex>(0);
                TableInfo expectedPreference = new TableInfo("Preference", preferenceColumns, preferenceForeignKeys, preferenceIndices);
                TableInfo foundPreference = TableInfo.read(db, "Preference");
                if (!expectedPreference.equals(foundPreference)) {
                    return new ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + expectedPreference + "\n Found:\n" + foundPreference);
                }

                // Reached only after all seven comparisons pass.
                return new ValidationResult(true, null);
            }
            case 2: {
                HashMap<String, TableColumn> columns = new HashMap<String, TableColumn>(3);
                TableColumn column = new TableColumn(1, "alarmID", "INTEGER", null, true, 1);
                columns.put("alarmID", column);
                column = new TableColumn(0, "alarmName", "TEXT", null, true, 1);
                columns.put("alarmName", column);
                column = new TableColumn(0, "alarmTime", "INTEGER", null, true, 1);
                columns.put("alarmTime", column);
                HashSet<TableForeignKey> foreignKeys = new HashSet<TableForeignKey>(0);
                HashSet<TableIndex> indices = new HashSet<TableIndex>(1);
                // true marks the index unique, matching CREATE UNIQUE INDEX. A non-unique index
                // with the same name and column would fail this check.
                TableIndex index = new TableIndex("index_alarmDbTable_alarmName", true, Arrays.asList("alarmName"), Arrays.asList("ASC"));
                indices.add(index);
                TableInfo expected = new TableInfo("alarmDbTable", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "alarmDbTable");
                if (!expected.equals(found)) {
                    return new ValidationResult(false, "alarmDbTable(com.easy.quranapp.onetooneclass.data.database.alarms.entities.AlarmModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                }

                return new ValidationResult(true, null);
            }
            case 3: {
                // Two TEXT columns with id at position 1 and no index, matching case 3 of
                // createAllTables.
                HashMap<String, TableColumn> columns = new HashMap<String, TableColumn>(2);
                TableColumn column = new TableColumn(1, "id", "TEXT", null, true, 1);
                columns.put("id", column);
                column = new TableColumn(0, "alnotixType", "TEXT", null, true, 1);
                columns.put("alnotixType", column);
                HashSet<TableForeignKey> foreignKeys = new HashSet<TableForeignKey>(0);
                HashSet<TableIndex> indices = new HashSet<TableIndex>(0);
                TableInfo expected = new TableInfo("alnotix_favorites", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "alnotix_favorites");
                if (!expected.equals(found)) {
                    return new ValidationResult(false, "alnotix_favorites(com.easy.quranapp.onetooneclass.data.database.alnotix.entities.AlnotixFavoriteEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                } else {
                    return new ValidationResult(true, null);
                }
            }
            case 4: {
                HashMap<String, TableColumn> columns = new HashMap<String, TableColumn>(5);
                TableColumn column = new TableColumn(1, "audioOnFolderNumber", "INTEGER", null, true, 1);
                columns.put("audioOnFolderNumber", column);
                column = new TableColumn(0, "audioFolderZipURL", "TEXT", null, true, 1);
                columns.put("audioFolderZipURL", column);
                // false: audioOnlineURLs is the only nullable column in onlineCacheTable.
                column = new TableColumn(0, "audioOnlineURLs", "TEXT", null, false, 1);
                columns.put("audioOnlineURLs", column);
                column = new TableColumn(0, "audioOnFolderTime", "INTEGER", null, true, 1);
                columns.put("audioOnFolderTime", column);
                column = new TableColumn(0, "qariName", "TEXT", null, true, 1);
                columns.put("qariName", column);
                HashSet<TableForeignKey> foreignKeys = new HashSet<TableForeignKey>(0);
                HashSet<TableIndex> indices = new HashSet<TableIndex>(1);
                // Non-unique ascending index on the primary-key column, as created.
                TableIndex index = new TableIndex("index_onlineCacheTable_audioOnFolderNumber", false, Arrays.asList("audioOnFolderNumber"), Arrays.asList("ASC"));
                indices.add(index);
                TableInfo expected = new TableInfo("onlineCacheTable", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "onlineCacheTable");
                if (!expected.equals(found)) {
                    return new ValidationResult(false, "onlineCacheTable(com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                }

                return new ValidationResult(true, null);
            }
            case 5: {
                // Twelve columns, all NOT NULL, with bookMIndex at position 1.
                HashMap<String, TableColumn> columns = new HashMap<String, TableColumn>(12);
                TableColumn column = new TableColumn(1, "bookMIndex", "INTEGER", null, true, 1);
                columns.put("bookMIndex", column);
                column = new TableColumn(0, "ayaNumber", "INTEGER", null, true, 1);
                columns.put("ayaNumber", column);
                column = new TableColumn(0, "suraNumber", "INTEGER", null, true, 1);
                columns.put("suraNumber", column);
                column = new TableColumn(0, "ayaText", "TEXT", null, true, 1);
                columns.put("ayaText", column);
                column = new TableColumn(0, "startPage", "INTEGER", null, true, 1);
                columns.put("startPage", column);
                column = new TableColumn(0, "listYPos", "INTEGER", null, true, 1);
                columns.put("listYPos", column);
                column = new TableColumn(0, "surJuzNameEng", "TEXT", null, true, 1);
                columns.put("surJuzNameEng", column);
                column = new TableColumn(0, "surJuzNameArab", "TEXT", null, true, 1);
                columns.put("surJuzNameArab", column);
                column = new TableColumn(0, "quranType", "INTEGER", null, true, 1);
                columns.put("quranType", column);
                column = new TableColumn(0, "surJuzStartIndex", "INTEGER", null, true, 1);
                columns.put("surJuzStartIndex", column);
                column = new TableColumn(0, "surJuzEndIndex", "INTEGER", null, true, 1);
                columns.put("surJuzEndIndex", column);
                column = new TableColumn(0, "fromSura", "INTEGER", null, true, 1);
                columns.put("fromSura", column);
                HashSet<TableForeignKey> foreignKeys = new HashSet<TableForeignKey>(0);
                HashSet<TableIndex> indices = new HashSet<TableIndex>(1);
                // Non-unique ascending index on bookMIndex, matching the CREATE INDEX of case 5.
                TableIndex index = new TableIndex("index_quranbookmdata_bookMIndex", false, Arrays.asList("bookMIndex"), Arrays.asList("ASC"));
                indices.add(index);
                TableInfo expected = new TableInfo("quranbookmdata", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "quranbookmdata");
                if (!expected.equals(found)) {
                    return new ValidationResult(false, "quranbookmdata(com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                } else {
                    return new ValidationResult(true, null);
                }
            }
            case 6: {
                // Ten columns, all NOT NULL, with favIndex at position 1.
                HashMap<String, TableColumn> columns = new HashMap<String, TableColumn>(10);
                TableColumn column = new TableColumn(1, "favIndex", "INTEGER", null, true, 1);
                columns.put("favIndex", column);
                column = new TableColumn(0, "surJuzNumber", "INTEGER", null, true, 1);
                columns.put("surJuzNumber", column);
                column = new TableColumn(0, "surJuzNameEng", "TEXT", null, true, 1);
                columns.put("surJuzNameEng", column);
                column = new TableColumn(0, "surJuzNameArab", "TEXT", null, true, 1);
                columns.put("surJuzNameArab", column);
                column = new TableColumn(0, "surJuzVerses", "INTEGER", null, true, 1);
                columns.put("surJuzVerses", column);
                column = new TableColumn(0, "startPage", "INTEGER", null, true, 1);
                columns.put("startPage", column);
                column = new TableColumn(0, "quranType", "INTEGER", null, true, 1);
                columns.put("quranType", column);
                column = new TableColumn(0, "surJuzStartIndex", "INTEGER", null, true, 1);
                columns.put("surJuzStartIndex", column);
                column = new TableColumn(0, "surJuzEndIndex", "INTEGER", null, true, 1);
                columns.put("surJuzEndIndex", column);
                column = new TableColumn(0, "fromSura", "INTEGER", null, true, 1);
                columns.put("fromSura", column);
                HashSet<TableForeignKey> foreignKeys = new HashSet<TableForeignKey>(0);
                HashSet<TableIndex> indices = new HashSet<TableIndex>(1);
                // Non-unique ascending index on favIndex, matching the CREATE INDEX of case 6.
                TableIndex index = new TableIndex("index_quranfavdata_favIndex", false, Arrays.asList("favIndex"), Arrays.asList("ASC"));
                indices.add(index);
                TableInfo expected = new TableInfo("quranfavdata", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "quranfavdata");
                if (!expected.equals(found)) {
                    return new ValidationResult(false, "quranfavdata(com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                } else {
                    return new ValidationResult(true, null);
                }
            }
            case 7: {
                // The quran database has two tables, so its checks live in validateQuranTables,
                // which stops at the first mismatch in the same way.
                return this.validateQuranTables(db);
            }
            default: {
                // Reached by every unlisted index: nine columns, with id at position 1.
                HashMap<String, TableColumn> columns = new HashMap<String, TableColumn>(9);
                TableColumn column = new TableColumn(1, "id", "INTEGER", null, true, 1);
                columns.put("id", column);
                column = new TableColumn(0, "iconIndex", "INTEGER", null, true, 1);
                columns.put("iconIndex", column);
                column = new TableColumn(0, "category", "TEXT", null, true, 1);
                columns.put("category", column);
                column = new TableColumn(0, "favorite", "INTEGER", null, true, 1);
                columns.put("favorite", column);
                column = new TableColumn(0, "englishName", "TEXT", null, true, 1);
                columns.put("englishName", column);
                column = new TableColumn(0, "arabicName", "TEXT", null, true, 1);
                columns.put("arabicName", column);
                column = new TableColumn(0, "surahRevealed", "TEXT", null, true, 1);
                columns.put("surahRevealed", column);
                column = new TableColumn(0, "pageNumber", "INTEGER", null, true, 1);
                columns.put("pageNumber", column);
                column = new TableColumn(0, "totalAyat", "INTEGER", null, true, 1);
                columns.put("totalAyat", column);
                HashSet<TableForeignKey> foreignKeys = new HashSet<TableForeignKey>(0);
                // No index is expected, matching the CREATE TABLE for ixrerel_table, which
                // declares none.
                HashSet<TableIndex> indices = new HashSet<TableIndex>(0);
                TableInfo expected = new TableInfo("ixrerel_table", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "ixrerel_table");
                if (!expected.equals(found)) {
                    // Unlisted indices report their failures under this same ixrerel_table
                    // message.
                    return new ValidationResult(false, "ixrerel_table(com.easy.quranapp.onetooneclass.data.database.ixrerel.entities.IxrerelEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                } else {
                    return new ValidationResult(true, null);
                }
            }
        }
    }
}
