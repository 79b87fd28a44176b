/*
 * Downloads an audio file over HTTP on a background thread into app-private storage and reports a
 * status code to the controller. doInBackground passes the URLs to downloadAudio, and its integer
 * result reaches AdController.audioAdRetrieved through onPostExecute and notifyResult on the UI
 * thread. A saved download returns RESULT_UNKNOWN (0); 404, malformed URL and I/O failures return
 * their own codes.
 */
package com.syrator;

import android.content.Context;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AdAudioTask extends AsyncTask<String, Integer, Integer> {

  private final int RESULT_UNKNOWN = 0;
  private final int RESULT_MALFORMED_URL = 2;
  private final int RESULT_IO_ERROR = 3;
  private final int RESULT_NOT_FOUND = 4;
  private final String FILE_NAME = "audioads.mp3";
  private Context context;
  private AdController controller;

  public AdAudioTask(AdController controller, Context context) {
    this.controller = controller;
    this.context = context;
  }

  /**
   * Only urls[0] is read; the finally block disconnects whenever a connection was opened.
   */
  protected Integer downloadAudio(String... urls) {
    URL url;
    HttpURLConnection urlConnection = null;
    int ret = RESULT_UNKNOWN;

    try {
      url = new URL(urls[0]);
      urlConnection = (HttpURLConnection) url.openConnection();
      urlConnection.setRequestMethod(AdDefines.decodeString(""));
      urlConnection.setConnectTimeout(5000);
      urlConnection.connect();

      int HttpResult = urlConnection.getResponseCode();

      switch (HttpResult) {
      case HttpURLConnection.HTTP_OK:
        InputStream is = urlConnection.getInputStream();
        // MODE_PRIVATE replaces any earlier audioads.mp3 with this download.
        FileOutputStream fos = context.openFileOutput(FILE_NAME,
            Context.MODE_PRIVATE);
        byte[] bytes = new byte[128];
        int len = 0;
        try {
          while ((len = is.read(bytes)) > 0) {
            fos.write(bytes, 0, len);
          }
        } finally {
          // Closing the input is attempted first; the inner finally flushes and closes the file
          // even if that close throws.
          try {
            is.close();
          } catch (IOException e) {

          } finally {
            fos.flush();
            fos.close();
          }
        }
        break;

      case HttpURLConnection.HTTP_NOT_FOUND:
        ret = RESULT_NOT_FOUND;
        break;

      // Other statuses, such as 500, keep ret at 0, the same code a completed download returns.
      default:
        break;
      }
    } catch (MalformedURLException e) {
      ret = RESULT_MALFORMED_URL;
    } catch (java.io.IOException e) {
      ret = RESULT_IO_ERROR;
    } catch (Exception e) {
      ret = RESULT_IO_ERROR;
    } finally {
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }
    return ret;
  }

  @Override
  protected void onCancelled() {
    AdLog.d("LBAdController", AdDefines.decodeString(""));
    super.onCancelled();
  }

  @Override
  protected void onPreExecute() {
  }

  @Override
  protected Integer doInBackground(String... urls) {
    return downloadAudio(urls);
  }

  @Override
  protected void onPostExecute(Integer result) {
    notifyResult(result);
  }

  @Override
  protected void onProgressUpdate(Integer... progress) {
    reportProgress(progress);
  }

  protected void reportProgress(Integer... progress) {
  }

  protected void notifyResult(Integer result) {
    controller.audioAdRetrieved(result);
  }

}
