/*
 * Adapts a framework SQLiteProgram to the SupportSQLiteProgram interface by forwarding every bind,
 * clearBindings and close call unchanged. Indices follow SQLite's one-based parameter numbering.
 */
package app.core;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * A {@link SupportSQLiteProgram} that binds parameters to a prepared sql program
 */
class SqlProgramBinder implements SupportSQLiteProgram {
    /**
     * close() closes this wrapped program, so the binder and the program share one lifetime.
     */
    private final SQLiteProgram program;

    SqlProgramBinder(SQLiteProgram aProgram) {program = aProgram;}

    // implements SupportSQLiteProgram ----------------------------------------------------------------------------

    @Override
    public void bindNull(int iCol) {
       program.bindNull(iCol);
    }

    @Override
    public void bindLong(int iCol, long aValue) {
        program.bindLong(iCol, aValue);
    }

    @Override
    public void bindDouble(int iCol, double aValue) {
        program.bindDouble(iCol, aValue);
    }

    @Override
    public void bindString(int iCol, String aValue) {
        // The framework bindString rejects a null value; a null has to go through bindNull
        // instead.
        program.bindString(iCol, aValue);
    }

    @Override
    public void bindBlob(int iCol, byte[] aValue) {
        program.bindBlob(iCol, aValue);
    }

    @Override
    public void clearBindings() {
        program.clearBindings();
    }

    @Override
    public void close() {
        program.close();
    }
}
