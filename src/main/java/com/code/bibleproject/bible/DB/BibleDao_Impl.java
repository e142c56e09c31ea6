/*
 * Implements BibleDao with SQL queries run by hand on the RoomDatabase passed to the constructor.
 * Each method takes a pooled RoomSQLiteQuery, binds its arguments by position and runs it through
 * __db. It then maps cursor rows onto BibleEntity setters, or reads a single column. Verse methods
 * read t_bible, while getCurVC, getCurLang and getCurConfigVersion read the row with id 1 of
 * t_bible_config. Synchronous methods close the cursor and release the statement in finally.
 * getBookAndChapterLiveData instead hands its statement to a Callable that Room reruns whenever
 * t_bible changes.
 */
package com.code.bibleproject.bible.DB;

import androidx.room.util.CursorUtil;


import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BibleDao_Impl implements BibleDao {
  // Database every query in this class runs on; it is set once in the constructor and never
  // replaced.
  private final RoomDatabase __db;

  public BibleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<BibleEntity> getAllData() {
    final String _sql = "SELECT * FROM t_bible";
    // acquire takes the SQL and its number of ? placeholders (0 here); the statement comes from
    // Room's shared pool, so it must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard for blocking queries: it throws IllegalStateException when called from inside a
    // coroutine transaction, where this query would not run on the transaction's connection.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column indexes are looked up once by name before the loop, so the table's column order
      // does not matter; SELECT * guarantees every looked-up name is present.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfBook = CursorUtil.getColumnIndex(_cursor, "book");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndex(_cursor, "chapter");
      final int _cursorIndexOfVerse = CursorUtil.getColumnIndex(_cursor, "verse");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndex(_cursor, "bookName");
      // getCount sizes the list up front, e.g. a cursor of 50 rows gives an ArrayList of capacity
      // 50 that never regrows while filling.
      final List<BibleEntity> _result = new ArrayList<BibleEntity>(_cursor.getCount());
      // The cursor starts before the first row, so an empty table skips the loop and returns an
      // empty list, never null.
      while(_cursor.moveToNext()) {
        final BibleEntity _item;
        _item = new BibleEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBook;
        _tmpBook = _cursor.getInt(_cursorIndexOfBook);
        _item.setBook(_tmpBook);
        final int _tmpChapter;
        _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        _item.setChapter(_tmpChapter);
        final int _tmpVerse;
        _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
        _item.setVerse(_tmpVerse);
        final String _tmpText;
        // text and bookName are the only nullable fields; a SQL NULL arrives here as a Java null.
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpBookName;
        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        _item.setBookName(_tmpBookName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BibleEntity> bibleSearchByBook(int bookNumber, String keyword) {
    // The keyword is joined into a %keyword% pattern in SQL, so it matches anywhere in the text,
    // e.g. "love" also hits "beloved"; a % or _ inside keyword still acts as a LIKE wildcard, and
    // SQLite's LIKE ignores case only for ASCII letters.
    final String _sql = "SELECT * FROM t_bible WHERE book=? AND text LIKE '%' || ? || '%'  ORDER BY book ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder positions are 1-based, in the order the ? marks appear in the SQL.
    _statement.bindLong(1, bookNumber);
    // A null keyword makes '%' || NULL || '%' evaluate to NULL, and LIKE NULL matches no row, so
    // the result is an empty list rather than every verse.
    if (keyword == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfBook = CursorUtil.getColumnIndex(_cursor, "book");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndex(_cursor, "chapter");
      final int _cursorIndexOfVerse = CursorUtil.getColumnIndex(_cursor, "verse");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndex(_cursor, "bookName");
      final List<BibleEntity> _result = new ArrayList<BibleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BibleEntity _item;
        _item = new BibleEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBook;
        _tmpBook = _cursor.getInt(_cursorIndexOfBook);
        _item.setBook(_tmpBook);
        final int _tmpChapter;
        _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        _item.setChapter(_tmpChapter);
        final int _tmpVerse;
        _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
        _item.setVerse(_tmpVerse);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpBookName;
        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        _item.setBookName(_tmpBookName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BibleEntity> bibleSearch(String keyword) {
    final String _sql = "SELECT * FROM t_bible WHERE text LIKE '%' || ? || '%'  ORDER BY book ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // As in bibleSearchByBook, a null keyword yields an empty list.
    if (keyword == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfBook = CursorUtil.getColumnIndex(_cursor, "book");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndex(_cursor, "chapter");
      final int _cursorIndexOfVerse = CursorUtil.getColumnIndex(_cursor, "verse");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndex(_cursor, "bookName");
      final List<BibleEntity> _result = new ArrayList<BibleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BibleEntity _item;
        _item = new BibleEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBook;
        _tmpBook = _cursor.getInt(_cursorIndexOfBook);
        _item.setBook(_tmpBook);
        final int _tmpChapter;
        _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        _item.setChapter(_tmpChapter);
        final int _tmpVerse;
        _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
        _item.setVerse(_tmpVerse);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpBookName;
        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        _item.setBookName(_tmpBookName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BibleEntity> getBookAndChapter(int book, int chapter) {
    final String _sql = "SELECT * FROM t_bible WHERE book=? AND chapter=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, book);
    _statement.bindLong(2, chapter);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfBook = CursorUtil.getColumnIndex(_cursor, "book");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndex(_cursor, "chapter");
      final int _cursorIndexOfVerse = CursorUtil.getColumnIndex(_cursor, "verse");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndex(_cursor, "bookName");
      final List<BibleEntity> _result = new ArrayList<BibleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BibleEntity _item;
        _item = new BibleEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBook;
        _tmpBook = _cursor.getInt(_cursorIndexOfBook);
        _item.setBook(_tmpBook);
        final int _tmpChapter;
        _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        _item.setChapter(_tmpChapter);
        final int _tmpVerse;
        _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
        _item.setVerse(_tmpVerse);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpBookName;
        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        _item.setBookName(_tmpBookName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BibleEntity>> getBookAndChapterLiveData(int book, int chapter) {
    final String _sql = "SELECT * FROM t_bible WHERE book=? AND chapter=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, book);
    _statement.bindLong(2, chapter);
    final InvalidationTracker _tracker = __db.getInvalidationTracker();
    // Only t_bible is watched, so writes to t_bible_config never trigger a reload.
    final String[] _observedTables = {"t_bible"};
    final Callable<List<BibleEntity>> _computeFunction = new Callable<List<BibleEntity>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<BibleEntity> call() throws Exception {
        // Each invalidation of t_bible reruns this query with the book and chapter bound once
        // above; those arguments cannot change for this LiveData, so showing another chapter takes
        // a new call.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfBook = CursorUtil.getColumnIndex(_cursor, "book");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndex(_cursor, "chapter");
          final int _cursorIndexOfVerse = CursorUtil.getColumnIndex(_cursor, "verse");
          final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndex(_cursor, "bookName");
          final List<BibleEntity> _result = new ArrayList<BibleEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BibleEntity _item;
            _item = new BibleEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpBook;
            _tmpBook = _cursor.getInt(_cursorIndexOfBook);
            _item.setBook(_tmpBook);
            final int _tmpChapter;
            _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
            _item.setChapter(_tmpChapter);
            final int _tmpVerse;
            _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
            _item.setVerse(_tmpVerse);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final String _tmpBookName;
            _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
            _item.setBookName(_tmpBookName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must outlive it for later refreshes.
          _cursor.close();
        }
      }
    };
    // The tracker checks that every observed table is known, and the returned LiveData owns
    // _statement through _computeFunction.
    return _tracker.createLiveData(_observedTables, false, _computeFunction);
  }

  @Override
  public List<BibleEntity> getBook(int book) {
    final String _sql = "SELECT * FROM t_bible WHERE book=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, book);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfBook = CursorUtil.getColumnIndex(_cursor, "book");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndex(_cursor, "chapter");
      final int _cursorIndexOfVerse = CursorUtil.getColumnIndex(_cursor, "verse");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndex(_cursor, "bookName");
      final List<BibleEntity> _result = new ArrayList<BibleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BibleEntity _item;
        _item = new BibleEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBook;
        _tmpBook = _cursor.getInt(_cursorIndexOfBook);
        _item.setBook(_tmpBook);
        final int _tmpChapter;
        _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        _item.setChapter(_tmpChapter);
        final int _tmpVerse;
        _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
        _item.setVerse(_tmpVerse);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpBookName;
        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        _item.setBookName(_tmpBookName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getBookName(int book) {
    // Every verse row carries a bookName, so one row is enough; if rows of a book held different
    // names, whichever row SQLite returns first would win.
    final String _sql = "SELECT bookName FROM t_bible WHERE book=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, book);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      // No matching row means an unknown book and yields null; getString(0) reads the only
      // selected column.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getChapterCount(int book) {
    // Returns the highest chapter number, which equals the chapter count only when chapters are
    // numbered from 1 without gaps, e.g. chapters 1..50 give 50.
    final String _sql = "SELECT MAX(chapter) FROM t_bible WHERE book=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, book);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      // MAX over no matching rows still produces one row holding NULL, so for an unknown book
      // moveToFirst succeeds and the value comes from reading that NULL as an int, not from the
      // else branch.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getVerseCount(int book, int chapter) {
    // Highest verse number in the chapter, e.g. verses 1..25 give 25; like getChapterCount it is a
    // count only when numbering has no gaps, and an unknown chapter again yields one NULL row.
    final String _sql = "SELECT MAX(verse) FROM t_bible WHERE book=? AND chapter=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, book);
    _statement.bindLong(2, chapter);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getVerseTotalCount() {
    // COUNT(*) always yields exactly one row, so the 0 fallback below is not reached; an empty
    // table gives 0 from the count itself.
    final String _sql = "SELECT COUNT(*) FROM t_bible";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getBookCount() {
    // Counts distinct book numbers present, e.g. rows for books 1, 1, 2 and 5 give 3, regardless
    // of gaps between numbers.
    final String _sql = "SELECT COUNT(DISTINCT book) FROM t_bible";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BibleEntity getVerseEntity(int book, int chapter, int verse) {
    final String _sql = "SELECT * FROM t_bible WHERE book=? AND chapter=? AND verse=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, book);
    _statement.bindLong(2, chapter);
    _statement.bindLong(3, verse);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfBook = CursorUtil.getColumnIndex(_cursor, "book");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndex(_cursor, "chapter");
      final int _cursorIndexOfVerse = CursorUtil.getColumnIndex(_cursor, "verse");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndex(_cursor, "bookName");
      final BibleEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new BibleEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpBook;
        _tmpBook = _cursor.getInt(_cursorIndexOfBook);
        _result.setBook(_tmpBook);
        final int _tmpChapter;
        _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        _result.setChapter(_tmpChapter);
        final int _tmpVerse;
        _tmpVerse = _cursor.getInt(_cursorIndexOfVerse);
        _result.setVerse(_tmpVerse);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final String _tmpBookName;
        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        _result.setBookName(_tmpBookName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getVerseValue(int book, int chapter, int verse) {
    final String _sql = "SELECT text FROM t_bible WHERE book=? AND chapter=? AND verse=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, book);
    _statement.bindLong(2, chapter);
    _statement.bindLong(3, verse);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getVerseExist(int book, int chapter, int verse) {
    final String _sql = "SELECT id FROM t_bible WHERE book=? AND chapter=? AND verse=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, book);
    _statement.bindLong(2, chapter);
    _statement.bindLong(3, verse);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllBookNames() {
    // DISTINCT keeps each book name once, and the names come out ordered by id rather than
    // alphabetically.
    final String _sql = "SELECT DISTINCT bookName FROM t_bible ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Sized from the cursor's row count, which here is the number of distinct names.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCurVC() {
    // Reads vc from the config row with id 1 only; when that row is missing the result is 0.
    final String _sql = "SELECT vc From t_bible_config WHERE id=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getCurLang() {
    // Reads lang from config row 1; returns null when that row is missing.
    final String _sql = "SELECT lang From t_bible_config WHERE id=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCurConfigVersion() {
    // Reads configVersion from config row 1; as with getCurVC, a missing row returns 0, so a 0
    // does not separate a missing row from a stored 0.
    final String _sql = "SELECT configVersion From t_bible_config WHERE id=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
