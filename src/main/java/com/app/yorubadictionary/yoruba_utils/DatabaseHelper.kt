/*
 * Serves a prebuilt SQLite dictionary that is copied from the app's assets into the databases
 * directory when the file is absent. That copy has to happen before any query, because onCreate
 * creates no tables, and opening the database first would create an empty file that the existence
 * check then keeps. Every method opens writableDatabase, runs one raw SQL statement and closes its
 * cursor in a finally block. Each read method turns the rows into WordData or SentenceItem
 * objects. Word lookups match engWords with LIKE, sentence lookups match english, and random picks
 * use ORDER BY RANDOM().
 */
package com.app.yorubadictionary.yoruba_utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.app.yorubadictionary.AppConstants
import com.app.yorubadictionary.model.SentenceItem
import com.app.yorubadictionary.model.WordData
import java.io.File

/**
 * The helper is opened with version 1 and an onCreate that builds nothing, so every table must
 * already be in the file copied by copyDatabaseIfMissing.
 */
class DatabaseHelper constructor(private val appContext: Context) :
    SQLiteOpenHelper(appContext, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade for a file stored at a lower nonzero
         * version, and onUpgrade deletes the database.
         */
        private const val DATABASE_VERSION = 1  //version start with 1 and increase with update
        private val DATABASE_NAME = AppConstants.DATABASE_NAME //Database Name
        private const val GER_WORDS_TABLE = "gerWords"
        private const val ENG_WORDS_TABLE = "engWords" //Table Name
        private const val SENTENCE_TABLE = "sentenseList"
        private const val SENTENCE_LIST_TABLE = "sentenseList"

        /**
         * The word column has the same name as its table, engWords.
         */
        private const val ENG_WORD_COLUMN = "engWords"
        private const val FAV_COLUMN = "isFav"

    }



    /**
     * Only existence is checked, so a file that is already there is never replaced by the asset,
     * whatever it holds.
     */
    fun copyDatabaseIfMissing() {
        if (!getDatabaseFile().exists() ) {
            // the bundled database is copied from the assets into the databases directory
            val destinationPath = getDatabaseDirectory().absolutePath
            AssetCopier.copyAsset(appContext.applicationContext,AppConstants.DATABASE_ASSET,destinationPath)
        }
    }



    fun insertWord(data:WordData){


        // Five columns are filled from four bound values: engExplanations gets the empty literal,
        // and every other value is bound as the string from its toString().
        val insertQuery = "INSERT into " + ENG_WORDS_TABLE + " (" +
                "_id"+","+
                ENG_WORD_COLUMN+","+
                "explanations"+","+
                "engExplanations"+","+
                "isFav"+") VALUES( ?,?,?,'',?)"

        val db = this.writableDatabase
        // An INSERT yields no rows, so moveToFirst returns false and the logging loop is skipped.
        val c = db.rawQuery(insertQuery, arrayOf(data.wordId.toString(), data.word.toString(), data.explanation.toString(), data.isFav.toString()))
        try {
            if (c.moveToFirst()) {
                do {

                    val word = c.getString(1)
                    val a1 = c.getString(2)
                    val a2 = c.getString(3)
                    Log.e("db", "SELECTED GET $word :: $a1 ::$a2")

                } while (c.moveToNext())
            }
        } finally {
            try { c.close() } catch (ignore: Exception) { ignore.printStackTrace() }
        }


        // The next writableDatabase call in any method opens the database again after this close.
        db.close();


    }

    fun updateFavorite(wordId:String,flag:String){


        // Sets isFav to flag for the row whose _id equals wordId, with both bound as strings;
        // getFavoriteWords lists rows where isFav compares equal to 1, so 1 is the value that
        // marks a favourite.
        val updateQuery = "UPDATE " + ENG_WORDS_TABLE + " SET " +
                FAV_COLUMN+" = ? WHERE  " +
                "_id"+" = ?"

        val db = this.writableDatabase
        // As in insertWord, the UPDATE returns no rows; unlike insertWord, the database is left
        // open afterwards.
        val c = db.rawQuery(updateQuery, arrayOf(flag, wordId))
        try {
            if (c.moveToFirst()) {
                do {

                    val word = c.getString(1)
                    val a1 = c.getString(2)
                    val a2 = c.getString(3)
                    Log.e("db", "SELECTED GET $word :: $a1 ::$a2")

                } while (c.moveToNext())
            }
        } finally {
            try { c.close() } catch (ignore: Exception) { ignore.printStackTrace() }
        }
    }

    fun searchSentencesContaining(searchStr: String):ArrayList<SentenceItem>{

        val db = this.writableDatabase
        val pattern = "%" + searchStr + "%"
        // LIMIT 10 caps the list, and without ORDER BY the rows come in whatever order SQLite
        // reads them.
        val selectQuery = "SELECT * FROM " + SENTENCE_LIST_TABLE + " WHERE english" + " LIKE ?"+" LIMIT 10"
        val c1 = db.rawQuery(selectQuery, arrayOf(pattern))
        Log.e("query", "$selectQuery=>${c1.count}")
        val wordList: ArrayList<SentenceItem> = ArrayList()
        var data: SentenceItem?

        try {
            if (c1.moveToFirst()) {
                do {

                        val english = c1.getString(1)
                        val translation = c1.getString(2)
                        Log.e("db", "SELECTEDSQL $english :: $translation")
                        // The fourth field is the fixed text "comman" rather than column 3, which
                        // searchSentencesByPrefix and getRandomSentences read.
                        data = SentenceItem(
                            c1.getString(0),
                            english,
                            translation,
                            "comman"
                        )
                    wordList.add(data)


                } while (c1.moveToNext())
            }
        } finally {
            try { c1.close() } catch (ignore: Exception) { ignore.printStackTrace() }
        }

        return wordList

    }

    fun searchSentencesByPrefix(searchStr:String):ArrayList<SentenceItem>{

        val db = this.writableDatabase
         val selectQuery = "SELECT * FROM " + SENTENCE_LIST_TABLE + " WHERE english" + " LIKE ?"+" LIMIT 40"
        // Only a trailing % is added, so english must start with searchStr; LIKE ignores ASCII
        // case, so "how" finds "How are you?", and at most 40 rows come back.
        val c1 = db.rawQuery(selectQuery, arrayOf(searchStr+"%"))
        Log.e("query", "$selectQuery=>${c1.count}")
        val wordList: ArrayList<SentenceItem> = ArrayList()

        try {
            if (c1.moveToFirst()) {
                do {

                  val  data = SentenceItem(
                        c1.getString(0),
                        c1.getString(1),
                        c1.getString(2),
                      c1.getString(3)
                    )
                    val english = c1.getString(1)
                    val translation = c1.getString(2)
                    Log.e("db", "SELECTEDSQL $english :: $translation")
                    wordList.add(data)


                } while (c1.moveToNext())
            }
        } finally {
            try { c1.close() } catch (ignore: Exception) { ignore.printStackTrace() }
        }

        return wordList

    }

    /**
     * Returns the first row whose engWords matches text, or a random word when none does.
     */
    fun findWord(text:String):WordData{
        // LIKE without wildcards gives an exact match, case-insensitive for ASCII letters.
        val selectQuery =
            "SELECT * FROM " + ENG_WORDS_TABLE + " WHERE " + ENG_WORD_COLUMN + " LIKE ? LIMIT 1"


        val db = this.writableDatabase

        // text is the whole LIKE pattern, so a % or _ in it acts as a wildcard and can match a
        // different word.
        val c1 = db.rawQuery(selectQuery, arrayOf(text))

        val wordList:ArrayList<WordData> = ArrayList()
        var data: WordData? = null

        try {
            if (c1.moveToFirst()) {
                do {
                    // Columns 0 to 3 map in order, then column 5 is passed before column 4; every
                    // word query here uses this same order.
                    data = WordData(
                        c1.getString(0),
                        c1.getString(1),
                        c1.getString(2),
                        c1.getString(3),
                        c1.getString(5),
                        c1.getString(4)
                    )
                    val word = c1.getString(1)
                    val a1 = c1.getString(2)
                    val a2 = c1.getString(3)
                    val a3 = c1.getString(4)
                    Log.e(
                        "db",
                        "SELECTED GET $word ==" + c1.getString(0) + " ::$a1 :: $a2 :: $a3"
                    )
                     wordList.add(data)

                } while (c1.moveToNext())
            }
        } finally {
            try { c1.close() } catch (ignore: Exception) { ignore.printStackTrace() }
        }

        // falls back to a random word when nothing matches
        return try{
            // An empty list makes wordList[0] throw IndexOutOfBoundsException, and the catch turns
            // that into the fallback.
            wordList[0];
        }catch (e:Exception){
            e.printStackTrace()
            getRandomWord()
        }
    }

    /**
     * Only calls copyDatabaseIfMissing.
     */
    fun checkDatabase(){
        copyDatabaseIfMissing()
    }

    fun getDatabaseFile():File{
        // Joins the directory and DATABASE_NAME with "/", which names the same file as
        // appContext.getDatabasePath(DATABASE_NAME).
        val mainDBFilePath = getDatabaseDirectory().toString() + "/" + DATABASE_NAME
        return File(mainDBFilePath)
    }

    fun getDatabaseDirectory(): File {
        // The !! requires the database path to have a parent directory; a null parent throws
        // NullPointerException.
        return appContext.getDatabasePath(DATABASE_NAME).parentFile!!
    }

    fun getFavoriteWords():ArrayList<WordData>{
        // With no LIMIT, every row with isFav = 1 is returned, and the list is empty when there
        // are none.
        val selectQuery =
            "SELECT * FROM " + ENG_WORDS_TABLE + " WHERE " + FAV_COLUMN + " = 1"
        val db = this.writableDatabase
        val c1 = db.rawQuery(selectQuery, null)


        val wordList:ArrayList<WordData> = ArrayList()
        var data: WordData? = null

        try {
            if (c1.moveToFirst()) {
                do {
                    data = WordData(
                        c1.getString(0),
                        c1.getString(1),
                        c1.getString(2),
                        c1.getString(3),
                        c1.getString(5),
                       c1.getString(4)
                    )
                    val word = c1.getString(1)
                    val a1 = c1.getString(2)
                    val a2 = c1.getString(3)
                    val a3 = c1.getString(4)
                    Log.e(
                        "db",
                        "SELECTED GET $word ==" + c1.getString(0) + " ::$a1 :: $a2 :: $a3"
                    )
                    wordList.add(data);

                } while (c1.moveToNext())
            }
        } finally {
            try { c1.close() } catch (ignore: Exception) { ignore.printStackTrace() }
        }

        return wordList;



    }

    fun getRandomWords():ArrayList<WordData>{
        // ORDER BY RANDOM() shuffles the whole table on each call and LIMIT keeps up to 10 rows,
        // so a table of 4 words yields all 4 in random order.
        val selectQuery =
            "SELECT * FROM " + ENG_WORDS_TABLE + " ORDER BY RANDOM() LIMIT 10"
        val db = this.writableDatabase
        val c1 = db.rawQuery(selectQuery, arrayOf())


        val wordList:ArrayList<WordData> = ArrayList()
        var data: WordData?

        try {
            if(c1!=null){
            // An empty table leaves count at 0, so the list comes back empty.
            if (c1.count > 0) {
                if (c1.moveToFirst()) {
                    if (c1.moveToFirst()) {
                        do {
                            data = WordData(
                                c1.getString(0),
                                c1.getString(1),
                                c1.getString(2),
                                c1.getString(3),
                                c1.getString(5),
                                c1.getString(4)
                            )
                            val word = c1.getString(1)
                            val a1 = c1.getString(2)
                            val a2 = c1.getString(3)
                            val a3 = c1.getString(4)
                            Log.e(
                                "db",
                                "SELECTED GET $word =="+c1.getString(0)+" ::$a1 :: $a2 :: $a3"
                            )
                            wordList.add(data);

                        } while (c1.moveToNext())
                    }
                }
            }
            }
        } finally {
            try { c1.close() } catch (ignore: Exception) { ignore.printStackTrace() }
        }

        return wordList;



    }

    fun getRandomSentences():ArrayList<SentenceItem>{

        val db = this.writableDatabase
        // Uses the same shuffle as getRandomWords, over sentences, and each SentenceItem takes
        // columns 0 to 3 in order.
        val selectQuery1 = "SELECT * FROM " + SENTENCE_LIST_TABLE + " ORDER BY RANDOM() LIMIT 10"
        Log.e("query", "=>$selectQuery1")
        val c1 = db.rawQuery(selectQuery1, null)
        val wordList: ArrayList<SentenceItem> = ArrayList()
        var data: SentenceItem?

        try {
            if (c1.moveToFirst()) {
                do {

                    data = SentenceItem(
                        c1.getString(0),
                        c1.getString(1),
                        c1.getString(2),
                        c1.getString(3)
                    )
                    val english = c1.getString(1)
                    val translation = c1.getString(2)

                    Log.e("db", "SELECTEDSQL $english :: $translation")

                    wordList.add(data)
                } while (c1.moveToNext())
            }
        } finally {
            try { c1.close() } catch (ignore: Exception) { ignore.printStackTrace() }
        }

            return wordList;

    }

    /**
     * Picks one row at random from the whole word table by the same shuffle with LIMIT 1.
     */
    fun getRandomWord():WordData{

        val selectQuery =
            "SELECT * FROM " + ENG_WORDS_TABLE + " ORDER BY RANDOM() LIMIT 1"
        val db = this.writableDatabase
        val c1 = db.rawQuery(selectQuery, arrayOf())


        val wordList:ArrayList<WordData> = ArrayList()
        var data: WordData? = null

        try {
            if (c1.moveToFirst()) {
                do {
                    data = WordData(
                        c1.getString(0),
                        c1.getString(1),
                        c1.getString(2),
                        c1.getString(3),
                        c1.getString(5),
                        c1.getString(4)
                    )
                    val word = c1.getString(1)
                    val a1 = c1.getString(2)
                    val a2 = c1.getString(3)
                    val a3 = c1.getString(4)
                    Log.e(
                        "db",
                        "SELECTED GET $word ==" + c1.getString(0) + " ::$a1 :: $a2 :: $a3"
                    )
                    wordList.add(data);

                } while (c1.moveToNext())
            }
        } finally {
            try { c1.close() } catch (ignore: Exception) { ignore.printStackTrace() }
        }

        // Throws IndexOutOfBoundsException if the table is empty. findWord's fallback passes
        // this on.
        return wordList[0];





    }

    fun searchWords(keyword: String):ArrayList<WordData>{

        // The trailing % added below makes this a prefix search on engWords, so "ca" matches "cat"
        // and "Car" because LIKE ignores ASCII case; at most 20 rows come back.
        val selectQuery =
            "SELECT * FROM " + ENG_WORDS_TABLE + " WHERE " + ENG_WORD_COLUMN + " LIKE ?"+" LIMIT 20"
        val db = this.writableDatabase
        val c1 = db.rawQuery(selectQuery, arrayOf("$keyword%"))
        val wordList:ArrayList<WordData> = ArrayList()
        var data: WordData?

        try {
            if (c1.moveToFirst()) {
                do {
                    //Assigning values
                    Log.e("db", "RSS GET " + c1.getString(0))
                    data = WordData(
                        c1.getString(0),
                        c1.getString(1),
                        c1.getString(2),
                        c1.getString(3),
                        c1.getString(5),
                        c1.getString(4)
                    )
                    val word = c1.getString(1)
                    val a1 = c1.getString(2)
                    val a2 = c1.getString(3)
                    val a3 = c1.getString(4)
                    Log.e(
                        "db",
                        "SELECTED GET $word ==" + c1.getString(0) + " ::$a1 :: $a2 :: $a3"
                    )
                     wordList.add(data);


                } while (c1.moveToNext())
            }
        } finally {
            try { c1.close() } catch (ignore: Exception) { ignore.printStackTrace() }
        }

        return wordList;



    }

    /**
     * Left empty because the schema comes from the copied asset, so a database created here has no
     * tables.
     */
    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Deletes the database file by name, then calls the empty onCreate, so no tables are
        // rebuilt here.
        appContext.deleteDatabase(DATABASE_NAME)
        onCreate(db)
    }
}
