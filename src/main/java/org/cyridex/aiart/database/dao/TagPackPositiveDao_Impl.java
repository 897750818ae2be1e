/*
 * Carries out TagPackPositiveDao on a RoomDatabase by flattening each TagPackPositiveDb into a
 * single row and rebuilding packs from rows in the same column order. The constructor prepares an
 * insert adapter, an update adapter and a shared DELETE statement that later calls reuse. insert,
 * update and removeAllTagPacks each run through CoroutinesRoom.execute in their own transaction,
 * while saveTagPacks wraps the inherited delete-then-insert body in withTransaction so those two
 * calls join one outer transaction. getById is a blocking single-row read inside a transaction,
 * and getTagPacksFlow reruns a full-table query each time Room reports a change to the table.
 */
package org.cyridex.aiart.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.RelationUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;



import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;



import org.cyridex.aiart.database.model.TagPackPositiveDb;
import org.cyridex.aiart.database.model.dynamic_style.TextLangDb;



/**
 * Room DAO for TagPackPositiveDb. Each pack is stored as one row holding an id, a preview path and
 * 12 title and 12 prompt columns from the two TextLangDb parts.
 */
public final class TagPackPositiveDao_Impl extends TagPackPositiveDao {
  /**
   * The database behind every adapter, statement, transaction and the Flow's change tracking in
   * this class.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert; writes rows with INSERT OR REPLACE.
   */
  private final EntityInsertionAdapter<TagPackPositiveDb> __insertionAdapterOfTagPackPositiveDb;

  /**
   * Used only by update; its handle call runs UPDATE OR REPLACE for one pack matched by id.
   */
  private final EntityDeletionOrUpdateAdapter<TagPackPositiveDb> __updateAdapterOfTagPackPositiveDb;

