/*
 * Declares a generic data-access contract over objects of type T keyed by ID, built from ORMLite
 * types. It covers create, update, delete and refresh by object, id or collection, along with
 * prepared and raw queries, closeable iteration, connection and transaction control, object
 * caching and change observers. Because it extends CloseableIterable, the DAO can be iterated
 * directly, and each iterator it hands out holds database results until it is closed. The methods
 * that take a DatabaseConnection let one connection from getConnection be used across
 * startTransaction, setAutoCommit and endTransaction before releaseConnection gives it back.
 */
package app.core;

import com.j256.ormlite.dao.CloseableIterable;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.CloseableWrappedIterable;
import com.j256.ormlite.dao.DatabaseResultsMapper;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.GenericRowMapper;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.ObjectFactory;
import com.j256.ormlite.table.TableInfo;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * T is the mapped object type and ID its identifier type; every method that takes or returns an id
 * uses ID, and every method that takes or returns objects uses T.
 */
public interface AccountDao<T, ID> extends CloseableIterable<T> {
    int create(T data) throws SQLException;

    Class<T> getDataClass();

    int update(T data) throws SQLException;

    CloseableWrappedIterable<T> getWrappedIterable();

    String getTableName();

    int delete(T data) throws SQLException;

    void closeConnection() throws IOException;

    ConnectionSource getConnectionSource();

    int updateById(T data, ID id) throws SQLException;

    int executeRaw(String statement, String... arguments) throws SQLException;

    /**
     * Returns a T rather than an int, unlike create and update.
     */
    T createOrUpdate(T data) throws SQLException;

    CloseableWrappedIterable<T> getWrappedIterable(PreparedQuery<T> preparedQuery) throws SQLException;

    <UO> GenericRawResults<UO> queryRaw(String query, DataType[] args, RawRowMapper<UO> rawRowMapper, String... arguments) throws SQLException;

    FieldType getTableDef(Class<?> type);

    /**
     * Returns a QueryBuilder typed to T and ID, whatever the method name suggests.
     */
    QueryBuilder<T, ID> getTableConfig();

    /**
     * Observers get only a no-argument onChanged, so they learn that data changed but not what
     * changed.
     */
    void registerObserver(Listener listener);

    void setObjectFactory(ObjectFactory<T> objectFactory);

    /**
     * Reads the ID value out of an object of type T.
     */
    ID extractId(T data) throws SQLException;

    boolean isTableExists() throws SQLException;

    int create(Collection<T> collection) throws SQLException;

    int update(PreparedUpdate<T> preparedUpdate) throws SQLException;

    T queryForId(ID id) throws SQLException;

    List<T> queryByFields(Map<String, Object> fieldValues) throws SQLException;

    List<T> query(PreparedQuery<T> preparedQuery) throws SQLException;

    GenericRawResults<String[]> queryRaw(String query, String... arguments) throws SQLException;

    TableInfo<T, ID> getTableInfo();

    boolean objectsEqual(T first, T second) throws SQLException;

    boolean hasConnection(DatabaseConnection connection) throws SQLException;

    int deleteById(ID id) throws SQLException;

    long countOf() throws SQLException;

    int refresh(T data) throws SQLException;

    int updateRaw(String statement, String... arguments) throws SQLException;

    int delete(PreparedDelete<T> preparedDelete) throws SQLException;

    List<T> queryForAll() throws SQLException;

    CloseableWrappedIterable<T> getWrappedIterable(int resultFlags);

    <FT> ForeignCollection<FT> getForeignCollection(String fieldName) throws SQLException;

    /**
     * The returned CloseableIterator keeps its results open until closed.
     */
    CloseableIterator<T> closeableIterator(PreparedQuery<T> preparedQuery);

    void setForeignField(T data, String fieldName) throws SQLException;

    void unregisterObserver(Listener listener);

    void setObjectCache(ObjectCache objectCache) throws SQLException;

    void startTransaction(DatabaseConnection connection) throws SQLException;

    void setAutoCommit(DatabaseConnection connection, boolean autoCommit) throws SQLException;

    void setAutoCommit(boolean autoCommit) throws SQLException;

    int executeStatement(String statement) throws SQLException;

    int deleteIds(Collection<ID> ids) throws SQLException;

    /**
     * Runs a raw query whose result is read back as a single long.
     */
    long queryRawLong(String query, String... arguments) throws SQLException;

    <CT> CT callBatchTasks(Callable<CT> callable) throws Exception;

    T queryForFirst(PreparedQuery<T> preparedQuery) throws SQLException;

    /**
     * Takes a raw, untyped Where rather than a PreparedQuery.
     */
    T queryForFirst(Where criteria) throws SQLException;

    List<T> queryForSame(T data) throws SQLException;

    List<T> queryForEq(String fieldName, Object value) throws SQLException;

    List<T> queryByEscapedFields(Map<String, Object> fieldValues) throws SQLException;

    CloseableWrappedIterable<T> getWrappedIterable(PreparedQuery<T> preparedQuery, int resultFlags) throws SQLException;

    <UO> GenericRawResults<UO> queryRaw(String query, DatabaseResultsMapper<UO> columnMapper, String... arguments) throws SQLException;

    <UO> GenericRawResults<UO> queryRaw(String query, QueryMapper<UO> queryMapper, String... arguments) throws SQLException;

    GenericRawResults<Object[]> queryRaw(String query, DataType[] args, String... arguments) throws SQLException;

    void endTransaction(DatabaseConnection connection) throws SQLException;

    void clearObjectCache();

    boolean idExists(ID id) throws SQLException;

    boolean isOpen();

    int delete(Collection<T> collection) throws SQLException;

    long countOf(PreparedQuery<T> preparedQuery) throws SQLException;

    List<T> queryForSameEscaped(T data) throws SQLException;

    /**
     * Returns an UpdateBuilder typed to T and ID.
     */
    UpdateBuilder<T, ID> getDaoInfo();

    void releaseConnection(DatabaseConnection connection) throws SQLException;

    String objectToString(T data);

    ObjectCache getObjectCache();

    DatabaseConnection getConnection() throws SQLException;

    QueryMapper<T> getRowMapper();

    /**
     * Produces the distinct, ordered and limit settings for a given object.
     */
    QueryOptions getQueryOptions(T data) throws SQLException;

    GenericRowMapper<T> getResultIterator() throws SQLException;

    T queryForMatching(T data) throws SQLException;

    CloseableIterator<T> closeableIterator();

    void clearCache();

    /**
     * The callback registered and removed through registerObserver and unregisterObserver.
     */
    interface Listener {
        void onChanged();
    }

    /**
     * Value holder whose three settings are fixed at construction, since there are no setters. The
     * limit is stored without any range check, so zero or negative values pass through unchanged.
     */
    class QueryOptions {
        private boolean distinct;
        private boolean ordered;
        private int limit;

        public QueryOptions(boolean distinct, boolean ordered, int limit) {
            this.distinct = distinct;
            this.ordered = ordered;
            this.limit = limit;
        }

        public boolean isDistinct() {
            return this.distinct;
        }

        public boolean isOrdered() {
            return this.ordered;
        }

        public int getLimit() {
            return this.limit;
        }
    }
}
