/*
 * Describes one download: source, destination and webpage URIs, optional MIME type, title and tag,
 * notification and incognito flags, and a header map. It converts that description to and from
 * JSON and Parcel form. fromJson and toJson use the same *_KEY constants, and each returns null on
 * failure. The Parcel layout is defined by nothing but the field order in writeToParcel.
 */
package com.fenvoro.puffindownloadmanager;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadRequestCreator;

public class PuffinDownloadRequest implements Parcelable {

  public static final String LOGTAG = "com.fenvoro.puffindownloadmanager.PuffinDownloadRequest";

  public static final String URI_KEY = "uri";
  @NonNull public final Uri uri;

  public static final String DESTINATION_URI_KEY = "destinationUri";
  @NonNull public final Uri destinationUri;

  public static final String WEBPAGE_DOWNLOAD_URI_KEY = "webpageDownloadUri";
  @NonNull public final Uri webpageDownloadUri;

  public static final String MIME_TYPE_KEY = "mimeType";
  @Nullable public final String mimeType;

  public static final String TITLE_KEY = "title";
  @Nullable public final String title;

  public static final String SHOW_NOTIFICATION_KEY = "showNotification";
  @NonNull public final boolean showNotification;

  public static final String HEADERS_KEY = "headers";
  @NonNull public final Map<String, String> headers;

  public static final String INCOGNITO_KEY = "incognito";
  @NonNull public final boolean incognito;

  public static final String TAG_KEY = "tag";
  @Nullable public final String tag;

  /**
   * Stores the arguments as given, without checks or copies. The caller's header map is kept by
   * reference, so later changes to that map show through.
   */
  public PuffinDownloadRequest(Uri uri, Uri destinationUri, Uri webpageDownloadUri,
      String mimeType, String title, boolean showNotification, Map<String, String> headers,
      boolean incognito, String tag, DownloadRequestCreator creator) {
    this.uri = uri;
    this.destinationUri = destinationUri;
    this.webpageDownloadUri = webpageDownloadUri;
    this.mimeType = mimeType;
    this.title = title;
    this.showNotification = showNotification;
    this.headers = headers;
    this.incognito = incognito;
    this.tag = tag;
  }

  /**
   * The three URI keys are required: a missing one makes getString throw, and the method returns
   * null. Optional strings become null when absent or JSON null. The booleans default to false
   * when absent, but a present non-boolean value throws and also yields null.
   */
  @Nullable
  public static PuffinDownloadRequest fromJson(String in) {

    try {
      JSONObject jsonObject = new JSONObject(in);
      Uri uri = Uri.parse(jsonObject.getString(URI_KEY));
      Uri destinationUri = Uri.parse(jsonObject.getString(DESTINATION_URI_KEY));
      Uri webpageDownloadUri = Uri.parse(jsonObject.getString(WEBPAGE_DOWNLOAD_URI_KEY));
      // Starts empty, so a request without a headers key still gets a non-null map.
      Map<String, String> headers = new ArrayMap<>();

      // Optional parameters
      String mimeType = !jsonObject.isNull(MIME_TYPE_KEY)
          ? jsonObject.getString(MIME_TYPE_KEY)
          : null;
      String title = !jsonObject.isNull(TITLE_KEY) ? jsonObject.getString(TITLE_KEY) : null;
      boolean showNotification = jsonObject.has(SHOW_NOTIFICATION_KEY)
          ? jsonObject.getBoolean(SHOW_NOTIFICATION_KEY)
          : false;
      boolean incognito = jsonObject.has(INCOGNITO_KEY)
          ? jsonObject.getBoolean(INCOGNITO_KEY)
          : false;
      String tag = !jsonObject.isNull(TAG_KEY)
          ? jsonObject.getString(TAG_KEY)
          : null;

      // A headers value that is not a JSON object makes getJSONObject throw, and the parse returns
      // null.
      if (jsonObject.has(HEADERS_KEY)) {
        JSONObject headersJson = jsonObject.getJSONObject(HEADERS_KEY);
        Iterator<String> iterator = headersJson.keys();
        while (iterator.hasNext()) {
          String key = iterator.next();
          headers.put(key, headersJson.getString(key));
        }
      }

      return new PuffinDownloadRequest(uri, destinationUri, webpageDownloadUri, mimeType, title,
          showNotification, headers, incognito, tag, null);

    } catch (JSONException e) {
      // Malformed JSON yields no request
    }
    return null;
  }

  /**
   * Serializes this request to a JSON string, or returns null if encoding fails.
   */
  @Nullable public String toJson() {
    try {
      JSONObject jsonObject = new JSONObject();
      // Null optional fields are written as JSON null rather than omitted, and fromJson's isNull
      // checks read them back as null.
      putNullable(jsonObject, URI_KEY, uri.toString());
      putNullable(jsonObject, DESTINATION_URI_KEY, destinationUri.toString());
      putNullable(jsonObject, WEBPAGE_DOWNLOAD_URI_KEY, webpageDownloadUri.toString());
      putNullable(jsonObject, MIME_TYPE_KEY, mimeType);
      putNullable(jsonObject, TITLE_KEY, title);
      putNullable(jsonObject, SHOW_NOTIFICATION_KEY, showNotification);
      JSONObject headersJsonObject = new JSONObject();
      for (Map.Entry<String, String> header : headers.entrySet()) {
        putNullable(headersJsonObject, header.getKey(), header.getValue());
      }
      // Headers are nested as a JSON object, matching the getJSONObject read in fromJson; an empty
      // map gives {}.
      putNullable(jsonObject, HEADERS_KEY, headersJsonObject);
      putNullable(jsonObject, INCOGNITO_KEY, incognito);
      putNullable(jsonObject, TAG_KEY, tag);

      return jsonObject.toString();
    } catch (JSONException e) {
      // Encoding failure yields no string
    }
    return null;
  }

  /** Puts name / value into object, using JSONObject.NULL if value is null. */
  public final void putNullable(JSONObject jsonObject, @NonNull String name, @Nullable Object value)
      throws JSONException {
    if (value == null) jsonObject.put(name, JSONObject.NULL);
    else jsonObject.put(name, value);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A Parcel carries no field names, so a reader must consume values in exactly this order:
    // three URIs, MIME type, title, flag, header count and pairs, flag, tag.
    uri.writeToParcel(parcel, flags);
    destinationUri.writeToParcel(parcel, flags);
    webpageDownloadUri.writeToParcel(parcel, flags);
    parcel.writeString(mimeType);
    parcel.writeString(title);
    parcel.writeInt((byte) (showNotification ? 1 : 0));
    // The count comes before the pairs so a reader knows how many key and value strings follow; an
    // empty map writes only 0.
    parcel.writeInt(headers.size());
    for (Map.Entry<String, String> header : headers.entrySet()) {
      parcel.writeString(header.getKey());
      parcel.writeString(header.getValue());
    }
    parcel.writeInt((byte) (incognito ? 1 : 0));
    parcel.writeString(tag);
  }

  /**
   * Parcelable requires this static CREATOR field to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<PuffinDownloadRequest> CREATOR
      = new DownloadRequestCreator();
}