  /**
   * Shared DELETE used by removeAllTagPacks; each acquire is paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllTagPacks;

  /**
   * All three statement holders are built here and never replaced, so every method call reuses
   * them.
   */
  public TagPackPositiveDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery supplies the SQL, and bind fills one row's parameters for
    // each entity.
    this.__insertionAdapterOfTagPackPositiveDb = new EntityInsertionAdapter<TagPackPositiveDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose id already exists overwrite the stored row, so
        // saving the same pack twice leaves a single row.
        return "INSERT OR REPLACE INTO `TagPackPositiveDb` (`id`,`previewPath`,`title_en`,`title_de`,`title_es`,`title_pt`,`title_fr`,`title_ja`,`title_it`,`title_ko`,`title_hi`,`title_th`,`title_tr`,`title_ar`,`prompt_en`,`prompt_de`,`prompt_es`,`prompt_pt`,`prompt_fr`,`prompt_ja`,`prompt_it`,`prompt_ko`,`prompt_hi`,`prompt_th`,`prompt_tr`,`prompt_ar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the 26 placeholders of the INSERT in column order. Index 1 is id, 2 is previewPath,
      // 3 to 14 are the title languages and 15 to 26 are the prompt languages, all in the same en,
      // de, es, pt, fr, ja, it, ko, hi, th, tr, ar order. Adding or moving a column means changing
      // the SQL and these indices together.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TagPackPositiveDb entity) {
        // Every column is bound with bindString and no null branch, so each value taken from the
        // pack must be non-null.
        statement.bindString(1, entity.getId());
        // previewPath goes into slot 2 as plain text, stored as given without any check.
        statement.bindString(2, entity.getPreviewPath());
        final TextLangDb _tmpTitle = entity.getTitle();
        // Example: a title whose en value is "Sunset" puts "Sunset" into slot 3 and so into column
        // title_en.
        statement.bindString(3, _tmpTitle.getEn());
        statement.bindString(4, _tmpTitle.getDe());
        statement.bindString(5, _tmpTitle.getEs());
        statement.bindString(6, _tmpTitle.getPt());
        statement.bindString(7, _tmpTitle.getFr());
        statement.bindString(8, _tmpTitle.getJa());
        statement.bindString(9, _tmpTitle.getIt());
        statement.bindString(10, _tmpTitle.getKo());
        statement.bindString(11, _tmpTitle.getHi());
        statement.bindString(12, _tmpTitle.getTh());
        statement.bindString(13, _tmpTitle.getTr());
        statement.bindString(14, _tmpTitle.getAr());
        // Prompt slots start at 15, right after the last title slot, 14.
        final TextLangDb _tmpPrompt = entity.getPrompt();
        statement.bindString(15, _tmpPrompt.getEn());
        statement.bindString(16, _tmpPrompt.getDe());
        statement.bindString(17, _tmpPrompt.getEs());
        statement.bindString(18, _tmpPrompt.getPt());
        statement.bindString(19, _tmpPrompt.getFr());
        statement.bindString(20, _tmpPrompt.getJa());
        statement.bindString(21, _tmpPrompt.getIt());
        statement.bindString(22, _tmpPrompt.getKo());
        statement.bindString(23, _tmpPrompt.getHi());
        statement.bindString(24, _tmpPrompt.getTh());
        statement.bindString(25, _tmpPrompt.getTr());
        statement.bindString(26, _tmpPrompt.getAr());
      }
    };
    // Update adapter used only by update; handle binds one pack and executes the statement once.
    this.__updateAdapterOfTagPackPositiveDb = new EntityDeletionOrUpdateAdapter<TagPackPositiveDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR REPLACE means a uniqueness conflict caused by the new values replaces the
        // conflicting row instead of failing. A pack with no stored row matches nothing and is
        // left unsaved.
        return "UPDATE OR REPLACE `TagPackPositiveDb` SET `id` = ?,`previewPath` = ?,`title_en` = ?,`title_de` = ?,`title_es` = ?,`title_pt` = ?,`title_fr` = ?,`title_ja` = ?,`title_it` = ?,`title_ko` = ?,`title_hi` = ?,`title_th` = ?,`title_tr` = ?,`title_ar` = ?,`prompt_en` = ?,`prompt_de` = ?,`prompt_es` = ?,`prompt_pt` = ?,`prompt_fr` = ?,`prompt_ja` = ?,`prompt_it` = ?,`prompt_ko` = ?,`prompt_hi` = ?,`prompt_th` = ?,`prompt_tr` = ?,`prompt_ar` = ? WHERE `id` = ?";
      }

      // Same 26 bindings as the insert adapter, plus index 27 for the WHERE clause. Since id is
      // bound both as the new value and as the key, an update never changes a row's id.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TagPackPositiveDb entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getPreviewPath());
        final TextLangDb _tmpTitle = entity.getTitle();
        statement.bindString(3, _tmpTitle.getEn());
        statement.bindString(4, _tmpTitle.getDe());
        statement.bindString(5, _tmpTitle.getEs());
        statement.bindString(6, _tmpTitle.getPt());
        statement.bindString(7, _tmpTitle.getFr());
        statement.bindString(8, _tmpTitle.getJa());
        statement.bindString(9, _tmpTitle.getIt());
        statement.bindString(10, _tmpTitle.getKo());
        statement.bindString(11, _tmpTitle.getHi());
        statement.bindString(12, _tmpTitle.getTh());
        statement.bindString(13, _tmpTitle.getTr());
        statement.bindString(14, _tmpTitle.getAr());
        // Example: prompt.ar lands in slot 26, the last SET value, just before the id key in slot
        // 27.
        final TextLangDb _tmpPrompt = entity.getPrompt();
        statement.bindString(15, _tmpPrompt.getEn());
        statement.bindString(16, _tmpPrompt.getDe());
        statement.bindString(17, _tmpPrompt.getEs());
        statement.bindString(18, _tmpPrompt.getPt());
        statement.bindString(19, _tmpPrompt.getFr());
        statement.bindString(20, _tmpPrompt.getJa());
        statement.bindString(21, _tmpPrompt.getIt());
        statement.bindString(22, _tmpPrompt.getKo());
        statement.bindString(23, _tmpPrompt.getHi());
        statement.bindString(24, _tmpPrompt.getTh());
        statement.bindString(25, _tmpPrompt.getTr());
        statement.bindString(26, _tmpPrompt.getAr());
        // Key for WHERE `id` = ?. It must stay the 27th and last parameter to match the query.
        statement.bindString(27, entity.getId());
      }
    };
    // Shared holder that hands out the compiled DELETE; removeAllTagPacks returns it with release.
    this.__preparedStmtOfRemoveAllTagPacks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every pack row is removed; keeping the statement shared lets
        // repeated calls skip recompiling the SQL.
        final String _query = "DELETE FROM TagPackPositiveDb";
        return _query;
      }
    };
  }

  /**
   * Static entry point so code outside the instance, such as the transaction task, can reach the
   * private saveTagPacksInternal and thus the inherited saveTagPacks body.
   */
  public static Object invokeSaveTagPacks(TagPackPositiveDao_Impl tagPackPositiveDao_Impl,
      List<TagPackPositiveDb> tagPacks, Continuation continuation2) {
    // Passes the caller's continuation straight on, so the inherited body suspends and resumes
    // within withTransaction's block.
    return tagPackPositiveDao_Impl.saveTagPacksInternal(tagPacks, continuation2);
  }

  /**
   * This DAO uses no type converters, because every column is bound and read as a plain string.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Calls super.saveTagPacks on purpose. This class overrides saveTagPacks, so calling it on this
   * would enter withTransaction again and recurse instead of reaching the body defined in
   * TagPackPositiveDao.
   */
  private Object saveTagPacksInternal(List<TagPackPositiveDb> list, Continuation continuation2) {
    return super.saveTagPacks(list, continuation2);
  }

  /**
   * Blocking lookup by primary key. It returns null when no row matches and reads only the first
   * row otherwise.
   */
  @Override
  public TagPackPositiveDb getById(final String id) {
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    // A primary-key match, so at most one row is expected; qualifying id with the table name picks
    // the same column as plain id here.
    final String _sql = "SELECT * FROM TagPackPositiveDb WHERE TagPackPositiveDb.id == ?";
    // Borrows a pooled query with one argument slot; it is released in the inner finally after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the id as text in slot 1; for example getById("p1") runs the query with id == 'p1'.
    _statement.bindString(_argIndex, id);
    // A blocking query must not run on a thread that holds a suspending transaction, because that
    // would wait on the transaction's own connection.
    __db.assertNotSuspendingTransaction();
    // The read runs in its own transaction so all 26 columns come from one consistent snapshot. It
    // is marked successful only after the row is built.
    __db.beginTransaction();
    try {
      // Opened inside the transaction begun above; the inner try closes it on every path.
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        // Each lookup throws if the column is missing, so a schema that drifts from these names
        // fails here and not with a wrong index later.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
        final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
        final int _cursorIndexOfTitleDe = CursorUtil.getColumnIndexOrThrow(_cursor, "title_de");
        final int _cursorIndexOfTitleEs = CursorUtil.getColumnIndexOrThrow(_cursor, "title_es");
        final int _cursorIndexOfTitlePt = CursorUtil.getColumnIndexOrThrow(_cursor, "title_pt");
        final int _cursorIndexOfTitleFr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_fr");
        final int _cursorIndexOfTitleJa = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ja");
        final int _cursorIndexOfTitleIt = CursorUtil.getColumnIndexOrThrow(_cursor, "title_it");
        final int _cursorIndexOfTitleKo = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ko");
        final int _cursorIndexOfTitleHi = CursorUtil.getColumnIndexOrThrow(_cursor, "title_hi");
        final int _cursorIndexOfTitleTh = CursorUtil.getColumnIndexOrThrow(_cursor, "title_th");
        final int _cursorIndexOfTitleTr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_tr");
        final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
        final int _cursorIndexOfPromptEn = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_en");
        final int _cursorIndexOfPromptDe = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_de");
        final int _cursorIndexOfPromptEs = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_es");
        final int _cursorIndexOfPromptPt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_pt");
        final int _cursorIndexOfPromptFr = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_fr");
        final int _cursorIndexOfPromptJa = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_ja");
        final int _cursorIndexOfPromptIt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_it");
        final int _cursorIndexOfPromptKo = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_ko");
        final int _cursorIndexOfPromptHi = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_hi");
        final int _cursorIndexOfPromptTh = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_th");
        final int _cursorIndexOfPromptTr = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_tr");
        final int _cursorIndexOfPromptAr = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_ar");
        final TagPackPositiveDb _result;
        // An empty result gives null rather than an exception. Callers must handle a missing pack.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          // Columns are read through the indices found above, not fixed positions, so the column
          // order of SELECT * does not matter.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpPreviewPath;
          _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
          final TextLangDb _tmpTitle;
          final String _tmpEn;
          _tmpEn = _cursor.getString(_cursorIndexOfTitleEn);
          final String _tmpDe;
          _tmpDe = _cursor.getString(_cursorIndexOfTitleDe);
          final String _tmpEs;
          _tmpEs = _cursor.getString(_cursorIndexOfTitleEs);
          final String _tmpPt;
          _tmpPt = _cursor.getString(_cursorIndexOfTitlePt);
          final String _tmpFr;
          _tmpFr = _cursor.getString(_cursorIndexOfTitleFr);
          final String _tmpJa;
          _tmpJa = _cursor.getString(_cursorIndexOfTitleJa);
          final String _tmpIt;
          _tmpIt = _cursor.getString(_cursorIndexOfTitleIt);
          final String _tmpKo;
          _tmpKo = _cursor.getString(_cursorIndexOfTitleKo);
          final String _tmpHi;
          _tmpHi = _cursor.getString(_cursorIndexOfTitleHi);
          final String _tmpTh;
          _tmpTh = _cursor.getString(_cursorIndexOfTitleTh);
          final String _tmpTr;
          _tmpTr = _cursor.getString(_cursorIndexOfTitleTr);
          final String _tmpAr;
          _tmpAr = _cursor.getString(_cursorIndexOfTitleAr);
          // TextLangDb takes the 12 languages positionally, so the argument order must match its
          // constructor exactly.
          _tmpTitle = new TextLangDb(_tmpEn,_tmpDe,_tmpEs,_tmpPt,_tmpFr,_tmpJa,_tmpIt,_tmpKo,_tmpHi,_tmpTh,_tmpTr,_tmpAr);
          // The prompt columns rebuild the second TextLangDb with the same argument order as the
          // title.
          final TextLangDb _tmpPrompt;
          final String _tmpEn_1;
          _tmpEn_1 = _cursor.getString(_cursorIndexOfPromptEn);
          final String _tmpDe_1;
          _tmpDe_1 = _cursor.getString(_cursorIndexOfPromptDe);
          final String _tmpEs_1;
          _tmpEs_1 = _cursor.getString(_cursorIndexOfPromptEs);
          final String _tmpPt_1;
          _tmpPt_1 = _cursor.getString(_cursorIndexOfPromptPt);
          final String _tmpFr_1;
          _tmpFr_1 = _cursor.getString(_cursorIndexOfPromptFr);
          final String _tmpJa_1;
          _tmpJa_1 = _cursor.getString(_cursorIndexOfPromptJa);
          final String _tmpIt_1;
          _tmpIt_1 = _cursor.getString(_cursorIndexOfPromptIt);
          final String _tmpKo_1;
          _tmpKo_1 = _cursor.getString(_cursorIndexOfPromptKo);
          final String _tmpHi_1;
          _tmpHi_1 = _cursor.getString(_cursorIndexOfPromptHi);
          final String _tmpTh_1;
          _tmpTh_1 = _cursor.getString(_cursorIndexOfPromptTh);
          final String _tmpTr_1;
          _tmpTr_1 = _cursor.getString(_cursorIndexOfPromptTr);
          final String _tmpAr_1;
          _tmpAr_1 = _cursor.getString(_cursorIndexOfPromptAr);
          _tmpPrompt = new TextLangDb(_tmpEn_1,_tmpDe_1,_tmpEs_1,_tmpPt_1,_tmpFr_1,_tmpJa_1,_tmpIt_1,_tmpKo_1,_tmpHi_1,_tmpTh_1,_tmpTr_1,_tmpAr_1);
          // The constructor order is id, previewPath, title, prompt; swapping title and prompt
          // would still compile but mix the two.
          _result = new TagPackPositiveDb(_tmpId,_tmpPreviewPath,_tmpTitle,_tmpPrompt);
        } else {
          // No row: the result is null, and the transaction is still marked successful below.
          _result = null;
        }
        // Marked successful whether or not a row was found, since the read itself did not fail.
        __db.setTransactionSuccessful();
        // The finally blocks run after this return value is chosen, closing the cursor and ending
        // the transaction before the caller receives it.
        return _result;
      } finally {
        // The cursor and pooled query are freed before endTransaction runs in the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the read transaction on every path, including when a column lookup throws.
      __db.endTransaction();
    }
  }

  /**
   * Returns a flow that reruns the query each time the TagPackPositiveDb table changes. The string
   * array names the tables that are watched.
   */
  @Override
  public Flow getTagPacksFlow() {
    final TreeMap queryPool = RoomSQLiteQuery.queryPool;
    // No WHERE clause and no argument, so the query is acquired with zero argument slots.
    final String _sql = "SELECT * FROM TagPackPositiveDb";
    // The statement is acquired once and reused by every run of the callable, so it cannot be
    // released after a single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means each run is not wrapped in a transaction. The table array is what
    // Room's change tracking watches, so writes through insert, update, removeAllTagPacks or
    // saveTagPacks cause a fresh query and a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TagPackPositiveDb"}, new Callable<List<TagPackPositiveDb>>() {
      @Override
      @NonNull
      public List<TagPackPositiveDb> call() throws Exception {
        // Each run opens a new cursor on the shared statement, which has no arguments to rebind.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indices are looked up again on each run, since each run has its own cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
          final int _cursorIndexOfTitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "title_en");
          final int _cursorIndexOfTitleDe = CursorUtil.getColumnIndexOrThrow(_cursor, "title_de");
          final int _cursorIndexOfTitleEs = CursorUtil.getColumnIndexOrThrow(_cursor, "title_es");
          final int _cursorIndexOfTitlePt = CursorUtil.getColumnIndexOrThrow(_cursor, "title_pt");
          final int _cursorIndexOfTitleFr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_fr");
          final int _cursorIndexOfTitleJa = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ja");
          final int _cursorIndexOfTitleIt = CursorUtil.getColumnIndexOrThrow(_cursor, "title_it");
          final int _cursorIndexOfTitleKo = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ko");
          final int _cursorIndexOfTitleHi = CursorUtil.getColumnIndexOrThrow(_cursor, "title_hi");
          final int _cursorIndexOfTitleTh = CursorUtil.getColumnIndexOrThrow(_cursor, "title_th");
          final int _cursorIndexOfTitleTr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_tr");
          final int _cursorIndexOfTitleAr = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ar");
          final int _cursorIndexOfPromptEn = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_en");
          final int _cursorIndexOfPromptDe = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_de");
          final int _cursorIndexOfPromptEs = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_es");
          final int _cursorIndexOfPromptPt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_pt");
          final int _cursorIndexOfPromptFr = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_fr");
          final int _cursorIndexOfPromptJa = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_ja");
          final int _cursorIndexOfPromptIt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_it");
          final int _cursorIndexOfPromptKo = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_ko");
          final int _cursorIndexOfPromptHi = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_hi");
          final int _cursorIndexOfPromptTh = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_th");
          final int _cursorIndexOfPromptTr = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_tr");
          final int _cursorIndexOfPromptAr = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_ar");
          // Pre-sizes the list to the row count. An empty table yields an empty list, never null.
          final List<TagPackPositiveDb> _result = new ArrayList<TagPackPositiveDb>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop.
          while (_cursor.moveToNext()) {
            final TagPackPositiveDb _item;
            final String _tmpId;
            // Each row is mapped as in getById, so a change to the column mapping has to be made
            // in both places.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpPreviewPath;
            _tmpPreviewPath = _cursor.getString(_cursorIndexOfPreviewPath);
            final TextLangDb _tmpTitle;
            final String _tmpEn;
            _tmpEn = _cursor.getString(_cursorIndexOfTitleEn);
            final String _tmpDe;
            _tmpDe = _cursor.getString(_cursorIndexOfTitleDe);
            final String _tmpEs;
            _tmpEs = _cursor.getString(_cursorIndexOfTitleEs);
            final String _tmpPt;
            _tmpPt = _cursor.getString(_cursorIndexOfTitlePt);
            final String _tmpFr;
            _tmpFr = _cursor.getString(_cursorIndexOfTitleFr);
            final String _tmpJa;
            _tmpJa = _cursor.getString(_cursorIndexOfTitleJa);
            final String _tmpIt;
            _tmpIt = _cursor.getString(_cursorIndexOfTitleIt);
            final String _tmpKo;
            _tmpKo = _cursor.getString(_cursorIndexOfTitleKo);
            final String _tmpHi;
            _tmpHi = _cursor.getString(_cursorIndexOfTitleHi);
            final String _tmpTh;
            _tmpTh = _cursor.getString(_cursorIndexOfTitleTh);
            final String _tmpTr;
            _tmpTr = _cursor.getString(_cursorIndexOfTitleTr);
            final String _tmpAr;
            _tmpAr = _cursor.getString(_cursorIndexOfTitleAr);
            // Example: a row with title_en 'A' and prompt_en 'B' yields a pack whose title.en is
            // "A" and whose prompt.en is "B".
            _tmpTitle = new TextLangDb(_tmpEn,_tmpDe,_tmpEs,_tmpPt,_tmpFr,_tmpJa,_tmpIt,_tmpKo,_tmpHi,_tmpTh,_tmpTr,_tmpAr);
            final TextLangDb _tmpPrompt;
            final String _tmpEn_1;
            _tmpEn_1 = _cursor.getString(_cursorIndexOfPromptEn);
            final String _tmpDe_1;
            _tmpDe_1 = _cursor.getString(_cursorIndexOfPromptDe);
            final String _tmpEs_1;
            _tmpEs_1 = _cursor.getString(_cursorIndexOfPromptEs);
            final String _tmpPt_1;
            _tmpPt_1 = _cursor.getString(_cursorIndexOfPromptPt);
            final String _tmpFr_1;
            _tmpFr_1 = _cursor.getString(_cursorIndexOfPromptFr);
            final String _tmpJa_1;
            _tmpJa_1 = _cursor.getString(_cursorIndexOfPromptJa);
            final String _tmpIt_1;
            _tmpIt_1 = _cursor.getString(_cursorIndexOfPromptIt);
            final String _tmpKo_1;
            _tmpKo_1 = _cursor.getString(_cursorIndexOfPromptKo);
            final String _tmpHi_1;
            _tmpHi_1 = _cursor.getString(_cursorIndexOfPromptHi);
            final String _tmpTh_1;
            _tmpTh_1 = _cursor.getString(_cursorIndexOfPromptTh);
            final String _tmpTr_1;
            _tmpTr_1 = _cursor.getString(_cursorIndexOfPromptTr);
            final String _tmpAr_1;
            _tmpAr_1 = _cursor.getString(_cursorIndexOfPromptAr);
            _tmpPrompt = new TextLangDb(_tmpEn_1,_tmpDe_1,_tmpEs_1,_tmpPt_1,_tmpFr_1,_tmpJa_1,_tmpIt_1,_tmpKo_1,_tmpHi_1,_tmpTh_1,_tmpTr_1,_tmpAr_1);
            _item = new TagPackPositiveDb(_tmpId,_tmpPreviewPath,_tmpTitle,_tmpPrompt);
            // Rows are added in cursor order; the query has no ORDER BY, so SQLite promises no
            // particular order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The shared statement stays open for the next
          // emission.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when the callable itself is finalized,
      // after the flow can no longer rerun it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts the whole list in one transaction, so either every pack is written or none is. An
   * empty list commits nothing.
   */
  @Override
  public Object insert(final List<TagPackPositiveDb> tagPacks,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor, off the caller's thread; the
    // suspend call resumes with Unit, or with the callable's exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction groups all rows; when saveTagPacks already holds a transaction,
        // this one nests inside it.
        __db.beginTransaction();
        try {
          // Binds and runs the INSERT OR REPLACE once per pack, in list order.
          __insertionAdapterOfTagPackPositiveDb.insert(tagPacks);
          __db.setTransactionSuccessful();
          // Unit is the suspend function's result; the caller resumes with it after the commit.
          return Unit.INSTANCE;
        } finally {
          // Runs after the return value is chosen, so the commit or rollback finishes before the
          // caller resumes.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes every row in the table, with no filter.
   */
  @Override
  public Object removeAllTagPacks(final Continuation<? super Unit> $completion) {
    // Runs on the transaction executor like insert; the DELETE takes no arguments, so nothing is
    // bound before it executes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared DELETE statement is borrowed here and must be returned in the outer finally.
        // Otherwise later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllTagPacks.acquire();
        try {
          __db.beginTransaction();
          try {
            // The row count from executeUpdateDelete is discarded, so an already empty table is
            // not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Returned inside the try, so both finally blocks still run before the value leaves
            // the callable.
            return Unit.INSTANCE;
          } finally {
            // The transaction ends before the statement is released, so release happens even if
            // the delete throws.
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveAllTagPacks.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Example: saving [p1, p2] over a table holding only p3 deletes p3 and inserts both, leaving
   * exactly p1 and p2; if the insert throws, the delete is rolled back too and p3 stays.
   */
  @Override
  public Object saveTagPacks(final List<TagPackPositiveDb> tagPacks,
      final Continuation<? super Unit> $completion) {
    // The work runs inside one database transaction via RoomDatabaseKt.withTransaction, so the steps of
    // the inherited saveTagPacks body, reached through invokeSaveTagPacks rather than this override,
    // commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> invokeSaveTagPacks(this, tagPacks, __cont), $completion);
  }

  /**
   * Updates one pack in its own transaction, matched by id.
   */
  @Override
  public Object update(final TagPackPositiveDb tagPack, final Continuation<? super Unit> $completion) {
    // Runs on the transaction executor; the update adapter binds the pack and executes UPDATE OR
    // REPLACE once.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Example: a pack with id "p1" and a new previewPath rewrites the other 25 columns of
          // that row; if "p1" is not stored, no row changes and no error is raised.
          __updateAdapterOfTagPackPositiveDb.handle(tagPack);
          // Marked successful even when no row matched, since that outcome is not treated as a
          // failure here.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the single-pack transaction; if setTransactionSuccessful did not run, the update
          // is rolled back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
