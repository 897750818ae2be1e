/*
 * Stores TagPackStyleDb records in one SQLite table through Room and reads them back. Each record
 * is flattened into 26 columns: an id, a preview path, and two TextLangDb values (title and
 * prompt) of twelve language columns each. The write methods (insert a list, update one, delete
 * all) run as suspend calls, and each opens its own transaction. saveStyles runs the superclass
 * logic inside a single transaction. getById is a blocking lookup that returns null when nothing
 * matches, and getStylesFlow re-runs a full-table query each time the table changes.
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
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.cyridex.aiart.database.model.TagPackStyleDb;
import org.cyridex.aiart.database.model.dynamic_style.TextLangDb;



/**
 * Concrete DAO that wires each abstract TagPackStylesDao method to a fixed SQL string. The
 * placeholder positions in every statement must stay in step with the bind calls and the cursor
 * column names below. Adding or reordering a column means editing all three places, because none
 * of them is derived from the others.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TagPackStylesDao_Impl extends TagPackStylesDao {
  // The single database handle that every adapter, shared statement and query in this class runs
  // against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call; it binds each entity into the
  // INSERT statement returned by its createQuery.
  private final EntityInsertionAdapter<TagPackStyleDb> __insertionAdapterOfTagPackStyleDb;

  // Built once and reused by update; it binds one entity into the UPDATE statement, including the
  // trailing WHERE argument.
  private final EntityDeletionOrUpdateAdapter<TagPackStyleDb> __updateAdapterOfTagPackStyleDb;

  // Holder for the parameterless DELETE statement; removeAllStyles acquires it per call and must
  // release it afterwards so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllStyles;

  // Creates the three reusable statement holders against the given database; nothing is executed
  // here, the SQL only runs when a DAO method uses a holder.
  public TagPackStylesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagPackStyleDb = new EntityInsertionAdapter<TagPackStyleDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a constraint conflict, such as a row with the same key, deletes the old
        // row and writes this one. Inserting a style that already exists therefore overwrites it
        // instead of failing, and all 26 placeholders line up with the listed columns.
        return "INSERT OR REPLACE INTO `TagPackStyleDb` (`id`,`previewPath`,`title_en`,`title_de`,`title_es`,`title_pt`,`title_fr`,`title_ja`,`title_it`,`title_ko`,`title_nl`,`title_ru`,`title_sv`,`title_zh`,`prompt_en`,`prompt_de`,`prompt_es`,`prompt_pt`,`prompt_fr`,`prompt_ja`,`prompt_it`,`prompt_ko`,`prompt_nl`,`prompt_ru`,`prompt_sv`,`prompt_zh`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TagPackStyleDb entity) {
        // Bind indices are 1-based and follow the column list: 1 is id, 2 is previewPath, 3 to 14
        // are the title languages, 15 to 26 are the prompt languages.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getPreviewPath());
        // The title is not stored as one value; its twelve getters fill columns 3 to 14 in the
        // order en, de, es, pt, fr, ja, it, ko, nl, ru, sv, zh.
        final TextLangDb _tmpTitle = entity.getTitle();
        statement.bindString(3, _tmpTitle.getEn());
        statement.bindString(4, _tmpTitle.getDe());
        statement.bindString(5, _tmpTitle.getEs());
        statement.bindString(6, _tmpTitle.getPt());
        statement.bindString(7, _tmpTitle.getFr());
        statement.bindString(8, _tmpTitle.getJa());
        statement.bindString(9, _tmpTitle.getIt());
        statement.bindString(10, _tmpTitle.getKo());
        statement.bindString(11, _tmpTitle.getNl());
        statement.bindString(12, _tmpTitle.getRu());
        statement.bindString(13, _tmpTitle.getSv());
        statement.bindString(14, _tmpTitle.getZh());
        // Prompt columns use the same language order shifted by twelve, so prompt_en lands at 3 +
        // 12 = 15 and prompt_zh at 14 + 12 = 26.
        final TextLangDb _tmpPrompt = entity.getPrompt();
        statement.bindString(15, _tmpPrompt.getEn());
        statement.bindString(16, _tmpPrompt.getDe());
        statement.bindString(17, _tmpPrompt.getEs());
        statement.bindString(18, _tmpPrompt.getPt());
        statement.bindString(19, _tmpPrompt.getFr());
        statement.bindString(20, _tmpPrompt.getJa());
        statement.bindString(21, _tmpPrompt.getIt());
        statement.bindString(22, _tmpPrompt.getKo());
        statement.bindString(23, _tmpPrompt.getNl());
        statement.bindString(24, _tmpPrompt.getRu());
        statement.bindString(25, _tmpPrompt.getSv());
        statement.bindString(26, _tmpPrompt.getZh());
      }
    };
    this.__updateAdapterOfTagPackStyleDb = new EntityDeletionOrUpdateAdapter<TagPackStyleDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets all 26 columns, id included, on the row whose id equals the 27th placeholder. OR
        // REPLACE resolves any constraint conflict the new values raise by removing the
        // conflicting row, instead of aborting.
        return "UPDATE OR REPLACE `TagPackStyleDb` SET `id` = ?,`previewPath` = ?,`title_en` = ?,`title_de` = ?,`title_es` = ?,`title_pt` = ?,`title_fr` = ?,`title_ja` = ?,`title_it` = ?,`title_ko` = ?,`title_nl` = ?,`title_ru` = ?,`title_sv` = ?,`title_zh` = ?,`prompt_en` = ?,`prompt_de` = ?,`prompt_es` = ?,`prompt_pt` = ?,`prompt_fr` = ?,`prompt_ja` = ?,`prompt_it` = ?,`prompt_ko` = ?,`prompt_nl` = ?,`prompt_ru` = ?,`prompt_sv` = ?,`prompt_zh` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TagPackStyleDb entity) {
        // Positions 1 to 26 are bound exactly as in the insertion adapter, so the SET list and the
        // INSERT column list must keep the same order.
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
        statement.bindString(11, _tmpTitle.getNl());
        statement.bindString(12, _tmpTitle.getRu());
        statement.bindString(13, _tmpTitle.getSv());
        statement.bindString(14, _tmpTitle.getZh());
        final TextLangDb _tmpPrompt = entity.getPrompt();
        statement.bindString(15, _tmpPrompt.getEn());
        statement.bindString(16, _tmpPrompt.getDe());
        statement.bindString(17, _tmpPrompt.getEs());
        statement.bindString(18, _tmpPrompt.getPt());
        statement.bindString(19, _tmpPrompt.getFr());
        statement.bindString(20, _tmpPrompt.getJa());
        statement.bindString(21, _tmpPrompt.getIt());
        statement.bindString(22, _tmpPrompt.getKo());
        statement.bindString(23, _tmpPrompt.getNl());
        statement.bindString(24, _tmpPrompt.getRu());
        statement.bindString(25, _tmpPrompt.getSv());
        statement.bindString(26, _tmpPrompt.getZh());
        // The 27th argument feeds the WHERE clause; binding the same id that column 1 writes means
        // the matched row keeps its key.
        statement.bindString(27, entity.getId());
      }
    };
    this.__preparedStmtOfRemoveAllStyles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in the table is deleted; on an empty table it changes
        // nothing and does not fail.
        final String _query = "DELETE FROM TagPackStyleDb";
        return _query;
      }
    };
  }

  // Writes the whole list as one unit. The true flag tells CoroutinesRoom.execute that the work is
  // a transaction, so it runs on Room's transaction dispatcher.
  @Override
  public Object insert(final List<TagPackStyleDb> styles, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction must start before any row is inserted. If one insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
        // batch, not just the failing one.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTagPackStyleDb.insert(styles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction sits in finally so the transaction is always closed; it commits only
          // when setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates a single style matched by its id. The changed-row count that handle returns is
  // discarded, so a style with no matching row updates nothing and the call still completes
  // normally.
  @Override
  public Object update(final TagPackStyleDb style, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTagPackStyleDb.handle(style);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Clears the table in a suspend call. The shared statement is acquired before the transaction
  // opens and released in the outer finally, so it goes back to its holder even when the delete or
  // the commit throws.
  @Override
  public Object removeAllStyles(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllStyles.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete runs the DELETE; the count of removed rows it returns is
            // ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing returns the statement to the holder for the next call; skipping this would
          // stop the holder from reusing it.
          __preparedStmtOfRemoveAllStyles.release(_stmt);
        }
      }
    }, continuation);
  }

  // withTransaction opens the transaction, runs the superclass body, and commits when that body
  // completes; an exception from the body rolls back everything done inside it and propagates to
  // the caller.
  @Override
  public Object saveStyles(final List<TagPackStyleDb> list, final Continuation<? super Unit> continuation) {
    // Runs the base implementation inside a database transaction.
    return RoomDatabaseKt.withTransaction(__db,
        (cont) -> TagPackStylesDao_Impl.super.saveStyles(list, cont), continuation);
  }

  // Blocking lookup by id: it runs on the calling thread and returns the first matching row, or
  // null when none matches.
  @Override
  public TagPackStyleDb getById(final String styleId) {
    // In SQLite, == behaves like =, so this is an ordinary equality match on the single bound id.
    final String _sql = "SELECT * FROM TagPackStyleDb WHERE TagPackStyleDb.id == ?";
    // The pooled query is acquired with room for one argument; it is returned to the pool in the
    // inner finally once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, styleId);
    // Throws if the calling thread is inside a suspending Room transaction, where a blocking query
    // here could deadlock; it must run before beginTransaction.
    __db.assertNotSuspendingTransaction();
    // The read is wrapped in a transaction so all columns come from one consistent snapshot;
    // endTransaction in the outer finally closes it whether or not the read succeeds.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        // Column positions are looked up by name once, before any row is read, so the column order
        // of SELECT * does not matter. A missing column throws here instead of returning wrong
        // data.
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
        final int _cursorIndexOfTitleNl = CursorUtil.getColumnIndexOrThrow(_cursor, "title_nl");
        final int _cursorIndexOfTitleRu = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ru");
        final int _cursorIndexOfTitleSv = CursorUtil.getColumnIndexOrThrow(_cursor, "title_sv");
        final int _cursorIndexOfTitleZh = CursorUtil.getColumnIndexOrThrow(_cursor, "title_zh");
        final int _cursorIndexOfPromptEn = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_en");
        final int _cursorIndexOfPromptDe = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_de");
        final int _cursorIndexOfPromptEs = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_es");
        final int _cursorIndexOfPromptPt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_pt");
        final int _cursorIndexOfPromptFr = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_fr");
        final int _cursorIndexOfPromptJa = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_ja");
        final int _cursorIndexOfPromptIt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_it");
        final int _cursorIndexOfPromptKo = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_ko");
        final int _cursorIndexOfPromptNl = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_nl");
        final int _cursorIndexOfPromptRu = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_ru");
        final int _cursorIndexOfPromptSv = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_sv");
        final int _cursorIndexOfPromptZh = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_zh");
        final TagPackStyleDb _result;
        // moveToFirst returns false on an empty result, which leads to the null branch; if several
        // rows matched, only the first is turned into a result.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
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
          final String _tmpNl;
          _tmpNl = _cursor.getString(_cursorIndexOfTitleNl);
          final String _tmpRu;
          _tmpRu = _cursor.getString(_cursorIndexOfTitleRu);
          final String _tmpSv;
          _tmpSv = _cursor.getString(_cursorIndexOfTitleSv);
          final String _tmpZh;
          _tmpZh = _cursor.getString(_cursorIndexOfTitleZh);
          // Arguments go in the same en-to-zh order that the insertion adapter reads through the
          // getters, so a title written in German comes back in the German slot.
          _tmpTitle = new TextLangDb(_tmpEn,_tmpDe,_tmpEs,_tmpPt,_tmpFr,_tmpJa,_tmpIt,_tmpKo,_tmpNl,_tmpRu,_tmpSv,_tmpZh);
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
          final String _tmpNl_1;
          _tmpNl_1 = _cursor.getString(_cursorIndexOfPromptNl);
          final String _tmpRu_1;
          _tmpRu_1 = _cursor.getString(_cursorIndexOfPromptRu);
          final String _tmpSv_1;
          _tmpSv_1 = _cursor.getString(_cursorIndexOfPromptSv);
          final String _tmpZh_1;
          _tmpZh_1 = _cursor.getString(_cursorIndexOfPromptZh);
          // The prompt is rebuilt the same way from the prompt_* columns; the _1 suffix only keeps
          // these locals apart from the title ones.
          _tmpPrompt = new TextLangDb(_tmpEn_1,_tmpDe_1,_tmpEs_1,_tmpPt_1,_tmpFr_1,_tmpJa_1,_tmpIt_1,_tmpKo_1,_tmpNl_1,_tmpRu_1,_tmpSv_1,_tmpZh_1);
          _result = new TagPackStyleDb(_tmpId,_tmpPreviewPath,_tmpTitle,_tmpPrompt);
        } else {
          _result = null;
        }
        // Marked successful even though nothing was written, so endTransaction closes the read
        // transaction cleanly rather than treating it as a rollback.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed first, then the pooled query is released; both run even when a
        // column lookup throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Flow that runs the full-table query when collected and again each time Room sees the
  // TagPackStyleDb table invalidated, for example after insert, update or removeAllStyles. The
  // false flag means each query runs without a transaction.
  @Override
  public Flow getStylesFlow() {
    final String _sql = "SELECT * FROM TagPackStyleDb";
    // Acquired once outside the callable and reused for every re-run of the query; the statement
    // is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TagPackStyleDb"}, new Callable<List<TagPackStyleDb>>() {
      @Override
      @NonNull
      public List<TagPackStyleDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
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
          final int _cursorIndexOfTitleNl = CursorUtil.getColumnIndexOrThrow(_cursor, "title_nl");
          final int _cursorIndexOfTitleRu = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ru");
          final int _cursorIndexOfTitleSv = CursorUtil.getColumnIndexOrThrow(_cursor, "title_sv");
          final int _cursorIndexOfTitleZh = CursorUtil.getColumnIndexOrThrow(_cursor, "title_zh");
          final int _cursorIndexOfPromptEn = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_en");
          final int _cursorIndexOfPromptDe = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_de");
          final int _cursorIndexOfPromptEs = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_es");
          final int _cursorIndexOfPromptPt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_pt");
          final int _cursorIndexOfPromptFr = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_fr");
          final int _cursorIndexOfPromptJa = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_ja");
          final int _cursorIndexOfPromptIt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_it");
          final int _cursorIndexOfPromptKo = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_ko");
          final int _cursorIndexOfPromptNl = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_nl");
          final int _cursorIndexOfPromptRu = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_ru");
          final int _cursorIndexOfPromptSv = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_sv");
          final int _cursorIndexOfPromptZh = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt_zh");
          // Sized from the row count up front; an empty table yields an empty list, never null.
          final List<TagPackStyleDb> _result = new ArrayList<TagPackStyleDb>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once in
          // the order SQLite returns them.
          while (_cursor.moveToNext()) {
            final TagPackStyleDb _item;
            final String _tmpId;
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
            final String _tmpNl;
            _tmpNl = _cursor.getString(_cursorIndexOfTitleNl);
            final String _tmpRu;
            _tmpRu = _cursor.getString(_cursorIndexOfTitleRu);
            final String _tmpSv;
            _tmpSv = _cursor.getString(_cursorIndexOfTitleSv);
            final String _tmpZh;
            _tmpZh = _cursor.getString(_cursorIndexOfTitleZh);
            _tmpTitle = new TextLangDb(_tmpEn,_tmpDe,_tmpEs,_tmpPt,_tmpFr,_tmpJa,_tmpIt,_tmpKo,_tmpNl,_tmpRu,_tmpSv,_tmpZh);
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
            final String _tmpNl_1;
            _tmpNl_1 = _cursor.getString(_cursorIndexOfPromptNl);
            final String _tmpRu_1;
            _tmpRu_1 = _cursor.getString(_cursorIndexOfPromptRu);
            final String _tmpSv_1;
            _tmpSv_1 = _cursor.getString(_cursorIndexOfPromptSv);
            final String _tmpZh_1;
            _tmpZh_1 = _cursor.getString(_cursorIndexOfPromptZh);
            _tmpPrompt = new TextLangDb(_tmpEn_1,_tmpDe_1,_tmpEs_1,_tmpPt_1,_tmpFr_1,_tmpJa_1,_tmpIt_1,_tmpKo_1,_tmpNl_1,_tmpRu_1,_tmpSv_1,_tmpZh_1);
            // Each row becomes a new TagPackStyleDb built from the same column mapping that
            // getById uses, so the two readers must be changed together.
            _item = new TagPackStyleDb(_tmpId,_tmpPreviewPath,_tmpTitle,_tmpPrompt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays acquired because the
          // Flow may need it for the next emission.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Lists the type converters this DAO needs; it needs none because every column is read and
  // written as a plain string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
