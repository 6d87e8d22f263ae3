package com.torreria.content.feeds;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;

import com.torreria.utils.DbUtils;
import com.torreria.utils.Log;

import java.io.File;

/* package */ class VenueProvider extends SQLiteContentProvider implements MimicContentProvider {
   private static final String TAG = VenueProvider.class.getSimpleName();

   static final String TABLE_PLACE = "venue_place";
   static final String TABLE_PLACE_TYPE = "place_type";
   static final String TABLE_SERVICE_TYPE = "service_type";
   static final String TABLE_VENUE = "venue";
   static final String TABLE_ZONE = "zone";
   static final String TABLE_ZONE_IMAGE = "zone_image";
   static final String TABLE_IMAGE = "image";

   private static final int VENUES = 1;
   private static final int ZONES = 2;
   private static final int ZONE_IMAGES = 3;
   private static final int PLACES = 4;
   private static final int SERVICE_TYPES = 5;
   private static final int PLACE_TYPES = 6;
   private static final int IMAGES = 7;

   private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
   static {
      addURI(sUriMatcher, DatabaseInterface.VenueInterface.FeedBackedVenueInterface.VENUES_URI, VENUES);
      addURI(sUriMatcher, DatabaseInterface.VenueInterface.FeedBackedZoneInterface.ZONES_URI, ZONES);
      addURI(sUriMatcher, DatabaseInterface.VenueInterface.FeedOnlyZoneImageInterface.ZONE_IMAGES_URI, ZONE_IMAGES);
      addURI(sUriMatcher, DatabaseInterface.VenueInterface.FeedBackedPlaceInterface.PLACES_URI, PLACES);
      addURI(sUriMatcher, DatabaseInterface.VenueInterface.ServiceTypeInterface.SERVICE_TYPES_URI, SERVICE_TYPES);
      addURI(sUriMatcher, DatabaseInterface.VenueInterface.PlaceTypeInterface.PLACE_TYPES_URI, PLACE_TYPES);
      addURI(sUriMatcher, DatabaseInterface.VenueInterface.ImageInterface.IMAGES_URI, IMAGES);
   }

   private static void addURI(final UriMatcher matcher, final Uri uri, final int code) {
      final String path = uri.getPath();
      // UriMatcher expects a path without the leading slash, so the slash is checked and stripped;
      // a path without it is rejected at class load.
      if (path.charAt(0) != '/') {
         throw new RuntimeException("wut?");
      }

      final String authority = uri.getAuthority();
      final String substring = path.substring(1);
      matcher.addURI(authority, substring, code);
   }

   private final File mDatabasePath;

   public VenueProvider(final File filesDir, final String databaseName) {
      super();

      // database lives in <filesDir>/dataset/<databaseName>
      final File datasetDir = new File(filesDir, "dataset");
      final File databasePath = new File(datasetDir, databaseName);

      mDatabasePath = databasePath;

      // There is no platform-managed lifecycle here, so onCreate is run directly, and a false
      // result makes construction fail.
      if (!onCreate()) { throw new RuntimeException("onCreate failed"); }
   }

   @Override
   public void close() {
      getDatabaseHelper().close();
   }

   @Override
   protected SQLiteOpenHelper createDatabaseHelper(final Context context) {
      return new VenueProviderSQLiteOpenHelper(mDatabasePath);
   }

   @Override
   public String getType(Uri uri) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();

      SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
      String table;
      // Only the four feed tables can be queried, updated or deleted. Service, place-type and
      // image URIs are accepted only for insert.
      switch (sUriMatcher.match(uri)) {
         case VENUES:
            table = TABLE_VENUE;
            break;
         case ZONES:
            table = TABLE_ZONE;
            break;
         case ZONE_IMAGES:
            table = TABLE_ZONE_IMAGE;
            break;
         case PLACES:
            table = TABLE_PLACE;
            break;
         default:
            throw new IllegalArgumentException("Unknown uri=" + uri);
      }
      builder.setTables(table);

      return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
   }

   @Override
   protected Uri insertInTransaction(Uri uri, ContentValues values) {
      SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

      final String table;
      final String nullColumnHack;
      final String conflictColumn;
      final String[] conflictTargetColumns;
      final boolean useReplace;
      switch (sUriMatcher.match(uri)) {
         case VENUES:
            table = TABLE_VENUE;
            nullColumnHack = "entry_id";
            conflictColumn = null;
            conflictTargetColumns = null;
            useReplace = false;
            break;
         case ZONES:
            table = TABLE_ZONE;
            nullColumnHack = "entry_id";
            conflictColumn = null;
            conflictTargetColumns = null;
            useReplace = false;
            break;
         case ZONE_IMAGES:
            table = TABLE_ZONE_IMAGE;
            nullColumnHack = "entry_id";
            conflictColumn = null;
            conflictTargetColumns = null;
            useReplace = false;
            break;
         case PLACES:
            table = TABLE_PLACE;
            nullColumnHack = "entry_id";
            conflictColumn = null;
            conflictTargetColumns = null;
            useReplace = false;
            break;
         case SERVICE_TYPES:
            table = TABLE_SERVICE_TYPE;
            nullColumnHack = "service_type_id";
            conflictColumn = "service_type_id";
            conflictTargetColumns = new String[] { "uuid" };
            useReplace = true;
            break;
         case PLACE_TYPES:
            table = TABLE_PLACE_TYPE;
            nullColumnHack = "place_type_id";
            conflictColumn = "place_type_id";
            conflictTargetColumns = new String[] { "name" };
            useReplace = true;
            break;
         case IMAGES:
            table = TABLE_IMAGE;
            nullColumnHack = "name";
            conflictColumn = null;
            conflictTargetColumns = null;
            useReplace = false;
            break;
         default:
            throw new IllegalArgumentException("Unknown uri=" + uri);
      }


      final long id;
      if (useReplace) {
         // The type tables keep their existing primary key when the natural key (uuid or name)
         // already exists. The key column is passed separately so the helper can return that id.
         id = DbUtils.dbReplaceOrThrow(db, table, conflictColumn, conflictTargetColumns, values);
      } else {
         // With CONFLICT_REPLACE, a clash on a unique key deletes the old row and inserts a new
         // one, so the returned rowid can differ from the old row's. On failure this returns -1,
         // which the id check below turns into a null Uri.
         id = db.insertWithOnConflict(table, nullColumnHack, values, SQLiteDatabase.CONFLICT_REPLACE);
      }

      final Uri row;
      // Inserts that fail or are ignored give a null Uri instead of throwing. Every table builds
      // its item Uri through the venue helper, from the caller's uri and the new id.
      if (id > 0) {
         row = DatabaseInterface.VenueInterface.FeedBackedVenueInterface.createItemUri(uri, id);
      } else {
         Log.d(TAG, "Wut? uri=" + uri + "; values=[" + values + "]");
         row = null;
      }

      return row;
   }

   @Override
   protected int updateInTransaction(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

      String table;
      switch (sUriMatcher.match(uri)) {
         case VENUES:
            table = TABLE_VENUE;
            break;
         case ZONES:
            table = TABLE_ZONE;
            break;
         case ZONE_IMAGES:
            table = TABLE_ZONE_IMAGE;
            break;
         case PLACES:
            table = TABLE_PLACE;
            break;
         default:
            throw new IllegalArgumentException("Unknown uri=" + uri);
      }

      return db.update(table, values, selection, selectionArgs);
   }

   @Override
   protected int deleteInTransaction(Uri uri, String selection, String[] selectionArgs) {
      SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

      String table;
      switch (sUriMatcher.match(uri)) {
         case VENUES:
            table = TABLE_VENUE;
            break;
         case ZONES:
            table = TABLE_ZONE;
            break;
         case ZONE_IMAGES:
            table = TABLE_ZONE_IMAGE;
            break;
         case PLACES:
            table = TABLE_PLACE;
            break;
         default:
            throw new IllegalArgumentException("Unknown uri=" + uri);
      }

      return db.delete(table, selection, selectionArgs);
   }

   @Override
   protected void notifyChange() {
   }

   @Override
   public Bundle call(String method, String arg, Bundle extras) {
      // Unknown methods return null; premerge_cleanup returns an empty Bundle once it has
      // finished.
      Bundle result = null;
      if (METHOD_PREMERGE_CLEANUP.equals(method)) {
         premergeCleanup();
         result = new Bundle();
      }
      return result;
   }

   public static final String METHOD_PREMERGE_CLEANUP = "premerge_cleanup";

   /**
    * Collapses zone images into the legacy zone and image tables and fixes up relationships
    * between entities, all in one transaction.
    */
   private void premergeCleanup() {
      SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
      db.beginTransaction();
      try {
         // Order matters: zone images are collapsed before places are fixed up. Both steps run in
         // one transaction, so a throw in either one rolls back both.
         collapseZoneImages(db);
         fixupRelationships(db);

         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   /**
    * Fills in a missing zone_index on places from the zone they reference.
    */
   private void fixupRelationships(SQLiteDatabase db) {
      Log.i(TAG, "Fixing relational entities...");

      // Only places with a null zone_index are filled. A place whose zone_id matches no zone keeps
      // a null zone_index, because the subquery yields NULL.
      db.execSQL("UPDATE " + TABLE_PLACE + " "
            + "SET zone_index = (SELECT z.zone_index FROM " + TABLE_ZONE + " z "
               + "WHERE z.zone_id = " + TABLE_PLACE + ".zone_id) "
            + "WHERE zone_index IS NULL");
   }

   private long insertIntoImage(final SQLiteDatabase db, final Cursor c, final ContentValues buf) {
      long result;

      // prepare image_encoding_type, image
      buf.clear();
      final String mimeType = c.getString(c.getColumnIndex("mime_type"));

      buf.put("mime_type", mimeType);
      buf.put("type_name", mimeType);
      // Each distinct mime_type gets one encoding-type row, reused across images, and its id
      // becomes the image's encoding_type_id.
      long imageEncodingTypeId = DbUtils.dbReplaceOrThrow(db, "image_encoding_type", "image_encoding_type_id",
            new String[]{"mime_type"}, buf);


      buf.clear();
      final String imageType = c.getString(c.getColumnIndex("imageType"));
      final String name = c.getString(c.getColumnIndex("name"));
      // Every image row is written with a one-byte placeholder and a null filepath; the row links
      // the zone to an encoding type and name, but holds no real image data.
      buf.put("image", new byte[] { 0x00 });
      buf.put("name", name);
      buf.putNull("filepath");
      buf.put("encoding_type_id", imageEncodingTypeId);
      buf.put("imageType", imageType);
      // Only images whose imageType is exactly "DEFAULT" are marked current. A null imageType
      // throws here.
      buf.put("current", imageType.equals("DEFAULT") ? 1 : 0);
      result = db.insertOrThrow("image", "name", buf);
      return result;
   }

   private void updateZone(final SQLiteDatabase db, final Cursor c, final long imageId,
         final ContentValues buf) {
      buf.clear();

      // Calculate feet_per_pixel
      final float imageFeetX = c.getFloat(c.getColumnIndex("image_feet_x"));
      final float imageFeetY = c.getFloat(c.getColumnIndex("image_feet_y"));
      final float imageSizePixelX = c.getFloat(c.getColumnIndex("image_size_pixel_x"));
      final float imageSizePixelY = c.getFloat(c.getColumnIndex("image_size_pixel_y"));

      final float point1x = c.getFloat(c.getColumnIndex("point1_pixel_x"));
      final float point1y = c.getFloat(c.getColumnIndex("point1_pixel_y"));
      final float point2x = c.getFloat(c.getColumnIndex("point2_pixel_x"));
      final float point2y = c.getFloat(c.getColumnIndex("point2_pixel_y"));
      final float point3x = c.getFloat(c.getColumnIndex("point3_pixel_x"));
      final float point3y = c.getFloat(c.getColumnIndex("point3_pixel_y"));
      final float point4x = c.getFloat(c.getColumnIndex("point4_pixel_x"));
      final float point4y = c.getFloat(c.getColumnIndex("point4_pixel_y"));

      // Scale the pixel measurements down by the base ratio
      final float baseRatioX = c.getFloat(c.getColumnIndex("base_ratio_x"));
      final float baseRatioY = c.getFloat(c.getColumnIndex("base_ratio_y"));
      // The base ratio shrinks the feed's pixel sizes and reference points to the legacy scale.
      // For example, 2048 px with base_ratio_x 2 is stored as 1024. A zero or missing ratio (read
      // as 0) gives Infinity or NaN, not an exception.
      final float scaledImageSizePixelX = imageSizePixelX / baseRatioX;
      final float scaledImageSizePixelY = imageSizePixelY / baseRatioY;
      buf.put("image_size_pixel_x", scaledImageSizePixelX);
      buf.put("image_size_pixel_y", scaledImageSizePixelY);
      buf.put("point1_pixel_x", point1x / baseRatioX);
      buf.put("point1_pixel_y", point1y / baseRatioY);
      buf.put("point2_pixel_x", point2x / baseRatioX);
      buf.put("point2_pixel_y", point2y / baseRatioY);
      buf.put("point3_pixel_x", point3x / baseRatioX);
      buf.put("point3_pixel_y", point3y / baseRatioY);
      buf.put("point4_pixel_x", point4x / baseRatioX);
      buf.put("point4_pixel_y", point4y / baseRatioY);

      // Feet per pixel relative to the scaled image size
      final double feetPerPixelX = ((double) imageFeetX / scaledImageSizePixelX);
      final double feetPerPixelY = ((double) imageFeetY / scaledImageSizePixelY);
      buf.put("feet_per_pixel_x", feetPerPixelX);
      buf.put("feet_per_pixel_y", feetPerPixelY);
      buf.put("image_id", imageId);

      // The zone is matched by the zone_image row's zone_uuid. If no zone has that uuid, the
      // update silently changes nothing, and the image row just inserted stays unreferenced.
      db.update("zone", buf, "uuid = ?", new String[]{
            c.getString(c.getColumnIndexOrThrow("zone_uuid"))
      });
   }

   private void collapseZoneImages(final SQLiteDatabase db) {
      Log.i(TAG, "Collapsing zone images to legacy zone and image tables...");
      ContentValues buf = new ContentValues();
      Cursor c = db.query("zone_image", null, null, null, null, null, null);
      try {
         while (c.moveToNext()) {
            // The zone is updated only when the image insert returned a positive rowid; otherwise
            // the row is logged and skipped and the loop goes on. Note that insertOrThrow throws
            // instead of returning -1, and that would abort the whole cleanup transaction.
            long imageId = insertIntoImage(db, c, buf);
            if (imageId > 0) {
               updateZone(db, c, imageId, buf);
            } else {
               final String name = c.getString(c.getColumnIndex("name"));
               Log.w(TAG, "Failed to insert image: " + name);
            }
         }
      } finally {
         c.close();
      }
   }

}
