package com.zenmetix.android.util;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.zenmetix.android.R;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.FileUploadEvent;
import com.zenmetix.android.sdk.model.FileUploadParams;
import com.zenmetix.android.sdk.model.Folder;
import com.zenmetix.android.sdk.model.ServiceError;
import com.zenmetix.android.sdk.model.Space;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.util.Debug;
import com.zenmetix.android.sdk.util.GsonManager;
import com.zenmetix.android.sdk.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Handles file upload for folder and MySpace files
 */
public class FileUploadService extends IntentService {

  /**
   * Tag for every log line in this service, also used as the worker thread name through the
   * constructor.
   */
  private static final String TAG = FileUploadService.class.getSimpleName();

  public static final String BIN = "BIN";
  public static final String HP = "HP";
  /**
   * Passed as the expirationSeconds query value; the value is sent as a string, so it stays a
   * string literal.
   */
  public static final String EXPIRATION_SECONDS = "3600";

  /**
   * Status code from FileUploadHelper that counts as success; every other code goes to the error
   * branch.
   */
  private final String RESULT_OK = "10";
  // constants
  private final int NOTIFICATION_ID = 1;
  private NotificationCompat.Builder notificationBuilder;

  // system services
  private NotificationManager notificationManager;

  // passed in intent keys
  private static final String FOLDER_ARG = "folderArg";
  private static final String SPACE_ARG = "spaceArg";
  private static final String PATH_ARG = "pathArg";

  /**
   * IntentService runs each start request in turn on one worker thread, so uploads never overlap.
   */
  public FileUploadService() {
    super("FileUploadService");
  }

  /**
   * Starts the service to upload a photo to the given folder
   *
   * @param pathArg path to photo
   * @param folder  target folder
   */
  public static void start(Context context, String pathArg, Folder folder) {
    // Either a folder or a space goes into the intent, never both; onHandleIntent checks the space
    // first.
    Intent intent = new Intent(context, FileUploadService.class);
    intent.putExtra(FOLDER_ARG, folder);
    intent.putExtra(PATH_ARG, pathArg);
    context.startService(intent);
  }

  /**
   * Starts the service to upload a photo to the given MySpace space and profile id
   *
   * @param pathArg path to photo
   * @param space   space info (folder id and profileid)
   */
  public static void start(Context context, String pathArg, Space space) {
    Intent intent = new Intent(context, FileUploadService.class);
    intent.putExtra(SPACE_ARG, space);
    intent.putExtra(PATH_ARG, pathArg);
    context.startService(intent);
  }

