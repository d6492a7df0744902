package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Configuration class for a {@link RoomDatabase}.
 */
public class DatabaseConfig {
    /**
     * The factory to use to access the database.
     */
    @androidx.annotation.NonNull
    public final SupportSQLiteOpenHelper.Factory openHelperFactory;
    /**
     * The Context the database is built with.
     */
    @NonNull
    public final Context context;
    /**
     * The name of the database, may be null.
     */
    @Nullable
    public final String name;
    /**
     * Collection of available migrations.
     */
    @androidx.annotation.NonNull
    public final RoomDatabase.MigrationContainer migrationContainer;
    /**
     * Callbacks registered for the database.
     */
    @Nullable
    public final List<RoomDatabase.Callback> callbacks;
    /**
     * Passed through unchanged; this class does not read it.
     */
    public final boolean multiInstanceInvalidation;
    public final RoomDatabase.JournalMode journalMode;
    @NonNull
    public final Executor queryExecutor;
    /**
     * Whether an explicit migration is required, except from the versions in
     * {@link #migrationNotRequiredFrom}.
     */
    public final boolean migrationRequired;

    /**
     * Versions exempt from required migration; null means none are exempt.
     */
    private final Set<Integer> migrationNotRequiredFrom;

    /**
     * Stores every argument as given; nothing is copied or checked.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public DatabaseConfig(@NonNull Context context, @Nullable String name,
                          @NonNull SupportSQLiteOpenHelper.Factory openHelperFactory,
                          @NonNull RoomDatabase.MigrationContainer migrationContainer,
                          @Nullable List<RoomDatabase.Callback> callbacks, boolean multiInstanceInvalidation,
                          RoomDatabase.JournalMode journalMode, @NonNull Executor queryExecutor,
                          boolean migrationRequired, @Nullable Set<Integer> migrationNotRequiredFrom) {
        this.openHelperFactory = openHelperFactory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.callbacks = callbacks;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.migrationRequired = migrationRequired;
        this.migrationNotRequiredFrom = migrationNotRequiredFrom;
    }

    /**
     * Returns whether an explicit migration is required from the given version.
     *
     * @param version The schema version to migrate from.
     * @return true if an explicit migration is required
     */
    public boolean isMigrationRequired(int version) {
        // With migrationRequired true and an exempt set of {3}, version 3 gives false and version
        // 4 gives true. A null set makes every version true. With migrationRequired false, every
        // version gives false.
        return migrationRequired && (migrationNotRequiredFrom == null
                || !migrationNotRequiredFrom.contains(version));
    }
}
