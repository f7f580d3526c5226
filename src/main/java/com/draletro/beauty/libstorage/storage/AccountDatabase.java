/*
 * Opens the per-user SQLite database "db_faceu" at schema version 18, kept in a "databases" folder
 * under the user's directory. SQLiteOpenHelper calls onCreate when no database exists and
 * onUpgrade when the stored version is below 18. onCreate writes the full current schema of twelve
 * tables in one pass, while onUpgrade replays only the changes made after the stored version. Both
 * paths must reach the same layout, so a table or column added in one needs a matching step in the
 * other.
 */
package com.draletro.beauty.libstorage.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draletro.beauty.libstorage.utils.StorageUtils;
import com.lm.components.log.Logger;

import java.io.File;

public class AccountDatabase extends SQLiteOpenHelper {
    /**
     * The per-user folder goes to the DatabaseContext wrapper, so each uid gets its own database
     * file. The version passed here decides whether onUpgrade runs.
     */
    public AccountDatabase(Context context, String uid) {
        super(new DatabaseContext(context, getDatabasePath(context, uid)), "db_faceu", null, 18);
    }

    /**
     * Appends the platform separator and "databases" to the user directory: a user directory D
     * gives D/databases on Android.
     */
    public static String getDatabasePath(Context context, String uid) {
        return StorageUtils.getUserDirectory(context, uid) + File.separator + "databases";
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        Logger.e("FaceuDbOpenHelper", "onCreate");
        // Every statement uses "if not exists", so running against a file that already holds some
        // of these tables skips those tables instead of failing.
        database.execSQL("CREATE TABLE if not exists applyFriend ( uid text PRIMARY KEY,dtime integer,msgtype integer,srctype integer,nickname text,accept_type integer,message text,read integer,faceuid text,province text,city text,figureurl text)");
        database.execSQL("CREATE TABLE if not exists contacts (contactsId integer, uid text PRIMARY KEY, faceId text, nickname text, remarkname text, avatarUrl text, sex integer, level integer, regionCountry text, regionProvince text, regionCity text, sign text, sendscore integer, recvscore integer, chatversion integer, bestfriend text)");
        database.execSQL("CREATE TABLE if not exists message ( msgLocalId integer PRIMARY KEY, msgSrvId integer, talkerId text, msgType integer, createTime integer, status integer, isSend integer, startReadTime integer, burnTime integer, extInfoId integer, screenShot integer,anotherSrvId integer,statusTime integer,content text, savestate integer,keepshow integer,isdelete integer)");
        database.execSQL("CREATE TABLE if not exists session ( talkerId text PRIMARY KEY, sessionType integer, curMsgLocalId integer, orderTime integer, msgCreateTime integer, unreadNormalMsg integer, unreadVoipMsg integer, unreadBurnMsg integer)");
        database.execSQL("CREATE TABLE if not exists userconfig ( key integer PRIMARY KEY, value text)");
        database.execSQL("CREATE TABLE if not exists failed_scene ( failed_id integer PRIMARY KEY AUTOINCREMENT, failed_type integer, failed_data blob, failed_trycnt integer, failed_status integer)");
        database.execSQL("CREATE TABLE if not exists minorityext (id integer PRIMARY KEY AUTOINCREMENT, type integer,data blob)");
        database.execSQL("CREATE TABLE if not exists video_msginfo (videoId integer PRIMARY KEY,videoPath text,videoLength integer,videoUrl text,videoKey text,tokenSalt text,videoUploaded integer,coverPath text,coverUrl text,filterId text,systime text,compressPath text,coverFileUrl text,videoFileUrl text,audioPath text)");
        database.execSQL("CREATE TABLE if not exists tb_stories (id integer PRIMARY KEY,story_id integer,send_uid text,burn_time integer,status integer,video_url text,cover_url text,thumb_url text,thumb_end_url text)");
        database.execSQL("CREATE TABLE if not exists voip_msg (voip_msg_id integer PRIMARY KEY,group_id text,version integer,extra_data text,room_id text)");
        database.execSQL("CREATE TABLE if not exists advertisements (id integer PRIMARY KEY AUTOINCREMENT, name text KEY,url text,show_count integer,start_time integer,end_time integer,duration integer,width integer, height integer, play text,skip text,callback_url text)");
        database.execSQL("CREATE TABLE if not exists user_kv_config ( key text PRIMARY KEY, value text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.i("FaceuDbOpenHelper", "onUpgrade, oldversion:%d, newVersion:%d", oldVersion, newVersion);
        // The steps are cumulative and run in order: each block runs when the stored version is
        // below its threshold. A database at version 12 runs the <13, <14, <15, <17 and <18 blocks
        // in that order, and one at version 17 runs only <18. No block targets version 16, so
        // moving from 15 to 16 changes nothing here.
        if (oldVersion < 2) {
            db.execSQL("CREATE TABLE if not exists failed_scene ( failed_id integer PRIMARY KEY AUTOINCREMENT, failed_type integer, failed_data blob, failed_trycnt integer, failed_status integer)");
        }

        if (oldVersion < 3) {
            db.execSQL("alter table message add statusTime integer");
        }

        if (oldVersion < 6) {
            db.execSQL("CREATE TABLE if not exists minorityext (id integer PRIMARY KEY AUTOINCREMENT, type integer,data blob)");
        }

        // SQLite rejects ADD COLUMN for a column that already exists, so each added column must
        // belong to exactly one step, gated to versions that lacked it.
        if (oldVersion < 8) {
            db.execSQL("ALTER TABLE message ADD COLUMN content text");
            db.execSQL("ALTER TABLE message ADD COLUMN savestate interger");
            db.execSQL("ALTER TABLE session ADD COLUMN unreadNormalMsg integer");
            db.execSQL("ALTER TABLE session ADD COLUMN unreadBurnMsg integer");
            db.execSQL("ALTER TABLE message ADD COLUMN keepshow integer");
        }

        if (oldVersion < 9) {
            db.execSQL("ALTER TABLE message ADD COLUMN isdelete integer");
            // This video_msginfo layout lacks columns that the <10, <11 and <14 blocks add later;
            // those ALTERs depend on running after this create.
            db.execSQL("CREATE TABLE if not exists video_msginfo (videoId integer PRIMARY KEY,videoPath text,videoLength integer,videoUrl text,videoKey text,tokenSalt text,videoUploaded integer,coverPath text,coverUrl text,filterId text,systime text)");
        }

        if (oldVersion < 10) {
            db.execSQL("ALTER TABLE video_msginfo ADD COLUMN compressPath integer");
        }

        if (oldVersion < 11) {
            db.execSQL("ALTER TABLE video_msginfo ADD COLUMN audioPath text");
        }

        if (oldVersion < 12) {
            db.execSQL("CREATE TABLE if not exists tb_stories (id integer PRIMARY KEY,story_id integer,send_uid text,burn_time integer,status integer,video_url text,cover_url text,thumb_url text,thumb_end_url text)");
        }

        if (oldVersion < 13) {
            // Created without callback_url, which the <17 block adds afterward.
            db.execSQL("CREATE TABLE if not exists advertisements (id integer PRIMARY KEY AUTOINCREMENT, name text KEY,url text,show_count integer,start_time integer,end_time integer,duration integer,width integer, height integer, play text,skip text)");
        }

        if (oldVersion < 14) {
            // voip_msg starts here with three columns; the <15 block adds version and extra_data
            // to match the onCreate layout.
            db.execSQL("CREATE TABLE if not exists voip_msg (voip_msg_id integer PRIMARY KEY,group_id text,room_id text)");
            db.execSQL("ALTER TABLE contacts ADD COLUMN chatversion integer");
            db.execSQL("ALTER TABLE video_msginfo ADD COLUMN videoFileUrl text");
            db.execSQL("ALTER TABLE video_msginfo ADD COLUMN coverFileUrl text");
            db.execSQL("ALTER TABLE session ADD COLUMN unreadVoipMsg integer");
        }

        if (oldVersion < 15) {
            db.execSQL("ALTER TABLE voip_msg ADD COLUMN version integer");
            db.execSQL("ALTER TABLE voip_msg ADD COLUMN extra_data text");
        }

        if (oldVersion < 17) {
            db.execSQL("ALTER TABLE advertisements ADD COLUMN callback_url text");
        }
        if (oldVersion < 18) {
            // Version 18 matches the constructor. A further schema change needs a higher
            // constructor version, a new block here and the same change in onCreate.
            db.execSQL("CREATE TABLE if not exists user_kv_config ( key text PRIMARY KEY, value text)");
        }

    }
}