  /**
   * Called on startup
   */
  @Override
  public void onCreate() {
    super.onCreate();
    // Fetched once here because every notification method calls notify on it, and each one reuses
    // the same id.
    notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /**
   * Reads the upload arguments from the intent and uploads the file to the given space or folder.
   *
   * @param intent Holds arguments and key value pairs of data stored from previous Intent calls.
   */
  @Override
  protected void onHandleIntent(Intent intent) {
    Log.v(TAG, "onHandleIntent started in FileUploadService");

    // If neither a space nor a folder extra is present, nothing is uploaded and no event is
    // posted.
    Bundle args = intent.getExtras();
    final Folder folder = args.getParcelable(FOLDER_ARG);
    final Space space = args.getParcelable(SPACE_ARG);
    final String pathArg = args.getString(PATH_ARG);
    if (space != null) {
      upload(pathArg, space.getSpaceId(), space.getProfileId());
    } else if (folder != null) {
      upload(pathArg, folder.getId(), null);
    }
  }

  /**
   * Requests the upload parameters, uploads the file and posts the result as a FileUploadEvent.
   *
   * @param pathArg  path to photo
   * @param folderId folder id or MySpace folder id
   * @param profileId MySpace profile id
   */
  private void upload(final String pathArg, final String folderId, final String profileId) {
    // Shown before the parameter request, so a failure there replaces it with the error
    // notification, since all share NOTIFICATION_ID.
    showUploadStartNotification();
    String target;
    // A null profile id marks a folder upload (BIN); a space upload always carries a profile id
    // (HP).
    if (profileId == null) {
      target = BIN;
    } else {
      target = HP;
    }

    // Keeps only the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path
    // without a slash is used whole.
    final String fileName = pathArg.substring(pathArg
            .lastIndexOf('/') + 1);

    Uri.Builder uriBuilder = ServiceLocator.getInstance()
            .getUri("MLFileUpload", "v1_0", HttpMethod.GET)
            .buildUpon();

    // Needs a signed-in user; a null current user throws here, outside the try block, so no error
    // notification is shown.
    uriBuilder.appendQueryParameter("authToken2", AccountManager.getInstance().getCurrentUser().getAuthToken2());
    uriBuilder.appendQueryParameter("backendId", AccountManager.getInstance().getCurrentUser().getBackendId());
    uriBuilder.appendQueryParameter("fileName", fileName);
    uriBuilder.appendQueryParameter("expirationSeconds", EXPIRATION_SECONDS);
    uriBuilder.appendQueryParameter("target", target);
    uriBuilder.appendQueryParameter("parentIdList", folderId);
    // The profileId parameter is only sent for space uploads.
    if (profileId != null)  {
      uriBuilder.appendQueryParameter("profileId", profileId);
    }

    try {
      final URL remoteService = new URL(uriBuilder.toString());
      final URLConnection urlConnection = remoteService.openConnection();
      urlConnection.addRequestProperty("Accept", "application/json");

      if (Debug.isUsingAdditionalHeader()) {
        urlConnection.addRequestProperty("dtqlws", "dtqlws");
      }

      final InputStream in = urlConnection.getInputStream();
      // The "\A" delimiter matches only at the start of input, so next() reads the whole response
      // body as one token.
      final String json = new Scanner(in).useDelimiter("\\A").next();

      in.close();

      final FileUploadParams fileUploadParams = GsonManager.getInstance().fromJson(json,
              FileUploadParams.class);

      final FileUploadHelper fileUploadHelper = new FileUploadHelper();
      fileUploadHelper.upload(fileUploadParams, pathArg);

      FileUploadEvent fileUploadEvent = new FileUploadEvent(pathArg);

      // A failing status builds a ServiceError holding the single invalid parameter name the
      // helper reported.
      if (fileUploadHelper.getStatusCode().equals(RESULT_OK)) {
        showUploadFinishNotification();
      } else {
        final String invalidParam = fileUploadHelper.getInvalidParams();
        ArrayList<String> invalidParams = new ArrayList<String>();
        invalidParams.add(invalidParam);
        ServiceError serviceError = new ServiceError();
        serviceError.setInvalidParams(invalidParams);
        fileUploadEvent.setErrorData(serviceError);
        // 403 with "mimeType" or "fileSize" gets its own notification; any other failure gets the
        // generic error one.
        if (fileUploadHelper.getStatusCode().equals("403") && invalidParam.equals("mimeType")) {
          showInvalidFileTypeNotification();
          fileUploadEvent.progress = R.string.upload_invalid_file_type;
        } else if (fileUploadHelper.getStatusCode().equals("403") && invalidParam.equals("fileSize")) {
          showNotEnoughSpaceNotification();
          fileUploadEvent.progress = R.string.doc_not_enough_space;
        } else {
          showUploadErrorNotification();
          fileUploadEvent.progress = R.string.upload_error;
        }
      }
      // The event is posted for both success and failure, but not when an exception is thrown, so
      // listeners see nothing in that case.
      EventBusImpl.getInstance().post(fileUploadEvent);

    } catch (Exception e) {
      Log.e(TAG, e);
      showUploadErrorNotification();
    }
  }

  public void showUploadStartNotification() {
    Log.d(TAG, "showUploadStartNotification");
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
            .setSmallIcon(R.drawable.ic_icon_mydocs);
    builder.setContentTitle(getString(R.string.upload_starting));
    builder.setContentText(getString(R.string.upload_in_progress_message));
    builder = builder.setTicker(getString(R.string.upload_started_ticker));
    builder.setProgress(0, 0, true);
    notificationBuilder = builder;

    // The builder is kept in notificationBuilder so later methods replace it under the same
    // NOTIFICATION_ID.
    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
  }

  public void showUploadFinishNotification() {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
            .setSmallIcon(R.drawable.ic_lowes_green);
    builder.setContentTitle(getString(R.string.upload_complete));
    builder.setContentText(getString(R.string.upload_complete_message));
    builder = builder.setTicker(getString(R.string.upload_complete)).setAutoCancel(true);
    builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
    notificationBuilder = builder;
    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
  }

  public void showUploadErrorNotification() {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
            .setSmallIcon(R.drawable.ic_my_alert);
    builder.setContentTitle(getString(R.string.upload_error_title));
    notificationBuilder = builder.setTicker(getString(R.string.doc_upload_not_complete)).setAutoCancel(true);
    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
  }

  private void showInvalidFileTypeNotification() {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
            .setSmallIcon(R.drawable.ic_my_alert);
    builder.setContentTitle(getString(R.string.upload_not_complete_title));
    builder = builder.setTicker(getString(R.string.doc_upload_not_complete));
    builder.setContentText(getString(R.string.doc_invalid_file_type));
    notificationBuilder = builder.setAutoCancel(true);
    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
  }

  private void showNotEnoughSpaceNotification() {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
            .setSmallIcon(R.drawable.ic_my_alert);
    builder.setContentTitle(getString(R.string.upload_not_complete_title));
    builder = builder.setTicker(getString(R.string.doc_upload_not_complete));
    builder.setContentText(getString(R.string.doc_not_enough_space_message));
    notificationBuilder = builder.setAutoCancel(true);
    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
  }

  /**
   * Helper method to get a path to a file.
   *
   * @param context the application context
   * @param uri     The Uri to query.
   * @return  Path to file or null when file not found.
   */
  public static String getPathFromUri(final Context context, final Uri uri) throws java.net.URISyntaxException {

    // Content URIs are resolved through the "_data" column; file URIs use their path directly; any
    // other scheme returns null.
    if ("content".equalsIgnoreCase(uri.getScheme())) {
      String[] projection = { "_data" };
      Cursor cursor = null;

      try {
        cursor = context.getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow("_data");
        // An empty cursor falls through to the final return null.
        if (cursor.moveToFirst()) {
          return cursor.getString(column_index);
        }
      } catch (Exception e) {
        Log.i(TAG + ".getPathFromUri", e);
        return null;
      } finally {
        // The cursor is closed on every path, including the early return inside the try.
        if (cursor != null
                && !cursor.isClosed()) {
          cursor.close();
        }
      }
    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
      return uri.getPath();
    }

    return null;
  }
}
