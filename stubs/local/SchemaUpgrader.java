// Stand-in (plain, members used only) for Firestore's SQLiteSchema (local cache schema), which is not
// served.
package local;

import android.database.sqlite.SQLiteDatabase;

public class SchemaUpgrader {
    public SQLiteDatabase db;
}
