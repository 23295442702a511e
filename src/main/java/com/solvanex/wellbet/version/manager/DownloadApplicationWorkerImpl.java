/*
 * Downloads the file named by a VersionResponseData off the UI thread into a download folder on
 * external storage. It feeds percent progress and a final success or error to a
 * DownloadApplicationWorkerListener. doInBackground returns null on success and an error
 * description otherwise, and onPostExecute turns that into the matching listener call. If the task
 * is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so neither final callback
 * fires.
 */
package com.solvanex.wellbet.version.manager;

import android.os.AsyncTask;
import android.os.Environment;

import com.solvanex.wellbet.model.version.VersionResponseData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadApplicationWorkerImpl extends AsyncTask<VersionResponseData, Integer, String>{

	private DownloadApplicationWorkerListener listener;
	
	public DownloadApplicationWorkerImpl(DownloadApplicationWorkerListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected String doInBackground(VersionResponseData... params) {
		
		VersionResponseData data = params[0];
		
	    InputStream input = null;
        OutputStream output = null;
	    HttpURLConnection connection = null;
        
	    try {
	        URL url = new URL(data.getDownloadLink());
	        connection = (HttpURLConnection) url.openConnection();
	        connection.connect();
	        
	        // A non-200 status ends the task as an error before any file is created.
	        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
	            return "Server returned HTTP " + connection.getResponseCode()
	                    + " " + connection.getResponseMessage();
	        }

	        int fileLength = connection.getContentLength();

	        input = connection.getInputStream();
	        final String PATH = Environment.getExternalStorageDirectory() + "/download/";
	        File file = new File(PATH);
	        file.mkdirs();
	        
	        File outputFile = new File(file, data.getFileName());
	        // Only names that resolve to a child of the download folder are written; for example
	        // ../app.apk resolves outside it and is refused as an error.
	        if (!outputFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
	            return "Invalid file name " + data.getFileName();
	        }
	        output = new FileOutputStream(outputFile);

	        byte buffer[] = new byte[4096];
	        long total = 0;
	        int count;
	        while ((count = input.read(buffer)) != -1) {
	            if (isCancelled()) {
	                input.close();
	                return null;
	            }
	            total += count;
	            // getContentLength is -1 when the size is unknown, so progress is sent only for a
	            // known length; 4096 of 8192 bytes gives 50.
	            if (fileLength > 0)
	                publishProgress((int) (total * 100 / fileLength));
	            output.write(buffer, 0, count);
	        }
	    } catch (Exception e) {
	        // Any failure becomes its toString text, which onPostExecute treats as an error.
	        return e.toString();
	    } finally {
	        try {
	            if (output != null)
	                output.close();
	            if (input != null)
	                input.close();
	        } catch (IOException ignored) {
	        }
	        
	        if (connection != null)
	            connection.disconnect();
	    }
	    return null;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		listener.initializeDownloadWorker();
	}
	
	@Override
    protected void onPostExecute(String result) {
        if (result != null)
        	listener.onDownloadApplicationError();
        else
        	listener.onDownloadApplicationSuccessful();
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		listener.setProgressLengthValue(progress[0]);
	}

}
